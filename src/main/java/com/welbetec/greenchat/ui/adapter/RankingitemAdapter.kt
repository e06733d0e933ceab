/*
 * Binds ranking rows whose item type depends on classify. When classify is 3, each item is a list
 * whose first two entries fill the two user slots of one row. Otherwise each item is a single
 * entry and the second slot is hidden. Both paths fill the main slot the same way: a round-cut
 * portrait, level icon, nickname and rank number. Only layout position 1 gets a distinct
 * background.
 */
package com.welbetec.greenchat.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.welbetec.greenchat.R
import com.welbetec.greenchat.bean.RankingListBean
import com.welbetec.greenchat.util.ImageSuffixes

class RankingitemAdapter(val classify: Int, datas: List<Any>) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_ranking, datas) {

    override fun convert(
        helper: BaseViewHolder?,
        any: Any?
    ) {
        // Every position other than 1 gets the default background, which also resets recycled
        // rows.
        if (helper?.layoutPosition == 1) {
            helper.setBackgroundRes(R.id.item_ranking_all, R.mipmap.py_bg_right)
        } else {
            helper?.setBackgroundRes(R.id.item_ranking_all, R.drawable.img_py_bg_one)
        }

        // classify 3 binds two ranking entries per row
        if (classify == 3) {
            // Both user slots are shown in this mode; the else branch hides them again for single
            // entries.
            helper?.setGone(R.id.item_ranking_users, true)
            helper?.setGone(R.id.item_ranking_users_one, true)


            // Precondition: the item is an ArrayList with at least two entries, otherwise the cast
            // or lists[1] throws.
            val lists = any as ArrayList<RankingListBean>
            val list = lists[0]

            val sd = helper?.getView<SimpleDraweeView>(R.id.item_ranking_headportrait)!!
            val sdGrade = helper?.getView<SimpleDraweeView>(R.id.item_ranking_icon)!!
            val sdGender = helper?.getView<SimpleDraweeView>(R.id.item_ranking_image_gender)!!

            sd.setImageURI(ImageSuffixes.formatCutImage(list.portrait, ImageSuffixes.circularSuffix))
            sdGrade.setImageURI(list.gradeHeadUrl)
            // Rank text is the layout position plus 3, so position 0 shows 3 and position 2 shows
            // 5; single entries use the same offset.
            helper.setText(R.id.item_ranking_mun, (helper.layoutPosition + 3).toString())
            helper.setText(
                R.id.item_ranking_context_nik_name,
                list.nickName
            )
            sdGender.setImageURI(list.gradeIcon)

            val list_one = lists[1]

            val sd_one = helper?.getView<SimpleDraweeView>(R.id.item_ranking_headportrait_one)!!
            val sdGrade_one = helper?.getView<SimpleDraweeView>(R.id.item_ranking_icon_one)!!
            // The second slot's portrait uses smallSuffix rather than the circular cut of the
            // first slot, and no rank number is set for this slot.
            sd_one.setImageURI(ImageSuffixes.formatCutImage(list_one.portrait, ImageSuffixes.smallSuffix))
            sdGrade_one.setImageURI(list_one.gradeHeadUrl)
            val sdGender_one = helper?.getView<SimpleDraweeView>(R.id.item_ranking_image_gender_one)!!

            helper.setText(
                R.id.item_ranking_context_nik_name_one,
                list_one.nickName
            )
            sdGender_one.setImageURI(list_one.gradeIcon)


        } else {
            // In this mode each item must be a single RankingListBean; a list item would fail this
            // cast.
            val list = any as RankingListBean

            helper?.setGone(R.id.item_ranking_users, false)
            helper?.setGone(R.id.item_ranking_users_one, false)

            val sd = helper?.getView<SimpleDraweeView>(R.id.item_ranking_headportrait)!!
            val sdGrade = helper?.getView<SimpleDraweeView>(R.id.item_ranking_icon)!!
            val sdGender = helper?.getView<SimpleDraweeView>(R.id.item_ranking_image_gender)!!

            sd.setImageURI(ImageSuffixes.formatCutImage(list.portrait, ImageSuffixes.circularSuffix))
            sdGrade.setImageURI(list.gradeHeadUrl)
            helper.setText(R.id.item_ranking_mun, (helper.layoutPosition + 3).toString())
            helper.setText(
                R.id.item_ranking_context_nik_name,
                list.nickName
            )
            sdGender.setImageURI(list.gradeIcon)
        }
    }
}
