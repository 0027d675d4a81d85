// Stand-in for the mini-game report server: register, login, adClick and withdrawalLog under /Api/.
// It checks each request's sign against the app key it is started with and prints what it got.
// Usage: java -cp target/classes minigame.ReportServer <port> <appKey>
package minigame;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

public class ReportServer {
    /** The withdrawal log signs only these; its other fields are added after signing. */
    private static final List<String> WITHDRAWAL_SIGNED = Arrays.asList("gid", "openid", "os", "ts");

    public static void main(String[] args) throws IOException {
        String appKey = args[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/Api/", exchange -> answer(exchange, appKey));
        server.start();
        System.out.println("report server on http://127.0.0.1:" + args[0] + "/Api/");
    }

    private static void answer(HttpExchange exchange, String appKey) throws IOException {
        String action = exchange.getRequestURI().getPath().substring("/Api/".length());
        TreeMap<String, String> params = new TreeMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        StringBuilder text = new StringBuilder();
        params.forEach((key, value) -> {
            boolean signed = action.equals("withdrawalLog") ? WITHDRAWAL_SIGNED.contains(key) : !key.equals("sign");
            if (signed) text.append(value);
        });
        String body;
        if (!Arrays.asList("register", "login", "adClick", "withdrawalLog").contains(action)) {
            body = "{\"code\":404,\"msg\":\"unknown action " + action + "\"}";
        } else if (!md5(text + appKey).equals(params.get("sign"))) {
            body = "{\"code\":0,\"msg\":\"bad sign\"}";
        } else {
            body = "{\"code\":1}";
        }
        System.out.println(action + " " + params + " -> " + body);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
