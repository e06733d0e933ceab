/*
 * Data side of the follow contract: each method turns a request object into an RxJava Observable
 * of the server response, the list call paged, the action call a bare BaseResult.
 */
package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;

import com.welbetec.greenchat.bean.FollowAndFansBean;
import com.welbetec.greenchat.bean.HttpResultPageList;
import com.welbetec.greenchat.request.FollowAndFansRequest;
import com.welbetec.greenchat.request.FollowOrRemoveRequest;
import com.priroria.baselibs.mvp.IModel;

import io.reactivex.Observable;

public interface FollowModel extends IModel {

    Observable<HttpResultPageList<FollowAndFansBean>> loadFollowAndFans(FollowAndFansRequest request);

    Observable<BaseResult> followOrRemove(FollowOrRemoveRequest request);
}
