/*
 * Receives the version-check result for MainPresenter and passes its CheckVersionBean to the
 * view's checkVersion.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.CheckVersionBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.contract.MainView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CheckVersionCallback extends Lambda implements Function1 {
    final MainPresenter presenter;

    CheckVersionCallback(MainPresenter mainPresenter) {
        super(1);
        this.presenter = mainPresenter;
    }

    /**
     * Data reaches the view only when it is non-null and MainPresenter still has a view. Otherwise
     * the result is dropped silently.
     */
    public final void onVersionChecked(HttpResult<CheckVersionBean> it) {
        CheckVersionBean dataCollection = it.getDataCollection();
        if (dataCollection != null) {
            MainView view = MainPresenter.viewOf(this.presenter);
            if (view != null) {
                view.checkVersion(dataCollection);
            }
        }
    }

    @Override
    public Object invoke(Object obj) {
        onVersionChecked((HttpResult) obj);
        return Unit.INSTANCE;
    }
}
