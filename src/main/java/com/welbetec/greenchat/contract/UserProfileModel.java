/*
 * Declares three independent profile calls as Observables, each with its own HttpResult payload:
 * Integer for editInformation, String for uploadPortrait and PortraitBean for getPortrait. The
 * names match UserProfilePresenter's methods one for one.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.PortraitBean;
import com.welbetec.greenchat.request.EditInformationRequest;
import com.welbetec.greenchat.request.UploadRequest;
import com.priroria.baselibs.mvp.IModel;

/**
 * Profile model: edits information, uploads a portrait with a String result, and fetches the
 * current portrait.
 */
public interface UserProfileModel extends IModel {

    io.reactivex.Observable<HttpResult<Integer>> editInformation(EditInformationRequest request);

    io.reactivex.Observable<HttpResult<String>> uploadPortrait(UploadRequest request);

    io.reactivex.Observable<HttpResult<PortraitBean>> getPortrait();
}
