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
    /** Accounts by username: user_id, password (as the app sends it) and the profile fields. */
    final Map<String, JsonObject> accounts = new HashMap<>();
    /** The records each user's app sent with sync, by user id. */
    final Map<Integer, JsonArray> records = new HashMap<>();
    private int nextUserID = 1001;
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
            case BASE + "register5.php":
                return register(form);
            case BASE + "login4-0.php":
                return login(form.getOrDefault("username", ""), form.getOrDefault("password", ""));
            case BASE + "accountStatus.php":
                return accountStatus(userID(form));
            case BASE + "renewSubscription.php":
                return refusal("The subscription could not be verified.");
            case BASE + "pushNutriCalc.php":
                return keep(userID(form), "NutriCalc", form);
            case BASE + "sync.php":
                return sync(userID(form), form.getOrDefault("items", "[]"));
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
        if (product == null) return refusal("No product with that code");
        JsonObject answer = success(true);
        answer.add("item", product);
        return answer;
    }

    private static int userID(Map<String, String> form) {
        try {
            return Integer.parseInt(form.getOrDefault("user_id", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonObject accountWithID(int userID) {
        for (JsonObject account : accounts.values()) {
            if (account.get("user_id").getAsInt() == userID) return account;
        }
        return null;
    }

    private JsonObject register(Map<String, String> form) {
        String username = form.getOrDefault("username", "");
        if (username.isEmpty() || form.getOrDefault("password", "").isEmpty()) return refusal("A username and a password are required.");
        if (accounts.containsKey(username.toLowerCase(Locale.US))) return refusal("The username " + username + " is already taken.");
        JsonObject account = new JsonObject();
        account.addProperty("user_id", nextUserID++);
        account.addProperty("username", username);
        account.addProperty("email", form.getOrDefault("email", ""));
        account.addProperty("first_name", form.getOrDefault("first_name", ""));
        account.addProperty("last_name", form.getOrDefault("last_name", ""));
        account.addProperty("gender", form.getOrDefault("reg-gender", ""));
        account.addProperty("password", form.get("password"));
        accounts.put(username.toLowerCase(Locale.US), account);
        JsonObject answer = success(true);
        answer.add("new_user_id", account.get("user_id"));
        return answer;
    }

    private JsonObject login(String username, String password) {
        JsonObject account = accounts.get(username.toLowerCase(Locale.US));
        if (account == null || !account.get("password").getAsString().equals(password)) {
            JsonObject answer = new JsonObject();
            answer.addProperty("reason", "The username or password you entered is incorrect.");
            return answer;
        }
        JsonObject results = account.deepCopy();
        results.remove("password");
        results.addProperty("is_pro", false);
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        return answer;
    }

    /** No account is pro here: the stand-in takes no payment. */
    private JsonObject accountStatus(int userID) {
        if (accountWithID(userID) == null) return refusal("Unknown account.");
        JsonObject answer = success(true);
        answer.addProperty("is_pro", false);
        return answer;
    }

    /** Keeps a signed-in user's records; the foods they make become part of the shared search. */
    private JsonObject sync(int userID, String items) {
        if (accountWithID(userID) == null) return refusal("Unknown account.");
        JsonArray batch = gson.fromJson(items, JsonArray.class);
        records.computeIfAbsent(userID, id -> new JsonArray()).addAll(batch);
        for (Object item : batch) {
            JsonObject record = (JsonObject) item;
            if (!"FoodItem".equals(record.get("class").getAsString())) continue;
            JsonObject food = record.getAsJsonObject("data").deepCopy();
            if (food.has("sat_fat")) food.add("saturated_fat", food.remove("sat_fat"));
            if (food.has("brands")) food.add("brand", food.remove("brands"));
            food.addProperty("userID", userID);
            foods.removeIf(known -> known.get("food_id").equals(food.get("food_id")) && known.has("userID") && known.get("userID").getAsInt() == userID);
            foods.add(food);
        }
        return success(true);
    }

    /** Keeps a signed-in user's calculator results with their records. */
    private JsonObject keep(int userID, String kind, Map<String, String> form) {
        if (accountWithID(userID) == null) return refusal("Unknown account.");
        JsonObject record = new JsonObject();
        record.addProperty("class", kind);
        record.add("data", gson.toJsonTree(form));
        records.computeIfAbsent(userID, id -> new JsonArray()).add(record);
        return success(true);
    }

    private static JsonObject refusal(String reason) {
        JsonObject answer = success(false);
        answer.addProperty("reason", reason);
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
