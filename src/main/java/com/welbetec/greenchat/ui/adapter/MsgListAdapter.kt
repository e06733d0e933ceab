/*
 * Binds recent-conversation rows from three sources. Name and avatars come from a JSON user record
 * cached in preferences under the contact id. The preview text is the contact's content or, for
 * custom messages, a string chosen by attachment type. The unread badge and time come from the
 * contact itself. Official contacts get a bundled avatar and their own pin and animation handling,
 * and views are set on every branch because recycled rows keep whatever the last bind left.
 */
package com.welbetec.greenchat.ui.adapter

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.statusbar.Preference
import com.facebook.drawee.view.SimpleDraweeView
import com.welbetec.greenchat.R
import com.welbetec.greenchat.bean.ChatUserBean
import com.welbetec.greenchat.callbacks.getStringRes
import com.welbetec.greenchat.util.ChatHelper.INSTANCE as ChatHelper
import com.welbetec.greenchat.util.JsonUtil.INSTANCE as JsonUtil
import com.welbetec.greenchat.view.attachment.CustomAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import org.json.JSONException

class MsgListAdapter(val context: Activity, val datas: List<RecentContact>) :
    BaseQuickAdapter<RecentContact, BaseViewHolder>(R.layout.item_msg_list, datas) {

    override fun convert(helper: BaseViewHolder?, recentContact: RecentContact?) {
        // The pin marker starts visible only at layout position 0; the branches below may override
        // it.
        if (helper?.layoutPosition == 0) {
            helper.setGone(R.id.iv_msg_medium_isStick, true)
        } else {
            helper?.setGone(R.id.iv_msg_medium_isStick, false)
        }
        // user info cached as JSON under the contact id
        val info: String by Preference(recentContact?.contactId!!, "")
        // Plain content is the default preview; custom messages overwrite it further down.
        helper?.setText(
            R.id.tv_msg_medium_content,
            recentContact?.content
        )
        val headPic = helper?.getView(R.id.iv_msg_medium_head) as SimpleDraweeView
        val icon = helper?.getView(R.id.ivMsgMediumV) as SimpleDraweeView
        // An empty string is the Preference default, meaning no user record is cached for this
        // contact.
        if (!info.isEmpty()) {
            val userBean = JsonUtil.fromJson(info, ChatUserBean::class.java)
            helper?.setText(R.id.tv_msg_medium_name, userBean.nickname)
            // Official contacts ignore the cached avatar URL and use a bundled image instead.
            if (ChatHelper.isOfficialContact(recentContact!!)) {
                headPic.setImageResource(R.mipmap.ic_msg_list_officialtips)
                // The animation view is hidden for official rows in both branches; only the pin
                // marker depends on the list being non-empty.
                if (datas.size > 0) {
                    helper?.setGone(R.id.iv_msg_medium_isStick, true)
                    helper?.setGone(R.id.iv_msg_medium_anim, false)
                } else {
                    helper?.setGone(R.id.iv_msg_medium_isStick, false)
                    helper?.setGone(R.id.iv_msg_medium_anim, false)
                }
            } else {
                helper?.setGone(R.id.iv_msg_medium_isStick, false)
                headPic.setImageURI(userBean.headurl)
                icon.setImageURI(userBean.gradeHeadUrl)
                helper?.setGone(R.id.iv_msg_medium_anim, true)
            }
        } else {
            // A recycled row shows nothing of the contact it held before
            helper?.setText(R.id.tv_msg_medium_name, "")
            // The casts select the String overload of setImageURI, since a bare null would be
            // ambiguous with the Uri overload.
            headPic.setImageURI(null as String?)
            icon.setImageURI(null as String?)
            helper?.setGone(R.id.iv_msg_medium_anim, false)
        }
        // custom attachments show a preview text chosen by their type
        if (recentContact?.msgType == MsgTypeEnum.custom) {
            // The cast assumes every custom message in this list carries a CustomAttachment.
            val attachment = recentContact.attachment as CustomAttachment

            when (attachment.type) {
                // These four types share one preview string; types 10 and 20 get the voice and
                // photo strings and any other type a generic one.
                1, 2, 4, 5 -> {
                    helper?.setText(
                        R.id.tv_msg_medium_content,
                        getStringRes(this, R.string.live_special)
                    )
                }

                11 -> {
                    // Type 11 shows the attachment's title field; if the field is missing,
                    // getString throws and the preview becomes null, which shows empty text.
                    val customObject = attachment.data
                    val content = try {
                        customObject.getString("title")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        null
                    }
                    helper?.setText(R.id.tv_msg_medium_content, content)
                }

                10 -> helper?.setText(
                    R.id.tv_msg_medium_content,
                    getStringRes(this, R.string.nim_session_item_voice)
                )
                20 -> helper?.setText(
                    R.id.tv_msg_medium_content,
                    getStringRes(this, R.string.nim_session_item_photo)
                )
                else -> helper?.setText(
                    R.id.tv_msg_medium_content,
                    getStringRes(this, R.string.nim_session_item_custom)
                )
            }
        }

        val unreadNum = recentContact?.unreadCount!!
        // Counts from 1 to 99 are shown as they are, 0 or a negative count hides the badge, and
        // 100 or more shows 99+. For example, 5 shows 5 and 150 shows 99+.
        if (1 <= unreadNum && 99 >= unreadNum) {
            helper?.setGone(R.id.iv_msg_medium_unread, true)
            helper?.setText(R.id.iv_msg_medium_unread, unreadNum.toString())
        } else if (unreadNum < 100) {
            helper?.setGone(R.id.iv_msg_medium_unread, false)
        } else {
            helper?.setGone(R.id.iv_msg_medium_unread, true)
            helper?.setText(R.id.iv_msg_medium_unread, "99+")
        }
        // recentContact is known to be non-null here after the !! above.
        helper?.setText(
            R.id.tv_msg_medium_time,
            ChatHelper.formatChatTime(recentContact.time)
        )
    }
}
