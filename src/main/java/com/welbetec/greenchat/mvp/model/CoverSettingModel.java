/*
 * Implements AlbumModel with three calls on the shared service. Listing and deleting send their
 * request as a field map from objectToMap, while uploading builds file parts instead. The list
 * returns HttpResultList<AlbumBean>, the upload returns HttpResult<PhotoBean>, and deletion
 * returns only a BaseResult.
 */
package com.welbetec.greenchat.mvp.model;

import app.base.bean.BaseResult;
import app.statusbar.RequestHelper;

import com.welbetec.greenchat.bean.AlbumBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.PhotoBean;
import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.contract.AlbumModel;
import com.welbetec.greenchat.http.ApiServiceFactory;
import com.welbetec.greenchat.request.AlbumListRequest;
import com.welbetec.greenchat.request.DeleteAlbumsRequest;
import com.welbetec.greenchat.request.UploadMultipleRequest;

import com.priroria.baselibs.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * 相册：列表、上传、删除
 */
public final class CoverSettingModel extends BaseModel implements AlbumModel {
    @Override
    public Observable<HttpResultList<AlbumBean>> loadAlbums(AlbumListRequest request) {
        return ApiServiceFactory.instance.getService().getAlbum(ApiUrls.INSTANCE.getAlbumUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }

    @Override
    public Observable<HttpResult<PhotoBean>> uploadPhotos(UploadMultipleRequest request) {
        // buildFileParts receives the JSON parameters, the file field name, every file path and
        // the type together. Several photos therefore go in one request, which returns a single
        // PhotoBean.
        return ApiServiceFactory.instance.getService().uploadPhoto(ApiUrls.INSTANCE.getUploadAlbumUrl(),
                RequestHelper.INSTANCE.buildFileParts(request.getParamJson(), request.getFileParam(), request.getFilePaths(), request.getType()));
    }

    @Override
    public Observable<BaseResult> deleteAlbums(DeleteAlbumsRequest request) {
        return ApiServiceFactory.instance.getService().updateAlbum(ApiUrls.INSTANCE.getDeleteAlbumsUrl(), RequestHelper.INSTANCE.objectToMap(request));
    }
}
