// Part of the backend stand-in server: the msgTypes and other URLs of the me tab: settings, account info, real name, gesture password, messages, suggestions, FAQ.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MeArea {

    private static final int PAGE_SIZE = 10;
    private static JsonObject me;
    /** Each user's uploaded portrait (the image bytes) and its address, by userId. */
    private static final Map<String, byte[]> portraits = Collections.synchronizedMap(new HashMap<String, byte[]>());
    private static final Map<String, String> portraitUrls = Collections.synchronizedMap(new HashMap<String, String>());
    /** Each user's suggestions, newest first, by phone number. */
    private static final Map<String, List<Map<String, String>>> suggestions =
            Collections.synchronizedMap(new HashMap<String, List<Map<String, String>>>());

    private MeArea() {
    }

    static void register(BackendServer server) throws IOException {
        me = BackendServer.loadJson("me.json");
        server.on("0206", (header, body, reply) -> realName(server, body, reply));
        server.on("0211", (header, body, reply) -> portrait(server, body, reply));
        server.on("0310", (header, body, reply) -> {
            BackendServer.User user = server.users.get(BackendServer.str(body, "phonenum"));
            if (user == null) {
                return "用户不存在";
            }
            String payPwd = GreenAccountArea.account(user.phonenum).payPwd;
            if (payPwd == null) {
                return "您还未设置支付密码";
            }
            return payPwd.equals(BackendServer.str(body, "greenpwd")) ? null : "支付密码错误";
        });
        server.on("0216", (header, body, reply) -> {
            List<Map<String, String>> mine = suggestions.get(BackendServer.str(body, "phoneNum"));
            reply.put("uis", page(mine == null ? new ArrayList<Map<String, String>>() : new ArrayList<>(mine),
                    BackendServer.str(body, "page")));
            return null;
        });
        server.on("0217", (header, body, reply) -> {
            String phone = BackendServer.str(body, "phoneNum");
            String title = BackendServer.str(body, "title").trim();
            String content = BackendServer.str(body, "userContent").trim();
            if (!server.users.containsKey(phone)) {
                return "用户不存在";
            }
            if (title.isEmpty() || content.isEmpty()) {
                return "标题或内容不能为空";
            }
            Map<String, String> suggestion = new LinkedHashMap<>();
            suggestion.put("msgId", String.valueOf(System.nanoTime()));
            suggestion.put("title", title);
            suggestion.put("userContent", content);
            suggestion.put("createTime", now());
            suggestion.put("replyTime", "");
            suggestion.put("replyContent", "");
            suggestion.put("status", "0");
            suggestions.computeIfAbsent(phone, k -> Collections.synchronizedList(new ArrayList<Map<String, String>>()))
                    .add(0, suggestion);
            return null;
        });
        server.on("0107", (header, body, reply) -> {
            String catalog = BackendServer.str(body, "catalog");
            String keywords = BackendServer.str(body, "keywords").trim();
            List<Map<String, String>> found = new ArrayList<>();
            for (JsonElement element : me.getAsJsonArray("faqs")) {
                JsonObject faq = element.getAsJsonObject();
                boolean inCatalog = "00".equals(catalog) || catalog.equals(BackendServer.str(faq, "type"));
                boolean matches = BackendServer.str(faq, "title").contains(keywords)
                        || BackendServer.str(faq, "answer").contains(keywords);
                if (inCatalog && matches) {
                    Map<String, String> dto = new LinkedHashMap<>();
                    dto.put("title", BackendServer.str(faq, "title"));
                    dto.put("faqUrl", BackendServer.str(me, "baseUrl") + "/faq/" + BackendServer.str(faq, "id") + ".html");
                    found.add(dto);
                }
            }
            reply.put("faqDtos", page(found, BackendServer.str(body, "page")));
            return null;
        });
        server.route("/faq/", (exchange, requestBody) -> {
            String path = exchange.getRequestURI().getPath();
            String id = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
            exchange.getResponseHeaders().set("Content-Type", "text/html;charset=utf-8");
            for (JsonElement element : me.getAsJsonArray("faqs")) {
                JsonObject faq = element.getAsJsonObject();
                if (id.equals(BackendServer.str(faq, "id"))) {
                    return ("<html><head><meta charset=\"utf-8\"></head><body><p>" + BackendServer.str(faq, "answer")
                            + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
                }
            }
            return "<html><body><p>该问题不存在</p></body></html>".getBytes(StandardCharsets.UTF_8);
        });
        server.route("/upload/portrait/", (exchange, requestBody) -> {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            byte[] image = portraits.get(name.substring(0, Math.max(0, name.indexOf('_'))));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            return image != null ? image : new byte[0];
        });
        server.route("/download/", (exchange, requestBody) -> {
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            return BackendServer.str(me, "release").getBytes(StandardCharsets.UTF_8);
        });
    }

    /** 0206: the name and ID number are registered for the user; one ID number belongs to one user. */
    private static String realName(BackendServer server, JsonObject body, Map<String, Object> reply) {
        BackendServer.User user = server.users.get(BackendServer.str(body, "phonenum"));
        String idnum = BackendServer.str(body, "idnum");
        String name = BackendServer.str(body, "name");
        if (user == null) {
            return "用户不存在";
        }
        if (idnum.isEmpty() || name.isEmpty()) {
            return "姓名和身份证号不能为空";
        }
        synchronized (server.users) {
            for (BackendServer.User other : server.users.values()) {
                if (other != user && idnum.equals(other.idnum)) {
                    return "该身份证号已被其他用户实名登记";
                }
            }
        }
        user.name = name;
        user.idnum = idnum;
        user.identityStatus = "03";
        reply.put("userInfo", BackendServer.userInfo(user));
        return null;
    }

    /** 0211: stores the uploaded portrait (Base64 image) and answers with its new address. */
    private static String portrait(BackendServer server, JsonObject body, Map<String, Object> reply) {
        BackendServer.User user = server.users.get(BackendServer.str(body, "phonenum"));
        if (user == null) {
            return "用户不存在";
        }
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(BackendServer.str(body, "portrait"));
        } catch (IllegalArgumentException e) {
            return "头像格式有误";
        }
        if (image.length == 0) {
            return "请选择头像图片";
        }
        portraits.put(user.userId, image);
        portraitUrls.put(user.userId, BackendServer.str(me, "baseUrl") + "/upload/portrait/" + user.userId + "_"
                + System.currentTimeMillis() + ".png");
        reply.put("userInfo", BackendServer.userInfo(user));
        return null;
    }

    /** The me tab's part of every userInfo the server sends: the portrait's address and the invite code. */
    static void addTo(BackendServer.User user, Map<String, String> info) {
        String url = portraitUrls.get(user.userId);
        if (url != null) {
            info.put("portraitUrl", url);
        }
        info.put("myInviteCode", user.userId); // the six characters SettingPwdActivity takes, as 0228 looks them up
    }

    /** Customer service answers a user's suggestion with this title (the stand-in has no service desk). */
    public static void answerSuggestion(String phone, String title, String replyContent) {
        for (Map<String, String> suggestion : suggestions.getOrDefault(phone, new ArrayList<Map<String, String>>())) {
            if (title.equals(suggestion.get("title"))) {
                suggestion.put("replyContent", replyContent);
                suggestion.put("replyTime", now());
                suggestion.put("status", "1");
            }
        }
    }

    /** Page (from 1) of ten entries. */
    private static <T> List<T> page(List<T> all, String page) {
        int from = Math.max(0, BackendServer.parseInt(page) - 1) * PAGE_SIZE;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size())));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
