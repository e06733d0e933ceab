/*
 * One-argument function that unwraps the list inside an HttpResultList and passes it to the
 * PersonalDataView of its PersonalDataPresenter.
 */
package com.welbetec.greenchat.mvp.presenter;

import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.PersonalDataBean;
import com.welbetec.greenchat.contract.PersonalDataView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

final class PersonalDataCallback extends Lambda implements Function1 {
    PersonalDataCallback(PersonalDataPresenter personalDataPresenter) {
        super(1);
        presenter = personalDataPresenter;
    }

    public final void handlePersonalData(HttpResultList<PersonalDataBean> it) {
        ArrayList<PersonalDataBean> dataCollection = it.getDataCollection();
        // A null list or a null view ends the call silently; an empty list is still passed on.
        if (dataCollection != null) {
            PersonalDataView view = PersonalDataPresenter.viewOf(presenter);
            if (view != null) {
                view.getPersonalData(dataCollection);
            }
        }
    }

    final PersonalDataPresenter presenter;

    @Override
    public Object invoke(Object arg) {
        // The argument must be a non-null HttpResultList, since it is cast here and then
        // dereferenced in handlePersonalData.
        handlePersonalData((HttpResultList) arg);
        return Unit.INSTANCE;
    }
}
