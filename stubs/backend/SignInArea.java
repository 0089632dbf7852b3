// Part of the backend stand-in server: the msgTypes and other URLs of sign-in: log in, register, passwords, security questions, phone number.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SignInArea {

    /** The SHA-1 the app sends for an empty password field. */
    private static final String EMPTY_SHA1 = sha1("");

    private final BackendServer server;
    private final JsonObject data;
    /** Each user's security questions with their answers, by userId. */
    private final Map<String, Map<String, String>> answers = Collections.synchronizedMap(new HashMap<String, Map<String, String>>());
    /** Phone numbers that passed an SMS code or security answer and may now reset the password. */
    private final Set<String> mayReset = Collections.synchronizedSet(new HashSet<String>());
    /** userIds that answered a question and gave the password, and may now change the phone number. */
    private final Set<String> mayChangePhone = Collections.synchronizedSet(new HashSet<String>());
    /** Password resets today, by phone number and date. */
    private final Map<String, Integer> resets = Collections.synchronizedMap(new HashMap<String, Integer>());

    private static final String SESSION_GONE = "登录已失效，请重新登录";

    private SignInArea(BackendServer server) throws IOException {
        this.server = server;
        this.data = BackendServer.loadJson("signin.json");
    }

    static void register(BackendServer server) {
        SignInArea area;
        try {
            area = new SignInArea(server);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.on("0205", area::setQuestions);
        server.on("0207", area::changePassword);
        server.on("0208", area::checkPhone);
        server.on("0209", area::resetPassword);
        server.on("0210", area::checkAnswer);
        server.on("0219", (header, body, reply) -> {
            reply.put("question", questionList(area.data.getAsJsonArray("questions"), null));
            return null;
        });
        server.on("0221", area::checkAnswerAndPassword);
        server.on("0222", area::changePhone);
        server.on("0223", area::myQuestions);
        server.on("0228", area::setPassword);
        server.on("0229", area::forgetPassword);
        server.on("0230", area::canReset);
    }

    /** The signed-in user the request's token names, or null after A00009 is named for the reply (the caller refuses with SESSION_GONE). */
    private BackendServer.User session(JsonObject header, String phone, Map<String, Object> reply) {
        BackendServer.User user = server.users.get(phone);
        String token = BackendServer.str(header, "userToken");
        if (user == null || user.userToken == null || !user.userToken.equals(token)) {
            BackendServer.code(reply, "A00009", null);
            return null;
        }
        return user;
    }

    /** An SMS code that 0201 issued to this phone, used up when it matches. */
    private boolean takeCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(server.smsCodes.get(phone))) {
            return false;
        }
        server.smsCodes.remove(phone);
        return true;
    }

    /** 0205: the signed-in user's three questions and answers. */
    private String setQuestions(JsonObject header, JsonObject body, Map<String, Object> reply) {
        BackendServer.User user = session(header, BackendServer.str(body, "phonenum"), reply);
        if (user == null) {
            return SESSION_GONE;
        }
        Map<String, String> mine = new LinkedHashMap<>();
        JsonElement list = body.get("question");
        if (list != null && list.isJsonArray()) {
            for (JsonElement element : list.getAsJsonArray()) {
                JsonObject question = element.getAsJsonObject();
                if (!BackendServer.str(question, "answer").isEmpty()) {
                    mine.put(BackendServer.str(question, "id"), BackendServer.str(question, "answer"));
                }
            }
        }
        if (mine.size() < 3) {
            return "请回答所有问题";
        }
        answers.put(user.userId, mine);
        user.questionsSet = true;
        reply.put("userInfo", BackendServer.userInfo(user));
        return null;
    }

    /** 0207: a new login password in place of the old one. */
    private String changePassword(JsonObject header, JsonObject body, Map<String, Object> reply) {
        BackendServer.User user = session(header, BackendServer.str(body, "phonenum"), reply);
        if (user == null) {
            return SESSION_GONE;
        }
        if (!BackendServer.str(body, "oldpwd").equals(user.password)) {
            return "原密码错误";
        }
        user.password = BackendServer.str(body, "newpwd");
        return null;
    }

    /** 0208: the SMS code proves the phone; the reply holds the user's questions, or 100001 when none are set. */
    private String checkPhone(JsonObject header, JsonObject body, Map<String, Object> reply) {
        String phone = BackendServer.str(body, "phonenum");
        BackendServer.User user = server.users.get(phone);
        if (user == null) {
            return "用户不存在";
        }
        if (!takeCode(phone, BackendServer.str(body, "checkCode"))) {
            return "验证码错误";
        }
        mayReset.add(phone);
        Map<String, String> mine = answers.get(user.userId);
        if (mine != null) {
            reply.put("question", questionList(data.getAsJsonArray("questions"), mine.keySet()));
            return null;
        }
        return BackendServer.code(reply, "100001", null); // no questions set
    }

    /** 0209: the new password of a phone that has just been proved (0208 or 0210). */
    private String resetPassword(JsonObject header, JsonObject body, Map<String, Object> reply) {
        String phone = BackendServer.str(body, "phonenum");
        BackendServer.User user = server.users.get(phone);
        if (user == null || !mayReset.remove(phone)) {
            return "请先验证身份";
        }
        user.password = BackendServer.str(body, "newpwd");
        resets.merge(phone + LocalDate.now(), 1, Integer::sum);
        return null;
    }

    /** 0210: the answer to one of the user's questions. */
    private String checkAnswer(JsonObject header, JsonObject body, Map<String, Object> reply) {
        String phone = BackendServer.str(body, "phonenum");
        String wrong = wrongAnswer(server.users.get(phone), body);
        if (wrong == null) {
            mayReset.add(phone);
        }
        return wrong;
    }

    private String wrongAnswer(BackendServer.User user, JsonObject body) {
        Map<String, String> mine = user == null ? null : answers.get(user.userId);
        if (mine == null) {
            return "未设置安全问题";
        }
        String answer = mine.get(BackendServer.str(body, "id"));
        return answer != null && answer.equals(BackendServer.str(body, "answer")) ? null : "安全问题答案错误";
    }

    /** 0221: an answer and the login password, before the phone number changes. */
    private String checkAnswerAndPassword(JsonObject header, JsonObject body, Map<String, Object> reply) {
        BackendServer.User user = session(header, BackendServer.str(body, "phonenum"), reply);
        if (user == null) {
            return SESSION_GONE;
        }
        String wrong = wrongAnswer(user, body);
        if (wrong != null) {
            return wrong;
        }
        if (!BackendServer.str(body, "password").equals(user.password)) {
            return "密码错误";
        }
        mayChangePhone.add(user.userId);
        return null;
    }

    /** 0222: the account moves to the new number, proved by the code sent to it. */
    private String changePhone(JsonObject header, JsonObject body, Map<String, Object> reply) {
        BackendServer.User user = session(header, BackendServer.str(body, "mobile"), reply);
        if (user == null) {
            return SESSION_GONE;
        }
        String phone = BackendServer.str(body, "phone");
        if (!mayChangePhone.contains(user.userId)) {
            return "请先验证安全问题";
        }
        if (server.users.containsKey(phone)) {
            return "该手机号已注册";
        }
        if (!takeCode(phone, BackendServer.str(body, "checkCode"))) {
            return "验证码错误";
        }
        mayChangePhone.remove(user.userId);
        synchronized (server.users) {
            server.users.remove(user.phonenum);
            user.phonenum = phone;
            user.userToken = null;
            server.users.put(phone, user);
        }
        return null;
    }

    /** 0223: the signed-in user's questions, without the answers. */
    private String myQuestions(JsonObject header, JsonObject body, Map<String, Object> reply) {
        BackendServer.User user = session(header, BackendServer.str(body, "phonenum"), reply);
        if (user == null) {
            return SESSION_GONE;
        }
        Map<String, String> mine = answers.get(user.userId);
        if (mine == null) {
            return "未设置安全问题";
        }
        reply.put("question", questionList(data.getAsJsonArray("questions"), mine.keySet()));
        return null;
    }

    /** 0228: a login password for a user who has none, and/or the invite code of another user. */
    private String setPassword(JsonObject header, JsonObject body, Map<String, Object> reply) {
        BackendServer.User user = session(header, BackendServer.str(body, "userId"), reply);
        if (user == null) {
            return SESSION_GONE;
        }
        String password = BackendServer.str(body, "password");
        String code = BackendServer.str(body, "otherInviteCode");
        boolean newPassword = !password.isEmpty() && !password.equals(EMPTY_SHA1);
        if (!newPassword && code.isEmpty()) {
            return "请正确填入信息";
        }
        if (!code.isEmpty()) {
            if (server.userById(code) == null || code.equals(user.userId)) {
                return "邀请码不存在";
            }
            if (server.invitedBy.containsKey(user.userId)) {
                return "已填写过邀请码";
            }
            server.invitedBy.put(user.userId, code);
        }
        if (newPassword) {
            user.password = password;
        }
        return null;
    }

    /** 0229: a forgotten password replaced, proved by the SMS code. */
    private String forgetPassword(JsonObject header, JsonObject body, Map<String, Object> reply) {
        String phone = BackendServer.str(body, "phonenum");
        BackendServer.User user = server.users.get(phone);
        if (user == null) {
            return "该手机号未注册";
        }
        if (!takeCode(phone, BackendServer.str(body, "msgCode"))) {
            return "验证码错误";
        }
        user.password = BackendServer.str(body, "newpwd");
        return null;
    }

    /** 0230: whether the login password may still be reset today, and the pay password changed or reset. */
    private String canReset(JsonObject header, JsonObject body, Map<String, Object> reply) {
        String phone = BackendServer.str(body, "phonenum");
        if (!server.users.containsKey(phone)) {
            return "用户不存在";
        }
        int done = resets.getOrDefault(phone + LocalDate.now(), 0);
        reply.put("resetPwd", done < data.get("resetPwdPerDay").getAsInt());
        boolean payPwd = GreenAccountArea.account(phone).payPwd != null;
        reply.put("changePayPwd", payPwd);
        reply.put("resetPayPwd", payPwd);
        return null;
    }

    /** The questions of the data file, all or those with the given ids, as {id, question}. */
    private static List<Map<String, String>> questionList(Iterable<JsonElement> all, Set<String> ids) {
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonElement element : all) {
            JsonObject question = element.getAsJsonObject();
            if (ids == null || ids.contains(BackendServer.str(question, "id"))) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("id", BackendServer.str(question, "id"));
                item.put("question", BackendServer.str(question, "question"));
                list.add(item);
            }
        }
        return list;
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
