/*
 * Stand-in for the app's server (its hosts are *.example placeholders that no one serves): one
 * small HTTPS server that does the work of every endpoint the app calls, on this machine. It
 * keeps what it is sent in memory while it runs. build/server.sh starts it for the tests and the
 * start, with the hosts file and trust store that point the app's URLs here.
 *
 * Usage: StandInServer <port> <keystore> <password> <data folder>
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    private static final String BASE = "/vRdOmUR4Zq/Lz5lyT1/";
    private static final long IDLE_LIMIT_MILLIS = 20 * 60 * 1000;

    private final Gson gson = new Gson();
    /** The foods of the shared database (foods.json) and those users sent, as the app reads them. */
    final List<JsonObject> foods = new ArrayList<>();
    /** Products by 13-digit code, as the nutrition lookup answers (upc.json). */
    final Map<String, JsonObject> products = new HashMap<>();
    private volatile long lastRequest = System.currentTimeMillis();

    StandInServer(Path dataFolder) throws IOException {
        for (Object food : gson.fromJson(Files.readString(dataFolder.resolve("foods.json")), JsonArray.class)) {
            foods.add((JsonObject) food);
        }
        JsonObject upc = gson.fromJson(Files.readString(dataFolder.resolve("upc.json")), JsonObject.class);
        for (String code : upc.keySet()) products.put(code, upc.getAsJsonObject(code));
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(Paths.get(args[3]));
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(args[1])) {
            keyStore.load(in, args[2].toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, args[2].toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.setExecutor(Executors.newFixedThreadPool(4));
        https.createContext("/", server::handle);
        https.start();
        System.out.println("stand-in server listening on " + args[0]);
        while (System.currentTimeMillis() - server.lastRequest < IDLE_LIMIT_MILLIS) Thread.sleep(5000);
        https.stop(0);
        System.exit(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        lastRequest = System.currentTimeMillis();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JsonObject answer;
        synchronized (this) {
            answer = answer(path, form);
        }
        byte[] body = (answer == null ? "{\"success\":false,\"reason\":\"Unknown request\"}" : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer to one request, or null for a path no endpoint serves. */
    JsonObject answer(String path, Map<String, String> form) {
        switch (path) {
            case BASE + "searchFoods.php":
                return searchFoods(form.getOrDefault("keyword", ""));
            case BASE + "upcLookup.php":
                return upcLookup(form.getOrDefault("upc", ""));
            default:
                return null;
        }
    }

    private JsonObject searchFoods(String keyword) {
        JsonArray results = new JsonArray();
        String wanted = keyword.toLowerCase(Locale.US).trim();
        for (JsonObject food : foods) {
            if (wanted.length() > 0 && food.get("food_name").getAsString().toLowerCase(Locale.US).contains(wanted)) results.add(food);
        }
        JsonObject answer = success(true);
        answer.add("results", results);
        return answer;
    }

    private JsonObject upcLookup(String code) {
        JsonObject product = products.get(code);
        if (product == null) {
            JsonObject answer = success(false);
            answer.addProperty("reason", "No product with that code");
            return answer;
        }
        JsonObject answer = success(true);
        answer.add("item", product);
        return answer;
    }

    private static JsonObject success(boolean success) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        return answer;
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
