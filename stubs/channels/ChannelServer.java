// Stand-in for the TV-channel server behind https://channels.example (ir.php, world.php and the
// channel images): a local HTTP server over the files beside this one, and the redirect to it.
package channels;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Path;

public class ChannelServer {
    static final String HOST = "channels.example";

    /** Starts the server on 127.0.0.1 and a free port, and sends https://channels.example/ to it. */
    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Path file = Path.of("stubs/channels", exchange.getRequestURI().getPath().replace(".php", ".json"));
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("channels.port", String.valueOf(server.getAddress().getPort()));
        URL jdkHttps = new URL("https://" + HOST + "/");
        try {
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    if (!HOST.equals(u.getHost())) {
                        return new URL(jdkHttps, u.toString()).openConnection();
                    }
                    return new URL("http", "127.0.0.1", Integer.getInteger("channels.port"), u.getFile()).openConnection();
                }
            });
        } catch (Error alreadySet) {
            // Set once per JVM (an earlier sandbox); it reads the port of the newest server.
        }
        return server;
    }
}
