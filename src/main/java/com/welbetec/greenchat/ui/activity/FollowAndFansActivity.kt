/*
 * Shows a list of users in one of two modes read from the launching Intent and asks the presenter
 * for the first page when the screen starts. The presenter's list callback builds the adapter and
 * the row click handling. A row tap either opens a profile or sends a follow-or-remove request.
 * When the presenter reports that request back, the row's follow status is changed locally and the
 * row is redrawn, so the list updates without a reload.
 */
package com.welbetec.greenchat.ui.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseTitleActivity
import app.base.bean.BaseResult
import com.welbetec.greenchat.R
import com.welbetec.greenchat.bean.FollowAndFansBean
import com.welbetec.greenchat.contract.FollowPresenter
import com.welbetec.greenchat.contract.FollowView
import com.welbetec.greenchat.mvp.presenter.FollowAndFansPresenter
import com.welbetec.greenchat.request.FollowAndFansRequest
import com.welbetec.greenchat.request.FollowOrRemoveRequest
import com.welbetec.greenchat.ui.adapter.FollowAndFansAdapter

class FollowAndFansActivity : BaseTitleActivity<FollowView, FollowPresenter>(), FollowView {

    private val pageSize = 20
    private var pageNo = 1
    private var type = TYPE_FOLLOW

    var adapter: FollowAndFansAdapter? = null

    override fun attachChildLayoutRes(): Int {
        return R.layout.activity_follow_and_fans
    }

    override fun createPresenter(): FollowPresenter {
        return FollowAndFansPresenter()
    }

    override fun start() {
        // A missing TYPE extra yields TYPE_FANS, so the field's TYPE_FOLLOW start value never
        // reaches a request.
        type = intent.getIntExtra(TYPE, TYPE_FANS)
        setBaseTitleText(if (type == TYPE_FOLLOW) R.string.title_user_followers else R.string.title_mine_fanse)
        followAndFansList()
    }

    private fun followAndFansList() {
        // pageNo is not changed in this class, so every request asks for page 1 of 20 rows.
        val request = FollowAndFansRequest(type, pageNo, pageSize)
        mPresenter?.loadFollowAndFans(request)
    }

    override fun initView() {
        super.initView()
        findViewById<RecyclerView>(R.id.followAndFansRecycler).layoutManager = LinearLayoutManager(this)
    }

    /**
     * Only a non-null list with resultCode 1003 is used, and only the first such call builds the
     * adapter and its listener; while an adapter exists, later calls leave the list as it is.
     */
    override fun followAndFansList(resultCode: Int, list: ArrayList<FollowAndFansBean>?, totalPage: Int, totalRow: Int, currentPage: Int) {
        if (list == null) return
        if (1003 != resultCode) return

        if (adapter == null) {
            adapter = FollowAndFansAdapter(this, list)
            findViewById<RecyclerView>(R.id.followAndFansRecycler).adapter = adapter
            // One listener serves both clickable child views of a row, told apart by view id;
            // position indexes the adapter's data.
            adapter!!.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.followItemFollowStatus -> {
                        val bean = adapter!!.data?.get(position) as FollowAndFansBean
                        // Follow status 1 or 3 sends request type 2, any other status type 1
                        val status = if (bean.followStatus == 1 || bean.followStatus == 3) 2 else 1
                        val request = FollowOrRemoveRequest(status.toString(), bean.userId.toString(), position)
                        request.type
                        mPresenter?.followOrRemove(request)
                    }
                    R.id.followItemPortraitView -> {
                        val intent = Intent(this@FollowAndFansActivity, ProfileActivity::class.java)
                        val bean = adapter!!.data?.get(position) as FollowAndFansBean
                        intent.putExtra("id", bean.userId)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun followOrRemove(bean: BaseResult, index: Int?) {
        // A refused request (a code outside 1 to 9999) leaves the row as it was
        if (bean.resultCode !in 1..9999) return
        // Takes the new status from the row's current one by the same rule the request used: 1 or
        // 3 becomes 2 (e.g. 3 -> 2), and any other becomes 1 (e.g. 2 -> 1).
        val status = if (adapter!!.data?.get(index!!)?.followStatus == 1 || adapter!!.data?.get(index!!)?.followStatus == 3) 2 else 1
        adapter!!.data?.get(index!!)!!.followStatus = status
        // Redraws only that row so its status view shows the new value.
        adapter!!.notifyItemChanged(index!!)
    }

    companion object {
        const val TYPE = "TYPE"
        const val TYPE_FOLLOW = 1
        const val TYPE_FANS = 2
    }
}
