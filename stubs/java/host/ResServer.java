package host;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the maker's resource server (http://api.example), which can't be had. It serves
 * GET /api/tag/getTagResourceList/{tag}?page=P&pageSize=N on this machine's loopback: the page P
 * (from 1) of N resources of the tag, as a JSON list, from a data file {"tag": [resource, ...]}.
 * Start: java -cp target/classes host.ResServer PORT stubs/data/resources.json
 */
public class ResServer {
    private static final String PATH = "/api/tag/getTagResourceList/";

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1]);
    }

    /** port 0 takes a free one: see getAddress() of the answer. */
    public static HttpServer start(int port, String dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile))) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> {
            String tag = exchange.getRequestURI().getPath().substring(PATH.length());
            int page = 1, pageSize = 10;
            String query = exchange.getRequestURI().getQuery();
            for (String param : query == null ? new String[0] : query.split("&")) {
                String[] pair = param.split("=", 2);
                if (pair[0].equals("page")) page = Integer.parseInt(pair[1]);
                if (pair[0].equals("pageSize")) pageSize = Integer.parseInt(pair[1]);
            }
            JsonArray all = data.has(tag) ? data.getAsJsonArray(tag) : new JsonArray();
            JsonArray result = new JsonArray();
            for (int i = (page - 1) * pageSize; i >= 0 && i < Math.min(all.size(), page * pageSize); i++) {
                result.add(all.get(i));
            }
            byte[] body = result.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(data.has(tag) ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
