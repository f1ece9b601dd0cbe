// Stand-in for the app's API server: an HTTP server on loopback that computes each answer from stubs/api-data.json.
package server;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Handles requests to any path on loopback by decoding the form-encoded body, refusing a
 * package_name other than the file's, then dispatching on method_name. Channel lists come from the
 * JSON read once in the constructor. Pages hold ten channels, so page 2 gives indices 10 to 19.
 * The requests field counts the bodies answered.
 */
public class ApiServer {

    private static final int PAGE_SIZE = 10;
    private final JSONObject data;
    private final HttpServer http;
    public volatile int requests;

    public ApiServer(int port) throws IOException, JSONException {
        data = new JSONObject(Files.readString(Paths.get("stubs/api-data.json")));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", exchange -> {
            byte[] body;
            try {
                body = answer(new String(exchange.getRequestBody().readAllBytes(), UTF_8)).toString().getBytes(UTF_8);
            } catch (JSONException e) {
                throw new IOException(e);
            }
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private JSONObject answer(String body) throws JSONException {
        requests++;
        Map<String, String> query = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] field = pair.split("=", 2);
            query.put(URLDecoder.decode(field[0], UTF_8), field.length > 1 ? URLDecoder.decode(field[1], UTF_8) : "");
        }
        JSONObject out = new JSONObject().put("result", "1");
        if (!data.getString("package").equals(query.get("package_name"))) {
            return out.put("result", "-1").put("msg", "This app is not served here");
        }
        List<JSONObject> channels = list(data.getJSONArray("channels"));
        List<JSONObject> picked = new ArrayList<>();
        switch (String.valueOf(query.get("method_name"))) {
            case "all":
                int from = Math.max(0, (Integer.parseInt(query.get("page")) - 1) * PAGE_SIZE);
                picked = channels.subList(Math.min(from, channels.size()), Math.min(from + PAGE_SIZE, channels.size()));
                break;
            case "home":
                return out.put("slider", data.getJSONArray("slider"))
                        .put("latest", new JSONArray(channels.subList(Math.max(0, channels.size() - 5), channels.size())))
                        .put("most", mostViewed(channels, 5));
            case "most_viewed":
                return out.put("channels", mostViewed(channels, 10));
            case "search":
                String text = query.getOrDefault("search_text", "").toLowerCase();
                for (JSONObject channel : channels) {
                    if (channel.getString("name").toLowerCase().contains(text)) picked.add(channel);
                }
                break;
            case "category":
                if (!query.containsKey("cat_id")) return out.put("channels", data.getJSONArray("categories"));
                for (JSONObject channel : channels) {
                    if (channel.getString("cat_id").equals(query.get("cat_id"))) picked.add(channel);
                }
                break;
            case "login":
                for (JSONObject user : list(data.getJSONArray("users"))) {
                    if (user.getString("email").equals(query.get("email")) && user.getString("password").equals(query.get("password"))) {
                        return out.put("result", UUID.randomUUID().toString());
                    }
                }
                return out.put("result", "-1").put("msg", "Wrong email or password");
            default:
                return out.put("result", "-1").put("msg", "Unknown method");
        }
        return out.put("channels", new JSONArray(picked));
    }

    private static JSONArray mostViewed(List<JSONObject> channels, int count) {
        List<JSONObject> sorted = new ArrayList<>(channels);
        sorted.sort((a, b) -> b.optInt("views") - a.optInt("views"));
        return new JSONArray(sorted.subList(0, Math.min(count, sorted.size())));
    }

    private static List<JSONObject> list(JSONArray array) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) items.add(array.getJSONObject(i));
        return items;
    }
}
