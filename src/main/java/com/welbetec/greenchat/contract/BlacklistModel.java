package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.bean.BlackListBean;
import com.welbetec.greenchat.bean.HttpResultPageList;
import com.welbetec.greenchat.request.BlacklistOperateRequest;
import com.welbetec.greenchat.request.BlacklistRequest;
import com.priroria.baselibs.mvp.IModel;
import d.a.k_2;

/**
 * The list is paged through HttpResultPageList. operateBlacklist has the same signature as in
 * ProfileModel2.
 */
public interface BlacklistModel extends IModel {
    // 黑名单列表
    k_2<HttpResultPageList<BlackListBean>> loadBlacklist(BlacklistRequest request);

    // 黑名单操作
    k_2<BaseResult> operateBlacklist(BlacklistOperateRequest request);
}
