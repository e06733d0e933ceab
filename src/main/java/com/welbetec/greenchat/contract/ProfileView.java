/*
 * Callbacks for the profile screen, one for each of the six ProfilePresenter2 operations.
 */
package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.bean.AlbumBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.OrderBean;
import com.welbetec.greenchat.bean.ProfileBean;
import com.welbetec.greenchat.bean.VideoBean;
import com.priroria.baselibs.mvp.IView;

import java.util.ArrayList;

/**
 * The profile, videos and albums arrive as plain objects and lists, and the blacklist and follow
 * results as bare BaseResult. The order result keeps the full HttpResult wrapper, the same shape
 * GiftView.orderSuccess takes.
 */
public interface ProfileView extends IView {
    // 用户信息结果
    void userProfile(ProfileBean profileBean);

    // 视频列表结果
    void videoList(ArrayList<VideoBean> videoBeans);

    // 相册列表结果
    void albumList(ArrayList<AlbumBean> albumBeans);

    // 黑名单操作结果
    void blacklistOperate(BaseResult baseResult);

    // 关注或取消关注
    void followOrRemove(BaseResult baseResult);

    // 订单结果
    void orderSuccess(HttpResult<OrderBean> orderBean);
}
