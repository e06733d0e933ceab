// Part of the app's replacement backend (stubs/server): start, login, SMS codes, the user's own info, phone and invitation binding,
// app version/switches/location, feedback, ranking state and the Alipay account of the share and profit pages.
// The carrier's one-click gateway and Alipay's authorisation are plain stand-ins here: a one-click token is issued
// only by a test's own call (carrierToken), and an Alipay auth code only comes from the app's AuthTask stand-in.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LoginApi {
    /** Feedback as sent: userId, type, content, time */
    public static final List<Map<String, Object>> feedbacks = new ArrayList<>();
    /** One-click tokens of the carrier stand-in: token -> phone */
    static final Map<String, String> carrierTokens = new HashMap<>();

    /** The carrier gateway stand-in: a token that api/login/shortcut turns into this phone's login (tests only). */
    public static synchronized String carrierToken(String phone) {
        String token = "carrier-" + phone + "-" + System.nanoTime();
        carrierTokens.put(token, phone);
        return token;
    }

    public static void register(Backend b) {
        b.route("api/login/password", r -> {
            User u = r.st.byPhone(r.s("username"));
            if (u == null || u.password == null || u.password.isEmpty() || !u.password.equals(r.s("password"))) {
                return Reply.msg(10004, "账号或密码错误");
            }
            return login(r, u, "2", false);
        });
        b.route("api/login/code", r -> {
            String phone = r.s("username");
            if (!r.st.checkCode(phone, r.s("code"))) {
                return Reply.msg(10005, "验证码错误");
            }
            User u = r.st.byPhone(phone);
            boolean fresh = u == null;
            return login(r, fresh ? r.st.register(phone) : u, "1", fresh);
        });
        b.route("api/login/shortcut", r -> {
            String phone;
            synchronized (LoginApi.class) {
                phone = carrierTokens.remove(r.s("token"));
            }
            if (phone == null) {
                return Reply.msg(10006, "一键登录失败");
            }
            User u = r.st.byPhone(phone);
            boolean fresh = u == null;
            return login(r, fresh ? r.st.register(phone) : u, "3", fresh);
        });
        // codeType 2: login / Alipay unbind, 3: phone binding. check answers 10033 for a number another user holds.
        b.route("api/sms/send", r -> sendCode(r, false));
        b.route("api/sms/check", r -> sendCode(r, true));
        b.route("api/user/bindPhone", r -> bindPhone(r, false));
        b.route("api/user/verifyBindPhone", r -> bindPhone(r, true));
        b.route("api/user/info", r -> Reply.data(1001, info(r.st, r.me())));
        b.route("api/user/invitation", r -> {
            User me = r.me();
            String code = r.s("code");
            User inviter = null;
            for (User u : r.st.users.values()) {
                if (code.equalsIgnoreCase(u.inviteCode)) {
                    inviter = u;
                }
            }
            if (inviter == null || inviter == me) {
                return Reply.msg(10007, "邀请码无效");
            }
            if (!me.invitedBy.isEmpty()) {
                return Reply.msg(10008, "已绑定过邀请码");
            }
            me.invitedBy = inviter.inviteCode;
            return Reply.code(1007);
        });
        b.route("api/app/version", r -> {
            JsonObject v = r.st.settings.getAsJsonObject("version").deepCopy();
            String url = v.get("updateUrl").getAsString();
            v.addProperty("updateUrl", url.startsWith("http") ? url : r.b.url(url));
            return Reply.data(1001, v);
        });
        b.route("api/app/functions", r -> Reply.data(1001, r.st.settings.get("functions")));
        b.route("api/app/lbs", r -> {
            User me = r.me();
            me.province = r.s("province");
            me.city = r.s("city");
            me.longitude = r.s("longitude");
            me.latitude = r.s("latitude");
            return Reply.code(1001);
        });
        // PolicyBean and ShareBean carry no fields
        b.route("api/app/policy", r -> Reply.data(1001, new JsonObject()));
        b.route("api/app/share", r -> Reply.data(1001, new ArrayList<>()));
        b.route("api/feedback", r -> {
            User me = r.me();
            String content = r.s("content");
            if (content.isEmpty()) {
                return Reply.msg(10009, "反馈内容不能为空");
            }
            synchronized (feedbacks) {
                feedbacks.add(Reply.obj("userId", me.id, "type", r.i("type"), "content", content,
                        "createTime", System.currentTimeMillis()));
            }
            return Reply.code(1900);
        });
        b.route("api/user/rankingState", r -> {
            User me = r.me();
            if (!me.vip()) {
                return Reply.msg(10010, "仅VIP可设置");
            }
            JsonElement state = r.json().get("state");
            me.rankStatus = state == null ? 0 : state.getAsInt();
            return Reply.code(1015);
        });
        b.route("api/alipay/bindSign", r -> {
            User me = r.me();
            // The sign is only the hex of the string hash of "bind" plus the user id, while Alipay
            // verifies an RSA2 signature made with the merchant's private key over the rest of
            // this auth string, so a real Alipay client would reject it.
            return Reply.data(1001, "apiname=com.alipay.account.auth&app_id=greenchat&method=alipay.open.auth.sdk.code.get"
                    + "&pid=greenchat&product_id=APP_FAST_LOGIN&scope=kuaijie&target_id=" + me.id
                    + "&sign_type=RSA2&sign=" + Integer.toHexString(("bind" + me.id).hashCode()));
        });
        b.route("api/alipay/autoBind", r -> {
            User me = r.me();
            String authCode = r.s("authCode");
            if (authCode.isEmpty()) {
                return Reply.msg(10041, "支付宝授权无效");
            }
            me.alipayAccount = "auth:" + authCode;
            return Reply.code(1007);
        });
        b.route("api/alipay/manualBind", r -> {
            User me = r.me();
            String account = r.s("account").trim();
            if (!account.matches("1\\d{10}") && !account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Reply.msg(10040, "支付宝账号有误");
            }
            synchronized (r.st) {
                for (User u : r.st.users.values()) {
                    if (u != me && account.equals(u.alipayAccount)) {
                        return Reply.msg(10041, "该支付宝账号已被绑定");
                    }
                }
            }
            me.alipayAccount = account;
            return Reply.code(1007);
        });
        b.route("api/alipay/unbind", r -> {
            User me = r.me();
            if (me.alipayAccount == null || me.alipayAccount.isEmpty()) {
                return Reply.msg(10042, "未绑定支付宝");
            }
            if (!r.st.checkCode(me.phone, r.s("code"))) {
                return Reply.msg(10005, "验证码错误");
            }
            me.alipayAccount = "";
            return Reply.code(1008);
        });
    }

    private static Object sendCode(Req r, boolean check) {
        String phone = r.s("username");
        if (!phone.matches("\\d{6,15}")) {
            return Reply.msg(10003, "手机号有误");
        }
        if (check && "3".equals(r.s("codeType"))) {
            User holder = r.st.byPhone(phone);
            User me = r.meOrNull();
            if (holder != null && holder != me) {
                return Reply.msg(10033, "该手机号已绑定其他账号");
            }
        }
        r.st.sendCode(phone);
        return Reply.code(1600);
    }

    private static Object bindPhone(Req r, boolean force) throws Req.NoSession {
        User me = r.me();
        String phone = r.s("phone");
        User holder = r.st.byPhone(phone);
        if (holder != null && holder != me && !force) {
            return Reply.msg(10033, "该手机号已绑定其他账号");
        }
        if (!r.st.checkCode(phone, r.s("loginCode"))) {
            return Reply.msg(10005, "验证码错误");
        }
        if (holder != null && holder != me) {
            holder.phone = "";
            holder.isBindPhone = 2;
        }
        me.phone = phone;
        me.isBindPhone = 1;
        return Reply.code(1007);
    }

    private static Map<String, Object> login(Req r, User u, String loginType, boolean fresh) {
        return Reply.data(1001, Reply.obj(
                "userId", u.id, "session", r.st.newSession(u), "portrait", s(u.portrait), "status", u.status,
                "nickName", s(u.nickName), "isVideoAudit", u.isVideoAudit, "isPerfect", perfect(u),
                "userType", u.userType, "showId", s(u.showId), "sex", u.sex, "yunxinAccid", u.yunxinAccid(),
                "loginType", loginType, "isRegist", fresh ? 1 : 2, "isBind", u.isBindPhone, "mobilePhone", s(u.phone),
                "grade", u.grade, "restTime", "", "birthday", s(u.birthday), "intro", s(u.intro),
                "isShowInvite", u.invitedBy.isEmpty() ? 1 : 2, "isSetPwd", u.password == null || u.password.isEmpty() ? 2 : 1));
    }

    /** The UserInfoBean of the caller's own page: every string non-null */
    static Map<String, Object> info(Store st, User u) {
        int fans = 0;
        for (User other : st.users.values()) {
            if (other.follows.contains(u.id)) {
                fans++;
            }
        }
        return Reply.obj("nickName", s(u.nickName), "intro", s(u.intro), "userType", u.userType,
                "portrait", s(u.portrait), "showId", s(u.showId), "isPerfectSex", u.sex == 0 ? 2 : 1,
                "isPerfectAge", s(u.birthday).isEmpty() ? 2 : 1, "inviteCode", s(u.inviteCode),
                "gradeHeadUrl", s(u.gradeHeadUrl), "isVip", u.vip() ? 1 : 0, "followNum", u.follows.size(),
                "fansNum", fans, "money", u.money, "overseeIncomeStatus", u.userType == 1 ? 1 : 0,
                "displayUserReport", u.userType == 1 ? 1 : 0, "isShowInvite", u.invitedBy.isEmpty() ? 1 : 2,
                "isBindPhone", u.isBindPhone, "isVideoAudit", u.isVideoAudit, "isPerfect", perfect(u) ? 1 : 2,
                "alipayAccount", s(u.alipayAccount));
    }

    private static boolean perfect(User u) {
        return !s(u.nickName).isEmpty() && u.sex != 0 && !s(u.birthday).isEmpty();
    }

    private static String s(String v) {
        return v == null ? "" : v;
    }
}
