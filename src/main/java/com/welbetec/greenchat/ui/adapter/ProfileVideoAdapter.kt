/*
 * Loads each VideoBean's coverUrl into the video cell's drawee. A null holder skips binding, and a
 * null item passes null instead of a url.
 */
package com.welbetec.greenchat.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.welbetec.greenchat.R
import com.welbetec.greenchat.bean.VideoBean

/**
 * Video grid of a user's profile: each cell shows the video's cover.
 */
class ProfileVideoAdapter(datas: ArrayList<VideoBean>) :
    BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.item_profile_video, datas) {

    override fun convert(helper: BaseViewHolder?, item: VideoBean?) {
        helper?.getView<SimpleDraweeView>(R.id.videoImg)?.setImageURI(item?.coverUrl)
    }
}
