/*
 * Model side of the user info screen: loading a UserInfoBean wrapped in HttpResult, and binding an
 * invitation code, which emits a bare BaseResult.
 */
package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.UserInfoBean;
import com.welbetec.greenchat.request.InvitationRequest;
import com.welbetec.greenchat.request.UserInfoRequest;
import com.priroria.baselibs.mvp.IModel;
import io.reactivex.Observable;

public interface UserInfoModel extends IModel {
    // 个人信息
    Observable<HttpResult<UserInfoBean>> loadUserInfo(UserInfoRequest request);

    // 填写邀请码
    Observable<BaseResult> bindInvitation(InvitationRequest request);
}
