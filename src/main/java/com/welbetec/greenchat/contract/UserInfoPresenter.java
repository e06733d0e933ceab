/*
 * Presenter contract that mirrors UserInfoModel's two calls with void returns, bound to
 * UserInfoView.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.request.InvitationRequest;
import com.welbetec.greenchat.request.UserInfoRequest;
import com.priroria.baselibs.mvp.IPresenter;

public interface UserInfoPresenter extends IPresenter<UserInfoView> {
    // 个人信息
    void loadUserInfo(UserInfoRequest request);

    // 填写邀请码
    void bindInvitation(InvitationRequest request);
}
