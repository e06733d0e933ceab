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
public interface ProfileModel3 extends IModel {

    d.a.k_2<HttpResult<Integer>> editInformation(EditInformationRequest request);

    d.a.k_2<HttpResult<String>> uploadPortrait(UploadRequest request);

    d.a.k_2<HttpResult<PortraitBean>> getPortrait();
}
