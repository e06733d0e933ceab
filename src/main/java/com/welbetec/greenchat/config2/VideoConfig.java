package com.welbetec.greenchat.config2;

import core.helper.app.statusbar.StatusBarStore;

import e.f.b.MutablePropertyReference1Impl;
import e.f.b.Reflection;
import e.i.KProperty;

public final class VideoConfig {
    static final KProperty[] delegates;
    public static final VideoConfig instance;
    private static final StatusBarStore isVideo;

    public final int getIsVideo() {
        // The stored value is read as a Number and narrowed with intValue().
        return ((Number)isVideo.getValue(instance, delegates[0])).intValue();
    }

    public final void setIsVideo(int value) {
        isVideo.setValue(instance, delegates[0], value);
    }

    private VideoConfig() {}

    static {
        KProperty isVideoProperty = Reflection.a(new MutablePropertyReference1Impl(Reflection.a(VideoConfig.class), "IS_VIDEO", "getIS_VIDEO()I"));
        delegates = new KProperty[]{isVideoProperty};
        instance = new VideoConfig();
        // The store key is F_IS_VIDEO, which differs from the property name IS_VIDEO. The default
        // 0 is passed as an int.
        isVideo = new StatusBarStore("F_IS_VIDEO", 0);
    }
}
