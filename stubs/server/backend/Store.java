// Part of the app's replacement backend (stubs/server): all state, in memory, and the rules that move money.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** Users, sessions, SMS codes, bills, payments, orders, uploaded files; the settings from settings.json. */
public class Store {
    public final JsonObject settings;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    public final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    public final List<Bill> bills = new ArrayList<>();
    public final List<Payment> payments = new ArrayList<>();
    public final Map<Integer, Order> orders = new ConcurrentHashMap<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final Random random = new Random();
    private final Backend backend;

    Store(Backend backend) {
        this.backend = backend;
        settings = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("settings.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : settings.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = register(o.get("phone").getAsString());
            u.password = str(o, "password");
            u.nickName = str(o, "nickName");
            u.portrait = abs(str(o, "portrait"));
            u.intro = str(o, "intro");
            u.birthday = str(o, "birthday");
            u.sex = num(o, "sex");
            u.userType = num(o, "userType");
            u.money = num(o, "money");
            u.videoPrice = num(o, "videoPrice");
            u.voicePrice = num(o, "voicePrice");
            u.star = num(o, "star");
            u.status = num(o, "status");
            u.city = str(o, "city");
            u.province = str(o, "province");
            if (u.userType == 1) {
                u.isVideoAudit = 1;
            }
            if (o.has("albums")) {
                for (JsonElement a : o.getAsJsonArray("albums")) {
                    u.albums.add(new User.Album(abs(a.getAsString())));
                }
            }
        }
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsString() : "";
    }

    private static int num(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsInt() : 0;
    }

    /** A settings section. */
    public JsonArray list(String section) {
        return settings.getAsJsonArray(section);
    }

    /** A path that the server serves, made absolute; absolute URLs stay. */
    public String abs(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : backend.url(path);
    }

    public int nextId() {
        return ids.incrementAndGet();
    }

    public synchronized User user(int id) {
        return users.get(id);
    }

    public synchronized User byPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** A new account with the defaults a screen reads. */
    public synchronized User register(String phone) {
        User u = new User();
        u.id = nextId();
        u.phone = phone;
        u.showId = String.valueOf(100000 + u.id);
        u.nickName = "用户" + u.id;
        u.portrait = abs("img/portrait" + u.id + ".png");
        u.inviteCode = Long.toString(u.id * 104729L % 2176782336L + 2176782336L, 36).substring(1).toUpperCase();
        u.isBindPhone = phone.isEmpty() ? 2 : 1;
        u.gradeIcon = abs("img/grade1.png");
        u.gradeHeadUrl = abs("img/gradehead1.png");
        u.videoPrice = 20;
        u.voicePrice = 10;
        users.put(u.id, u);
        return u;
    }

    public String newSession(User u) {
        String s = Long.toHexString(random.nextLong()) + Integer.toHexString(u.id);
        sessions.put(s, u.id);
        return s;
    }

    public User bySession(String session) {
        Integer id = session == null ? null : sessions.get(session);
        return id == null ? null : user(id);
    }

    public void dropSessions(User u) {
        sessions.values().removeIf(id -> id == u.id);
    }

    /** The SMS gateway: a new code, printed on the console. */
    public String sendCode(String phone) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        lastCodes.put(phone, code);
        System.out.println("[sms] code " + code + " to " + phone);
        return code;
    }

    /** A code is good once. */
    public boolean checkCode(String phone, String code) {
        return code != null && !code.isEmpty() && lastCodes.remove(phone, code);
    }

    /** One money movement: money is signed (spent below 0), the owner's balance follows. */
    public synchronized Bill bill(User owner, int type, int money, User trade) {
        owner.money += money;
        return record(owner, type, money, trade);
    }

    /** A bill row that moves no diamonds (a VIP bought with money from outside). */
    public synchronized Bill record(User owner, int type, int money, User trade) {
        Bill b = new Bill();
        b.id = nextId();
        b.userId = owner.id;
        b.type = type;
        b.money = money;
        b.tradeUserId = trade == null ? 0 : trade.id;
        bills.add(b);
        return b;
    }

    /** A payment waiting for the payment service, which only Backend.confirmPayments answers. */
    public synchronized Payment pay(User u, String kind, int money, int configId, String way) {
        Payment p = new Payment();
        p.id = nextId();
        p.userId = u.id;
        p.kind = kind;
        p.money = money;
        p.configId = configId;
        p.way = way;
        payments.add(p);
        return p;
    }

    public synchronized Order newOrder(User caller, User callee) {
        Order o = new Order();
        o.id = nextId();
        o.callerId = caller.id;
        o.calleeId = callee.id;
        o.price = callee.videoPrice;
        orders.put(o.id, o);
        return o;
    }

    /** A gift from the settings by its id, or null. */
    public JsonObject gift(int id) {
        for (JsonElement e : list("gifts")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A gift moves its price from the giver to the receiver; false when the giver can't pay. */
    public synchronized boolean gratuity(User from, User to, JsonObject gift, Integer orderId) {
        int money = gift.get("money").getAsInt();
        if (from.money < money) {
            return false;
        }
        bill(from, Bill.GIFT_PAY, -money, to).businessId = orderId == null ? "" : String.valueOf(orderId);
        bill(to, Bill.GIFT_INCOME, money, from).businessId = orderId == null ? "" : String.valueOf(orderId);
        return true;
    }

    /** One minute of a call: its price from the caller to the callee; false when the caller can't pay it. */
    public synchronized boolean chargeMinute(Order o) {
        User caller = user(o.callerId);
        if (o.ended || caller.money < o.price) {
            return false;
        }
        if (o.startTime == 0) {
            o.startTime = System.currentTimeMillis();
        }
        User callee = user(o.calleeId);
        bill(caller, Bill.CALL_PAY, -o.price, callee).duration = 60;
        bill(callee, Bill.CALL_INCOME, o.price, caller).duration = 60;
        o.minutes++;
        o.money += o.price;
        return true;
    }

    /** Where a period starts: today (type 1), this week from Monday (2), this month (3). */
    public static long since(int type) {
        LocalDate day = LocalDate.now();
        if (type == 2) {
            day = day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        } else if (type == 3) {
            day = day.withDayOfMonth(1);
        }
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** a is on b's blacklist, or b on a's. */
    public synchronized boolean blocked(User a, User b) {
        return a.blacklist.contains(b.id) || b.blacklist.contains(a.id);
    }

    /** Keeps an uploaded file and gives the URL that serves it. */
    public String saveFile(byte[] data, String name) {
        String clean = name.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
        String key = nextId() + "_" + (clean.isEmpty() ? "file" : clean);
        files.put(key, data);
        return backend.url("files/" + key);
    }

    /** One row of the bill list. */
    public static class Bill {
        public static final int CALL_PAY = 1;
        public static final int CALL_INCOME = 2;
        public static final int GIFT_PAY = 3;
        public static final int GIFT_INCOME = 4;
        public static final int IM_PAY = 5;
        public static final int IM_INCOME = 6;
        public static final int RECHARGE = 7;
        public static final int VIP = 9;
        private static final String[] NAMES = {"", "视频通话消费", "视频通话收入", "赠送礼物", "收到礼物", "私信消费", "私信收入",
            "充值", "提现", "购买VIP"};

        public int id;
        public int userId;
        public int type;
        public int money;
        public int tradeUserId;
        public int duration;
        public int imCount;
        public String paymentType = "";
        public String businessId = "";
        public long createTime = System.currentTimeMillis();

        /** The fields of the app's BillListBean. */
        public Map<String, Object> toBean(Store st) {
            User t = st.user(tradeUserId);
            return Reply.obj("id", id, "moneyString", (money > 0 ? "+" : "") + money,
                "transactionTypeString", type < NAMES.length ? NAMES[type] : "", "transactionType", type,
                "createTime", createTime, "tradeUserPortrait", t == null ? "" : t.portrait,
                "tradeUserNickName", t == null ? "" : t.nickName, "tradeUserShowId", t == null ? "" : t.showId,
                "duration", duration, "imCount", imCount, "paymentType", paymentType, "withdrawalUser", "",
                "activityType", "", "businessId", businessId);
        }
    }

    /** A recharge or a VIP purchase, pending until the payment service confirms it. */
    public static class Payment {
        public int id;
        public int userId;
        /** "recharge" or "vip" */
        public String kind;
        public int money;
        /** the VIP plan's type */
        public int configId;
        /** "alipay" or "wechat" */
        public String way;
        public boolean confirmed;
    }

    /** A video call between a caller and a callee, billed by the minute. */
    public static class Order {
        public int id;
        public int callerId;
        public int calleeId;
        public int price;
        public long createTime = System.currentTimeMillis();
        public long startTime;
        public int minutes;
        public int money;
        public boolean ended;
    }
}
