package com.welbetec.greenchat.mvp.presenter;

import app.base.util.RxUtilsKt;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.PersonalDataBean;
import com.welbetec.greenchat.mvp.contract.PersonalDataContract;
import com.welbetec.greenchat.mvp.model.PersonalDataModel;
import com.priroria.baselibs.mvp.BasePresenter;

/**
 * Loads the personal data list. This call takes no request argument.
 */
public final class PersonalDataPresenter extends BasePresenter<PersonalDataContract.Model, PersonalDataContract.View>
        implements PersonalDataContract.Presenter {
    public static final PersonalDataContract.View viewOf(PersonalDataPresenter presenter) {
        return presenter.getView();
    }

    @Override
    public void getPersonalData() {
        PersonalDataContract.Model model = getModel();
        if (model != null) {
            // Without a model or a non-null return value, the method does nothing and the view is
            // never updated.
            d.a.k_2<HttpResultList<PersonalDataBean>> observable = model.loadPersonalData();
            if (observable != null) {
                RxUtilsKt.subscribeWithLoading(observable, getView(), false, new PersonalDataCallback(this), null, 10, null);
            }
        }
    }

    @Override
    public PersonalDataContract.Model createModel() {
        return new PersonalDataModel();
    }
}
