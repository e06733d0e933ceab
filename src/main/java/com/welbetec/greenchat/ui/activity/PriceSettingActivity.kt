/*
 * Loads a video and a voice price list into two three-column grids. Each list gets its own
 * PriceListAdapter bound to TYPE_VIDEO or TYPE_VOICE, and a tap sends that type with the tapped
 * price through setPrice. setPriceResult shows the server message and asks for both lists again.
 */
package com.welbetec.greenchat.ui.activity

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseTitleActivity
import app.base.bean.BaseResult
import app.base.util.showToast
import com.welbetec.greenchat.R
import com.welbetec.greenchat.bean.PriceListBean
import com.welbetec.greenchat.contract.PricePresenter
import com.welbetec.greenchat.contract.PriceView
import com.welbetec.greenchat.mvp.presenter.PriceSettingPresenter
import com.welbetec.greenchat.request.PriceSettingRequest
import com.welbetec.greenchat.ui.adapter.PriceListAdapter
import kotlinx.android.synthetic.main.activity_price_setting.*

/**
 * 价格设置: the anchor picks the price per minute of video and of voice calls
 */
class PriceSettingActivity : BaseTitleActivity<PriceView, PricePresenter>(), PriceView {

    companion object {
        /**
         * Also sent as PriceSettingRequest.type, so these must match its 1 and 2.
         */
        const val TYPE_VIDEO = 1
        const val TYPE_VOICE = 2
    }

    override fun attachChildLayoutRes(): Int {
        return R.layout.activity_price_setting
    }

    override fun createPresenter(): PricePresenter {
        return PriceSettingPresenter()
    }

    override fun start() {
        setBaseTitleText(R.string.price_setting_title)
        unit_price_video_category.layoutManager = GridLayoutManager(this, 3)
        unit_price_audio_category.layoutManager = GridLayoutManager(this, 3)
        loadPriceLists()
    }

    private fun loadPriceLists() {
        // Both lists are requested together; each answers through its own callback, in any order.
        mPresenter?.loadVideoPriceList()
        mPresenter?.loadVoicePriceList()
    }

    override fun videoPriceList(priceListBeans: ArrayList<PriceListBean>) {
        showPriceList(unit_price_video_category, priceListBeans, TYPE_VIDEO)
    }

    override fun voicePriceList(priceListBeans: ArrayList<PriceListBean>) {
        showPriceList(unit_price_audio_category, priceListBeans, TYPE_VOICE)
    }

    // A tap sets that price at once; the lists are then reloaded, so the server's choice is shown.
    private fun showPriceList(recycler: RecyclerView, list: ArrayList<PriceListBean>, type: Int) {
        val adapter = PriceListAdapter(this, list)
        adapter.setOnItemClickListener { _, _, position ->
            val price = list[position].price ?: return@setOnItemClickListener
            // type comes from the list the adapter was built for, not from the bean.
            mPresenter?.setPrice(PriceSettingRequest(type, price))
        }
        recycler.adapter = adapter
    }

    override fun setPriceResult(baseResult: BaseResult) {
        // A null message shows no toast, but the lists reload whatever the result.
        baseResult.message?.let { showToast(it) }
        loadPriceLists()
    }
}
