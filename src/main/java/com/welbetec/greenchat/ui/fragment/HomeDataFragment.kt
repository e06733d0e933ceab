/*
 * Shows one menu's paged list of home entries, fetched through the presenter in pages of pageSize.
 * initView requests the first page, and each load-more gesture requests the next one. The
 * presenter answers through getDataList, which builds a fresh adapter for page 1 or appends to the
 * current adapter for later pages. pageNo is the shared state: getData records the requested page
 * so getDataList can tell a first page from a later one.
 */
package com.welbetec.greenchat.ui.fragment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseMvpFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welbetec.greenchat.R
import com.welbetec.greenchat.bean.HomeDataBean
import com.welbetec.greenchat.config.UserProfile.INSTANCE as UserProfile
import com.welbetec.greenchat.contract.HomeDetailsPresenter
import com.welbetec.greenchat.contract.HomeDetailsView
import com.welbetec.greenchat.mvp.presenter.HomeDataPresenter
import com.welbetec.greenchat.request.HomeProjectDetailsRequest
import com.welbetec.greenchat.ui.activity.ProfileActivity
import com.welbetec.greenchat.ui.adapter.HomeDataAdapter
import com.welbetec.greenchat.ui.adapter.HomeDataBuyerAdapter
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import kotlinx.android.synthetic.main.gcl_home_fragment_data.*

class HomeDataFragment(val menuId: Int) : BaseMvpFragment<HomeDetailsView, HomeDetailsPresenter>(), HomeDetailsView {
    // Last requested page, starting at 1. getData overwrites it, so an outside call with 1 makes
    // the next response reset the list.
    var pageNo = 1
    // Null until the first page arrives, and its subtype follows the user type.
    var adapter: BaseQuickAdapter<HomeDataBean, BaseViewHolder>? = null

    companion object {
        const val pageSize = 10
    }

    override fun attachLayoutRes(): Int {
        return R.layout.gcl_home_fragment_data
    }

    override fun createPresenter(): HomeDetailsPresenter {
        return HomeDataPresenter()
    }

    override fun lazyLoad() {
    }

    override fun initView(view: View) {
        super.initView(view)
        getData(pageNo)
        // User type 0 gets a single-column list, and any other type gets a two-column grid.
        val layoutManager:RecyclerView.LayoutManager = if (UserProfile.getUserType2() == 0){
            LinearLayoutManager(context)
        }else{
            GridLayoutManager(context, 2)
        }
        homeDataRecycler.layoutManager = layoutManager
        refreshLayout.setOnLoadMoreListener(OnLoadMoreListener {
            pageNo++
            getData(pageNo)
        })
    }

    fun getData(pageNo: Int) {
        this.pageNo = pageNo
        val request = HomeProjectDetailsRequest(menuId, pageNo, pageSize)
        getMPresenter()?.loadHomeDetails(request)
    }


    override fun getDataList(list: ArrayList<HomeDataBean>, totalPage: Int, totalRow: Int, currentPage: Int) {
        refreshLayout.finishLoadMore()
        // Page 1 replaces the adapter instead of appending, so a refresh discards all earlier
        // pages.
        if (pageNo == 1) {
            adapter = if (UserProfile.getUserType2() == 0){
                HomeDataBuyerAdapter(context!!, list)
            }else{
                HomeDataAdapter(context!!, list)
            }
            homeDataRecycler.adapter = adapter
            // Tapping an item opens ProfileActivity for that entry's userId, passed under the key
            // "id".
            adapter!!.setOnItemClickListener { adapter:BaseQuickAdapter<*, *>?, _:View, position:Int ->
                val intent = Intent(context, ProfileActivity::class.java)
                val bean = adapter?.data?.get(position) as HomeDataBean
                intent.putExtra("id", bean.userId)
                context?.startActivity(intent)
            }
        } else {
            adapter?.addData(list)
        }
        // A short page marks the end. For example, 7 items with pageSize 10 disable load-more,
        // while exactly 10 items keep it on even if no further rows exist.
        if (list.size < pageSize){
            refreshLayout.setEnableLoadMore(false)
        }else{
            refreshLayout.setEnableLoadMore(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
