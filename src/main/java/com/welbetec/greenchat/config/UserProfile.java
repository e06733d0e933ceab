/*
 * Holds a user's profile values (session, ids, nickname, flags such as isVip) behind one shared
 * object, INSTANCE, which is also reachable as Companion. Each value sits in a static Preference
 * delegate that is built with a key string and a default. Every getter and setter hands its
 * delegate this object plus the matching Kotlin property descriptor from PROPERTIES. Getters then
 * cast the result to String, or unbox a Number to int. The static block fills PROPERTIES in field
 * order, and the index each accessor uses must agree with that order. A few helpers at the end
 * return constants, repeat existing getters or turn a Boolean into stored text.
 */
package com.welbetec.greenchat.config;

import app.statusbar.Preference;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * @ClassName UserProfile
 * @Description 用户
 */
public final class UserProfile {
    /**
     * Each delegate's type argument matches how its getter treats the result: String for text,
     * Integer for values the getter unboxes through Number. All delegates are static, so every
     * caller shares one set of values.
     */
    private static final Preference session = new Preference<String>("session", "");

    private static final Preference userId = new Preference<Integer>("userId", 0);

    private static final Preference portrait = new Preference<String>("portrait", "");

    private static final Preference status = new Preference<Integer>("status", 0);

    private static final Preference nickName = new Preference<String>("nickName", "");

    private static final Preference isVideoAudit = new Preference<Integer>("isVideoAudit", 0);

    /**
     * Unlike the other is-flags, this one holds a String; setIsPerfect(Boolean) stores text such
     * as "true" here.
     */
    private static final Preference isPerfect = new Preference<String>("isPerfect", "");

    private static final Preference userType = new Preference<Integer>("userType", 0);

    private static final Preference showId = new Preference<String>("showId", "");

    /**
     * Defaults are not uniform: sex starts at -1; isRegist, isPerfectSex and isPerfectAge at 2;
     * isBind, isShowInvite and isSetPwd at 1. Code comparing against a default must check the
     * default given for that key.
     */
    private static final Preference sex = new Preference<Integer>("sex", -1);

    private static final Preference yunxinAccid = new Preference<String>("yunxinAccid", "");

    private static final Preference loginType = new Preference<String>("loginType", "");

    private static final Preference isRegist = new Preference<Integer>("isRegist", 2);

    private static final Preference isBind = new Preference<Integer>("isBind", 1);

    private static final Preference mobilePhone = new Preference<String>("mobilePhone", "");

    private static final Preference grade = new Preference<Integer>("grade", 0);

    private static final Preference restTime = new Preference<String>("restTime", "");

    private static final Preference birthday = new Preference<String>("birthday", "1994-11-14");

    private static final Preference intro = new Preference<String>("intro", "");

    private static final Preference isShowInvite = new Preference<Integer>("isShowInvite", 1);

    private static final Preference isSetPwd = new Preference<Integer>("isSetPwd", 1);

    private static final Preference isPerfectSex = new Preference<Integer>("isPerfectSex", 2);

    private static final Preference isPerfectAge = new Preference<Integer>("isPerfectAge", 2);

    private static final Preference inviteCode = new Preference<String>("inviteCode", "******");

    private static final Preference gradeHeadUrl = new Preference<String>("gradeHeadUrl", "");

    private static final Preference isVip = new Preference<Integer>("isVip", 0);

    /**
     * Returned as-is by getStateA, and STATE_B by getStateB; nothing shown here writes either one.
     */
    private static int STATE_A = 1;

    private static int STATE_B = 2;

    private static final int SMALL_LIMIT = 3;
    private static final int MEDIUM_LIMIT = 4;
    private static final int LARGE_LIMIT = 99;

    /**
     * Private, so INSTANCE, which Companion also points to, is the only object. The accessors are
     * instance methods, but every field they touch is static.
     */
    private UserProfile() {}

    /**
     * Passes the descriptor at index 0 so the delegate knows which property is read; index 0 must
     * stay the session entry in the static block.
     */
    public final String getSession() {
        return (String) session.getValue(this, PROPERTIES[0]);
    }

    /**
     * Writes through the same delegate and descriptor as getSession. The delegate is static, so
     * getSession sees the value no matter which reference to the object was used.
     */
    public final void setSession(String value) {
        session.setValue(this, PROPERTIES[0], value);
    }

    /**
     * The fields use the raw Preference type, so getValue returns a value without its type
     * argument. Casting to Number rather than Integer, then calling intValue, accepts any numeric
     * box: a Long 7 gives 7.
     */
    public final int getUserId() {
        return ((Number) userId.getValue(this, PROPERTIES[1])).intValue();
    }

    /**
     * The int is boxed on its way to the delegate, and getUserId unboxes it again through Number.
     */
    public final void setUserId(int value) {
        userId.setValue(this, PROPERTIES[1], value);
    }

    public final String getPortrait() {
        return (String) portrait.getValue(this, PROPERTIES[2]);
    }

    public final void setPortrait(String value) {
        // UserProfile.this is the same reference as this inside an instance method, and the
        // qualified field name is the same static field, so this behaves like the other setters.
        UserProfile.portrait.setValue(UserProfile.this, PROPERTIES[2], value);
    }

    public final void setStatus(int value) {
        status.setValue(this, PROPERTIES[3], value);
    }

    public final String getNickName() {
        return (String) nickName.getValue(this, PROPERTIES[4]);
    }

    public final void setNickName(String value) {
        nickName.setValue(this, PROPERTIES[4], value);
    }

    public final void setIsVideoAudit(int value) {
        isVideoAudit.setValue(this, PROPERTIES[5], value);
    }

    /**
     * Returns text, so a value stored through setIsPerfect(Boolean) comes back as "true", "false"
     * or "null".
     */
    public final String getIsPerfect() {
        return (String) isPerfect.getValue(this, PROPERTIES[6]);
    }

    public final void setIsPerfect(String value) {
        isPerfect.setValue(this, PROPERTIES[6], value);
    }

    public final int getUserType() {
        return ((Number) userType.getValue(this, PROPERTIES[7])).intValue();
    }

    public final void setUserType(int value) {
        userType.setValue(this, PROPERTIES[7], value);
    }

    public final String getShowId() {
        return (String) showId.getValue(this, PROPERTIES[8]);
    }

    public final void setShowId(String value) {
        showId.setValue(this, PROPERTIES[8], value);
    }

    public final int getSex() {
        return ((Number) sex.getValue(this, PROPERTIES[9])).intValue();
    }

    public final void setSex(int value) {
        sex.setValue(this, PROPERTIES[9], value);
    }

    public final String getYunxinAccid() {
        return (String) yunxinAccid.getValue(this, PROPERTIES[10]);
    }

    public final void setYunxinAccid(String value) {
        yunxinAccid.setValue(this, PROPERTIES[10], value);
    }

    public final void setLoginType(String value) {
        loginType.setValue(this, PROPERTIES[11], value);
    }

    public final void setIsRegist(int value) {
        isRegist.setValue(this, PROPERTIES[12], value);
    }

    public final void setIsBind(int value) {
        isBind.setValue(this, PROPERTIES[13], value);
    }

    public final String getMobilePhone() {
        return (String) mobilePhone.getValue(this, PROPERTIES[14]);
    }

    public final void setMobilePhone(String value) {
        mobilePhone.setValue(this, PROPERTIES[14], value);
    }

    public final void setGrade(int value) {
        grade.setValue(this, PROPERTIES[15], value);
    }

    public final void setRestTime(String value) {
        restTime.setValue(this, PROPERTIES[16], value);
    }

    public final String getBirthday() {
        return (String) birthday.getValue(this, PROPERTIES[17]);
    }

    public final void setBirthday(String value) {
        birthday.setValue(this, PROPERTIES[17], value);
    }

    public final String getIntro() {
        return (String) intro.getValue(this, PROPERTIES[18]);
    }

    public final void setIntro(String value) {
        intro.setValue(this, PROPERTIES[18], value);
    }

    public final void setIsShowInvite(int value) {
        isShowInvite.setValue(this, PROPERTIES[19], value);
    }

    public final void setIsSetPwd(int value) {
        isSetPwd.setValue(this, PROPERTIES[20], value);
    }

    /**
     * Integer-valued despite the is-prefix, unlike isPerfect, which is text.
     */
    public final int getIsPerfectSex() {
        return ((Number) isPerfectSex.getValue(this, PROPERTIES[21])).intValue();
    }

    public final void setIsPerfectSex(int value) {
        isPerfectSex.setValue(this, PROPERTIES[21], value);
    }

    public final int getIsPerfectAge() {
        return ((Number) isPerfectAge.getValue(this, PROPERTIES[22])).intValue();
    }

    public final void setIsPerfectAge(int value) {
        isPerfectAge.setValue(this, PROPERTIES[22], value);
    }

    public final String getInviteCode() {
        return (String) inviteCode.getValue(this, PROPERTIES[23]);
    }

    public final void setInviteCode(String value) {
        inviteCode.setValue(this, PROPERTIES[23], value);
    }

    public final String getGradeHeadUrl() {
        return (String) gradeHeadUrl.getValue(this, PROPERTIES[24]);
    }

    public final void setGradeHeadUrl(String value) {
        gradeHeadUrl.setValue(this, PROPERTIES[24], value);
    }

    public final int getIsVip() {
        return ((Number) isVip.getValue(this, PROPERTIES[25])).intValue();
    }

    public final void setIsVip(int value) {
        isVip.setValue(this, PROPERTIES[25], value);
    }

    /**
     * Assigned once in the static block below. Entry i belongs to the i-th delegate field in
     * declaration order, session through isVip, 26 entries in all.
     */
    static final KProperty[] PROPERTIES;

    // Property descriptors passed to the preference delegates, indexed like the accessors above.
    static {
        // Each entry wraps a Kotlin property reference built from the class, the property name and
        // the JVM signature of its getter; "getUserId()I" means no arguments and an int result.
        // Inserting or reordering entries shifts every later index and hands the wrong descriptor
        // to the accessors.
        PROPERTIES = new KProperty[]{
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserProfile.class), "session", "getSession()Ljava/lang/String;")),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserProfile.class), "userId", "getUserId()I")),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserProfile.class), "portrait", "getPortrait()Ljava/lang/String;")),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserProfile.class), "status", "getStatus()I")),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserProfile.class), "nickName", "getNickName()Ljava/lang/String;")),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserProfile.class), "isVideoAudit", "isVideoAudit()I")),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserProfile.class), "isPerfect", "isPerfect()Ljava/lang/String;")),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserProfile.class), "userType", "getUserType()I")),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserProfile.class), "showId", "getShowId()Ljava/lang/String;")),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserProfile.class), "sex", "getSex()I")),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserProfile.class), "yunxinAccid", "getYunxinAccid()Ljava/lang/String;")),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserProfile.class), "loginType", "getLoginType()Ljava/lang/String;")),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserProfile.class), "isRegist", "isRegist()I")),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserProfile.class), "isBind", "isBind()I")),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserProfile.class), "mobilePhone", "getMobilePhone()Ljava/lang/String;")),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserProfile.class), "grade", "getGrade()I")),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserProfile.class), "restTime", "getRestTime()Ljava/lang/String;")),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserProfile.class), "birthday", "getBirthday()Ljava/lang/String;")),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserProfile.class), "intro", "getIntro()Ljava/lang/String;")),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserProfile.class), "isShowInvite", "isShowInvite()I")),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserProfile.class), "isSetPwd", "isSetPwd()I")),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserProfile.class), "isPerfectSex", "isPerfectSex()I")),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserProfile.class), "isPerfectAge", "isPerfectAge()I")),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserProfile.class), "inviteCode", "getInviteCode()Ljava/lang/String;")),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserProfile.class), "gradeHeadUrl", "getGradeHeadUrl()Ljava/lang/String;")),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserProfile.class), "isVip", "isVip()I"))
        };
    }

    /**
     * Companion, declared after this line, copies this reference. Static fields initialize in
     * textual order, so moving Companion above INSTANCE would leave it null.
     */
    public static final UserProfile INSTANCE = new UserProfile();

    /**
     * Instance method over static state: INSTANCE.getStateA() gives 1 unless STATE_A is
     * reassigned.
     */
    public final int getStateA() {
        return STATE_A;
    }

    /**
     * Gives 2 under the same conditions as getStateA.
     */
    public final int getStateB() {
        return STATE_B;
    }

    /**
     * The same object for callers that reach it as UserProfile.Companion.
     */
    public static final UserProfile Companion = INSTANCE;

    // The "2" forms read the same values as the getters above.
    public final int getUserId2() {
        return getUserId();
    }

    public final int getUserType2() {
        return getUserType();
    }

    public final String getSession2() {
        return getSession();
    }

    public final String getNickName2() {
        return getNickName();
    }

    public final String getPortrait2() {
        return getPortrait();
    }

    public final String getYunxinAccid2() {
        return getYunxinAccid();
    }

    public final String getMobilePhone2() {
        return getMobilePhone();
    }

    public final String getGradeHeadUrl2() {
        return getGradeHeadUrl();
    }

    /**
     * Uses descriptor 13, the same one setIsBind uses, so both address the isBind delegate.
     */
    public final int getIsBind() {
        return ((Number) isBind.getValue(this, PROPERTIES[13])).intValue();
    }

    // The login result gives isPerfect as a Boolean; it is stored as its text.
    public final void setIsPerfect(Boolean value) {
        // For a Boolean argument, String.valueOf(Object) is the overload chosen, so true becomes
        // "true" and null becomes "null". A call with a bare null literal can't choose between
        // this method and setIsPerfect(String), so it won't compile.
        setIsPerfect(String.valueOf(value));
    }
}
