/*
 * Application entry point. After the base class has set up leak tracking, it initialises Fresco,
 * installs the result filter and starts the NIM client. It then registers NIM observers for
 * messages, receipts, message status, online status and custom notifications. Gift notifications
 * arrive in onCustomNotification and wait in a FIFO list. The update flag makes sure only one of
 * them is handled at a time, and processNotifications always works on the list head. The
 * companion's static helpers let code outside this class read the list, start the next step and
 * reset the flag.
 */
package com.welbetec.greenchat.app

import android.content.Context
import app.BaseApp
import app.network.interceptor.BeanFilterHolder
import app.statusbar.FrescoConfig
import com.facebook.drawee.backends.pipeline.Fresco
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MessageReceipt
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.welbetec.greenchat.config.UserProfile
import com.welbetec.greenchat.view.attachment.CustomAttachmentParser
import org.json.JSONObject

/**
 * 应用入口: 初始化图片库、接口结果过滤和云信, 注册云信的消息观察者, 逐条处理收到的礼物通知
 */
class App : BaseApp() {

    companion object {
        /**
         * Set in onCreate; calling the getters before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var app: App

        fun getInstance(): App = app

        fun getContext(): Context = app

        fun getAppContext(): Context = app.applicationContext

        @JvmStatic
        fun getNotifications(app: App): MutableList<CustomNotification> = app.notifications

        @JvmStatic
        fun processNotifications(app: App) = app.processNotifications()

        /**
         * Lets outside code clear the busy flag; while it is false, the next gift notification
         * that arrives starts processing again.
         */
        @JvmStatic
        fun setUpdate(app: App, update: Boolean) {
            app.update = update
        }
    }

    // 等待处理的礼物通知, 队首正在处理
    private val notifications = ArrayList<CustomNotification>()

    // 队列是否正在处理
    private var update = false

    override fun onCreate() {
        super.onCreate()
        // Assigned before the SDKs start, so the companion getters already return this instance
        // while the observers below are registered.
        app = this
        Fresco.initialize(this, FrescoConfig.INSTANCE.createImagePipelineConfig(this))
        BeanFilterHolder.INSTANCE.setFilter(ManagerFactory.instance.invoke())
        NIMClient.init(this, loginInfo(), SDKOptions())
        NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(CustomAttachmentParser())
        val observe = NIMClient.getService(MsgServiceObserve::class.java)
        observe.observeReceiveMessage(NewMessageObserver<Any>(this), true)
        @Suppress("UNCHECKED_CAST")
        observe.observeMessageReceipt(MessageReceiptObserver.instance as Observer<List<MessageReceipt>>, true)
        @Suppress("UNCHECKED_CAST")
        observe.observeMsgStatus(MessageTypeObserver.instance as Observer<IMMessage>, true)
        observe.observeCustomNotification(Observer { onCustomNotification(it) }, true)
        @Suppress("UNCHECKED_CAST")
        NIMClient.getService(AuthServiceObserver::class.java)
            .observeOnlineStatus(StatusCodeObserver.instance as Observer<com.netease.nimlib.sdk.StatusCode>, true)
    }

    // 已登录过时自动登录云信
    private fun loginInfo(): LoginInfo? {
        val info = UserInfoProvider()
        val token = UserProfile.INSTANCE.getSession()
        // Both the account and the session token must be non-empty; if either is null or empty,
        // the result is null.
        return if (info.account.isNullOrEmpty() || token.isNullOrEmpty()) null else LoginInfo(info.account, token)
    }

    // 礼物通知(type 2 或 9)排队, 空闲时开始处理
    private fun onCustomNotification(notification: CustomNotification) {
        // Content that is not valid JSON makes the JSONObject constructor throw, and the
        // notification is dropped.
        val type = try {
            JSONObject(notification.content).optString("type")
        } catch (e: Exception) {
            return
        }
        // optString turns a numeric type into text, so {"type":2} and {"type":"2"} both pass. A
        // missing type gives an empty string and is dropped.
        if (type != "2" && type != "9") {
            return
        }
        notifications.add(notification)
        // If a notification is already being handled, the new one only waits in the list.
        // Otherwise the flag is raised first, so a notification that arrives meanwhile does not
        // start a second query.
        if (!update) {
            update = true
            processNotifications()
        }
    }

    // 查询队首通知所在会话的最近消息, 合并连击或新增礼物消息, 完成后处理下一条
    private fun processNotifications() {
        // Works only on the head and leaves it in the list; an empty list ends the call.
        val notification = notifications.firstOrNull() ?: return
        // An empty message in the sender's P2P session, timestamped now, acts as the anchor, so
        // the query reaches that conversation's newest messages.
        val anchor = MessageBuilder.createEmptyMessage(notification.fromAccount, SessionTypeEnum.P2P, System.currentTimeMillis())
        // Asks for up to 20 messages older than the anchor. The result goes to
        // GiftNotificationCallback together with the notification and a QueueDrainTask bound to
        // this App.
        NIMClient.getService(MsgService::class.java)
            .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 20, true)
            .setCallback(GiftNotificationCallback(notification, @Suppress("UNCHECKED_CAST") (QueueDrainTask(this) as () -> Unit)))
    }
}
