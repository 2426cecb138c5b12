package standin.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Stand-in, not a real server: a small in-process HTTP server on an ephemeral loopback port. Each
 * route's handler computes its answer from the request and the state it keeps; every call is
 * recorded. The app's and the video SDK's servers are built on it.
 */
public class StandInServer {
    public static final Gson GSON = new Gson();

    /** Answers one call: a {@link Reply}, or any other object sent as JSON. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }
    }

    private final HttpServer http;
    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final List<Call> calls = new CopyOnWriteArrayList<>();

    public StandInServer() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        http.start();
    }

    /**
     * Adds a route: method "GET", "POST" or "*"; the pattern is a path whose {name} segments are
     * read with {@link Call#param}, and whose last segment "**" takes any rest of the path.
     */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Every call answered so far, oldest first. */
    public List<Call> calls() {
        return new ArrayList<>(calls);
    }

    /** The latest call to the path, or null. */
    public Call lastCall(String path) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).path.equals(path)) {
                return calls.get(i);
            }
        }
        return null;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI(),
                    exchange.getRequestHeaders(), readAll(exchange.getRequestBody()));
            calls.add(call);
            reply = dispatch(call);
        } catch (Exception e) {
            reply = Reply.status(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply dispatch(Call call) throws Exception {
        String[] parts = call.path.split("/");
        for (Route route : routes) {
            if (("*".equals(route.method) || route.method.equalsIgnoreCase(call.method)) && match(route.parts, parts, call)) {
                Object answer = route.handler.handle(call);
                return answer instanceof Reply ? (Reply) answer : Reply.json(answer);
            }
        }
        return Reply.status(404, "no route " + call.method + " " + call.path);
    }

    private static boolean match(String[] pattern, String[] parts, Call call) {
        call.pathVars.clear();
        for (int i = 0; i < pattern.length; i++) {
            if ("**".equals(pattern[i])) {
                return true;
            }
            if (i >= parts.length) {
                return false;
            }
            if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                call.pathVars.put(pattern[i].substring(1, pattern[i].length() - 1), parts[i]);
            } else if (!pattern[i].equals(parts[i])) {
                return false;
            }
        }
        return pattern.length == parts.length;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
