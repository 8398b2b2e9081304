/*
 * Stand-in for the delivery firm's JSON server, which can't be had here: a small working
 * replacement written from the app's callers. It binds 127.0.0.1, keeps its state in memory
 * (loaded from seed.json beside this folder's files/), and answers each address in UrlUtils with
 * {"code","msg","data"}: "200" on success, "1001" for an unknown accessToken, another code with a
 * readable msg for a refused request. GET /files/<name> serves files/.
 *
 * Run: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubserver.DeliveryServer (port 8080)
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.IntFunction;
import java.util.function.Predicate;

public class DeliveryServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson GSON = new Gson();

    private final Path dir;
    private final HttpServer http;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private JsonObject state;
    /** The address the request being answered reached this server on, e.g. http://127.0.0.1:8080/. */
    private String base;

    /** A refused request: its code and message go back to the app. */
    private static class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public DeliveryServer(int port, Path dir) throws IOException {
        this.dir = dir;
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        DeliveryServer server = new DeliveryServer(port, Paths.get(args.length > 1 ? args[1] : "stubs/server"));
        System.out.println("delivery server stand-in on http://127.0.0.1:" + server.port() + "/");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Drops every session and reloads the seed data. */
    public synchronized void reset() throws IOException {
        sessions.clear();
        try (Reader reader = Files.newBufferedReader(dir.resolve("seed.json"))) {
            state = JsonParser.parseReader(reader).getAsJsonObject();
        }
        LocalDate today = LocalDate.now();
        for (JsonElement order : state.getAsJsonArray("orders")) {
            JsonObject o = order.getAsJsonObject();
            if (o.has("completedDaysAgo")) {
                o.addProperty("completeDate", today.minusDays(o.get("completedDaysAgo").getAsLong()).toString());
            }
        }
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("files/")) {
            Path file = dir.resolve("files").resolve(path.substring(6)).normalize();
            byte[] body = file.startsWith(dir.resolve("files")) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            send(exchange, body == null ? 404 : 200, body == null ? new byte[0] : body);
            return;
        }
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject request = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        JsonObject reply = new JsonObject();
        try {
            JsonElement data;
            synchronized (this) {
                base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
                data = answer(path, request);
            }
            reply.addProperty("code", "200");
            reply.addProperty("msg", "成功");
            reply.add("data", data);
        } catch (Refusal r) {
            reply.addProperty("code", r.code);
            reply.addProperty("msg", r.getMessage());
        } catch (UnsupportedOperationException e) {
            send(exchange, 404, new byte[0]);
            return;
        }
        send(exchange, 200, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json; charset=utf-8" : "text/plain");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement answer(String path, JsonObject request) {
        switch (path) {
            case "user/login":
                return login(request);
            case "aboutUs":
                return object("content", state.get("aboutUs").getAsString().replace("src=\"files/", "src=\"" + base + "files/"));
            case "matters":
                return state.get("matters");
            case "app/update": {
                JsonObject app = object("version", state.get("version").getAsString());
                app.addProperty("address", state.get("apk").getAsString());
                return app;
            }
            default:
                return answerFor(user(request), path, request);
        }
    }

    private JsonElement answerFor(JsonObject user, String path, JsonObject request) {
        switch (path) {
            case "user/editPassword":
                if (!user.get("password").getAsString().equals(text(request, "oldPwd"))) {
                    throw new Refusal("3006", "原密码错误");
                }
                user.addProperty("password", required(request, "newPwd"));
                return null;
            case "user/editNickname":
                user.addProperty("nickname", required(request, "nickname"));
                return null;
            case "order/list": {
                String status = text(request, "status");
                JsonArray matching = filter("orders", o -> o.get("status").getAsString().equals(status));
                return page(request, matching.size(), i -> summary(matching.get(i).getAsJsonObject()), "orders");
            }
            case "order/detail":
                return find("orders", "orderId", text(request, "orderId"), "未找到该订单");
            case "order/changeStatus": {
                JsonObject order = find("orders", "orderId", text(request, "orderId"), "未找到该订单");
                if (!"sure_pick".equals(text(request, "status")) || !"manager".equals(user.get("role").getAsString())
                        || !"self_wait_extract".equals(order.get("status").getAsString())) {
                    throw new Refusal("3001", "订单状态不允许此操作");
                }
                order.addProperty("status", "self_complete");
                return null;
            }
            case "order/search": {
                String keyword = text(request, "keyword");
                JsonArray found = new JsonArray();
                for (JsonElement o : filter("orders", o -> contains(o, keyword, "orderNumber", "buyerName", "phone"))) {
                    found.add(summary(o.getAsJsonObject()));
                }
                return found;
            }
            case "tank/byBarCode":
                return find("tanks", "barCode", text(request, "barCode"), "未找到该钢瓶");
            case "tank/search": {
                String keyword = text(request, "keyword");
                return filter("tanks", t -> contains(t, keyword, "tankNumber", "barCode"));
            }
            case "tank/checkFreeBarCode":
                return object("canUse", free(text(request, "barCode")));
            case "tank/replaceCode":
                return replaceCode(find("tanks", "tankId", text(request, "tankId"), "未找到该钢瓶"), text(request, "barCode"));
            case "tank/operate":
                return operate(user, find("tanks", "tankId", text(request, "tankId"), "未找到该钢瓶"), request);
            case "statistics":
                return statistics(user.get("account").getAsString());
            case "attestation/list": {
                JsonArray all = state.getAsJsonArray("attestations");
                return page(request, all.size(), i -> all.get(all.size() - 1 - i), "attestationList");
            }
            case "attestation/detail":
                return find("attestations", "attestationId", text(request, "attestationId"), "未找到该认证");
            case "attestation/add": {
                JsonObject attestation = new JsonObject();
                JsonArray all = state.getAsJsonArray("attestations");
                attestation.addProperty("attestationId", "A" + (all.size() + 1));
                for (String key : new String[]{"name", "idCardNumber", "phone", "address"}) {
                    attestation.addProperty(key, required(request, key));
                }
                attestation.addProperty("createTime", LocalDateTime.now().format(TIME));
                all.add(attestation);
                return attestation;
            }
            default:
                throw new UnsupportedOperationException(path);
        }
    }

    private JsonObject login(JsonObject request) {
        JsonObject user = null;
        for (JsonElement u : state.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("account").getAsString().equals(text(request, "userName"))) {
                user = u.getAsJsonObject();
            }
        }
        if (user == null || !user.get("password").getAsString().equals(text(request, "password"))) {
            throw new Refusal("3000", "用户名或密码错误");
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        JsonObject data = object("accessToken", token);
        data.addProperty("role", user.get("role").getAsString());
        data.addProperty("userName", user.get("nickname").getAsString());
        data.addProperty("mobile", user.get("mobile").getAsString());
        return data;
    }

    private JsonObject user(JsonObject request) {
        JsonObject user = sessions.get(text(request, "accessToken"));
        if (user == null) {
            throw new Refusal("1001", "登录已过期，请重新登录");
        }
        return user;
    }

    /** A code is free when it is on the free list and bound to no tank. */
    private boolean free(String barCode) {
        for (JsonElement code : state.getAsJsonArray("freeBarCodes")) {
            if (code.getAsString().equals(barCode)) {
                return filter("tanks", t -> t.get("barCode").getAsString().equals(barCode)).size() == 0;
            }
        }
        return false;
    }

    /** Binds a free code to the tank and frees its old one; its own code binds again as it is. */
    private JsonElement replaceCode(JsonObject tank, String barCode) {
        String old = tank.get("barCode").getAsString();
        if (old.equals(barCode)) {
            return tank;
        }
        if (!free(barCode)) {
            throw new Refusal("3004", "条码不可用");
        }
        JsonArray codes = state.getAsJsonArray("freeBarCodes");
        codes.remove(new com.google.gson.JsonPrimitive(barCode));
        codes.add(old);
        tank.addProperty("barCode", barCode);
        return tank;
    }

    /** The operations a role may do, each with the status it leaves the tank in (seed "operations"). */
    private JsonElement operate(JsonObject user, JsonObject tank, JsonObject request) {
        JsonObject allowed = state.getAsJsonObject("operations").getAsJsonObject(user.get("role").getAsString());
        String operate = text(request, "operate");
        if (operate == null || !allowed.has(operate)) {
            throw new Refusal("3003", "不支持的操作");
        }
        String orderId = text(request, "orderId");
        if (orderId != null && !orderId.isEmpty()) {
            JsonObject order = find("orders", "orderId", orderId, "未找到该订单");
            for (String key : new String[]{"buyerName", "phone", "address"}) {
                tank.add(key, order.get(key));
            }
        }
        tank.addProperty("status", allowed.get(operate).getAsString());
        tank.addProperty("operater", user.get("nickname").getAsString());
        tank.addProperty("operateTime", LocalDateTime.now().format(TIME));
        return tank;
    }

    /** Counts the user's completed orders by the day they were completed. */
    private JsonObject statistics(String account) {
        Map<String, Integer> byDay = new HashMap<>();
        for (JsonElement o : filter("orders", o -> "complete".equals(o.get("status").getAsString())
                && account.equals(text(o, "deliverer")) && o.has("completeDate"))) {
            byDay.merge(o.getAsJsonObject().get("completeDate").getAsString(), 1, Integer::sum);
        }
        LocalDate today = LocalDate.now();
        JsonObject data = object("today", byDay.getOrDefault(today.toString(), 0));
        data.addProperty("week", days(byDay, today, 7, null));
        data.addProperty("month", days(byDay, today, 30, null));
        data.addProperty("total", byDay.values().stream().mapToInt(Integer::intValue).sum());
        JsonArray weekList = new JsonArray();
        JsonArray monthList = new JsonArray();
        days(byDay, today, 7, weekList);
        days(byDay, today, 30, monthList);
        data.add("weekList", weekList);
        data.add("monthList", monthList);
        return data;
    }

    /** The count over the last n days, oldest first; each day goes to points when it is given. */
    private static int days(Map<String, Integer> byDay, LocalDate today, int n, JsonArray points) {
        int sum = 0;
        for (int i = n - 1; i >= 0; i--) {
            String day = today.minusDays(i).toString();
            int count = byDay.getOrDefault(day, 0);
            sum += count;
            if (points != null) {
                JsonObject point = object("date", day);
                point.addProperty("count", count);
                points.add(point);
            }
        }
        return sum;
    }

    private static JsonObject summary(JsonObject order) {
        JsonObject copy = order.deepCopy();
        copy.remove("goods");
        return copy;
    }

    private JsonArray filter(String table, Predicate<JsonObject> test) {
        JsonArray found = new JsonArray();
        for (JsonElement e : state.getAsJsonArray(table)) {
            if (test.test(e.getAsJsonObject())) {
                found.add(e);
            }
        }
        return found;
    }

    private JsonObject find(String table, String key, String value, String missing) {
        JsonArray found = filter(table, o -> o.get(key).getAsString().equals(value));
        if (found.size() == 0) {
            throw new Refusal("3002", missing);
        }
        return found.get(0).getAsJsonObject();
    }

    private static boolean contains(JsonObject o, String keyword, String... keys) {
        for (String key : keys) {
            if (keyword != null && !keyword.isEmpty() && o.get(key).getAsString().contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String required(JsonObject o, String key) {
        String value = text(o, key);
        if (value == null || value.trim().isEmpty()) {
            throw new Refusal("3005", "信息不完整");
        }
        return value;
    }

    /** The request's page (pageNum from 1, pageSize) of count items, under key, with the count. */
    private static JsonObject page(JsonObject request, int count, IntFunction<JsonElement> item, String key) {
        int size = request.get("pageSize").getAsInt();
        int from = (request.get("pageNum").getAsInt() - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, count); i++) {
            page.add(item.apply(i));
        }
        JsonObject data = object("count", count);
        data.add(key, page);
        return data;
    }

    private static JsonObject object(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, GSON.toJsonTree(value));
        return o;
    }
}
