/*
 * Stand-in for the hospital's API server (the backend behind InterFace/RetrofitUrl): a small
 * working replacement on the JDK's HTTP server, loopback only. It answers from seed.json and from
 * earlier requests, kept in memory per instance. Each area adds its endpoints in a Routes class
 * listed in ROUTES.
 */
package hospitalserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class HospitalServer {

    /** One class per area registers its endpoints; add new ones here. */
    public interface Routes {
        void register(HospitalServer s);
    }

    static final Routes[] ROUTES = {new AccountRoutes(), new HomeRoutes(), new BillRoutes(), new PrescriptionRoutes(), new ReportRoutes(), new InfoRoutes(), new ArchiveRoutes(), new CardRoutes(), new VisitRoutes(), new MessageRoutes(), new EaseRoutes(), new BookingRoutes(), new ConsultRoutes()};

    /** Answers one request: an Envelope (ok/fail), a Raw body, or any object in its own shape. */
    public interface Handler {
        Object handle(Request r) throws Exception;
    }

    /** modle/HoleResponse. */
    public static class Envelope {
        public Integer code;
        public String msg;
        public Object data;
        public String timestamp = String.valueOf(System.currentTimeMillis());
    }

    /** A response that is not JSON, such as a served file. */
    public static class Raw {
        public final String type;
        public final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** Thrown by the helpers to answer with an envelope at once (missing parameter, not logged in). */
    public static class Refused extends RuntimeException {
        public final Envelope body;

        public Refused(Envelope body) {
            super(body.msg);
            this.body = body;
        }
    }

    /** A file part of a multipart body. */
    public static class Part {
        public String name;
        public String type;
        public byte[] bytes;
    }

    public static class Request {
        public final String method;
        public final String path;
        final HttpExchange exchange;
        /** Query string, form fields and multipart text fields. */
        public final Map<String, String> params = new HashMap<>();
        /** Multipart file parts by field name. */
        public final Map<String, Part> files = new HashMap<>();
        /** A JSON body, or null. */
        public JsonElement json;

        Request(HttpExchange exchange, byte[] body) {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            parseForm(exchange.getRequestURI().getRawQuery());
            String type = header("Content-Type");
            if (type == null || body.length == 0) return;
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("application/x-www-form-urlencoded")) parseForm(text);
            else if (type.contains("json")) json = JsonParser.parseString(text);
            else if (type.startsWith("multipart/")) parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
        }

        public String param(String name) {
            return params.get(name);
        }

        /** The parameter, or a 1002 envelope when it is missing or empty. */
        public String require(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) throw new Refused(fail(1002, "缺少参数" + name));
            return value;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        private void parseForm(String text) {
            if (text == null) return;
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.UTF_8);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.UTF_8);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int headStart = start + delimiter.length + 2;
                int next = indexOf(body, delimiter, headStart);
                int headEnd = indexOf(body, blank, headStart);
                if (next < 0 || headEnd < 0 || headEnd > next) break;
                String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
                byte[] content = new byte[next - 2 - (headEnd + 4)];
                System.arraycopy(body, headEnd + 4, content, 0, content.length);
                String name = headValue(head, "name=\"");
                String fileName = headValue(head, "filename=\"");
                if (fileName == null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                } else {
                    Part part = new Part();
                    part.name = fileName;
                    part.type = headValue(head, "Content-Type: ");
                    part.bytes = content;
                    files.put(name, part);
                }
                start = next;
            }
        }

        private static String headValue(String head, String key) {
            int i = head.indexOf(key);
            if (i < 0) return null;
            i += key.length();
            int end = key.endsWith("\"") ? head.indexOf('"', i) : head.indexOf("\r\n", i);
            return head.substring(i, end < 0 ? head.length() : end);
        }
    }

    public final Gson gson = new Gson();
    /** This instance's copy of seed.json, one section per area. */
    public final JsonObject seed;
    /** Accounts by phone number (the account name); "password" is never sent back. */
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** Access tokens to the account they were issued for. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Raw> files = new ConcurrentHashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger(20000);
    private final Random random = new Random();
    private HttpServer server;

    public HospitalServer() {
        InputStream in = HospitalServer.class.getResourceAsStream("seed.json");
        seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement user : seed.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("account").getAsString(), user.getAsJsonObject());
        }
        on("GET", "/api-file/files/", r -> files.get(r.path));
        for (Routes routes : ROUTES) routes.register(this);
    }

    /** Another data file shipped beside seed.json (one per area), parsed afresh for this instance. */
    public static JsonObject load(String name) {
        InputStream in = HospitalServer.class.getResourceAsStream(name);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static HospitalServer start(int port) throws IOException {
        HospitalServer s = new HospitalServer();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.server.createContext("/", s::serve); // default executor: one request at a time
        s.server.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        HospitalServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Hospital server stand-in listening on " + s.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers a handler; a path ending in "/" answers every path below it. */
    public void on(String method, String path, Handler handler) {
        handlers.put(method + " " + path, handler);
    }

    public static Envelope ok(Object data) {
        return ok("操作成功", data);
    }

    public static Envelope ok(String msg, Object data) {
        Envelope e = new Envelope();
        e.code = 0;
        e.msg = msg;
        e.data = data;
        return e;
    }

    public static Envelope fail(int code, String msg) {
        Envelope e = new Envelope();
        e.code = code;
        e.msg = msg;
        return e;
    }

    /** The logged-in user of the request's access_token, or a 401 envelope. */
    public JsonObject requireToken(Request r) {
        String account = r.param("access_token") == null ? null : tokens.get(r.param("access_token"));
        JsonObject user = account == null ? null : users.get(account);
        if (user == null) throw new Refused(fail(401, "未登录或登录已过期"));
        return user;
    }

    public String newToken(String account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        return token;
    }

    public int nextId() {
        return ids.incrementAndGet();
    }

    /** SMS gateway: issues a code for the phone and prints it on the server log. */
    public String sendSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return code;
    }

    /** The code last issued for the phone and not yet used, or null. */
    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True, and the code is used up, when it is the one issued for the phone. */
    public boolean takeSmsCode(String phone, String code) {
        return code != null && smsCodes.remove(phone, code);
    }

    /** Keeps a file and gives the URL it is served at. */
    public String putFile(String name, byte[] bytes) throws IOException {
        String type = URLConnection.guessContentTypeFromName(name);
        String id = "/api-file/files/" + nextId() + "/";
        files.put(id + name, new Raw(type == null ? "application/octet-stream" : type, bytes));
        return url() + id + URLEncoder.encode(name, "UTF-8").replace("+", "%20");
    }

    private void serve(HttpExchange exchange) throws IOException {
        Object answer;
        int status = 200;
        try {
            Request r = new Request(exchange, readAll(exchange.getRequestBody()));
            String key = r.method + " " + r.path;
            Handler handler = handlers.get(key);
            for (Map.Entry<String, Handler> e : handlers.entrySet()) {
                if (handler == null && e.getKey().endsWith("/") && key.startsWith(e.getKey())) handler = e.getValue();
            }
            answer = handler == null ? null : handler.handle(r);
            if (answer == null) {
                status = 404;
                answer = fail(404, "Not found: " + r.method + " " + r.path);
            }
        } catch (Refused e) {
            answer = e.body;
        } catch (Exception e) {
            e.printStackTrace();
            answer = fail(500, "服务器内部错误: " + e);
        }
        Raw raw = answer instanceof Raw ? (Raw) answer
                : new Raw("application/json;charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        exchange.getResponseHeaders().set("Content-Type", raw.type);
        exchange.sendResponseHeaders(status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(raw.bytes);
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
