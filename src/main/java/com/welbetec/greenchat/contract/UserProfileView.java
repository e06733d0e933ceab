/*
 * View callbacks for an int-tagged edit, a PortraitBean and an upload's String result.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.PortraitBean;
import com.priroria.baselibs.mvp.IView;

public interface UserProfileView extends IView {
    void editSuccess(int type);

    void portrait(PortraitBean portrait);

    void uploadSuccess(String result);
}
