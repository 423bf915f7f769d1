// Stand-in ad server for runs and tests (the ad service can't be had here); not part of the app.
//   java stubs/adserver/AdServer.java PORT FOLDER CLICK_URL COLOR
// GET /ad: {"key": fresh random string, "data": Base64 of the ad JSON, AES under key chars 4 to 20},
// the ad linking to CLICK_URL with image FOLDER/ad.png. Other paths: files from FOLDER. PORT 0: any.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AdServer implements HttpHandler {
    private final Path folder;
    private final String ad;

    AdServer(Path folder, String ad) {
        this.folder = folder;
        this.ad = ad;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        int port = server.getAddress().getPort();
        String ad = "{\"title\":\"Stand-in ad\",\"text\":\"Stand-in\",\"url\":" + quote(args[2])
                + ",\"imageUrl\":\"http://127.0.0.1:" + port + "/ad.png\",\"color\":" + quote(args[3]) + "}";
        server.createContext("/", new AdServer(Paths.get(args[1]).toAbsolutePath().normalize(), ad));
        server.start();
        System.out.println("AdServer on http://127.0.0.1:" + port + "/");
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        if ("/ad".equals(path)) {
            body = feed().getBytes(StandardCharsets.UTF_8);
        } else {
            Path file = this.folder.resolve(path.substring(1)).normalize();
            if (!file.startsWith(this.folder) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = Files.readAllBytes(file);
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String feed() throws IOException {
        String key = UUID.randomUUID().toString();
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.substring(4, 20).getBytes(StandardCharsets.UTF_8), "AES"));
            String data = Base64.getEncoder().encodeToString(cipher.doFinal(this.ad.getBytes(StandardCharsets.UTF_8)));
            return "{\"key\":\"" + key + "\",\"data\":\"" + data + "\"}";
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
