// Stand-in for the app's own backend API server: a plain HTTP server on 127.0.0.1 that answers the
// 50 POST endpoints of the app's Retrofit interfaces (com.torlevex.pro.model.http.api) with
// {"code","msg","data"} envelopes, keeps real state for the run, takes file uploads for the Qiniu
// uploader stand-in (POST /upload) and serves them back (GET /files/<hash>).
// Setting: system property backend.port (default 8089; 0 = any free port).
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Serves the JSON API, file uploads and file downloads on the loopback address, and keeps all data
 * in memory for the life of the process. Every /api/v1/ request must be a POST with a JSON object
 * body; a blank body counts as {}. BackendRoutes turns the body into a result, which is wrapped as
 * {code, msg, data}. Failures still get HTTP status 200, except for 404. Uploads need a token held
 * in BackendState.uploadTokens and are stored under their SHA-1 hex plus an optional key, which
 * /files/ maps back to the bytes. The constructor generates and stores one gradient PNG per card
 * background before the server starts.
 */
public final class BackendServer {

    public static final String PORT_PROPERTY = "backend.port";
    public static final int DEFAULT_PORT = 8089;
    private static final String API = "/api/v1/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** The last SMS code sent to each mobile, across servers of this JVM. */
    private static final Map<String, String> SMS_CODES = new ConcurrentHashMap<>();

    private final HttpServer http;
    private final BackendState state = new BackendState();
    private final BackendRoutes routes;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        routes = new BackendRoutes(this, state);
        for (BackendState.Background b : state.ref.card_backgrounds) {
            state.backgroundFiles.put(b.id, store(backgroundPng(b.color), null));
        }
        http.createContext(API, this::api);
        http.createContext("/upload", this::upload);
        http.createContext("/files/", this::files);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port (see {@link #port()}). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /** Starts a server on the port of the system property backend.port (default 8089). */
    public static BackendServer start() throws IOException {
        return start(Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The API base URL, e.g. http://127.0.0.1:8089/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code last sent to the mobile and not used yet, or null. */
    public static String lastCode(String mobile) {
        return SMS_CODES.get(mobile);
    }

    static boolean useCode(String mobile, String code) {
        return SMS_CODES.remove(mobile, code);
    }

    /**
     * The code is only recorded and printed to standard output. No message leaves the process, so
     * a run reads the code from the console or from lastCode.
     */
    static void sendSms(String mobile, String code) {
        SMS_CODES.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
    }

    /** A stored file's hash or key as an absolute URL; a value already starting with http is kept. */
    String fileUrl(String hashOrKey) {
        if (hashOrKey == null || hashOrKey.isEmpty()) return "";
        return hashOrKey.startsWith("http") ? hashOrKey : baseUrl() + "files/" + hashOrKey;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start();
        System.out.println("Backend stand-in listening on " + server.baseUrl());
    }

    // ---- handlers (the JDK server runs them one at a time on its dispatcher thread) ----

    private void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(API.length());
        Map<String, Object> out = new LinkedHashMap<>();
        int status = 200;
        try {
            if (!"POST".equals(ex.getRequestMethod())) throw new BackendApi.Fail(405, "只支持 POST 请求");
            JsonObject body;
            try {
                String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonElement e = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
                if (!e.isJsonObject()) throw new JsonParseException("not an object");
                body = e.getAsJsonObject();
            } catch (JsonParseException e) {
                throw new BackendApi.Fail(400, "请求体不是有效的 JSON 对象");
            }
            BackendApi.Result result = routes.call(path, body);
            out.put("code", 200);
            out.put("msg", result.msg());
            out.put("data", result.data());
        } catch (BackendApi.Fail f) {
            if (f.code == 404) status = 404;
            out.put("code", f.code);
            out.put("msg", f.getMessage());
            System.out.println("backend: " + API + path + " -> " + f.code + " " + f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            out.put("code", 500);
            out.put("msg", "服务器内部错误: " + e);
        }
        send(ex, status, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private void upload(HttpExchange ex) throws IOException {
        String token = ex.getRequestHeaders().getFirst("X-Upload-Token");
        if (!"POST".equals(ex.getRequestMethod())) {
            sendJson(ex, 405, Map.of("error", "POST the file bytes to /upload"));
        } else if (token == null || !state.uploadTokens.contains(token)) {
            sendJson(ex, 401, Map.of("error", "invalid upload token: get one from /api/v1/uploads/getImgToken"));
        } else {
            String key = ex.getRequestHeaders().getFirst("X-Upload-Key");
            if (key != null && key.isBlank()) key = null;
            String hash = store(ex.getRequestBody().readAllBytes(), key);
            sendJson(ex, 200, Map.of("hash", hash, "key", key != null ? key : hash));
        }
    }

    private void files(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes = state.files.get(state.fileKeys.getOrDefault(name, name));
        if (bytes == null) {
            sendJson(ex, 404, Map.of("error", "no such file: " + name));
        } else {
            send(ex, 200, contentType(bytes), bytes);
        }
    }

    /** Stores bytes under their sha1 hex (and the key, if given); returns the hash. */
    private String store(byte[] bytes, String key) {
        String hash;
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) sb.append(String.format("%02x", b));
            hash = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        state.files.put(hash, bytes);
        if (key != null) state.fileKeys.put(key, hash);
        return hash;
    }

    private static String contentType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 && (b[2] & 0xff) == 0xff) return "image/jpeg";
        return "application/octet-stream";
    }

    private static void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json;charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A 640x360 PNG fading from the colour (top) to white (bottom), for a card background. */
    private static byte[] backgroundPng(String color) {
        int w = 640, h = 360, rgb = Integer.parseInt(color.substring(1), 16);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + w * 3];
            for (int y = 0; y < h; y++) {
                float t = y / (float) h * 0.6f;
                for (int x = 0; x < w; x++) {
                    for (int c = 0; c < 3; c++) {
                        int v = (rgb >> (16 - 8 * c)) & 0xff;
                        row[1 + x * 3 + c] = (byte) (v + (255 - v) * t);
                    }
                }
                z.write(row);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put(new byte[3]).array());
        chunk(png, "IDAT", raw.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
