package backend;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Until the start area's routes are on this branch: the SMS login and the user info that the money and personal
 * tests go through, each installed only where the server has no such route. Goes once LoginApi answers them.
 */
public final class TmpShim {
  private TmpShim() {
  }

  private static boolean missing(Backend b, String path) {
    try {
      return ((HttpURLConnection) new URL(b.url(path)).openConnection()).getResponseCode() == 404;
    } catch (java.io.IOException e) {
      throw new IllegalStateException(e);
    }
  }

  public static void install(Backend b) {
    Store st = b.store;
    if (missing(b, "api/sms/send")) {
      b.route("api/sms/send", r -> {
        st.sendCode(r.s("username"));
        return Reply.code(1600);
      });
    }
    if (missing(b, "api/login/code")) {
      b.route("api/login/code", r -> {
        User u = st.byPhone(r.s("username"));
        u = u == null ? st.register(r.s("username")) : u;
        st.lastCodes.remove(u.phone);
        return Reply.data(1, Reply.obj("userId", u.id, "session", st.newSession(u), "portrait", u.portrait,
            "nickName", u.nickName, "userType", u.userType, "showId", u.showId, "yunxinAccid", u.yunxinAccid(),
            "birthday", u.birthday, "intro", u.intro, "isBind", 1, "sex", u.sex));
      });
    }
    if (missing(b, "api/user/info")) {
      b.route("api/user/info", r -> {
        User u = r.me();
        return Reply.data(1, Reply.obj("nickName", u.nickName, "intro", u.intro, "userType", u.userType,
            "portrait", u.portrait, "showId", u.showId, "isPerfectSex", 1, "isPerfectAge", 1, "inviteCode", u.inviteCode,
            "gradeHeadUrl", u.gradeHeadUrl, "isVip", u.vip() ? 1 : 0, "followNum", 0, "fansNum", 0, "money", u.money,
            "overseeIncomeStatus", 1, "displayUserReport", 1, "isShowInvite", 0, "isPerfect", 1,
            "isBindPhone", u.isBindPhone, "isVideoAudit", u.isVideoAudit));
      });
    }
  }
}
