/*
 * Presenter contract with one no-argument load, bound to PersonalDataView.
 */
package com.welbetec.greenchat.contract;

import com.priroria.baselibs.mvp.IPresenter;

public interface PersonalDataPresenter extends IPresenter<PersonalDataView> {
    // 个人资料
    void loadPersonalData();
}
