/*
 * View contract with one callback that receives a BaseResult as is, not unwrapped.
 */
package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;

import com.priroria.baselibs.mvp.IView;

public interface FeedbackView extends IView {

    void feedback(BaseResult result);

}
