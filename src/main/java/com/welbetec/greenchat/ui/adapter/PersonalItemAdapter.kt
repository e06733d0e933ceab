/*
 * Binds each PersonalMoreItem to an item_personal row, putting its icon resource in the image view
 * and its text in the label.
 */
package com.welbetec.greenchat.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welbetec.greenchat.R
import com.welbetec.greenchat.bean.PersonalMoreItem

/**
 * Menu rows of the personal page: the item's icon and its text.
 */
class PersonalItemAdapter(datas: ArrayList<PersonalMoreItem>) :
    BaseQuickAdapter<PersonalMoreItem, BaseViewHolder>(R.layout.item_personal, datas) {

    override fun convert(helper: BaseViewHolder?, item: PersonalMoreItem?) {
        // A null holder or item returns before binding and leaves the row unchanged.
        if (helper == null || item == null) return
        helper.setImageResource(R.id.personalItemIcon, item.icon)
        helper.setText(R.id.personalItemText, item.text)
    }
}
