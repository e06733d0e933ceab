/*
 * Drives the album part of a cover-setting screen: each of the three requests asks the model for
 * an Observable and hands it to RxUtilsKt.subscribeWithLoading together with the view and a
 * callback object that is given this presenter. The model is read from getModelOf on every call
 * and is the CoverSettingModel that createModel supplies. If the model or the Observable is null,
 * the request is dropped and the view is not told.
 */
package com.welbetec.greenchat.mvp.presenter;

import app.base.bean.BaseResult;
import app.base.util.RxUtilsKt;
import com.welbetec.greenchat.bean.AlbumBean;
import com.welbetec.greenchat.bean.HttpResult;
import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.PhotoBean;
import com.welbetec.greenchat.contract.AlbumModel;
import com.welbetec.greenchat.contract.AlbumPresenter;
import com.welbetec.greenchat.contract.AlbumView;
import com.welbetec.greenchat.mvp.model.CoverSettingModel;
import com.welbetec.greenchat.request.AlbumListRequest;
import com.welbetec.greenchat.request.DeleteAlbumsRequest;
import com.welbetec.greenchat.request.UploadMultipleRequest;
import com.priroria.baselibs.mvp.BasePresenter;
import io.reactivex.Observable;

public final class CoverSettingPresenter extends BasePresenter<AlbumModel, AlbumView>
        implements AlbumPresenter {

    /**
     * Static accessor that gives callback objects holding this presenter a way to reach its
     * current view.
     */
    public static final AlbumView viewOf(CoverSettingPresenter presenter) {
        return presenter.getViewOf();
    }

    @Override
    public void requestAlbumList(AlbumListRequest request) {
        AlbumModel model = getModelOf();
        // With a null model, nothing is sent and the view gets no error or loading state.
        if (model != null) {
            Observable<HttpResultList<AlbumBean>> observable = model.loadAlbums(request);
            if (observable != null) {
                // the trailing null, 10, null select the helper's default arguments
                RxUtilsKt.subscribeWithLoading(observable, getViewOf(), false, new AlbumListCallback(this), null, 10, null);
            }
        }
    }

    @Override
    public void deleteAlbums(DeleteAlbumsRequest request) {
        AlbumModel model = getModelOf();
        if (model != null) {
            Observable<BaseResult> observable = model.deleteAlbums(request);
            if (observable != null) {
                // Same pattern as the list request, again passing false as the loading flag.
                RxUtilsKt.subscribeWithLoading(observable, getViewOf(), false, new DeletePhotosCallback(this), null, 10, null);
            }
        }
    }

    @Override
    public void uploadPhotos(UploadMultipleRequest request){
        AlbumModel model = getModelOf();
        if (model != null) {
            Observable<HttpResult<PhotoBean>> observable = model.uploadPhotos(request);
            if (observable != null) {
                RxUtilsKt.subscribeWithLoading(observable, getViewOf(), false, new UploadPhotoCallback(this), null, 10, null);
            }
        }
    }

    @Override
    public AlbumModel createModel() {
        return new CoverSettingModel();
    }
}
