/*
 * Stand-in for the app's server (the "miwebproj" API the app reaches through utils/http/HttpApi).
 * A small in-memory replacement on the JDK's com.sun.net.httpserver and fastjson. It answers by
 * path alone; the host the app names is ignored.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * HTTP plumbing: start/stop, request parsing (query, form, multipart, JSON body), the
 * {code, message, data} envelope, routing by path, web pages and file downloads.
 */
public class Server {

    static final String API = "/miwebproj/api/";

    /** One API endpoint: returns the "data" value or throws {@link Fail}. */
    interface Api {
        Object call(Req r) throws Exception;
    }

    /** An answer other than success: code 0 (failure), 100 (login) or 110 (unbound account). */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Fail fail(String message) {
        return new Fail(0, message);
    }

    /** An uploaded file part. */
    static class Part {
        String name, contentType;
        byte[] bytes;
    }

    private final HttpServer http;
    final Store store;
    final Map<String, Api> routes = new HashMap<>();

    private Server(int port, String seedPath) throws IOException {
        store = new Store(seedPath);
        new Accounts(store).routes(routes);
        new Contents(store).routes(routes);
        new Shop(store).routes(routes);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port) with the given seed file. */
    public static Server start(int port, String seedPath) throws IOException {
        Server s = new Server(port, seedPath);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:8080 */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** For tests only: the payment service's notice that an order was paid (status 0 → 1). */
    public boolean markOrderPaid(String orderNo) {
        synchronized (store) {
            return store.markPaid(orderNo);
        }
    }

    /** For tests only: the last SMS code made for a phone, or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.lastCodes.get(phone);
        }
    }

    /** For tests only: the in-memory state (read it while holding its lock). */
    public Store store() {
        return store;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String seed = args.length > 1 ? args[1] : "stubs/server/seed.json";
        Server s = start(port, seed);
        System.out.println("server listening on " + s.baseUrl());
    }

    // ---- request handling ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            // 末尾的空格和 "/" 不算 (m-about.html 后面带了空格)
            path = path.replaceAll("[\\s/]+$", "");
            Map<String, String> query = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), query);
            synchronized (store) {
                if (path.startsWith(API) && !path.equals(API + "appinfo/index")) {
                    api(ex, path.substring(API.length()), query);
                } else {
                    page(ex, path, query);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String sub, Map<String, String> query) throws Exception {
        Req r = new Req();
        r.p.putAll(query);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (type != null && type.startsWith("multipart/")) {
            multipart(body, type, r);
        } else if (type != null && type.contains("json")) {
            JSONObject json = body.length == 0 ? null : JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            if (json != null) for (Map.Entry<String, Object> e : json.entrySet()) {
                Object v = e.getValue();
                if (v != null) r.p.put(e.getKey(), v instanceof String ? (String) v : JSON.toJSONString(v));
            }
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        }
        r.token = ex.getRequestHeaders().getFirst("token");
        if (r.token != null) r.viewer = store.users.get(store.tokens.get(r.token));
        Api a = routes.get(sub);
        int k = sub.lastIndexOf('/');
        if (a == null && k > 0) {
            a = routes.get(sub.substring(0, k) + "/*");
            r.pathId = sub.substring(k + 1);
        }
        JSONObject env = new JSONObject();
        if (a == null) {
            env.put("code", 0);
            env.put("message", "接口不存在");
            sendJson(ex, 404, env);
            return;
        }
        try {
            Object data = a.call(r);
            env.put("code", 1);
            env.put("message", "success");
            env.put("data", data == null ? new JSONObject() : data);
        } catch (Fail f) {
            env.put("code", f.code);
            env.put("message", f.getMessage());
        }
        sendJson(ex, 200, env);
    }

    private void sendJson(HttpExchange ex, int status, JSONObject env) throws IOException {
        byte[] b = JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        send(ex, status, "application/json; charset=UTF-8", b);
    }

    static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(b);
            os.close();
        }
    }

    /** Web pages and files. */
    private void page(HttpExchange ex, String path, Map<String, String> query) throws IOException {
        Store.FileRec f = store.filesByPath.get(path);
        if (f != null) {
            send(ex, 200, f.contentType, f.bytes);
            return;
        }
        if ((path.startsWith("/miwebproj/upload/") || path.startsWith("/miwebproj/seed/"))
                && path.matches("(?i).*\\.(png|jpe?g|gif|webp|bmp)$")) {
            send(ex, 200, "image/png", png(path.hashCode()));
            return;
        }
        String html = store.page(path, query);
        if (html == null) {
            send(ex, 404, "text/html; charset=UTF-8", "<h1>404</h1>".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- parsing ----

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

    /** multipart/form-data: text parts go to the parameters, file parts to {@link Req#files}. */
    static void multipart(byte[] b, String type, Req r) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(b, delim, start);
            if (next < 0) break;
            int hEnd = indexOf(b, crlf2, start);
            if (hEnd > 0 && hEnd < next) {
                String head = new String(b, start, hEnd - start, StandardCharsets.UTF_8);
                byte[] body = Arrays.copyOfRange(b, hEnd + 4, Math.max(hEnd + 4, next - 2));
                Matcher n = NAME.matcher(head), fn = FILENAME.matcher(head), ct = PART_TYPE.matcher(head);
                if (n.find()) {
                    if (fn.find()) {
                        Part p = new Part();
                        p.name = fn.group(1);
                        p.contentType = ct.find() ? ct.group(1) : null;
                        p.bytes = body;
                        r.files.put(n.group(1), p);
                    } else {
                        r.p.put(n.group(1), new String(body, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    static int indexOf(byte[] b, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A 64×64 placeholder picture whose colours follow the seed (the path), so seed pictures load. */
    static byte[] png(int seed) {
        int w = 64, h = 64;
        int r = 80 + (seed & 0x7f), g = 80 + ((seed >> 8) & 0x7f), bl = 80 + ((seed >> 16) & 0x7f);
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    int d = (x + y) % 16 < 8 ? 0 : 40;
                    z.write(Math.min(255, r + d));
                    z.write(Math.min(255, g + d));
                    z.write(Math.min(255, bl + d));
                }
            }
            z.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(int4(data.length));
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(int4((int) crc.getValue()));
    }

    private static byte[] int4(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }
}
