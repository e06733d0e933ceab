/*
 * Model side of the blacklist screen: fetching the blacklisted users and applying an operation
 * described by BlacklistOperateRequest, both as RxJava Observables.
 */
package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.bean.BlackListBean;
import com.welbetec.greenchat.bean.HttpResultPageList;
import com.welbetec.greenchat.request.BlacklistOperateRequest;
import com.welbetec.greenchat.request.BlacklistRequest;
import com.priroria.baselibs.mvp.IModel;
import io.reactivex.Observable;

/**
 * The list call uses the paged result wrapper HttpResultPageList, while the operation call emits
 * only a bare BaseResult.
 */
public interface BlacklistModel extends IModel {
    // 黑名单列表
    Observable<HttpResultPageList<BlackListBean>> getBlacklist(BlacklistRequest request);

    // 黑名单操作
    Observable<BaseResult> blacklistOperate(BlacklistOperateRequest request);
}
