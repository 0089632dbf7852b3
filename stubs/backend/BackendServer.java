// Stand-in for the app's backend server: a small HTTP server on 127.0.0.1 that answers the app's
// requests from its own in-memory state and from stubs/backend/data.json. The app reaches it through
// the JVM's proxy settings (http.proxyHost/http.proxyPort), so every host the code names lands here; an https
// host comes through its CONNECT listener (HttpsTunnel, https.proxyPort).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class BackendServer {

    /** A registered user, as the server keeps it. */
    public static class User {
        public String phonenum;
        public String password;
        public String userId;
        public String userToken;
        public String name;
        public String idnum;
        public String identityStatus = "00";
        public String greenStatus = "01";
        /** Whether the user has set the security questions (0205). */
        public boolean questionsSet;
        public List<Map<String, Object>> myApps;
    }

    private static BackendServer instance;

    private final HttpServer server;
    private final HttpsTunnel tunnel;
    public final JsonObject data;
    public final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();

    public final Map<String, User> users = Collections.synchronizedMap(new LinkedHashMap<String, User>());
    /** The last SMS code sent to each phone number (the stand-in has no SMS gateway). */
    public final Map<String, String> smsCodes = Collections.synchronizedMap(new HashMap<String, String>());
    /** Who invited whom: invitee's userId to the inviter's userId (a user's invite code is the userId). */
    public final Map<String, String> invitedBy = Collections.synchronizedMap(new HashMap<String, String>());
    private final Set<String> devicesSeen = Collections.synchronizedSet(new HashSet<String>());
    /** Every msgType received, in order. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    /**
     * One msgType's answer: fills reply and returns null on success, or returns the rejection text.
     * The reply's rspnMsg carries rjctCd "E" + msgType on a refusal, unless the handler names the
     * code the app looks for (code).
     */
    public interface Handler {
        String answer(JsonObject header, JsonObject body, Map<String, Object> reply);
    }

    /** An answer to a request that is no envelope (other services the app calls): the reply's bytes. */
    public interface Route {
        byte[] answer(HttpExchange exchange, String requestBody) throws IOException;
    }

    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Route> routes = new LinkedHashMap<>();

    private BackendServer() throws IOException {
        data = loadData();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        SignInArea.register(this);
        MeArea.register(this);
        HomeArea.register(this);
        GreenAccountArea.register(this);
        CardsArea.register(this);
        BusCodeArea.register(this);
        BikeArea.register(this);
        SitesArea.register(this);
        NfcArea.register(this);
        SocialSecurityArea.register(this);
        MetroCodeArea.register(this);
        server.start();
        tunnel = new HttpsTunnel(getPort());
    }

    /**
     * Starts the server once and points the JVM's HTTP proxy at it. Each Robolectric sandbox loads
     * its own copy of this class, so the proxy is pointed again on every call: at the server whose
     * state the calling test reads.
     */
    public static synchronized BackendServer start() throws IOException {
        if (instance == null) {
            instance = new BackendServer();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(instance.getPort()));
        System.setProperty("http.nonProxyHosts", "");
        // https hosts reach it through its CONNECT listener, which tunnels only to the hosts it has a certificate for
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(instance.tunnel.getPort()));
        // the host trusts that certificate, as a phone's owner installs one
        System.setProperty("javax.net.ssl.trustStore", HttpsTunnel.KEY_STORE.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", HttpsTunnel.PASSWORD);
        return instance;
    }

    /** An area answers this msgType. */
    public void on(String msgType, Handler handler) {
        handlers.put(msgType, handler);
    }

    /** An area answers requests whose path contains this text (checked before the envelope). */
    public void route(String pathPart, Route route) {
        routes.put(pathPart, route);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private static JsonObject loadData() throws IOException {
        return loadJson("data.json");
    }

    /** Reads a data file of stubs/backend. */
    public static JsonObject loadJson(String name) throws IOException {
        File file = new File("stubs/backend/" + name);
        InputStream in = file.exists() ? Files.newInputStream(file.toPath())
                : BackendServer.class.getResourceAsStream("/backend/" + name);
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] reply;
        String type = "application/json;charset=utf-8";
        int status = 200;
        try {
            Route route = null;
            for (Map.Entry<String, Route> entry : routes.entrySet()) {
                if (path.contains(entry.getKey())) {
                    route = entry.getValue();
                }
            }
            if (route != null) {
                byte[] body = readBytes(exchange.getRequestBody());
                exchange.setAttribute("body", body); // the raw bytes, for a route that takes a file
                reply = route.answer(exchange, new String(body, StandardCharsets.UTF_8));
                String given = exchange.getResponseHeaders().getFirst("Content-Type");
                type = given != null ? given : type;
            } else if ("POST".equals(exchange.getRequestMethod()) && path.endsWith("/ralvivan")) {
                reply = answerEnvelope(readBody(exchange.getRequestBody())).getBytes(StandardCharsets.UTF_8);
            } else if (path.endsWith(".html") || path.endsWith(".htm")) {
                type = "text/html;charset=utf-8";
                String name = path.substring(path.lastIndexOf('/') + 1);
                reply = ("<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><p>"
                        + name + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            } else {
                status = 404;
                type = "text/plain";
                reply = "not found".getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 500;
            type = "text/plain";
            reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    /** Decodes the request envelope ({"msgHeader":{msgType,...},"msgBody":{...}}, URL-encoded or plain). */
    String answerEnvelope(String raw) throws IOException {
        String text = raw.trim();
        if (!text.startsWith("{")) {
            int eq = text.indexOf('=');
            if (eq > 0 && !text.startsWith("%7B")) {
                text = text.substring(eq + 1);
            }
            text = URLDecoder.decode(text, "UTF-8");
        }
        JsonObject request = JsonParser.parseString(text).getAsJsonObject();
        JsonObject header = new JsonObject();
        JsonObject body = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : request.entrySet()) {
            if (!entry.getValue().isJsonObject()) {
                continue;
            }
            JsonObject part = entry.getValue().getAsJsonObject();
            if (part.has("msgType")) {
                header = part;
            } else {
                body = part;
            }
        }
        String msgType = str(header, "msgType");
        received.add(msgType);
        Map<String, Object> reply = new LinkedHashMap<>();
        String reject = dispatch(msgType, header, body, reply);
        Object code = reply.remove(CODE);
        Map<String, Object> rspnMsg = new LinkedHashMap<>();
        rspnMsg.put("sts", reject == null ? "000000" : "999999");
        rspnMsg.put("rjctCd", code != null ? code : reject == null ? "" : "E" + msgType);
        rspnMsg.put("rjctInfo", reject == null ? "交易成功" : reject);
        Map<String, Object> msgBody = new LinkedHashMap<>();
        msgBody.put("rspnMsg", rspnMsg);
        msgBody.putAll(reply);
        rspnMsg.put("endFlag", "1");
        Map<String, Object> envelope = new LinkedHashMap<>();
        Map<String, Object> replyHeader = new LinkedHashMap<>();
        replyHeader.put("msgType", msgType);
        replyHeader.put("tradeNO", str(header, "tradeNO"));
        envelope.put("msgHeader", replyHeader);
        envelope.put("msgBody", msgBody);
        return gson.toJson(envelope);
    }

    private static final String CODE = "rjctCd";

    /** The reply's rjctCd is this code, the one the app compares against; gives back text (the refusal, or null with a success). */
    public static String code(Map<String, Object> reply, String code, String text) {
        reply.put(CODE, code);
        return text;
    }

    /** Fills reply for one msgType; returns null on success or the rejection text. */
    private String dispatch(String msgType, JsonObject header, JsonObject body, Map<String, Object> reply) {
        switch (msgType) {
            case "0201": {
                String code = String.format("%04d", random.nextInt(10000)); // every screen takes four digits
                smsCodes.put(str(body, "phonenum"), code);
                return null;
            }
            case "0202":
                return register(body, reply);
            case "0203":
                return login(body, reply);
            case "0220": {
                User user = users.get(str(body, "phonenum"));
                if (user == null) {
                    return "用户不存在";
                }
                reply.put("userInfo", userInfo(user));
                return null;
            }
            case "0121":
                return notices(body, reply);
            case "0247": {
                String device = str(body, "deviceNum");
                reply.put("isFirst", devicesSeen.add(device) ? "00" : "01");
                reply.put("appModuleDto", gson.toJson(data.get("advert")));
                return null;
            }
            case "0501":
                reply.put("list", gson.fromJson(data.get("whiteCards"), List.class));
                return null;
            case "0601":
                reply.put("record", gson.fromJson(data.get("version"), Map.class));
                return null;
            case "0604":
                return apps(body, reply);
            case "0615":
                return saveApps(body, reply);
            default:
                Handler handler = handlers.get(msgType);
                return handler != null ? handler.answer(header, body, reply) : "暂不支持该业务(" + msgType + ")";
        }
    }

    private String register(JsonObject body, Map<String, Object> reply) {
        String phone = str(body, "phonenum");
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(str(body, "checkCode"))) {
            return "验证码错误";
        }
        if (users.containsKey(phone)) {
            return "该手机号已注册";
        }
        String inviteCode = str(body, "inviteCode");
        if (!inviteCode.isEmpty() && userById(inviteCode) == null) {
            return "邀请码不存在";
        }
        User user = new User();
        user.phonenum = phone;
        user.password = str(body, "password");
        user.userId = String.valueOf(100000 + users.size() + 1);
        users.put(phone, user);
        if (!inviteCode.isEmpty()) {
            invitedBy.put(user.userId, inviteCode);
        }
        smsCodes.remove(phone);
        reply.put("userInfo", userInfo(user));
        return null;
    }

    private String login(JsonObject body, Map<String, Object> reply) {
        User user = users.get(str(body, "phonenum"));
        if (user == null) {
            return code(reply, "U00023", "该手机号未注册，请先注册");
        }
        String code = str(body, "msgCode");
        if (!code.isEmpty()) {
            if (!code.equals(smsCodes.get(user.phonenum))) {
                return "验证码错误";
            }
            smsCodes.remove(user.phonenum);
        } else if (!str(body, "password").equals(user.password)) {
            return "用户名或密码错误";
        }
        user.userToken = UUID.randomUUID().toString().replace("-", "");
        Map<String, String> info = userInfo(user);
        info.put("userToken", user.userToken);
        reply.put("userInfo", info);
        reply.put("commissionStatus", "00");
        reply.put("appInfo", BikeArea.appInfo(user.phonenum));
        reply.put("hasPwd", user.password != null && !user.password.isEmpty());
        return null;
    }

    static Map<String, String> userInfo(User user) {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("phonenum", user.phonenum);
        info.put("userId", user.userId);
        info.put("greenStatus", user.greenStatus);
        info.put("identityStatus", user.identityStatus);
        info.put("qustionStatus", user.questionsSet ? "00" : "01");
        if (user.name != null) {
            info.put("name", user.name);
        }
        if (user.idnum != null) {
            info.put("idnum", user.idnum);
        }
        info.put("changePhoneNum", "0");
        MeArea.addTo(user, info);
        return info;
    }

    /** 0121: notices of one type, newest first, ten a page; currentNumber is the page, from 1. */
    private String notices(JsonObject body, Map<String, Object> reply) {
        String type = str(body, "type");
        int from = Math.max(0, parseInt(str(body, "currentNumber")) - 1) * 10;
        List<Object> records = new ArrayList<>();
        List<JsonObject> notices = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("notices")) {
            notices.add(element.getAsJsonObject());
        }
        notices.sort((a, b) -> str(b, "publishTimePhone").compareTo(str(a, "publishTimePhone")));
        int index = 0;
        for (JsonObject notice : notices) {
            if (!type.isEmpty() && !type.equals(str(notice, "type"))) {
                continue;
            }
            if (index++ >= from && records.size() < 10) {
                Map<String, Object> record = gson.fromJson(notice, Map.class);
                // yyyyMMddHHmmss, as the news rows parse it
                record.put("publishTimePhone", notLaterThanNow(str(notice, "publishTimePhone")) + "00");
                records.add(record);
            }
        }
        reply.put("records", records);
        return null;
    }

    /** A time of the data (yyyyMMddHHmm) as it is served: no later than now. */
    static String notLaterThanNow(String time) {
        String now = new java.text.SimpleDateFormat("yyyyMMddHHmm").format(new java.util.Date());
        return time.compareTo(now) > 0 ? now : time;
    }

    /** 0604: "1" = the home screen's apps, "0" = the editor's lists with the user's own choice. */
    private String apps(JsonObject body, Map<String, Object> reply) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("apps")) {
            all.add(gson.fromJson(element, Map.class));
        }
        User user = userById(str(body, "userId"));
        List<Map<String, Object>> mine = user != null && user.myApps != null ? user.myApps
                : all.subList(0, Math.min(7, all.size()));
        if ("0".equals(str(body, "appLevelType"))) {
            reply.put("userAppModule", mine);
            reply.put("thirdAppModuleDtos", all);
            reply.put("thirdAppModuleDtoList", all);
        } else {
            reply.put("appModuleDtos", mine);
            reply.put("thirdAppModuleDtos", all);
        }
        return null;
    }

    /** 0615: stores the user's own apps (at most seven), by appCode. */
    private String saveApps(JsonObject body, Map<String, Object> reply) {
        User user = userById(str(body, "userId"));
        if (user == null) {
            return "用户不存在";
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        JsonElement chosen = body.get("appInfo");
        if (chosen != null && chosen.isJsonArray()) {
            for (JsonElement element : chosen.getAsJsonArray()) {
                String appCode = element.isJsonObject() ? str(element.getAsJsonObject(), "appCode") : element.getAsString();
                for (JsonElement app : data.getAsJsonArray("apps")) {
                    if (appCode.equals(str(app.getAsJsonObject(), "appCode")) && mine.size() < 7) {
                        mine.add(gson.fromJson(app, Map.class));
                    }
                }
            }
        }
        user.myApps = mine;
        reply.put("getInfoResult", "00");
        reply.put("getInfoMsessage", "保存成功");
        return null;
    }

    public User userById(String userId) {
        synchronized (users) {
            for (User user : users.values()) {
                if (user.userId.equals(userId)) {
                    return user;
                }
            }
        }
        return null;
    }

    public static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
