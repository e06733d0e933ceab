/*
 * Loads the personal data list. loadPersonalData takes an observable from the PersonalDataModel
 * built in createModel and subscribes it with a PersonalDataCallback that holds this presenter.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.util.RxUtilsKt;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.PersonalDataBean;
import com.welbetec.greenchat.contract.PersonalDataContractModel;
import com.welbetec.greenchat.contract.PersonalDataView;
import com.welbetec.greenchat.mvp.model.PersonalDataModel;
import com.priroria.baselibs.mvp.BasePresenter;

/**
 * The contract interface has the same simple name as this class, so it is written fully qualified
 * in the implements clause.
 */
public final class PersonalDataPresenter extends BasePresenter<PersonalDataContractModel, PersonalDataView>
        implements com.welbetec.greenchat.contract.PersonalDataPresenter {
    public static final PersonalDataView viewOf(PersonalDataPresenter presenter) {
        return presenter.getView();
    }

    @Override
    public void loadPersonalData() {
        PersonalDataContractModel model = getModel();
        // A null model or observable skips the request without telling the view.
        if (model != null) {
            io.reactivex.Observable<HttpResultList<PersonalDataBean>> observable = model.loadPersonalData();
            if (observable != null) {
                RxUtilsKt.subscribeWithLoading(observable, getView(), false, new PersonalDataCallback(this), null, 10, null);
            }
        }
    }

    @Override
    public PersonalDataContractModel createModel() {
        return new PersonalDataModel();
    }
}
