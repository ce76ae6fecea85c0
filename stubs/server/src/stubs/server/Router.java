// Part of the backend stand-in for the app (stubs/): dispatches requests by method and path pattern.
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * Routes by path only (all the app's hosts point at this one server). A pattern is a path whose
 * segments may be {name}, matching any one segment, e.g. "/jarvis/v1/premises/{premise_id}".
 */
public final class Router {

    @FunctionalInterface
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private record Route(String method, String[] segments, boolean authenticated, Handler handler) {}

    private final List<Route> routes = new ArrayList<>();
    private final Store store;

    Router(Store store) {
        this.store = store;
    }

    /** A route that anyone may call. */
    public Router open(String method, String pattern, Handler handler) {
        return add(method, pattern, false, handler);
    }

    /**
     * A route that needs "Authorization: Bearer <access token>" issued by this server (and, when
     * sent, an "X-id-token" issued to the same user); otherwise it answers 401.
     */
    public Router authed(String method, String pattern, Handler handler) {
        return add(method, pattern, true, handler);
    }

    private Router add(String method, String pattern, boolean authenticated, Handler handler) {
        routes.add(new Route(method.toUpperCase(Locale.ROOT), split(normalize(pattern)), authenticated, handler));
        return this;
    }

    void dispatch(HttpExchange exchange) {
        Reply reply;
        String what = exchange.getRequestMethod() + " " + exchange.getRequestURI();
        try {
            Call call = new Call(exchange);
            reply = handle(call);
        } catch (HttpError e) {
            reply = Reply.error(e.status, e.code, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, "internal_error", String.valueOf(e));
        }
        System.out.println("stub: " + what + " -> " + reply.status);
        send(exchange, reply);
    }

    private Reply handle(Call call) throws Exception {
        String[] path = split(call.path);
        Set<String> allowed = new TreeSet<>();
        for (Route route : routes) {
            if (!matches(route.segments, path, null)) continue;
            if (!route.method.equals(call.method)) {
                allowed.add(route.method);
                continue;
            }
            matches(route.segments, path, call);
            synchronized (store) {
                if (route.authenticated) {
                    JsonObject user = store.sessions.authenticate(call.header("Authorization"), call.header("X-id-token"));
                    if (user == null) {
                        return Reply.error(401, "unauthorized", "Missing, unknown or expired access token.");
                    }
                    call.user = user;
                }
                return route.handler.handle(call);
            }
        }
        if (!allowed.isEmpty()) {
            return Reply.error(405, "method_not_allowed", call.method + " " + call.path + " allows " + allowed);
        }
        return Reply.error(404, "not_found", "No stub endpoint for " + call.method + " " + call.path);
    }

    private static boolean matches(String[] pattern, String[] path, Call into) {
        if (pattern.length != path.length) return false;
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i];
            if (p.startsWith("{") && p.endsWith("}")) {
                if (into != null) into.params.put(p.substring(1, p.length() - 1), path[i]);
            } else if (!p.equals(path[i])) {
                return false;
            }
        }
        return true;
    }

    private static void send(HttpExchange exchange, Reply reply) {
        try (exchange) {
            if (reply.contentType != null) exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            if (reply.location != null) exchange.getResponseHeaders().set("Location", reply.location);
            if (reply.status == 401) exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer");
            boolean noBody = reply.body.length == 0 || "HEAD".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(reply.status, noBody ? -1 : reply.body.length);
            if (!noBody) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } catch (IOException e) {
            System.out.println("stub: could not answer: " + e);
        }
    }

    static String normalize(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        while (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private static String[] split(String normalized) {
        return "/".equals(normalized) ? new String[0] : normalized.substring(1).split("/", -1);
    }
}
