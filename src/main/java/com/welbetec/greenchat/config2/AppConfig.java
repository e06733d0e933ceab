/*
 * Holds app credential settings as Preference-backed properties on one instance, keyed by
 * "WECHAT_APP_ID", "WECHAT_SECRET_KEY" and "UMENG_APPID" with defaults set in the static block.
 * Each accessor passes the instance and the matching KProperty from delegates to Preference,
 * following the Kotlin property delegate convention. Only the WeChat app id can be written through
 * this class.
 */
package com.welbetec.greenchat.config2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.statusbar.Preference;

public final class AppConfig {
    /**
     * Index order is fixed: 0 is the WeChat app id, 1 the WeChat secret key and 2 the Umeng app
     * id; the accessors hard-code these indexes.
     */
    static final KProperty[] delegates;
    public static final AppConfig instance;
    private static final Preference wechatAppId;
    private static final Preference wechatSecretKey;
    private static final Preference umengAppId;

    public final String getUmengAppId() {
        return (String)umengAppId.getValue(instance, delegates[2]);
    }

    public final void setWechatAppId(String value) {
        // A null value throws here before anything is stored.
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        wechatAppId.setValue(instance, delegates[0], value);
    }

    public final String getWechatAppId() {
        return (String)wechatAppId.getValue(instance, delegates[0]);
    }

    public final String getWechatSecretKey() {
        return (String)wechatSecretKey.getValue(instance, delegates[1]);
    }

    private AppConfig() {
    }

    static {
        KProperty wechatAppIdProperty = Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), "WECHAT_APP_ID", "getWECHAT_APP_ID()Ljava/lang/String;"));
        KProperty wechatSecretKeyProperty = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), "WECHAT_SECRET_KEY", "getWECHAT_SECRET_KEY()Ljava/lang/String;"));
        KProperty umengAppIdProperty = Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppConfig.class), "UMENG_APPID", "getUMENG_APPID()Ljava/lang/String;"));
        // All static fields are set in this block, so the first accessor call triggers it and
        // finds every field filled.
        delegates = new KProperty[]{wechatAppIdProperty, wechatSecretKeyProperty, umengAppIdProperty};
        instance = new AppConfig();
        wechatAppId = new Preference("WECHAT_APP_ID", "YOUR_WECHAT_APP_ID");
        wechatSecretKey = new Preference("WECHAT_SECRET_KEY", "YOUR_WECHAT_SECRET_KEY");
        umengAppId = new Preference("UMENG_APPID", "YOUR_UMENG_APP_KEY");
    }
}
