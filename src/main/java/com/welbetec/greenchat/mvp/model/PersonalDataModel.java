/*
 * Fetches the user's statistics list. loadPersonalData takes no request, calls the personal-data
 * address with no parameters and returns an HttpResultList of PersonalDataBean items for the
 * caller to subscribe to.
 */
package com.welbetec.greenchat.mvp.model;

import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.PersonalDataBean;
import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.contract.PersonalDataContractModel;
import com.welbetec.greenchat.http.ApiServiceFactory;

import com.priroria.baselibs.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * 个人数据统计
 */
public final class PersonalDataModel extends BaseModel implements PersonalDataContractModel {
    @Override
    public Observable<HttpResultList<PersonalDataBean>> loadPersonalData() {
        return ApiServiceFactory.instance.getService().getPersonalData(ApiUrls.INSTANCE.getPersonalDataUrl());
    }
}
