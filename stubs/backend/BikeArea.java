// Part of the backend stand-in server: the msgTypes and other URLs of bike rental.
// Stations and their locks come from bike.json; each user's rent service status, card and rides,
// and which bike stands in which lock, live here. The docks are devices: returnBike stands in for
// a dock that reports a bike put back.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class BikeArea {

    /** One ride: chosen (code sent), then 00 riding, 02 returned and unpaid, 01 paid. */
    static final class Ride {
        String phonenum, orderNo, tradeId, captcha, rentSiteCode, rentSite, rentLockId, bikeId;
        String returnSiteCode, returnSite, returnLockId, onrStatus, rentStatus;
        long rentTime, returnTime;
        long tradeSum;
    }

    private static JsonObject data;
    /** Rent service status per phone: 00 open, 01 closed, 02 refund pending. */
    public static final Map<String, String> rentStatus = Collections.synchronizedMap(new HashMap<String, String>());
    public static final Map<String, String> cards = Collections.synchronizedMap(new HashMap<String, String>());
    /** The bike in each lock, "" when empty. */
    static final Map<String, String> locks = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    static final List<Ride> rides = Collections.synchronizedList(new ArrayList<Ride>());
    private static final Random random = new Random();

    private BikeArea() {
    }

    static void register(BackendServer server) {
        try {
            data = BackendServer.loadJson("bike.json");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement station : data.getAsJsonArray("stations")) {
            for (JsonElement lock : station.getAsJsonObject().getAsJsonArray("locks")) {
                locks.put(BackendServer.str(lock.getAsJsonObject(), "lockId"), BackendServer.str(lock.getAsJsonObject(), "bikeId"));
            }
        }
        server.on("0401", (header, body, reply) -> {
            String phone = BackendServer.str(body, "phonenum");
            if ("00".equals(status(phone))) {
                return BackendServer.code(reply, "B00008", null);
            }
            String card = CardsArea.ownCard(phone);
            if (card == null) {
                return "请先绑定市民卡";
            }
            reply.put("cardNo", card);
            return null;
        });
        server.on("0405", (header, body, reply) -> stations(body, reply));
        server.on("0406", (header, body, reply) -> stationInfo(body, reply));
        server.on("0407", (header, body, reply) -> choose(server, body, reply));
        server.on("0408", (header, body, reply) -> rent(server, body, reply));
        server.on("0411", (header, body, reply) -> pay(server, body));
        server.on("0412", (header, body, reply) -> records(body, reply));
        server.on("0414", (header, body, reply) -> bill(body, reply));
        server.on("0416", (header, body, reply) -> returnDelay(body, reply));
        server.on("0403", (header, body, reply) -> open(server, body, reply));
        server.on("0404", (header, body, reply) -> close(server, body, reply));
        server.on("0415", (header, body, reply) -> refund(body));
        server.on("0218", (header, body, reply) -> {
            String phone = BackendServer.str(body, "phoneNum");
            if (!"00".equals(status(phone))) {
                return "自行车功能未开通";
            }
            cards.put(phone, BackendServer.str(body, "newCardNo"));
            return null;
        });
    }

    /** The login reply's appInfo: the bike service (appId 01) with the user's rent status. */
    static List<Object> appInfo(String phone) {
        Map<String, String> bike = new LinkedHashMap<>();
        bike.put("appId", "01");
        bike.put("state", status(phone));
        List<Object> list = new ArrayList<>();
        list.add(bike);
        return list;
    }

    static String status(String phone) {
        String status = rentStatus.get(phone);
        return status == null ? "01" : status;
    }

    /** A dock reports the rider's bike put back into a free lock of this station. */
    public static String returnBike(String phone, String stationCode) {
        Ride ride = current(phone);
        JsonObject station = station(stationCode);
        if (ride == null || !"00".equals(ride.rentStatus) || station == null) {
            return "无骑行中的车辆";
        }
        for (JsonElement lock : station.getAsJsonArray("locks")) {
            String lockId = BackendServer.str(lock.getAsJsonObject(), "lockId");
            if (locks.get(lockId).isEmpty()) {
                locks.put(lockId, ride.bikeId);
                ride.returnLockId = lockId;
                ride.returnSiteCode = stationCode;
                ride.returnSite = BackendServer.str(station, "stationName");
                ride.returnTime = System.currentTimeMillis();
                long hours = Math.max(1, (ride.returnTime - ride.rentTime + 3599999) / 3600000);
                ride.tradeSum = hours * data.get("fenPerHour").getAsLong();
                ride.rentStatus = "02";
                return null;
            }
        }
        return "站点无空闲车桩";
    }

    private static JsonObject station(String code) {
        for (JsonElement element : data.getAsJsonArray("stations")) {
            if (code.equals(BackendServer.str(element.getAsJsonObject(), "stationCode"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The rider's latest ride that is not paid yet (riding or returned), or null. */
    private static Ride current(String phone) {
        synchronized (rides) {
            for (int i = rides.size() - 1; i >= 0; i--) {
                Ride ride = rides.get(i);
                if (ride.phonenum.equals(phone) && ride.rentStatus != null && !"01".equals(ride.rentStatus)) {
                    return ride;
                }
            }
        }
        return null;
    }

    /** Metres between two bd09ll points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double number(JsonObject object, String key) {
        try {
            return Double.parseDouble(BackendServer.str(object, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 0405: stations within reach of the map point (P), or all matching a name; distance from the user. */
    private static String stations(JsonObject body, Map<String, Object> reply) {
        String name = BackendServer.str(body, "stationName");
        double lat = number(body, "latitudeP");
        double lng = number(body, "longitudeP");
        double userLat = number(body, "latitude") == 0 ? lat : number(body, "latitude");
        double userLng = number(body, "longitude") == 0 ? lng : number(body, "longitude");
        List<Map<String, String>> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("stations")) {
            JsonObject station = element.getAsJsonObject();
            double sLat = number(station, "latitude");
            double sLng = number(station, "longitude");
            boolean match = name.isEmpty()
                    ? distance(lat, lng, sLat, sLng) <= data.get("nearbyMeters").getAsDouble()
                    : BackendServer.str(station, "stationName").contains(name);
            if (match) {
                Map<String, String> site = new LinkedHashMap<>();
                for (String key : new String[]{"stationCode", "stationName", "longitude", "latitude", "siteAddr"}) {
                    site.put(key, BackendServer.str(station, key));
                }
                site.put("distance", String.valueOf(Math.round(distance(userLat, userLng, sLat, sLng))));
                found.add(site);
            }
        }
        found.sort((a, b) -> Long.compare(Long.parseLong(a.get("distance")), Long.parseLong(b.get("distance"))));
        reply.put("bikeSites", found.subList(0, Math.min(found.size(), data.get("pageSize").getAsInt())));
        return null;
    }

    /** 0406: the station's locks; lockState 1 = a bike stands there and may be rented. */
    private static String stationInfo(JsonObject body, Map<String, Object> reply) {
        JsonObject station = station(BackendServer.str(body, "stationCode"));
        if (station == null) {
            return "站点不存在";
        }
        List<Map<String, String>> list = new ArrayList<>();
        int bikes = 0;
        for (JsonElement lock : station.getAsJsonArray("locks")) {
            String lockId = BackendServer.str(lock.getAsJsonObject(), "lockId");
            String bikeId = locks.get(lockId);
            Map<String, String> item = new LinkedHashMap<>();
            item.put("lockId", lockId);
            item.put("lockState", bikeId.isEmpty() ? "0" : "1");
            item.put("bikeId", bikeId);
            list.add(item);
            bikes += bikeId.isEmpty() ? 0 : 1;
        }
        reply.put("bikeLocks", list);
        reply.put("totleNum", String.valueOf(list.size()));
        reply.put("appointNum", String.valueOf(bikes));
        return null;
    }

    /** Why a rider may not go on: unknown, or not real-named yet (the reply then carries the status); null if he may. */
    private static String realNameRefusal(BackendServer.User user, Map<String, Object> reply) {
        if (user == null) {
            return "用户不存在";
        }
        if ("00".equals(user.identityStatus) || "02".equals(user.identityStatus)) {
            reply.put("identityStatus", user.identityStatus);
            return "您还未实名登记";
        }
        return null;
    }

    /** 0407: checks the rider, books the lock's bike and sends a 4-digit code by SMS. */
    private static String choose(BackendServer server, JsonObject body, Map<String, Object> reply) {
        String phone = BackendServer.str(body, "phonenum");
        BackendServer.User user = server.users.get(phone);
        String refused = realNameRefusal(user, reply);
        if (refused != null) {
            return refused;
        }
        if (!"00".equals(status(phone))) {
            return "自行车功能未开通";
        }
        Ride open = current(phone);
        if (open != null) {
            return "您有未完成的租车订单";
        }
        if (GreenAccountArea.account(phone).balance < data.get("minBalanceFen").getAsLong()) {
            return BackendServer.code(reply, "B00010", "绿色账户余额不足，请充值后再来租车");
        }
        // the card on the bike account is not the card the user holds now
        String card = CardsArea.ownCard(phone);
        if (card != null && !card.equals(cards.get(phone)) && !card.equals("3150" + cards.get(phone))) {
            reply.put("cardNo", card);
            return BackendServer.code(reply, "100085", "绑定卡号已变更");
        }
        String lockId = BackendServer.str(body, "lockId");
        JsonObject station = station(BackendServer.str(body, "stationCode"));
        String bikeId = locks.get(lockId);
        if (station == null || bikeId == null || bikeId.isEmpty() || !lockId.startsWith(BackendServer.str(station, "stationCode"))) {
            return "该车桩无可租车辆";
        }
        Ride ride = new Ride();
        ride.phonenum = phone;
        ride.orderNo = "O" + System.currentTimeMillis() + random.nextInt(10);
        ride.tradeId = "T" + System.currentTimeMillis() + random.nextInt(10);
        ride.rentSiteCode = BackendServer.str(station, "stationCode");
        ride.rentSite = BackendServer.str(station, "stationName");
        ride.rentLockId = lockId;
        ride.bikeId = bikeId;
        ride.captcha = String.format("%04d", random.nextInt(10000));
        rides.add(ride);
        server.smsCodes.put(phone, ride.captcha);
        reply.put("orderNo", ride.orderNo);
        reply.put("tradeId", ride.tradeId);
        reply.put("identityStatus", user.identityStatus);
        return null;
    }

    /** 0408: the SMS code of the booked order unlocks the bike; the ride starts. */
    private static String rent(BackendServer server, JsonObject body, Map<String, Object> reply) {
        String phone = BackendServer.str(body, "phonenum");
        Ride ride = null;
        synchronized (rides) {
            for (Ride each : rides) {
                if (each.phonenum.equals(phone) && each.rentStatus == null && each.tradeId.equals(BackendServer.str(body, "tradeId"))) {
                    ride = each;
                }
            }
        }
        if (ride == null) {
            return "订单不存在，请重新选车";
        }
        if (!ride.captcha.equals(BackendServer.str(body, "captcha"))) {
            return "验证码错误";
        }
        if (!ride.bikeId.equals(locks.get(ride.rentLockId))) {
            return "该车桩无可租车辆";
        }
        locks.put(ride.rentLockId, "");
        server.smsCodes.remove(phone);
        ride.rentStatus = "00";
        ride.rentTime = System.currentTimeMillis();
        reply.put("orderNo", ride.orderNo);
        reply.put("tradeId", ride.tradeId);
        reply.put("time", time(ride.rentTime));
        return null;
    }

    private static String time(long millis) {
        return millis == 0 ? null : new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(millis));
    }

    private static Map<String, String> record(Ride ride) {
        Map<String, String> record = new LinkedHashMap<>();
        record.put("phonenum", ride.phonenum);
        record.put("tradeId", ride.tradeId);
        record.put("rentStatus", ride.rentStatus);
        record.put("rentSite", ride.rentSite);
        record.put("rentSiteCode", ride.rentSiteCode);
        record.put("rentLockId", ride.rentLockId);
        record.put("bikeId", ride.bikeId);
        record.put("rentTime", time(ride.rentTime));
        if (ride.returnTime != 0) {
            record.put("tradeSum", String.valueOf(ride.tradeSum));
            record.put("returnSite", ride.returnSite);
            record.put("returnSiteCode", ride.returnSiteCode);
            record.put("returnLockId", ride.returnLockId);
            record.put("returnTime", time(ride.returnTime));
            record.put("durationTime", String.valueOf((ride.returnTime - ride.rentTime) / 1000));
        }
        if (ride.onrStatus != null) {
            record.put("onrStatus", ride.onrStatus);
        }
        return record;
    }

    /** 0412: the rider's rides, newest first, a page at a time (currentNumber from 1). */
    private static String records(JsonObject body, Map<String, Object> reply) {
        String phone = BackendServer.str(body, "phonenum");
        int size = data.get("pageSize").getAsInt();
        int from = (Math.max(1, BackendServer.parseInt(BackendServer.str(body, "currentNumber"))) - 1) * size;
        List<Map<String, String>> mine = new ArrayList<>();
        synchronized (rides) {
            for (int i = rides.size() - 1; i >= 0; i--) {
                Ride ride = rides.get(i);
                if (ride.phonenum.equals(phone) && ride.rentStatus != null) {
                    mine.add(record(ride));
                }
            }
        }
        reply.put("rendRecords", from >= mine.size() ? new ArrayList<>() : mine.subList(from, Math.min(mine.size(), from + size)));
        return null;
    }

    /** 0414: the state of the rider's open ride (riding, or returned and to pay). */
    private static String bill(JsonObject body, Map<String, Object> reply) {
        Ride ride = current(BackendServer.str(body, "phonenum"));
        if (ride == null) {
            return "无未完成的租车订单";
        }
        reply.putAll(record(ride));
        return null;
    }

    /** 0411: pays a returned ride of the rider, for exactly its fee, from the green account. */
    private static String pay(BackendServer server, JsonObject body) {
        Ride ride = current(BackendServer.str(body, "phonenum"));
        if (ride == null || !ride.tradeId.equals(BackendServer.str(body, "tradeId"))) {
            return "订单不存在";
        }
        if (!"02".equals(ride.rentStatus)) {
            return "车辆未归还，暂不能支付";
        }
        if (!String.valueOf(ride.tradeSum).equals(BackendServer.str(body, "tradeSum"))) {
            return "支付金额有误";
        }
        String refused = GreenAccountArea.pay(server, ride.phonenum, BackendServer.str(body, "payPwd"), ride.tradeSum);
        if (refused != null) {
            return refused;
        }
        ride.rentStatus = "01";
        return null;
    }

    /** 0416: a ride in progress may be kept overnight, free until 07:00 the next morning. */
    private static String returnDelay(JsonObject body, Map<String, Object> reply) {
        Ride ride = current(BackendServer.str(body, "phoneNum"));
        if (ride == null || !"00".equals(ride.rentStatus) || !ride.tradeId.equals(BackendServer.str(body, "tradeId"))) {
            return "无骑行中的订单";
        }
        if (ride.onrStatus != null) {
            return "已登记隔夜还车";
        }
        java.util.Calendar end = java.util.Calendar.getInstance();
        if (end.get(java.util.Calendar.HOUR_OF_DAY) >= 7) {
            end.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        end.set(java.util.Calendar.HOUR_OF_DAY, 7);
        end.set(java.util.Calendar.MINUTE, 0);
        end.set(java.util.Calendar.SECOND, 0);
        ride.onrStatus = "1";
        reply.put("overNightEndTime", time(end.getTimeInMillis()));
        return null;
    }

    /** 0403: opens the bike service for a real-named user with an active green account. */
    private static String open(BackendServer server, JsonObject body, Map<String, Object> reply) {
        String phone = BackendServer.str(body, "phonenum");
        BackendServer.User user = server.users.get(phone);
        String refused = realNameRefusal(user, reply);
        if (refused != null) {
            return refused;
        }
        if (!"00".equals(user.greenStatus)) {
            return "绿色账户未激活";
        }
        refused = GreenAccountArea.checkPayPwd(server, phone, BackendServer.str(body, "payPwd"));
        if (refused != null) {
            return refused;
        }
        if ("00".equals(status(phone))) {
            return "自行车功能已开通";
        }
        rentStatus.put(phone, "00");
        cards.put(phone, BackendServer.str(body, "cardNo"));
        return null;
    }

    /** 0404: closes the service once every ride is paid. */
    private static String close(BackendServer server, JsonObject body, Map<String, Object> reply) {
        String phone = BackendServer.str(body, "phonenum");
        if (!"00".equals(status(phone))) {
            return "自行车功能未开通";
        }
        if (current(phone) != null) {
            return "您有未完成的租车订单";
        }
        String refused = GreenAccountArea.checkPayPwd(server, phone, BackendServer.str(body, "payPwd"));
        if (refused != null) {
            return refused;
        }
        rentStatus.put(phone, "01");
        reply.put("guaranteeId", "G" + System.currentTimeMillis());
        return null;
    }

    /** 0415: refunds the deposit to the account given and closes the service. */
    private static String refund(JsonObject body) {
        String phone = BackendServer.str(body, "phonenum");
        if ("01".equals(status(phone))) {
            return "无可退还的信用金";
        }
        if (current(phone) != null) {
            return "您有未完成的租车订单";
        }
        if (BackendServer.str(body, "refundName").isEmpty() || BackendServer.str(body, "refundAccount").isEmpty()) {
            return "请填写退款账户";
        }
        rentStatus.put(phone, "01");
        return null;
    }
}
