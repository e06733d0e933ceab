/*
 * Hosts the home screen: a banner carousel, ranking and search shortcuts, and one tab per menu
 * entry, with each tab a HomeDataFragment. lazyLoad asks the presenter for banners and the menu,
 * and getBanner and getHomeList receive the results and fill the banner and the tab bar.
 * Pull-to-refresh reloads the banners and page 1 of the visible tab. The refresh indicator is
 * closed when the banner response arrives.
 */
package com.welbetec.greenchat.ui.fragment

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.base.BaseMvpFragment
import com.welbetec.greenchat.R
import com.welbetec.greenchat.bean.BannerBean
import com.welbetec.greenchat.bean.HomeListBean
import com.welbetec.greenchat.config.UserProfile.INSTANCE as UserProfile
import com.welbetec.greenchat.contract.HomeContractPresenter
import com.welbetec.greenchat.contract.HomeView
import com.welbetec.greenchat.mvp.presenter.HomePresenter
import com.welbetec.greenchat.request.BannerRequest
import com.welbetec.greenchat.request.HomeProjectRequest
import com.welbetec.greenchat.ui.activity.RankingListActivity
import com.welbetec.greenchat.ui.activity.SearchActivity
import com.welbetec.greenchat.ui.activity.WebViewActivity
import com.welbetec.greenchat.view.FrescoImageLoader
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.gcl_home_fragment.*

class HomeFragment : BaseMvpFragment<HomeView, HomeContractPresenter>(), HomeView {
    // Tab fragments in menu order, so the tab layout's currentTab indexes straight into this list.
    private var mFragments: ArrayList<Fragment> = ArrayList()
    override fun attachLayoutRes(): Int {
        return R.layout.gcl_home_fragment
    }

    override fun createPresenter(): HomeContractPresenter {
        return HomePresenter()
    }

    override fun lazyLoad() {
        getBannerList()
        getHomeList()
    }

    override fun initView(view: View) {
        super.initView(view)
        mFragments = ArrayList()
        // For user type 0 the pager's side margins are removed, and other types keep the margins
        // set in the layout.
        if (UserProfile.getUserType2() == 0){
            val params = homeViewPager.layoutParams as LinearLayout.LayoutParams
            params.leftMargin = 0
            params.rightMargin = 0
            homeViewPager.layoutParams = params
        }
        refreshLayout.setOnRefreshListener(OnRefreshListener {
            getBannerList()
            // The menu may not have loaded yet, and with no tabs there is no fragment to refresh.
            if (mFragments.size<=0){
                return@OnRefreshListener
            }
            val fragment = mFragments[homeTabLayout.currentTab]
            (fragment as HomeDataFragment).getData(1)
        })
        setOnClickListener()
    }

    private fun getBannerList() {
        val request = BannerRequest(UserProfile.getUserId2())
        getMPresenter()?.loadBanners(request)
    }

    override fun getBanner(list: ArrayList<BannerBean>) {
        val images = ArrayList<String>()
        // Image URLs keep the order of list, so a clicked banner position maps back to the same
        // BannerBean.
        for (data in list) {
            images.add(data.imgUrl)
        }
        homeBanner.setImageLoader(FrescoImageLoader())
        homeBanner.setBannerStyle(1)
        homeBanner.setImages(images)
        homeBanner.start()
        homeBanner.setOnBannerListener { position ->
            val bean = list[position]
            val intent: Intent
            // An isExternalLink value of 1 hands the URL to whatever app handles ACTION_VIEW. Any
            // other value opens the link in WebViewActivity with the banner title, and an empty or
            // null link does nothing.
            if (bean.isExternalLink == 1) {
                val content_url = Uri.parse(bean.linkToUrl)
                intent = Intent(Intent.ACTION_VIEW, content_url)
            } else {
                if (bean.linkToUrl.isNullOrEmpty()) {
                    return@setOnBannerListener
                }
                intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("WEB_URL", bean.linkToUrl)
                intent.putExtra("WEB_TITLE", bean.title)
            }
            startActivity(intent)
        }
        // Ends the pull-to-refresh animation, though tab data may still be loading at this point.
        refreshLayout.finishRefresh(false)
    }

    private fun getHomeList() {
        val request = HomeProjectRequest(UserProfile.getUserId2())
        getMPresenter()?.loadHomeProject(request)
    }

    override fun getHomeList(bean: HomeListBean) {
        // Titles and fragments are filled at the same index, so tab i shows menu entry i's name
        // and that entry's data by its id.
        val titles = arrayOfNulls<String>(bean.menuList.size)
        for (i in bean.menuList.indices) {
            mFragments.add(HomeDataFragment((bean.menuList[i] as HomeListBean.Project).id))
            titles[i] = (bean.menuList[i] as HomeListBean.Project).name
        }
        homeTabLayout.setViewPager(homeViewPager, titles, activity, mFragments)
    }

    private fun setOnClickListener() {
        homeCharm.setOnClickListener { skipRanking(1) } //魅力榜
        homeRegal.setOnClickListener { skipRanking(2) } //富豪榜
        homeIntimacy.setOnClickListener { skipRanking(3) } //亲密榜
        homeSearch.setOnClickListener{
            val intent = Intent(activity, SearchActivity::class.java)
            startActivity(intent)
        }
    }

    // type is passed unchanged as RANKING_TYPE, as 1, 2 or 3 from the three ranking buttons.
    private fun skipRanking(type:Int){
        val intent = Intent(activity, RankingListActivity::class.java)
        intent.putExtra("RANKING_TYPE", type)
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
