/*
 * Processes each batch of received messages from last to first. Every remote extension is cached
 * as JSON per session, and incoming custom attachments of type 4 or 5 post a NewGiftEvent.
 * Incoming audio is marked unread, and incoming video and image messages start attachment
 * downloads. After the loop, a MsgEvent(1) is posted through PostEventTask 500 ms later.
 */
package com.welbetec.greenchat.app

import android.os.Handler
import android.util.Log
import app.base.util.debugLog
import app.statusbar.Preference
import com.welbetec.greenchat.bean.EnjoyBean
import com.welbetec.greenchat.event2.MsgEvent
import com.welbetec.greenchat.event2.NewGiftEvent
import com.welbetec.greenchat.util.JsonUtil.INSTANCE as JsonUtil
import com.welbetec.greenchat.view.attachment.CustomAttachment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 新消息到来的监听
 */
@Suppress("LocalVariableName")
internal class NewMessageObserver<T>(private val app: App) : Observer<List<IMMessage>> {

    override fun onEvent(messages: List<IMMessage>) {

        var i = messages.size
        while (--i >= 0) {
            val msg = messages[i]
            Log.e("*****", "uuid:" + msg.uuid)
            try {
                val ext = msg.remoteExtension
                if (ext != null) {
                    val `object` = JSONObject(ext)
                    debugLog(app, "******" + `object`.toString())
                    // Later writes for a session overwrite earlier ones, and the loop runs
                    // backwards, so for a batch [a, b] in one session the value from a remains.
                    Preference.put(msg.sessionId, `object`.toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // 礼物消息要做特别处理
            if (msg.msgType == MsgTypeEnum.custom && msg.direct == MsgDirectionEnum.In) {
                val attachment = msg.attachment as CustomAttachment
                val type = attachment.type
                if (type == 4 || type == 5) {
                    val att = attachment.data
                    try {
                        // Reading id as an int rejects attachments without an id usable as an int;
                        // the exception is caught below and no event is posted.
                        att.getInt("id")
                        val enjoyBean = JsonUtil.fromJson(att.toString(), EnjoyBean::class.java) ?: continue

                        // A missing nickname throws here and is caught below.
                        val chat_name = (msg.remoteExtension["nickname"] as String?)!!

                        EventBus.getDefault().post(NewGiftEvent(enjoyBean, chat_name))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            if (msg.msgType == MsgTypeEnum.audio && msg.direct == MsgDirectionEnum.In) { // 语音消息未读
                // 语音消息未读设置
                val localExt = HashMap<String, Any>()
                localExt["voice_unread"] = 1
                msg.localExtension = localExt
                NIMClient.getService(MsgService::class.java).updateIMMessage(msg)
            }

            if (msg.msgType == MsgTypeEnum.video && msg.direct == MsgDirectionEnum.In) { //视频消息下载附件
                NIMClient.getService(MsgService::class.java).downloadAttachment(msg, false)
            }

            if (msg.msgType == MsgTypeEnum.image && msg.direct == MsgDirectionEnum.In) {//图片消息下载附件
                NIMClient.getService(MsgService::class.java).downloadAttachment(msg, false)
            }
        }

        val event = MsgEvent(1)

        // Handler() binds to the calling thread's Looper, which must exist.
        Handler().postDelayed(PostEventTask(event), 500)

    }
}
