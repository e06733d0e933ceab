/*
 * Runs the recharge screen: it loads the user's balance, the available payment channels and the
 * list of recharge amounts, then turns the chosen amount into a WeChat or Alipay payment. Each
 * load or sign request goes out through mPresenter, and the answer comes back through a
 * RechargeView callback. Clicking submit checks rechargeType and requests a server signature; the
 * signed reply either starts the native SDK or opens WebViewActivity with a JSON payment payload.
 * A PaySuccessEvent from EventBus triggers a balance reload.
 */
package com.welbetec.greenchat.ui.activity

import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alipay.sdk.app.PayTask
import app.base.BaseTitleActivity
import com.welbetec.greenchat.R
import com.welbetec.greenchat.config2.AppConfig.instance as AppConfig
import com.welbetec.greenchat.bean.HttpResult
import com.welbetec.greenchat.bean.RechargeListBean
import com.welbetec.greenchat.bean.RechargeTypeBean
import com.welbetec.greenchat.bean.WeChatSignBean
import com.welbetec.greenchat.config.UserProfile.INSTANCE as UserProfile
import com.welbetec.greenchat.contract.RechargePresenter2
import com.welbetec.greenchat.contract.RechargeView
import com.welbetec.greenchat.event2.PaySuccessEvent
import com.welbetec.greenchat.mvp.presenter.RechargePresenter
import com.welbetec.greenchat.request.AlipaySignRequest
import com.welbetec.greenchat.request.RechargeListRequest
import com.welbetec.greenchat.request.RechargeTypeRequest
import com.welbetec.greenchat.request.UserMoneyRequest
import com.welbetec.greenchat.request.WeChatSignRequest
import com.welbetec.greenchat.ui.adapter.RechargeItemAdapter
import com.welbetec.greenchat.util.Md5Util.INSTANCE as Md5Util
import com.welbetec.greenchat.util.PhoneUtils.INSTANCE as PhoneUtils
import com.welbetec.greenchat.util.alipay.PayResultHandler
import com.welbetec.greenchat.view.CustomAlertDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.textColorResource
import java.util.ArrayList
import kotlinx.android.synthetic.main.activity_recharge.*
import org.json.JSONException
import org.json.JSONObject

/**
 * 充值页面
 */
class RechargeActivity: BaseTitleActivity<RechargeView, RechargePresenter2>(), RechargeView{

    companion object {
        /**
         * Used as Message.what on the Alipay result message so that mHandler can tell it apart
         * from other messages.
         */
        val SDK_PAY_FLAG = 1
    }

    /**
     * Created on the first rechargeList callback and reused afterwards; its selectBean supplies
     * the amount for every sign request and H5 payload.
     */
    private var adapter: RechargeItemAdapter? = null

    /**
     * Receives the Alipay payV2 result from the worker thread in commitAliPayRecharge.
     */
    private val mHandler = PayResultHandler(this)

    /**
     * Created in initView without an app id; it is registered later with the id that the server
     * returns in the WeChat sign reply.
     */
    private var api: IWXAPI? = null

    /**
     * Switched only by selectWechat and selectAlipay; the submit handler reads it to choose the
     * payment path.
     */
    var rechargeType: String = "wechat"//充值方式 alipay，wechat

    /**
     * Built once on first use and then only shown or dismissed again.
     */
    private var dialog: CustomAlertDialog? = null

    override fun attachChildLayoutRes(): Int {
        return R.layout.activity_recharge
    }

    override fun createPresenter(): RechargePresenter2 {
        return RechargePresenter()
    }

    /**
     * Returning true opts this screen into the base class's EventBus handling, which
     * onRechargeSucceed depends on.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        api = WXAPIFactory.createWXAPI(this, null)
        setTitle()
        // Makes WeChat the default choice until setPayType may override it.
        selectWechat()
        rechargeRecycler.layoutManager = GridLayoutManager(this, 3)
        rechargeCheckboxWechatView.setOnClickListener {
            //选择微信
            selectWechat()
        }
        rechargeCheckboxAlipayView.setOnClickListener {
            //选择支付宝
            selectAlipay()
        }
        // Pull-to-refresh reloads only the balance; getUserMoney ends the refresh animation.
        refreshLayout.setOnRefreshListener( object : OnRefreshListener {      //下拉刷新
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getBalance()
            }
        })

        rechargeCommit.setOnClickListener {
            //提交充值
            if (rechargeType == "wechat") {
                // Without this check, a WeChat PayReq would have no app to handle it, so the user
                // gets the alert dialog instead.
                if (api!!.isWXAppInstalled) {
                    //安装了微信
                    getWeChatSign()
                }else {
                    //未安装微信
                    showAlertDialog()
                }
            }else {
                getAlipaySign()
            }

        }
    }

    private fun setTitle() {
        setBaseTitleText(R.string.text_title_mine)
        setTextOperator(R.string.text_record){
            val intent = Intent(this, DiamondsRecordActivity::class.java)
            startActivity(intent)
        }
    }

    private fun selectWechat() {
        rechargeType = "wechat"
        rechargeAlipayText.textColorResource = R.color.mine_text_defalt_color                 //选择微信
        rechargeWechatText.textColorResource = R.color.colorAccent
        rechargeAlipayIcon.setImageResource(R.drawable.recharge_alipay_defalt)
        rechargeWechatIcon.setImageResource(R.drawable.recharge_wechat_icon)
        rechargeAlipayIndicator.visibility = View.GONE
        rechargeWechatIndicator.visibility = View.VISIBLE
    }

    private fun selectAlipay() {
        rechargeType = "alipay"
        rechargeAlipayText.textColorResource = R.color.colorAccent               //选择支付宝
        rechargeWechatText.textColorResource = R.color.mine_text_defalt_color
        rechargeAlipayIcon.setImageResource(R.drawable.recharge_alipay_icon)
        rechargeWechatIcon.setImageResource(R.drawable.recharge_wechat_defalt)
        rechargeWechatIndicator.visibility = View.GONE
        rechargeAlipayIndicator.visibility = View.VISIBLE
    }

    /**
     * Sends three independent requests; their callbacks can arrive in any order.
     */
    override fun start() {
        getBalance()
        getPayType()
        getRechargeList()
    }

    override fun getUserMoney(money: Int) {
        // Ends the refresh indicator on every balance reply, whether the load came from a pull or
        // from start.
        refreshLayout.finishRefresh(false)
        rechargeBalance.text = money.toString()
    }

    override fun rechargeList(list: ArrayList<RechargeListBean>) {
        // The first list builds the adapter and click listener; later lists only replace the data
        // on the same adapter.
        if (adapter == null) {
            adapter = RechargeItemAdapter(list)
            adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    // The whole grid is redrawn so that the previously highlighted cell loses its
                    // highlight.
                    this@RechargeActivity.adapter?.setSelectIndex(position)
                    this@RechargeActivity.adapter?.notifyDataSetChanged()
                }
            })
            rechargeRecycler.adapter = adapter
        }else {
            adapter?.setNewData(list)
        }
        // The only place where submit is enabled, so a recharge cannot be sent before the amount
        // list arrives.
        rechargeCommit.isEnabled = true
    }

    override fun rechargeType(type: RechargeTypeBean) {
        setPayType(type)
    }

    override fun weChatSign(bean: HttpResult<WeChatSignBean>) {
        //微信签名回调
        commitWeChatRecharge(bean)
    }

    override fun alipaySign(bean: HttpResult<String>) {
        //支付宝签名回调
        commitAliPayRecharge(bean)
    }

    private fun regToWx() {
        api = WXAPIFactory.createWXAPI(this, null);
    }

    /**
     * Example: wx=1 and al=0 hides the chooser, labels submit for WeChat and selects WeChat. Both
     * equal to 1 shows the chooser and keeps the current choice. Both 0 hides it and leaves
     * rechargeType unchanged.
     */
    private fun setPayType(bean: RechargeTypeBean) {
        if (bean.isWxPay() == 1 && bean.isAlPay() == 1) {
            rechargeCheckbox.visibility = View.VISIBLE
        }else {
            rechargeCheckbox.visibility = View.GONE
            if (bean.isWxPay() == 1) {
                rechargeCommit.setText(R.string.text_commit_wechat)
                selectWechat()
            }
            if (bean.isAlPay() == 1) {
                rechargeCommit.setText(R.string.text_commit_aplipay)
                selectAlipay()
            }
        }

    }

    private fun commitWeChatRecharge(result: HttpResult<WeChatSignBean>) {
        // Only resultCode 1003 with non-null data does anything; any other reply is ignored
        // silently.
        if (result.resultCode == 1003) {
            if (result.dataCollection != null) {
                val data = result.dataCollection!!
                val url = data.url
                // A non-empty url makes the server send this payment to the H5 flow with payType 1
                // instead of the WeChat SDK.
                if (!url.isNullOrEmpty()) {
                    goH5AliPay(1, result.dataCollection!!.url)
                    return
                }
                // The server-issued app id is stored in the shared AppConfig instance and also
                // used to register api before sending the request.
                AppConfig.wechatAppId = data.appid
                api?.registerApp(data.appid)
                val request = PayReq()
                request.appId = data.appid
                request.partnerId = data.partnerid
                // Fixed package value that the WeChat open SDK expects for app payments.
                request.packageValue = "Sign=WXPay"
                request.prepayId = data.prepayid
                request.nonceStr = data.noncestr
                request.timeStamp = data.getTimestamp()
                request.sign = data.sign
                api?.sendReq(request)
            }
        }
    }

    /**
     * Code 1003 carries an order string for the Alipay SDK; code 1019 switches to the H5 flow with
     * payType 0; other codes do nothing.
     */
    private fun commitAliPayRecharge(bean: HttpResult<String>) {
        val rs = bean.resultCode
        when(rs) {
            1003 -> {
                // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and
                // hands its result back through mHandler.
                val payRunnable = Runnable {
                    //sdkPay
                    val alipay = PayTask(this)
                    val result = alipay.payV2(bean.dataCollection, true)
                    val msg = Message()
                    msg.what = SDK_PAY_FLAG
                    msg.obj = result
                    mHandler.sendMessage(msg)
                }
                val payThread = Thread(payRunnable)
                payThread.start()
            }
            1019 -> {
                goH5AliPay(0, bean.dataCollection.toString())
            }
        }
    }

    /**
     * Builds the payment JSON that WebViewActivity receives as PAY_INFO. payType 1 comes from the
     * WeChat url branch and also adds the url and a referer; payType 0 comes from Alipay code
     * 1019. The key is the MD5 of a fixed prefix followed by the selected amount, with a different
     * prefix for each payType.
     */
    private fun goH5AliPay(payType: Int, httpUrl: String?) {
        val o = JSONObject()
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("WEB_TITLE", getString(R.string.text_title_recharge))
        intent.putExtra(WebViewActivity.WEB_TYPE, WebViewActivity.TYPE_PAY)
        try {
            o.put("payType", payType)
            // Money is null if no amount is selected; the payload is still built and sent.
            val money = adapter?.selectBean?.rechargeMoney
            o.put("money", money)
            o.put("type", "2")
            o.put("configId", "")
            o.put("channel", PhoneUtils.getChannel(this))
            // The page fragment is appended to whatever base URL the server returned.
            intent.putExtra("WEB_URL", httpUrl + "#/recharge")
            var key: String
            if (payType == 1) {
                o.put("url", httpUrl)
                intent.putExtra(WebViewActivity.PAY_REFERER, httpUrl)
                val mon = adapter?.selectBean?.rechargeMoney
                key = "huoaquaweixinachongz$mon"
                key = Md5Util.md5(key)
            }else {
                val mon = adapter?.selectBean?.rechargeMoney
                key = "huoaquazhifubaoachongz$mon"
                key = Md5Util.md5(key)
            }
            o.put("key", key)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        intent.putExtra(WebViewActivity.PAY_INFO, o.toString())
        startActivity(intent)
    }

    /**
     * Signs the request with the MD5 of userId2 plus a fixed suffix; the reply arrives in
     * getUserMoney.
     */
    fun getBalance() {
        val md5 = Md5Util.md5("${UserProfile.userId2}huoquyonghuyuehhhh")
        val request = UserMoneyRequest(md5, "${UserProfile.userId2}")
        mPresenter?.loadUserMoney(request)
    }

    fun getRechargeList() {
        //充值列表
        val md5 = Md5Util.md5("huoquchongzhijinelieb")
        // The signature is the same fixed hash on every call; the reply arrives in rechargeList.
        val request = RechargeListRequest(md5)
        mPresenter?.loadRechargeList(request)
    }

    fun getPayType() {
        //充值方式
        val request = RechargeTypeRequest()
        // Sends no signature; the reply goes through rechargeType to setPayType.
        mPresenter?.loadRechargeType(request)
    }

    private fun getWeChatSign() {
        //微信支付
        val mon = adapter?.selectBean?.rechargeMoney!!
        val md5 = Md5Util.md5("huoaquaweixinachongz$mon}")
        val request = WeChatSignRequest(md5, "2", "$mon", "")
        // The reply arrives in weChatSign and then commitWeChatRecharge.
        mPresenter?.signWeChat(request)
    }

    private fun getAlipaySign() {
        //支付宝支付
        val mon = adapter?.selectBean?.rechargeMoney!!
        val md5 = Md5Util.md5("huoaquaweixinachongz$mon}")
        val request = AlipaySignRequest(md5, "2", "$mon", "")
        // The reply arrives in alipaySign and then commitAliPayRecharge.
        mPresenter?.signAlipay(request)
    }

    private fun showAlertDialog() {
        if (dialog == null) {
            dialog = CustomAlertDialog(this, R.layout.dialog_alert_bottom)
            // Both buttons only dismiss the dialog; the confirm button just gets relabelled.
            val btnLogoutTv = dialog?.findViewById<View>(R.id.alertBottomLogoutTv) as TextView
            val btnCanelTv = dialog?.findViewById<View>(R.id.alertBottomCanelTv) as TextView
            btnLogoutTv.setText(R.string.confirm)
            btnCanelTv.setOnClickListener { dialog?.dismiss() }
            btnLogoutTv.setOnClickListener { dialog?.dismiss() }
        }
        dialog?.show()
    }

    /**
     * Runs on the main thread because getBalance's reply updates views; it refreshes the balance
     * after any PaySuccessEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeSucceed(event: PaySuccessEvent) {
        //充值成功回调
        getBalance()
    }
}
