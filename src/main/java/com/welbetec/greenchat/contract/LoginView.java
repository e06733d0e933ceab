/*
 * A single loginSuccess callback serves all three login routes, and sendSms reports the SMS
 * request outcome.
 */
package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.bean.LoginBean;
import com.priroria.baselibs.mvp.IView;

public interface LoginView extends IView {
    // 登录结果
    void loginSuccess(LoginBean loginBean);

    // 短信发送结果
    void sendSms(BaseResult baseResult);
}
