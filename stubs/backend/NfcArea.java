// Part of the backend stand-in server: the msgTypes and other URLs of NFC card top-up.
// The NFC top-up service (NFCRequestConstant.getURL(), path /NFCRecharge/) keeps each top-up order:
// paid from the green account (0505), loaded onto the card (0502, with the MAC2 that the card checks)
// and confirmed (0503); it lists them (0504) and finds one left unwritten (0514). Its own 0201/0202
// (phoneNum, pwd) register users as the main server's 0201/0202 do. The amounts, fee list, pay
// channels, balance and commission (0226, 0313, 0431, 0304, 0306, 0510) are the green account's
// (GreenAccountArea), which also keeps the balance that 0505 pays from.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import card.CitizenCard;
import card.ECashCard;

public final class NfcArea {

    /** A top-up order: status "01" paid and not yet on the card, "00" on the card. */
    static final class Order {
        String id;
        String phoneNum;
        String cardNum;
        long amt;
        long createTime;
        String status = "01";
        String tac = "";
    }

    static final List<Order> orders = Collections.synchronizedList(new ArrayList<Order>());

    private static final Random RANDOM = new Random();

    private NfcArea() {
    }

    static void register(BackendServer server) {
        server.route("/NFCRecharge/", (exchange, raw) -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            JsonObject request = JsonParser.parseString(raw.trim()).getAsJsonObject();
            if ("0201".equals(BackendServer.str(request.getAsJsonObject("msgHeader"), "msgType"))) {
                // the NFC register screen takes a code of four digits
                server.received.add("0201");
                server.smsCodes.put(BackendServer.str(request.getAsJsonObject("msgBody"), "phoneNum"),
                        String.format("%04d", RANDOM.nextInt(10000)));
                return "{\"msgBody\":{\"rspnMsg\":{\"sts\":\"000000\",\"rjctCd\":\"\",\"rjctInfo\":\"交易成功\"}}}"
                        .getBytes(StandardCharsets.UTF_8);
            }
            return server.answerEnvelope(asMainServer(request)).getBytes(StandardCharsets.UTF_8);
        });
        server.on("0505", (header, body, reply) -> prePay(server, body, reply));
        server.on("0502", (header, body, reply) -> load(body, reply));
        server.on("0503", (header, body, reply) -> {
            Order order = order(BackendServer.str(body, "rechargeRecordId"));
            if (order == null) {
                return "订单不存在";
            }
            if ("200000".equals(BackendServer.str(body, "retCode"))) {
                order.status = "00";
                order.tac = BackendServer.str(body, "tac");
            }
            return null;
        });
        server.on("0504", (header, body, reply) -> {
            String phone = BackendServer.str(body, "phoneNum");
            int from = Math.max(0, BackendServer.parseInt(BackendServer.str(body, "pageNum")) - 1) * 10;
            List<Map<String, String>> records = new ArrayList<>();
            List<Order> mine = new ArrayList<>();
            synchronized (orders) {
                for (Order order : orders) {
                    if (order.phoneNum.equals(phone)) {
                        mine.add(0, order);
                    }
                }
            }
            for (Order order : mine.subList(Math.min(from, mine.size()), Math.min(from + 10, mine.size()))) {
                Map<String, String> record = new LinkedHashMap<>();
                record.put("cardNum", order.cardNum);
                record.put("amt", String.valueOf(order.amt));
                record.put("createTime", String.valueOf(order.createTime));
                record.put("rechargeStatus", order.status);
                records.add(record);
            }
            reply.put("records", records);
            return null;
        });
        server.on("0514", (header, body, reply) -> {
            String phone = BackendServer.str(body, "phoneNum");
            String status = "00";
            synchronized (orders) {
                for (Order order : orders) {
                    if (order.phoneNum.equals(phone) && "01".equals(order.status)) {
                        status = "01";
                    }
                }
            }
            reply.put("status", status);
            return null;
        });
    }

    /** The NFC service's own fields in the names the main server's 0202 reads. */
    private static String asMainServer(JsonObject request) {
        JsonObject body = request.getAsJsonObject("msgBody");
        if ("0202".equals(BackendServer.str(request.getAsJsonObject("msgHeader"), "msgType")) && body != null) {
            body.addProperty("phonenum", BackendServer.str(body, "phoneNum"));
            body.addProperty("password", BackendServer.str(body, "pwd"));
        }
        return request.toString();
    }

    /** 0505: pays the order from the green account; the order waits to be written onto the card. */
    private static String prePay(BackendServer server, JsonObject body, Map<String, Object> reply) {
        String phone = BackendServer.str(body, "phoneNum");
        long amt = Long.parseLong("0" + BackendServer.str(body, "amt"));
        if (amt <= 0) {
            return "充值金额有误";
        }
        String refused = GreenAccountArea.pay(server, phone, BackendServer.str(body, "pwd"), amt);
        if (refused != null) {
            return refused;
        }
        Order order = new Order();
        order.createTime = System.currentTimeMillis();
        order.id = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(order.createTime)) + String.format("%04d", orders.size() + 1);
        order.phoneNum = phone;
        order.cardNum = BackendServer.str(body, "cardNo");
        order.amt = amt;
        orders.add(order);
        reply.put("rechargeRecordId", order.id);
        return null;
    }

    /**
     * 0502: checks the card's MAC1 in field58 (card, balance, amount, trade number, key version,
     * algorithm, random, MAC1, date, time) and answers MAC2 for the load, with the server's date and
     * time, at [50,58), [58,64) and [64,72).
     */
    private static String load(JsonObject body, Map<String, Object> reply) {
        Order order = order(BackendServer.str(body, "rechargeRecordId"));
        if (order == null || !order.phoneNum.equals(BackendServer.str(body, "phoneNum"))) {
            return "订单不存在";
        }
        if (!"01".equals(order.status)) {
            return "订单已完成";
        }
        String field58 = BackendServer.str(body, "field58").toLowerCase();
        if ("01".equals(BackendServer.str(body, "cardType"))) {
            return loadECash(order, body, field58, reply);
        }
        if (!order.cardNum.equals(BackendServer.str(body, "cardNum")) || field58.length() < 60) {
            return "卡号与订单不符";
        }
        String amt = field58.substring(28, 36);
        String seq = field58.substring(36, 40);
        String random = field58.substring(44, 52);
        if (Long.parseLong(amt, 16) != order.amt
                || !field58.substring(52, 60).equals(CitizenCard.mac(field58.substring(20, 28) + amt + "02" + seq + random))) {
            return "充值数据校验失败";
        }
        Date now = new Date();
        String date = new SimpleDateFormat("yyyyMMdd").format(now);
        String time = new SimpleDateFormat("HHmmss").format(now);
        reply.put("field58", field58.substring(0, 50) + date + time + CitizenCard.mac(amt + "02" + seq + random + date + time));
        reply.put("rechargeRecordId", order.id);
        return null;
    }

    /**
     * 0502 for the bank e-cash card, whose number comes without its check digit: checks the ARQC in
     * field58 (at [6,22), the counter at [106,110), the date at [114,120)) with the key the issuer
     * shares with the card, and answers in field62 the ARPC with its response code 3030, then tag 72
     * with the script that sets the balance the app read plus the amount.
     */
    private static String loadECash(Order order, JsonObject body, String field58, Map<String, Object> reply) {
        String cardNum = BackendServer.str(body, "cardNum");
        if (order.cardNum.length() != cardNum.length() + 1 || !order.cardNum.startsWith(cardNum) || field58.length() < 120) {
            return "卡号与订单不符";
        }
        String amt = BackendServer.str(body, "amt");
        String arqc = field58.substring(6, 22);
        String atc = field58.substring(106, 110);
        if (Long.parseLong("0" + amt) != order.amt || !arqc.equals(ECashCard.mac(cardNum + amt + atc + field58.substring(114, 120)))) {
            return "充值数据校验失败";
        }
        String balance = String.format("%012d", Long.parseLong("0" + BackendServer.str(body, "currentAmt")) + order.amt);
        String script = "04da9f790a" + balance + ECashCard.mac(balance + atc + arqc).substring(0, 8);
        reply.put("field62", ECashCard.mac(arqc + "3030") + "3030" + "72" + String.format("%02x", script.length() / 2) + script);
        reply.put("rechargeRecordId", order.id);
        return null;
    }

    private static Order order(String id) {
        synchronized (orders) {
            for (Order order : orders) {
                if (order.id.equals(id)) {
                    return order;
                }
            }
        }
        return null;
    }
}
