/*
 * Presenter contract for the blacklist screen, bound to BlacklistView.
 */
package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.request.BlacklistOperateRequest;
import com.welbetec.greenchat.request.BlacklistRequest;
import com.priroria.baselibs.mvp.IPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * operateBlacklist takes a Kotlin Function1 callback with the request, so the caller gets the
 * BaseResult directly rather than through a view method. The callback returns Unit, so it yields
 * no value back.
 */
public interface BlacklistPresenter extends IPresenter<BlacklistView> {
    // 黑名单列表
    void loadBlacklist(BlacklistRequest request);

    // 黑名单操作
    void operateBlacklist(BlacklistOperateRequest request, Function1<? super BaseResult, Unit> success);
}
