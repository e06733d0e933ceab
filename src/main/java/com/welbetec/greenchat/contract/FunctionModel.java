/*
 * Model side of the switch configuration: a parameterless call whose Observable emits a wrapper
 * holding one FunctionBean.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.FunctionBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.priroria.baselibs.mvp.IModel;
import io.reactivex.Observable;

public interface FunctionModel extends IModel {
    // 开关控制
    Observable<HttpResult<FunctionBean>> loadFunctions();
}
