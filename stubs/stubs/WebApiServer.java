// Stand-in for the WordPress posts API the app queries (GET <apiUrlPrefix><category id>, answering a
// JSON array of posts): a small HTTP server on 127.0.0.1 that serves each category's posts from a
// sample JSON file (stubs/posts.json: {"<category id>": [post, ...]}). Point the app at it with the
// system property jokes.apiUrlPrefix set to what start returns.
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WebApiServer {
    private static HttpServer server;

    /**
     * Serves GET /posts?slug=<category id> from posts on an ephemeral port; a category the file
     * lacks answers []. Returns the url prefix the category id is appended to.
     */
    public static String start(File posts) throws IOException {
        JSONObject categories;
        try {
            categories = new JSONObject(new String(Files.readAllBytes(posts.toPath()), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("Not a JSON object: " + posts, e);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/posts", exchange -> {
            JSONArray list = categories.optJSONArray(slugOf(exchange.getRequestURI().getRawQuery()));
            byte[] body = (list != null ? list.toString() : "[]").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/posts?slug=";
    }

    public static void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static String slugOf(String query) {
        if (query == null) return "";
        for (String pair : query.split("&")) {
            if (pair.startsWith("slug=")) return URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
        }
        return "";
    }
}
