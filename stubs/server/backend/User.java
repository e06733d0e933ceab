// Part of the app's replacement backend (stubs/server): one account, in memory.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** A user or an anchor (userType 1), with the money, prices, media and relations the server keeps. */
public class User {
    public int id;
    public String showId = "";
    public String phone = "";
    public String password = "";
    public String nickName = "";
    public String portrait = "";
    /** 1 man, 2 woman, 0 not set */
    public int sex;
    public String birthday = "";
    public String intro = "";
    /** 0 user, 1 anchor */
    public int userType;
    /** diamonds */
    public int money;
    /** VIP until this time (ms) */
    public long vipUntil;
    public int videoPrice;
    public int voicePrice;
    /** 0 none, 3 pending, 1 accepted */
    public int isVideoAudit;
    /** 1 bound, 2 not bound */
    public int isBindPhone = 1;
    public String inviteCode = "";
    public String invitedBy = "";
    /** 1 free, 3 busy */
    public int status = 1;
    public int grade = 1;
    public String gradeIcon = "";
    public String gradeHeadUrl = "";
    public int star = 5;
    public int rankStatus = 1;
    public String province = "";
    public String city = "";
    public String longitude = "";
    public String latitude = "";
    public String alipayAccount = "";
    public String authPortrait = "";
    public String authVideo = "";
    public final Set<Integer> follows = new LinkedHashSet<>();
    public final Set<Integer> blacklist = new LinkedHashSet<>();
    public final List<Album> albums = new ArrayList<>();
    public final List<Video> videos = new ArrayList<>();
    public long createTime = System.currentTimeMillis();

    public String yunxinAccid() {
        return "u" + id;
    }

    public boolean vip() {
        return vipUntil > System.currentTimeMillis();
    }

    /** One album picture. */
    public static class Album {
        public String url;
        public int status = 1;

        public Album(String url) {
            this.url = url;
        }
    }

    /** One short video. */
    public static class Video {
        public int id;
        public int userId;
        public int status = 1;
        public int duration;
        public int width = 540;
        public int height = 960;
        public int sort;
        public String unid = "";
        public String videoUrl = "";
        public String coverUrl = "";
        public String title = "";
        public long createTime = System.currentTimeMillis();
    }
}
