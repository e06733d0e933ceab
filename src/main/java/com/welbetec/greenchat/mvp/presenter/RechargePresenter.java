/*
 * Runs the recharge requests: Alipay signing, WeChat signing, the recharge list, the recharge
 * types and the user money, each built by the RechargeModel from createModel. All five take the
 * same path: fetch the model, ask it for an Observable, then subscribe with a loading indicator
 * bound to the view. Each request has its own handler or callback object, which is given this
 * presenter and reaches the view through the static getView accessor when the reply arrives. When
 * getModel or the model's Observable is null, the request is skipped and no handler runs.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.util.RxUtilsKt;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.RechargeListBean;
import com.welbetec.greenchat.bean.RechargeTypeBean;
import com.welbetec.greenchat.bean.WeChatSignBean;
import com.welbetec.greenchat.contract.RechargeModel2;
import com.welbetec.greenchat.contract.RechargePresenter2;
import com.welbetec.greenchat.contract.RechargeView;
import com.welbetec.greenchat.mvp.model.RechargeModel;
import com.welbetec.greenchat.request.AlipaySignRequest;
import com.welbetec.greenchat.request.RechargeListRequest;
import com.welbetec.greenchat.request.RechargeTypeRequest;
import com.welbetec.greenchat.request.UserMoneyRequest;
import com.welbetec.greenchat.request.WeChatSignRequest;
import com.priroria.baselibs.mvp.BasePresenter;
import io.reactivex.Observable;

public final class RechargePresenter extends BasePresenter<RechargeModel2, RechargeView>
        implements RechargePresenter2 {

    // Gives the response callbacks access to the protected view.
    public static final RechargeView getView(RechargePresenter presenter) {
        return presenter.getView();
    }

    @Override
    public void signAlipay(AlipaySignRequest request) {
        RechargeModel2 model = getModel();
        if (model != null) {
            // Alipay signing returns its result as a bare String, while WeChat signing below
            // returns a WeChatSignBean.
            Observable<HttpResult<String>> observable = model.signAlipay(request);
            if (observable != null) {
                // Mask 10 keeps the default loading flag and error handler.
                RxUtilsKt.subscribeWithLoading(observable, getView(), false, new RechargeAlipaySignHandler(this), null, 10, null);
            }
        }
    }

    @Override
    public void loadRechargeList(RechargeListRequest request) {
        RechargeModel2 model = getModel();
        if (model != null) {
            Observable<HttpResultList<RechargeListBean>> observable = model.loadRechargeList(request);
            if (observable != null) {
                RxUtilsKt.subscribeWithLoading(observable, getView(), false, new RechargeListHandler(this), null, 10, null);
            }
        }
    }

    @Override
    public void loadRechargeType(RechargeTypeRequest request) {
        RechargeModel2 model = getModel();
        if (model != null) {
            Observable<HttpResult<RechargeTypeBean>> observable = model.loadRechargeType(request);
            if (observable != null) {
                RxUtilsKt.subscribeWithLoading(observable, getView(), false, new RechargeTypeHandler(this), null, 10, null);
            }
        }
    }

    @Override
    public void loadUserMoney(UserMoneyRequest request) {
        RechargeModel2 model = getModel();
        if (model != null) {
            // The amount is a boxed Integer inside HttpResult, so the callback has to allow for a
            // null amount as well as zero.
            Observable<HttpResult<Integer>> observable = model.loadUserMoney(request);
            if (observable != null) {
                RxUtilsKt.subscribeWithLoading(observable, getView(), false, new RechargeUserMoneyCallback(this), null, 10, null);
            }
        }
    }

    @Override
    public void signWeChat(WeChatSignRequest request) {
        RechargeModel2 model = getModel();
        if (model != null) {
            Observable<HttpResult<WeChatSignBean>> observable = model.signWeChat(request);
            if (observable != null) {
                RxUtilsKt.subscribeWithLoading(observable, getView(), false, new RechargeWeChatSignCallback(this), null, 10, null);
            }
        }
    }

    @Override
    public RechargeModel2 createModel() {
        return new RechargeModel();
    }
}
