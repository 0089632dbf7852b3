// Part of the backend stand-in server: the msgTypes and other URLs of service sites on the map, site details, favourites.
// The sites, their channels, types and regions come from sites.json; each query is filtered by
// distance to the position sent, channel or type, region, name and page.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SitesArea {

    /** The distance a site without a usable position gets (the app hides it). */
    private static final String NO_DISTANCE = "3.1415926E7";
    private static JsonObject data;

    private SitesArea() {
    }

    static void register(BackendServer server) {
        try {
            data = BackendServer.loadJson("sites.json");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        server.on("0105", (header, body, reply) -> nearby(server, body, reply));
        server.on("0106", (header, body, reply) -> {
            JsonObject site = find("serviceSiteName", BackendServer.str(body, "siteName"));
            if (site == null) {
                return "网点不存在";
            }
            reply.put("record", server.gson.fromJson(site, Map.class));
            return null;
        });
        server.on("0109", (header, body, reply) -> list(server, body, reply));
        server.on("0110", (header, body, reply) -> {
            JsonObject site = find("serviceSiteId", BackendServer.str(body, "serviceSiteId"));
            if (site == null) {
                return CardsArea.pointDetail.answer(header, body, reply);
            }
            reply.putAll(server.gson.fromJson(site, Map.class));
            return null;
        });
    }

    private static JsonObject find(String key, String value) {
        for (JsonElement element : data.getAsJsonArray("sites")) {
            if (value.equals(BackendServer.str(element.getAsJsonObject(), key))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static long metres(JsonObject site, double lat, double lng) {
        return Math.round(BikeArea.distance(lat, lng, BikeArea.number(site, "serviceSiteLat"), BikeArea.number(site, "serviceSiteLng")));
    }

    /** 0105: sites of the channel near the map point (P), or all matching the name; nearest first. */
    private static String nearby(BackendServer server, JsonObject body, Map<String, Object> reply) {
        String type = BackendServer.str(body, "type");
        String name = BackendServer.str(body, "siteName");
        double lat = BikeArea.number(body, "userlatP");
        double lng = BikeArea.number(body, "userlonP");
        double userLat = BikeArea.number(body, "userlat") == 0 ? lat : BikeArea.number(body, "userlat");
        double userLng = BikeArea.number(body, "userlon") == 0 ? lng : BikeArea.number(body, "userlon");
        List<Map<String, Object>> records = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("sites")) {
            JsonObject site = element.getAsJsonObject();
            boolean near = name.isEmpty() ? metres(site, lat, lng) <= data.get("nearbyMeters").getAsLong()
                    : BackendServer.str(site, "serviceSiteName").contains(name) || BackendServer.str(site, "serviceSiteAddr").contains(name);
            if (near && (type.isEmpty() || type.equals(BackendServer.str(site, "typeParameterKey")))) {
                Map<String, Object> record = server.gson.fromJson(site, Map.class);
                long distance = metres(site, userLat, userLng);
                record.put("distance", String.valueOf(distance));
                record.put("currentDistance", distance < 1000 ? distance + "m" : String.format("%.2fkm", distance / 1000.0));
                records.add(record);
            }
        }
        records.sort((a, b) -> Long.compare(Long.parseLong((String) a.get("distance")), Long.parseLong((String) b.get("distance"))));
        reply.put("records", records);
        reply.put("tplist", server.gson.fromJson(data.get("channels"), List.class));
        return null;
    }

    private static boolean matches(JsonObject body, String key, JsonObject site) {
        String wanted = BackendServer.str(body, key);
        return wanted.isEmpty() || "0".equals(wanted) || wanted.equals(BackendServer.str(site, key));
    }

    /** 0109: every site of the type and region, nearest first, a page at a time (page 0 or 1 is the first). */
    private static String list(BackendServer server, JsonObject body, Map<String, Object> reply) {
        double lat = BikeArea.number(body, "iLatitude");
        double lng = BikeArea.number(body, "iLongitude");
        List<Map<String, Object>> ssis = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("sites")) {
            JsonObject site = element.getAsJsonObject();
            if (matches(body, "typeParameterKey", site) && matches(body, "regionParameterKey", site)
                    && matches(body, "siteOrg", site) && matches(body, "siteClass", site)) {
                Map<String, Object> record = server.gson.fromJson(site, Map.class);
                record.put("distance", lat == 0 && lng == 0 ? NO_DISTANCE : String.valueOf(metres(site, lat, lng)));
                record.put("siteServiceRangeUrl", BackendServer.str(site, "siteServiceRange"));
                ssis.add(record);
            }
        }
        ssis.sort((a, b) -> Double.compare(Double.parseDouble((String) a.get("distance")), Double.parseDouble((String) b.get("distance"))));
        int size = BackendServer.parseInt(BackendServer.str(body, "pageSize"));
        size = size > 0 ? size : Math.max(1, ssis.size());
        int from = (Math.max(1, BackendServer.parseInt(BackendServer.str(body, "currentPage"))) - 1) * size;
        reply.put("ssis", from >= ssis.size() ? new ArrayList<>() : ssis.subList(from, Math.min(ssis.size(), from + size)));
        reply.put("tplist", server.gson.fromJson(data.get("types"), List.class));
        reply.put("rplist", server.gson.fromJson(data.get("regions"), List.class));
        return null;
    }
}
