/*
 * Declares the share lookup as an Observable. Unlike ShareUrlPresenter.load, it takes a
 * ShareRequest.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.HttpResultList;
import com.welbetec.greenchat.bean.ShareBean;
import com.welbetec.greenchat.request.ShareRequest;
import com.priroria.baselibs.mvp.IModel;

/**
 * Share model; one share call returns a list of ShareBean entries.
 */
public interface ShareUrlModel extends IModel {
    io.reactivex.Observable<HttpResultList<ShareBean>> share(ShareRequest request);
}
