/*
 * Runs a one-to-one video call: local camera frames pass through FURenderer into a VideoManager
 * attached to the Agora RtcEngine, and a bound SocketService carries hang-ups, gifts, order
 * heartbeats and events from the other side. initView reads the VideoChatBean extra and binds the
 * service. start prepares the video, starts a 60 s no-answer timer and, for an outgoing call,
 * joins the channel at once; an incoming call joins in answer. A remote join is passed to
 * UserJoinedRunnable on the UI thread. orderStatus, the heartbeat failure count and the
 * main-thread handler are shared by the heartbeat, the hang-up paths and close, which sets status
 * 4 so later ticks and heartbeats stop. The recharge, gift and report dialogs are filled from
 * presenter callbacks.
 */
package com.welbetec.greenchat.ui.activity

import android.content.Context
import android.content.Intent
import android.opengl.GLSurfaceView
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.bean.BaseResult
import app.base.util.debugLog
import app.base.util.showToast
import app.statusbar.RequestHelper
import com.faceunity.FURenderer
import com.welbetec.greenchat.R
import com.welbetec.greenchat.bean.EnjoyBean
import com.welbetec.greenchat.bean.HttpResult
import com.welbetec.greenchat.bean.PolicyBean
import com.welbetec.greenchat.bean.RechargeListBean
import com.welbetec.greenchat.bean.RechargeTypeBean
import com.welbetec.greenchat.bean.ReportReasonBean
import com.welbetec.greenchat.bean.VideoChatBean
import com.welbetec.greenchat.bean.VideoHeartBean
import com.welbetec.greenchat.bean.WeChatSignBean
import com.welbetec.greenchat.bean.socketBean.BaseSocketBean
import com.welbetec.greenchat.callback.EnjoyAnimationHelper
import com.welbetec.greenchat.config.SocketEvents
import com.welbetec.greenchat.config.UserProfile
import com.welbetec.greenchat.contract.MiscPresenter
import com.welbetec.greenchat.contract.MiscView
import com.welbetec.greenchat.event.EventCallback
import com.welbetec.greenchat.mvp.presenter.VideoChatPresenter
import com.welbetec.greenchat.request.AlipaySignRequest
import com.welbetec.greenchat.request.HeartRequest
import com.welbetec.greenchat.request.RechargeListRequest
import com.welbetec.greenchat.request.RechargeTypeRequest
import com.welbetec.greenchat.request.ReportReasonListRequest
import com.welbetec.greenchat.request.ReportVideoRequest
import com.welbetec.greenchat.request.WeChatSignRequest
import com.welbetec.greenchat.service.SocketConnection
import com.welbetec.greenchat.service.SocketService
import com.welbetec.greenchat.ui.adapter.RechargeVideoListAdapter
import com.welbetec.greenchat.util.DialogUtils
import com.welbetec.greenchat.util.Md5Util
import com.welbetec.greenchat.util.alipay.PayResultHandler
import com.welbetec.greenchat.view.CustomAlertDialog
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.agora.kit.media.VideoManager
import io.agora.kit.media.capture.VideoCaptureFrame
import io.agora.kit.media.connector.SinkConnector
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration
import kotlinx.android.synthetic.main.activity_video_chat.*
import org.json.JSONObject

/**
 * 一对一视频通话：主叫(type 0)进入即加入频道等待对方，被叫(type 1)接听后加入；
 * 接通后主叫按订单心跳计费，可送礼物、充值、举报、挂断
 */
class VideoChatActivity : BaseEngineActivity<MiscView, MiscPresenter>(), MiscView, EventCallback {

    companion object {
        /**
         * Intent extra key for the serialized VideoChatBean read in initView.
         */
        const val CALL_BEAN = "CALL_BEAN"
        // 等待接通的时长
        private const val CALL_TIME_OUT = 60 * 1000L
        // 订单心跳间隔
        private const val HEART_INTERVAL = 60 * 1000L
        // 连续无应答的心跳数达到此值时挂断
        private const val HEART_FAIL_MAX = 3
    }

    /**
     * Null when the extra is missing; most methods then return early or fall back to outgoing-call
     * behaviour.
     */
    var callBean: VideoChatBean? = null

    /** 订单状态：0 等待接通，2 通话计费中，4 已结束 */
    var orderStatus = 0

    /**
     * Counts the heartbeats sent since the last reset, and only orderHeartHttp resets it in this
     * class; with HEART_FAIL_MAX at 3, three unanswered sends raise it to 3 and the fourth tick
     * hangs up with reason 2.
     */
    var videoHeartFailNum = 0

    /**
     * Read by setBlur to show the blur overlay and to select the blur button.
     */
    var ifLocalBlur = false

    /**
     * GLSurfaceView that VideoManager renders the local preview into; it fills localContainer.
     */
    var localSurfaceView: GLSurfaceView? = null

    /**
     * When this is null, the effect handler passes each frame's texture id through unchanged.
     */
    var mFURenderer: FURenderer? = null

    @Volatile
    var mFUInit = false

    /**
     * Null until giftList arrives, so the gift button does nothing before the list has loaded.
     */
    var giftDialog: CustomAlertDialog? = null

    /** 充值面板中的余额 */
    var rechargeBalance: TextView? = null

    /**
     * No-answer timer started in start; close and onDestroy cancel it.
     */
    var timeOutTimer: CountDownTimer? = null

    /** 接通后本地画面缩到右上角 */
    val minLP: RelativeLayout.LayoutParams by lazy {
        // Sizes are given in dp: at a density of 3.0 the view is 330 by 480 px, with a 72 px top
        // margin and a 36 px right margin.
        val density = resources.displayMetrics.density
        val lp = RelativeLayout.LayoutParams((110 * density).toInt(), (160 * density).toInt())
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        lp.topMargin = (24 * density).toInt()
        lp.rightMargin = (12 * density).toInt()
        lp
    }

    /**
     * Its socketBinder is used directly for socket sends; when it is null, sends written with ?.
     * are skipped and heartbeats go over http instead.
     */
    private val connection = SocketConnection()
    /**
     * The call timer and the heartbeat run on the main thread through this handler, and close and
     * onDestroy remove both with one call.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var videoManager: VideoManager? = null
    /**
     * Seconds shown by the call timer; the count only goes up and is never reset.
     */
    private var callSeconds = 0
    private var rechargeAdapter: RechargeVideoListAdapter? = null
    private var tipDialog: CustomAlertDialog? = null
    private var commonDialog: CustomAlertDialog? = null
    private var rechargeDialog: CustomAlertDialog? = null
    private var reportDialog: CustomAlertDialog? = null
    /**
     * Created on first use, when an Alipay payment is started.
     */
    private val payHandler by lazy { PayResultHandler(this) }

    /**
     * Adds one second and reschedules itself every 1000 ms until the handler's callbacks are
     * removed; 75 seconds shows "01:15", and minutes past 99 show three digits.
     */
    private val timeRunnable = object : Runnable {
        override fun run() {
            callSeconds++
            videoMenuTime.text = String.format("%02d:%02d", callSeconds / 60, callSeconds % 60)
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Posted every HEART_INTERVAL by orderHeart itself.
     */
    private val heartRunnable = Runnable { orderHeart() }

    // 每帧画面先经美颜处理再送出
    private val effectHandler = SinkConnector<VideoCaptureFrame> { frame ->
        mFURenderer?.processFrame(frame.mImage, frame.mTextureId, frame.mFormat.width, frame.mFormat.height)
            ?: frame.mTextureId
    }

    /**
     * Only the remote-join event is handled; runOnUiThread moves it to the UI thread along with
     * the remote uid.
     */
    override val rtcEventHandler = object : IRtcEngineEventHandler() {
        override fun onUserJoined(uid: Int, elapsed: Int) {
            runOnUiThread(UserJoinedRunnable(this@VideoChatActivity, uid))
        }
    }

    override fun attachLayoutRes() = R.layout.activity_video_chat

    override fun createPresenter(): MiscPresenter = VideoChatPresenter()

    override fun useFullScreen() = true

    override fun initView() {
        // Read before super.initView, so callBean is already set for anything that runs during
        // that call.
        callBean = intent.getSerializableExtra(CALL_BEAN) as VideoChatBean?
        super.initView()
        // BIND_AUTO_CREATE starts the service if it is not running; onDestroy unbinds it.
        bindService(Intent(this, SocketService::class.java), connection, Context.BIND_AUTO_CREATE)
        // Socket events reach onEvent until onDestroy unregisters this listener.
        SocketService.registerEventListener(this, this)
        val bean = callBean
        callBgImg.setImageURI(bean?.portrait)
        videoUserName.text = bean?.nickName
        videoUserPrice.text = getString(R.string.video_chat_price, bean?.price)
        // Only type 1 counts as incoming and shows the answer button; any other value, or a
        // missing bean, shows the outgoing text.
        if (bean?.type == 1) {
            videoCallTip.setText(R.string.video_chat_incoming)
            videoCallAnswer.visibility = View.VISIBLE
        } else {
            videoCallTip.setText(R.string.video_chat_calling)
        }
        videoCallAnswer.setOnClickListener { answer() }
        videoCallHangUp.setOnClickListener { hangUp() }
        videoMenuClose.setOnClickListener { hangUp() }
        videoMenuGift.setOnClickListener { giftDialog?.show() }
        videoMenuReport.setOnClickListener { mPresenter?.getReportReasons(ReportReasonListRequest()) }
        videoMenuBlurViewImg.setOnClickListener { BlurToggleCallback(this).invoke(null) }
    }

    override fun start() {
        setupVideoProfile()
        setupLocalVideo()
        // The interval equals the total and onTick is empty, so the only effect is onFinish once
        // after 60 s, which hangs up with reason 3 and closes, unless close or onDestroy cancelled
        // the timer first.
        timeOutTimer = object : CountDownTimer(CALL_TIME_OUT, CALL_TIME_OUT) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                socketCallHangUp(3)
                close()
            }
        }.start()
        // An outgoing call joins at once; an incoming one waits for answer.
        if (callBean?.type == 0) joinChannel()
        // The reply arrives in giftList, which builds giftDialog.
        mPresenter?.loadGiftList()
    }

    private fun setupVideoProfile() {
        mRtcEngine?.enableVideo()
        mRtcEngine?.setVideoEncoderConfiguration(VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x360,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24, 0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE))
        // The broadcaster role lets this side publish its own video as well as receive the other
        // side's.
        mRtcEngine?.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
    }

    private fun setupLocalVideo() {
        mFURenderer = FURenderer.Builder(this)
                .setInputType(4)
                .setAsyncEnabled(true)
                .setFpsListener(FpsChangeListener)
                .setTrackingStatusListener(TrackingStatusListener)
                .setCameraType(1)
                .build()
        val surfaceView = GLSurfaceView(this)
        surfaceView.addOnAttachStateChangeListener(AttachStateListener(this))
        localSurfaceView = surfaceView
        mRtcEngine?.enableLocalVideo(true)
        // -1 for both width and height is MATCH_PARENT, so the preview fills localContainer.
        localContainer.addView(surfaceView, -1, -1)
        val metrics = resources.displayMetrics
        val manager = VideoManager.createInstance(this)
        // Capture is allocated at the screen's pixel size.
        manager.allocate(metrics.widthPixels, metrics.heightPixels, 30, 0)
        manager.setRenderView(surfaceView)
        // The effect handler and the engine are attached before startCapture, so capture begins
        // with the filter chain already in place.
        manager.connectEffectHandler(effectHandler)
        manager.attachToRTCEngine(mRtcEngine)
        manager.startCapture()
        videoManager = manager
    }

    private fun joinChannel() {
        val bean = callBean ?: return
        // Joins with the bean's token, using the order id as the channel name and the local user's
        // id as uid.
        mRtcEngine?.joinChannel(bean.token, bean.orderId, "", UserProfile.INSTANCE.userId2)
    }

    /**
     * 被叫接听
     */
    private fun answer() {
        // Hides the incoming-call screen and shrinks the local view to the corner layout before
        // joining.
        videoCallView.visibility = View.GONE
        localVideoView.layoutParams = minLP
        joinChannel()
    }

    private fun hangUp() {
        socketCallHangUp(1)
        close()
    }

    /**
     * Back always hangs up; super is not called, so the activity closes only through close.
     */
    override fun onBackPressed() {
        hangUp()
    }

    /**
     * 显示对方画面
     */
    fun setupRemoteVideo(uid: Int) {
        // removeAllViews makes a repeated join replace the old remote view instead of adding a
        // second one; RENDER_MODE_HIDDEN fills the view by cropping the frame.
        val view = RtcEngine.CreateRendererView(baseContext)
        remoteContainer.removeAllViews()
        remoteContainer.addView(view, -1, -1)
        mRtcEngine?.setupRemoteVideo(VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid))
    }

    /**
     * 开始通话计时
     */
    fun setupTime() {
        // Ignored after close; removing the runnable first keeps a repeated call from starting a
        // second ticker.
        if (orderStatus == 4) return
        handler.removeCallbacks(timeRunnable)
        handler.postDelayed(timeRunnable, 1000)
    }

    /**
     * 订单心跳：socket 可用时走 socket，否则走 http；连续多次无应答则挂断
     */
    fun orderHeart() {
        val bean = callBean
        if (orderStatus == 4 || isFinishing || bean == null) return
        // Checked before counting, so the hang-up happens on the tick after the third unanswered
        // heartbeat.
        if (videoHeartFailNum >= HEART_FAIL_MAX) {
            socketCallHangUp(2)
            close()
            return
        }
        videoHeartFailNum++
        val binder = connection.socketBinder
        if (binder != null) {
            // Socket replies go to OrderHeartCallback; without a binder the same status goes over
            // http, and its reply arrives in orderHeartHttp.
            binder.updateOrderStatus(bean.orderId.toInt(), orderStatus, OrderHeartCallback(this))
        } else {
            mPresenter?.reportSocketId(HeartRequest(bean.orderId, orderStatus))
        }
        // Reschedules itself, removing any pending copy first so that only one heartbeat chain
        // runs.
        handler.removeCallbacks(heartRunnable)
        handler.postDelayed(heartRunnable, HEART_INTERVAL)
    }

    override fun orderHeartHttp(bean: VideoHeartBean) {
        // Any http reply counts as an answer and clears the failure count.
        videoHeartFailNum = 0
        // A code other than 1701 before the call has ended stops billing: the call hangs up with
        // reason 2 and closes.
        if (bean.resultCode != 1701 && orderStatus != 4) {
            socketCallHangUp(2)
            close()
        }
    }

    /**
     * 通过 socket 告知挂断，reason 为挂断原因：1 主动挂断，2 计费中止，3 超时未接通
     */
    fun socketCallHangUp(reason: Int) {
        // reason only reaches the debug log; the message sent is the same for every reason, and
        // nothing is sent without a binder.
        val bean = callBean ?: return
        connection.socketBinder?.sendCallCancel(true, bean.uId.toInt(), bean.orderId.toInt()) {
            debugLog("hang up ($reason): $it")
        }
    }

    /**
     * 结束通话；主叫接通过则进入结算页
     */
    fun close() {
        // The timeout, heartbeat, socket events and buttons can all call this; the isFinishing
        // check makes every call after the first return at once.
        if (isFinishing) return
        // Computed before orderStatus is overwritten: only an outgoing call in status 2 goes to
        // settlement, so type 0 with status 2 opens ClearingActivity while type 1 just finishes.
        val billed = orderStatus == 2 && callBean?.type == 0
        orderStatus = 4
        timeOutTimer?.cancel()
        // Removes both the timer and the heartbeat runnables, along with anything else posted to
        // this handler.
        handler.removeCallbacksAndMessages(null)
        mRtcEngine?.leaveChannel()
        val bean = callBean
        if (billed && bean != null) {
            // 键与 ClearingActivity.Companion 的 ORDER_ID、CALLED_USER_ID、CREATER_ORDER_ID 相同
            val intent = Intent(this, ClearingActivity::class.java)
            intent.putExtra("ORDER_ID", bean.orderId.toInt())
            intent.putExtra("CALLED_USER_ID", bean.uId.toInt())
            intent.putExtra("CREATE_ORDER_ID", bean.orderId.toInt())
            startActivity(intent)
        }
        finish()
    }

    fun setBlur() {
        localBlur.visibility = if (ifLocalBlur) View.VISIBLE else View.GONE
        videoMenuBlurViewImg.isSelected = ifLocalBlur
    }

    /**
     * 对方送来的礼物播放动画；对方挂断或取消呼叫
     */
    override fun onEvent(event: String, data: String?) {
        // A gift event parses the "gift" object in data into an EnjoyBean and plays its animation;
        // nothing after this line runs for that event.
        if (event == SocketEvents.instance.gratuityEvent && data != null) return EnjoyAnimationHelper.showOnMainThread(this,
                RequestHelper.INSTANCE.fromJson(JSONObject(data).getJSONObject("gift").toString(), EnjoyBean::class.java))
        if (event != SocketEvents.instance.maskLayerEvent || data == null) return
        val orderId = JSONObject(data).optString("orderId")
        // Only a cancel for this order closes the call; without a callBean the id is compared with
        // null and never matches.
        if (orderId == callBean?.orderId) runOnUiThread { close() }
    }

    /**
     * 充值提示
     */
    fun initRechargeDialog(message: String, confirmText: String? = null) {
        // Built once and reused; each call updates the message, and a null confirmText keeps the
        // label set by an earlier call.
        if (tipDialog == null) {
            val dialog = CustomAlertDialog(this, R.layout.dialog_recharge_tip)
            dialog.findViewById<View>(R.id.rechargeCancel).setOnClickListener { dialog.dismiss() }
            dialog.findViewById<View>(R.id.rechargeConfirm).setOnClickListener {
                dialog.dismiss()
                showRechargeDialog()
            }
            tipDialog = dialog
        }
        val dialog = tipDialog!!
        if (confirmText != null) dialog.findViewById<TextView>(R.id.rechargeConfirm).text = confirmText
        dialog.findViewById<TextView>(R.id.rechargeMessage).text = message
        dialog.show()
    }

    /**
     * 消息提示
     */
    fun showCommonDialog(message: String) {
        // Built once; later calls only replace the message text.
        if (commonDialog == null) {
            val dialog = CustomAlertDialog(this, R.layout.dialog_message)
            dialog.findViewById<View>(R.id.bt_ok).setOnClickListener { dialog.dismiss() }
            commonDialog = dialog
        }
        commonDialog!!.findViewById<TextView>(R.id.tv_message).text = message
        commonDialog!!.show()
    }

    /**
     * 通话中的充值面板：先取支付方式与金额列表
     */
    private fun showRechargeDialog() {
        // Pay types and amounts are requested only when the dialog is first built; later opens
        // reuse what was loaded then.
        if (rechargeDialog == null) {
            val dialog = CustomAlertDialog(this, R.layout.dialog_video_recharge)
            rechargeBalance = dialog.findViewById(R.id.video_recharge_balance)
            dialog.findViewById<RecyclerView>(R.id.video_recharge_recycler).layoutManager = GridLayoutManager(this, 3)
            dialog.findViewById<View>(R.id.video_recharge_wechat).setOnClickListener { payRecharge(true) }
            dialog.findViewById<View>(R.id.video_recharge_alipay).setOnClickListener { payRecharge(false) }
            rechargeDialog = dialog
            mPresenter?.getPayTypes(RechargeTypeRequest())
            mPresenter?.getPriceList(RechargeListRequest(Md5Util.INSTANCE.md5("huoquchongzhijinelieb")))
        }
        rechargeDialog?.show()
    }

    private fun payRecharge(wechat: Boolean) {
        // Nothing happens until an amount has been selected in the list.
        val money = rechargeAdapter?.selectBean?.rechargeMoney ?: return
        val key = Md5Util.INSTANCE.md5((if (wechat) "huoaquaweixinachongz" else "huoaquazhifubaoachongz") + money)
        if (wechat) {
            mPresenter?.getWeChatSign(WeChatSignRequest(key, "2", "$money", ""))
        } else {
            mPresenter?.getAlipaySign(AlipaySignRequest(key, "2", "$money", ""))
        }
    }

    override fun rechargeType(list: RechargeTypeBean) {
        // Ignored if the dialog has not been built; a flag other than 1 hides that payment button.
        val dialog = rechargeDialog ?: return
        dialog.findViewById<View>(R.id.video_recharge_wechat).visibility = if (list.isWxPay == 1) View.VISIBLE else View.GONE
        dialog.findViewById<View>(R.id.video_recharge_alipay).visibility = if (list.isAlPay == 1) View.VISIBLE else View.GONE
    }

    override fun rechargeList(list: ArrayList<RechargeListBean>) {
        // Each reply replaces the old adapter with a new one; tapping an item marks it as
        // selected, and payRecharge reads that selection.
        val adapter = RechargeVideoListAdapter(list)
        adapter.setOnItemClickListener { _, _, position ->
            adapter.selectIndex = position
            adapter.notifyDataSetChanged()
        }
        rechargeAdapter = adapter
        rechargeDialog?.findViewById<RecyclerView>(R.id.video_recharge_recycler)?.adapter = adapter
    }

    override fun weChatSign(bean: HttpResult<WeChatSignBean>) {
        val sign = bean.dataCollection
        // Only code 1003 with sign data starts a payment; otherwise the server message is shown.
        if (bean.resultCode != 1003 || sign == null) return showMsg(bean.message)
        val api = WXAPIFactory.createWXAPI(this, null)
        // The app id from the server is registered before the pay request is sent.
        api.registerApp(sign.appid)
        api.sendReq(PayReq().apply {
            appId = sign.appid
            partnerId = sign.partnerid
            prepayId = sign.prepayid
            packageValue = "Sign=WXPay"
            nonceStr = sign.noncestr
            timeStamp = sign.timestamp
            this.sign = sign.sign
        })
    }

    override fun alipaySign(result: HttpResult<String>) {
        val orderInfo = result.dataCollection
        // Follows the same 1003 rule as weChatSign; the order string is handed to
        // AlipayPayRunnable on a new thread, together with payHandler.
        if (result.resultCode != 1003 || orderInfo == null) return showMsg(result.message)
        Thread(AlipayPayRunnable(this, orderInfo, payHandler)).start()
    }

    override fun giftList(gifts: ArrayList<EnjoyBean>) {
        // Each reply builds a new dialog and replaces giftDialog; choosing a gift calls
        // sendEnjoyBean.
        val dialog = CustomAlertDialog(this)
        DialogUtils.showGiftPanel(dialog, this, gifts) { sendEnjoyBean(it) }
        dialog.findViewById<View>(R.id.gift_go_to_rechrge).setOnClickListener {
            dialog.dismiss()
            showRechargeDialog()
        }
        giftDialog = dialog
    }

    /**
     * 通话中送礼物
     */
    private fun sendEnjoyBean(enjoy: EnjoyBean) {
        val bean = callBean ?: return
        // The reply is parsed into a BaseSocketBean; a null reply or a code not listed here does
        // nothing, and each listed code runs its runnable on the UI thread.
        connection.socketBinder?.sendGratuityWithOrder(bean.uId.toInt(), enjoy.id, enjoy.money, bean.orderId.toInt()) {
            val result = if (it != null) RequestHelper.INSTANCE.fromJson(it, BaseSocketBean::class.java) else null
            val data = result?.dataObject
            when (result?.resultCode) {
                1300 -> runOnUiThread(EnjoyBalanceRunnable(this, data?.optInt("buyerMoney")))
                13004 -> runOnUiThread(EnjoyNoBalanceRunnable(this))
                17007 -> runOnUiThread(EnjoyTipRunnable(this, getString(R.string.video_chat_balance_low, data?.optString("minutes"))))
                13008 -> runOnUiThread(EnjoyNoticeRunnable(this))
                23001 -> runOnUiThread(EnjoyWarningRunnable(this))
            }
        }
    }

    override fun reasonList(reasonList: ArrayList<ReportReasonBean>) {
        // Any earlier report dialog is closed before a new one is built from the fresh list.
        reportDialog?.dismiss()
        val dialog = CustomAlertDialog(this, R.layout.dialog_video_report)
        val group = dialog.findViewById<RadioGroup>(R.id.video_report)
        val commit = dialog.findViewById<Button>(R.id.video_menu_report_btn)
        for (reason in reasonList) {
            val button = RadioButton(this)
            // Each radio button takes its reason's id, so checkedRadioButtonId is the id of the
            // chosen reason.
            button.id = reason.id
            button.text = reason.content
            group.addView(button)
        }
        // The commit button is enabled as soon as any reason is checked.
        group.setOnCheckedChangeListener { _, _ -> commit.isEnabled = true }
        commit.setOnClickListener {
            dialog.dismiss()
            val bean = callBean ?: return@setOnClickListener
            // Built from the other user's id, the order id and the checked reason; with nothing
            // checked, RadioGroup gives -1.
            val parameter = ReportParameter(bean.uId.toInt(), bean.orderId.toInt(), group.checkedRadioButtonId)
            // 字段也作为文本段发送，不带截图
            val file = RequestHelper.INSTANCE.buildFileParts(RequestHelper.INSTANCE.toJson(parameter), "file", ArrayList(), "image/*")
            mPresenter?.reportVideo(ReportVideoRequest(parameter, file))
        }
        reportDialog = dialog
        dialog.show()
    }

    override fun reportResult(result: BaseResult) {
        showToast(result.message)
    }

    override fun policy(bean: PolicyBean) {}

    /**
     * 举报通话的参数
     */
    class ReportParameter(val complainedUserId: Int, val orderId: Int, val reasonId: Int)

    override fun onDestroy() {
        /**
         * The posted ticks and the timer are stopped first, so none of them runs while the rest is
         * torn down.
         */
        handler.removeCallbacksAndMessages(null)
        timeOutTimer?.cancel()
        SocketService.unregisterEventListener(this)
        unbindService(connection)
        /**
         * Capture is stopped and released before the renderer that processes its frames.
         */
        videoManager?.stopCapture()
        videoManager?.deallocate()
        mFURenderer?.release()
        mFUInit = false
        /**
         * Dialogs are dismissed before super.onDestroy, so none stays attached to the destroyed
         * window.
         */
        for (dialog in arrayOf(giftDialog, tipDialog, commonDialog, rechargeDialog, reportDialog)) dialog?.dismiss()
        super.onDestroy()
    }
}
