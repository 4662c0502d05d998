// Stand-in for the app's backend: the JSON API of api/ApiService, api/CommonApi and core/net/DrivingApi ({code,msg,data}), state in memory, files and reports in an OssStore.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Start with {@code new BackendServer(0, 0)} (free loopback ports) and point the app at it:
 * {@code RetrofitUrlManager.getInstance().setGlobalDomain(server.apiUrl())}, {@code OssConfig.endpoint = server.oss.endpoint()}.
 * A request is routed by the longest tail of its path that names an endpoint ("/app/app/user/login" → "user/login"),
 * so any base path the URL rewrite leaves in front is accepted. The public methods below are for tests.
 */
public final class BackendServer implements AutoCloseable {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Paths answered without a token; every other one needs "Authorization: Bearer <token>" or answers 508. */
    private static final Set<String> OPEN = Set.of("user/sendCode", "user/login", "oauth2/login", "user/publicKey", "config/apiKey",
            "config/coreMotion", "config/sys", "version/check", "question/list", "question/detail", "member/products");

    public final OssStore oss;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final AtomicInteger seq = new AtomicInteger(1000);
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>(), passwords = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, User> users = new HashMap<>();
    private KeyPair rsa;

    /** Server settings and records a test may read or change. */
    public final Map<String, Integer> sysConfig = new HashMap<>(Map.of("SYS_FREE_JOURNEY", 40));
    public final JsonObject coreMotion = GSON.fromJson("{gyroscopeZ:0.05,gyroscopeXY:0.08,time:2000,still:0.003}", JsonObject.class);
    public volatile String apiKey = System.getProperty("backend.apiKey");
    /** The newest app version (UpdateBean fields), or null: no update. */
    public volatile JsonObject latestVersion;
    public final List<JsonObject> questions = new ArrayList<>(), products = new ArrayList<>(), equities = new ArrayList<>();
    /** Mails the report endpoints would have sent, and feedback received. */
    public final List<JsonObject> mails = new ArrayList<>(), suggestions = new ArrayList<>();

    private interface Route {
        Object run(Req r) throws Exception;
    }

    private static final class Req {
        User user;
        String token;
        JsonObject body = new JsonObject();
        Map<String, String> query;
        HttpExchange ex;
        byte[] raw;
    }

    private static final class User {
        final int id;
        final JsonObject info = new JsonObject(), expense = new JsonObject();
        final List<JsonObject> journeys = new ArrayList<>(), addresses = new ArrayList<>(), purposes = new ArrayList<>(),
                messages = new ArrayList<>(), announcements = new ArrayList<>(), orders = new ArrayList<>();
        JsonArray workHours = new JsonArray();
        JsonObject invite;
        String permission, scorePic;
        boolean rewarded;

        User(int id) {
            this.id = id;
        }
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public BackendServer(int apiPort, int ossPort) throws IOException {
        oss = new OssStore(ossPort);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), apiPort), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        products.add(GSON.fromJson("{id:1,orderName:'Monthly member',androidOrderName:'Monthly member',context:'1 month',amount:12.0,monthAmount:12.0}", JsonObject.class));
        products.add(GSON.fromJson("{id:2,orderName:'Yearly member',androidOrderName:'Yearly member',context:'12 months',amount:98.0,monthAmount:8.17}", JsonObject.class));
        accounts();
        drives();
        settings();
        messages();
        billing();
        reports();
        http.start();
    }

    /** The domain to give RetrofitUrlManager.setGlobalDomain. */
    public String apiUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/app/";
    }

    @Override
    public void close() throws IOException {
        http.stop(0);
        oss.close();
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? Integer.parseInt(args[1]) : 8081);
        System.out.println("[backend] API " + s.apiUrl() + "  (RetrofitUrlManager.getInstance().setGlobalDomain)");
        System.out.println("[backend] OSS " + s.oss.endpoint() + "  (OssConfig.endpoint)");
        Thread.currentThread().join();
    }

    // ---- for tests ----

    /** The login code last sent to loginName (also printed on the console). */
    public synchronized String loginCode(String loginName) {
        return codes.get(loginName);
    }

    /** Gives loginName a password for the email/password login (oauth2/login). */
    public synchronized void setPassword(String loginName, String password) {
        passwords.put(loginName, password);
    }

    /** A notice (message/list) of the given type (0 system, 1 notice) for the user. */
    public synchronized void addNotice(String loginName, int type, String title, String text) {
        JsonObject n = new JsonObject();
        n.addProperty("createDate", now());
        n.addProperty("titles", title);
        n.addProperty("introduction", text);
        JsonObject m = new JsonObject();
        m.addProperty("id", seq.incrementAndGet());
        m.addProperty("type", type);
        m.addProperty("readType", 0);
        m.add("inviteNotice", n);
        user(loginName).messages.add(0, m);
    }

    public synchronized void addAnnouncement(String loginName, String title, String content) {
        JsonObject a = new JsonObject();
        a.addProperty("id", seq.incrementAndGet());
        a.addProperty("isRead", 0);
        a.addProperty("title", title);
        a.addProperty("content", content);
        user(loginName).announcements.add(0, a);
    }

    /** A pending company invitation (status 0), announced by a notice. */
    public synchronized void addInvite(String loginName, String companyName, String inviterNickName) {
        User u = user(loginName);
        u.invite = new JsonObject();
        u.invite.addProperty("companyName", companyName);
        u.invite.addProperty("nickName", inviterNickName);
        u.invite.addProperty("status", 0);
        addNotice(loginName, 1, companyName, inviterNickName + " invites you to join " + companyName);
    }

    public synchronized void addQuestion(String description, String answer) {
        JsonObject q = new JsonObject();
        q.addProperty("id", String.valueOf(seq.incrementAndGet()));
        q.addProperty("description", description);
        q.addProperty("answer", answer);
        questions.add(q);
    }

    /** Marks the user a member for the given days and their orders paid: the only way to become paid. */
    public synchronized void markPaid(String loginName, int days) {
        User u = user(loginName);
        u.info.addProperty("vipType", 1);
        u.info.addProperty("vipExpireTime", LocalDateTime.now().plusDays(days).format(TIME));
        u.orders.forEach(o -> o.addProperty("paid", true));
    }

    /** The permission report (user/permission "purview") the user's app sent last, or null. */
    public synchronized String permission(String loginName) {
        return user(loginName).permission;
    }

    public void setLatestVersion(String version, String description, String apkUrl) {
        JsonObject v = new JsonObject();
        v.addProperty("appversion", version);
        v.addProperty("description", description);
        v.addProperty("apkUrl", apkUrl);
        latestVersion = v;
    }

    // ---- HTTP ----

    private void on(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String[] seg = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/+");
            String name = null;
            for (int i = 0; i < seg.length && name == null; i++) {
                String tail = String.join("/", Arrays.copyOfRange(seg, i, seg.length));
                if (routes.containsKey(tail)) name = tail;
            }
            if (name == null) {
                send(ex, 404, "text/plain", ("no endpoint " + ex.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req();
            r.ex = ex;
            r.raw = ex.getRequestBody().readAllBytes();
            r.query = OssStore.query(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") && r.raw.length > 0) {
                JsonElement b = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8));
                if (b.isJsonObject()) r.body = b.getAsJsonObject();
            }
            String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
            r.token = auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            JsonObject env = new JsonObject();
            synchronized (this) {
                try {
                    Integer uid = r.token == null ? null : tokens.get(r.token);
                    r.user = uid == null ? null : users.get(uid);
                    if (r.user == null && !OPEN.contains(name)) throw new Fail(508, "token expired, please log in again");
                    env.addProperty("code", 200);
                    env.addProperty("msg", "success");
                    env.add("data", GSON.toJsonTree(routes.get(name).run(r)));
                } catch (Fail f) {
                    env.addProperty("code", f.code);
                    env.addProperty("msg", f.getMessage());
                } catch (Exception e) {
                    env.addProperty("code", 500);
                    env.addProperty("msg", String.valueOf(e));
                }
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    // ---- accounts ----

    private void accounts() {
        on("user/sendCode", r -> {
            String name = str(r.body, "loginName", "username");
            if (name == null || name.isBlank()) throw new Fail(500, "loginName is empty");
            String code = String.format("%06d", random.nextInt(1_000_000));
            codes.put(name, code);
            System.out.println("[backend] login code for " + name + ": " + code);
            return true;
        });
        on("user/login", r -> {
            String name = str(r.body, "loginName", "username"), code = str(r.body, "code");
            // Only code login: no passwords are kept, so a password login fails.
            if (name == null || code == null || !code.equals(codes.get(name))) throw new Fail(500, "wrong verification code");
            codes.remove(name);
            return session(name);
        });
        on("oauth2/login", r -> {
            String name = str(r.body, "email"), pwd = str(r.body, "pwd");
            // Only accounts a test gave a password (setPassword) can log in this way.
            if (name == null || pwd == null || !pwd.equals(passwords.get(name))) throw new Fail(500, "wrong email or password");
            return session(name);
        });
        on("user/publicKey", r -> {
            if (rsa == null) rsa = KeyPairGenerator.getInstance("RSA").generateKeyPair();
            return Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded());
        });
        on("user/info", r -> {
            JsonObject info = r.user.info.deepCopy();
            String month = LocalDate.now().toString().substring(0, 7);
            info.addProperty("journeyMonthCount", select(r.user, month, month, null).size());
            String vip = str(info, "vipExpireTime");
            if (vip != null && vip.compareTo(now()) < 0) info.addProperty("vipType", 0);
            return info;
        });
        Route update = r -> {
            r.body.entrySet().forEach(e -> {
                if (!e.getKey().isBlank()) r.user.info.add(e.getKey(), e.getValue());
            });
            return true;
        };
        for (String p : List.of("user/update", "user/push", "user/collect", "user/registerAddress")) on(p, update);
        on("user/jpush", r -> {
            r.user.info.addProperty("jpushId", r.query.get("jpushId"));
            return true;
        });
        on("user/automatic", r -> {
            if (r.ex.getRequestMethod().equals("GET")) return r.user.info.get("isAutomatic");
            r.user.info.addProperty("isAutomatic", Integer.parseInt(r.query.get("isAutomatic")));
            return true;
        });
        on("user/logout", r -> tokens.remove(r.token) != null);
        on("user/cancel", r -> {
            users.remove(r.user.id);
            tokens.values().removeIf(id -> id == r.user.id);
            return true;
        });
        on("user/permission", r -> {
            r.user.permission = str(r.body, "purview");
            return true;
        });
    }

    /** A new token for loginName's user (made on first login). */
    private JsonObject session(String name) {
        User u = users.values().stream().filter(x -> name.equals(str(x.info, "loginName"))).findFirst().orElseGet(() -> newUser(name));
        JsonObject m = new JsonObject();
        m.addProperty("accessToken", UUID.randomUUID().toString());
        m.addProperty("refreshToken", UUID.randomUUID().toString());
        m.addProperty("userId", u.id);
        tokens.put(m.get("accessToken").getAsString(), u.id);
        return m;
    }

    private User newUser(String loginName) {
        User u = new User(seq.incrementAndGet());
        JsonObject i = GSON.fromJson("{jpushId:'',journeyPushType:1,isRecordJourney:1,journeyMonthCount:0,vipType:0,isAllowManualRecord:0,"
                + "isAutomatic:0,isCompanyDriver:0,appVersion:'',systemVersion:'',journeyParkConfig:0}", JsonObject.class);
        i.addProperty("id", u.id);
        i.addProperty("loginName", loginName);
        i.addProperty("nickName", loginName);
        i.addProperty("phone", loginName.contains("@") ? "" : loginName);
        i.addProperty("email", loginName.contains("@") ? loginName : "");
        i.addProperty("createDate", now());
        u.info.asMap().putAll(i.asMap());
        u.expense.asMap().putAll(GSON.fromJson("{isToll:0,isParkingFee:0,costRate:0.0,companyUser:false}", JsonObject.class).asMap());
        u.expense.addProperty("id", seq.incrementAndGet());
        // Every account has its week of working hours: Monday to Friday 09:00-18:00, the weekend without.
        String[] days = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        for (int d = 1; d <= 7; d++) {
            JsonObject h = GSON.fromJson(d <= 5 ? "{startTime:'09:00',endTime:'18:00',type:1}" : "{startTime:'',endTime:'',type:0}", JsonObject.class);
            h.addProperty("id", seq.incrementAndGet());
            h.addProperty("userId", u.id);
            h.addProperty("week", d);
            h.addProperty("weekDay", days[d - 1]);
            u.workHours.add(h);
        }
        users.put(u.id, u);
        return u;
    }

    private synchronized User user(String loginName) {
        return users.values().stream().filter(x -> loginName.equals(str(x.info, "loginName"))).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no user " + loginName));
    }

    // ---- drives ----

    private void drives() {
        Route add = r -> {
            JsonObject j = r.body.deepCopy();
            j.addProperty("id", seq.incrementAndGet());
            j.addProperty("userId", r.user.id);
            if (!j.has("type") || j.get("type").isJsonNull()) j.addProperty("type", 0);
            j.addProperty("status", 0);
            j.addProperty("createDate", now());
            edit(j, r.body);
            j.addProperty("duration", minutes(str(j, "startTime"), str(j, "endTime")));
            r.user.journeys.add(j);
            return j.get("id").getAsInt();
        };
        on("journey/submit", r -> add.run(r) != null);
        on("journey/insert", r -> add.run(r) != null);
        on("journey/upload", r -> String.valueOf(add.run(r)));
        on("journey/list", r -> page(r.user, select(r.user, str(r.body, "startTime"), str(r.body, "endTime"), r.body.get("type")), r.body));
        Route monthList = r -> {
            String m = month(r.body);
            return page(r.user, select(r.user, m, m, r.body.get("journeyType")), r.body);
        };
        on("journey/drives", monthList);
        on("journey/home", monthList);
        on("journey/summary", r -> summary(r.user, select(r.user, str(r.body, "startTime"), str(r.body, "endTime"), null)));
        on("journey/monthly", r -> monthly(r.user, r.body));
        on("journey/travel", r -> List.of(travel(str(r.body, "wayUrl"))));
        on("journey/ossPoint", r -> List.of(travel(str(r.body, "wayUrl"))));
        on("journey/queryTravel", r -> travel(str(r.body, "url")));
        on("journey/queryOssPoint", r -> List.of(travel(str(r.body, "url"))));
        on("journey/detail", r -> view(r.user, journey(r.user, Integer.parseInt(r.query.get("id")))));
        // type / purpose / fees / photos / approval status: each id's journey takes the body's fields.
        Route edit = r -> {
            JsonElement ids = first(r.body, "ids", "", "id", "journeyId");
            for (int id : ids(ids != null ? ids : new JsonArray())) edit(journey(r.user, id), r.body);
            if (ids == null && r.query.containsKey("id")) edit(journey(r.user, Integer.parseInt(r.query.get("id"))), r.body);
            return true;
        };
        for (String p : List.of("journey/type", "journey/purpose", "journey/detail/save", "journey/fee", "journey/reApprove", "journey/travel/update")) on(p, edit);
        on("journey/purpose/update", r -> {
            r.body.add("purposeId", r.body.remove("id"));
            return edit.run(r);
        });
        Route delete = r -> {
            JsonElement ids = first(r.body, "journeyList", "ids");
            List<Integer> list = ids != null ? ids(ids) : List.of(Integer.parseInt(r.query.get("id")));
            for (int id : list) r.user.journeys.remove(journey(r.user, id));
            return true;
        };
        for (String p : List.of("journey/delete", "journey/deleteList", "journey/travel/delete")) on(p, delete);
        on("journey/merge", r -> {
            List<JsonObject> parts = new ArrayList<>();
            for (int id : ids(first(r.body, "ids", "journeyList"))) parts.add(journey(r.user, id));
            if (parts.size() < 2) throw new Fail(500, "choose at least two journeys");
            parts.sort(Comparator.comparing(j -> String.valueOf(str(j, "startTime"))));
            JsonObject m = parts.get(0).deepCopy(), last = parts.get(parts.size() - 1);
            for (String k : List.of("endTime", "endPoint", "endLocation")) m.add(k, last.get(k));
            for (String k : List.of("distance", "toll", "parkingFee")) m.addProperty(k, parts.stream().mapToDouble(j -> num(j, k)).sum());
            m.addProperty("id", seq.incrementAndGet());
            m.addProperty("mergeType", 2);
            m.addProperty("wayUrl", parts.stream().map(j -> str(j, "wayUrl")).filter(w -> w != null && !w.isBlank()).collect(Collectors.joining(",")));
            m.addProperty("duration", minutes(str(m, "startTime"), str(m, "endTime")));
            m.add("parts", GSON.toJsonTree(parts));
            r.user.journeys.removeAll(parts);
            r.user.journeys.add(m);
            return true;
        });
        on("journey/split", r -> {
            JsonObject m = journey(r.user, Integer.parseInt(r.query.get("id")));
            if (!m.has("parts")) throw new Fail(500, "this journey was not merged");
            r.user.journeys.remove(m);
            m.getAsJsonArray("parts").forEach(p -> r.user.journeys.add(p.getAsJsonObject()));
            return true;
        });
        on("journey/kml", r -> {
            JsonObject j = journey(r.user, Integer.parseInt(r.query.get("id")));
            StringBuilder kml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<kml xmlns=\"http://www.opengis.net/kml/2.2\"><Document><Placemark><LineString><coordinates>");
            travel(str(j, "wayUrl")).getAsJsonArray("records").forEach(p -> kml.append(num(p.getAsJsonObject(), "y")).append(',')
                    .append(num(p.getAsJsonObject(), "x")).append(' '));
            kml.append("</coordinates></LineString></Placemark></Document></kml>");
            return oss.put("files", "kml/" + j.get("id") + ".kml", kml.toString().getBytes(StandardCharsets.UTF_8), "application/vnd.google-earth.kml+xml");
        });
    }

    /** Copies the editable fields of a body into a journey (both spellings the app sends are accepted). */
    private void edit(JsonObject j, JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getValue().isJsonNull()) continue;
            switch (e.getKey()) {
                case "type", "purposeId", "status", "toll", "imgUrl", "addressImages" -> j.add(e.getKey(), e.getValue());
                case "parkingFee", "parkingfee" -> j.add("parkingFee", e.getValue());
                case "feeRemark", "feeremark" -> j.add("feeRemark", e.getValue());
                case "imgUrls" -> j.addProperty("imgUrl", e.getValue().isJsonArray()
                        ? String.join(",", GSON.fromJson(e.getValue(), String[].class)) : e.getValue().getAsString());
                default -> {
                }
            }
        }
        if (body.has("purposeId") && j.has("userId")) {
            users.get(j.get("userId").getAsInt()).purposes.stream().filter(p -> p.get("id").equals(body.get("purposeId")))
                    .findFirst().ifPresent(p -> j.add("purposeName", p.get("context")));
        }
    }

    private JsonObject journey(User u, int id) {
        return u.journeys.stream().filter(j -> j.get("id").getAsInt() == id).findFirst().orElseThrow(() -> new Fail(500, "no journey " + id));
    }

    /** A journey as the beans read it: both field spellings, image list, cost. */
    private JsonObject view(User u, JsonObject j) {
        JsonObject v = j.deepCopy();
        v.remove("parts");
        v.add("parkingfee", j.get("parkingFee"));
        v.add("feeremark", j.get("feeRemark"));
        String img = str(j, "imgUrl");
        v.add("imgUrls", GSON.toJsonTree(img == null || img.isBlank() ? List.of() : List.of(img.split(","))));
        v.addProperty("journeyCost", cost(u, j));
        return v;
    }

    private double cost(User u, JsonObject j) {
        return num(j, "distance") * num(u.expense, "costRate") + (num(u.expense, "isToll") == 1 ? num(j, "toll") : 0)
                + (num(u.expense, "isParkingFee") == 1 ? num(j, "parkingFee") : 0);
    }

    /** The user's journeys starting within [from, to] (text, "yyyy-MM[-dd[ HH:mm:ss]]", compared on the bound's length) of the types (null: all). */
    private List<JsonObject> select(User u, String from, String to, JsonElement types) {
        Set<Integer> t = types == null || types.isJsonNull() || types.isJsonPrimitive() && types.getAsString().isBlank() ? null : new LinkedHashSet<>(ids(types));
        return u.journeys.stream().filter(j -> {
            String s = String.valueOf(str(j, "startTime"));
            return (from == null || from.isBlank() || s.compareTo(from) >= 0)
                    && (to == null || to.isBlank() || s.substring(0, Math.min(s.length(), to.length())).compareTo(to) <= 0)
                    && (t == null || t.contains(j.get("type").getAsInt()));
        }).sorted(Comparator.comparing((JsonObject j) -> String.valueOf(str(j, "startTime"))).reversed()).collect(Collectors.toList());
    }

    /** RouteModel: one page (1-based) of the journeys. */
    private JsonObject page(User u, List<JsonObject> all, JsonObject body) {
        int page = Math.max(1, (int) num(body, "page")), size = body.has("pageSize") ? Math.max(1, (int) num(body, "pageSize")) : 10;
        JsonObject p = new JsonObject();
        p.addProperty("current", page);
        p.addProperty("hitCount", false);
        p.addProperty("pages", (all.size() + size - 1) / size);
        p.add("records", GSON.toJsonTree(all.stream().skip((long) (page - 1) * size).limit(size).map(j -> view(u, j)).collect(Collectors.toList())));
        p.addProperty("searchCount", true);
        p.addProperty("size", size);
        p.addProperty("total", all.size());
        return p;
    }

    /** AllMonthDrivesBean: type 1 reimbursed, 2/3 not reimbursed, others unclassified. */
    private JsonObject summary(User u, List<JsonObject> js) {
        String[] cat = {"unCat", "reim", "nonReim"};
        double[][] sums = new double[3][5];
        for (JsonObject j : js) {
            int type = j.get("type").getAsInt(), c = type == 1 ? 1 : type == 2 || type == 3 ? 2 : 0;
            double[] s = sums[c];
            s[0]++;
            s[1] += num(j, "distance");
            s[2] += num(j, "toll");
            s[3] += num(j, "parkingFee");
            s[4] += cost(u, j);
        }
        JsonObject o = new JsonObject();
        for (int c = 0; c < 3; c++) {
            o.addProperty(cat[c] + "Count", (int) sums[c][0]);
            o.addProperty(cat[c] + "Distance", sums[c][1]);
            o.addProperty(cat[c] + "Toll", sums[c][2]);
            o.addProperty(cat[c] + "ParkingFee", sums[c][3]);
            o.addProperty(cat[c] + "Cost", sums[c][4]);
        }
        o.addProperty("totalCount", js.size());
        o.addProperty("limitCount", sysConfig.get("SYS_FREE_JOURNEY"));
        return o;
    }

    /** net.bean.AllMonthDrivesBean: one record per month of the year (or the one month asked) with drives. */
    private JsonObject monthly(User u, JsonObject body) {
        int year = (int) num(body, "year");
        JsonArray records = new JsonArray();
        for (int month = 1; month <= 12; month++) {
            if (body.has("month") && !body.get("month").isJsonNull() && (int) num(body, "month") != month) continue;
            String m = String.format("%04d-%02d", year, month);
            List<JsonObject> js = select(u, m, m, null);
            if (js.isEmpty() && !body.has("month")) continue;
            JsonObject o = new JsonObject();
            o.addProperty("year", year);
            o.addProperty("month", month);
            String[] names = {"other", "business", "privated", "passager"};
            for (int t = 0; t < 4; t++) {
                int type = t;
                List<JsonObject> of = js.stream().filter(j -> j.get("type").getAsInt() == type || type == 0 && j.get("type").getAsInt() > 3).collect(Collectors.toList());
                o.addProperty(names[t] + "Count", of.size());
                o.addProperty(names[t] + "Distance", of.stream().mapToDouble(j -> num(j, "distance")).sum());
            }
            o.addProperty("totalCount", js.size());
            o.addProperty("totalDistance", js.stream().mapToDouble(j -> num(j, "distance")).sum());
            o.addProperty("cost", js.stream().filter(j -> j.get("type").getAsInt() == 1).mapToDouble(j -> cost(u, j)).sum());
            o.addProperty("privateCost", js.stream().filter(j -> j.get("type").getAsInt() == 2).mapToDouble(j -> cost(u, j)).sum());
            o.addProperty("unCost", js.stream().filter(j -> j.get("type").getAsInt() == 0).mapToDouble(j -> cost(u, j)).sum());
            o.addProperty("limitCount", sysConfig.get("SYS_FREE_JOURNEY"));
            records.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("records", records);
        return o;
    }

    /**
     * TravelPoint {records: [{x: latitude, y: longitude, speed}]} read from the track file(s) at wayUrl (comma-separated
     * for merged drives) in the OSS store. The recording core's track file: rows joined by "," or line breaks, each row
     * "lat|lng|time|speed(km/h)|bearing|...".
     */
    private JsonObject travel(String wayUrls) {
        if (wayUrls == null || wayUrls.isBlank()) throw new Fail(500, "no track file");
        JsonArray points = new JsonArray();
        for (String url : wayUrls.split(",")) {
            byte[] data = oss.read(url);
            if (data == null) throw new Fail(500, "track file not found: " + url);
            for (String row : new String(data, StandardCharsets.UTF_8).split("[,\r\n]")) {
                String[] f = row.trim().replace("\uFEFF", "").split("\\|");
                if (f.length < 4) continue;
                try {
                    JsonObject p = new JsonObject();
                    p.addProperty("x", Double.parseDouble(f[0]));
                    p.addProperty("y", Double.parseDouble(f[1]));
                    p.addProperty("speed", Float.parseFloat(f[3]));
                    points.add(p);
                } catch (NumberFormatException e) {
                    // not a point row
                }
            }
        }
        JsonObject t = new JsonObject();
        t.add("records", points);
        return t;
    }

    // ---- places, purposes, hours, rates, config, files ----

    private void settings() {
        on("address/list", r -> r.user.addresses.stream().filter(a -> !r.body.has("type") || a.get("type").equals(r.body.get("type"))).collect(Collectors.toList()));
        on("address/add", r -> {
            JsonObject a = r.body.deepCopy();
            a.addProperty("id", seq.incrementAndGet());
            return r.user.addresses.add(a);
        });
        on("address/update", r -> {
            JsonObject a = byId(r.user.addresses, (int) num(r.body, "id"));
            a.asMap().putAll(r.body.asMap());
            return true;
        });
        on("address/delete", r -> r.user.addresses.remove(byId(r.user.addresses, Integer.parseInt(r.query.get("id")))));
        on("purpose/list", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", r.user.id);
            o.add("reimList", GSON.toJsonTree(r.user.purposes.stream().filter(p -> num(p, "type") == 1).collect(Collectors.toList())));
            o.add("nonReimList", GSON.toJsonTree(r.user.purposes.stream().filter(p -> num(p, "type") != 1).collect(Collectors.toList())));
            return o;
        });
        on("purpose/add", r -> {
            JsonObject p = new JsonObject();
            p.addProperty("id", seq.incrementAndGet());
            p.add("context", r.body.get("context"));
            p.add("type", r.body.get("type"));
            p.addProperty("isCustom", 1);
            p.addProperty("userId", String.valueOf(r.user.id));
            return r.user.purposes.add(p);
        });
        on("purpose/delete", r -> r.user.purposes.remove(byId(r.user.purposes, Integer.parseInt(r.query.get("id")))));
        on("workHour/list", r -> r.user.workHours);
        on("workHour/save", r -> {
            JsonArray hours = JsonParser.parseString(str(r.body, "search")).getAsJsonArray();
            hours.forEach(h -> {
                JsonObject o = h.getAsJsonObject();
                if (!o.has("id") || o.get("id").isJsonNull()) o.addProperty("id", seq.incrementAndGet());
                o.addProperty("userId", r.user.id);
            });
            r.user.workHours = hours;
            return true;
        });
        on("expense/info", r -> r.user.expense);
        Route rate = r -> {
            for (String k : List.of("isToll", "isParkingFee", "costRate")) if (r.body.has(k)) r.user.expense.add(k, r.body.get(k));
            return true;
        };
        on("expense/save", rate);
        on("expense/update", rate);
        on("config/apiKey", r -> apiKey);
        on("config/coreMotion", r -> coreMotion);
        on("config/sys", r -> {
            Integer v = sysConfig.get(r.query.get("configKey"));
            if (v == null) throw new Fail(500, "no config " + r.query.get("configKey"));
            JsonObject o = new JsonObject();
            o.addProperty("configValue", v);
            return o;
        });
        on("version/check", r -> {
            JsonObject latest = latestVersion, o = new JsonObject();
            String have = String.valueOf(str(r.body, "appversion"));
            boolean newer = latest != null && compareVersions(str(latest, "appversion"), have) > 0;
            if (newer) o = latest.deepCopy();
            else o.addProperty("appversion", have);
            o.addProperty("isupdate", newer ? 1 : 0);
            return o;
        });
        on("question/list", r -> {
            JsonObject o = new JsonObject();
            o.add("records", GSON.toJsonTree(questions));
            return o;
        });
        on("question/detail", r -> str(questions.stream().filter(q -> q.get("id").getAsString().equals(r.query.get("id")))
                .findFirst().orElseThrow(() -> new Fail(500, "no question")), "answer"));
        on("file/upload", r -> files(r, r.query.getOrDefault("subpath", "")).get(0));
        on("file/uploads", r -> files(r, r.query.getOrDefault("subpath", "")));
        on("suggestion/add", r -> {
            JsonObject s = new JsonObject();
            s.addProperty("userId", r.user.id);
            s.addProperty("context", r.query.get("context"));
            s.addProperty("phone", r.query.get("phone"));
            s.add("files", GSON.toJsonTree(files(r, "suggestion/")));
            return suggestions.add(s);
        });
    }

    /** Stores the multipart parts of the request in the OSS store (bucket "files") and returns their URLs. */
    private List<String> files(Req r, String subpath) {
        String type = r.ex.getRequestHeaders().getFirst("Content-Type");
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(type));
        if (!b.find()) throw new Fail(500, "not a multipart request");
        List<String> urls = new ArrayList<>();
        for (String part : new String(r.raw, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
            String name = f.find() ? new String(f.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : "part";
            String data = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            urls.add(oss.put("files", subpath + UUID.randomUUID() + "-" + name.replaceAll("[^\\w.-]", "_"),
                    data.getBytes(StandardCharsets.ISO_8859_1), "application/octet-stream"));
        }
        if (urls.isEmpty()) throw new Fail(500, "no file");
        return urls;
    }

    // ---- messages and company ----

    private void messages() {
        Route invite = r -> r.user.invite;
        on("company/invite", invite);
        on("company/join", r -> answerInvite(r.user, 1));
        on("company/refuse", r -> answerInvite(r.user, 2));
        on("announcement/list", r -> {
            int page = Math.max(1, (int) num(r.body, "page")), size = r.body.has("pageSize") ? Math.max(1, (int) num(r.body, "pageSize")) : 10;
            JsonObject o = new JsonObject();
            o.addProperty("pages", (r.user.announcements.size() + size - 1) / size);
            o.add("records", GSON.toJsonTree(r.user.announcements.stream().skip((long) (page - 1) * size).limit(size).collect(Collectors.toList())));
            o.addProperty("total", r.user.announcements.size());
            return o;
        });
        on("announcement/read", r -> {
            List<Integer> ids = r.body.has("affiche_ids") ? ids(r.body.get("affiche_ids")) : List.of(Integer.parseInt(r.query.get("id")));
            for (int id : ids) byId(r.user.announcements, id).addProperty("isRead", 1);
            return true;
        });
        on("announcement/readAll", r -> {
            r.user.announcements.forEach(a -> a.addProperty("isRead", 1));
            return true;
        });
        on("message/list", r -> {
            List<JsonObject> ms = r.user.messages.stream().filter(m -> !r.body.has("type") || r.body.get("type").isJsonNull()
                    || m.get("type").equals(r.body.get("type"))).collect(Collectors.toList());
            int page = Math.max(1, (int) num(r.body, "page")), size = r.body.has("pageSize") ? Math.max(1, (int) num(r.body, "pageSize")) : 10;
            JsonObject p = new JsonObject(), o = new JsonObject();
            p.add("records", GSON.toJsonTree(ms.stream().skip((long) (page - 1) * size).limit(size).collect(Collectors.toList())));
            p.addProperty("size", size);
            p.addProperty("total", ms.size());
            if (r.user.invite != null && num(r.user.invite, "status") == 0) {
                r.user.messages.stream().filter(m -> num(m, "type") == 1 && str(m.getAsJsonObject("inviteNotice"), "titles")
                        .equals(str(r.user.invite, "companyName"))).findFirst().ifPresent(m -> o.add("inviteNotice", m.get("inviteNotice")));
            }
            o.add("page", p);
            return o;
        });
    }

    private boolean answerInvite(User u, int status) {
        if (u.invite == null || num(u.invite, "status") != 0) throw new Fail(500, "no pending invitation");
        u.invite.addProperty("status", status);
        if (status == 1) {
            u.info.add("companyName", u.invite.get("companyName"));
            u.info.addProperty("isCompanyDriver", 1);
            u.expense.addProperty("companyUser", true);
        }
        return true;
    }

    // ---- billing (orders stay unpaid unless a test calls markPaid) ----

    private void billing() {
        on("member/products", r -> {
            JsonObject o = new JsonObject();
            o.add("memberRoleDictList", GSON.toJsonTree(equities));
            o.add("records", GSON.toJsonTree(products));
            return o;
        });
        on("pay/order", r -> {
            JsonObject product = byId(products, (int) num(r.body, "memberId")), o = new JsonObject();
            o.addProperty("orderNo", "SO" + System.currentTimeMillis() + seq.incrementAndGet());
            o.addProperty("sign", "out_trade_no=" + o.get("orderNo").getAsString() + "&total_amount=" + product.get("amount")
                    + "&subject=" + str(product, "orderName") + "&pay_type=" + str(r.body, "type"));
            o.add("memberId", r.body.get("memberId"));
            o.addProperty("paid", false);
            r.user.orders.add(o);
            return o;
        });
        on("pay/status", r -> r.user.orders.stream().filter(o -> o.get("orderNo").getAsString().equals(str(r.body, "orderNo")))
                .findFirst().orElseThrow(() -> new Fail(500, "no order")).get("paid").getAsBoolean());
        on("pay/buyVip", r -> false);
        on("activity/info", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("hasQualification", r.user.scorePic != null ? 1 : 0);
            o.addProperty("isReceive", r.user.rewarded ? 1 : 0);
            return o;
        });
        on("activity/scorePic", r -> {
            r.user.scorePic = str(r.body, "imgUrl");
            return true;
        });
        on("activity/reward", r -> {
            if (r.user.scorePic == null || r.user.rewarded) throw new Fail(500, "no reward to receive");
            return r.user.rewarded = true;
        });
    }

    // ---- reports ----

    private void reports() {
        on("report/create", r -> report(r.user, str(r.body, "startTime"), str(r.body, "endTime"), r.body.get("type")));
        on("report/email", r -> mail(r.user, r.body, report(r.user, str(r.body, "startTime"), str(r.body, "endTime"), r.body.get("type"))));
        on("report/monthly/email", r -> {
            String m = month(r.body);
            return mail(r.user, r.body, report(r.user, m, m, r.body.get("type")));
        });
    }

    /** ReportInfo {pdfUrl, totalDistance}: a PDF of the user's drives in the range and of the type, stored in bucket "reports". */
    private JsonObject report(User u, String from, String to, JsonElement type) throws IOException {
        List<JsonObject> js = select(u, from, to, type);
        js.sort(Comparator.comparing(j -> String.valueOf(str(j, "startTime"))));
        double total = js.stream().mapToDouble(j -> num(j, "distance")).sum();
        List<String> lines = new ArrayList<>(List.of("Mileage report " + (from == null ? "" : from) + " - " + (to == null ? "" : to)
                        + (type == null || type.isJsonNull() ? "" : "  type " + type.getAsString()),
                "Driver: " + str(u.info, "nickName") + " (" + str(u.info, "loginName") + ")", "",
                "Start                End                  km      Type  Toll    Parking  Cost     Route"));
        for (JsonObject j : js) {
            lines.add(String.format("%-20s %-20s %-7.1f %-5d %-7.2f %-8.2f %-8.2f %s -> %s", str(j, "startTime"), str(j, "endTime"),
                    num(j, "distance"), j.get("type").getAsInt(), num(j, "toll"), num(j, "parkingFee"), cost(u, j),
                    str(j, "startingPoint"), str(j, "endPoint")) + (str(j, "purposeName") == null ? "" : "  " + str(j, "purposeName")));
        }
        lines.add("");
        lines.add(String.format("Drives: %d   Distance: %.1f km   Cost: %.2f", js.size(), total, js.stream().mapToDouble(j -> cost(u, j)).sum()));
        JsonObject o = new JsonObject();
        o.addProperty("pdfUrl", oss.put("reports", u.id + "/" + UUID.randomUUID() + ".pdf", pdf(lines), "application/pdf"));
        o.addProperty("totalDistance", total);
        return o;
    }

    private boolean mail(User u, JsonObject body, JsonObject report) {
        String to = str(body, "email");
        if (to == null || to.isBlank()) to = str(u.info, "email");
        if (to == null || to.isBlank()) throw new Fail(500, "no e-mail address");
        JsonObject m = new JsonObject();
        m.addProperty("to", to);
        m.addProperty("subject", "Mileage report");
        m.add("pdfUrl", report.get("pdfUrl"));
        m.addProperty("sentAt", now());
        return mails.add(m);
    }

    /** Lines on A4 pages in Helvetica (characters it can't show become '?'). */
    private static byte[] pdf(List<String> lines) throws IOException {
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
            for (int i = 0; i < lines.size(); i += 50) {
                PDPage page = new PDPage(PDRectangle.A4);
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.beginText();
                    cs.setFont(font, 8);
                    cs.setLeading(14);
                    cs.newLineAtOffset(30, 800);
                    for (String l : lines.subList(i, Math.min(i + 50, lines.size()))) {
                        cs.showText(l.replaceAll("[^\\x20-\\x7E]", "?"));
                        cs.newLine();
                    }
                    cs.endText();
                }
            }
            doc.save(out);
            return out.toByteArray();
        }
    }

    // ---- JSON helpers ----

    private static JsonElement first(JsonObject o, String... keys) {
        for (String k : keys) if (o.has(k) && !o.get(k).isJsonNull()) return o.get(k);
        return null;
    }

    private static String str(JsonObject o, String... keys) {
        JsonElement e = first(o, keys);
        return e == null ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double num(JsonObject o, String key) {
        try {
            JsonElement e = first(o, key);
            return e == null || e.getAsString().isBlank() ? 0 : e.getAsDouble();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Ids given as a number, "1,2" text or an array. */
    private static List<Integer> ids(JsonElement e) {
        List<Integer> ids = new ArrayList<>();
        if (e.isJsonArray()) e.getAsJsonArray().forEach(x -> ids.addAll(ids(x)));
        else if (e.isJsonPrimitive()) for (String s : e.getAsString().split(",")) if (!s.isBlank()) ids.add((int) Double.parseDouble(s.trim()));
        return ids;
    }

    private static JsonObject byId(List<JsonObject> list, int id) {
        return list.stream().filter(o -> (int) num(o, "id") == id).findFirst().orElseThrow(() -> new Fail(500, "no item " + id));
    }

    private static String month(JsonObject body) {
        int year = (int) num(body, "year"), month = (int) num(body, "month");
        return month > 0 ? String.format("%04d-%02d", year, month) : String.format("%04d", year);
    }

    private static double minutes(String start, String end) {
        try {
            return Duration.between(LocalDateTime.parse(start, TIME), LocalDateTime.parse(end, TIME)).toSeconds() / 60.0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
