// Part of the app's replacement backend (stubs/server): the money area's routes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The routes of the money area: balance, recharge and VIP orders (pending until Backend.confirmPayments), bills,
 * the personal data, edit info and portrait, prices, albums, short videos and the video authentication.
 */
final class MoneyApi {

    private MoneyApi() {
    }

    static void register(Backend b) {
        Store st = b.store;
        b.route("api/wallet/money", r -> Reply.data(1, r.me().money));
        b.route("api/wallet/rechargeList", r -> Reply.data(1, st.list("rechargeList")));
        b.route("api/wallet/payTypes", r -> Reply.data(1, st.settings.getAsJsonObject("payTypes")));
        b.route("api/pay/alipay", r -> {
            User me = r.me();
            // the H5 pay page (payTypes.h5 = 1): the page itself asks for the order
            if (st.settings.getAsJsonObject("payTypes").get("h5").getAsInt() == 1) {
                return Reply.data(1019, b.url("h5/pay"));
            }
            Store.Payment p = order(st, me, r, "alipay");
            if (p == null) {
                return Reply.msg(1004, "金额不可用");
            }
            // This order string carries no sign or sign_type field, while Alipay's app payment
            // expects a signed order string and checks that signature before it pays.
            return Reply.data(1003, "app_id=greenchat&out_trade_no=" + p.id + "&subject=" + p.kind + "&total_amount="
                + r.i("money"));
        });
        b.route("api/pay/wechat", r -> {
            Store.Payment p = order(st, r.me(), r, "wechat");
            if (p == null) {
                return Reply.msg(1004, "金额不可用");
            }
            // Here sign is the hex of the Payment object's hashCode and noncestr is a multiple of
            // the payment id, while WeChat Pay's app call expects a sign computed over the other
            // fields with the merchant key and refuses the payment when that check fails.
            return Reply.data(1003, Reply.obj("url", "", "appid", "wxgreenchat", "partnerid", "greenchat",
                "prepayid", "wx" + p.id, "noncestr", Integer.toHexString(p.id * 7919),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Integer.toHexString(p.hashCode())));
        });
        b.route("api/wallet/bills", r -> {
            List<Object> rows = new ArrayList<>();
            User me = r.me();
            synchronized (st) {
                for (int i = st.bills.size() - 1; i >= 0; i--) {
                    if (st.bills.get(i).userId == me.id) {
                        rows.add(st.bills.get(i).toBean(st));
                    }
                }
            }
            Map<String, Object> page = Reply.page(1, rows, r.i("pageNo"), r.i("pageSize"));
            page.put("dataCollection", Reply.obj("billingList", page.get("dataCollection")));
            return page;
        });
        b.route("api/vip/time", r -> Reply.data(1, Math.max(0, r.me().vipUntil - System.currentTimeMillis())));
        b.route("api/vip/list", r -> Reply.data(1, st.list("vipPlans")));

        b.route("api/user/edit", r -> {
            User me = r.me();
            if (r.s("nickName").isEmpty()) {
                return Reply.msg(1008, "昵称不能为空");
            }
            me.nickName = r.s("nickName");
            me.sex = r.i("sex");
            me.birthday = r.s("birthday");
            me.intro = r.s("intro");
            return Reply.data(1, 1);
        });
        b.route("api/user/portrait", r -> Reply.data(1, Reply.obj("portrait", r.me().portrait)));
        b.route("api/user/portrait/upload", r -> {
            User me = r.me();
            Req.Part file = r.part("file");
            if (file == null || file.data.length == 0) {
                return Reply.msg(1008, "上传失败");
            }
            me.portrait = st.saveFile(file.data, file.filename);
            return Reply.data(1, me.portrait);
        });
        b.route("api/user/data", r -> Reply.data(1, personalData(st, r.me())));
        b.route("api/user/authVideo", r -> {
            User me = r.me();
            Req.Part portrait = r.part("portrait");
            Req.Part video = r.part("video");
            if (portrait == null || video == null || portrait.data.length == 0 || video.data.length == 0) {
                return Reply.msg(1008, "认证资料不全");
            }
            me.authPortrait = st.saveFile(portrait.data, portrait.filename);
            me.authVideo = st.saveFile(video.data, video.filename);
            me.isVideoAudit = 3;
            System.out.println("[admin] video authentication of user " + me.id + " (number " + r.s("randomNum") + ") waits");
            return Reply.code(1005);
        });

        b.route("api/price/video", r -> Reply.data(1, prices(st.list("videoPrices"), r.me().videoPrice)));
        b.route("api/price/voice", r -> Reply.data(1, prices(st.list("voicePrices"), r.me().voicePrice)));
        b.route("api/price/set", r -> {
            User me = r.me();
            int type = r.i("type");
            int price = r.i("price");
            if (type != 1 && type != 2 || !hasPrice(st.list(type == 1 ? "videoPrices" : "voicePrices"), price)) {
                return Reply.msg(1008, "价格不可用");
            }
            if (type == 1) {
                me.videoPrice = price;
            } else {
                me.voicePrice = price;
            }
            return Reply.msg(1, "设置成功");
        });

        b.route("api/album/upload", r -> {
            User me = r.me();
            List<Object> added = new ArrayList<>();
            int failed = 0;
            for (Req.Part p : r.parts("file")) {
                if (p.data.length == 0) {
                    failed++;
                    continue;
                }
                User.Album a = new User.Album(st.saveFile(p.data, p.filename));
                me.albums.add(a);
                added.add(Reply.obj("url", a.url, "status", a.status));
            }
            return Reply.data(1, Reply.obj("delNum", failed, "album", added));
        });
        b.route("api/album/delete", r -> {
            User me = r.me();
            Set<String> urls = new HashSet<>();
            for (JsonElement e : JsonParser.parseString(r.s("albums")).getAsJsonArray()) {
                urls.add(e.getAsJsonObject().get("url").getAsString());
            }
            me.albums.removeIf(a -> urls.contains(a.url));
            return Reply.code(1006);
        });

        b.route("api/video/list", r -> {
            User u = st.user(r.json().get("userId").getAsInt());
            List<Object> rows = new ArrayList<>();
            for (User.Video v : u == null ? new ArrayList<User.Video>() : u.videos) {
                rows.add(Reply.obj("id", v.id, "userId", v.userId, "status", v.status, "duration", v.duration,
                    "width", v.width, "height", v.height, "sort", v.sort, "unid", v.unid, "videoUrl", v.videoUrl,
                    "coverUrl", v.coverUrl, "title", v.title, "createTime", String.valueOf(v.createTime),
                    "updateTime", String.valueOf(v.createTime), "remark", ""));
            }
            return Reply.data(1, rows);
        });
        b.route("api/video/delete", r -> {
            User me = r.me();
            Set<String> unids = new HashSet<>();
            for (JsonElement e : JsonParser.parseString(r.json().get("videos").getAsString()).getAsJsonArray()) {
                unids.add(e.getAsJsonObject().get("unid").getAsString());
            }
            me.videos.removeIf(v -> unids.contains(v.unid));
            return Reply.code(2102);
        });
        b.route("api/video/sign", r -> Reply.data(1, "vod-" + r.me().id + "-" + Long.toHexString(System.currentTimeMillis())));
        b.route("api/video/upload", r -> {
            User me = r.me();
            if (r.s("videoURL").isEmpty() || r.s("videoId").isEmpty()) {
                return Reply.msg(1008, "视频不全");
            }
            User.Video v = new User.Video();
            v.id = st.nextId();
            v.userId = me.id;
            v.unid = r.s("videoId");
            v.videoUrl = r.s("videoURL");
            v.coverUrl = r.s("coverURL");
            v.sort = me.videos.size();
            me.videos.add(v);
            return Reply.data(2100, v.unid);
        });
    }

    /**
     * A pending payment for the order the app asks for: type 1 is a VIP plan (configId = its type, at the plan's
     * price), otherwise a recharge of one of the listed amounts, which credits that amount's diamonds. Null when the
     * plan or the amount is not offered.
     */
    private static Store.Payment order(Store st, User me, Req r, String way) {
        if (r.i("type") == 1) {
            for (JsonElement e : st.list("vipPlans")) {
                JsonObject plan = e.getAsJsonObject();
                if (plan.get("type").getAsInt() == r.i("configId") && plan.get("vipPrice").getAsInt() == r.i("money")) {
                    return st.pay(me, "vip", r.i("money"), r.i("configId"), way);
                }
            }
            return null;
        }
        for (JsonElement e : st.list("rechargeList")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("rechargeMoney").getAsInt() == r.i("money")) {
                return st.pay(me, "recharge", item.get("diamonds").getAsInt(), 0, way);
            }
        }
        return null;
    }

    /** A price list; isCheck 0 marks the user's current price. */
    private static List<Object> prices(JsonArray list, int current) {
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : list) {
            int price = e.getAsJsonObject().get("price").getAsInt();
            rows.add(Reply.obj("price", price, "isCheck", price == current ? 0 : 1,
                "grade", e.getAsJsonObject().get("grade").getAsInt()));
        }
        return rows;
    }

    private static boolean hasPrice(JsonArray list, int price) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("price").getAsInt() == price) {
                return true;
            }
        }
        return false;
    }

    /**
     * Today, this week and this month from the user's bills and calls: 1 recharged diamonds, 2 paid call seconds,
     * 3 answered calls in hundredths of a percent, 4 users who paid the user.
     */
    private static List<Object> personalData(Store st, User me) {
        long[] from = {Store.since(1), Store.since(2), Store.since(3)};
        int[][] v = new int[5][3];
        synchronized (st) {
            for (int k = 0; k < 3; k++) {
                Set<Integer> payers = new HashSet<>();
                for (Store.Bill bill : st.bills) {
                    if (bill.userId != me.id || bill.createTime < from[k]) {
                        continue;
                    }
                    if (bill.type == Store.Bill.RECHARGE) {
                        v[1][k] += bill.money;
                    } else if (bill.type == Store.Bill.CALL_INCOME) {
                        v[2][k] += bill.duration;
                    }
                    if (bill.money > 0 && bill.tradeUserId != 0) {
                        payers.add(bill.tradeUserId);
                    }
                }
                int calls = 0;
                int answered = 0;
                for (Store.Order o : st.orders.values()) {
                    if (o.calleeId == me.id && o.createTime >= from[k]) {
                        calls++;
                        answered += o.startTime > 0 ? 1 : 0;
                    }
                }
                v[3][k] = calls == 0 ? 0 : answered * 10000 / calls;
                v[4][k] = payers.size();
            }
        }
        List<Object> rows = new ArrayList<>();
        for (int type = 1; type <= 4; type++) {
            rows.add(Reply.obj("type", type, "day", v[type][0], "week", v[type][1], "month", v[type][2]));
        }
        return rows;
    }
}
