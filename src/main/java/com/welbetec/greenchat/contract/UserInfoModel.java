package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.UserInfoBean;
import com.welbetec.greenchat.request.InvitationRequest;
import com.welbetec.greenchat.request.UserInfoRequest;
import com.priroria.baselibs.mvp.IModel;
import d.a.k_2;

/**
 * Loading the profile returns a UserInfoBean payload. Binding an invitation code returns only a
 * BaseResult status.
 */
public interface UserInfoModel extends IModel {
    // 个人信息
    k_2<HttpResult<UserInfoBean>> loadUserInfo(UserInfoRequest request);

    // 填写邀请码
    k_2<BaseResult> bindInvitation(InvitationRequest request);
}
