/*
 * Each method pairs with the UserProfileModel call of the same name and takes the same request.
 * None returns a value.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.request.EditInformationRequest;
import com.welbetec.greenchat.request.UploadRequest;
import com.priroria.baselibs.mvp.IPresenter;

/**
 * Profile presenter reporting to UserProfileView; getPortrait takes no request object.
 */
public interface UserProfilePresenter extends IPresenter<UserProfileView> {

    void editInformation(EditInformationRequest request);

    void uploadPortrait(UploadRequest request);

    void getPortrait();
}
