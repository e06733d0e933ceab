/*
 * Loads feature switches. loadFunctions sends an empty map as its parameters, so the call carries
 * no fields, and returns the FunctionBean in an HttpResult.
 */
package com.welbetec.greenchat.mvp.model;

import com.welbetec.greenchat.bean.FunctionBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.contract.FunctionModel;
import com.welbetec.greenchat.http.ApiServiceFactory;

import com.priroria.baselibs.mvp.BaseModel;

import io.reactivex.Observable;
import java.util.Collections;

/**
 * 功能开关
 */
public final class WelcomeModel extends BaseModel implements FunctionModel {
    @Override
    public Observable<HttpResult<FunctionBean>> loadFunctions() {
        // The explicit <String, String> type arguments let emptyMap match the service's map
        // parameter without a cast.
        return ApiServiceFactory.instance.getService().getFunctions(ApiUrls.INSTANCE.getFunctionsUrl(), Collections.<String, String>emptyMap());
    }
}
