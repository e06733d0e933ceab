/*
 * Callbacks for a loaded page of rows and for one follow-action result.
 */
package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;

import com.welbetec.greenchat.bean.FollowAndFansBean;
import com.priroria.baselibs.mvp.IView;

import java.util.ArrayList;

public interface FollowView extends IView {

    void followAndFansList(int loadDataType, ArrayList<FollowAndFansBean> list, int currentPage, int pageSize, int totalPage);

    /**
     * Position is a boxed Integer, so it may be null; check before unboxing.
     */
    void followOrRemove(BaseResult result, Integer position);

}
