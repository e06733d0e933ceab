/*
 * Main-screen callbacks. getVipTime has no matching call in MainContractModel; its primitive long
 * matches the Long that VipModel.getVipTime emits.
 */
package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.bean.CheckVersionBean;
import com.priroria.baselibs.mvp.IView;

public interface MainView extends IView {
    // app更新结果
    void checkVersion(CheckVersionBean data);

    // 上报地址结果
    void uploadAddress(BaseResult baseResult);

    // vip时长
    void getVipTime(long time);
}
