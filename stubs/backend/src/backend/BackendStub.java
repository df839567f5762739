// BackendStub: a stand-in for the company's API server (the real one cannot be had), for local runs
// and tests. It does the real work (SMS codes, login tokens, account cancellation, range downloads)
// from the JSON files in stubs/backend/data/ (read and written with Moshi), keeps its state in memory
// and never writes the files. It is compiled with the tests; the app's start and the tests start it:
// BackendStub s = BackendStub.start(0, dataDir); ... s.port(); s.lastCode(phone, 0); s.stop();
// The app's base URL is then http://127.0.0.1:<port>/api/. It binds to the loopback address only.
// See stubs/backend/README.md.
package backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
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
    /** Objects become maps, arrays lists, numbers Double; nulls are written. */
    static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class).serializeNulls();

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
    public synchronized void override(String name, String json) throws IOException {
        overrides.put(name, merge(overrides.get(name), JSON.fromJson(json)));
    }

    public synchronized void resetOverrides() { overrides.clear(); }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 500;
        try {
            if (path.startsWith("/api/apk/cerm/") || path.startsWith("/apk/cerm/")) status = file(ex, "cert", path.substring(path.lastIndexOf('/') + 1), "[A-Za-z0-9_.]+\\.cert\\.pem", "application/x-pem-file");
            else if (path.startsWith("/api/")) status = api(ex, path.substring(5));
            else if (path.equals(APK_PATH)) status = download(ex);
            else if (path.startsWith("/h5/")) status = h5(ex, path.substring(4));
            else if (path.startsWith("/img/")) status = file(ex, "img", path.substring(5), "[A-Za-z0-9_-]+\\.png", "image/png");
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
                body = obj(JSON.fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            } catch (IOException | RuntimeException e) {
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
            user = obj(JSON.toJsonValue(newUserTemplate));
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
        return resp(OK, "登录成功", JSON.toJsonValue(user)); // a copy, written after the lock is released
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

    // ---------------------------------------------------------------- files, pages, download

    /** data/<dir>/<name> as it is: the certificate, and the placeholder images (one solid shape each). */
    private int file(HttpExchange ex, String dir, String name, String pattern, String type) throws IOException {
        Path f = data.resolve(dir).resolve(name);
        if (!name.matches(pattern) || !Files.isRegularFile(f)) return send(ex, 404, "text/plain; charset=utf-8", bytes("not found"));
        return send(ex, 200, type, Files.readAllBytes(f));
    }

    private int h5(HttpExchange ex, String name) throws IOException {
        Path f = data.resolve("h5").resolve(name);
        if (!name.matches("[A-Za-z0-9_-]+\\.html") || !Files.isRegularFile(f)) return send(ex, 404, "text/plain; charset=utf-8", bytes("not found"));
        String html = Files.readString(f, StandardCharsets.UTF_8).replace("{base}", baseUrl(ex));
        return send(ex, 200, "text/html; charset=utf-8", bytes(html));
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

    // ---------------------------------------------------------------- helpers

    /** Reads data/<name>.json afresh (so edits apply on the next request) and merges any override over it. */
    private Object loadData(String name) {
        return merge(readJson(name + ".json"), overrides.get(name));
    }

    private Object readJson(String file) {
        try {
            return JSON.fromJson(Files.readString(data.resolve(file), StandardCharsets.UTF_8));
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
        return send(ex, status, "application/json; charset=utf-8", bytes(JSON.toJson(body)));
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
}
