/*
 * Decides, once a query for recent messages answers, how a gift notification is recorded locally.
 * If the latest incoming custom message in the result holds the same gift id and was touched
 * within 3 seconds, the combo count and time in its local extension are bumped. Otherwise a new
 * incoming custom message carrying the gift is built and saved locally. Both paths invoke the
 * supplied callback and post a NewGiftEvent with the sender's nickname. Query failures are treated
 * as an empty result, so they take the new-message path.
 */
package com.welbetec.greenchat.app

import com.welbetec.greenchat.bean.EnjoyBean
import com.welbetec.greenchat.event2.NewGiftEvent
import com.welbetec.greenchat.util.JsonUtil.INSTANCE as JsonUtil
import com.welbetec.greenchat.view.attachment.CustomAttachment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class GiftNotificationCallback(private val notification: CustomNotification,
                               private val callback: (() -> Unit)) : RequestCallback<List<IMMessage>> {

    // Without the recent messages there is no combo to bump: a new gift message is stored
    override fun onException(throwable: Throwable?) = onSuccess(ArrayList())

    override fun onFailed(i: Int) = onSuccess(ArrayList())

    override fun onSuccess(messages: List<IMMessage>?) { // 更新连击信息
        try {
            // The content must hold gift and userinfo objects. Any JSONException ends handling
            // with only a printed trace, so no callback or event fires.
            val jsonInfo = JSONObject(notification.content)
            val gift = jsonInfo.getJSONObject("gift")
            val userinfo = jsonInfo.getJSONObject("userinfo")
            var recent: IMMessage? = null
            if (messages != null) {
                if (messages.isNotEmpty()) {
                    // Walks backwards and keeps the last element in list order that is an incoming
                    // custom message.
                    var i = messages.size
                    while (--i >= 0) {
                        val recentTmp = messages[i]
                        if (recentTmp.msgType == MsgTypeEnum.custom && recentTmp.direct == MsgDirectionEnum.In) {
                            recent = recentTmp
                            break
                        }
                    }
                }
            } else {
                throw NullPointerException()
            }

            if (recent != null && recent.msgType == MsgTypeEnum.custom && recent.direct == MsgDirectionEnum.In) {
                //找到最上一条自定义消息
                val attInner = recent.attachment as CustomAttachment
                val localExt = recent.localExtension
                val type = attInner.type
                val att = attInner.data
                // Types 1 and 2 are the two attachment types this class creates below, whose local
                // extensions carry time and comboNum.
                if (type == 1 || type == 2) {
                    if (att.getString("id") == gift.getString("id")) {
                        val lastTime = localExt["time"] as Long
                        val currentTime = System.currentTimeMillis()
                        // The window slides with each hit because time is rewritten. With a last
                        // time of 10000 and a current time of 12500 (2500 ms later), the combo is
                        // bumped; at 13001 a new message is started instead.
                        if (currentTime - lastTime <= 3000) { // 累计连击条件
                            val comboNum = (localExt["comboNum"] as Int) + 1
                            localExt["comboNum"] = comboNum
                            localExt["time"] = currentTime
                            recent.localExtension = localExt
                            NIMClient.getService(MsgService::class.java).updateIMMessage(recent)
                            callback.invoke()
                            val chat_name = userinfo["nickname"] as String
                            val enjoyBean = JsonUtil.fromJson(gift.toString(), EnjoyBean::class.java)
                            EventBus.getDefault().post(NewGiftEvent(enjoyBean, chat_name))
                            return
                        }
                    }
                }
            }
            //新增礼物消息

            gift.put("chat_name", userinfo.getString("nickname"))
            gift.put("nickname", userinfo.getString("nickname"))
            val tmp = jsonInfo.getString("type")
            // Notification type "2" maps to attachment type 1; any other value maps to 2.
            val customAttachment = if ("2" == tmp)
            {
                CustomAttachment(gift.toString(), 1)
            } else {
                CustomAttachment(gift.toString(), 2)
            }
            val giftMessage = MessageBuilder.createCustomMessage(notification.fromAccount, SessionTypeEnum.P2P, customAttachment) ?: throw NullPointerException()

            giftMessage.remoteExtension = userinfo.toString().let { JsonUtil.parseToMap<Any>(it) } as Map<String, Any>
            // Starting state for later combo checks: count 1 and the current time.
            val localExt: MutableMap<String, Any> = HashMap()
            localExt["comboNum"] = 1
            localExt["time"] = System.currentTimeMillis()
            localExt["gifttype"] = 1
            giftMessage.localExtension = localExt
            // Marking it incoming lets the next notification's scan find it as a combo candidate.
            giftMessage.direct = MsgDirectionEnum.In
            giftMessage.content = "收到礼物"
            NIMClient.getService(MsgService::class.java).saveMessageToLocal(giftMessage, true)
            callback.invoke()
            val chat_name = userinfo["nickname"] as String
            val enjoyBean = JsonUtil.fromJson(gift.toString(), EnjoyBean::class.java)
            EventBus.getDefault().post(NewGiftEvent(enjoyBean, chat_name))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
