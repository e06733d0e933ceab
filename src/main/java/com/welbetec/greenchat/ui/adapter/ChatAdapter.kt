/*
 * Binds IM messages to item_chat rows. convert shows the receive or send half by direction, picks
 * the one content view matching the message type from the LEFT or RIGHT id table, and hides the
 * rest of that half. It then fills the chosen view from the attachment and from the message's
 * local and remote extensions. contentText supplies the text for text messages and for custom
 * messages that have no view of their own. Content views are registered as child clicks, so taps
 * reach the item-child listener the hosting screen sets on the adapter.
 */
package com.welbetec.greenchat.ui.adapter

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.welbetec.greenchat.R
import com.welbetec.greenchat.emoji.EmojiManager
import com.welbetec.greenchat.ui.activity.ChatActivity
import com.welbetec.greenchat.view.attachment.CustomAttachment

/**
 * 聊天消息：收到的在左，发出的在右；每条只显示与消息类型相符的一个内容控件
 */
class ChatAdapter(val context: Activity, datas: ArrayList<IMMessage>) :
    BaseQuickAdapter<IMMessage, BaseViewHolder>(R.layout.item_chat, datas) {

    override fun convert(helper: BaseViewHolder, item: IMMessage) {
        // Any direction other than In is drawn as a sent message on the right.
        val isIn = item.direct == MsgDirectionEnum.In
        helper.setGone(R.id.chatReceiveView, isIn)
        helper.setGone(R.id.chatSendview, !isIn)
        val side = if (isIn) LEFT else RIGHT
        val attachment = item.attachment
        // The result indexes side in the fixed order text, image, video, voice; an incoming audio
        // message, for example, resolves to chat_left_voiceL.
        val shown = when (item.msgType) {
            MsgTypeEnum.image -> side[1]
            MsgTypeEnum.video -> side[2]
            MsgTypeEnum.audio -> side[3]
            // Type 11 is the official accounts' link card
            MsgTypeEnum.custom -> if (isIn && (attachment as? CustomAttachment)?.type == 11) R.id.dramaLin else side[0]
            else -> side[0]
        }
        // Only the chosen id stays visible on that half. For that incoming audio message the text,
        // image, video and link-card views are hidden, so a recycled row shows no stale content.
        for (id in side) {
            helper.setGone(id, id == shown)
        }
        val localExt = item.localExtension
        // Every message carries its sender's profile in the remote extension
        val portrait = if (isIn) R.id.chatReceivePortraitImg else R.id.chatSendPortraitImg
        helper.getView<SimpleDraweeView>(portrait).setImageURI(item.remoteExtension?.get("headurl") as? String)
        when (shown) {
            R.id.leftImg, R.id.rightImg -> {
                val image = attachment as ImageAttachment
                helper.getView<SimpleDraweeView>(shown).setImageURI(if (isIn) image.url else "file://" + image.path)
            }
            R.id.leftVideo -> {
                val thumb = (attachment as VideoAttachment).thumbPath
                // An empty or missing thumbnail path passes null, so no empty file URI is built.
                helper.getView<SimpleDraweeView>(R.id.receiveVideoImg).setImageURI(if (thumb.isNullOrEmpty()) null else "file://$thumb")
            }
            R.id.rightVideo -> {
                // Sent videos take their cover from the path the chat screen stored in the local
                // extension, not from the attachment.
                val cover = localExt?.get(ChatActivity.COVER_PATH) as? String
                helper.getView<SimpleDraweeView>(R.id.sendVideoImg).setImageURI(if (cover.isNullOrEmpty()) null else "file://$cover")
            }
            R.id.chat_left_voiceL, R.id.chat_right_voiceL -> {
                // Duration is in milliseconds and rounds to the nearest second: 2600 ms gives
                // (2600 + 500) / 1000 = 3, shown with a trailing double quote.
                val seconds = ((attachment as AudioAttachment).duration + 500) / 1000
                helper.setText(if (isIn) R.id.chat_receive_msg_voice_time else R.id.sendMsgVoiceTime, "$seconds\"")
                // The unread mark shows only when the local extension holds the integer 1 under
                // voice_unread.
                helper.setGone(R.id.receiveMsgVoiceUnreding, localExt?.get("voice_unread") == 1)
            }
            R.id.dramaLin -> helper.setText(R.id.dramaTitle, (attachment as CustomAttachment).dataObject?.optString("title"))
            else -> helper.setText(side[0], contentText(item, isIn))
        }
        // Not delivered: the send failed or the peer's black list refused it
        helper.setGone(R.id.chat_send_warning, localExt?.get("MSG_ERROR") == true || localExt?.get("MSG_BLACK_LIST") == true)
        helper.addOnClickListener(R.id.leftImg, R.id.rightImg, R.id.leftVideo, R.id.rightVideo,
            R.id.chat_left_voiceL, R.id.chat_right_voiceL, R.id.dramaLin)
    }

    /**
     * Plain messages return their content with emoji codes replaced. Custom gift types 1, 2, 4 and
     * 5 get the receive or send gift string with the gift name and a combo count that falls back
     * to 1 when none is stored. Every other custom type gets a generic placeholder.
     */
    private fun contentText(item: IMMessage, isIn: Boolean): CharSequence? {
        val attachment = item.attachment as? CustomAttachment
            ?: return EmojiManager.getInstance().replaceExpressions(context, item.content ?: "")
        return when (attachment.type) {
            // Gift messages and gift combos; a combo counts its repeats in comboNum
            1, 2, 4, 5 -> context.getString(
                if (isIn) R.string.chat_gift_receive else R.string.chat_gift_send,
                attachment.dataObject?.optString("picName"),
                item.localExtension?.get("comboNum") as? Int ?: 1
            )
            else -> context.getString(R.string.nim_session_item_custom)
        }
    }

    companion object {
        // text, image, video, voice (and the link card, incoming only)
        private val LEFT = intArrayOf(R.id.receiveTextView, R.id.leftImg, R.id.leftVideo, R.id.chat_left_voiceL, R.id.dramaLin)
        /**
         * RIGHT must keep the same index order as LEFT because convert reads both tables by
         * position.
         */
        private val RIGHT = intArrayOf(R.id.sendText, R.id.rightImg, R.id.rightVideo, R.id.chat_right_voiceL)
    }
}
