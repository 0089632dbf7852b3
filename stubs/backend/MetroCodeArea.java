// Stand-in for the metro QR-code service (https://api.sdk-service.example/itps/api/qrcodesdk/, which the
// com.selsarel.sdk SDK posts to), reached through HttpsTunnel. It answers {Code, Message, Data} from its own
// state: access tokens issued by init for a sign the backend's 3301 gave, registered riders, their pay
// contracts, codes, gate records and orders; "/itps/page/" serves its plain pages. "/metrogate" stands in
// for a metro gate (a device): it takes a scanned code at a station, going in or out, and records the trip;
// the fare is charged to the code's channel. Stations, fares, card bins and texts come from metro.json.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class MetroCodeArea {

    static final String HOST = "https://api.sdk-service.example";
    private static final String API = "/itps/api/qrcodesdk/";
    private static final String PAGES = "/itps/page/";

    /** A refusal: the Code and Message of the reply. */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A signed pay contract. */
    static final class Contract {
        String guid;
        String account;
        String phone;
        JsonObject bin;
        boolean master;
    }

    /** A user registered with the metro code. */
    static final class Rider {
        String userId;
        String guidUser;
        String name;
        String certificateNo;
        String phone;
        final List<Contract> contracts = new ArrayList<>();
        final List<Map<String, String>> across = new ArrayList<>();
        final List<Map<String, String>> orders = new ArrayList<>();
        /** The trip under way: entry station, time and contract, or null. */
        Map<String, String> inside;
    }

    private static JsonObject data;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String CODE_KEY = UUID.randomUUID().toString();
    /** Access token -> userId; one token a user, the newest. */
    static final Map<String, String> tokens = Collections.synchronizedMap(new HashMap<String, String>());
    /** userId -> rider. */
    static final Map<String, Rider> riders = Collections.synchronizedMap(new LinkedHashMap<String, Rider>());
    /** A record page's key -> {userId, kind}. */
    private static final Map<String, String[]> pages = Collections.synchronizedMap(new HashMap<String, String[]>());

    private MetroCodeArea() {
    }

    static void register(BackendServer server) throws IOException {
        data = BackendServer.loadJson("metro.json");
        server.route(API, (exchange, requestBody) -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            String path = exchange.getRequestURI().getPath();
            Map<String, Object> reply = new LinkedHashMap<>();
            Map<String, Object> answer = new LinkedHashMap<>();
            try {
                JsonObject body = requestBody.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(requestBody).getAsJsonObject();
                synchronized (riders) {
                    answer(server, path.substring(path.indexOf(API) + API.length()), exchange, body, answer);
                }
                reply.put("Code", 200);
                reply.put("Message", "成功");
                reply.put("Data", answer);
            } catch (Refused e) {
                reply.put("Code", e.code);
                reply.put("Message", e.getMessage());
            }
            return server.gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        });
        server.route(PAGES, (exchange, requestBody) -> {
            exchange.getResponseHeaders().set("Content-Type", "text/html;charset=utf-8");
            String name = exchange.getRequestURI().getPath().substring(exchange.getRequestURI().getPath().indexOf(PAGES) + PAGES.length());
            return page(name).getBytes(StandardCharsets.UTF_8);
        });
        server.route("/metrogate", (exchange, requestBody) -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            Map<String, String> answer = new LinkedHashMap<>();
            try {
                synchronized (riders) {
                    gate(JsonParser.parseString(requestBody).getAsJsonObject(), answer);
                }
                answer.put("result", "ok");
            } catch (Refused e) {
                answer.put("result", "refused");
                answer.put("reason", e.getMessage());
            }
            return server.gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        });
    }

    private static void answer(BackendServer server, String call, HttpExchange exchange, JsonObject body, Map<String, Object> out) {
        if ("init".equals(call)) {
            init(server, exchange, body, out);
            return;
        }
        String userId = tokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("ACCESS-TOKEN")));
        if (userId == null) {
            throw new Refused(9030, "访问令牌无效");
        }
        Rider rider = riders.get(userId);
        switch (call) {
            case "announcement":
                out.put("Url", HOST + PAGES + "announcement");
                return;
            case "instruction":
                out.put("Url", HOST + PAGES + "instruction");
                return;
            case "user/auth":
                register(userId, rider, body, out);
                return;
            default:
                break;
        }
        if (rider == null) {
            throw new Refused(9030, "用户未开通乘车码");
        }
        switch (call) {
            case "user/queryreginfo":
                out.put("GuidUser", rider.guidUser);
                out.put("UserName", rider.name);
                out.put("CertificateNo", rider.certificateNo.substring(0, 4) + "**********" + rider.certificateNo.substring(14));
                out.put("MobilePhone", rider.phone);
                return;
            case "user/revoke":
                unsettled(rider);
                riders.remove(userId);
                out.put("GuidUser", rider.guidUser);
                return;
            case "pay/list":
                out.put("PayList", payList(rider));
                return;
            case "pay/open":
                open(rider, body, out);
                return;
            case "pay/query":
                out.putAll(cell(rider, contract(rider, body)));
                return;
            case "pay/revoke": {
                Contract contract = contract(rider, body);
                rider.contracts.remove(contract);
                if (contract.master && !rider.contracts.isEmpty()) {
                    rider.contracts.get(0).master = true;
                }
                out.put("PayList", payList(rider));
                return;
            }
            case "pay/setmaster": {
                Contract contract = contract(rider, body);
                for (Contract other : rider.contracts) {
                    other.master = other == contract;
                }
                out.put("PayList", payList(rider));
                return;
            }
            case "qrcode/get":
                code(rider, out);
                return;
            case "order/list":
            case "order/supplement":
            case "order/across": {
                String key = UUID.randomUUID().toString().replace("-", "");
                pages.put(key, new String[]{userId, call.substring(call.indexOf('/') + 1)});
                out.put("Url", HOST + PAGES + key);
                return;
            }
            default:
                throw new Refused(404, "不支持的接口");
        }
    }

    /** init: the sign is the backend's 3301 sign for this app, user and the user's session; gives the access token. */
    private static void init(BackendServer server, HttpExchange exchange, JsonObject body, Map<String, Object> out) {
        String appId = BackendServer.str(body, "appID");
        String userId = BackendServer.str(body, "userID");
        String packet = String.valueOf(exchange.getRequestHeaders().getFirst("X-Package-Validate"));
        BackendServer.User user = server.userById(userId);
        boolean known = false;
        for (com.google.gson.JsonElement app : data.getAsJsonArray("apps")) {
            JsonObject entry = app.getAsJsonObject();
            known |= appId.equals(BackendServer.str(entry, "appID"))
                    && BackendServer.str(entry, "appScheme").equals(BackendServer.str(body, "appScheme"))
                    && packet.matches(java.util.regex.Pattern.quote(BackendServer.str(entry, "package")) + ":[0-9A-F]{40}");
        }
        if (!known || user == null || user.userToken == null
                || !BusCodeArea.sha256(appId + "|" + userId + "|" + user.userToken).equals(BackendServer.str(body, "sign"))) {
            throw new Refused(9030, "签名校验失败");
        }
        synchronized (tokens) {
            tokens.values().remove(userId);
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, userId);
            out.put("AccessToken", token);
        }
        out.put("IsRegister", riders.containsKey(userId) ? 1 : 0);
    }

    /** user/auth: registers the token's own user with the name, certificate and phone sent. */
    private static void register(String userId, Rider rider, JsonObject body, Map<String, Object> out) {
        if (!userId.equals(BackendServer.str(body, "userID"))) {
            throw new Refused(9030, "用户与访问令牌不符");
        }
        String name = BackendServer.str(body, "userName");
        String certificateNo = BackendServer.str(body, "certificateNo");
        String phone = BackendServer.str(body, "mobilePhone");
        if (name.isEmpty() || !"01".equals(BackendServer.str(body, "certificateType"))
                || !certificateNo.matches("\\d{17}[\\dX]") || !phone.matches("1\\d{10}")) {
            throw new Refused(9000, "证件信息错误");
        }
        if (rider == null) {
            rider = new Rider();
            rider.userId = userId;
            rider.guidUser = UUID.randomUUID().toString();
            riders.put(userId, rider);
        }
        rider.name = name;
        rider.certificateNo = certificateNo;
        rider.phone = phone;
        out.put("GuidUser", rider.guidUser);
    }

    /** pay/open: signs a contract for a card of a bank the service takes, in the rider's own name. */
    private static void open(Rider rider, JsonObject body, Map<String, Object> out) {
        String channel = BackendServer.str(body, "payChannel");
        if (!data.getAsJsonObject("payChannels").has(channel)) {
            throw new Refused(9010, "不支持的支付渠道");
        }
        JsonObject info;
        try {
            info = JsonParser.parseString(BackendServer.str(body, "payInfo")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Refused(9010, "签约信息错误");
        }
        if (!rider.name.equals(BackendServer.str(info, "CustomerName")) || !rider.certificateNo.equals(BackendServer.str(info, "CertifiId"))) {
            throw new Refused(9000, "证件信息错误");
        }
        String account = BackendServer.str(info, "AccountNumber");
        JsonObject bin = null;
        for (com.google.gson.JsonElement element : data.getAsJsonArray("bins")) {
            if (account.matches("\\d{16,19}") && account.startsWith(BackendServer.str(element.getAsJsonObject(), "prefix"))) {
                bin = element.getAsJsonObject();
            }
        }
        if (bin == null) {
            throw new Refused(9010, "AUTOPAYOPEN FAILD!CARD NOT SUPPORT");
        }
        for (Contract signed : rider.contracts) {
            if (signed.account.equals(account)) {
                throw new Refused(9010, "该卡已签约");
            }
        }
        Contract contract = new Contract();
        contract.guid = UUID.randomUUID().toString();
        contract.account = account;
        contract.phone = BackendServer.str(info, "PhoneNumber");
        contract.bin = bin;
        contract.master = rider.contracts.isEmpty();
        rider.contracts.add(contract);
        out.put("OpenRecordGuid", contract.guid);
        out.put("PayContext", "<html><head><meta charset=\"utf-8\"></head><body><p>" + BackendServer.str(bin, "BankName") + " "
                + BackendServer.str(bin, "CardName") + "（尾号 " + account.substring(account.length() - 4) + "）已签约"
                + data.getAsJsonObject("payChannels").get(channel).getAsString() + "</p><p><a href=\""
                + BackendServer.str(body, "returnUrl") + "\">完成</a></p></body></html>");
    }

    /** qrcode/get: a code for the rider and the master channel, unless a contract is missing or an order unsettled. */
    private static void code(Rider rider, Map<String, Object> out) {
        Contract master = null;
        for (Contract contract : rider.contracts) {
            master = contract.master ? contract : master;
        }
        if (master == null) {
            throw new Refused(9010, "请先签约支付方式");
        }
        unsettled(rider);
        long now = System.currentTimeMillis();
        long seconds = data.get("effectiveSeconds").getAsLong();
        String content = rider.guidUser + "|" + master.guid + "|" + now + "|" + Long.toHexString(RANDOM.nextLong());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Map<String, String> detail = new LinkedHashMap<>();
        detail.put("Content", content + "|" + BusCodeArea.sha256(CODE_KEY + content).substring(0, 16));
        detail.put("TimeInvalid", format.format(new Date(now + seconds * 1000)));
        out.put("TimeBeginBuild", format.format(new Date(now)));
        out.put("EffectiveSeconds", seconds);
        out.put("ListQRCodeDetail", Collections.singletonList(detail));
        out.put("Cache", false);
    }

    private static void unsettled(Rider rider) {
        for (Map<String, String> order : rider.orders) {
            if ("未结清".equals(order.get("status"))) {
                throw new Refused(9031, "用户订单异常");
            }
        }
    }

    private static Contract contract(Rider rider, JsonObject body) {
        String guid = BackendServer.str(body, "openRecordGuid");
        for (Contract contract : rider.contracts) {
            if (contract.guid.equals(guid)) {
                return contract;
            }
        }
        throw new Refused(9010, "签约记录不存在");
    }

    private static List<Map<String, Object>> payList(Rider rider) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Contract contract : rider.contracts) {
            list.add(cell(rider, contract));
        }
        return list;
    }

    /** A PayList cell; ExtendJson is JSON text, as SubwayBankDataFormatUtil takes it. */
    private static Map<String, Object> cell(Rider rider, Contract contract) {
        Map<String, Object> extend = new LinkedHashMap<>();
        String account = contract.account;
        extend.put("BankCode", BackendServer.str(contract.bin, "BankCode"));
        extend.put("BankName", BackendServer.str(contract.bin, "BankName"));
        extend.put("CardLength", account.length());
        extend.put("EndCardCode", account.substring(account.length() - 4));
        extend.put("TokenEnd", contract.guid.substring(contract.guid.length() - 4));
        extend.put("CardName", BackendServer.str(contract.bin, "CardName"));
        extend.put("CardType", contract.bin.get("CardType").getAsLong());
        extend.put("PhoneNumber", contract.phone);
        extend.put("CustomerName", rider.name);
        extend.put("CertifiId", rider.certificateNo);
        extend.put("AccountNumber", account.substring(0, 6) + "******" + account.substring(account.length() - 4));
        Map<String, Object> cell = new LinkedHashMap<>();
        cell.put("Guid", contract.guid);
        cell.put("PayType", "1");
        cell.put("IsMaster", contract.master ? 1 : 0);
        cell.put("IsBind", 1);
        cell.put("PayChannel", "23");
        cell.put("ExtendJson", new com.google.gson.Gson().toJson(extend));
        return cell;
    }

    /** The gate: {qrcode, station, direction "in"/"out"}. A second entry leaves the open trip unsettled. */
    private static void gate(JsonObject request, Map<String, String> answer) {
        String[] parts = BackendServer.str(request, "qrcode").split("\\|");
        String station = BackendServer.str(request, "station");
        List<String> stations = new ArrayList<>();
        data.getAsJsonArray("stations").forEach(element -> stations.add(element.getAsString()));
        if (parts.length != 5 || !BusCodeArea.sha256(CODE_KEY + String.join("|", java.util.Arrays.copyOf(parts, 4))).startsWith(parts[4])
                || parts[4].length() != 16) {
            throw new Refused(0, "无效的乘车码");
        }
        if (System.currentTimeMillis() > Long.parseLong(parts[2]) + data.get("effectiveSeconds").getAsLong() * 1000) {
            throw new Refused(0, "乘车码已过期");
        }
        if (!stations.contains(station)) {
            throw new Refused(0, "未知车站");
        }
        Rider rider = null;
        for (Rider each : riders.values()) {
            rider = each.guidUser.equals(parts[0]) ? each : rider;
        }
        Contract contract = null;
        for (Contract each : rider == null ? new ArrayList<Contract>() : rider.contracts) {
            contract = each.guid.equals(parts[1]) ? each : contract;
        }
        if (contract == null) {
            throw new Refused(0, "支付方式已解约");
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        boolean in = "in".equals(BackendServer.str(request, "direction"));
        if (in) {
            if (rider.inside != null) {
                rider.orders.add(order(rider.inside, "", "", "未结清"));
            }
            rider.inside = new LinkedHashMap<>();
            rider.inside.put("time", now);
            rider.inside.put("entry", station);
            rider.inside.put("channel", BackendServer.str(contract.bin, "BankName") + "（尾号 " + contract.account.substring(contract.account.length() - 4) + "）");
        } else {
            if (rider.inside == null) {
                throw new Refused(0, "无进站记录");
            }
            int stops = Math.abs(stations.indexOf(station) - stations.indexOf(rider.inside.get("entry")));
            int fare = data.get("fareBase").getAsInt() + Math.max(0, stops - 1) / data.get("fareStops").getAsInt();
            rider.orders.add(order(rider.inside, station, fare + ".00", "已扣款"));
            rider.inside = null;
            answer.put("fare", fare + ".00");
        }
        Map<String, String> record = new LinkedHashMap<>();
        record.put("time", now);
        record.put("station", station);
        record.put("direction", in ? "进站" : "出站");
        rider.across.add(record);
    }

    private static Map<String, String> order(Map<String, String> trip, String exit, String fare, String status) {
        Map<String, String> order = new LinkedHashMap<>(trip);
        order.put("exit", exit);
        order.put("fare", fare);
        order.put("status", status);
        return order;
    }

    /** A plain page: the agreement, the instructions, or a user's records by the key that a page call gave. */
    private static String page(String name) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        if ("announcement".equals(name) || "instruction".equals(name)) {
            html.append("<p>").append(data.get(name).getAsString()).append("</p>");
        } else {
            String[] page = pages.get(name);
            Rider rider = page == null ? null : riders.get(page[0]);
            if (rider == null) {
                html.append("<p>页面已失效</p>");
            } else {
                synchronized (riders) {
                    html.append("<table>");
                    for (Map<String, String> row : "across".equals(page[1]) ? rider.across : rider.orders) {
                        if ("supplement".equals(page[1]) && !"未结清".equals(row.get("status"))) {
                            continue;
                        }
                        html.append("<tr><td>").append(String.join("</td><td>", row.values())).append("</td></tr>");
                    }
                    html.append("</table>");
                }
            }
        }
        return html.append("</body></html>").toString();
    }
}
