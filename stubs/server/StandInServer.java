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
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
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
    /** The e-mails of the accounts that are Macros Inc. clients (clients.txt), in lower case. */
    final Set<String> clients = new HashSet<>();
    /** Accounts by username: user_id, password (as the app sends it) and the profile fields. */
    final Map<String, JsonObject> accounts = new HashMap<>();
    /** The records each user's app sent with sync, by user id. */
    final Map<Integer, JsonArray> records = new HashMap<>();
    /** The auto-adjusting macro goals made for each user, by user id, as the app reads them. */
    final Map<Integer, JsonObject> goals = new HashMap<>();
    private int nextUserID = 1001;
    private int nextGoalID = 501;
    private volatile long lastRequest = System.currentTimeMillis();

    StandInServer(Path dataFolder) throws IOException {
        for (Object food : gson.fromJson(Files.readString(dataFolder.resolve("foods.json")), JsonArray.class)) {
            foods.add((JsonObject) food);
        }
        JsonObject upc = gson.fromJson(Files.readString(dataFolder.resolve("upc.json")), JsonObject.class);
        for (String code : upc.keySet()) products.put(code, upc.getAsJsonObject(code));
        for (String email : Files.readAllLines(dataFolder.resolve("clients.txt"))) clients.add(email.trim().toLowerCase(Locale.US));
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
            case "/aam/AAM-Server/router.php":
                return aamRouter(userID(form), form);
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
        results.addProperty("macros_inc_client", clients.contains(account.get("email").getAsString().toLowerCase(Locale.US)));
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

    // ----- Auto-adjusting macros -----

    private static final double[] ACTIVITY_FACTORS = {1.2, 1.375, 1.55, 1.725, 1.9};
    /** Weekly change aimed at, in lbs, for the speeds Slow, Medium, Fast, Maintenance, Aggressive. */
    private static final double[] SPEED_LBS = {0.25, 0.75, 1.5, 0, 2.0};

    private JsonObject aamRouter(int userID, Map<String, String> form) {
        switch (form.getOrDefault("action", "")) {
            case "submit-form":
                return "1".equals(form.get("form-id")) ? questionnaire(userID, answers(form)) : checkin(userID, answers(form), form);
            case "update-goal-macros":
                return updateMacros(userID, form);
            default:
                return refusal("Unknown action.");
        }
    }

    /** The answers by question id; the app sends them as a serialized JSON object, possibly wrapped. */
    private JsonObject answers(Map<String, String> form) {
        JsonObject answers = gson.fromJson(form.getOrDefault("answered-questions", "{}"), JsonObject.class);
        return answers.has("nameValuePairs") ? answers.getAsJsonObject("nameValuePairs") : answers;
    }

    private static double number(JsonObject answers, String question, double otherwise) {
        try {
            return answers.has(question) ? Double.parseDouble(answers.get(question).getAsString()) : otherwise;
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String now() {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return format.format(new java.util.Date());
    }

    /** A macro version for the day's calories: protein by body weight, fat by the preferred share, carbs the rest. */
    private static JsonObject macro(int macroID, int versionID, double calories, double protein, double fatShare) {
        double fat = calories * fatShare / 9;
        JsonObject macro = new JsonObject();
        macro.addProperty("macro_id", macroID);
        macro.addProperty("version_id", versionID);
        macro.addProperty("day_type", "all");
        macro.addProperty("protein", Math.round(protein));
        macro.addProperty("carb", Math.round(Math.max(0, calories - protein * 4 - fat * 9) / 4));
        macro.addProperty("fat", Math.round(fat));
        macro.addProperty("macro_created_at", now());
        return macro;
    }

    private static double calories(JsonObject macro) {
        return (macro.get("protein").getAsDouble() + macro.get("carb").getAsDouble()) * 4 + macro.get("fat").getAsDouble() * 9;
    }

    /** Sets up a goal from the questionnaire: energy needs by Mifflin-St Jeor, less or more for the weekly change aimed at. */
    private JsonObject questionnaire(int userID, JsonObject answers) {
        boolean metric = answers.has("35") && "m".equals(answers.get("35").getAsString());
        boolean male = !answers.has("1") || "m".equals(answers.get("1").getAsString());
        double weight = number(answers, "2", 0);
        double height = number(answers, "3", 0);
        double age = number(answers, "36", 0);
        if (weight <= 0 || height <= 0 || age <= 0) return refusal("Your weight, height and age are needed to set up your goal.");
        double kg = metric ? weight : weight * 0.453592;
        double cm = metric ? height : height * 2.54;
        int activity = (int) number(answers, "37", 0);
        int goalType = (int) number(answers, "20", 0);
        int speed = goalType == 3 ? 3 : (int) number(answers, "21", 1);
        double energy = (10 * kg + 6.25 * cm - 5 * age + (male ? 5 : -161)) * ACTIVITY_FACTORS[Math.max(0, Math.min(4, activity))]
                + 0.05 * number(answers, "9", 0) * 10 * kg;
        double change = SPEED_LBS[Math.max(0, Math.min(4, speed))] * 500;
        double calories = goalType == 0 ? energy - change : goalType == 3 ? energy : energy + change;
        double pounds = metric ? weight / 0.453592 : weight;
        double protein = pounds * (0.7 + 0.1 * number(answers, "38", 2));
        double fatShare = new double[]{0.25, 0.2, 0.35}[Math.max(0, Math.min(2, (int) number(answers, "22", 0)))];

        JsonObject goal = new JsonObject();
        goal.addProperty("goal_id", nextGoalID++);
        goal.addProperty("is_male", male ? "1" : "0");
        goal.addProperty("is_metric", metric ? "1" : "0");
        goal.addProperty("height", (int) height);
        goal.addProperty("age", (int) age);
        goal.addProperty("activity_level_job", (int) number(answers, "9", 0));
        goal.addProperty("activityLevelOveral", activity);
        goal.addProperty("goal_type", goalType);
        goal.addProperty("macro_preference", (int) number(answers, "22", 0));
        goal.addProperty("protein_preference", (int) number(answers, "38", 2));
        goal.addProperty("goal_level", speed);
        goal.addProperty("created_at", now());
        JsonArray weighIns = new JsonArray();
        JsonObject weighIn = new JsonObject();
        weighIn.addProperty("weight_id", 1);
        weighIn.addProperty("weight", weight);
        weighIn.addProperty("created_at", now());
        weighIns.add(weighIn);
        goal.add("weigh_ins", weighIns);
        JsonArray bodyFat = new JsonArray();
        if (answers.has("4")) {
            JsonObject measured = new JsonObject();
            measured.addProperty("bf_id", 1);
            measured.addProperty("body_fat", number(answers, "4", 0));
            measured.addProperty("created_at", now());
            bodyFat.add(measured);
        }
        goal.add("body_fat", bodyFat);
        JsonArray macros = new JsonArray();
        macros.add(macro(1, 1, calories, protein, fatShare));
        goal.add("macro_goals", macros);
        goals.put(userID, goal);
        JsonObject answer = success(true);
        answer.add("goal", goal);
        return answer;
    }

    /**
     * A check-in: the week's weight change against the change aimed at moves the calories, 100 a
     * step, taken from or given to the carbs; a new speed asked for sets the new aim.
     */
    private JsonObject checkin(int userID, JsonObject answers, Map<String, String> form) {
        JsonObject goal = goals.get(userID);
        double weight = number(answers, "28", -1);
        if (goal == null) return refusal("There is no goal to check in to.");
        if (weight <= 0) return refusal("Your current weight is needed for the check-in.");
        JsonArray weighIns = goal.getAsJsonArray("weigh_ins");
        double previous = weighIns.get(weighIns.size() - 1).getAsJsonObject().get("weight").getAsDouble();
        int speed = goal.get("goal_level").getAsInt();
        if (form.containsKey("chck-goal-modifiers")) {
            JsonObject modifiers = gson.fromJson(form.get("chck-goal-modifiers"), JsonObject.class);
            if (modifiers.has("nameValuePairs")) modifiers = modifiers.getAsJsonObject("nameValuePairs");
            if (modifiers.has("chck-upd-gspeed")) speed = modifiers.get("chck-upd-gspeed").getAsInt();
            goal.addProperty("goal_level", speed);
        }
        double aim = SPEED_LBS[Math.max(0, Math.min(4, speed))] * ("1".equals(goal.get("is_metric").getAsString()) ? 0.453592 : 1);
        int goalType = goal.get("goal_type").getAsInt();
        double toward = goalType == 0 ? previous - weight : weight - previous;
        JsonArray macros = goal.getAsJsonArray("macro_goals");
        JsonObject last = macros.get(macros.size() - 1).getAsJsonObject();
        double calories = calories(last);
        if (goalType == 3) {
            calories += weight > previous ? -100 : weight < previous ? 100 : 0;
        } else if (toward < aim * 0.7) {
            calories += goalType == 0 ? -100 : 100;
        } else if (toward > aim * 1.3) {
            calories += goalType == 0 ? 100 : -100;
        }
        double protein = last.get("protein").getAsDouble();
        double fat = last.get("fat").getAsDouble();
        JsonObject newMacro = macro(last.get("macro_id").getAsInt(), last.get("version_id").getAsInt() + 1, calories, protein, fat * 9 / calories);
        macros.add(newMacro);
        JsonObject weighIn = new JsonObject();
        weighIn.addProperty("weight_id", weighIns.size() + 1);
        weighIn.addProperty("weight", weight);
        weighIn.addProperty("created_at", now());
        weighIns.add(weighIn);
        JsonObject checkin = new JsonObject();
        checkin.add("weigh_in", weighIn);
        checkin.add("new_macro", newMacro);
        if (answers.has("33")) {
            JsonObject bodyFat = new JsonObject();
            bodyFat.addProperty("bf_id", goal.getAsJsonArray("body_fat").size() + 1);
            bodyFat.addProperty("body_fat", number(answers, "33", 0));
            bodyFat.addProperty("created_at", now());
            goal.getAsJsonArray("body_fat").add(bodyFat);
            checkin.add("body_fat", bodyFat);
        }
        JsonObject answer = success(true);
        answer.add("checkin", checkin);
        return answer;
    }

    /** A new version of the goal's current macros with the protein and carbs asked for, the fat kept. */
    private JsonObject updateMacros(int userID, Map<String, String> form) {
        JsonObject goal = goals.get(userID);
        String[] update = form.getOrDefault("goal_macro_update", "").split("\\|");
        if (goal == null || update.length != 2 || !goal.get("goal_id").getAsString().equals(form.get("goal_id"))) return refusal("Unknown goal.");
        JsonArray macros = goal.getAsJsonArray("macro_goals");
        JsonObject last = macros.get(macros.size() - 1).getAsJsonObject();
        JsonObject macro = last.deepCopy();
        macro.addProperty("version_id", last.get("version_id").getAsInt() + 1);
        macro.addProperty("protein", Math.round(Double.parseDouble(update[0])));
        macro.addProperty("carb", Math.round(Double.parseDouble(update[1])));
        macro.addProperty("macro_created_at", now());
        macros.add(macro);
        JsonObject answer = success(true);
        answer.add("upd_m", macro);
        return answer;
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
