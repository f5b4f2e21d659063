// Stand-in for the app's backend server: a small HTTP server on 127.0.0.1 (the JDK's HttpServer)
// that answers each endpoint the app calls with a reply built from the request. An endpoint is a
// path ("/dGetQrUrl"; the last segments of the request path are matched, so base paths and the
// signed "SignParam=..." segment don't matter) and an Endpoint that returns a String (sent as it
// is) or an object (sent as its JSON). Each area adds its endpoints in a class of this package,
// listed in start(). pointAppAt(context) sets the app's backend host ("api_host" of the
// host_config settings, and "upload_host" of the location uploads) to this server.
package backend;

import android.content.Context;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class LocalBackend {

    /** One endpoint: the reply to a request. */
    public interface Endpoint {
        Object answer(Call call) throws Exception;
    }

    /** A request as the endpoint sees it: the query and form params are merged in params. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, List<String>> headers;
        public final String body;

        Call(String method, String path, Map<String, List<String>> headers, String body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }
    }

    private static LocalBackend running;

    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    private LocalBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "LocalBackend");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Starts the server once (on a free port) with every area's endpoints; later calls return it. */
    public static synchronized LocalBackend start() throws IOException {
        if (running == null) {
            LocalBackend backend = new LocalBackend();
            NetworkEndpoints.register(backend);
            UiEndpoints.register(backend);
            SfcEndpoints.register(backend);
            AddressEndpoints.register(backend);
            HomeEndpoints.register(backend);
            OrderSelectorEndpoints.register(backend);
            TravelRouteEndpoints.register(backend);
            BroadOrderEndpoints.register(backend);
            SafetyEndpoints.register(backend);
            ServingEndpoints.register(backend);
            PushEndpoints.register(backend);
            LocationEndpoints.register(backend);
            backend.server.start();
            running = backend;
        }
        return running;
    }

    /** The base URL, e.g. http://127.0.0.1:40123/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Points the app's backend host setting at this server. */
    public LocalBackend pointAppAt(Context context) {
        context.getSharedPreferences("host_config", Context.MODE_PRIVATE).edit()
                .putString("api_host", url()).putString("upload_host", url().replaceAll("/$", "")).commit();
        return this;
    }

    public LocalBackend route(String path, Endpoint endpoint) {
        endpoints.put(path.startsWith("/") ? path : "/" + path, endpoint);
        return this;
    }

    private Endpoint find(String path) {
        for (String p = path; !p.isEmpty(); ) {
            Endpoint e = endpoints.get(p);
            if (e != null) {
                return e;
            }
            int next = p.indexOf('/', 1);
            p = next < 0 ? "" : p.substring(next);
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        Call call = new Call(exchange.getRequestMethod(), path, exchange.getRequestHeaders(), body);
        parse(exchange.getRequestURI().getRawQuery(), call.params);
        String type = call.header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(body, call.params);
        }
        Endpoint endpoint = find(path);
        int code = 200;
        Object reply;
        try {
            reply = endpoint == null ? error(404, "no endpoint " + path) : endpoint.answer(call);
        } catch (Exception e) {
            code = 500;
            reply = error(500, String.valueOf(e.getMessage()));
        }
        if (endpoint == null) {
            code = 404;
        }
        boolean text = reply instanceof String;
        byte[] bytes = (text ? (String) reply : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                text && ((String) reply).startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The reply of a failed call: {"errno": n, "errmsg": "..."}. */
    public static Map<String, Object> error(int errno, String errmsg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errno", errno);
        m.put("errmsg", errmsg);
        return m;
    }

    /** The reply of a call that went through: {"errno": 0, "errmsg": "ok", "data": data}. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = error(0, "ok");
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
