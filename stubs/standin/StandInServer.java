// Stand-in for the app's account server and WeChat Pay, for runs and tests on this machine.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Account API under /api/ (form POSTs, JSON replies {code, msg, obj}, code 200 on success) and the
 * WeChat Pay v2 unified order under /pay/unifiedorder (signed XML). State lives in memory, seeded
 * from stubs/standin/standin-data.json (relative to the project root).
 * Orders are answered as not paid, except the one following a call to {@link #payNextOrder()}.
 */
public class StandInServer {
    /** The app's WeChat Pay API key; both sides sign with it. */
    private static final String PAY_KEY = "YOUR_WECHAT_API_KEY";
    private static final String DATA_FILE = "stubs/standin/standin-data.json";

    private final HttpServer server;
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final JsonArray plans;
    private final List<String> feedbacks = new ArrayList<>();
    /** out_trade_no to paid, for every unified order received. */
    private final Map<String, Boolean> orders = new HashMap<>();
    /** out_trade_no to the username whose membership it paid for. */
    private final Map<String, String> usedOrders = new HashMap<>();
    private boolean payNext;

    private StandInServer(int port) throws IOException {
        JsonObject data = JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement account : data.getAsJsonArray("accounts")) {
            accounts.put(account.getAsJsonObject().get("username").getAsString(), account.getAsJsonObject());
        }
        plans = data.getAsJsonArray("plans");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1; port 0 takes any free port (see {@link #port()}). */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.server.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Stand-in server on http://127.0.0.1:" + s.port() + "/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The next unified order received is answered as paid. */
    public synchronized void payNextOrder() {
        payNext = true;
    }

    public synchronized boolean isPaid(String orderNo) {
        return Boolean.TRUE.equals(orders.get(orderNo));
    }

    public synchronized List<String> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public synchronized boolean hasAccount(String username) {
        return accounts.containsKey(username);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", "POST only");
            } else if (path.equals("/pay/unifiedorder")) {
                send(ex, 200, "text/xml; charset=utf-8", unifiedOrder(parseXml(readBody(ex))));
            } else if (path.startsWith("/api/")) {
                JsonObject reply = api(path.substring(5), parseForm(readBody(ex)));
                if (reply == null) {
                    send(ex, 404, "text/plain", "not found");
                } else {
                    send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(reply));
                }
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } catch (Exception e) {
            send(ex, 400, "text/plain", "bad request: " + e);
        }
    }

    /** The reply to one account API call, or null for an unknown call. */
    private JsonObject api(String call, Map<String, String> p) {
        JsonObject user = accounts.get(p.getOrDefault("username", ""));
        switch (call) {
            case "dologin":
                if (!passwordMatches(user, p.get("pwd"))) return reply(0, "账号或密码错误", null);
                return reply(200, "登录成功", publicUser(user));
            case "updatePsw":
                if (!passwordMatches(user, p.get("oldPsw"))) return reply(0, "原密码错误", null);
                if (isEmpty(p.get("newPsw"))) return reply(0, "新密码不能为空", null);
                user.addProperty("password", p.get("newPsw"));
                return reply(200, "密码修改成功", publicUser(user));
            case "delAccount":
                if (!passwordMatches(user, p.get("password"))) return reply(0, "账号或密码错误", null);
                accounts.remove(p.get("username"));
                return reply(200, "注销成功", null);
            case "queryVipPriceByKey":
                return reply(200, "查询成功", plans);
            case "updateVip":
                return updateVip(user, p);
            case "feedback":
                if (isEmpty(p.get("content"))) return reply(0, "反馈内容不能为空", null);
                feedbacks.add(p.get("content"));
                return reply(200, "提交成功", null);
            default:
                return null;
        }
    }

    private JsonObject updateVip(JsonObject user, Map<String, String> p) {
        if (!passwordMatches(user, p.get("psw"))) return reply(0, "账号或密码错误", null);
        JsonObject plan = null;
        for (JsonElement e : plans) {
            if (e.getAsJsonObject().get("vipType").getAsString().equals(p.get("vipType"))) plan = e.getAsJsonObject();
        }
        if (plan == null) return reply(0, "会员类型错误", null);
        String orderNo = p.getOrDefault("orderNo", "");
        if (!isPaid(orderNo)) return reply(0, "订单未支付", null);
        String usedBy = usedOrders.get(orderNo);
        if (usedBy != null && !usedBy.equals(p.get("username"))) return reply(0, "订单已被使用", null);
        if (usedBy == null) {
            int days = plan.get("vipDays").getAsInt();
            user.addProperty("isVip", 1);
            user.addProperty("vipType", p.get("vipType"));
            user.addProperty("vipDay", days > 0 ? String.valueOf(days) : "");
            user.addProperty("vipDeadline", days > 0 ? LocalDate.now().plusDays(days).toString() : "");
            user.addProperty("orderNo", orderNo);
            usedOrders.put(orderNo, p.get("username"));
        }
        return reply(200, "会员开通成功", publicUser(user));
    }

    /** Answers a unified order: FAIL on a bad sign, else paid only if {@link #payNextOrder()} asked. */
    private String unifiedOrder(Map<String, String> p) throws Exception {
        Map<String, String> r = new LinkedHashMap<>();
        String orderNo = p.get("out_trade_no");
        if (p.get("sign") == null || !p.get("sign").equals(sign(p))) {
            r.put("return_code", "FAIL");
            r.put("return_msg", "签名错误");
        } else if (isEmpty(orderNo) || isEmpty(p.get("total_fee"))) {
            // Only out_trade_no and total_fee are checked here; WeChat Pay also rejects a unified
            // order that lacks appid, mch_id, nonce_str, body, spbill_create_ip, notify_url or
            // trade_type.
            r.put("return_code", "FAIL");
            r.put("return_msg", "缺少参数");
        } else if (orders.containsKey(orderNo)) {
            r.put("return_code", "SUCCESS");
            r.put("return_msg", "OK");
            r.put("result_code", "FAIL");
            r.put("err_code", "OUT_TRADE_NO_USED");
            r.put("err_code_des", "商户订单号重复");
        } else {
            // WeChat Pay answers a new unified order with a prepay_id and reports payment only
            // through a later order query; this branch returns trade_state at once, and it is paid
            // only after payNextOrder.
            boolean paid = payNext;
            payNext = false;
            orders.put(orderNo, paid);
            r.put("return_code", "SUCCESS");
            r.put("return_msg", "OK");
            r.put("result_code", "SUCCESS");
            r.put("out_trade_no", orderNo);
            r.put("trade_state", paid ? "SUCCESS" : "NOTPAY");
            r.put("trade_state_desc", paid ? "支付成功" : "订单未支付");
        }
        // The reply has no nonce_str or sign, whereas WeChat Pay signs its replies with the
        // merchant key.
        StringBuilder xml = new StringBuilder("<xml>");
        for (Map.Entry<String, String> e : r.entrySet()) {
            xml.append('<').append(e.getKey()).append('>')
                    .append(e.getValue().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                    .append("</").append(e.getKey()).append('>');
        }
        return xml.append("</xml>").toString();
    }

    /** WeChat Pay v2 sign: non-empty params but sign, sorted, k=v&..., &key=PAY_KEY, upper-case MD5. */
    private static String sign(Map<String, String> p) throws Exception {
        // MD5 is used whatever sign_type says; WeChat Pay signs with HMAC-SHA256 under the key
        // when sign_type is HMAC-SHA256, so such requests fail the check here.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            if (!e.getKey().equals("sign") && !isEmpty(e.getValue())) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        return md5(sb.append("key=").append(PAY_KEY).toString()).toUpperCase(Locale.ROOT);
    }

    private static String md5(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static boolean passwordMatches(JsonObject user, String md5) {
        return user != null && md5 != null && md5.equalsIgnoreCase(user.get("password").getAsString());
    }

    /** The user as the app reads it (User), without the password. */
    private static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    private static JsonObject reply(int code, String msg, JsonElement obj) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        r.add("obj", obj);
        return r;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String readBody(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static Map<String, String> parseXml(String xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Element root = f.newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        Map<String, String> map = new HashMap<>();
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) map.put(n.getNodeName(), n.getTextContent());
        }
        return map;
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
