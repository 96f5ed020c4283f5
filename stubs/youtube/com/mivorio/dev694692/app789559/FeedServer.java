// Stand-in for YouTube's feed server: serves a channel's Atom feed from the files in
// stubs/youtube/feeds (/feeds/videos.xml?channel_id=ID gives feeds/ID.xml, an unknown channel 404)
// and every video thumbnail (/vi/VIDEO_ID/...) as the placeholder stubs/youtube/thumbnail.png,
// on 127.0.0.1 at a free port. The app keeps its real https URLs: once started, every https
// request of this JVM goes to this server instead.
package com.mivorio.dev694692.app789559;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

public final class FeedServer {
    private static FeedServer instance;

    /** While false, every request is answered 404, as for a feed that can't be had. */
    public volatile boolean available = true;
    /** The feed requests answered so far. */
    public final AtomicInteger requests = new AtomicInteger();
    private final HttpServer server;

    private FeedServer(final File feedDir) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/feeds/videos.xml", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                requests.incrementAndGet();
                String query = exchange.getRequestURI().getQuery();
                // Only a query that is exactly channel_id=ID is understood here, taken without URL
                // decoding: for channel_id=X&hl=en the channel becomes "X&hl=en", no such file
                // exists, and the answer is 404, unlike YouTube, which reads channel_id among
                // other parameters.
                String channel = query != null && query.startsWith("channel_id=") ? query.substring("channel_id=".length()) : "";
                File feed = new File(feedDir, channel + ".xml");
                if (!available || channel.isEmpty() || channel.contains("/") || !feed.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    byte[] body = Files.readAllBytes(feed.toPath());
                    exchange.getResponseHeaders().set("Content-Type", "application/atom+xml; charset=UTF-8");
                    exchange.sendResponseHeaders(200, body.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                }
                exchange.close();
            }
        });
        final byte[] thumbnail = Files.readAllBytes(new File(feedDir.getParentFile(), "thumbnail.png").toPath());
        server.createContext("/vi/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if (!available) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    exchange.getResponseHeaders().set("Content-Type", "image/png");
                    exchange.sendResponseHeaders(200, thumbnail.length);
                    exchange.getResponseBody().write(thumbnail);
                }
                exchange.close();
            }
        });
        server.start();
    }

    /** Starts the server once for this JVM and sends https requests to it. */
    public static synchronized FeedServer start() throws IOException {
        if (instance == null) {
            instance = new FeedServer(new File("stubs/youtube/feeds"));
            final int port = instance.server.getAddress().getPort();
            URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
                @Override
                public URLStreamHandler createURLStreamHandler(String protocol) {
                    if (!"https".equals(protocol)) {
                        return null;
                    }
                    return new URLStreamHandler() {
                        @Override
                        protected URLConnection openConnection(URL url) throws IOException {
                            // The connection returned is a plain HttpURLConnection to loopback,
                            // not an HttpsURLConnection, so there is no TLS here, and code that
                            // casts the result of an https URL to HttpsURLConnection fails.
                            return new URL("http", "127.0.0.1", port, url.getFile()).openConnection();
                        }
                    };
                }
            });
        }
        instance.available = true;
        return instance;
    }
}
