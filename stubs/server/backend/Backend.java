// The app's replacement backend (stubs/server): the real backend can't be had, so this small working server stands in for it.
// HTTP on the JDK's server at the paths of config.ApiUrls, socket.io (netty-socketio) on the next port; state in memory.
// Its outside services are plain stand-ins: the SMS gateway prints codes, payments wait for confirmPayments, the admin who
// approves a video authentication is approveVideoAuth.
package backend;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/** Starts, stops, routes; the socket.io events; the test surface of the outside services. */
public final class Backend {

    /** One route's work: the answer object is written as JSON (a byte[] as it is). */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    public final Store store;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<UUID, Integer> socketUsers = new ConcurrentHashMap<>();
    private final int port;
    private HttpServer http;
    private SocketIOServer io;

    private Backend(int port) {
        this.port = port;
        this.store = new Store(this);
    }

    /** HTTP on port, socket.io on port + 1, both on 127.0.0.1. */
    public static Backend start(int port) throws IOException {
        Backend b = new Backend(port);
        CallApi.register(b);
        LoginApi.register(b);
        HomeApi.register(b);
        ChatApi.register(b);
        MoneyApi.register(b);
        b.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.http.createContext("/", b::serve);
        b.http.setExecutor(Executors.newCachedThreadPool());
        b.http.start();
        b.startSocket();
        return b;
    }

    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("GreenChat backend: HTTP http://127.0.0.1:" + port + "/ , socket.io http://127.0.0.1:" + (port + 1));
    }

    public void stop() {
        http.stop(0);
        io.stop();
    }

    public int port() {
        return port;
    }

    public String url(String path) {
        return "http://127.0.0.1:" + port + "/" + path;
    }

    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    // ---- the outside services' stand-ins, for tests and the console ----

    /** The SMS code last sent to a phone. */
    public String lastCode(String phone) {
        return store.lastCodes.get(phone);
    }

    /** The payment service confirms a user's pending payments: diamonds or VIP time, and the bill. */
    public void confirmPayments(int userId) {
        synchronized (store) {
            User u = store.user(userId);
            for (Store.Payment p : store.payments) {
                if (p.userId != userId || p.confirmed) {
                    continue;
                }
                p.confirmed = true;
                if ("vip".equals(p.kind)) {
                    int days = 30;
                    for (com.google.gson.JsonElement e : store.list("vipPlans")) {
                        if (e.getAsJsonObject().get("type").getAsInt() == p.configId) {
                            // a plan without days is for life
                            days = e.getAsJsonObject().has("days") ? e.getAsJsonObject().get("days").getAsInt() : -1;
                        }
                    }
                    u.vipUntil = days < 0 || u.vipUntil == Long.MAX_VALUE ? Long.MAX_VALUE
                        : Math.max(u.vipUntil, System.currentTimeMillis()) + days * 86400000L;
                    store.record(u, Store.Bill.VIP, 0, null).paymentType = p.way;
                } else {
                    store.bill(u, Store.Bill.RECHARGE, p.money, null).paymentType = p.way;
                }
            }
        }
    }

    /** The admin accepts a user's video authentication: the user becomes an anchor and is told so. */
    public void approveVideoAuth(int userId) {
        User u = store.user(userId);
        u.userType = 1;
        u.isVideoAudit = 1;
        push(userId, "bossEvent", Reply.obj("dataCollection", new Object[] {Reply.obj("type", 6)}));
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        try {
            Handler h = routes.get(path);
            if (h != null) {
                Object answer;
                try {
                    answer = h.handle(new Req(this, ex, path));
                } catch (Req.NoSession e) {
                    answer = Reply.code(10016);
                }
                if (answer instanceof byte[]) {
                    send(ex, 200, "application/octet-stream", (byte[]) answer);
                } else {
                    send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("files/") && store.files.containsKey(path.substring(6))) {
                send(ex, 200, type(path), store.files.get(path.substring(6)));
            } else if (path.startsWith("img/")) {
                send(ex, 200, "image/png", image(path));
            } else if (path.startsWith("h5/") && Backend.class.getResource(path + ".html") != null) {
                try (InputStream in = Backend.class.getResourceAsStream(path + ".html")) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    send(ex, 200, "text/html; charset=utf-8", out.toByteArray());
                }
            } else {
                send(ex, 404, "text/plain", ("no " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", gson.toJson(Reply.msg(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String type(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
            : p.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /** A placeholder picture: one solid square, its colour from the name. */
    private static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(0x404040 | (name.hashCode() & 0xBFBFBF));
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- socket.io ----

    public boolean online(int userId) {
        return socketUsers.containsValue(userId);
    }

    /** Sends an event to each socket of the user, the payload as one JSON string. */
    public void push(int userId, String event, Object payload) {
        String text = payload instanceof String ? (String) payload : gson.toJson(payload);
        for (Map.Entry<UUID, Integer> e : socketUsers.entrySet()) {
            SocketIOClient c = e.getValue() == userId ? io.getClient(e.getKey()) : null;
            if (c != null) {
                c.sendEvent(event, text);
            }
        }
    }

    private JsonObject parse(Object data) {
        if (data instanceof String) {
            return JsonParser.parseString((String) data).getAsJsonObject();
        }
        return gson.toJsonTree(data).getAsJsonObject();
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? (int) o.get(key).getAsDouble() : 0;
    }

    private void ack(AckRequest ack, Map<String, Object> answer) {
        if (ack.isAckRequested()) {
            ack.sendAckData(gson.toJson(answer));
        }
    }

    /** A socket event's work, with the payload and the socket's user (null before login). */
    private interface Event {
        Map<String, Object> on(JsonObject data, User me, SocketIOClient client);
    }

    private void on(String event, Event e) {
        io.addEventListener(event, Object.class, (client, data, ack) -> {
            Integer id = socketUsers.get(client.getSessionId());
            JsonObject json = parse(data);
            User me = id != null && !"login".equals(event) ? store.user(id) : store.bySession(json.has("session") ? json.get("session").getAsString() : null);
            Map<String, Object> answer;
            synchronized (store) {
                answer = me == null && !"login".equals(event) ? Reply.code(10016) : e.on(json, me, client);
            }
            ack(ack, answer);
        });
    }

    private void startSocket() {
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        c.setPort(port + 1);
        io = new SocketIOServer(c);
        io.addDisconnectListener(client -> socketUsers.remove(client.getSessionId()));
        on("login", (json, me, client) -> {
            if (me == null) {
                return Reply.code(10016);
            }
            socketUsers.put(client.getSessionId(), me.id);
            return Reply.code(1);
        });
        on("userPing", (json, me, client) -> {
            me.status = num(json, "status");
            return Reply.data(1, Reply.obj("status", String.valueOf(me.status)));
        });
        on("videoCallRequest", (json, me, client) -> {
            Store.Order o = store.orders.get(num(json, "orderId"));
            if (o == null || o.callerId != me.id || o.ended) {
                return Reply.code(17001);
            }
            if (!online(o.calleeId)) {
                return Reply.code(17002);
            }
            push(o.calleeId, "videoCallRequest", Reply.obj("type", 1, "orderId", String.valueOf(o.id)));
            return Reply.code(1701);
        });
        on("heartBeat", (json, me, client) -> CallApi.heartBeat(store, store.orders.get(num(json, "orderRedisId"))));
        on("gratuity", (json, me, client) -> {
            User to = store.user(num(json, "toUserId"));
            JsonObject gift = store.gift(num(json, "gratuityConfigId"));
            Integer orderId = json.has("orderId") ? num(json, "orderId") : null;
            if (to == null || gift == null) {
                return Reply.code(13008);
            }
            if (!store.gratuity(me, to, gift, orderId)) {
                return Reply.code(13004);
            }
            push(to.id, "gratuity", Reply.obj("fromUserId", String.valueOf(me.id), "toUserId", String.valueOf(to.id),
                "type", num(json, "type"), "orderId", orderId == null ? "" : String.valueOf(orderId), "gift", gift));
            return Reply.data(1300, Reply.obj("buyerMoney", String.valueOf(me.money)));
        });
        on("maskLayer", (json, me, client) -> {
            Store.Order o = store.orders.get(num(json, "orderId"));
            if (o == null) {
                return Reply.code(17001);
            }
            o.ended = true;
            push(o.callerId == me.id ? o.calleeId : o.callerId, "maskLayer", Reply.obj("orderId", String.valueOf(o.id)));
            return Reply.code(1);
        });
        io.start();
    }
}
