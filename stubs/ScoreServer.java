// Stand-in for the game's online score server, which can't be had: it keeps the submitted scores
// in memory and answers the top 10 in score order. Start: java stubs/ScoreServer.java [port]
//   GET /submit?name=NAME&score=N  stores the entry and answers "OK"
//   GET /top                       answers the 10 best, one "NAME SCORE" line each
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ScoreServer {
    record Entry(String name, int score) {}

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        List<Entry> scores = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/submit", exchange -> {
            String name = null;
            Integer score = null;
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                String value = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
                if (kv[0].equals("name")) name = value;
                if (kv[0].equals("score") && value.matches("\\d{1,9}")) score = Integer.valueOf(value);
            }
            if (name == null || name.isEmpty() || score == null) {
                reply(exchange, 400, "missing name or score\n");
                return;
            }
            synchronized (scores) {
                scores.add(new Entry(name, score));
            }
            reply(exchange, 200, "OK\n");
        });
        server.createContext("/top", exchange -> {
            StringBuilder text = new StringBuilder();
            synchronized (scores) {
                scores.stream().sorted(Comparator.comparingInt(Entry::score).reversed()).limit(10)
                        .forEach(e -> text.append(e.name()).append(' ').append(e.score()).append('\n'));
            }
            reply(exchange, 200, text.toString());
        });
        server.start();
        System.out.println("score server on http://localhost:" + port + "/");
    }

    static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
