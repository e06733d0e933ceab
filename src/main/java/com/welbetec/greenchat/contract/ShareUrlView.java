/*
 * View callback receiving an unwrapped list of ShareBean entries.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.ShareBean;
import com.priroria.baselibs.mvp.IView;

import java.util.ArrayList;

public interface ShareUrlView extends IView {
    void shareUrl(ArrayList<ShareBean> list);
}
