/*
 * View callback that receives a page of bill rows along with page, pageSize and count values.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.BillListBean;
import com.priroria.baselibs.mvp.IView;

import java.util.ArrayList;

public interface BillView extends IView {

    void getDataList(ArrayList<BillListBean> data, int page, int pageSize, int count);
}
