/*
 * Presents the current user to the IM SDK as UserInfo, reading account, avatar and name from the
 * UserProfile singleton on every call so later profile changes show through.
 */
package com.welbetec.greenchat.app;

import com.welbetec.greenchat.config.UserProfile;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public final class UserInfoProvider implements UserInfo {

	UserInfoProvider() {
	}

	@Override
	public String getAccount() {
		return UserProfile.INSTANCE.getYunxinAccid2();
	}

	@Override
	public String getAvatar() {
		return UserProfile.INSTANCE.getPortrait2();
	}

	@Override
	public String getName() {
		return UserProfile.INSTANCE.getNickName2();
	}
}
