/*
 * Model side of the personal-data screen: a parameterless call whose Observable emits a list
 * wrapper of PersonalDataBean.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.PersonalDataBean;
import com.priroria.baselibs.mvp.IModel;
import io.reactivex.Observable;

public interface PersonalDataContractModel extends IModel {
    // 个人资料
    Observable<HttpResultList<PersonalDataBean>> loadPersonalData();
}
