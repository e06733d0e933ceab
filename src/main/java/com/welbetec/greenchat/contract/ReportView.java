/*
 * Receives the submit outcome as a BaseResult and the reasons as a plain ArrayList.
 */
package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.bean.ReportReasonBean;
import com.priroria.baselibs.mvp.IView;

import java.util.ArrayList;

public interface ReportView extends IView {
    // 举报结果
    void reportResult(BaseResult baseResult);

    // 举报原因列表结果
    void reasonList(ArrayList<ReportReasonBean> arrayList);
}
