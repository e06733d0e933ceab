/*
 * Presenter side of the follow contract, bound to FollowView; both methods return void and take
 * the same request types as FollowModel.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.request.FollowAndFansRequest;
import com.welbetec.greenchat.request.FollowOrRemoveRequest;
import com.priroria.baselibs.mvp.IPresenter;

public interface FollowPresenter extends IPresenter<FollowView> {

    void loadFollowAndFans(FollowAndFansRequest request);

    void followOrRemove(FollowOrRemoveRequest request);

}
