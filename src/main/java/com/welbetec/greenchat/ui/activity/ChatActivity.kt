/*
 * Runs a one-to-one chat screen on the NIM SDK. It loads recent history with the peer, watches
 * incoming messages, attachment status and custom notifications, and sends text, image, video,
 * voice and gift messages. Every outgoing message is queued in setoutMsgList and passed through
 * sendMsg. For official accounts the head of the queue is sent at once. Otherwise an IM order is
 * requested through the presenter, and createImResult either sends the message or shows it as
 * blocked or failed. Gift combos travel as custom notifications and are merged into one local
 * message per gift while repeats arrive within 3 seconds.
 */
package com.welbetec.greenchat.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.photo.preview.lib.ui.ImagePreview

import app.base.BaseTitleActivity
import app.base.bean.BaseResult
import app.statusbar.Preference
import app.base.util.debugLog
import com.priroria.baselibs.listener.TextChangedListener

import com.welbetec.greenchat.R
import com.welbetec.greenchat.bean.EnjoyBean
import com.welbetec.greenchat.bean.HttpResult
import com.welbetec.greenchat.bean.OrderBean
import com.welbetec.greenchat.callback.EnjoyAnimationHelper
import com.welbetec.greenchat.config.ExtraKeys
import com.welbetec.greenchat.config.UserProfile.INSTANCE as UserProfile
import com.welbetec.greenchat.emoji.ChatEmoji
import com.welbetec.greenchat.emoji.EmojiManager
import com.welbetec.greenchat.emoji.EmojiPagerAdapter
import com.welbetec.greenchat.emoji.FaceAdapter
import com.welbetec.greenchat.config2.VideoConfig.instance as VideoConfig
import com.welbetec.greenchat.contract.GiftPresenter
import com.welbetec.greenchat.contract.GiftView
import com.welbetec.greenchat.mvp.model.OrderModel
import com.welbetec.greenchat.mvp.presenter.ChatPresenter
import com.welbetec.greenchat.order.OrderHelper
import com.welbetec.greenchat.request.CreateImOrderRequest
import com.welbetec.greenchat.request.VideoOrderRequest
import com.welbetec.greenchat.service.SocketService
import com.welbetec.greenchat.service.SocketConnection
import com.welbetec.greenchat.ui.adapter.ChatAdapter
import com.welbetec.greenchat.util.ChatHelper.INSTANCE as ChatHelper
import com.welbetec.greenchat.util.GiftBalanceUpdater
import com.welbetec.greenchat.util.GlideImageEngine
import com.welbetec.greenchat.util.JsonUtil.INSTANCE as JsonUtil
import com.welbetec.greenchat.util.NetworkChecker
import com.welbetec.greenchat.view.CustomAlertDialog
import com.welbetec.greenchat.view.attachment.CustomAttachment
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.media.player.AudioPlayer
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.AttachmentProgress
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum

import kotlinx.android.synthetic.main.activity_chat.*

import org.json.JSONException
import org.json.JSONObject

import java.io.File

/**
 * Chat screen whose presenter is built by createPresenter as a ChatPresenter. As a GiftView it
 * receives createImResult, orderSuccess, giftList and userMoney back from that presenter.
 */
class ChatActivity : BaseTitleActivity<GiftView, GiftPresenter>(), GiftView {
    /**
     * Peer's numeric id from the CHAT_ID extra, 0 when the extra is absent. It is used in order
     * requests, gift calls and the remote extension of combo messages.
     */
    private var chatId = 0
    /**
     * Replaced by a fresh instance in initSocket before binding to SocketService. sendAllGift, the
     * gift dialog and OrderHelper all reach the socket through its socketBinder, and onDestroy
     * unbinds it.
     */
    var connection = SocketConnection()
    private var chatNickName = ""
    /**
     * Session id of the peer. It is used as the target of every outgoing message and notification,
     * and as the filter for incoming messages and notifications.
     */
    private var chatYunxinId = ""
    private var chatPortrait = ""
    private var chatGradeHead = ""
    private var chatUserType = 0
    /**
     * Starts true, and only while it is true does the text watcher swap the send and more buttons.
     */
    private var inputType = true
    var giftDialog: CustomAlertDialog? = null
    private var adapter: ChatAdapter? = null
    /**
     * Backing list handed to ChatAdapter in initView. History from queryMessageListEx is appended
     * here, and showBigPhoto scans it for image messages.
     */
    private val imMessagesList = ArrayList<IMMessage>()
    /**
     * Path of the audio most recently started by playVoice. A second tap on the same path while it
     * plays stops playback instead of restarting it.
     */
    private var currentPlayPath = ""
    private var tipDialog: CustomAlertDialog? = null
    private var audioPlayer: AudioPlayer? = null
    /**
     * Completion and interruption both post what = 1 to animHandler, so the voice icon stops
     * animating and returns to its static image when playback ends on its own.
     */
    private val onPlayListener: OnPlayListener = object : OnPlayListener {
        override fun onPrepared() {}
        override fun onCompletion() {
            val message = Message()
            message.what = 1
            animHandler.sendMessage(message)
        }

        override fun onInterrupt() {
            val message = Message()
            message.what = 1
            animHandler.sendMessage(message)
        }

        override fun onError(s: String) {}
        override fun onPlaying(l: Long) {}
    }
    /**
     * Animation of the voice icon currently bound to voiceView. playVoice replaces both fields on
     * each tap, after resetting the previous icon.
     */
    private var animationDrawable2: AnimationDrawable? = null
    private var voiceView: ImageView? = null
    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the activity. what == 0 starts the current voice animation. Any other value
     * stops it if it is running and puts back the left or right static icon, chosen by the
     * ImageView id.
     */
    private val animHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 0) {
                if (animationDrawable2 != null) {
                    animationDrawable2!!.start()
                }
            } else {
                if (animationDrawable2 != null) {
                    if (animationDrawable2!!.isRunning) {
                        animationDrawable2!!.stop()
                        if (voiceView != null && voiceView!!.id == R.id.voice_anim1) {
                            voiceView?.setImageResource(R.drawable.chat_voice_left)
                        }
                        if (voiceView != null && voiceView!!.id == R.id.voice_anim2) {
                            voiceView?.setImageResource(R.drawable.chat_voice_right)
                        }
                    }
                }
            }
        }
    }
    /**
     * Built in recording() with AAC output and a MAX_VOICE limit. It is started by startRecord and
     * finished by the voice button's ACTION_UP or by onPause.
     */
    private var recorder: AudioRecorder? = null
    /**
     * Time in milliseconds when the voice button went down. recordRunnable derives the elapsed
     * seconds from it.
     */
    private var voiceTimeStart: Long = 0
    /**
     * Set by startRecord and cleared on ACTION_UP or in onPause. It both prevents a second
     * recorder start and ends recordRunnable's loop on its worker thread.
     */
    private var ifStartRecord = false

    /**
     * 录音时间线程
     */
    private val recordRunnable: Runnable = object : Runnable {
        override fun run() {
            // Shows the seconds held so far, once a second, until the press ends
            while (ifStartRecord) {
                // Whole seconds since the press. For example, a press at 10 000 ms read at 13 400
                // ms gives 3, shown as "03".
                val seconds = ((System.currentTimeMillis() - voiceTimeStart) / 1000).toInt()
                runOnUiThread {
                    voiceAnimTime.text = String.format("%02d", seconds)
                    voiceProgressBar.setProgress(seconds)
                }
                // Runs on the thread started in startRecord, so the sleep does not block the UI.
                // The loop can outlive the press by up to one second.
                Thread.sleep(1000)
            }
        }
    }
    /**
     * Built lazily by showCommonDialog and reused for every later message.
     */
    private var commonDialog: CustomAlertDialog? = null
    /**
     * FIFO of outgoing messages. Each create method appends one message and calls sendMsg, which
     * only looks at index 0. The head is removed either by sendIMMessage or by createImResult.
     */
    private val setoutMsgList = ArrayList<IMMessage>()
    /**
     * Combo count per local gift message uuid. The merge branch in createComboMsg needs the uuid
     * to be present, and only that method's new-message branch inserts it.
     */
    private val giftNum = HashMap<String, Int>()
    /**
     * Own profile (userid, nickname, headurl, netid, gradeHeadUrl, userType), filled by
     * setMsgRemoteData. setIMMessage assigns it as the remote extension of outgoing messages, and
     * sendCombo embeds it as "userinfo".
     */
    private var aMap: HashMap<String, Any?> = HashMap()
    /**
     * Peer profile, filled by setMsgRemoteData and saved as JSON in Preference under chatYunxinId.
     */
    private var localMap = HashMap<String, Any>()
    /**
     * Created on the first createOrder call and reused for later video orders.
     */
    var createModel: OrderModel? = null

    /** 观察者定义编写区域 */
    private val receiveMessageObserver: Observer<List<IMMessage>> = Observer { messages ->
        for (message in messages) {
            // Messages from other sessions are dropped. The list still scrolls to the bottom after
            // every batch.
            if (message.sessionId == chatYunxinId) {
                adapter?.addData(message)
            }
        }
        scrollToButtom()
    }

    /**
     * 注册/注销消息观察者 该方法在start中调用，在onDestroy中取消注册
     */
    private fun addObserveMessageReceipt(register: Boolean) {
        // Each of the four observers is added when register is true and removed when it is false.
        // start and onDestroy must pass the same instances for removal to match.
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeReceiveMessage(receiveMessageObserver, register)
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeCustomNotification(customNotificationObserver, register)
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeMsgStatus(statusObserver, register)
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeAttachmentProgress(progressObserver, register)
    }

    /**
     * 观察自定义通知
     */
    private val customNotificationObserver = Observer<CustomNotification> { customNotification ->
        try {
            // The content is parsed as JSON. A malformed body, or a JSONException raised later in
            // receiptComboNotifi, is caught below and only printed.
            val content = customNotification.content
            val customNotiJson = JSONObject(content)
            // Only types "2" and "9" are handled. A missing, empty or other type is ignored, and a
            // missing "gift" object in those two types ends in the JSONException catch.
            if (!customNotiJson.isNull("type")) {
                val type = customNotiJson.getString("type")
                if (TextUtils.isEmpty(type)) {
                    return@Observer
                } else if (type == "2" || type == "9") {
                    receiptComboNotifi(customNotification)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 消息状态变化观察者
     */
    private val statusObserver = Observer<IMMessage> { message ->
        message.fromAccount == chatYunxinId
        // Only outgoing messages whose attachment transfer failed are marked. MSG_ERROR is put
        // into the local extension, persisted with updateIMMessage, and shown by a full repaint.
        if (message.direct == MsgDirectionEnum.Out
            && message.attachStatus == AttachStatusEnum.fail
        ) {
            var localExt = message.localExtension
            if (localExt == null) {
                localExt = HashMap()
            }
            localExt["MSG_ERROR"] = true
            message.localExtension = localExt
            NIMClient.getService(MsgService::class.java).updateIMMessage(message)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * 消息附件上传/下载进度观察者
     */
    private val progressObserver: Observer<AttachmentProgress> = Observer { }

    /**
     * Resets the unread counter of this P2P session. It is called on start, on pause and on
     * destroy.
     */
    private fun clearUnreadCount() {
        NIMClient.getService(MsgService::class.java)
            .clearUnreadCount(chatYunxinId, SessionTypeEnum.P2P)
    }

    /**
     * 生成连击消息
     */
    private fun createComboMsg(
        bean: EnjoyBean,
        mde: MsgDirectionEnum
    ) {
        // Merge path. The gift is folded into the last adapter row when that row is a custom
        // message in the same direction with attachment type 1, the same gift id, and a stored
        // "time" at most 3000 ms old. For example, gift 7 at 10 000 ms and again at 12 500 ms
        // gives comboNum 2 and time 12 500. A third send at 16 000 ms is 3 500 ms later and starts
        // a new row.
        var message: IMMessage? = null
        if (adapter != null) {
            if (adapter!!.data.size > 0) {
                val item = adapter!!.data[adapter!!.data.size - 1]
                if (item != null && item.msgType == MsgTypeEnum.custom && item.direct == mde) {
                    val msg: IMMessage = item
                    val currentTime = System.currentTimeMillis()
                    val localExt = msg.localExtension
                    val customAttachment = msg.attachment as CustomAttachment
                    val json = customAttachment.data
                    if (customAttachment.type == 1) {
                        var id: String? = null
                        try {
                            id = json.getString("id")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        if (id != null) {
                            if (id == bean.id.toString()) {
                                // The stored "time" is read as Long. That holds for rows built
                                // below, which put System.currentTimeMillis() there.
                                if (currentTime - localExt["time"] as Long <= 3000) {
                                    message = msg
                                    val num = giftNum[message!!.uuid]!! + 1
                                    giftNum[message!!.uuid] = num
                                    localExt["comboNum"] = num
                                    localExt["time"] = currentTime
                                    message!!.localExtension = localExt
                                    NIMClient.getService(MsgService::class.java)
                                        .updateIMMessage(message)
                                    runOnUiThread {
                                        adapter?.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // New-message path, taken when no row could be merged. It builds a type 1 custom message
        // carrying the gift JSON plus chat_name, and sets comboNum 1 and the current time in the
        // local extension.
        if (message == null) {
            val obj = bean.toJson()
            try {
                obj.put("chat_name", chatNickName)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val attachment = CustomAttachment(obj.toString(), 1)
            message = MessageBuilder.createCustomMessage(
                "" + chatYunxinId,
                SessionTypeEnum.P2P, attachment
            )
            // setIMMessage sets aMap as the remote extension. The lines below then add the peer
            // fields and type 1 to the map read back from the message.
            message = setIMMessage(message!!)
            val localExt: MutableMap<String, Any> = HashMap()
            localExt["comboNum"] = 1
            localExt["time"] = System.currentTimeMillis()
            message!!.localExtension = localExt
            message!!.direct = MsgDirectionEnum.Out
            message!!.fromAccount = UserProfile.yunxinAccid2
            message!!.content = "收到礼物"
            message!!.config = getCustomMessageConfig()
            val remoteExt = message!!.remoteExtension
            remoteExt["netid"] = "" + chatYunxinId
            remoteExt["userid"] = chatId
            remoteExt["nickname"] = "" + chatNickName
            remoteExt["headurl"] = "" + chatPortrait
            remoteExt["gradeHeadUrl"] = "" + chatGradeHead
            remoteExt["userType"] = chatUserType
            remoteExt["type"] = 1
            message!!.remoteExtension = remoteExt
            // Stored only in local history, observers not told (added below). It is not sent through
            // MsgService.
            NIMClient.getService(MsgService::class.java).saveMessageToLocal(message, false)
            runOnUiThread {
                adapter?.addData(message!!)
                scrollToButtom()
            }
            // Starts the combo count that a later merge within 3 seconds will increase.
            giftNum[message!!.uuid] = 1
        }
    }

    /**
     * 录音
     */
    private fun createIMMessageAudio(audioFile: File, audioLength: Long) {
        // Official accounts skip the network check. For other peers, with no network, the
        // recording is dropped silently.
        if (!ChatHelper.isOfficialAccount(chatYunxinId)) {
            if (!NetworkChecker.isNetworkAvailable(this)) return
        }
        // The audio file and its length come from onRecordSuccess, which already dropped
        // recordings shorter than 1000 ms.
        val message = MessageBuilder.createAudioMessage(
            "" + chatYunxinId,
            SessionTypeEnum.P2P, audioFile, audioLength
        )
        setoutMsgList.add(message)
        sendMsg()
    }

    /**
     * 创建聊天订单
     */
    private fun createImOrder() {
        // The third argument is "0" when the own userType2 is 0 and "1" for every other value. The
        // presenter reports the outcome to createImResult.
        val request: CreateImOrderRequest
        if (UserProfile.userType2 == 0) {
            request = CreateImOrderRequest(
                UserProfile.userId2.toString(),
                chatId.toString(),
                "0"
            )
        } else {
            request = CreateImOrderRequest(
                UserProfile.userId2.toString(),
                chatId.toString(),
                "1"
            )
        }
        mPresenter?.createImOrder(request)
    }

    /**
     * 消息礼物
     */
    private fun createMessageGift(bean: EnjoyBean) {
        // Type 4 attachment, as opposed to the type 1 used by combo rows. It carries the gift JSON
        // plus chat_name.
        val obj = bean.toJson()
        obj.put("chat_name", chatNickName)
        val attachment = CustomAttachment(obj.toString(), 4)
        val message = MessageBuilder.createCustomMessage(
            "" + chatYunxinId,
            SessionTypeEnum.P2P, attachment
        )
        // Anti-spam is switched off for this gift message before it is queued.
        val antiSpamOption = NIMAntiSpamOption()
        antiSpamOption.enable = false
        message.setNIMAntiSpamOption(antiSpamOption)
        setoutMsgList.add(message)
        sendMsg()
    }

    /**
     * 图片
     */
    private fun createMessageImg(path: String) {
        // Official accounts skip the network check. For other peers the image is dropped silently
        // when there is no network.
        if (!ChatHelper.isOfficialAccount(chatYunxinId)) {
            if (!NetworkChecker.isNetworkAvailable(this)) return
        }
        val file = File(path)
        // "[图片]" is passed as the display name of the image file.
        val message = MessageBuilder.createImageMessage(
            "" + chatYunxinId,
            SessionTypeEnum.P2P, file, "[图片]"
        )
        setoutMsgList.add(message)
        sendMsg()
    }

    /**
     * 文本消息
     */
    private fun createMessageText() {
        // Empty input returns before the network check, so nothing is queued or cleared.
        val messageText = chatText.text
        if (null == messageText || messageText.length <= 0) return
        if (!ChatHelper.isOfficialAccount(chatYunxinId)) {
            if (!NetworkChecker.isNetworkAvailable(this)) return
        }
        val content = chatText.text.toString()
        val message = MessageBuilder.createTextMessage(
            "" + chatYunxinId,
            SessionTypeEnum.P2P, content
        )
        // The input is cleared only after the network check passes. With no network the typed text
        // stays in the field.
        chatText.setText("")
        setoutMsgList.add(message)
        sendMsg()
    }

    /**
     * 视频
     */
    private fun createMessageVideo(path: String, coverpath: String, duration: String) {
        // Official accounts skip the network check. For other peers the video is dropped silently
        // when there is no network.
        if (!ChatHelper.isOfficialAccount(chatYunxinId)) {
            if (!NetworkChecker.isNetworkAvailable(this)) return
        }
        val file = File(path)
        // Width and height are fixed at 540 by 960. duration must parse as a Long, or toLong
        // throws NumberFormatException.
        val message = MessageBuilder.createVideoMessage(
            "" + chatYunxinId,
            SessionTypeEnum.P2P, file, duration.toLong(), 540, 960, "[视频]"
        )
        // The cover path is kept only in the local extension, under COVER_PATH. The rightVideo
        // click reads it back to show the cover.
        val map = HashMap<String, Any>()
        map[COVER_PATH] = coverpath
        message.localExtension = map
        setoutMsgList.add(message)
        sendMsg()
    }

    /**
     * 删除消息
     */
    private fun deleteMsg(message: IMMessage) {
        // Removes the message from local history only. The adapter list is not touched here.
        NIMClient.getService(MsgService::class.java).deleteChattingHistory(message)
    }

    /**
     * 表情
     */
    private var pageViews: ArrayList<View>? = null
    /**
     * One FaceAdapter per emoji page, in page order. Index current selects the adapter of the
     * visible grid.
     */
    private var faceAdapters: MutableList<FaceAdapter>? = null
    private var emojis: List<List<ChatEmoji>>? = null
    private var faceImage: LinearLayout? = null
    /**
     * One dot per entry of pageViews, including the blank first and last pages whose dots are
     * hidden.
     */
    private var pointViews: ArrayList<ImageView>? = null
    /**
     * Index into faceAdapters, which is one less than the ViewPager position because of the
     * leading blank page.
     */
    private var current = 0
    /**
     * Attaches pageViews to the pager and starts on item 1, the first real emoji page. The blank
     * pages at 0 and at the end act as bumpers. Selecting one bounces the pager back one step
     * toward the middle and marks that step's dot.
     */
    private fun fillData() {
        val faceViewAdapter = EmojiPagerAdapter(pageViews)
        faceContains.adapter = faceViewAdapter
        faceContains.currentItem = 1
        current = 0
        faceContains.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            override fun onPageSelected(i: Int) {
                // For example, with 3 emoji pages there are 5 positions. Landing on 4 moves to 3,
                // and the nested selection sets current to 2, the last adapter.
                current = i - 1
                drawPoint(i)
                if (i == pointViews!!.size - 1 || i == 0) {
                    if (i == 0) {
                        faceContains.currentItem = i + 1
                        if (pointViews == null) return
                        val point: ImageView = pointViews!![1] ?: return
                        point.setBackgroundResource(R.drawable.emoji_dot_selected)
                    } else {
                        faceContains.currentItem = i - 1
                        val point = pointViews!![i - 1]
                        point.setBackgroundResource(R.drawable.emoji_dot_selected)
                    }
                }
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
    }

    /**
     * 消息属性设置
     */
    private fun getCustomMessageConfig(): CustomMessageConfig {
        val config = CustomMessageConfig()
        // Roaming is off for every message that goes through setIMMessage or createComboMsg.
        config.enableRoaming = false
        return config
    }

    /**
     * 获取参数
     */
    private fun getData() {
        val intent = intent
        // Missing int extras fall back to 0.
        chatId = intent.getIntExtra(CHAT_ID, 0)
        // The string extras are assigned to non-null properties. Each one must be present in the
        // intent, or the assignment throws a NullPointerException.
        chatNickName = intent.getStringExtra(CHAT_NICK_NAME)
        chatYunxinId = intent.getStringExtra(CHAT_YUNXIN_ID)
        chatPortrait = intent.getStringExtra(CHAT_PORTRAIT)
        chatGradeHead = intent.getStringExtra(CHAT_GRADE_HEAD_URL)
        chatUserType = intent.getIntExtra(CHAT_USERTYPE, 0)
    }

    /**
     * 隐藏更多按钮
     */
    private fun hideMoreView() {
        faceChoose.visibility = View.GONE
        chatMoreView.visibility = View.GONE
    }

    /**
     * 表情
     */
    private fun initPoint() {
        // Builds one 8 by 8 dot per page, with 10 px side margins. The first and last dots are
        // hidden to match the blank pages, and dot 1 starts selected because fillData opens on
        // item 1.
        pointViews = ArrayList()
        for (i in pageViews!!.indices) {
            val point = ImageView(this)
            point.setBackgroundResource(R.drawable.emoji_dot_normal)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            params.leftMargin = 10
            params.rightMargin = 10
            params.width = 8
            params.height = 8
            faceImage?.addView(point, params)
            // For example, with 5 pages, dots 0 and 4 are hidden and dots 1 to 3 are visible.
            if (i == 0 || i == pageViews!!.size - 1) {
                point.visibility = View.GONE
            }
            if (i == 1) {
                point.setBackgroundResource(R.drawable.emoji_dot_selected)
            }
            pointViews?.add(point)
        }
    }

    /**
     * 充值提示
     *
     * @param message 提示消息
     */
    fun initRechargeDialog(message: String, confirmText: String? = null) {
        // The dialog is built once. Later calls only change its message text and, when confirmText
        // is given, the confirm label. That label then stays on later calls made without
        // confirmText.
        if (tipDialog == null) {
            tipDialog = CustomAlertDialog(this, R.layout.dialog_recharge_tip)
            val cancel = tipDialog?.findViewById<View>(R.id.rechargeCancel) as TextView
            val confim = tipDialog?.findViewById<View>(R.id.rechargeConfirm) as TextView
            cancel.setOnClickListener { tipDialog?.dismiss() }
            confim.setOnClickListener {
                tipDialog?.dismiss()
                // Confirm dismisses the dialog first, then opens RechargeActivity.
                toRecharge()
            }
        }
        if (confirmText != null) {
            val confim = tipDialog?.findViewById<View>(R.id.rechargeConfirm) as TextView
            confim.text = confirmText
        }
        val dialogMsg = tipDialog?.findViewById<View>(R.id.rechargeMessage) as TextView
        dialogMsg.text = message
        tipDialog?.show()
    }

    /**
     * 初始化连接
     */
    private fun initSocket() {
        // A new connection object is bound on each call. onDestroy unbinds whichever instance is
        // current.
        connection = SocketConnection()
        val intent = Intent(this, SocketService::class.java)
        bindService(intent, connection, BIND_AUTO_CREATE)
    }

    /**
     * 表情包
     */
    private fun initViewPager() {
        // Page layout is a blank view, one 7-column GridView per emoji page, then another blank
        // view. initPoint and fillData rely on that padding.
        pageViews = ArrayList()
        var nullView = View(this)
        nullView.setBackgroundColor(Color.TRANSPARENT)
        pageViews?.add(nullView)
        faceAdapters = ArrayList()
        for (i in emojis!!.indices) {
            val view = GridView(this)
            val adapter = FaceAdapter(this, emojis?.get(i))
            view.adapter = adapter
            faceAdapters?.add(adapter)
            view.onItemClickListener =
                AdapterView.OnItemClickListener { _, _, i, _ ->
                    val item = faceAdapters!![current].getItem(i) as ChatEmoji
                    if (item.getResourceId() == R.drawable._delete_gif) {
                        val selection = chatText.selectionStart
                        val text = chatText.text.toString()
                        // For a delete item, the character before the cursor is removed. substring
                        // runs to the end of the text, so the whole bracket tag from the last "["
                        // to the cursor is removed only when the cursor sits at the end of text
                        // that ends in "]".
                        if (selection > 0) {
                            val text2 = text.substring(selection - 1)
                            if ("]" == text2) {
                                val start = text.lastIndexOf("[")
                                chatText.text.delete(start, selection)
                                return@OnItemClickListener
                            }
                            chatText.text.delete(selection - 1, selection)
                        }
                    }
                    // Non-empty characters are appended at the end of the input as an image span,
                    // whatever the cursor position.
                    if (!TextUtils.isEmpty(item.character)) {
                        val spannableString =
                            EmojiManager.getInstance().buildImageSpannable(
                                this@ChatActivity,
                                item.getResourceId(), item.character
                            )
                        chatText.append(spannableString)
                    }
                }
            view.numColumns = 7
            view.setBackgroundColor(Color.TRANSPARENT)
            view.horizontalSpacing = 1
            view.verticalSpacing = 1
            view.stretchMode = GridView.STRETCH_COLUMN_WIDTH
            view.cacheColorHint = 0
            view.setPadding(5, 0, 5, 0)
            view.selector = ColorDrawable(Color.TRANSPARENT)
            view.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            view.gravity = Gravity.CENTER
            pageViews?.add(view)
        }
        nullView = View(this)
        nullView.setBackgroundColor(Color.TRANSPARENT)
        pageViews?.add(nullView)
    }

    /**
     * 语音播放
     */
    private fun playVoice(item: IMMessage, view: View) {
        // An incoming audio message is marked heard by setting voice_unread to 0 in its local
        // extension and persisting it. This happens before the path check, so it applies even when
        // nothing plays.
        if (item.direct == MsgDirectionEnum.In) {
            if (item.msgType == MsgTypeEnum.audio) {
                var localExt = item.localExtension
                if (localExt == null) {
                    localExt = HashMap()
                }
                localExt["voice_unread"] = 0
                item.localExtension = localExt
                NIMClient.getService(MsgService::class.java).updateIMMessage(item)
            }
        }
        val audio = item.attachment as AudioAttachment
        val audioPath = audio.path
        // Returns when the audio file has no local path.
        if (audioPath == null || audioPath.isEmpty()) return
        // Before switching, the previous animation is stopped and its icon reset to the static
        // left or right image.
        if (animationDrawable2 != null) {
            if (animationDrawable2!!.isRunning) animationDrawable2!!.stop()
        }
        if (voiceView != null) {
            if (voiceView!!.id == R.id.voice_anim1) {
                voiceView!!.setImageResource(R.drawable.chat_voice_left)
            }
            if (voiceView!!.id == R.id.voice_anim2) {
                voiceView!!.setImageResource(R.drawable.chat_voice_right)
            }
        }
        // The container id decides the side. The left layout binds voice_anim1, the right layout
        // binds voice_anim2, and each gets its animated drawable.
        if (view.id == R.id.chat_left_voiceL) {
            voiceView = view.findViewById<ImageView>(R.id.voice_anim1)
            voiceView!!.setImageResource(R.drawable.chat_voice_left_anim)
        }
        if (view.id == R.id.chat_right_voiceL) {
            voiceView = view.findViewById<ImageView>(R.id.voice_anim2)
            voiceView!!.setImageResource(R.drawable.chat_voice_right_anim)
        }
        // The cast needs the new voiceView to hold an AnimationDrawable. That holds only when one
        // of the two container ids matched above.
        animationDrawable2 = voiceView?.drawable as AnimationDrawable
        // Second tap on the playing clip: stop it, stop the animation, and return without
        // restarting.
        if (currentPlayPath == audioPath) {
            if (audioPlayer!!.isPlaying) {
                audioPlayer?.stop()
                val message = Message()
                message.what = 1
                animHandler.sendMessage(message)
                return
            }
        }
        // Any other clip that is playing is stopped before the new source is set. what = 0 then
        // starts the animation for the new one.
        if (audioPlayer!!.isPlaying) {
            audioPlayer?.stop()
        }
        audioPlayer?.setDataSource(audioPath)
        audioPlayer?.setOnPlayListener(onPlayListener)
        audioPlayer?.start(AudioManager.STREAM_MUSIC)
        currentPlayPath = audioPath
        val message = Message()
        message.what = 0
        animHandler.sendMessage(message)
    }

    /**
     * 查询历史消息
     */
    private fun queryMessageListEx(anchor: IMMessage) {
        // The anchor passed from start is a fresh empty message, so QUERY_OLD with a limit of 20
        // asks for up to the 20 latest stored messages before now.
        NIMClient.getService(MsgService::class.java)
            .queryMessageListEx(
                anchor,
                QueryDirectionEnum.QUERY_OLD,
                20,
                true
            ).setCallback(object : RequestCallback<List<IMMessage>> {
                override fun onSuccess(param: List<IMMessage>?) {
                    if (param == null) return
                    // Results are appended to imMessagesList, the list the adapter was built on. A
                    // null result or a failure leaves the list as it is.
                    imMessagesList.addAll(param)
                    adapter?.notifyDataSetChanged()
                    scrollToButtom()
                }

                override fun onFailed(code: Int) {}

                override fun onException(exception: Throwable?) {}
            })
    }

    /**
     * 接收连击消息
     */
    private fun receiptComboNotifi(customNotification: CustomNotification) {
        // Notifications from other accounts are ignored, even though the observer sees all of
        // them.
        if (customNotification.fromAccount != chatYunxinId) return
        val obj = JSONObject(customNotification.content)
        // A missing "gift" object throws a JSONException, which the calling observer catches and
        // prints.
        val gift = obj.getJSONObject("gift")
        runOnUiThread {
            // Copies the "svga" value into "svgFileUrl" before the gift JSON is turned into an
            // EnjoyBean for the animation.
            gift.put("svgFileUrl", gift["svga"])
            val giftInfo = gift.toString()
            val bean = JsonUtil.fromJson(
                giftInfo,
                EnjoyBean::class.java
            )
            EnjoyAnimationHelper.showOnMainThread(
                this@ChatActivity,
                bean
            )
        }
        debugLog(this, "6666666666666gift:$gift")
        debugLog(this, "6666666666666content:$obj")
        // App (GiftNotificationCallback) has already stored or merged the gift message, and a new
        // one reached this chat through its receive observer: only repaint the combo count.
        adapter?.notifyDataSetChanged()
    }

    /**
     * 录音回调监听设置
     */
    private fun recording() {
        // Playback is stopped when recording becomes ready, so recorded audio and playback do not
        // overlap.
        val audioRecordCallback: IAudioRecordCallback =
            object : IAudioRecordCallback {
                override fun onRecordReady() {
                    if (audioPlayer!!.isPlaying) {
                        audioPlayer!!.stop()
                    }
                }

                override fun onRecordStart(
                    audioFile: File,
                    recordType: RecordType
                ) {
                }

                override fun onRecordSuccess(
                    audioFile: File,
                    audioLength: Long,
                    recordType: RecordType
                ) {
                    // Recordings shorter than 1000 ms are discarded without a message.
                    if (audioLength < 1000) {
                        return
                    }
                    debugLog(this, "**********succeed")
                    ChatHelper.isOfficialAccount(chatYunxinId)
                    createIMMessageAudio(audioFile, audioLength)
                }

                override fun onRecordFail() {
                    debugLog(this, "**********onRecordFail")
                }

                override fun onRecordCancel() {
                    debugLog(this, "**********onRecordCancel")
                }

                // On reaching the limit the recording is ended through handleEndRecord, with true
                // passed as its first argument.
                override fun onRecordReachedMaxTime(maxTime: Int) {
                    recorder!!.handleEndRecord(true, maxTime)
                }
            }
        // MAX_VOICE (60) is the length limit handed to the recorder.
        recorder = AudioRecorder(
            this, RecordType.AAC,
            MAX_VOICE, audioRecordCallback
        )
    }

    /**
     * Scrolls to itemCount - 1, the newest row. With an empty adapter the position is -1.
     */
    private fun scrollToButtom() {
        if (adapter == null) return
        imList.scrollToPosition(
            adapter!!.itemCount - 1
        )
    }

    /**
     * 发送礼物
     */
    private fun sendAllGift(bean: EnjoyBean) {
        // The gratuity goes over the bound socket service. When no binder is available nothing is
        // sent. The gift chat message is only queued from the callback.
        val binder = connection.socketBinder
        // createMessageGift runs once the binder invokes the callback, and queues the type 4
        // message through sendMsg.
        binder?.sendGratuity(chatId, bean.id, bean.money
        ) { createMessageGift(bean) }
    }

    /**
     * 发送连击
     */
    internal fun sendCombo(bean: EnjoyBean) {
        // Combo notification body is {"type":"2","userinfo":aMap,"gift":bean}. The peer's observer
        // routes type "2" to receiptComboNotifi.
        val notification = CustomNotification()
        notification.sessionId = chatYunxinId
        notification.sessionType = SessionTypeEnum.P2P
        // With false, the notification is not limited to a peer who is online.
        notification.setSendToOnlineUserOnly(false)
        val json = JSONObject()
        try {
            json.put("type", "2")
            json.put("userinfo", JSONObject(aMap))
            json.put("gift", bean.toJson())
        } catch (e: JSONException) {
        }
        notification.content = json.toString()
        NIMClient.getService(MsgService::class.java)
            .sendCustomNotification(notification)
        // The sender's own row is built or merged locally. The notification itself adds no chat
        // message.
        createComboMsg(bean, MsgDirectionEnum.Out)
    }

    /**
     * 发送消息体
     */
    private fun sendIMMessage() {
        // Empty queue returns. This guards the 1500 branch of createImResult after the head was
        // already used.
        if (setoutMsgList.size <= 0) return
        val message = setoutMsgList[0]
        setIMMessage(message)
        // The head is sent through ChatHelper.sendMessage with the two callbacks, then removed and
        // shown as an outgoing row.
        ChatHelper.sendMessage(message, SendMessageNoOpCallback, MarkMessageErrorCallback)
        setoutMsgList.removeAt(0)
        runOnUiThread {
            adapter?.addData(message)
            scrollToButtom()
        }
    }

    /**
     * 发送消息体
     */
    private fun sendMsg() {
        // Only the head is examined. An official-account peer skips the order and is sent
        // directly.
        if (setoutMsgList.size > 0) {
            val message = setoutMsgList[0]
            setIMMessage(message)
            if (ChatHelper.isOfficialAccount(message.sessionId)) {
                sendIMMessage()
                return
            }
        }
        // Reached for every other peer, and also when the queue is empty. The order result decides
        // in createImResult.
        createImOrder()
    }

    /**
     * 设置功能显示情况
     */
    private fun setFunction() {
        // Applied only for ordinary users with non-official peers. isVideo 0 hides the video
        // entry, and any other value shows it.
        if (VideoConfig.isVideo == 0) {
            moreVideo.visibility = View.GONE
        } else {
            moreVideo.visibility = View.VISIBLE
        }
    }

    /**
     * 设置消息体
     *
     * @param message 消息体
     */
    private fun setIMMessage(message: IMMessage): IMMessage {
        // Every outgoing message gets aMap as its remote extension and an empty local extension
        // when it has none. It also gets the no-roaming config. Calling it twice on the same
        // message, as sendMsg and sendIMMessage do, gives the same result.
        message.remoteExtension = aMap
        if (message.localExtension == null) {
            message.localExtension = HashMap()
        }
        message.config = getCustomMessageConfig()
        return message
    }

    /**
     * 点击事件
     */
    private fun setOnClickListener() {
        // While inputType is true, empty input shows the more button and any text shows the send
        // button, so only one of the two is visible.
        chatText.addTextChangedListener(object : TextChangedListener() {
            override fun onTextChangeds(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (inputType) {
                    if (chatText.text == null || chatText.text.length == 0) {
                        chatSendMsg.visibility = View.GONE
                        chatMore.visibility = View.VISIBLE
                    } else {
                        chatSendMsg.visibility = View.VISIBLE
                        chatMore.visibility = View.GONE
                    }
                }
            }
        })
        // Returning false lets the EditText handle the touch normally after the panels are hidden.
        chatText.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    hideMoreView()
                }
                return false
            }
        })
        chatSendMsg.setOnClickListener { createMessageText() }
        // Emoji toggles the face panel and always returns to text mode, hiding the more panel and
        // the voice button view.
        chatEmoji.setOnClickListener {
            chatVoice.visibility = View.VISIBLE
            chatKeyboard.visibility = View.GONE
            chatVoiceView.visibility = View.GONE
            chatText.visibility = View.VISIBLE
            chatMoreView.visibility = View.GONE
            if (faceChoose.visibility == View.GONE) {
                faceChoose.visibility = View.VISIBLE
            } else {
                faceChoose.visibility = View.GONE
            }
        }
        chatMore.setOnClickListener {
            faceChoose.visibility = View.GONE
            chatMoreView.visibility =
                if (chatMoreView.visibility == View.GONE) View.VISIBLE else View.GONE
        }
        moreGift.setOnClickListener {
            chatMoreView.visibility = View.GONE
            giftDialog?.show()
        }
        moreImg.setOnClickListener { showImageLoader() }
        moreCamera.setOnClickListener { toRecordShortVideo() }
        moreVideo.setOnClickListener(PermissionClickListener(this))
        chatVoice.setOnClickListener {
            chatVoice.visibility = View.GONE
            chatKeyboard.visibility = View.VISIBLE

            chatVoiceView.visibility = View.VISIBLE
            chatText.visibility = View.GONE
        }
        chatKeyboard.setOnClickListener {
            chatVoice.visibility = View.VISIBLE
            chatKeyboard.visibility = View.GONE

            chatVoiceView.visibility = View.GONE
            chatText.visibility = View.VISIBLE
        }
        // Voice button gesture. Down starts recording. Moving above the view shows the cancel
        // hint. Up finishes, cancelling when released above the view.
        chatVoiceView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        chatMoreView.visibility = View.GONE
                        chatVoiceAnim.visibility = View.VISIBLE
                        chatVoiceView.setText(R.string.holdDown)
                        chatVoiceView.setText(R.string.release_end)
                        voiceAnimCancel.setText(R.string.release_end)
                        voiceTimeStart = System.currentTimeMillis()
                        // ifStartRecord is set in startRecord and cleared when the press ends or in
                        // onPause, so a repeated DOWN does not restart the recorder.
                        if (!ifStartRecord) {
                            startRecord()
                        }
                    }
                    // event.y is relative to the button. Below -20 means the finger is more than
                    // 20 px above its top edge, which is the cancel zone.
                    MotionEvent.ACTION_MOVE -> if (event.y < -20) {
                        chatVoiceView.setText(R.string.release_cancel)
                        voiceAnimCancel.setText(R.string.voice_cancel_tip)
                    } else {
                        chatVoiceView.setText(R.string.release_end)
                        voiceAnimCancel.setText(R.string.release_end)
                    }
                    MotionEvent.ACTION_UP -> {
                        chatVoiceView.setText(R.string.holdDown)
                        chatVoiceAnim.visibility = View.GONE
                        voiceAnimCancel.setText(R.string.release_end)
                        // The same -20 threshold as in MOVE decides cancel (true) or keep (false)
                        // at release. ifStartRecord is then cleared so the timer thread ends.
                        if (event.y < -20) {
                            recorder?.completeRecord(true)
                        } else {
                            recorder?.completeRecord(false)
                        }
                        ifStartRecord = false
                    }
                }
                // Returns true so the view keeps receiving MOVE and UP for this gesture.
                return true
            }
        })
    }

    /**
     * 大图预览
     *
     * @param message 图片消息
     */
    private fun showBigPhoto(message: IMMessage) {
        val paths = ArrayList<String?>()
        var current = 0
        for (m in imMessagesList.indices) {
            val item = imMessagesList[m]
            if (item.msgType == MsgTypeEnum.image) {
                val im = item.attachment as ImageAttachment
                if (item.uuid == message.uuid) {
                    current = paths.size
                }
                paths.add(
                    if (item.direct == MsgDirectionEnum.Out) "file://" + im.path else im.url
                )
            }
        }
        val mISBigPhotoPreview = ImagePreview.ImagePreviewBuilder(this)
        mISBigPhotoPreview.setImages(paths)
        mISBigPhotoPreview.setIndex(current)
        mISBigPhotoPreview.setShowDownload(false)
        mISBigPhotoPreview.start()
    }

    /**
     * 消息提示
     */
    fun showCommonDialog(message: String) {
        // The dialog is built once. Each call replaces its text and shows it again, and OK only
        // dismisses.
        if (commonDialog == null) {
            commonDialog = CustomAlertDialog(this, R.layout.dialog_message)
            val button = commonDialog?.findViewById<View>(R.id.bt_ok) as TextView
            button.setOnClickListener { commonDialog?.dismiss() }
        }
        val textView = commonDialog?.findViewById<View>(R.id.tv_message) as TextView
        textView.text = message
        commonDialog?.show()
    }

    /**
     * 弹出相册选择并执行压缩
     */
    private fun showImageLoader() {
        // Opens a single-choice gallery picker with compression on. The result comes back to
        // onActivityResult under PictureConfig.CHOOSE_REQUEST, where compressPath is used.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .selectionMode(PictureConfig.SINGLE)
            .compress(true)
            .imageSpanCount(3)
            .enableCrop(false)
            .circleDimmedLayer(false)
            .freeStyleCropEnabled(false)
            .showCropGrid(true)
            .showCropFrame(true)
            .rotateEnabled(false)
            .scaleEnabled(true)
            .isDragFrame(false)
            .withAspectRatio(1, 1)
            .loadImageEngine(GlideImageEngine.getInstance())
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * 开始录音
     */
    private fun startRecord() {
        // The recorder is started and the timer shown as 00 before the flag is set. The timer
        // thread needs ifStartRecord true to enter its loop.
        recorder?.startRecord()
        voiceAnimTime.text = "00"
        voiceProgressBar.setProgress(0)
        ifStartRecord = true
        Thread(recordRunnable).start()
    }

    /**
     * 充值
     */
    private fun toRecharge() {
        startActivity(Intent(this, RechargeActivity::class.java))
    }

    /**
     * 短视频录制
     */
    private fun toRecordShortVideo() {
        val intent = Intent(this, RecordShortVideoActivity::class.java)
        // Record type 3 is passed to RecordShortVideoActivity. Its result returns with
        // REQUEST_SELECT_VIDEO.
        intent.putExtra(ExtraKeys.recordType, 3)
        startActivityForResult(intent, REQUEST_SELECT_VIDEO)
    }

    /**
     * 创建聊天订单结果
     */
    override fun createImResult(resultData: BaseResult) {
        // Each answer consumes the queued head: 1500 sends it; on any other code it is shown as the
        // last row, which the branches below mark.
        if (setoutMsgList.size <= 0) return
        // On 1500 the head stays queued so that sendIMMessage can send it. Every other code moves
        // it straight into the adapter, unsent.
        if (resultData.resultCode != 1500) adapter?.addData(setoutMsgList.removeAt(0))
        when (resultData.resultCode) {
            // 15004 and 15005 are handled the same way, each with its own text. The last row is
            // flagged MSG_BLACK_LIST, its content replaced by the code text, saved locally without
            // notifying observers, and repainted.
            15004 -> {
                val item = adapter?.data?.get(adapter?.data!!.size - 1)
                val content = getString(R.string.code_15004)
                var localExtension = item?.localExtension
                if (localExtension == null) {
                    localExtension = HashMap()
                }
                localExtension["MSG_BLACK_LIST"] = true
                item?.localExtension =
                    localExtension
                item?.content = content
                NIMClient.getService(MsgService::class.java).saveMessageToLocal(item, false)
                runOnUiThread { adapter?.notifyItemChanged(adapter?.data!!.size - 1) }
            }
            15005 -> {
                val item = adapter?.data?.get(adapter?.data!!.size - 1)
                val content = getString(R.string.code_15005)
                var localExtension = item?.localExtension
                if (localExtension == null) {
                    localExtension = HashMap()
                }
                localExtension["MSG_BLACK_LIST"] = true
                item?.localExtension =
                    localExtension
                item?.content = content
                NIMClient.getService(MsgService::class.java).saveMessageToLocal(item, false)
                runOnUiThread { adapter?.notifyItemChanged(adapter?.data!!.size - 1) }
            }
            // Order accepted: the queued head is sent and then removed.
            1500 -> sendIMMessage()
            else -> {
                val item = adapter?.data?.get(adapter?.data!!.size - 1)
                var localExtension = item?.localExtension
                if (localExtension == null) {
                    localExtension = HashMap()
                }
                localExtension["MSG_ERROR"] = true
                item?.localExtension =
                    localExtension
                NIMClient.getService(MsgService::class.java).saveMessageToLocal(item, false)
                runOnUiThread { adapter?.notifyItemChanged(adapter?.data!!.size - 1) }
            }
        }
    }

    /**
     * Content layout placed by BaseTitleActivity.
     */
    override fun attachChildLayoutRes(): Int {
        return R.layout.activity_chat
    }

    /**
     * 创建视频订单
     */
    fun createOrder() {
        // The order model is created once and reused. The presenter answers in orderSuccess.
        if (createModel == null) {
            createModel = OrderModel()
        }
        val request = VideoOrderRequest(UserProfile.userId2, chatId)
        mPresenter?.placeVideoOrder(createModel!!, request)
    }

    override fun createPresenter(): ChatPresenter {
        return ChatPresenter()
    }

    /**
     * Triggered by loadGiftList in start. It asks for the balance, then builds a new gift dialog
     * on the main looper with the current socket connection, peer id and user type.
     */
    override fun giftList(beans: ArrayList<EnjoyBean>) {
        mPresenter?.loadUserMoney()
        Handler(Looper.getMainLooper()).post {
            giftDialog = CustomAlertDialog(this@ChatActivity)
            giftDialog!!.showGift(this@ChatActivity, connection, chatId, chatUserType, beans)
            giftDialog!!.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    /**
     * 初始化
     */
    override fun initView() {
        // getData must run before setMsgRemoteData and the adapter, which use the peer fields it
        // fills.
        super.initView()
        getData()
        setMsgRemoteData()
        setOnClickListener()
        initSocket()
        // The adapter wraps imMessagesList, which start fills asynchronously through
        // queryMessageListEx.
        adapter = ChatAdapter(this, imMessagesList)
        //设置线性布局管理器
        val linearLayoutManager = LinearLayoutManager(this)
        // Stack-from-end keeps short histories at the bottom of the list. The initial offset
        // targets the last item.
        linearLayoutManager.setStackFromEnd(true)
        if (adapter != null) {
            linearLayoutManager.scrollToPositionWithOffset(
                adapter!!.itemCount - 1,
                Int.MIN_VALUE
            )
        }
        adapter?.setOnItemChildClickListener { _, view, position ->
            val message: IMMessage = adapter!!.data[position]
            when (view.id) {
                R.id.leftImg, R.id.rightImg -> {
                    showBigPhoto(message)
                }
                // Incoming video plays only when the attachment is transferred and has a local
                // path. Otherwise the tap starts a download of the full attachment (thumb false),
                // so a later tap can play it.
                R.id.leftVideo -> {
                    if (message.msgType != null && message.msgType == MsgTypeEnum.video) {
                        val attachment = message.attachment as VideoAttachment
                        if (message.attachStatus == AttachStatusEnum.transferred
                            && attachment.path.isNotEmpty()
                        ) {
                            val intent = Intent(
                                this@ChatActivity, ShortVideoPlayActivity::class.java
                            )
                            intent.putExtra(ExtraKeys.path, "file:///" + attachment.path)
                            intent.putExtra(ExtraKeys.coverPath, attachment.thumbPath)
                            startActivity(intent)
                        } else {
                            NIMClient.getService(MsgService::class.java)
                                .downloadAttachment(message, false)
                        }
                    }
                }
                // Outgoing video plays from the local file. The cover comes from the COVER_PATH
                // entry that createMessageVideo stored, which must be a String in the local
                // extension.
                R.id.rightVideo -> if (message.msgType != null && message.msgType == MsgTypeEnum.video) {
                    val attachment = message.attachment as VideoAttachment
                    val coverPath = message.localExtension[COVER_PATH] as String
                    val intent = Intent(
                        this@ChatActivity, ShortVideoPlayActivity::class.java
                    )
                    val videoFile = File(attachment.path)
                    intent.putExtra(ExtraKeys.path, "file:///" + attachment.path)
                    intent.putExtra(ExtraKeys.coverPath, coverPath)
                    startActivity(intent)
                }
                R.id.chat_right_voiceL, R.id.chat_left_voiceL -> playVoice(message, view)
                // Link rows open accessUrl in WebViewActivity. The title falls back to the app
                // name, and a missing or empty URL makes the tap a no-op.
                R.id.dramaLin -> {
                    val jsonObject = (message.attachment as CustomAttachment).data
                    var link = ""
                    try {
                        link = jsonObject.getString("accessUrl")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    var title = getString(R.string.app_name)
                    try {
                        title = jsonObject.getString("title")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    if (link.isEmpty()) return@setOnItemChildClickListener
                    val intent = Intent(
                        this@ChatActivity, WebViewActivity::class.java
                    )
                    intent.putExtra("WEB_TITLE", title)
                    intent.putExtra("WEB_URL", link)
                    startActivity(intent)
                }
                else -> {
                }
            }
        }
        //长按监听
        adapter?.setOnItemLongClickListener { adapter, _, position ->
            val message = adapter.data[position] as IMMessage
            // Long press returns true to consume the event. Images and videos show the forward
            // prompt, and audio only logs its voice_unread flag.
            if (message.msgType == MsgTypeEnum.image || message.msgType == MsgTypeEnum.video) {
                showCommonDialog("是否将该消息转发？")
            } else if (message.msgType == MsgTypeEnum.audio) {
                val localExtension = message.localExtension
                debugLog(this, "*******" + localExtension["voice_unread"])
            }
            true
        }
        //recycleView设置布局管理器
        //recycleView设置适配器
        imList.layoutManager = linearLayoutManager
        imList.adapter = adapter
    }

    /**
     * Activity Result
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        Intent
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK. Cancelled picks return nothing.
        if (resultCode == -1) {
            // Single-selection mode means the first result is the chosen image. Its compressed
            // copy is sent.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                createMessageImg(
                    PictureSelector.obtainMultipleResult(data)[0].compressPath
                )
            }
            // Cover, path and duration extras must all be present, or the non-null assertions
            // throw.
            if (requestCode == REQUEST_SELECT_VIDEO && data != null) {
                val coverPath = data.getStringExtra(ExtraKeys.coverPath)
                val path = data.getStringExtra(ExtraKeys.path)
                val duration = data.getStringExtra(ExtraKeys.duration)
                duration!!.toLong()
                createMessageVideo(path!!, coverPath!!, duration)
            }
        }
    }

    /**
     * Unbinds the socket service, clears unread and removes the four observers that start
     * registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        unbindService(connection)
        clearUnreadCount()
        addObserveMessageReceipt(false)
    }

    override fun onPause() {
        super.onPause()
        // A recording still running when the screen pauses is ended with completeRecord(true), as
        // if released in the cancel zone, and the voice UI is reset.
        if (ifStartRecord) {
            ifStartRecord = false
            chatVoiceAnim.visibility = View.GONE
            chatVoiceView.setText(R.string.holdDown)
            voiceAnimCancel.setText(R.string.release_end)
            recorder!!.completeRecord(true)
        }
        // Clears the SDK's current chatting account, then clears unread and stops any voice
        // playback.
        NIMClient.getService(MsgService::class.java)
            .setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None)
        clearUnreadCount()
        if (audioPlayer?.isPlaying!!) {
            audioPlayer?.stop()
        }
    }

    /**
     * 订单
     */
    override fun orderSuccess(data: HttpResult<OrderBean>) {
        // 1100 hands the order to OrderHelper over the socket connection. 11003 shows a plain
        // notice when userType2 is 1 and a recharge prompt otherwise. The other listed codes show
        // their own text, and unknown codes are ignored.
        when (data.resultCode) {
            1100 -> {
                val orderBean = data.dataCollection
                if (orderBean != null) {
                    OrderHelper.sendOrder(this, orderBean, connection, chatId, 1, chatYunxinId)
                }
            }
            11003 -> if (UserProfile.userType2 == 1) {
                showCommonDialog(getString(R.string.profile_balance_not_enable))
            } else {
                val message = getString(R.string.profile_balance_not_enable)
                initRechargeDialog(message)
            }
            11004 -> showCommonDialog(getString(R.string.code_11004))
            11005 -> showCommonDialog(getString(R.string.code_11005))
            11007 -> showCommonDialog(getString(R.string.code_11007))
            11011 -> showCommonDialog(getString(R.string.code_11011))
            11012 -> showCommonDialog(getString(R.string.code_11012))
            else -> {
            }
        }
    }

    /**
     * 设置数据
     */
    fun setMsgRemoteData() {
        // 自己的数据map
        aMap = HashMap()
        // Values are stored as strings, including userid and userType, so the map serialises
        // identically wherever it is reused.
        aMap.put("userid", "" + UserProfile.userId2.toString())
        aMap.put("nickname", UserProfile.nickName2)
        aMap.put("headurl", UserProfile.portrait2)
        aMap.put("netid", UserProfile.yunxinAccid2)
        aMap.put("gradeHeadUrl", UserProfile.gradeHeadUrl2)
        aMap.put("userType", "" + UserProfile.userType2.toString())

        // 主播的数据map
        localMap = HashMap()
        // Peer data comes from the intent fields, so getData must have run first.
        localMap.put("userid", StringBuilder().append(chatId).toString())
        localMap.put("nickname", "" + chatNickName)
        localMap.put("headurl", "" + chatPortrait)
        localMap.put("netid", "" + chatYunxinId)
        localMap.put("gradeHeadUrl", "" + chatGradeHead)
        localMap.put("userType", "" + chatUserType)
        val jsonObject = JSONObject(localMap)
        val msgExt = jsonObject.toString()
        // The peer profile JSON is saved under the peer's session id as key.
        Preference.put(chatYunxinId, msgExt)
    }

    /**
     * 初始化
     */
    override fun start() {
        // The gift list is requested first. The presenter answers in giftList, which builds the
        // gift dialog.
        mPresenter?.loadGiftList()
        // Official accounts hide video and gift. For other peers ordinary users (type 0) see
        // gifts, with video governed by setFunction, while any other user type sees video but no
        // gift.
        if (ChatHelper.isOfficialAccount(chatYunxinId)) {
            moreVideo.visibility = View.GONE
            moreGift.visibility = View.GONE
        } else {
            moreVideo.visibility = View.VISIBLE
            if (UserProfile.userType2 == 0) { //普通用户显示礼物
                moreGift.visibility = View.VISIBLE
                setFunction()
            } else { //主播用户不显示礼物
                moreGift.visibility = View.GONE
            }
        }
        setBaseTitle(chatNickName)

        //消息加载
        val anchor: IMMessage =
            MessageBuilder.createTextMessage(chatYunxinId, SessionTypeEnum.P2P, "")
        // The empty text message is only a time anchor for the history query. It is never sent.
        queryMessageListEx(anchor)

        //消息接收
        clearUnreadCount()
        // Incoming, notification, status and progress observers are registered here and removed in
        // onDestroy.
        addObserveMessageReceipt(true)

        //表情
        emojis = EmojiManager.getInstance().pages
        // Must follow loading emojis, since initViewPager builds one grid per page. initPoint and
        // fillData then depend on pageViews.
        initViewPager()
        initPoint()
        fillData()
        // The player and recorder are created last. playVoice and the recorder callbacks assume
        // both exist.
        audioPlayer = AudioPlayer(this)
        recording()
    }

    /**
     * 用户余额
     *
     * @param userBalance 金额
     */
    override fun userMoney(userBalance: Int) {
        // Writes the balance into the gift dialog, so giftDialog must already be built by
        // giftList.
        GiftBalanceUpdater.updateBalance(giftDialog!!, userBalance.toString())
    }

    /**
     * Highlights the dot at arg0 and resets all others from index 1 up. Dot 0 belongs to the
     * hidden leading blank page.
     */
    fun drawPoint(arg0: Int) {
        for (i in 1 until pointViews!!.size) {
            if (arg0 == i) {
                pointViews!![i].setBackgroundResource(R.drawable.emoji_dot_selected)
            } else {
                pointViews!![i].setBackgroundResource(R.drawable.emoji_dot_normal)
            }
        }
    }

    companion object {
        const val CHAT_ID = "CHAT_ID"
        const val CHAT_NICK_NAME = "CHAT_NICK_NAME"
        const val CHAT_YUNXIN_ID = "CHAT_YUNXIN_ID"
        const val CHAT_PORTRAIT = "CHAT_PORTRAIT"
        const val CHAT_GRADE_HEAD_URL = "CHAT_GRADE_HEAD_URL"
        const val CHAT_USERTYPE = "CHAT_USERTYPE"

        /**
         * 常量参数
         */
        const val REQUEST_SELECT_VIDEO = 10
        /**
         * Local extension key under which outgoing videos keep their cover path.
         */
        const val COVER_PATH = "coverpath"
        /**
         * Recording limit passed to AudioRecorder, and the value reported back in
         * onRecordReachedMaxTime.
         */
        const val MAX_VOICE = 60
    }
}
