/*
 * View callback that receives one page of search results with page, pageSize and count values.
 */
package com.welbetec.greenchat.contract;

import com.welbetec.greenchat.bean.SearchDataBean;
import com.priroria.baselibs.mvp.IView;

import java.util.ArrayList;

public interface SearchView extends IView {
    void searchList(ArrayList<SearchDataBean> data, int page, int pageSize, int count);
}
