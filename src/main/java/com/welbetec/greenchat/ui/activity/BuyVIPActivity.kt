/*
 * Shows VIP plans in a two-column grid with the remaining VIP time, then pays the selected plan
 * through Alipay. start asks the presenter for both; getVIPList installs the plan adapter. pay
 * signs the chosen price, alipaySign starts AlipayPayRunnable on a new thread with payHandler, and
 * a PaySuccessEvent reloads the remaining time.
 */
package com.welbetec.greenchat.ui.activity

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseTitleActivity
import com.welbetec.greenchat.R
import com.welbetec.greenchat.bean.HttpResult
import com.welbetec.greenchat.bean.VIPBean
import com.welbetec.greenchat.bean.VIPExplainBean
import com.welbetec.greenchat.contract.VipPresenter
import com.welbetec.greenchat.contract.VipView
import com.welbetec.greenchat.event2.PaySuccessEvent
import com.welbetec.greenchat.mvp.presenter.BuyVIPPresenter
import com.welbetec.greenchat.request.AlipaySignRequest
import com.welbetec.greenchat.ui.adapter.BuyVIPAdapter
import com.welbetec.greenchat.ui.adapter.BuyVipExplainAdapter
import com.welbetec.greenchat.util.Md5Util
import com.welbetec.greenchat.util.alipay.PayResultHandler
import kotlinx.android.synthetic.main.activity_buy_vip.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 开通VIP：套餐列表、剩余时长、支付宝支付
 */
class BuyVIPActivity : BaseTitleActivity<VipView, VipPresenter>(), VipView {

    /**
     * Null until getVIPList runs, so pay does nothing before the list arrives.
     */
    private var adapter: BuyVIPAdapter? = null

    /**
     * Built on first use in alipaySign, so a page that never pays never creates one.
     */
    private val payHandler by lazy { PayResultHandler(this) }

    override fun attachChildLayoutRes() = R.layout.activity_buy_vip

    override fun createPresenter(): VipPresenter = BuyVIPPresenter()

    override fun useEventBus() = true

    override fun start() {
        setBaseTitleText(R.string.buy_vip_title)
        buyVipRecycler.layoutManager = GridLayoutManager(this, 2)
        buyVipExplainRecycler.layoutManager = LinearLayoutManager(this)
        buyVipExplainRecycler.adapter = BuyVipExplainAdapter(this, arrayListOf(
                VIPExplainBean(R.drawable.vip_explain_badge, getString(R.string.vip_explain_badge_title), getString(R.string.vip_explain_badge_des)),
                VIPExplainBean(R.drawable.vip_explain_rank, getString(R.string.vip_explain_rank_title), getString(R.string.vip_explain_rank_des)),
                VIPExplainBean(R.drawable.vip_explain_online, getString(R.string.vip_explain_online_title), getString(R.string.vip_explain_online_des))))
        buyVipCommit.setOnClickListener { pay() }
        // The two loads are independent; nothing here relies on getVipTime or getVIPList answering
        // first.
        mPresenter?.loadVipTime()
        mPresenter?.loadVipList()
    }

    override fun getVIPList(vipBeans: ArrayList<VIPBean>) {
        val vipAdapter = BuyVIPAdapter(this, vipBeans)
        vipAdapter.setOnItemClickListener { _, _, position ->
            vipAdapter.index = position
            vipAdapter.notifyDataSetChanged()
        }
        adapter = vipAdapter
        buyVipRecycler.adapter = vipAdapter
        // An empty list disables the pay button; every new list re-evaluates it.
        buyVipCommit.isEnabled = vipBeans.isNotEmpty()
    }

    /**
     * @param time 剩余时长，毫秒
     */
    override fun getVipTime(time: Long) {
        val dayMillis = 24 * 60 * 60 * 1000L
        // Rounds up to whole days: 1 ms gives 1, exactly 86,400,000 gives 1, 86,400,001 gives 2;
        // zero or negative shows buy_vip_none instead.
        buyVipTime.text = if (time > 0) getString(R.string.buy_vip_remaining, (time + dayMillis - 1) / dayMillis)
        else getString(R.string.buy_vip_none)
    }

    private fun pay() {
        // No adapter, or a null selection, returns without any request.
        val bean = adapter?.getSelextBean() ?: return
        // The key is the MD5 of a fixed prefix joined with the price as text, so each price yields
        // a different key.
        val key = Md5Util.INSTANCE.md5("huoaquazhifubaoachongz${bean.vipPrice}")
        // type is "1" here, the price goes as text and the plan's type as configId.
        mPresenter?.signAlipay(AlipaySignRequest(key, "1", "${bean.vipPrice}", "${bean.type}"))
    }

    override fun alipaySign(stringHttpResult: HttpResult<String>) {
        val orderInfo = stringHttpResult.dataCollection
        // Only resultCode 1003 with non-null data counts as a signed order; otherwise the server
        // message is shown and nothing is paid.
        if (stringHttpResult.resultCode != 1003 || orderInfo == null) return showMsg(stringHttpResult.message)
        // A new thread per signed order; the payment outcome comes back through payHandler, not
        // here.
        Thread(AlipayPayRunnable(this, orderInfo, payHandler)).start()
    }

    /**
     * MAIN thread mode, so the presenter call starts on the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySucceed(event: PaySuccessEvent) {
        // Only the remaining time is refreshed; the plan list and selection stay.
        mPresenter?.loadVipTime()
    }
}
