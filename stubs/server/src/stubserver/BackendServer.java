// Working replacement for the app's backend (written for local runs and tests): an HTTP server on
// loopback that answers the app's REST calls under /api/v_1_0/ and serves the media its data names.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend, started in-process by tests ({@link #start(int)}) or on its own ({@link #main}).
 * Every API answer is HTTP 200 with the JSON envelope status / status_code / message (+ data); a
 * call naming a user_id must carry that user's session token in the "token" header.
 */
public final class BackendServer {

    private static final String API = "/api/v_1_0/";
    private static final String GET_CALL = "user/min_build_version_info";

    private final HttpServer http;
    private final ExecutorService pool;
    private final Api api;
    private final Set<String> media = new HashSet<>();
    private final Map<String, String> pdfTitles = new ConcurrentHashMap<>();
    private final Map<String, byte[]> mediaCache = new ConcurrentHashMap<>();
    private volatile boolean logRequests;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        JsonObject seedJson;
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed.json is not next to BackendServer.class");
            seedJson = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        Api.Seed seed = new Gson().fromJson(seedJson, Api.Seed.class);
        collectMedia(seedJson);
        for (Api.Episode e : seed.episodes) {
            if (e.episode_pdf != null) pdfTitles.put(e.episode_pdf, e.episode_name + " (English)");
            if (e.episode_pdf_hin != null) pdfTitles.put(e.episode_pdf_hin, e.episode_name + " (Hindi)");
        }
        api = new Api(seed, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext(API, this::handleApi);
        http.createContext("/media/", this::handleMedia);
        http.createContext("/", exchange -> send(exchange, 404, "application/json", json(new Api.Reply(0, 404, "Not found.").json)));
    }

    /** Starts a server with fresh state from seed.json on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The address to give the app as its base URL: http://127.0.0.1:&lt;port&gt;/api/v_1_0/ */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + API;
    }

    /** The server setting sent as data.android_build_ver; the seed's default is below the app's 103. */
    public void setMinimumBuildVersion(int version) {
        api.setMinimumBuildVersion(version);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Runs on its own until killed: {@code java -cp <classes>:<gson.jar> stubserver.BackendServer [--port N]}. */
    public static void main(String[] args) {
        int port = 8080;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port") && i + 1 < args.length) {
                port = Integer.parseInt(args[++i]);
            } else {
                System.err.println("usage: stubserver.BackendServer [--port N]   (default 8080, 0 = any free port)");
                System.exit(2);
            }
        }
        BackendServer server = start(port);
        server.logRequests = true;
        System.out.println("Backend listening; base URL " + server.getBaseUrl());
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(API.length());
        String method = exchange.getRequestMethod();
        JsonObject body;
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonElement parsed = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (JsonSyntaxException e) {
            reply(exchange, 400, new Api.Reply(0, 400, "The request body is not valid JSON."));
            return;
        }
        if (!method.equals(path.equals(GET_CALL) ? "GET" : "POST")) {
            reply(exchange, 405, new Api.Reply(0, 405, method + " is not allowed for " + path + "."));
            return;
        }
        Api.Reply reply;
        try {
            reply = api.call(path, body, exchange.getRequestHeaders().getFirst("token"));
        } catch (RuntimeException e) {
            reply(exchange, 500, new Api.Reply(0, 500, "The server could not handle this request: " + e));
            return;
        }
        if (reply == null) {
            reply(exchange, 404, new Api.Reply(0, 404, "There is no API call " + path + "."));
        } else {
            reply(exchange, 200, reply);
        }
    }

    private void handleMedia(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (!exchange.getRequestMethod().equals("GET") || !media.contains(path)) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        boolean pdf = path.endsWith(".pdf");
        byte[] bytes = mediaCache.computeIfAbsent(path, p -> pdf
                ? Media.pdf(pdfTitles.getOrDefault(p, p.substring(p.lastIndexOf('/') + 1)), Media.PDF_PAGES)
                : Media.png(p));
        send(exchange, 200, pdf ? "application/pdf" : "image/png", bytes);
    }

    /** Every media path the seed names (strings starting with "media/"). */
    private void collectMedia(JsonElement element) {
        if (element.isJsonObject()) {
            element.getAsJsonObject().entrySet().forEach(e -> collectMedia(e.getValue()));
        } else if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(this::collectMedia);
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && element.getAsString().startsWith("media/")) {
            media.add(element.getAsString());
        }
    }

    private void reply(HttpExchange exchange, int httpStatus, Api.Reply reply) throws IOException {
        send(exchange, httpStatus, "application/json; charset=utf-8", json(reply.json));
    }

    private void send(HttpExchange exchange, int httpStatus, String contentType, byte[] bytes) throws IOException {
        if (logRequests) {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + httpStatus);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(httpStatus, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] json(JsonObject json) {
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
