/*
 * Presenter contract for an album screen bound to AlbumView. It covers fetching the album list,
 * deleting albums and uploading several photos, each driven by its own request object.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.request.AlbumListRequest;
import com.welbetec.greenchat.request.DeleteAlbumsRequest;
import com.welbetec.greenchat.request.UploadMultipleRequest;
import com.priroria.baselibs.mvp.IPresenter;

public interface AlbumPresenter extends IPresenter<AlbumView> {

    void requestAlbumList(AlbumListRequest request);

    void deleteAlbums(DeleteAlbumsRequest request);

    void uploadPhotos( UploadMultipleRequest request);
}
