package com.welbetec.greenchat.config;

/**
 * @ClassName UserConfig
 * @Description 用户，同 UserProfile
 */
public final class UserConfig {
    public static final UserProfile INSTANCE = UserProfile.INSTANCE;

    private UserConfig() {}
}
