/*
 * Declares the data-side contract for albums: loading an album list, uploading several photos in
 * one request, and deleting albums. Each call returns an RxJava Observable that emits the server's
 * response wrapper.
 */
package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;
import com.welbetec.greenchat.bean.AlbumBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.PhotoBean;
import com.welbetec.greenchat.request.AlbumListRequest;
import com.welbetec.greenchat.request.DeleteAlbumsRequest;
import com.welbetec.greenchat.request.UploadMultipleRequest;
import com.priroria.baselibs.mvp.IModel;
import io.reactivex.Observable;

/**
 * Upload emits a single wrapper around one PhotoBean even though the request carries several
 * photos.
 */
public interface AlbumModel extends IModel {
    // 相册列表
    Observable<HttpResultList<AlbumBean>> loadAlbums(AlbumListRequest albumListRequest);

    //上传图片list
    Observable<HttpResult<PhotoBean>> uploadPhotos(UploadMultipleRequest uploadMultipleRequest);

    //删除图片
    Observable<BaseResult> deleteAlbums( DeleteAlbumsRequest deleteAlbumsRequest);
}
