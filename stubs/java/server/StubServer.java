// The part the two stub servers (AppServer, NewsServer) share: a JDK HTTP server on a free local
// port that answers each request with the body its subclass computes, or 404.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public abstract class StubServer {
    private HttpServer server;
    /** The content type of the body that answer() returns; set there when it isn't JSON. */
    protected String type;

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The body for this request, or null for 404. */
    protected abstract byte[] answer(HttpExchange exchange) throws IOException;

    private synchronized void handle(HttpExchange exchange) throws IOException {
        type = "application/json; charset=utf-8";
        byte[] body = answer(exchange);
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
