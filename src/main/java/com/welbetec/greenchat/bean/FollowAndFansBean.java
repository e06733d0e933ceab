package com.welbetec.greenchat.bean;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\n\u0002\b\u0018\u0018\u00002\u00020\u0001BU\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0003\u0012\u0006\u0010\u0007\u001a\u00020\u0005\u0012\u0006\u0010\b\u001a\u00020\u0003\u0012\u0006\u0010\t\u001a\u00020\u0003\u0012\u0006\u0010\n\u001a\u00020\u0005\u0012\u0006\u0010\u000b\u001a\u00020\u0005\u0012\u0006\u0010\f\u001a\u00020\u0003\u0012\u0006\u0010\r\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u000eR\u0011\u0010\r\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u000f\u0010\u0010R\u001a\u0010\b\u001a\u00020\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0011\u0010\u0010\"\u0004\b\u0012\u0010\u0013R\u0011\u0010\u000b\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0014\u0010\u0015R\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0016\u0010\u0015R\u0011\u0010\n\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0017\u0010\u0015R\u0011\u0010\u0007\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0018\u0010\u0015R\u0011\u0010\f\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0019\u0010\u0010R\u0011\u0010\u0006\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u001a\u0010\u0010R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u001b\u0010\u0010R\u0011\u0010\t\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u001c\u0010\u0010\u00a8\u0006\u001d"}, d2 = {"Lcom/welbetec/greenchat/bean/FollowAndFansBean;", "", "userId", "", "intro", "", "status", "portrait", "followStatus", "userType", "nickName", "gradeHeadUrl", "sendOrNo", "accuptOrNo", "(ILjava/lang/String;ILjava/lang/String;IILjava/lang/String;Ljava/lang/String;II)V", "getAccuptOrNo", "()I", "getFollowStatus", "setFollowStatus", "(I)V", "getGradeHeadUrl", "()Ljava/lang/String;", "getIntro", "getNickName", "getPortrait", "getSendOrNo", "getStatus", "getUserId", "getUserType", "app_release"}, k = 1, mv = {1, 1, 13})
public final class FollowAndFansBean {
    private final int userId;
    private final String intro;
    private final int status;
    private final String portrait;
    private int followStatus;
    private final int userType;
    private final String nickName;
    private final String gradeHeadUrl;
    private final int sendOrNo;
    private final int accuptOrNo;

    public final int getUserId() {
        return this.userId;
    }

    public final String getIntro() {
        return this.intro;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getPortrait() {
        return this.portrait;
    }

    public final int getFollowStatus() {
        return this.followStatus;
    }

    public final void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public final int getUserType() {
        return this.userType;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final String getGradeHeadUrl() {
        return this.gradeHeadUrl;
    }

    public final int getSendOrNo() {
        return this.sendOrNo;
    }

    public final int getAccuptOrNo() {
        return this.accuptOrNo;
    }

    public FollowAndFansBean(int userId, String intro, int status, String portrait, int followStatus, int userType, String nickName, String gradeHeadUrl, int sendOrNo, int accuptOrNo) {
        super();
        this.userId = userId;
        this.intro = intro;
        this.status = status;
        this.portrait = portrait;
        this.followStatus = followStatus;
        this.userType = userType;
        this.nickName = nickName;
        this.gradeHeadUrl = gradeHeadUrl;
        this.sendOrNo = sendOrNo;
        this.accuptOrNo = accuptOrNo;
    }
}
