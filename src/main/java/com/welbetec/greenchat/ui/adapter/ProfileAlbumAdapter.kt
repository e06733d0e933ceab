/*
 * Loads each AlbumBean's url into the album cell's drawee. A null holder skips binding, and a null
 * item passes null instead of a url.
 */
package com.welbetec.greenchat.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.welbetec.greenchat.R
import com.welbetec.greenchat.bean.AlbumBean

/**
 * Photo grid of a user's profile.
 */
class ProfileAlbumAdapter(datas: ArrayList<AlbumBean>) :
    BaseQuickAdapter<AlbumBean, BaseViewHolder>(R.layout.item_profile_album, datas) {

    override fun convert(helper: BaseViewHolder?, item: AlbumBean?) {
        helper?.getView<SimpleDraweeView>(R.id.albumImg)?.setImageURI(item?.url)
    }
}
