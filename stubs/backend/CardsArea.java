// Part of the backend stand-in server: the msgTypes and other URLs of cards: card bag, card records, loss report, top-up points, fault report.
// The cards, their owners and records, the top-up amounts, fees and top-up points are server data
// (cards.json); what users do with them (bound and saved cards, binding checks, top-up orders, loss
// reports, fault reports, a card's loss state) is kept here in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class CardsArea {

    private static final long DAY = 24L * 3600 * 1000;

    private final BackendServer server;
    private final JsonObject data;
    /** Each card's state: "1"/"3" usable (may be reported lost), "2" reported lost. */
    private final Map<String, String> cardStatus = new HashMap<>();
    /** By phone: bound card numbers, binding checks, top-up orders, loss reports. */
    private final Map<String, List<String>> bound = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> checks = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> orders = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> losses = new HashMap<>();
    /** By userId: saved top-up cards and fault reports. */
    private final Map<String, List<Map<String, Object>>> saved = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> faults = new HashMap<>();
    /** The photos of fault reports, by file name; the records give their address. */
    private final Map<String, byte[]> photos = new java.util.concurrent.ConcurrentHashMap<>();
    private static final String PHOTOS = "/upload/guzhang/";
    /** 0110 for a top-up point (SitesArea answers 0110). */
    static BackendServer.Handler pointDetail;

    private CardsArea(BackendServer server) {
        this.server = server;
        try {
            data = BackendServer.loadJson("cards.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JsonElement card : data.getAsJsonArray("cards")) {
            cardStatus.put(str(card, "cardNo"), str(card, "cardStatus"));
        }
    }

    private static CardsArea area;

    /** The card the user bound last (the user's card now), or null when none is bound. */
    static String ownCard(String phone) {
        synchronized (area) {
            List<String> cards = of(area.bound, phone);
            return cards.isEmpty() ? null : cards.get(cards.size() - 1);
        }
    }

    static void register(BackendServer server) {
        area = new CardsArea(server);
        server.on("0213", (h, b, r) -> area.cardList(b, r));
        server.on("0214", (h, b, r) -> area.bind(b));
        server.on("0901", (h, b, r) -> area.check(b));
        server.on("0902", (h, b, r) -> area.checkList(b, r));
        server.on("0215", (h, b, r) -> area.records(b, r));
        server.on("0516", (h, b, r) -> area.cardState(b, r));
        server.on("0515", (h, b, r) -> area.loss(b));
        server.on("0517", (h, b, r) -> area.lossList(b, r));
        server.on("0518", (h, b, r) -> area.cardsOfOwner(b, r));
        server.on("0519", (h, b, r) -> area.lossCardRecords(b, r));
        server.on("0225", (h, b, r) -> area.savedCards(b, r));
        server.on("1103", (h, b, r) -> area.order(b, r));
        server.on("1104", (h, b, r) -> area.cancelOrder(b));
        server.on("1105", (h, b, r) -> area.orderList(b, r));
        server.on("0231", (h, b, r) -> area.openOrders(b, r));
        server.on("0114", (h, b, r) -> area.points(b, r));
        server.on("0112", (h, b, r) -> area.pointsNear(b, r));
        // 0110 is SitesArea's: it answers a top-up point's details through this
        pointDetail = (h, b, r) -> area.pointDetail(b, r);
        server.on("0726", (h, b, r) -> area.nearestPoint(b, r));
        server.on("0727", (h, b, r) -> area.fault(b, r));
        server.on("0728", (h, b, r) -> area.faultList(b, r));
        server.route(PHOTOS, (exchange, request) -> {
            byte[] photo = area.photos.get(exchange.getRequestURI().getPath().replaceAll(".*/", ""));
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            return photo != null ? photo : new byte[0];
        });
    }

    private static String str(JsonElement object, String key) {
        return BackendServer.str(object.getAsJsonObject(), key);
    }

    private static String list(Map<String, Object> reply, String key, JsonObject from, String name, Predicate<JsonElement> keep) {
        List<Object> items = new ArrayList<>();
        for (JsonElement element : from.getAsJsonArray(name)) {
            if (keep.test(element)) {
                items.add(new Gson().fromJson(element, Map.class));
            }
        }
        reply.put(key, items);
        return null;
    }

    private static String now(String pattern, long offset) {
        return new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis() + offset));
    }

    private static <T> List<T> of(Map<String, List<T>> map, String key) {
        return map.computeIfAbsent(key, k -> new ArrayList<>());
    }

    /** The card with this number; a 16-digit number also finds its 20-digit "3150" form. */
    private JsonObject card(String cardNo) {
        for (JsonElement card : data.getAsJsonArray("cards")) {
            String no = str(card, "cardNo");
            if (!cardNo.isEmpty() && (no.equals(cardNo) || no.equals("3150" + cardNo))) {
                return card.getAsJsonObject();
            }
        }
        return null;
    }

    private BackendServer.User user(JsonObject body, String phoneKey) {
        return server.users.get(BackendServer.str(body, phoneKey));
    }

    // ---- card bag ----

    private synchronized String cardList(JsonObject body, Map<String, Object> reply) {
        List<Object> cards = new ArrayList<>();
        for (String cardNo : of(bound, BackendServer.str(body, "phoneNum"))) {
            JsonObject card = card(cardNo);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("cardNo", cardNo);
            for (String key : new String[]{"card_type", "allow_industry", "binding_industry", "is_recog"}) {
                item.put(key, str(card, key));
            }
            item.put("cardStatus", cardStatus.get(str(card, "cardNo")));
            cards.add(item);
        }
        reply.put("cards", cards);
        return null;
    }

    /** 0214: operation "1" binds a card to the phone's account, "0" removes it. */
    private synchronized String bind(JsonObject body) {
        String cardNo = BackendServer.str(body, "cardNo");
        List<String> cards = of(bound, BackendServer.str(body, "phoneNum"));
        if ("0".equals(BackendServer.str(body, "operation"))) {
            return cards.remove(cardNo) ? null : "该卡未绑定";
        }
        if (card(cardNo) == null) {
            return "卡号不存在，请确认卡号";
        }
        if (cards.contains(cardNo)) {
            return "该卡已绑定";
        }
        cards.add(cardNo);
        return null;
    }

    /**
     * 0901: a card may be bound when it carries no owner or the user's own ID number; any other card
     * goes to a manual check, which 0902 lists.
     */
    private synchronized String check(JsonObject body) {
        BackendServer.User user = user(body, "phoneNum");
        String cardNo = BackendServer.str(body, "cardNo");
        JsonObject card = card(cardNo);
        if (user == null || card == null) {
            return "卡号不存在，请确认卡号";
        }
        String owner = str(card, "owner");
        boolean own = owner.isEmpty() || owner.equals(user.idnum);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("cardNo", cardNo);
        record.put("cardType", str(card, "card_type"));
        record.put("createTime", now("yyyyMMddHHmmss", 0));
        record.put("detail", own ? "卡片信息核验通过" : "卡片实名信息与账户不符，人工核验中");
        record.put("status", own ? "S" : "N");
        of(checks, user.phonenum).add(0, record);
        return own ? null : "该卡实名信息与您的账户不符，已提交人工核验，请在核验查询中查看进度";
    }

    private synchronized String checkList(JsonObject body, Map<String, Object> reply) {
        reply.put("cardinfo", new ArrayList<>(of(checks, BackendServer.str(body, "phoneNum"))));
        return null;
    }

    /**
     * 0215: the card's trades between startTime and endTime (yyyyMMdd) of one industry, by the code
     * of either family the app sends (biz_id, or the real-name cards' industry); "0000" = all.
     */
    private String records(JsonObject body, Map<String, Object> reply) {
        JsonObject card = card(BackendServer.str(body, "cardNo"));
        if (card == null) {
            return "卡号不存在";
        }
        String industry = BackendServer.str(body, "industryCode");
        List<Object> ctis = new ArrayList<>();
        for (JsonElement element : card.getAsJsonArray("records")) {
            Map<String, Object> trade = trade(card, element.getAsJsonObject());
            String day = ((String) trade.get("jyrq")).substring(0, 8);
            if (day.compareTo(BackendServer.str(body, "startTime")) >= 0 && day.compareTo(BackendServer.str(body, "endTime")) <= 0
                    && ("0000".equals(industry) || industry.equals(trade.get("biz_id"))
                    || industry.equals(BackendServer.str(element.getAsJsonObject(), "industry")))) {
                ctis.add(trade);
            }
        }
        reply.put("ctis", ctis);
        return null;
    }

    /** One record of the data file, dated daysAgo before today. */
    private static Map<String, Object> trade(JsonObject card, JsonObject record) {
        String time = BackendServer.str(record, "time");
        Map<String, Object> trade = new LinkedHashMap<>();
        trade.put("flag", BackendServer.str(record, "flag"));
        trade.put("kh", BackendServer.str(card, "cardNo"));
        trade.put("jyrq", now("yyyyMMdd", -DAY * record.get("daysAgo").getAsInt()));
        trade.put("jysj", time.substring(0, 2) + ":" + time.substring(2, 4));
        trade.put("jyje", BackendServer.str(record, "jyje"));
        trade.put("biz_id", BackendServer.str(record, "biz_id"));
        trade.put("deptno", "");
        trade.put("cflag", "1");
        trade.put("jyqd", BackendServer.str(record, "jyqd"));
        trade.put("line_no", BackendServer.str(record, "line_no"));
        trade.put("point", BackendServer.str(record, "point"));
        return trade;
    }

    // ---- loss report ----

    private synchronized String cardState(JsonObject body, Map<String, Object> reply) {
        JsonObject card = card(BackendServer.str(body, "cardNum"));
        if (card == null) {
            return "卡号不存在，请确认卡号";
        }
        reply.put("cardStatus", cardStatus.get(str(card, "cardNo")));
        reply.put("idCardNum", str(card, "owner"));
        return null;
    }

    /** 0515: requestType "10" reports the owner's card lost, "11" cancels the loss report. */
    private synchronized String loss(JsonObject body) {
        JsonObject card = card(BackendServer.str(body, "cardNum"));
        BackendServer.User user = user(body, "phonenum");
        if (card == null || user == null || !str(card, "owner").equals(user.idnum)
                || !BackendServer.str(body, "idCardNum").equals(user.idnum)) {
            return "此卡号无实名信息或与您的实名信息不符，请确认卡号";
        }
        String cardNo = str(card, "cardNo");
        boolean report = "10".equals(BackendServer.str(body, "requestType"));
        String state = cardStatus.get(cardNo);
        if (report ? "2".equals(state) : !"2".equals(state)) {
            return report ? "该卡已挂失" : "该卡未挂失";
        }
        cardStatus.put(cardNo, report ? "2" : "1");
        List<Map<String, Object>> list = of(losses, user.phonenum);
        for (Map<String, Object> earlier : list) {
            if (cardNo.equals(earlier.get("cardNum"))) {
                earlier.put("lossStatus", 1);
            }
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("cardNum", cardNo);
        item.put("insertTime", now("yyyy-MM-dd HH:mm:ss", 0));
        item.put("operationType", report ? "挂失" : "解挂");
        item.put("cardType", BackendServer.str(body, "cardType"));
        item.put("lossStatus", report ? 0 : 1);
        list.add(0, item);
        return null;
    }

    private synchronized String lossList(JsonObject body, Map<String, Object> reply) {
        reply.put("list", new ArrayList<>(of(losses, BackendServer.str(body, "phonenum"))));
        return null;
    }

    /** 0518: the cards sold to this ID number. */
    private String cardsOfOwner(JsonObject body, Map<String, Object> reply) {
        String idCardNum = BackendServer.str(body, "idCardNum");
        List<Object> list = new ArrayList<>();
        for (JsonElement card : data.getAsJsonArray("cards")) {
            if (!idCardNum.isEmpty() && idCardNum.equals(str(card, "owner"))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("cardNum", str(card, "cardNo"));
                item.put("sellDate", str(card, "sellDate"));
                item.put("amount", str(card, "amount"));
                item.put("cardType", str(card, "cardNo").length() == 8 ? "00" : "01");
                list.add(item);
            }
        }
        reply.put("list", list);
        return null;
    }

    /** 0519: the last tradeSum recharges ("001") or payments ("002") of a card. */
    private String lossCardRecords(JsonObject body, Map<String, Object> reply) {
        JsonObject card = card(BackendServer.str(body, "cardNum"));
        if (card == null) {
            return "卡号不存在";
        }
        String flag = "001".equals(BackendServer.str(body, "tradeType")) ? "1" : "2";
        List<Object> list = new ArrayList<>();
        for (JsonElement element : card.getAsJsonArray("records")) {
            Map<String, Object> trade = trade(card, element.getAsJsonObject());
            if (flag.equals(trade.get("flag")) && list.size() < BackendServer.parseInt(BackendServer.str(body, "tradeSum"))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("tradeDate", ((String) trade.get("jyrq")).substring(0, 8));
                item.put("tradeTime", trade.get("jysj"));
                item.put("tradeAmount", trade.get("jyje"));
                item.put("industryMerchant", trade.get("line_no"));
                item.put("lineNum", trade.get("line_no"));
                item.put("rechargePoint", trade.get("point"));
                list.add(item);
            }
        }
        reply.put("list", list);
        return null;
    }

    // ---- top-up points ----

    /** 0225: opType "0" adds a saved card (or renames it when a remark comes), "1" deletes, "2" lists. */
    private synchronized String savedCards(JsonObject body, Map<String, Object> reply) {
        String userId = BackendServer.str(body, "userId");
        if (server.userById(userId) == null) {
            return "用户不存在";
        }
        List<Map<String, Object>> cards = of(saved, userId);
        String cardNum = BackendServer.str(body, "cardNum");
        Map<String, Object> found = null;
        for (Map<String, Object> card : cards) {
            if (card.get("cardNum").equals(cardNum)) {
                found = card;
            }
        }
        switch (BackendServer.str(body, "opType")) {
            case "0":
                String remark = BackendServer.str(body, "remark");
                if (found == null) {
                    found = new LinkedHashMap<>();
                    found.put("cardNum", cardNum);
                    found.put("insertTime", now("yyyyMMddHHmmss", 0));
                    found.put("remark", remark);
                    cards.add(0, found);
                } else if (!remark.isEmpty()) {
                    found.put("remark", remark);
                }
                return null;
            case "1":
                return cards.remove(found) ? null : "该卡不在常用卡中";
            default:
                reply.put("commonlyUsedCards", new ArrayList<>(cards));
                return null;
        }
    }

    /** 1103: a top-up order paid from the green account, to be loaded onto the card at a top-up point within 7 days. */
    private synchronized String order(JsonObject body, Map<String, Object> reply) {
        BackendServer.User user = user(body, "mobile");
        if (user == null) {
            return "用户不存在";
        }
        // the app sends a card number without its "3150"; the order keeps the card's own number
        JsonObject card = card(BackendServer.str(body, "cardNo"));
        String cardNo = card != null ? str(card, "cardNo") : BackendServer.str(body, "cardNo");
        List<Map<String, Object>> list = of(orders, user.phonenum);
        for (Map<String, Object> order : list) {
            if (cardNo.equals(order.get("cardNo")) && "O".equals(order.get("transStatus"))) {
                return "此卡已存在补登交易";
            }
        }
        String refused = GreenAccountArea.pay(server, user.phonenum, BackendServer.str(body, "payPwd"),
                BackendServer.parseInt(BackendServer.str(body, "amount")));
        if (refused != null) {
            return refused;
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("cardNo", cardNo);
        order.put("tradeAmount", BackendServer.str(body, "amount"));
        order.put("transStatus", "O");
        order.put("transStatusMsg", "待补登");
        order.put("validityTime", now("yyyyMMdd", 7 * DAY));
        list.add(0, order);
        reply.put("validDay", now("yyyy年MM月dd日", 7 * DAY));
        return null;
    }

    /** 1104: cancels the card's order not yet loaded; its amount goes back to the green account. */
    private synchronized String cancelOrder(JsonObject body) {
        String phone = BackendServer.str(body, "mobile");
        String refused = GreenAccountArea.checkPayPwd(server, phone, BackendServer.str(body, "payPwd"));
        if (refused != null) {
            return refused;
        }
        for (Map<String, Object> order : of(orders, phone)) {
            if (BackendServer.str(body, "cardNo").equals(order.get("cardNo")) && "O".equals(order.get("transStatus"))) {
                order.put("transStatus", "R");
                order.put("transStatusMsg", "已撤销");
                GreenAccountArea.giveBack(phone, BackendServer.parseInt((String) order.get("tradeAmount")));
                return null;
            }
        }
        return "没有可撤销的补登交易";
    }

    /** 1105: the phone's top-up orders, ten a page from page 1. */
    private synchronized String orderList(JsonObject body, Map<String, Object> reply) {
        List<Map<String, Object>> all = of(orders, BackendServer.str(body, "mobile"));
        int from = Math.max(0, BackendServer.parseInt(BackendServer.str(body, "page")) - 1) * 10;
        reply.put("records", new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + 10, all.size()))));
        return null;
    }

    private synchronized String openOrders(JsonObject body, Map<String, Object> reply) {
        int count = 0;
        for (Map<String, Object> order : of(orders, BackendServer.str(body, "mobile"))) {
            count += "O".equals(order.get("transStatus")) ? 1 : 0;
        }
        reply.put("count", String.valueOf(count));
        return null;
    }

    /** The top-up points nearest first, with their distance in metres from (lat, lng). */
    private List<Map<String, Object>> pointsFrom(double lat, double lng, Predicate<JsonObject> keep) {
        List<Map<String, Object>> points = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("points")) {
            JsonObject point = element.getAsJsonObject();
            if (keep.test(point)) {
                Map<String, Object> item = server.gson.fromJson(point, LinkedHashMap.class);
                double dLat = Math.toRadians(Double.parseDouble(str(point, "serviceSiteLat")) - lat);
                double dLng = Math.toRadians(Double.parseDouble(str(point, "serviceSiteLng")) - lng) * Math.cos(Math.toRadians(lat));
                item.put("distance", String.valueOf(Math.round(6371000 * Math.sqrt(dLat * dLat + dLng * dLng))));
                points.add(item);
            }
        }
        points.sort(Comparator.comparingLong(p -> Long.parseLong((String) p.get("distance"))));
        return points;
    }

    private static double coordinate(JsonObject body, String key) {
        try {
            return Double.parseDouble(BackendServer.str(body, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 0114: top-up points of a type and region (empty = all), pageSize a page from page 1. */
    private String points(JsonObject body, Map<String, Object> reply) {
        String type = BackendServer.str(body, "boardRechargeTypeKey");
        String region = BackendServer.str(body, "regionParameterKey");
        List<Map<String, Object>> all = pointsFrom(coordinate(body, "iLatitude"), coordinate(body, "iLongitude"),
                p -> (type.isEmpty() || type.equals(str(p, "type"))) && (region.isEmpty() || region.equals(str(p, "region"))));
        int size = Math.max(1, BackendServer.parseInt(BackendServer.str(body, "pageSize")));
        int from = Math.max(0, BackendServer.parseInt(BackendServer.str(body, "currentPage")) - 1) * size;
        reply.put("ssis", new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))));
        list(reply, "rtlist", data, "boardTypes", e -> true);
        list(reply, "tplist", data, "regions", e -> true);
        return null;
    }

    /** 0112: top-up points whose name holds siteName, nearest to the user first. */
    private String pointsNear(JsonObject body, Map<String, Object> reply) {
        String name = BackendServer.str(body, "siteName");
        reply.put("records", pointsFrom(coordinate(body, "userlat"), coordinate(body, "userlon"),
                p -> str(p, "serviceSiteName").contains(name)));
        return null;
    }

    private String pointDetail(JsonObject body, Map<String, Object> reply) {
        List<Map<String, Object>> found = pointsFrom(0, 0, p -> str(p, "serviceSiteId").equals(BackendServer.str(body, "serviceSiteId")));
        if (found.isEmpty()) {
            return "网点不存在";
        }
        Map<String, Object> point = found.get(0);
        reply.putAll(point);
        reply.put("siteOpenDate", point.get("serviceDate"));
        reply.put("siteAddrDescr", point.get("serviceSiteAddr"));
        reply.put("siteServiceRange", "补登充值");
        return null;
    }

    // ---- fault report ----

    private String nearestPoint(JsonObject body, Map<String, Object> reply) {
        List<Map<String, Object>> points = pointsFrom(coordinate(body, "latitude"), coordinate(body, "longitude"), p -> true);
        reply.put("stationName", points.get(0).get("serviceSiteName"));
        return null;
    }

    private synchronized String fault(JsonObject body, Map<String, Object> reply) {
        String userId = BackendServer.str(body, "userId");
        if (server.userById(userId) == null) {
            return BackendServer.code(reply, "U00023", "用户不存在");
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("recordTime", now("yyyy-MM-dd HH:mm:ss", 0));
        record.put("stateName", "待处理");
        for (String key : new String[]{"equipType", "stationName", "isNormal", "faultType"}) {
            record.put(key, BackendServer.str(body, key));
        }
        for (String key : new String[]{"img1", "img2", "img3"}) {
            String photo = BackendServer.str(body, key);
            String name = photos.size() + 1 + ".jpg";
            if (!photo.isEmpty()) {
                photos.put(name, java.util.Base64.getMimeDecoder().decode(photo));
            }
            record.put(key, photo.isEmpty() ? "" : BackendServer.str(data, "photoHost") + PHOTOS + name);
        }
        of(faults, userId).add(0, record);
        return null;
    }

    private synchronized String faultList(JsonObject body, Map<String, Object> reply) {
        if (server.userById(BackendServer.str(body, "userId")) == null) {
            return BackendServer.code(reply, "U00023", "用户不存在");
        }
        reply.put("faultRecordList", new ArrayList<>(of(faults, BackendServer.str(body, "userId"))));
        return null;
    }
}
