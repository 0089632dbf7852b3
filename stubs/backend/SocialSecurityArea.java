// Part of the backend stand-in server: the msgTypes and other URLs of the e-social-security card and the social-security certificate.
// The card service's requests are no envelope: JSON posted to <RequestConst.getURL()>/<name>, the user named by the
// phonenum/userToken headers; each answer is {"success", "body", "errMsg"}.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

public final class SocialSecurityArea {

    /** The captcha code shown for each token the app asked with (kaptcha). */
    public static final Map<String, String> captchas = Collections.synchronizedMap(new HashMap<String, String>());
    /** Each sign issued (sign), and the user it was issued to. */
    static final Map<String, BackendServer.User> signs = Collections.synchronizedMap(new HashMap<String, BackendServer.User>());
    /** What the app reported of each user's card (SBCard): userId -> operateStatus of each report. */
    public static final Map<String, List<String>> cardRecords = Collections.synchronizedMap(new HashMap<String, List<String>>());
    /** Certificates handed out (downloadUrl), by number. */
    static final Map<String, String> certificates = Collections.synchronizedMap(new HashMap<String, String>());
    private static final Random random = new Random();

    private SocialSecurityArea() {
    }

    static void register(BackendServer server) {
        // a sign for the SDK, for the logged-in user's own real-name data only
        server.route("/ralvivan/sign", (exchange, request) -> {
            BackendServer.User user = HomeArea.byHeaders(server, exchange);
            JsonObject body = JsonParser.parseString(request).getAsJsonObject();
            if (user == null) {
                return answer(exchange, false, "", "请先登录");
            }
            if (!"01".equals(user.identityStatus) || !BackendServer.str(body, "aac002").equalsIgnoreCase(user.idnum)
                    || !BackendServer.str(body, "aac003").equals(user.name)) {
                return answer(exchange, false, "", "姓名或身份证号与实名信息不符");
            }
            String sign = UUID.randomUUID().toString().replace("-", "");
            signs.put(sign, user);
            return answer(exchange, true, sign, "");
        });
        server.route("/ralvivan/SBCard", (exchange, request) -> {
            JsonObject body = JsonParser.parseString(request).getAsJsonObject();
            BackendServer.User user = server.userById(BackendServer.str(body, "userId"));
            if (user == null) {
                return answer(exchange, false, "", "用户不存在");
            }
            cardRecords.computeIfAbsent(user.userId, id -> new ArrayList<>()).add(BackendServer.str(body, "operateStatus"));
            return answer(exchange, true, "", "");
        });
        server.route("/ralvivan/kaptcha", (exchange, request) -> {
            String token = BackendServer.str(JsonParser.parseString(request).getAsJsonObject(), "token");
            String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                code.append(chars.charAt(random.nextInt(chars.length())));
            }
            captchas.put(token, code.toString());
            return answer(exchange, true, Base64.getEncoder().encodeToString(picture(code.toString())), "");
        });
        // the certificate's address, for a card this server signed and a right captcha
        server.route("/ralvivan/downloadUrl", (exchange, request) -> {
            JsonObject body = JsonParser.parseString(request).getAsJsonObject();
            String code = captchas.remove(BackendServer.str(body, "token"));
            if (code == null || !code.equalsIgnoreCase(BackendServer.str(body, "code"))) {
                return answer(exchange, false, "", "验证码错误");
            }
            BackendServer.User user = signs.get(BackendServer.str(body, "qfh"));
            if (user == null) {
                return answer(exchange, false, "", "请先申领电子社保卡");
            }
            String month = BackendServer.str(body, "month");
            if (!month.matches("\\d{4}-?(0[1-9]|1[0-2])")) {
                return answer(exchange, false, "", "月份格式不正确");
            }
            String number = String.valueOf(certificates.size() + 1);
            certificates.put(number, user.name + " " + user.idnum + " 参保证明 " + month + " 险种" + BackendServer.str(body, "sjgb")
                    + " 参保地" + BackendServer.str(body, "areaak"));
            return answer(exchange, true, HomeArea.WEB + "/ralvivan/certificate/" + number + ".html", "");
        });
        server.route("/ralvivan/certificate/", (exchange, request) -> {
            String path = exchange.getRequestURI().getPath();
            String text = certificates.get(path.substring(path.lastIndexOf('/') + 1).replace(".html", ""));
            exchange.getResponseHeaders().set("Content-Type", "text/html;charset=utf-8");
            return ("<html><head><meta charset=\"utf-8\"><title>参保证明</title></head><body><p>"
                    + (text == null ? "证明不存在" : text) + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        });
    }

    private static byte[] answer(HttpExchange exchange, boolean success, String body, String errMsg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", success);
        reply.put("body", body);
        reply.put("errMsg", errMsg);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        return new com.google.gson.Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
    }

    /** The captcha's picture: the code in blue on white. */
    private static byte[] picture(String code) throws IOException {
        BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 80, 30);
        g.setColor(new Color(0x29, 0x7d, 0xd8));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 20));
        g.drawString(code, 10, 22);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
