/*
 * View callback receiving an unwrapped list plus its type and paging numbers, with no total page
 * count.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.HomeDataBean;
import com.priroria.baselibs.mvp.IView;

import java.util.ArrayList;

public interface HomeDetailsView extends IView {

    void getDataList(ArrayList<HomeDataBean> dataList, int type, int currentPage, int pageSize);
}
