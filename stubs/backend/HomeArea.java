// Part of the backend stand-in server: the msgTypes and other URLs of home: news, apps, search, web pages.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class HomeArea {

    /** The address of the app's web pages (RequestConst.getWebURL()); the proxy brings it here. */
    static final String WEB = "http://service.example:18080/Business";
    private static final int PAGE = 10;
    /** The OSS credentials issued (accessKeyId -> securityToken) and the objects put with them. */
    private static final Map<String, String> ossTokens = Collections.synchronizedMap(new HashMap<String, String>());
    public static final Map<String, byte[]> ossObjects = Collections.synchronizedMap(new HashMap<String, byte[]>());

    private HomeArea() {
    }

    static void register(BackendServer server) {
        // 0123: news search, type "02" notices whose title or text holds the keyword, a page at a time
        server.on("0123", (header, body, reply) -> {
            String keyword = BackendServer.str(body, "keyword");
            List<Object> news = new ArrayList<>();
            for (JsonObject notice : page(server, "notices", BackendServer.str(body, "currentNumber"), n ->
                    BackendServer.str(body, "type").equals(BackendServer.str(n, "type"))
                            && (BackendServer.str(n, "textTitle").contains(keyword) || BackendServer.str(n, "textBody").contains(keyword)))) {
                Map<String, String> info = new LinkedHashMap<>();
                info.put("textTitle", BackendServer.str(notice, "textTitle"));
                info.put("createTime", BackendServer.notLaterThanNow(BackendServer.str(notice, "publishTimePhone")));
                info.put("thumbpicUrl", BackendServer.str(notice, "thumbpicUrl"));
                info.put("url", infoUrl(notice));
                news.add(info);
            }
            Map<String, Object> dto = new LinkedHashMap<>();
            dto.put("newsInfos", news);
            reply.put("newsQueryDto", dto);
            return null;
        });
        // 0605: app search by name, a page at a time
        server.on("0605", (header, body, reply) -> {
            String name = BackendServer.str(body, "appName");
            List<Object> apps = new ArrayList<>();
            for (JsonObject app : page(server, "apps", BackendServer.str(body, "currentNumber"),
                    a -> BackendServer.str(a, "appName").contains(name))) {
                // the search's list names the picture and the page of an app its own way
                Map<String, Object> found = server.gson.fromJson(app, Map.class);
                found.put("displayAppImageUrl", BackendServer.str(app, "appImage"));
                found.put("nUrl", BackendServer.str(app, "appUrl"));
                apps.add(found);
            }
            reply.put("appModuleList", apps);
            return null;
        });
        // 0122: the page of one notice
        server.on("0122", (header, body, reply) -> {
            JsonObject notice = notice(server, BackendServer.str(body, "info_id"));
            if (notice == null) {
                return "资讯不存在";
            }
            reply.put("url", infoUrl(notice));
            return null;
        });
        server.route("/info/", (exchange, request) -> {
            String path = exchange.getRequestURI().getPath();
            JsonObject notice = notice(server, path.substring(path.lastIndexOf('/') + 1).replace(".html", ""));
            String title = notice == null ? "资讯不存在" : BackendServer.str(notice, "textTitle");
            String text = notice == null ? "" : BackendServer.str(notice, "textBody");
            exchange.getResponseHeaders().set("Content-Type", "text/html;charset=utf-8");
            return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                    + "</h3><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        });
        // temporary OSS credentials for a page's photo, and the object it may be put to
        server.route("/ralvivan/ossToken", (exchange, request) -> {
            BackendServer.User user = byHeaders(server, exchange);
            Map<String, String> token = new LinkedHashMap<>();
            if (user != null) {
                String type = BackendServer.str(JsonParser.parseString(request).getAsJsonObject(), "uploadOSSType");
                token.put("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""));
                token.put("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
                token.put("securityToken", UUID.randomUUID().toString());
                token.put("expiration", Instant.now().plusSeconds(3600).toString());
                token.put("endPoint", "http://oss-cn-hangzhou.aliyuncs.com");
                token.put("bucket", "ralvivan-h5");
                token.put("objectKey", "h5upload/" + (type.isEmpty() ? "image" : type) + "/" + user.userId + "-"
                        + UUID.randomUUID().toString().substring(0, 8) + ".jpg");
                ossTokens.put(token.get("accessKeyId"), token.get("securityToken"));
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            return server.gson.toJson(token).getBytes(StandardCharsets.UTF_8);
        });
        // the OSS bucket: a PUT signed with a token issued above keeps the object, a GET gives it back
        server.route("/h5upload/", (exchange, request) -> {
            String object = exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI().getPath();
            if ("PUT".equals(exchange.getRequestMethod())) {
                String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
                String keyId = authorization.replaceFirst("^OSS ", "").replaceFirst(":.*$", "");
                String token = ossTokens.get(keyId);
                // Unlike OSS, which checks the request's signature against the access key secret
                // and refuses an expired security token, this stub only looks up the key id taken
                // from the Authorization header among the tokens issued above and compares the
                // x-oss-security-token header with it; the signature and the expiration are never
                // checked.
                if (token == null || !token.equals(exchange.getRequestHeaders().getFirst("x-oss-security-token"))) {
                    throw new IllegalStateException("AccessDenied");
                }
                byte[] content = (byte[]) exchange.getAttribute("body");
                ossObjects.put(object, content);
                // OSS gives the content's MD5 as the ETag of a simple upload; this stub gives a
                // name-based UUID built from the bytes instead.
                exchange.getResponseHeaders().set("ETag", "\"" + UUID.nameUUIDFromBytes(content) + "\"");
                return new byte[0];
            }
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            byte[] content = ossObjects.get(object);
            // An object that was never put gives an empty body here, where OSS answers with a
            // NoSuchKey error.
            return content == null ? new byte[0] : content;
        });
        // the pictures of apps, banners and the poster: one plain placeholder
        server.route("/img/", (exchange, request) -> {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            File file = new File("stubs/backend/placeholder.png");
            return file.exists() ? Files.readAllBytes(file.toPath())
                    : BackendServer.class.getResourceAsStream("/backend/placeholder.png").readAllBytes();
        });
    }

    /** The logged-in user that the phonenum/userToken headers name, or null. */
    static BackendServer.User byHeaders(BackendServer server, HttpExchange exchange) {
        BackendServer.User user = server.users.get(exchange.getRequestHeaders().getFirst("phonenum"));
        String token = exchange.getRequestHeaders().getFirst("userToken");
        return user != null && user.userToken != null && user.userToken.equals(token) ? user : null;
    }

    private interface Filter {
        boolean keep(JsonObject item);
    }

    /** One page (from 1, ten a page) of the data file's list that the filter keeps. */
    private static List<JsonObject> page(BackendServer server, String list, String currentNumber, Filter filter) {
        int from = Math.max(0, BackendServer.parseInt(currentNumber) - 1) * PAGE;
        List<JsonObject> kept = new ArrayList<>();
        int index = 0;
        for (JsonElement element : server.data.getAsJsonArray(list)) {
            JsonObject item = element.getAsJsonObject();
            if (filter.keep(item) && index++ >= from && kept.size() < PAGE) {
                kept.add(item);
            }
        }
        return kept;
    }

    private static JsonObject notice(BackendServer server, String id) {
        for (JsonElement element : server.data.getAsJsonArray("notices")) {
            if (id.equals(BackendServer.str(element.getAsJsonObject(), "id"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String infoUrl(JsonObject notice) {
        String url = BackendServer.str(notice, "url");
        return url.isEmpty() ? WEB + "/info/" + BackendServer.str(notice, "id") + ".html" : url;
    }
}
