/*
 * Loads a bill list for the diamonds record screen. loadBills asks the model, a
 * DiamondsRecordModel from createModel, for an Observable of BillBean. It then subscribes to it
 * through RxUtilsKt.subscribeWithLoading with a BillListCallback bound to this presenter. A null
 * model or a null Observable ends the call with nothing sent.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.util.RxUtilsKt;
import com.welbetec.greenchat.bean.BillBean;
import com.welbetec.greenchat.contract.BillModel;
import com.welbetec.greenchat.contract.BillPresenter;
import com.welbetec.greenchat.contract.BillView;
import com.welbetec.greenchat.mvp.model.DiamondsRecordModel;
import com.welbetec.greenchat.request.BillListRequest;
import com.priroria.baselibs.mvp.BasePresenter;
import io.reactivex.Observable;

public final class DiamondsRecordPresenter extends BasePresenter<BillModel, BillView>
        implements BillPresenter {

    /**
     * Static accessor so callback objects holding this presenter can read its view.
     */
    public static final BillView viewOf(DiamondsRecordPresenter presenter) {
        return presenter.getViewOf();
    }

    @Override
    public void loadBills(BillListRequest request) {
        BillModel model = getModelOf();
        if (model != null) {
            Observable<BillBean> courseBean = model.getBills(request);
            if (courseBean != null) {
                // the trailing null, 10, null select the helper's default arguments
                RxUtilsKt.subscribeWithLoading(courseBean, getViewOf(), false, new BillListCallback(this), null, 10, null);
            }
        }
    }

    @Override
    public BillModel createModel() {
        return new DiamondsRecordModel();
    }
}
