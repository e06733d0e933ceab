/*
 * Receives the unwrapped UserInfoBean and the invitation outcome; the second method is spelled
 * bindInvitationRelust.
 */
package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.bean.UserInfoBean;
import com.priroria.baselibs.mvp.IView;

public interface UserInfoView extends IView {
    // 个人信息结果
    void getUserInfoSuccess(UserInfoBean userInfoBean);

    // 填写邀请码结果
    void bindInvitationRelust(BaseResult baseResult);
}
