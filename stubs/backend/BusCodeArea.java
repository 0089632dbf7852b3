// Part of the backend stand-in server: the msgTypes and other URLs of bus code, metro code, ride by face, bus lines, and the transit-card QR service.
// The transit-card QR service (http://api.transit-card.example:9090/Service.ashx) is a stand-in here: it decrypts the
// RSA request with transit-card-rsa-private-pkcs8.b64, answers by funcode from its state and encrypts the answer with the
// same private key. "/busreader" stands in for the reader on a bus: it checks a scanned code (or a face) and records the ride.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvavo.cipher.SM2Digest;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;

final class BusCodeArea {

    /** A user's transit virtual card as the transit-card service keeps it. */
    static final class Card {
        String phone;
        String accid;
        String status = "01";
        String sm2Key;
        String keyindex;
        String faceraw;
        String facephoto;
        final List<Map<String, String>> rides = new ArrayList<>();
    }

    /** Ride-by-face state the backend keeps per phone: attempts left today, frozen after an update. */
    static final class Face {
        String day = "";
        int checksLeft;
        String portrait;
        long frozenUntil;
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final X9ECParameters SM2 = GMNamedCurves.getByName("sm2p256v1");

    private static JsonObject data;
    private static PrivateKey rsaKey;
    /** Register tokens by phone, each for the day it was issued (phone|yyyyMMdd). */
    static final Map<String, String> tokens = Collections.synchronizedMap(new HashMap<String, String>());
    static final Map<String, Card> cards = Collections.synchronizedMap(new HashMap<String, Card>());
    /** What the backend was told by 1002: phone -> {cloudcardState, accId}. */
    static final Map<String, String[]> cloudCards = Collections.synchronizedMap(new HashMap<String, String[]>());
    static final Map<String, Face> faces = Collections.synchronizedMap(new HashMap<String, Face>());
    static final Map<String, String> metroPayAccounts = Collections.synchronizedMap(new HashMap<String, String>());
    private static int keyCounter;

    private BusCodeArea() {
    }

    static void register(BackendServer server) throws IOException {
        data = BackendServer.loadJson("buscode.json");
        rsaKey = loadRsaKey();
        server.on("1001", (header, body, reply) -> {
            String phone = BackendServer.str(body, "msisdn");
            BackendServer.User user = server.users.get(phone);
            if (user == null || !user.userId.equals(BackendServer.str(body, "userid"))) {
                return "用户不存在";
            }
            String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
            tokens.put(phone + "|" + today(), token);
            reply.put("token", token);
            return null;
        });
        server.on("1002", (header, body, reply) -> {
            String phone = BackendServer.str(body, "phonenum");
            String state = BackendServer.str(body, "cloudcardState");
            Card card = cards.get(phone);
            if ("01".equals(state) && (card == null || !card.accid.equals(BackendServer.str(body, "accId")))) {
                return "云卡账号不存在";
            }
            cloudCards.put(phone, new String[]{state, BackendServer.str(body, "accId")});
            return null;
        });
        server.on("1003", (header, body, reply) -> {
            List<Map<String, String>> open = new ArrayList<>();
            for (JsonObject line : lines()) {
                if (line.get("busCode").getAsBoolean()) {
                    List<String> stations = stations(line);
                    Map<String, String> item = lineItem(line);
                    item.put("startStation", stations.get(0));
                    item.put("endStation", stations.get(stations.size() - 1));
                    open.add(item);
                }
            }
            reply.put("busLineLists", open);
            return null;
        });
        server.on("1011", (header, body, reply) -> {
            String name = BackendServer.str(body, "busLineName");
            List<Map<String, String>> found = new ArrayList<>();
            for (JsonObject line : lines()) {
                if (BackendServer.str(line, "busLineName").contains(name)) {
                    found.add(lineItem(line));
                }
            }
            reply.put("busList", found);
            return null;
        });
        server.on("1012", (header, body, reply) -> {
            JsonObject line = line(BackendServer.str(body, "busLineId"));
            if (line == null) {
                return "线路不存在";
            }
            List<String> stations = stations(line);
            boolean back = "2".equals(BackendServer.str(body, "rfFlag"));
            List<Map<String, String>> list = new ArrayList<>();
            for (int i = 0; i < stations.size(); i++) {
                int index = back ? stations.size() - 1 - i : i;
                Map<String, String> station = new LinkedHashMap<>();
                station.put("seq", String.valueOf(i + 1));
                station.put("stationId", BackendServer.str(line, "busLineId") + "-" + index);
                station.put("stationName", stations.get(index));
                list.add(station);
            }
            reply.put("startTime", BackendServer.str(line, "startTime"));
            reply.put("endTime", BackendServer.str(line, "endTime"));
            reply.put("stationList", list);
            return null;
        });
        server.on("1013", (header, body, reply) -> {
            JsonObject line = line(BackendServer.str(body, "busLineId"));
            if (line == null) {
                return "线路不存在";
            }
            reply.put("stationList", liveBuses(line, "2".equals(BackendServer.str(body, "rfFlag")), minuteOfDay()));
            return null;
        });
        server.on("0242", (header, body, reply) -> {
            BackendServer.User user = server.users.get(BackendServer.str(body, "phonenum"));
            if (user == null) {
                return "用户不存在";
            }
            if (!"01".equals(user.identityStatus)) {
                return "请先完成实名认证";
            }
            if (!"00".equals(user.greenStatus)) {
                return BackendServer.code(reply, "U00029", "未开通绿色账户");
            }
            Card card = cards.get(user.phonenum);
            return card == null || !"01".equals(card.status) ? BackendServer.code(reply, "U00028", "请先开通乘车码") : null;
        });
        server.on("0246", (header, body, reply) -> {
            Face face = face(BackendServer.str(body, "phonenum"));
            boolean uploadFrozen = face.frozenUntil > System.currentTimeMillis();
            reply.put("faceCheck", String.valueOf(face.checksLeft));
            reply.put("fiveFrozen", face.checksLeft <= 0 ? "01" : "00");
            reply.put("fiveFrozenStr", "今日人脸比对次数已用完，请明天再试");
            reply.put("uploadFrozen", uploadFrozen ? "01" : "00");
            reply.put("uploadFrozenStr", "照片刚更新过，请1小时后再试");
            return null;
        });
        server.on("0243", (header, body, reply) -> {
            BackendServer.User user = server.users.get(BackendServer.str(body, "phonenum"));
            if (user == null || !"01".equals(user.identityStatus)) {
                return "请先完成实名认证";
            }
            Face face = face(user.phonenum);
            if (face.checksLeft <= 0) {
                return "今日人脸比对次数已用完，请明天再试";
            }
            String portrait = BackendServer.str(body, "portrait");
            if (portrait.isEmpty()) {
                return "未采集到人脸照片";
            }
            face.checksLeft--;
            if (face.portrait == null) {
                face.portrait = portrait;
            }
            reply.put("portrait", face.portrait);
            return null;
        });
        server.on("0245", (header, body, reply) -> {
            if (!"01".equals(BackendServer.str(body, "authority"))) {
                return "授权参数错误";
            }
            face(BackendServer.str(body, "phonenum")).frozenUntil = System.currentTimeMillis() + 3600000L;
            return null;
        });
        server.on("3301", (header, body, reply) -> {
            BackendServer.User user = server.users.get(BackendServer.str(body, "phonenum"));
            if (user == null) {
                return "用户不存在";
            }
            String appId = BackendServer.str(data, "metroAppId");
            reply.put("appId", appId);
            reply.put("userId", user.userId);
            reply.put("appScheme", BackendServer.str(data, "metroAppScheme"));
            reply.put("sign", sha256(appId + "|" + user.userId + "|" + user.userToken));
            return null;
        });
        server.on("3302", (header, body, reply) -> {
            BackendServer.User user = server.users.get(BackendServer.str(body, "phonenum"));
            if (user == null || !"01".equals(user.identityStatus)) {
                return "请先完成实名认证";
            }
            reply.put("userName", user.name);
            reply.put("userId", user.userId);
            reply.put("certificateType", "01");
            reply.put("certificateNo", user.idnum);
            reply.put("mobilePhone", user.phonenum);
            return null;
        });
        server.on("3303", (header, body, reply) -> {
            BackendServer.User user = server.users.get(BackendServer.str(body, "phonenum"));
            String account = BackendServer.str(body, "accountNumber");
            if (user == null || !"01".equals(user.identityStatus)) {
                return "请先完成实名认证";
            }
            if (!account.matches("\\d{16,19}")) {
                return "银行卡号格式不正确";
            }
            metroPayAccounts.put(user.phonenum, account);
            reply.put("accountNumber", account);
            reply.put("phoneNumber", BackendServer.str(body, "phoneNumber"));
            reply.put("customerName", user.name);
            reply.put("certifiId", user.idnum);
            reply.put("certifiTp", "01");
            return null;
        });
        server.on("3304", (header, body, reply) -> server.users.containsKey(BackendServer.str(body, "phonenum")) ? null : "用户不存在");
        server.route("/Service.ashx", (exchange, requestBody) -> {
            exchange.getResponseHeaders().set("Content-Type", "text/plain;charset=utf-8");
            try {
                String text = new String(rsa(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(URLDecoder.decode(requestBody, "UTF-8").trim()), 256), StandardCharsets.UTF_8);
                Map<String, Object> answer = transit(server, JsonParser.parseString(text).getAsJsonObject());
                byte[] plain = server.gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
                return Base64.getEncoder().encodeToString(rsa(Cipher.ENCRYPT_MODE, plain, 245)).getBytes(StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        server.route("/busreader", (exchange, requestBody) -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            Map<String, String> answer = new LinkedHashMap<>();
            String refused = board(JsonParser.parseString(requestBody).getAsJsonObject(), answer);
            answer.put("result", refused == null ? "ok" : "refused");
            if (refused != null) {
                answer.put("reason", refused);
            }
            return server.gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        });
    }

    /** The transit-card service: one request by funcode. */
    private static Map<String, Object> transit(BackendServer server, JsonObject req) {
        Map<String, Object> out = new LinkedHashMap<>();
        String funcode = BackendServer.str(req, "funcode");
        String phone = BackendServer.str(req, "msisdn");
        out.put("funcode", funcode);
        if (!BackendServer.str(data, "bizid").equals(BackendServer.str(req, "bizid"))) {
            return result(out, "9001", "业务编号错误");
        }
        String token = tokens.get(phone + "|" + today());
        if (token == null || !token.equals(BackendServer.str(req, "token"))) {
            return result(out, "9700", "令牌无效");
        }
        Card card = cards.get(phone);
        boolean open = card != null && "01".equals(card.status);
        switch (funcode) {
            case "1002": {
                BackendServer.User user = server.users.get(phone);
                if (BackendServer.str(req, "certno").isEmpty() || BackendServer.str(req, "name").isEmpty()
                        || user == null || !BackendServer.str(req, "certno").equals(user.idnum)) {
                    return result(out, "9002", "身份信息不符");
                }
                if (!open) {
                    card = new Card();
                    card.phone = phone;
                    card.accid = String.format("3175%012d", Math.abs(RANDOM.nextLong()) % 1000000000000L);
                    newKey(card);
                    cards.put(phone, card);
                }
                out.put("accid", card.accid);
                return result(out, "9000", "申请成功");
            }
            case "1004":
                if (!open) {
                    return result(out, "9720", "账户异常");
                }
                card.status = "02";
                return result(out, "9000", "关闭成功");
            case "1001":
                if (!open) {
                    return result(out, "9720", "账户异常");
                }
                out.put("private_key", card.sm2Key);
                out.put("keyindex", card.keyindex);
                return result(out, "9000", "成功");
            case "3001": {
                if (!open) {
                    return result(out, "9720", "账户异常");
                }
                Calendar until = Calendar.getInstance();
                until.add(Calendar.HOUR_OF_DAY, 1);
                out.put("qrcode", "01" + card.accid + card.keyindex);
                out.put("ispart", "Y");
                out.put("keyindex", card.keyindex);
                out.put("authtime", new SimpleDateFormat("yyyyMMddHHmmss").format(until.getTime()));
                out.put("authlimit", BackendServer.str(data, "authlimit"));
                out.put("healthflag", BackendServer.str(data, "healthflag"));
                out.put("accid", card.accid);
                return result(out, "9000", "成功");
            }
            case "1003": {
                List<Map<String, String>> list = new ArrayList<>();
                String from = BackendServer.str(req, "startdate");
                String to = BackendServer.str(req, "enddate");
                String busline = BackendServer.str(req, "busline");
                String cardkind = BackendServer.str(req, "cardkind");
                int size = Math.max(1, BackendServer.parseInt(BackendServer.str(req, "pagesize")));
                int skip = BackendServer.parseInt(BackendServer.str(req, "pageindex")) * size;
                List<Map<String, String>> rides = card == null ? new ArrayList<Map<String, String>>() : card.rides;
                synchronized (rides) {
                    for (int i = rides.size() - 1; i >= 0 && list.size() < size; i--) {
                        Map<String, String> ride = rides.get(i);
                        String day = ride.get("dealtime").substring(0, 8);
                        if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0 && (cardkind.isEmpty() || cardkind.equals(ride.get("cardkind")))
                                && (busline.isEmpty() || ride.get("busline").equals(busline)) && skip-- <= 0) {
                            list.add(ride);
                        }
                    }
                }
                out.put("list", list);
                return result(out, "9000", "成功");
            }
            case "1009":
                if (!open) {
                    return result(out, "9720", "账户异常");
                }
                if (BackendServer.str(req, "faceraw").isEmpty()) {
                    return result(out, "9003", "未采集到人脸照片");
                }
                card.faceraw = BackendServer.str(req, "faceraw");
                card.facephoto = BackendServer.str(req, "facephoto");
                return result(out, "9000", "成功");
            case "1010":
                if (!open) {
                    out.put("openstatus", "2");
                    return result(out, "9782", "请先开通乘车码");
                }
                if (card.faceraw == null) {
                    return result(out, "9781", "未开通刷脸乘车");
                }
                out.put("faceraw", card.faceraw);
                return result(out, "9000", "已开通刷脸乘车");
            default:
                return result(out, "9999", "不支持的功能(" + funcode + ")");
        }
    }

    /** The codes the readers have taken: each rides once. */
    private static final Set<String> USED_CODES = Collections.synchronizedSet(new HashSet<String>());

    /** The bus reader: a scanned code (online data + 4-byte time + "15" + SM2 signature) or a face. */
    private static String board(JsonObject scan, Map<String, String> answer) {
        JsonObject line = line(BackendServer.str(scan, "busLineId"));
        if (line == null) {
            return "线路不存在";
        }
        Card card = null;
        String kind = "00";
        String code = BackendServer.str(scan, "qrcode");
        if (!code.isEmpty()) {
            // 01 + accid(16) + keyindex(2) + time(8) + "15" + r||s(128)
            if (!code.matches("01\\d{16}[0-9A-F]{2}[0-9A-F]{8}15[0-9A-F]{128}")) {
                return "二维码格式错误";
            }
            String accid = code.substring(2, 18);
            for (Card each : new ArrayList<>(cards.values())) {
                if (each.accid.equals(accid)) {
                    card = each;
                }
            }
            if (card == null || !code.substring(18, 20).equals(card.keyindex)) {
                return "无此乘车码账户";
            }
            String signed = code.substring(0, 28);
            byte[] message = new BigInteger("1" + signed, 16).toByteArray();
            message = java.util.Arrays.copyOfRange(message, 1, message.length);
            if (!new SM2Digest(false, publicKey(card.sm2Key)).verifySignature(true, code.substring(30), message)) {
                return "二维码验签失败";
            }
            long made = Long.parseLong(code.substring(20, 28), 16);
            if (Math.abs(System.currentTimeMillis() / 1000 - made) > 120) {
                return "二维码已过期";
            }
            if (!line.get("busCode").getAsBoolean()) {
                return "该线路暂不支持乘车码";
            }
        } else {
            String face = BackendServer.str(scan, "faceraw");
            for (Card each : new ArrayList<>(cards.values())) {
                if (!face.isEmpty() && face.equals(each.faceraw)) {
                    card = each;
                }
            }
            if (card == null) {
                return "未识别到刷脸乘车用户";
            }
            kind = "10";
        }
        if (!"01".equals(card.status)) {
            return "乘车码已关闭";
        }
        if (!code.isEmpty() && !USED_CODES.add(code)) {
            return "二维码已使用";
        }
        Map<String, String> ride = new LinkedHashMap<>();
        ride.put("dealtime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        ride.put("busline", BackendServer.str(line, "busLineName").replace("路", ""));
        ride.put("carno", BackendServer.str(line, "carPrefix") + BackendServer.str(scan, "carno"));
        ride.put("preference", "0");
        ride.put("orderstate", "1");
        ride.put("rectype", kind);
        ride.put("price", BackendServer.str(line, "price"));
        ride.put("industrycode", "0001");
        ride.put("cardkind", kind);
        card.rides.add(ride);
        answer.put("accid", card.accid);
        return null;
    }

    /** Buses on a line at a minute of the day: one leaves the first stop every interval minutes. */
    static List<Map<String, String>> liveBuses(JsonObject line, boolean back, int minute) {
        List<String> stations = stations(line);
        int start = minutes(BackendServer.str(line, "startTime"));
        int end = minutes(BackendServer.str(line, "endTime"));
        int perStop = line.get("minutesPerStop").getAsInt();
        int interval = line.get("interval").getAsInt();
        int trip = perStop * (stations.size() - 1);
        List<Map<String, String>> list = new ArrayList<>();
        for (int leave = start; leave <= Math.min(end, minute); leave += interval) {
            int run = minute - leave;
            if (run > trip) {
                continue;
            }
            int seq = run / perStop;
            int index = back ? stations.size() - 1 - seq : seq;
            Map<String, String> bus = new LinkedHashMap<>();
            bus.put("stationId", BackendServer.str(line, "busLineId") + "-" + index);
            bus.put("runState", run % perStop == 0 ? "2" : "0");
            list.add(bus);
        }
        return list;
    }

    private static Face face(String phone) {
        synchronized (faces) {
            Face face = faces.get(phone);
            if (face == null) {
                face = new Face();
                faces.put(phone, face);
            }
            if (!today().equals(face.day)) {
                face.day = today();
                face.checksLeft = data.get("faceChecksPerDay").getAsInt();
            }
            return face;
        }
    }

    private static void newKey(Card card) {
        BigInteger d;
        do {
            d = new BigInteger(256, RANDOM);
        } while (d.signum() == 0 || d.compareTo(SM2.getN().subtract(BigInteger.ONE)) >= 0);
        card.sm2Key = String.format("%064X", d);
        card.keyindex = String.format("%02X", ++keyCounter % 256);
    }

    private static String publicKey(String privateHex) {
        byte[] point = SM2.getG().multiply(new BigInteger(privateHex, 16)).normalize().getEncoded(false);
        StringBuilder hex = new StringBuilder();
        for (byte b : point) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    private static Map<String, Object> result(Map<String, Object> out, String retcode, String retmsg) {
        out.put("retcode", retcode);
        out.put("retmsg", retmsg);
        return out;
    }

    private static List<JsonObject> lines() {
        List<JsonObject> list = new ArrayList<>();
        data.getAsJsonArray("lines").forEach(element -> list.add(element.getAsJsonObject()));
        return list;
    }

    private static JsonObject line(String busLineId) {
        for (JsonObject line : lines()) {
            if (BackendServer.str(line, "busLineId").equals(busLineId)) {
                return line;
            }
        }
        return null;
    }

    private static List<String> stations(JsonObject line) {
        List<String> list = new ArrayList<>();
        line.getAsJsonArray("stations").forEach(element -> list.add(element.getAsString()));
        return list;
    }

    private static Map<String, String> lineItem(JsonObject line) {
        Map<String, String> item = new LinkedHashMap<>();
        item.put("busLineId", BackendServer.str(line, "busLineId"));
        item.put("busLineName", BackendServer.str(line, "busLineName"));
        return item;
    }

    private static int minutes(String hhmm) {
        return BackendServer.parseInt(hhmm.substring(0, 2)) * 60 + BackendServer.parseInt(hhmm.substring(3, 5));
    }

    private static int minuteOfDay() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** RSA/ECB/PKCS1Padding with the service's private key, block by block. */
    private static byte[] rsa(int mode, byte[] input, int block) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, rsaKey);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < input.length; offset += block) {
            out.write(cipher.doFinal(input, offset, Math.min(block, input.length - offset)));
        }
        return out.toByteArray();
    }

    private static PrivateKey loadRsaKey() throws IOException {
        String name = "transit-card-rsa-private-pkcs8.b64";
        File file = new File("stubs/backend/" + name);
        byte[] raw;
        if (file.exists()) {
            raw = Files.readAllBytes(file.toPath());
        } else {
            try (InputStream in = BusCodeArea.class.getResourceAsStream("/backend/" + name)) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) > 0; ) {
                    buffer.write(chunk, 0, n);
                }
                raw = buffer.toByteArray();
            }
        }
        try {
            byte[] der = Base64.getMimeDecoder().decode(new String(raw, StandardCharsets.US_ASCII).trim());
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
