/*
 * Edits a profile and its portrait. editInformation posts form fields, uploadPortrait sends a
 * local file as a multipart part, and getPortrait reads the current portrait with no parameters.
 * Each method only builds the call and returns the service's Observable, so the caller subscribes
 * and handles the results.
 */
package com.welbetec.greenchat.mvp.model;

import app.statusbar.RequestHelper;

import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.PortraitBean;
import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.contract.UserProfileModel;
import com.welbetec.greenchat.http.ApiServiceFactory;
import com.welbetec.greenchat.request.EditInformationRequest;
import com.welbetec.greenchat.request.UploadRequest;

import com.priroria.baselibs.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * 编辑资料、上传头像
 */
public final class EditInfoModel extends BaseModel implements UserProfileModel {
    @Override
    public Observable<HttpResult<Integer>> editInformation(EditInformationRequest request) {
        return ApiServiceFactory.instance.getService().getCount(ApiUrls.INSTANCE.getEditInfoUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }

    @Override
    public Observable<HttpResult<String>> uploadPortrait(UploadRequest request) {
        // The part comes from request.getFilePath() under the form name "file" with type
        // multipart/form-data, and the first argument to buildImageParts is null.
        return ApiServiceFactory.instance.getService().uploadFile(ApiUrls.INSTANCE.getUploadPortraitUrl(),
                RequestHelper.INSTANCE.buildImageParts(null, "file", request.getFilePath(), "multipart/form-data"));
    }

    @Override
    public Observable<HttpResult<PortraitBean>> getPortrait() {
        return ApiServiceFactory.instance.getService().getPortrait(ApiUrls.INSTANCE.getPortraitUrl());
    }
}
