// Part of the app's replacement backend (stubs/server): the home area's routes.
package backend;

import com.google.gson.JsonElement;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

/** Home (banners, menus, user lists), rankings, search, profiles, follows, blacklist, complaints. */
public final class HomeApi {

    /** Menu 1 shows the free ones first, then by stars; menu 2 the newest accounts first. */
    static final int MENU_NEW = 2;

    /** The complaints the server has taken, newest last. */
    public static final List<Map<String, Object>> complaints = new ArrayList<>();

    private HomeApi() {
    }

    static void register(Backend b) {
        Store st = b.store;
        b.route("api/home/banners", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : st.list("banners")) {
                Map<String, Object> m = b.gson.fromJson(e, LinkedHashMap.class);
                m.put("imgUrl", st.abs((String) m.get("imgUrl")));
                m.put("linkToUrl", st.abs((String) m.get("linkToUrl")));
                m.put("isExternalLink", e.getAsJsonObject().get("isExternalLink").getAsInt());
                list.add(m);
            }
            return Reply.data(1, list);
        });
        b.route("api/home/menus", r -> Reply.data(1, Reply.obj("menuList", st.list("menus"))));
        b.route("api/home/users", r -> {
            User me = r.meOrNull();
            List<User> all = new ArrayList<>();
            synchronized (st) {
                for (User u : st.users.values()) {
                    // users see the anchors, anchors see the users
                    if (u.userType != (me != null && me.userType == 1 ? 0 : 1) || me != null && st.blocked(me, u)) {
                        continue;
                    }
                    all.add(u);
                }
            }
            if (r.i("menuId") == MENU_NEW) {
                all.sort(Comparator.comparingLong((User u) -> u.createTime).thenComparingInt(u -> u.id).reversed());
            } else {
                all.sort(Comparator.comparingInt((User u) -> u.status == 1 ? 0 : u.status == 3 ? 1 : 2)
                    .thenComparing(Comparator.comparingInt((User u) -> u.star).reversed()));
            }
            List<Object> rows = new ArrayList<>();
            for (User u : all) {
                rows.add(Reply.obj("userId", u.id, "cover", u.albums.isEmpty() ? u.portrait : u.albums.get(0).url,
                    "isVip", u.vip() ? "1" : "0", "isHaveVideo", u.videos.isEmpty() ? 0 : 1, "nickName", u.nickName,
                    "gradeIcon", u.gradeIcon, "status", u.status, "star", u.star, "isUp", 0,
                    "answerRate", answerRate(st, u), "comment", u.intro, "price", u.videoPrice));
            }
            return Reply.page(1, rows, r.i("pageNo"), r.i("pageSize"));
        });
        b.route("api/rank/charm", r -> Reply.page(1, rank(st, r.i("type"), true), r.i("pageNo"), r.i("pageSize")));
        b.route("api/rank/rich", r -> Reply.page(1, rank(st, r.i("type"), false), r.i("pageNo"), r.i("pageSize")));
        b.route("api/rank/close", r -> Reply.page(1, pairs(st, r.i("type")), r.i("pageNo"), r.i("pageSize")));
        b.route("api/user/search", r -> {
            String key = r.s("keyword").trim();
            List<Object> rows = new ArrayList<>();
            synchronized (st) {
                for (User u : st.users.values()) {
                    if (!key.isEmpty() && (u.nickName.contains(key) || u.showId.equals(key) || String.valueOf(u.id).equals(key))) {
                        rows.add(Reply.obj("id", u.id, "portrait", u.portrait, "nickName", u.nickName, "intro", u.intro));
                    }
                }
            }
            return Reply.page(1, rows, r.i("pageNo"), r.i("pageSize"));
        });
        b.route("api/user/profile", r -> {
            User me = r.meOrNull();
            User u = st.user(r.i("id"));
            if (u == null) {
                return Reply.msg(10005, "用户不存在");
            }
            Map<String, Object> p = Reply.obj("id", u.id, "sex", u.sex, "age", age(u.birthday), "showId", u.showId,
                "address", u.city, "portrait", u.portrait, "nickName", u.nickName, "fansNum", fans(st, u).size(),
                "followNum", u.follows.size(), "intro", u.intro, "star", u.star, "userType", u.userType,
                "price", String.valueOf(u.videoPrice), "gradeIcon", u.gradeIcon, "isVip", u.vip() ? 1 : 0,
                "followStatus", me == null ? 2 : followStatus(me, u), "status", u.status, "yunxinId", u.yunxinAccid(),
                "gradeHeadUrl", u.gradeHeadUrl);
            Double km = distance(me, u);
            if (km != null) {
                p.put("distance", km);
            }
            return Reply.data(1, p);
        });
        b.route("api/album/list", r -> Reply.data(1, visible(r, u -> u.albums, a -> a.status == 1)));
        b.route("api/video/byUser", r -> Reply.data(1, visible(r, u -> u.videos, v -> v.status == 1)));
        b.route("api/follow/operate", r -> mark(r, u -> u.follows, 1201, 1202));
        b.route("api/follow/list", r -> {
            User me = r.me();
            List<User> users = new ArrayList<>();
            if (r.i("type") == 1) {
                for (int id : me.follows) {
                    users.add(st.user(id));
                }
            } else {
                users = fans(st, me);
            }
            List<Object> rows = new ArrayList<>();
            for (User u : users) {
                rows.add(Reply.obj("userId", u.id, "intro", u.intro, "status", b.online(u.id) ? 1 : 0, "portrait", u.portrait,
                    "followStatus", followStatus(me, u), "userType", u.userType, "nickName", u.nickName,
                    "gradeHeadUrl", u.gradeHeadUrl, "sendOrNo", 0, "accuptOrNo", 0));
            }
            return Reply.page(1003, rows, r.i("pageNo"), r.i("pageSize"));
        });
        b.route("api/black/operate", r -> mark(r, u -> u.blacklist, 1203, 1204));
        b.route("api/black/list", r -> {
            User me = r.me();
            List<Object> rows = new ArrayList<>();
            for (int id : me.blacklist) {
                User u = st.user(id);
                rows.add(Reply.obj("userId", u.id, "portrait", u.portrait, "gradeHeadUrl", u.gradeHeadUrl,
                    "nickName", u.nickName, "intro", u.intro));
            }
            return Reply.page(1, rows, r.i("pageNo"), r.i("pageSize"));
        });
        b.route("api/complaint/reasons", r -> Reply.data(1, st.list("reportReasons")));
        b.route("api/complaint/profile", r -> complain(r));
        b.route("api/complaint/order", r -> complain(r));
    }

    /** A complaint about a user (and a call, when orderId is given), with its screenshot when there is one. */
    private static Map<String, Object> complain(Req r) throws Req.NoSession {
        User me = r.me();
        if (r.st.user(r.i("complainedUserId")) == null || r.i("reasonId") == 0) {
            return Reply.msg(10005, "举报信息不全");
        }
        Req.Part file = r.part("file");
        Map<String, Object> c = Reply.obj("userId", me.id, "complainedUserId", r.i("complainedUserId"),
            "orderId", r.i("orderId"), "reasonId", r.i("reasonId"), "content", r.s("content"),
            "image", file == null || file.data.length == 0 ? "" : r.st.saveFile(file.data, file.filename));
        synchronized (complaints) {
            complaints.add(c);
        }
        return Reply.msg(1, "举报成功");
    }

    /** Adds (type 1) or removes the user named by userId in one of the caller's sets: follows or blacklist. */
    private static Map<String, Object> mark(Req r, Function<User, Set<Integer>> set, int added, int removed)
            throws Req.NoSession {
        User me = r.me();
        User u = r.st.user(r.i("userId"));
        if (u == null || u == me) {
            return Reply.msg(10005, "用户不存在");
        }
        synchronized (r.st) {
            if (r.i("type") == 1) {
                set.apply(me).add(u.id);
                return Reply.code(added);
            }
            set.apply(me).remove(u.id);
            return Reply.code(removed);
        }
    }

    /** The albums or videos of the user named by userId that the caller may see: all for the owner, the approved ones for others. */
    private static <T> List<T> visible(Req r, Function<User, List<T>> items, Predicate<T> approved) {
        User me = r.meOrNull();
        User u = r.st.user(r.i("userId"));
        List<T> list = new ArrayList<>();
        for (T t : u == null ? new ArrayList<T>() : items.apply(u)) {
            if (me == u || approved.test(t)) {
                list.add(t);
            }
        }
        return list;
    }

    /** 1 following, 3 following each other, 2 not following. */
    private static int followStatus(User me, User u) {
        return !me.follows.contains(u.id) ? 2 : u.follows.contains(me.id) ? 3 : 1;
    }

    private static List<User> fans(Store st, User u) {
        List<User> list = new ArrayList<>();
        synchronized (st) {
            for (User f : st.users.values()) {
                if (f.follows.contains(u.id)) {
                    list.add(f);
                }
            }
        }
        return list;
    }

    /** Answered calls per ten thousand calls to the user; 0 without calls. */
    private static int answerRate(Store st, User u) {
        int calls = 0;
        int answered = 0;
        for (Store.Order o : st.orders.values()) {
            if (o.calleeId == u.id) {
                calls++;
                answered += o.minutes > 0 ? 1 : 0;
            }
        }
        return calls == 0 ? 0 : answered * 10000 / calls;
    }

    private static String age(String birthday) {
        try {
            return String.valueOf(Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Kilometres between two users who both reported a place, else null. */
    private static Double distance(User a, User b) {
        if (a == null || a.latitude.isEmpty() || a.longitude.isEmpty() || b.latitude.isEmpty() || b.longitude.isEmpty()) {
            return null;
        }
        double la1 = Math.toRadians(Double.parseDouble(a.latitude));
        double la2 = Math.toRadians(Double.parseDouble(b.latitude));
        double dLo = Math.toRadians(Double.parseDouble(b.longitude) - Double.parseDouble(a.longitude));
        double c = Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dLo);
        return 6371 * Math.acos(Math.max(-1, Math.min(1, c)));
    }

    /** A spending between two users (call, gift, message) in the period. */
    private static boolean spent(Store.Bill bill, long since) {
        return bill.createTime >= since && bill.tradeUserId != 0
            && (bill.type == Store.Bill.CALL_PAY || bill.type == Store.Bill.GIFT_PAY || bill.type == Store.Bill.IM_PAY);
    }

    /** Charm: what users earned from others in the period; rich: what they spent on others. Highest first. */
    private static List<Object> rank(Store st, int type, boolean charm) {
        long since = Store.since(type);
        Map<Integer, Integer> sums = new LinkedHashMap<>();
        synchronized (st) {
            for (Store.Bill bill : st.bills) {
                if (spent(bill, since)) {
                    sums.merge(charm ? bill.tradeUserId : bill.userId, -bill.money, Integer::sum);
                }
            }
        }
        List<Map.Entry<Integer, Integer>> order = new ArrayList<>(sums.entrySet());
        order.sort(Map.Entry.<Integer, Integer>comparingByValue().reversed());
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : order) {
            rows.add(bean(st.user(e.getKey())));
        }
        return rows;
    }

    /** Intimacy: pairs by the money moved between the two in the period, the bigger spender first. */
    private static List<Object> pairs(Store st, int type) {
        long since = Store.since(type);
        Map<String, int[]> sums = new LinkedHashMap<>();
        synchronized (st) {
            for (Store.Bill bill : st.bills) {
                if (spent(bill, since)) {
                    int low = Math.min(bill.userId, bill.tradeUserId);
                    int[] s = sums.computeIfAbsent(low + "-" + Math.max(bill.userId, bill.tradeUserId), k -> new int[2]);
                    s[bill.userId == low ? 0 : 1] -= bill.money;
                }
            }
        }
        List<Map.Entry<String, int[]>> order = new ArrayList<>(sums.entrySet());
        order.sort(Comparator.comparingInt((Map.Entry<String, int[]> e) -> e.getValue()[0] + e.getValue()[1]).reversed());
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, int[]> e : order) {
            String[] ids = e.getKey().split("-");
            boolean lowFirst = e.getValue()[0] >= e.getValue()[1];
            User first = st.user(Integer.parseInt(ids[lowFirst ? 0 : 1]));
            User second = st.user(Integer.parseInt(ids[lowFirst ? 1 : 0]));
            List<Object> pair = new ArrayList<>();
            pair.add(bean(first));
            pair.add(bean(second));
            rows.add(pair);
        }
        return rows;
    }

    /** The fields of the app's RankingListBean. */
    private static Map<String, Object> bean(User u) {
        return Reply.obj("userId", u.id, "portrait", u.portrait, "nickName", u.nickName, "gradeIcon", u.gradeIcon,
            "gradeHeadUrl", u.gradeHeadUrl);
    }
}
