// BackendStub: a stand-in for the company's API server (the real one cannot be had), for local runs
// and tests. It does the real work (SMS codes, login tokens, account cancellation, range downloads)
// from the JSON files in stubs/backend/data/, keeps its state in memory and never writes the files.
//
// Run:   java stubs/backend/src/backend/BackendStub.java [port] [dataDir]     (defaults: 8080, stubs/backend/data)
// Tests: BackendStub s = BackendStub.start(0, dataDir); ... s.port(); s.lastCode(phone, 0); s.stop();
// The app's base URL is then http://127.0.0.1:<port>/api/ (for an emulator or device, first run
// `adb reverse tcp:<port> tcp:<port>`). It binds to the loopback address only. See stubs/backend/README.md.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public class BackendStub {
    /** SMS Type values sent by the app: 0 = login (DeferredAction -> SendCodeFlowCoroutine), 3 = account cancellation (SendCodeJob adds the token). */
    public static final int TYPE_LOGIN = 0, TYPE_CANCEL = 3;
    static final int OK = 0, FAIL = 1, EXPIRED = 102;
    /** Business error codes (the app's ErrorMapper table): wrong code, bad phone, phone not the logged-in user's, bad parameters. */
    static final int WRONG_CODE = 1001, BAD_PHONE = 1002, NOT_OWNER = 1003, BAD_PARAMS = 1004;
    static final long CODE_TTL_MS = 5 * 60_000L;
    static final String APK_PATH = "/download/app-release.apk";
    static final String[] COUNT_KEYS = {"NowAllPropertyCount", "NowPropertyCount", "SalePropertyCount", "RentPropertyCount",
            "NowWillExpirePropertyCount", "NowWillExpireSalePropertyCount", "NowWillExpireRentPropertyCount",
            "ExpiredPropertyCount", "ExpiredSalePropertyCount", "ExpiredRentPropertyCount",
            "WaitForPaymentSaleCount", "WaitForPaymentRentCount", "WaitForPaymentCount", "RemainderPropertyCoin"};

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Path data;
    private final byte[] apk = generateApk(300 * 1024);
    private final SecureRandom rnd = new SecureRandom();
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>(); // phone -> user
    private final Map<String, String> tokens = new HashMap<>();                   // token -> phone
    private final Map<String, String> codes = new HashMap<>();                    // phone#type -> code
    private final Map<String, Long> codeExpiry = new HashMap<>();                 // phone#type -> millis
    private final Map<String, String> lastSent = new HashMap<>();                 // phone#type -> last code sent, even if used
    private final Map<String, Object> overrides = new HashMap<>();                // data file name -> JSON merged over it
    private Map<String, Object> newUserTemplate = new LinkedHashMap<>();
    private long nextAccountId = 1;

    private BackendStub(int port, Path dataDir) throws IOException {
        data = dataDir.toAbsolutePath().normalize();
        Map<String, Object> u = obj(readJson("users.json"));
        if (u.get("newUser") instanceof Map) newUserTemplate = obj(u.get("newUser"));
        for (Object o : list(u.get("users"))) {
            Map<String, Object> user = obj(o);
            users.put(str(user.get("Telephone")), user);
            nextAccountId = Math.max(nextAccountId, num(user.get("AccountID")) + 1);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static BackendStub start(int port, Path dataDir) {
        try {
            return new BackendStub(port, dataDir);
        } catch (IOException e) {
            throw new RuntimeException("BackendStub could not start: " + e.getMessage(), e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    /** The last SMS code sent to this phone for this Type (whether or not it has been used up since), or null. */
    public synchronized String lastCode(String phone, int type) { return lastSent.get(phone + "#" + type); }

    /** Deep-merges a JSON value over the named data file (e.g. "upgrade_1000", "config_1000", "cities", "property") until reset. */
    public synchronized void override(String name, String json) {
        overrides.put(name, merge(overrides.get(name), Json.parse(json)));
    }

    public synchronized void resetOverrides() { overrides.clear(); }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dir = args.length > 1 ? Paths.get(args[1])
                : Files.isDirectory(Paths.get("stubs/backend/data")) ? Paths.get("stubs/backend/data") : Paths.get("data");
        BackendStub s = start(port, dir);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("BackendStub listening on http://127.0.0.1:" + s.port() + "/api/  (data: " + s.data + ")");
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 500;
        try {
            if (path.startsWith("/api/apk/cerm/") || path.startsWith("/apk/cerm/")) status = cert(ex, path.substring(path.lastIndexOf('/') + 1));
            else if (path.startsWith("/api/")) status = api(ex, path.substring(5));
            else if (path.equals(APK_PATH)) status = download(ex);
            else if (path.startsWith("/h5/")) status = h5(ex, path.substring(4));
            else if (path.startsWith("/img/")) status = image(ex, path.substring(5));
            else if (path.startsWith("/admin/")) status = admin(ex, path.substring(7));
            else status = send(ex, 404, "text/plain; charset=utf-8", bytes("not found"));
        } catch (Exception e) {
            e.printStackTrace();
            try { status = send(ex, 500, "text/plain; charset=utf-8", bytes("error: " + e)); } catch (IOException ignored) { }
        } finally {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
            ex.close();
        }
    }

    private int api(HttpExchange ex, String endpoint) throws IOException {
        String method = ex.getRequestMethod();
        String token = ex.getRequestHeaders().getFirst("token");
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        String want;
        switch (endpoint.toLowerCase()) {
            case "common/sendsmsverificationcode": case "companyuser/verificationcodelogin": case "companyuser/cancelaccount":
                want = "POST"; break;
            case "companyuser/loginout": case "common/getappconfig": case "common/getonlinecitylist": case "property/getuserpropertyaggcount":
                want = "GET"; break;
            default:
                return json(ex, 404, resp(404, "接口不存在", null));
        }
        if (!want.equals(method)) return json(ex, 405, resp(405, "请求方式错误", null));
        Map<String, Object> body = new HashMap<>();
        if (want.equals("POST")) {
            try {
                body = obj(Json.parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            } catch (RuntimeException e) {
                return json(ex, 400, resp(BAD_PARAMS, "参数错误", null));
            }
        }
        String base = baseUrl(ex);
        Map<String, Object> r;
        synchronized (this) {
            switch (endpoint.toLowerCase()) {
                case "common/sendsmsverificationcode": r = sendCode(token, body); break;
                case "companyuser/verificationcodelogin": r = login(body); break;
                case "companyuser/loginout": r = logout(token); break;
                case "companyuser/cancelaccount": r = cancel(token, body); break;
                case "common/getappconfig": r = appConfig(query.get("version"), base); break;
                case "common/getonlinecitylist": r = cities(base); break;
                default: r = propertyCounts(token); break;
            }
        }
        return json(ex, 200, r);
    }

    // ---------------------------------------------------------------- API endpoints

    private Map<String, Object> sendCode(String token, Map<String, Object> body) {
        String phone = str(body.get("Telephone"));
        Integer type = intOrNull(body.get("Type"));
        if (type == null || type < 0) return resp(BAD_PARAMS, "验证码类型错误", null);
        if (type == TYPE_CANCEL) {
            String owner = tokenOwner(token);
            if (owner == null) return expired();
            if (!owner.equals(phone)) return resp(NOT_OWNER, "手机号与当前登录账号不一致", null);
        }
        if (!validPhone(phone)) return resp(BAD_PHONE, "手机号格式不正确", null);
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        codes.put(phone + "#" + type, code);
        lastSent.put(phone + "#" + type, code);
        codeExpiry.put(phone + "#" + type, System.currentTimeMillis() + CODE_TTL_MS);
        System.out.println("SMS code for " + phone + " (type " + type + "): " + code);
        return resp(OK, "发送成功", true);
    }

    private Map<String, Object> login(Map<String, Object> body) {
        String phone = str(body.get("Telephone"));
        if (!validPhone(phone)) return resp(BAD_PHONE, "手机号格式不正确", null);
        if (!useCode(phone, TYPE_LOGIN, str(body.get("VerificationCode")))) return resp(WRONG_CODE, "验证码错误", null);
        Map<String, Object> user = users.get(phone);
        if (user == null) { // first login of an unknown phone registers it, from the "newUser" template
            user = obj(Json.parse(Json.write(newUserTemplate)));
            long id = nextAccountId++;
            user.put("AccountID", id);
            user.putIfAbsent("AccountCode", "");
            if (str(user.get("AccountCode")).isEmpty()) user.put("AccountCode", String.format("U%06d", id));
            user.putIfAbsent("Name", "");
            if (str(user.get("Name")).isEmpty()) user.put("Name", "用户" + phone.substring(7));
            user.put("Telephone", phone);
            if (user.get("IMLoginPart") instanceof Map) obj(user.get("IMLoginPart")).put("IMUserId", "im_" + id);
            users.put(phone, user);
        }
        String token = hex(16);
        tokens.put(token, phone);
        user.put("Token", token);
        if (user.get("IMLoginPart") instanceof Map) obj(user.get("IMLoginPart")).put("IMToken", hex(16));
        System.out.println("login " + phone + " device=" + str(body.get("DeviceCode")) + " token=" + token);
        return resp(OK, "登录成功", Json.parse(Json.write(user))); // a copy, written after the lock is released
    }

    private Map<String, Object> logout(String token) {
        if (tokenOwner(token) == null) return expired();
        tokens.remove(token);
        return resp(OK, "退出成功", true);
    }

    private Map<String, Object> cancel(String token, Map<String, Object> body) {
        String owner = tokenOwner(token);
        if (owner == null) return expired();
        String phone = str(body.get("Telephone"));
        if (!owner.equals(phone)) return resp(NOT_OWNER, "手机号与当前登录账号不一致", null);
        if (!useCode(phone, TYPE_CANCEL, str(body.get("VerificationCode")))) return resp(WRONG_CODE, "验证码错误", null);
        users.remove(phone);
        tokens.values().removeIf(phone::equals);
        codes.keySet().removeIf(k -> k.startsWith(phone + "#"));
        return resp(OK, "注销成功", true);
    }

    private Map<String, Object> appConfig(String version, String base) {
        if (version == null || !version.matches("[A-Za-z0-9_]+")) return resp(BAD_PARAMS, "参数错误", null);
        if (!Files.isRegularFile(data.resolve(version + ".json"))) return resp(FAIL, "配置不存在", null);
        return resp(OK, "", withBase(loadData(version), base));
    }

    private Map<String, Object> cities(String base) {
        List<Object> list = new ArrayList<>(list(loadData("cities")));
        list.sort(Comparator.comparing((Object c) -> str(obj(c).get("FirstPy"))).thenComparing(c -> str(obj(c).get("CityPinyin"))));
        return resp(OK, "", withBase(list, base));
    }

    private Map<String, Object> propertyCounts(String token) {
        String phone = tokenOwner(token);
        if (phone == null) return expired();
        Map<String, Object> src = obj(obj(loadData("property")).getOrDefault(phone, new HashMap<>()));
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : COUNT_KEYS) r.put(k, num(src.get(k)));
        // Totals not given in the data file are summed from their parts.
        sumIfAbsent(src, r, "NowPropertyCount", "SalePropertyCount", "RentPropertyCount");
        sumIfAbsent(src, r, "NowWillExpirePropertyCount", "NowWillExpireSalePropertyCount", "NowWillExpireRentPropertyCount");
        sumIfAbsent(src, r, "ExpiredPropertyCount", "ExpiredSalePropertyCount", "ExpiredRentPropertyCount");
        sumIfAbsent(src, r, "WaitForPaymentCount", "WaitForPaymentSaleCount", "WaitForPaymentRentCount");
        sumIfAbsent(src, r, "NowAllPropertyCount", "NowPropertyCount", "ExpiredPropertyCount", "WaitForPaymentCount");
        if (!src.containsKey("RemainderPropertyCoin")) r.put("RemainderPropertyCoin", num(users.get(phone).get("RemainderPropertyCoin")));
        return resp(OK, "", r);
    }

    private static void sumIfAbsent(Map<String, Object> src, Map<String, Object> r, String total, String... parts) {
        if (src.containsKey(total)) return;
        long sum = 0;
        for (String p : parts) sum += num(r.get(p));
        r.put(total, sum);
    }

    private String tokenOwner(String token) {
        if (token == null || token.isEmpty()) return null;
        String phone = tokens.get(token);
        return phone != null && users.containsKey(phone) ? phone : null;
    }

    private boolean useCode(String phone, int type, String code) {
        String key = phone + "#" + type;
        String want = codes.get(key);
        if (want == null || code == null || !want.equals(code.trim())) return false;
        boolean fresh = codeExpiry.getOrDefault(key, 0L) >= System.currentTimeMillis();
        codes.remove(key);
        codeExpiry.remove(key);
        return fresh;
    }

    private static boolean validPhone(String phone) { return phone != null && phone.matches("1\\d{10}"); }

    private static Map<String, Object> expired() { return resp(EXPIRED, "登录已过期，请重新登录", null); }

    private static Map<String, Object> resp(int code, String message, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Code", code);
        m.put("Message", message);
        m.put("Result", result);
        return m;
    }

    // ---------------------------------------------------------------- files, pages, download, admin

    private int cert(HttpExchange ex, String name) throws IOException {
        Path f = data.resolve("cert").resolve(name);
        if (!name.matches("[A-Za-z0-9_.]+\\.cert\\.pem") || !Files.isRegularFile(f)) return send(ex, 404, "text/plain; charset=utf-8", bytes("not found"));
        return send(ex, 200, "application/x-pem-file", Files.readAllBytes(f));
    }

    private int h5(HttpExchange ex, String name) throws IOException {
        Path f = data.resolve("h5").resolve(name);
        if (!name.matches("[A-Za-z0-9_-]+\\.html") || !Files.isRegularFile(f)) return send(ex, 404, "text/plain; charset=utf-8", bytes("not found"));
        String html = Files.readString(f, StandardCharsets.UTF_8).replace("{base}", baseUrl(ex));
        return send(ex, 200, "text/html; charset=utf-8", bytes(html));
    }

    /** /img/<name>.png: a generated 750x300 banner whose colours follow the name (one at a time: Java2D
     *  is set up on first use). */
    private synchronized int image(HttpExchange ex, String name) throws IOException {
        if (!name.matches("[A-Za-z0-9_-]+\\.png")) return send(ex, 404, "text/plain; charset=utf-8", bytes("not found"));
        BufferedImage img = new BufferedImage(750, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Random r = new Random(name.hashCode());
        g.setPaint(new GradientPaint(0, 0, new Color(r.nextInt(0xFFFFFF)), 750, 300, new Color(r.nextInt(0xFFFFFF))));
        g.fillRect(0, 0, 750, 300);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return send(ex, 200, "image/png", out.toByteArray());
    }

    /** GET /download/app-release.apk, honouring "Range: bytes=N-" and "bytes=N-M". */
    private int download(HttpExchange ex) throws IOException {
        if (!ex.getRequestMethod().equals("GET") && !ex.getRequestMethod().equals("HEAD")) return send(ex, 405, "text/plain", bytes("GET only"));
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        java.util.regex.Matcher m = range == null ? null : java.util.regex.Pattern.compile("\\s*bytes=(\\d+)-(\\d*)\\s*").matcher(range);
        if (m == null || !m.matches()) return send(ex, 200, "application/vnd.android.package-archive", apk);
        long from = Long.parseLong(m.group(1));
        if (from >= apk.length) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + apk.length);
            return send(ex, 416, null, new byte[0]);
        }
        long to = m.group(2).isEmpty() ? apk.length - 1 : Math.min(Long.parseLong(m.group(2)), apk.length - 1);
        if (to < from) return send(ex, 200, "application/vnd.android.package-archive", apk);
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + apk.length);
        byte[] part = java.util.Arrays.copyOfRange(apk, (int) from, (int) to + 1);
        return send(ex, 206, "application/vnd.android.package-archive", part);
    }

    /** POST /admin/set/<name> with a JSON body merged over data/<name>.json; POST /admin/reset drops all of that. */
    private int admin(HttpExchange ex, String what) throws IOException {
        if (!ex.getRequestMethod().equals("POST")) return json(ex, 405, resp(405, "POST only", null));
        if (what.equals("reset")) { resetOverrides(); return json(ex, 200, resp(OK, "", true)); }
        if (!what.matches("set/[A-Za-z0-9_]+")) return json(ex, 404, resp(404, "unknown admin action", null));
        try {
            override(what.substring(4), new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return json(ex, 400, resp(BAD_PARAMS, "bad JSON: " + e.getMessage(), null));
        }
        return json(ex, 200, resp(OK, "", true));
    }

    // ---------------------------------------------------------------- helpers

    /** Reads data/<name>.json afresh (so edits apply on the next request) and merges any admin override over it. */
    private Object loadData(String name) {
        return merge(readJson(name + ".json"), overrides.get(name));
    }

    private Object readJson(String file) {
        try {
            return Json.parse(Files.readString(data.resolve(file), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException("cannot read " + data.resolve(file), e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object merge(Object base, Object over) {
        if (over == null) return base;
        if (!(base instanceof Map) || !(over instanceof Map)) return over;
        Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) base);
        ((Map<String, Object>) over).forEach((k, v) -> m.put(k, merge(m.get(k), v)));
        return m;
    }

    /** Replaces "{base}" in every string with this server's own address, taken from the request's Host header. */
    @SuppressWarnings("unchecked")
    private static Object withBase(Object v, String base) {
        if (v instanceof String) return ((String) v).replace("{base}", base);
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<Object>) v) l.add(withBase(o, base));
            return l;
        }
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            ((Map<String, Object>) v).forEach((k, o) -> m.put(k, withBase(o, base)));
            return m;
        }
        return v;
    }

    private String baseUrl(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || !host.matches("[A-Za-z0-9.:\\[\\]-]+")) host = "127.0.0.1:" + port();
        return "http://" + host;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String part : raw.split("&")) {
            int i = part.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(part.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(part.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static int json(HttpExchange ex, int status, Object body) throws IOException {
        return send(ex, status, "application/json; charset=utf-8", bytes(Json.write(body)));
    }

    private static int send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        boolean noBody = body.length == 0 || ex.getRequestMethod().equals("HEAD");
        if (noBody && body.length > 0) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(status, noBody ? -1 : body.length);
        if (!noBody) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        return status;
    }

    private static byte[] generateApk(int size) {
        byte[] b = new byte[size];
        new Random(20240101L).nextBytes(b); // fixed seed: the same bytes on every start
        System.arraycopy(new byte[]{'P', 'K', 3, 4}, 0, b, 0, 4);
        return b;
    }

    private String hex(int n) {
        byte[] b = new byte[n];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static byte[] bytes(String s) { return s.getBytes(StandardCharsets.UTF_8); }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> obj(Object o) {
        if (o instanceof Map) return (Map<String, Object>) o;
        throw new IllegalArgumentException("JSON object expected");
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) { return o instanceof List ? (List<Object>) o : new ArrayList<>(); }

    private static String str(Object o) { return o == null ? "" : o instanceof Double && (Double) o == Math.rint((Double) o) ? String.valueOf(((Double) o).longValue()) : o.toString(); }

    private static long num(Object o) { return o instanceof Number ? ((Number) o).longValue() : 0; }

    private static Integer intOrNull(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        if (o instanceof String && ((String) o).trim().matches("-?\\d{1,9}")) return Integer.valueOf(((String) o).trim());
        return null;
    }

    // ---------------------------------------------------------------- tiny JSON reader/writer

    /** Objects become LinkedHashMap, arrays ArrayList, integers Long, other numbers Double. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) { this.s = s; }

        static Object parse(String text) {
            Json p = new Json(text);
            Object v = p.value();
            p.ws();
            if (p.i != p.s.length()) throw p.err("trailing text");
            return v;
        }

        private RuntimeException err(String what) { return new IllegalArgumentException(what + " at " + i); }

        private void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

        private Object value() {
            ws();
            if (i >= s.length()) throw err("unexpected end");
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++; ws();
                if (peek('}')) return m;
                do {
                    ws();
                    if (i >= s.length() || s.charAt(i) != '"') throw err("key expected");
                    String k = string();
                    ws(); expect(':');
                    m.put(k, value());
                    ws();
                } while (peek(','));
                expect('}');
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++; ws();
                if (peek(']')) return l;
                do { l.add(value()); ws(); } while (peek(','));
                expect(']');
                return l;
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) { i += 4; return Boolean.TRUE; }
            if (s.startsWith("false", i)) { i += 5; return Boolean.FALSE; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw err("unexpected character");
            try {
                return n.matches("-?\\d{1,18}") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
            } catch (NumberFormatException e) {
                throw err("bad number");
            }
        }

        private boolean peek(char c) {
            if (i < s.length() && s.charAt(i) == c) { i++; return true; }
            return false;
        }

        private void expect(char c) { if (!peek(c)) throw err("'" + c + "' expected"); }

        private String string() {
            StringBuilder sb = new StringBuilder();
            i++; // opening quote
            while (true) {
                if (i >= s.length()) throw err("unterminated string");
                char c = s.charAt(i++);
                if (c == '"') return sb.toString();
                if (c != '\\') { sb.append(c); continue; }
                if (i >= s.length()) throw err("bad escape");
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 't': sb.append('\t'); break;
                    case 'r': sb.append('\r'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u':
                        if (i + 4 > s.length()) throw err("bad \\u escape");
                        try { sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); } catch (NumberFormatException x) { throw err("bad \\u escape"); }
                        i += 4;
                        break;
                    case '"': case '\\': case '/': sb.append(e); break;
                    default: throw err("bad escape");
                }
            }
        }

        static String write(Object v) {
            StringBuilder sb = new StringBuilder();
            write(v, sb);
            return sb.toString();
        }

        @SuppressWarnings("unchecked")
        private static void write(Object v, StringBuilder sb) {
            if (v == null) sb.append("null");
            else if (v instanceof String) quote((String) v, sb);
            else if (v instanceof Double && !Double.isFinite((Double) v)) sb.append("null");
            else if (v instanceof Number || v instanceof Boolean) sb.append(v);
            else if (v instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    quote(e.getKey(), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                }
                sb.append('}');
            } else if (v instanceof List) {
                sb.append('[');
                for (int k = 0; k < ((List<Object>) v).size(); k++) {
                    if (k > 0) sb.append(',');
                    write(((List<Object>) v).get(k), sb);
                }
                sb.append(']');
            } else quote(v.toString(), sb);
        }

        private static void quote(String str, StringBuilder sb) {
            sb.append('"');
            for (char c : str.toCharArray()) {
                switch (c) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                        else sb.append(c); // non-ASCII goes out as UTF-8
                }
            }
            sb.append('"');
        }
    }
}
