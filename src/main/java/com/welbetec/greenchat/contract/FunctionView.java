/*
 * Receives the loaded FunctionBean; although named getBaseModelConfig, it is a callback.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.FunctionBean;
import com.priroria.baselibs.mvp.IView;

public interface FunctionView extends IView {
    // 开关控制结果
    void getBaseModelConfig(FunctionBean config);
}
