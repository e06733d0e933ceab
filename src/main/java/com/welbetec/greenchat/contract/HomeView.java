/*
 * View callbacks receiving a banner list and a single home-list bean, each already unwrapped from
 * its response wrapper.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.BannerBean;
import com.welbetec.greenchat.bean.HomeListBean;
import com.priroria.baselibs.mvp.IView;

import java.util.ArrayList;

public interface HomeView extends IView {

    void getBanner(ArrayList<BannerBean> banner);

    void getHomeList(HomeListBean homeList);

}
