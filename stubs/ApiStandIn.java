// Stand-in for the app's API server, which can't be had here: a small HTTP server that answers the
// system config (reserved nicknames) and the user name check from its data file
// (stubs/api-data.properties), serves the privacy page, and always refuses licence requests.
// Run: java stubs/ApiStandIn.java [port, default 8088] [data file]
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class ApiStandIn {
    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088,
                args.length > 1 ? args[1] : "stubs/api-data.properties");
        System.out.println("API stand-in on http://localhost:" + server.getAddress().getPort() + "/");
    }

    /**
     * Starts the server on the port (0 for a free one) with the data of the given file.
     */
    public static HttpServer start(int port, String dataFile) throws IOException {
        Properties data = new Properties();
        try (InputStream in = new FileInputStream(dataFile)) {
            data.load(in);
        }
        List<String> reserved = list(data.getProperty("reserved_nickname"));
        List<String> users = list(data.getProperty("users"));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/v2/system/config", exchange -> {
            StringBuilder names = new StringBuilder();
            for (String name : reserved) {
                names.append(names.length() > 0 ? "," : "").append('"').append(name).append('"');
            }
            reply(exchange, "application/json", "{\"site\":{\"reserved_nickname\":[" + names + "]}}");
        });
        server.createContext("/api/v2/user/check-name", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String name = query != null && query.startsWith("name=")
                    ? URLDecoder.decode(query.substring(5), "UTF-8") : "";
            reply(exchange, "application/json", users.contains(name)
                    ? "{\"code\":10001,\"message\":\"username already exists\"}"
                    : "{\"code\":0,\"message\":\"ok\"}");
        });
        server.createContext("/privacy-policy", exchange -> reply(exchange, "text/html",
                "<html><body><h1>Privacy policy</h1><p>This is the API stand-in's privacy page.</p></body></html>"));
        server.createContext("/license/request", exchange ->
                reply(exchange, "application/json", "{\"code\":403,\"message\":\"licence refused\",\"data\":\"\"}"));
        server.start();
        return server;
    }

    private static List<String> list(String value) {
        return Arrays.asList(value == null || value.isEmpty() ? new String[0] : value.split("\\s*,\\s*"));
    }

    private static void reply(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
