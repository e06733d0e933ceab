/*
 * Receives the loaded entries as a plain ArrayList of PersonalDataBean, without the HttpResultList
 * wrapper.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.PersonalDataBean;
import com.priroria.baselibs.mvp.IView;

import java.util.ArrayList;

public interface PersonalDataView extends IView {
    // 个人资料结果
    void getPersonalData(ArrayList<PersonalDataBean> personalDataBeans);
}
