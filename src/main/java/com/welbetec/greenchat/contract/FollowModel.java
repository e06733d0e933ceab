package com.welbetec.greenchat.contract;

import app.base.bean.BaseResult;

import com.welbetec.greenchat.bean.FollowAndFansBean;
import com.welbetec.greenchat.bean.HttpResultPageList;
import com.welbetec.greenchat.request.FollowAndFansRequest;
import com.welbetec.greenchat.request.FollowOrRemoveRequest;
import com.priroria.baselibs.mvp.IModel;

import d.a.k_2;

/**
 * The list call returns paged data; followOrRemove returns only a BaseResult with no payload.
 */
public interface FollowModel extends IModel {

    k_2<HttpResultPageList<FollowAndFansBean>> loadFollowAndFans(FollowAndFansRequest request);

    k_2<BaseResult> followOrRemove(FollowOrRemoveRequest request);
}
