// Part of the app's replacement backend (stubs/server): video call orders, the minute billing, the clearing.
package backend;

import java.util.Map;

/** api/order/create, check, heartBeat and clearing; the socket's heartBeat bills through heartBeat too. */
final class CallApi {

    /** A balance that covers fewer minutes than this gets the low-balance answer. */
    static final int LOW_MINUTES = 3;

    private CallApi() {
    }

    static void register(Backend b) {
        Store st = b.store;
        b.route("api/order/create", r -> {
            User caller = r.me();
            User callee = st.user(r.i("toUserId"));
            if (callee == null || callee.status == 2) {
                return Reply.code(11005);
            }
            if (callee.userType == caller.userType) {
                return Reply.code(11012);
            }
            if (st.blocked(caller, callee)) {
                return Reply.code(11011);
            }
            if (callee.status == 3 || busy(st, callee.id)) {
                return Reply.code(11004);
            }
            if (caller.money < callee.videoPrice) {
                return Reply.code(11003);
            }
            Store.Order o = st.newOrder(caller, callee);
            return Reply.data(1100, Reply.obj("orderRedisId", String.valueOf(o.id), "price", String.valueOf(o.price),
                "calledUserId", String.valueOf(callee.id), "calledPortrait", callee.portrait,
                "calledNickName", callee.nickName, "calledGradeHeadUrl", callee.gradeHeadUrl));
        });
        b.route("api/order/check", r -> {
            r.me();
            Store.Order o = st.orders.get(r.i("orderId"));
            if (o == null) {
                return Reply.code(17001);
            }
            User caller = st.user(o.callerId);
            return Reply.data(1, Reply.obj("orderRedisId", String.valueOf(o.id), "price", String.valueOf(o.price),
                "callingUserId", String.valueOf(caller.id), "callingPortrait", caller.portrait,
                "callingNickName", caller.nickName, "callingGradeHeadUrl", caller.gradeHeadUrl));
        });
        b.route("api/order/heartBeat", r -> {
            r.me();
            return heartBeat(st, st.orders.get(r.i("orderRedisId")));
        });
        b.route("api/order/clearing", r -> {
            r.me();
            Store.Order o = st.orders.get(r.i("orderId"));
            if (o == null) {
                return Reply.code(17001);
            }
            User callee = st.user(o.calleeId);
            return Reply.data(1, Reply.obj("portarit", callee.portrait, "gradeIcon", callee.gradeIcon,
                "nickName", callee.nickName, "showId", callee.showId, "callTimes", o.minutes * 60, "money", o.money));
        });
    }

    /** The callee is in a call that has not ended. */
    private static boolean busy(Store st, int userId) {
        for (Store.Order o : st.orders.values()) {
            if (!o.ended && o.minutes > 0 && (o.calleeId == userId || o.callerId == userId)) {
                return true;
            }
        }
        return false;
    }

    /** Bills one minute: 1701 with the balance, 17007 when it covers little, 17003 (the call ends) when it covers nothing. */
    static Map<String, Object> heartBeat(Store st, Store.Order o) {
        if (o == null || o.ended) {
            return Reply.code(17001);
        }
        if (!st.chargeMinute(o)) {
            o.ended = true;
            return Reply.msg(17003, "余额不足");
        }
        int money = st.user(o.callerId).money;
        int minutes = o.price > 0 ? money / o.price : Integer.MAX_VALUE;
        if (minutes < LOW_MINUTES) {
            return Reply.data(17007, Reply.obj("minutes", String.valueOf(minutes), "buyerMoney", String.valueOf(money)));
        }
        return Reply.data(1701, Reply.obj("buyerMoney", String.valueOf(money)));
    }
}
