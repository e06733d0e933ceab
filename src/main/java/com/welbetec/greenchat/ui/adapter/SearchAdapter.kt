/*
 * Binds each search result to an item_search row: the portrait URL goes into the drawee, and the
 * nickname and intro go into their text views.
 */
package com.welbetec.greenchat.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.welbetec.greenchat.R
import com.welbetec.greenchat.bean.SearchDataBean

/**
 * Search results: portrait, nickname and intro of each user found.
 */
class SearchAdapter(datas: ArrayList<SearchDataBean>) :
    BaseQuickAdapter<SearchDataBean, BaseViewHolder>(R.layout.item_search, datas) {

    override fun convert(helper: BaseViewHolder?, item: SearchDataBean?) {
        // Only a null holder stops binding; a null item still binds and passes null to all three
        // views.
        if (helper == null) return
        helper.getView<SimpleDraweeView>(R.id.itemSearchPortrait)?.setImageURI(item?.portrait)
        helper.setText(R.id.searchName, item?.nickName)
        helper.setText(R.id.searchIntro, item?.intro)
    }
}
