/*
 * Callbacks for an album screen. They receive the album list, the BaseResult of a delete, and a
 * PhotoBean after an upload.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.AlbumBean;
import com.welbetec.greenchat.bean.PhotoBean;
import com.priroria.baselibs.mvp.IView;

import app.base.bean.BaseResult;

import java.util.ArrayList;

public interface AlbumView extends IView {
    void albumList(ArrayList<AlbumBean> albumList);

    void deletePhotos(BaseResult baseResult);

    void uploadSuccess(PhotoBean photoBean);
}
