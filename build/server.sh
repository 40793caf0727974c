#!/usr/bin/env bash
# Starts the stand-in server (stubs/server) on 127.0.0.1:443 in its own JVM, after making what
# points the app's *.example hosts at it: target/server/hosts (for -Djdk.net.hosts.file) and a
# trust store holding a certificate made here (for -Djavax.net.ssl.trustStore). A stand-in server
# left from an earlier run (of any checkout) is stopped first; the server stops by itself once
# idle for 20 minutes.
set -euo pipefail
cd "$(dirname "$0")/.."
S=target/server
mkdir -p "$S"
HOSTS="app-server.example app.example api.example social.example photos.example nutriledger.example www.nutriledger.example"
echo "127.0.0.1 $HOSTS" > "$S/hosts"
if [ ! -f "$S/truststore.jks" ]; then
  san=$(for h in $HOSTS; do printf 'dns:%s,' "$h"; done)
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 30 -dname "CN=app-server.example" \
    -ext "SAN=${san%,}" -keystore "$S/server.jks" -storepass changeit -keypass changeit >/dev/null 2>&1
  keytool -exportcert -rfc -alias server -keystore "$S/server.jks" -storepass changeit -file "$S/server.pem" >/dev/null 2>&1
  keytool -importcert -noprompt -alias server -file "$S/server.pem" -keystore "$S/truststore.jks" -storepass changeit >/dev/null 2>&1
fi
if pkill -f "server.StandInServer 443"; then sleep 1; fi
nohup java -cp "target/classes:$(ls target/server-lib/*.jar | tr '\n' ':')" server.StandInServer 443 "$S/server.jks" changeit stubs/server \
  > "$S/server.log" 2>&1 < /dev/null &
echo $! > "$S/pid"
for _ in $(seq 1 50); do
  grep -q "listening" "$S/server.log" 2>/dev/null && exit 0
  kill -0 "$(cat "$S/pid")" 2>/dev/null || break
  sleep 0.2
done
echo "stand-in server did not start:" >&2; cat "$S/server.log" >&2; exit 1
