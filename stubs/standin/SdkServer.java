/*
 * A plain stand-in for the SDK's server (sign-in, billing and game data), which can't be had.
 * It binds to 127.0.0.1 on a free port, keeps accounts, tokens and orders in memory, and answers
 * {"code":200,"msg":"ok","data":...} or {"code":<refusal>,"msg":...}. Billing answers unpaid: an order is
 * created unpaid and a payment does not make it paid, unless a test calls markPaid(orderNo).
 * Its threads are daemon threads, so it stops by itself at the end of the run (or with stop()).
 * The paths are in the route files beside it; a handler gets the request (its parameters in order, blank
 * keys kept blank) and returns the reply's data (JSONObject, JSONArray or null), or throws Refusal(code, msg).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.weldeno.xml.CryptoUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class SdkServer {

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A refused request: the client's onFailure gets this code and message. */
    public static final class Refusal extends Exception {
        public final int code;

        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final class Request {
        public final SdkServer server;
        public final String path;
        /** The parameters in the order sent, as {key, value}; blank keys stay blank. */
        public final List<String[]> params;

        Request(SdkServer server, String path, List<String[]> params) {
            this.server = server;
            this.path = path;
            this.params = params;
        }

        /** The value of the first parameter named key, "" when there is none. */
        public String get(String key) {
            for (String[] p : params) {
                if (p[0].equals(key)) return p[1];
            }
            return "";
        }

        public int getInt(String key) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The logged-in account named by the token "at", or refuses with 402. */
        public Account user() throws Refusal {
            Account a = server.accountOfToken(get("at"));
            if (a == null) throw new Refusal(402, "登录已失效,请重新登录");
            return a;
        }

        /** The account of the token "at" when one is sent, else the one that logged in last. */
        public Account userOrLast() throws Refusal {
            return get("at").isEmpty() && server.lastUser != null ? server.lastUser : user();
        }
    }

    public static final class Account {
        public final String name;
        public String password; // as the client sends it (CryptoUtils.encrypt of the plain text)
        public final String userId;
        public String payPassword;
        public int gold, silver, bound;
        public final Set<String> roles = new HashSet<>();

        Account(String name, String password, String userId) {
            this.name = name;
            this.password = password;
            this.userId = userId;
        }
    }

    public static final class Order {
        public final String orderNo, user;
        public final int payType, amount;
        public boolean paid;

        Order(String orderNo, String user, int payType, int amount) {
            this.orderNo = orderNo;
            this.user = user;
            this.payType = payType;
            this.amount = amount;
        }
    }

    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    public final Map<String, String> tokens = new ConcurrentHashMap<>(); // token -> account name
    public final Map<String, Order> orders = new ConcurrentHashMap<>();
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>(); // phone -> code sent
    public final Map<String, String> linked = new ConcurrentHashMap<>(); // third-party type:openid -> account
    public final JSONArray coupons = new JSONArray();
    /** The merchant key pair whose private half goes out in Alipay (pay type 2) order replies. */
    public final KeyPair alipayKey;
    public volatile Account lastUser;
    public volatile boolean push;
    public volatile int heartbeats;
    /** Customer-service info sent as "market" (stored and parsed again by the client). */
    public volatile String market = "{\"kefu_qq\":\"800000000\",\"kefu_weixin\":\"sdk_service\",\"kefu_tips\":\"专属客服为您服务\"}";

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private HttpServer http;
    private int counter = 1000;

    private SdkServer() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        alipayKey = generator.generateKeyPair();
        LoginRoutes.register(this);
        GameRoutes.register(this);
        BillingRoutes.register(this);
        AccountRoutes.register(this);
        PayRoutes.register(this);
        InitRoutes.register(this);
    }

    public static SdkServer start() throws Exception {
        final SdkServer server = new SdkServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "SdkServer");
            t.setDaemon(true);
            return t;
        }));
        // The dispatcher thread inherits the daemon flag of the thread that starts it.
        Thread starter = new Thread(server.http::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** What a test calls to let the billing stand-in answer paid for this order. */
    public void markPaid(String orderNo) {
        orders.get(orderNo).paid = true;
    }

    // ---- helpers for the routes ----

    public synchronized String newId(String prefix) {
        return prefix + (++counter) + random.nextInt(10);
    }

    public String newToken(Account a) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        tokens.put(token, a.name);
        return token;
    }

    public Account accountOfToken(String token) {
        String name = token == null ? null : tokens.get(token);
        return name == null ? null : accounts.get(name);
    }

    public Account createAccount(String name, String password) {
        Account a = new Account(name, password, newId(""));
        accounts.put(name, a);
        return a;
    }

    /** A new account name that is not taken. */
    public String freeName(String prefix) {
        String name;
        do {
            name = prefix + (1000000 + random.nextInt(9000000));
        } while (accounts.containsKey(name));
        return name;
    }

    public String newPassword() {
        return Integer.toString(100000 + random.nextInt(900000)) + "ab";
    }

    /** The data of a successful login: a new token, which login/autoLogin and sdk/refreshToken accept. */
    public JSONObject loginReply(Account a, String truePassword) throws Exception {
        lastUser = a;
        String token = newToken(a);
        return new JSONObject().put("userid", a.userId).put("username", a.name).put("token", token)
                .put("auto_token", token).put("passwd", a.password).put("true_passwd", truePassword)
                .put("is_bind_mobile", a.name.matches("1\\d{10}") ? "1" : "0").put("nickname", a.name)
                .put("user_flag", "0").put("accountface", "").put("auth_identity", "0")
                .put("identity_type", "1").put("float_win", "1");
    }

    public static String plain(String encrypted) {
        return CryptoUtils.decrypt(encrypted);
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) {
        JSONObject reply = new JSONObject();
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String form = exchange.getRequestURI().getRawQuery();
            if ("POST".equals(exchange.getRequestMethod())) {
                form = read(exchange.getRequestBody());
            }
            List<String[]> params = parse(form);
            try {
                Handler handler = routes.get(path);
                if (handler == null) throw new Refusal(404, "no such path: " + path);
                checkSignature(params);
                Object data = handler.handle(new Request(this, path, params));
                reply.put("code", 200).put("msg", "ok").put("data", data == null ? JSONObject.NULL : data);
            } catch (Refusal r) {
                reply.put("code", r.code).put("msg", r.getMessage());
            }
            byte[] body = reply.toString().getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            exchange.close();
        }
    }

    /** A "sign" parameter must be the MD5 of "k1=v1&k2=v2..." over all the other parameters, in order. */
    private static void checkSignature(List<String[]> params) throws Exception {
        String sign = null;
        StringBuilder sb = new StringBuilder();
        for (String[] p : params) {
            if (p[0].equals("sign")) {
                sign = p[1];
            } else {
                if (sb.length() > 0) sb.append('&');
                sb.append(p[0]).append('=').append(p[1]);
            }
        }
        if (sign == null) return;
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        if (!hex.toString().equals(sign)) throw new Refusal(401, "签名错误");
    }

    private static List<String[]> parse(String form) throws Exception {
        List<String[]> params = new ArrayList<>();
        if (form == null || form.isEmpty()) return params;
        for (String pair : form.split("&", -1)) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.add(new String[]{URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8")});
        }
        return params;
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) != -1; ) buffer.write(chunk, 0, n);
        return buffer.toString("UTF-8");
    }
}
