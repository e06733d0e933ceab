/*
 * Login result held in private fields that are exposed only through getters. Nothing here assigns
 * them, so an unfilled instance reads 0 for the int fields and null for the rest.
 */
package com.welbetec.greenchat.bean;

/**
 * 登录结果，由 saveLoginInfo 存入 UserProfile
 */
public final class LoginBean {
    private int userId;
    private String session;
    private String portrait;
    private int status;
    private String nickName;
    private int isVideoAudit;
    /**
     * A boxed Boolean, so unlike the int flags it can be null; unboxing it into a boolean would
     * then throw.
     */
    private Boolean isPerfect;
    private int userType;
    private String showId;
    private int sex;
    private String yunxinAccid;
    private String loginType;
    private int isRegist;
    private int isBind;
    private String mobilePhone;
    private int grade;
    /**
     * restTime and birthday are kept as strings, and no parsing happens in this class.
     */
    private String restTime;
    private String birthday;
    private String intro;
    private int isShowInvite;
    private int isSetPwd;

    public final int getUserId() {
        return this.userId;
    }

    public final String getSession() {
        return this.session;
    }

    public final String getPortrait() {
        return this.portrait;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getNickName() {
        return this.nickName;
    }

    /**
     * Returns the stored int, not a boolean, like the other is-prefixed getters here.
     */
    public final int isVideoAudit() {
        return this.isVideoAudit;
    }

    public final Boolean isPerfect() {
        return this.isPerfect;
    }

    public final int getUserType() {
        return this.userType;
    }

    public final String getShowId() {
        return this.showId;
    }

    public final int getSex() {
        return this.sex;
    }

    public final String getYunxinAccid() {
        return this.yunxinAccid;
    }

    public final String getLoginType() {
        return this.loginType;
    }

    public final int isRegist() {
        return this.isRegist;
    }

    public final int isBind() {
        return this.isBind;
    }

    public final String getMobilePhone() {
        return this.mobilePhone;
    }

    public final int getGrade() {
        return this.grade;
    }

    public final String getRestTime() {
        return this.restTime;
    }

    public final String getBirthday() {
        return this.birthday;
    }

    public final String getIntro() {
        return this.intro;
    }

    public final int isShowInvite() {
        return this.isShowInvite;
    }

    public final int isSetPwd() {
        return this.isSetPwd;
    }
}
