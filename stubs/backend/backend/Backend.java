// Stand-in for the app's backend (a server that can't be had here): a small HTTP server on
// 127.0.0.1 that answers every route of lib/service from data.json beside it, keeps the users who
// register and the devices that register for push messages, and serves the news images.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Backend {
    /** The system property that CazaGipuzkoaConstants.SERVER_URL is read from. */
    public static final String PROPERTY = "cazagipuzkoa.server";
    private static final String DIR = "stubs/backend/";
    private static Backend instance;

    private final JsonObject data;
    private final String url;
    /** Password by email. */
    private final Map<String, String> users = new ConcurrentHashMap<>();
    /** The device's row by its ANDROID_ID: regid, notify_news, notify_other. */
    public final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();
    /** While true, every route answers 503, as a server that is down does. */
    public volatile boolean down;

    private Backend() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        String json = new String(Files.readAllBytes(Paths.get(DIR + "data.json")), StandardCharsets.UTF_8);
        data = new Gson().fromJson(json.replace("${server}", url), JsonObject.class);
        server.createContext("/", exchange -> {
            try {
                answer(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    /**
     * Starts the server once, brings it up and points the app at it; returns it.
     */
    public static synchronized Backend start() throws IOException {
        if (instance == null) {
            instance = new Backend();
        }
        instance.down = false;
        System.setProperty(PROPERTY, instance.url);
        return instance;
    }

    public String url() {
        return url;
    }

    /**
     * One request at a time, under the server's lock: a test that holds the lock holds the answers
     * back.
     */
    private synchronized void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (down) {
            send(exchange, 503, "text/plain", new byte[0]);
            return;
        }
        if (path.startsWith("/images/")) {
            send(exchange, 200, "image/png", Files.readAllBytes(Paths.get(DIR + path.substring("/images/".length()))));
            return;
        }
        Map<String, String> form = form(exchange);
        String email = form.get("email");
        String udid = form.get("udid");
        JsonElement out;
        switch (path) {
            case "/register":
                out = result(email != null && users.putIfAbsent(email, form.get("password")) == null ? "success" : "error");
                break;
            case "/login":
                out = result(email != null && form.get("password").equals(users.get(email)) ? "success" : "error");
                break;
            case "/forgotPassword":
                out = result(email != null && users.containsKey(email) ? "success" : "error");
                break;
            case "/gcm/register.json":
                // A device that registers again gets its row anew, with both kinds of notification on.
                boolean valid = udid != null && form.containsKey("regid");
                if (valid) {
                    form.remove("udid");
                    form.put("notify_news", "1");
                    form.put("notify_other", "1");
                    devices.put(udid, form);
                }
                out = device(valid);
                break;
            case "/gcm/update.json":
                out = device(udid != null && devices.computeIfPresent(udid, (key, old) -> {
                    old.putAll(form);
                    old.remove("udid");
                    return old;
                }) != null);
                break;
            case "/gcm/unregister.json":
                out = device(udid != null && devices.remove(udid) != null);
                break;
            case "/informations/news.json":
                out = inLanguage("news", form);
                break;
            case "/movnotifications/api_notifications.json":
                out = inLanguage("notifications", form);
                break;
            case "/categories/categories.json":
                out = inLanguage("categories", form);
                break;
            case "/deportivos/calendarios.json":
                JsonArray events = new JsonArray();
                JsonElement all = inLanguage("events", form);
                if (all == null || form.get("category") == null) {
                    out = null;
                    break;
                }
                for (JsonElement event : all.getAsJsonArray()) {
                    if (event.getAsJsonObject().get("category").getAsString().equals(form.get("category"))) {
                        events.add(event);
                    }
                }
                out = events;
                break;
            case "/sorteos/sorteo.json":
                // A town without draws has an empty list; a request without a town is an error.
                out = form.get("herria") == null ? null : data.getAsJsonObject("sorteos").has(form.get("herria"))
                        ? data.getAsJsonObject("sorteos").get(form.get("herria")) : new JsonArray();
                break;
            case "/api_list":
                out = data.get("api_list");
                break;
            default:
                send(exchange, 404, "text/plain", new byte[0]);
                return;
        }
        if (out == null) {
            send(exchange, 400, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, "application/json; charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The list in the asked language, spa or eus; null for any other. */
    private JsonElement inLanguage(String name, Map<String, String> form) {
        String language = form.get("language");
        return language == null ? null : data.getAsJsonObject(name).get(language);
    }

    private static JsonObject result(String result) {
        JsonObject out = new JsonObject();
        out.addProperty("result", result);
        return out;
    }

    private static JsonObject device(boolean ok) {
        JsonObject out = result(ok ? "ok" : "error");
        out.addProperty("message", ok ? "device saved" : "unknown device");
        return out;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
            }
        }
        return form;
    }

    private static String decode(String text) throws UnsupportedEncodingException {
        return URLDecoder.decode(text, "UTF-8");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
