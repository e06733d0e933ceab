/*
 * Binds video entries into a grid shaped like the album grid. Position 0 is an add tile, and every
 * later position shows the cover thumbnail, a type badge when status is 1 and, while isDelete is
 * on, a checkbox that reflects isDel. The layout reuses the album item view ids.
 */
package com.welbetec.greenchat.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.welbetec.greenchat.R
import com.welbetec.greenchat.bean.VideoListBean

class VideoListAdapter(datas: MutableList<VideoListBean>) :
    BaseQuickAdapter<VideoListBean, BaseViewHolder>(R.layout.item_coverage_video, datas) {

    /**
     * Read only in convert, so toggling it changes nothing on screen until the rows are rebound.
     */
    var isDelete = false

    override fun convert(
        helper: BaseViewHolder?,
        item: VideoListBean?
    ) {
        // The first element of datas is never shown as a video; its slot is always the add tile.
        if (helper?.layoutPosition == 0) {
            helper.setGone(R.id.item_cover_album_add, true)
            helper.setGone(R.id.item_cover_album_img, false)
        } else {
            helper?.setGone(R.id.item_cover_album_add, false)
            helper?.setGone(R.id.item_cover_album_img, true)

            val sd = helper?.getView(R.id.item_cover_album_thumb_sd) as SimpleDraweeView

            // Only the cover image is loaded; the video itself is not touched while binding.
            sd.setImageURI(item?.coverUrl)


            if (item?.status == 1) {
                helper?.setGone(R.id.item_cover_album_type, true)
            } else {
                helper?.setGone(R.id.item_cover_album_type, false)
            }

            if (isDelete) {
                helper?.setGone(R.id.item_cover_album_delt, true)
                // With isDelete on, item and isDel must be non-null or this throws. The checked
                // state is set on both branches so recycled rows never keep a stale tick.
                if (item?.isDel!!) {
                    helper?.setChecked(R.id.item_cover_album_delt, true)
                } else {
                    helper?.setChecked(R.id.item_cover_album_delt, false)
                }
            } else {
                helper?.setGone(R.id.item_cover_album_delt, false)
            }
        }
    }
}
