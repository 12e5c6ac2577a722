/*
 * WallServer: a STAND-IN for the wallpaper app's backend. The real backend can't be had, so this small HTTP
 * server does the same job for tests and local runs. It is the project's own code, not the real server.
 *
 * - Runs on the JDK's com.sun.net.httpserver.HttpServer, bound to 127.0.0.1 on the port it is given
 *   (0 = any free port; getPort() tells which), with its own executor of daemon threads.
 * - Wire format (fixed by the app's RemoteRequester): POST http://127.0.0.1:<port>/<endpoint> with an
 *   application/x-www-form-urlencoded UTF-8 body: the request params plus `device` (a device description)
 *   and `others` (the client's session value, may be ""). The reply is always HTTP 200 with one JSON object
 *   whose `Success` is "true" or "false"; a refused request carries `keep_msg` saying why.
 * - Endpoints: man_scrn, new_user, welcome, lmt_tsk, today, recharge_list, notification_list,
 *   team_list and recharge_request.
 *   Every signature the app sends is checked.
 * - State is kept in memory (guarded by one lock) and seeded from settings.json and users.json, which sit next
 *   to this file and are loaded as class-path resources. Nothing is written back to disk.
 */
package stubserver;

import com.scottyab.aescrypt.AESCrypt;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class WallServer {

    // Fixed salts of the app's request signatures (see the callers named in each handler).
    static final String MAN_SCRN_SECRET = "5I6IXYRHNMgEQUthFbvN";

    private final int requestedPort;
    private final Object lock = new Object();

    /** man_scrn settings (ad ids, telegram, keep_data, keep_tsk, limits) as loaded from settings.json. */
    private final JSONObject settings;
    private volatile String version;
    private final int viewLimit;
    private final int clickLimit;
    private final int installLimit;

    // Guarded by lock.
    private final Map<String, User> usersById = new LinkedHashMap<String, User>();
    private final Map<String, User> usersByPhone = new HashMap<String, User>();
    private int nextId = 1;

    private HttpServer server;
    private ExecutorService executor;

    public WallServer(int port) {
        this.requestedPort = port;
        try {
            settings = new JSONObject(readResource("settings.json"));
            version = settings.getString("version");
            viewLimit = Integer.parseInt(settings.getString("keep_v_limit"));
            clickLimit = Integer.parseInt(settings.getString("keep_c_limit"));
            installLimit = Integer.parseInt(settings.getString("keep_i_limit"));
            JSONArray seed = new JSONObject(readResource("users.json")).getJSONArray("users");
            synchronized (lock) {
                for (int i = 0; i < seed.length(); i++) {
                    addUser(User.fromJson(seed.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException("stubserver data files are not valid: " + e.getMessage(), e);
        }
    }

    // ------------------------------------------------------------------ lifecycle

    /** Binds 127.0.0.1:port and starts serving. Throws UncheckedIOException if the port can't be bound. */
    public synchronized void start() {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
            ExecutorService ex = Executors.newFixedThreadPool(4, new ThreadFactory() {
                private final AtomicInteger n = new AtomicInteger();

                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "wallserver-" + n.incrementAndGet());
                    t.setDaemon(true);
                    return t;
                }
            });
            s.setExecutor(ex);
            s.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    serve(exchange);
                }
            });
            s.start();
            server = s;
            executor = ex;
        } catch (IOException e) {
            throw new UncheckedIOException("WallServer could not bind 127.0.0.1:" + requestedPort, e);
        }
    }

    /** Stops serving and ends the executor's threads. The in-memory state stays readable. */
    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            try {
                executor.awaitTermination(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            server = null;
            executor = null;
        }
    }

    // ------------------------------------------------------------------ accessors for tests

    /** The bound port once started (useful when constructed with port 0), else the port given. */
    public synchronized int getPort() {
        return server != null ? server.getAddress().getPort() : requestedPort;
    }

    /** The `version` man_scrn answers (initially settings.json's, the app's versionName). */
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * A snapshot of the user with this phone number, or null. Fields (all strings unless noted): id, name, phone,
     * password, ref_code, referred_by, model, device, v_success, c_success, i_success, i_fail, history (array of
     * {keep_n, keep_m, keep_c, keep_a, keep_d, keep_s}), notifications (array of {keep_nt, keep_d}),
     * installs (array of {package, size_mb, done}).
     */
    public JSONObject findUserByPhone(String phone) {
        synchronized (lock) {
            User u = usersByPhone.get(phone);
            try {
                return u == null ? null : u.toJson();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** md5 as the app's PrefsStore.md5: lower-case hex of the UTF-8 bytes, 32 characters, zero-padded. */
    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : d) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange exchange) throws IOException {
        JSONObject reply;
        int status = 200;
        try {
            String path = exchange.getRequestURI().getPath();
            String endpoint = path.replaceAll("^/+", "").replaceAll("/+$", "");
            if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                reply = refuse("Only POST is accepted");
            } else {
                Map<String, String> p = parseForm(readAll(exchange.getRequestBody()));
                reply = dispatch(endpoint, p);
            }
        } catch (Exception e) {
            status = 500;
            reply = refuseQuietly("Server error: " + e);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        try {
            out.write(body);
        } finally {
            out.close();
        }
    }

    private JSONObject dispatch(String endpoint, Map<String, String> p) throws JSONException {
        if ("man_scrn".equals(endpoint)) return manScrn(p);
        if ("new_user".equals(endpoint)) return newUser(p);
        if ("welcome".equals(endpoint)) return welcome(p);
        if ("lmt_tsk".equals(endpoint)) return limits(p);
        if ("today".equals(endpoint)) return today(p);
        if ("recharge_list".equals(endpoint)) return rechargeList(p);
        if ("notification_list".equals(endpoint)) return notificationList(p);
        if ("team_list".equals(endpoint)) return teamList(p);
        if ("recharge_request".equals(endpoint)) return rechargeRequest(p);
        return refuse("Unknown endpoint: " + endpoint);
    }

    // ------------------------------------------------------------------ endpoints

    /** Splash: same = md5("5I6IXYRHNMgEQUthFbvN"). Answers the app settings. */
    private JSONObject manScrn(Map<String, String> p) throws JSONException {
        if (!md5(MAN_SCRN_SECRET).equals(param(p, "same"))) {
            // version is sent even when refused: Splash compares it before it toasts keep_msg.
            return refuse("Invalid request signature").put("version", version);
        }
        JSONObject r = ok();
        String[] keys = {"keep_app_id", "keep_fb_bnr_id", "keep_fb_inr_id", "keep_fb_ntv_id", "keep_fb_vdo_id",
                "keep_ad_dsply", "hide_telegram", "telegram", "keep_v_limit", "keep_c_limit", "keep_i_limit"};
        for (String k : keys) {
            r.put(k, settings.getString(k));
        }
        r.put("version", version);
        r.put("keep_data", new JSONArray(settings.getJSONArray("keep_data").toString()));
        r.put("keep_tsk", taskList());
        return r;
    }

    /** Register: mobile = 2 chars + md5("2025"+txtnumber+"1ZrML"+txtname) + 2 chars. */
    private JSONObject newUser(Map<String, String> p) throws JSONException {
        String name = param(p, "txtname");
        String phone = param(p, "txtnumber");
        String pass = param(p, "txtpass");
        String refFrom = param(p, "ref_number_from");
        if (!signatureAt(param(p, "mobile"), 2, 2, "2025" + phone + "1ZrML" + name)) {
            return refuse("Invalid request signature");
        }
        if (name.isEmpty() || phone.isEmpty() || pass.isEmpty()) {
            return refuse("Name, number and password are required");
        }
        if (refFrom.isEmpty()) {
            return refuse("A referral code is required");
        }
        synchronized (lock) {
            if (usersByPhone.containsKey(phone)) {
                return refuse("This number is already registered");
            }
            User u = new User();
            u.id = String.valueOf(nextId);
            u.name = name;
            u.phone = phone;
            u.password = pass;
            u.refCode = newRefCode(name, u.id);
            u.referredBy = refFrom;
            u.model = param(p, "modelno");
            u.device = param(p, "unique");
            addUser(u);
        }
        return ok().put("keep_msg", "Registration successful. Please log in.");
    }

    /** Login: mobile = 2 chars + md5("V7HT"+usercontact+"g0q0BQd"+imei) + 3 chars. */
    private JSONObject welcome(Map<String, String> p) throws JSONException {
        String phone = param(p, "usercontact");
        String pass = param(p, "userpassword");
        String imei = param(p, "imei");
        if (!signatureAt(param(p, "mobile"), 2, 3, "V7HT" + phone + "g0q0BQd" + imei)) {
            return refuse("Invalid request signature");
        }
        String id, name, refCode;
        synchronized (lock) {
            User u = usersByPhone.get(phone);
            if (u == null) {
                return refuse("No account with this number");
            }
            if (!u.password.equals(pass)) {
                return refuse("Wrong password");
            }
            id = u.id;
            name = u.name;
            refCode = u.refCode;
        }
        String token;
        try {
            token = AESCrypt.encrypt(param(p, "others"), id);
        } catch (GeneralSecurityException e) {
            return refuse("Could not open a session: " + e.getMessage());
        }
        return ok().put("keep_msg", "Welcome " + name)
                .put("keep_u", token)
                .put("keep_n", name)
                .put("keep_r_cd", refCode)
                .put("keep_tsk", taskList());
    }

    /** HomePage: user_id -> the task limits and the user's counters. */
    private JSONObject limits(Map<String, String> p) throws JSONException {
        synchronized (lock) {
            User u = usersById.get(param(p, "user_id"));
            if (u == null) {
                return refuse("Unknown user");
            }
            return ok().put("keep_v_limit", String.valueOf(viewLimit))
                    .put("keep_v_success", String.valueOf(u.vSuccess))
                    .put("keep_c_limit", String.valueOf(clickLimit))
                    .put("keep_c_success", String.valueOf(u.cSuccess))
                    .put("keep_i_limit", String.valueOf(installLimit))
                    .put("keep_i_success", String.valueOf(u.iSuccess))
                    .put("keep_i_fail", String.valueOf(u.iFail));
        }
    }

    /**
     * Keep screens' task report. dDbWT9o = user id; YHm = md5(InstallReceiver.prefix+id+"6QM"+name+"ZX5b");
     * r7bkjHzq "0" view / "2" click / "1" install; tishJu "1" done / "0" failed; 3yrL package; A2Q3JLVy size MB.
     */
    private JSONObject today(Map<String, String> p) throws JSONException {
        String userId = param(p, "dDbWT9o");
        String kind = param(p, "r7bkjHzq");
        String done = param(p, "tishJu");
        String pkg = param(p, "3yrL");
        String size = param(p, "A2Q3JLVy");
        String prefix = app.shared.core.device.InstallReceiver.prefix;
        synchronized (lock) {
            User u = usersById.get(userId);
            if (u == null) {
                return refuse("Unknown user");
            }
            if (!md5(prefix + u.id + "6QM" + u.name + "ZX5b").equals(param(p, "YHm"))) {
                return refuse("Invalid request signature");
            }
            if (!"1".equals(done) && !"0".equals(done)) {
                return refuse("Unknown task result: " + done).put("keep_t_cnt", String.valueOf(u.vSuccess));
            }
            String doneMsg;
            if ("0".equals(kind)) {
                if (!"1".equals(done)) {
                    return refuse("The ad was not shown, so the view is not counted")
                            .put("keep_t_cnt", String.valueOf(u.vSuccess));
                }
                if (u.vSuccess >= viewLimit) {
                    return refuse("View limit reached (" + viewLimit + ")").put("keep_t_cnt", String.valueOf(u.vSuccess));
                }
                u.vSuccess++;
                doneMsg = "View task done";
            } else if ("2".equals(kind)) {
                if (!"1".equals(done)) {
                    return refuse("The ad was not shown, so the click is not counted")
                            .put("keep_t_cnt", String.valueOf(u.vSuccess));
                }
                if (u.cSuccess >= clickLimit) {
                    return refuse("Click limit reached (" + clickLimit + ")").put("keep_t_cnt", String.valueOf(u.vSuccess));
                }
                u.cSuccess++;
                doneMsg = "Click task done";
            } else if ("1".equals(kind)) {
                if (u.iSuccess + u.iFail >= installLimit) {
                    return refuse("Install limit reached (" + installLimit + ")")
                            .put("keep_t_cnt", String.valueOf(u.vSuccess));
                }
                if ("1".equals(done)) {
                    if (pkg.isEmpty()) {
                        return refuse("No installed package was reported").put("keep_t_cnt", String.valueOf(u.vSuccess));
                    }
                    u.iSuccess++;
                    doneMsg = "Install task done";
                } else {
                    u.iFail++;
                    doneMsg = "Install not confirmed, recorded as failed";
                }
                JSONObject rec = new JSONObject();
                rec.put("package", pkg);
                rec.put("size_mb", size);
                rec.put("done", done);
                u.installs.put(rec);
            } else {
                return refuse("Unknown task kind: " + kind).put("keep_t_cnt", String.valueOf(u.vSuccess));
            }
            return ok().put("keep_t_cnt", String.valueOf(u.vSuccess))
                    .put("keep_d_msg", doneMsg)
                    .put("keep_msg", doneMsg);
        }
    }

    /** History: userid; same = md5("t7fP3"+userId+"lIy"+userName) -> keep_data = the user's records. */
    private JSONObject rechargeList(Map<String, String> p) throws JSONException {
        synchronized (lock) {
            User u = usersById.get(param(p, "userid"));
            if (u == null) {
                return refuse("Unknown user");
            }
            if (!md5("t7fP3" + u.id + "lIy" + u.name).equals(param(p, "same"))) {
                return refuse("Invalid request signature");
            }
            return ok().put("keep_data", new JSONArray(u.history.toString()));
        }
    }

    /** Notification: userid; same = md5("hsM"+userId+"IT1bdi"+userName) -> keep_ndata = notifications. */
    private JSONObject notificationList(Map<String, String> p) throws JSONException {
        synchronized (lock) {
            User u = usersById.get(param(p, "userid"));
            if (u == null) {
                return refuse("Unknown user");
            }
            if (!md5("hsM" + u.id + "IT1bdi" + u.name).equals(param(p, "same"))) {
                return refuse("Invalid request signature");
            }
            return ok().put("keep_ndata", new JSONArray(u.notifications.toString()));
        }
    }

    /**
     * Team: userid; same = md5("Qe7tM"+userId+"k2W"+userName) -> keep_tdata = {keep_n, keep_c} of every user
     * who registered with this user's referral code.
     */
    private JSONObject teamList(Map<String, String> p) throws JSONException {
        synchronized (lock) {
            User u = usersById.get(param(p, "userid"));
            if (u == null) {
                return refuse("Unknown user");
            }
            if (!md5("Qe7tM" + u.id + "k2W" + u.name).equals(param(p, "same"))) {
                return refuse("Invalid request signature");
            }
            JSONArray team = new JSONArray();
            for (User member : usersById.values()) {
                if (member != u && member.referredBy.equalsIgnoreCase(u.refCode)) {
                    team.put(new JSONObject().put("keep_n", member.name).put("keep_c", member.phone));
                }
            }
            return ok().put("keep_tdata", team);
        }
    }

    /**
     * Wallet: userid; same = md5("Rd9vZ"+userId+"p4N"+userName); txtname, txtmethod, txtnumber, txtamount (a
     * positive number). Adds {keep_n, keep_m, keep_c, keep_a, keep_d = now, keep_s = "Pending"} to the user's
     * records, which recharge_list answers.
     */
    private JSONObject rechargeRequest(Map<String, String> p) throws JSONException {
        String name = param(p, "txtname").trim();
        String method = param(p, "txtmethod").trim();
        String phone = param(p, "txtnumber").trim();
        String amount = param(p, "txtamount").trim();
        synchronized (lock) {
            User u = usersById.get(param(p, "userid"));
            if (u == null) {
                return refuse("Unknown user");
            }
            if (!md5("Rd9vZ" + u.id + "p4N" + u.name).equals(param(p, "same"))) {
                return refuse("Invalid request signature");
            }
            if (name.isEmpty() || method.isEmpty() || phone.isEmpty()) {
                return refuse("Name, method and number are required");
            }
            if (!amount.matches("[0-9]{1,9}(\\.[0-9]{1,2})?") || Double.parseDouble(amount) <= 0) {
                return refuse("Enter an amount above 0");
            }
            JSONObject rec = new JSONObject();
            rec.put("keep_n", name);
            rec.put("keep_m", method);
            rec.put("keep_c", phone);
            rec.put("keep_a", amount);
            rec.put("keep_d", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            rec.put("keep_s", "Pending");
            u.history.put(rec);
        }
        return ok().put("keep_msg", "Your request was received and is pending.");
    }

    // ------------------------------------------------------------------ helpers

    /** True if `value` is exactly `before` chars + md5(plain) + `after` chars. */
    private static boolean signatureAt(String value, int before, int after, String plain) {
        return value.length() == before + 32 + after && value.substring(before, before + 32).equals(md5(plain));
    }

    private JSONArray taskList() throws JSONException {
        return new JSONArray(settings.getJSONArray("keep_tsk").toString());
    }

    /** Caller holds lock. */
    private void addUser(User u) {
        if (usersById.containsKey(u.id) || usersByPhone.containsKey(u.phone)) {
            throw new IllegalStateException("duplicate user id or phone in users.json: " + u.id + " / " + u.phone);
        }
        usersById.put(u.id, u);
        usersByPhone.put(u.phone, u);
        try {
            nextId = Math.max(nextId, Integer.parseInt(u.id) + 1);
        } catch (NumberFormatException ignore) {
            // non-numeric seed ids don't affect numbering
        }
    }

    /** Caller holds lock. Three upper-case letters of the name (padded with X) + the user id, made unique. */
    private String newRefCode(String name, String id) {
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < name.length() && letters.length() < 3; i++) {
            char c = Character.toUpperCase(name.charAt(i));
            if (c >= 'A' && c <= 'Z') letters.append(c);
        }
        while (letters.length() < 3) letters.append('X');
        String base = letters + id;
        String code = base;
        for (int n = 2; refCodeTaken(code); n++) {
            code = base + "-" + n;
        }
        return code;
    }

    private boolean refCodeTaken(String code) {
        for (User u : usersById.values()) {
            if (u.refCode.equalsIgnoreCase(code)) return true;
        }
        return false;
    }

    private static String param(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("Success", "true");
    }

    private static JSONObject refuse(String why) throws JSONException {
        return new JSONObject().put("Success", "false").put("keep_msg", why);
    }

    private static JSONObject refuseQuietly(String why) {
        try {
            return refuse(why);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> parseForm(String body) throws UnsupportedEncodingException {
        Map<String, String> out = new HashMap<String, String>();
        if (body == null || body.isEmpty()) return out;
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return out;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        try {
            for (int n; (n = in.read(b)) != -1; ) {
                buf.write(b, 0, n);
            }
        } finally {
            in.close();
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String readResource(String name) {
        InputStream in = WallServer.class.getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException("stubserver resource not on the class path: " + name);
        }
        try {
            return readAll(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** One account. Mutable; only touched while holding the server's lock. */
    private static final class User {
        String id, name, phone, password, refCode, referredBy, model = "", device = "";
        int vSuccess, cSuccess, iSuccess, iFail;
        JSONArray history = new JSONArray();
        JSONArray notifications = new JSONArray();
        JSONArray installs = new JSONArray();

        static User fromJson(JSONObject o) throws JSONException {
            User u = new User();
            u.id = o.getString("id");
            u.name = o.getString("name");
            u.phone = o.getString("phone");
            u.password = o.getString("password");
            u.refCode = o.getString("ref_code");
            u.referredBy = o.optString("referred_by", "");
            u.model = o.optString("model", "");
            u.device = o.optString("device", "");
            u.vSuccess = Integer.parseInt(o.optString("v_success", "0"));
            u.cSuccess = Integer.parseInt(o.optString("c_success", "0"));
            u.iSuccess = Integer.parseInt(o.optString("i_success", "0"));
            u.iFail = Integer.parseInt(o.optString("i_fail", "0"));
            if (o.optJSONArray("history") != null) u.history = copy(o.getJSONArray("history"));
            if (o.optJSONArray("notifications") != null) u.notifications = copy(o.getJSONArray("notifications"));
            return u;
        }

        JSONObject toJson() throws JSONException {
            return new JSONObject()
                    .put("id", id).put("name", name).put("phone", phone).put("password", password)
                    .put("ref_code", refCode).put("referred_by", referredBy)
                    .put("model", model).put("device", device)
                    .put("v_success", String.valueOf(vSuccess)).put("c_success", String.valueOf(cSuccess))
                    .put("i_success", String.valueOf(iSuccess)).put("i_fail", String.valueOf(iFail))
                    .put("history", copy(history)).put("notifications", copy(notifications))
                    .put("installs", copy(installs));
        }

        private static JSONArray copy(JSONArray a) throws JSONException {
            return new JSONArray(a.toString());
        }
    }
}
