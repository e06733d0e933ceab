/*
 * Stores the video switch as an int Preference under "F_IS_VIDEO", default 0, read and written
 * through one shared instance.
 */
package com.welbetec.greenchat.config2;

import app.statusbar.Preference;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class VideoConfig {
    static final KProperty[] delegates;
    public static final VideoConfig instance;
    private static final Preference isVideo;

    public final int getIsVideo() {
        // Cast through Number to match the int default, so an unset value reads as 0.
        return ((Number)isVideo.getValue(instance, delegates[0])).intValue();
    }

    public final void setIsVideo(int value) {
        isVideo.setValue(instance, delegates[0], value);
    }

    private VideoConfig() {}

    static {
        KProperty isVideoProperty = Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(VideoConfig.class), "IS_VIDEO", "getIS_VIDEO()I"));
        delegates = new KProperty[]{isVideoProperty};
        instance = new VideoConfig();
        // Static initializers run in textual order, so this block finishes before Companion copies
        // instance below.
        isVideo = new Preference("F_IS_VIDEO", 0);
    }

    /**
     * The same object for callers that reach it as VideoConfig.Companion.
     */
    public static final VideoConfig Companion = instance;

    // Prices are shown only while video calls are switched on.
    public final int getShowPrice() {
        // For example, after setIsVideo(1) this returns 1; with nothing stored it returns the
        // default 0.
        return getIsVideo();
    }
}
