/*
 * Serves the files under the working directory's promo folder over HTTP on localhost port 8765
 * until close is called. Opened in try-with-resources, the server stops even when an assertion
 * fails.
 */
package testsupport;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** The promo apps service on this machine: serves the files of promo/ where Glob.service_link points. */
public final class PromoServer implements AutoCloseable {
    public static final int PORT = 8765;
    private final HttpServer server;

    public PromoServer() throws IOException {
        File root = new File("promo").getAbsoluteFile();
        server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/", exchange -> {
            // The request path is joined to the root, so /a/b.json reads promo/a/b.json; a missing
            // file gets 404.
            File file = new File(root, exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            // A length of -1 tells HttpServer that no body follows, which covers both a 404 and an
            // existing empty file sent as 200.
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
