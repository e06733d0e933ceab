/*
 * Shows a paged list of blocked users and lets the user remove an entry through a confirmation
 * dialog. start sets the title and the layout manager, then asks the presenter for the first page.
 * getDataList builds the adapter from the first non-null list and appends any later list to it.
 * Tapping an item's tv_mask view records its position and shows one shared bottom dialog.
 * Confirming sends a remove request and, on result code 1204, drops that row from the adapter.
 */
package com.welbetec.greenchat.ui.activity

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseTitleActivity
import app.base.util.showToast
import com.welbetec.greenchat.R
import com.welbetec.greenchat.bean.BlackListBean
import com.welbetec.greenchat.callbacks.createBottomDialog
import com.welbetec.greenchat.contract.BlacklistPresenter
import com.welbetec.greenchat.contract.BlacklistView
import com.welbetec.greenchat.mvp.presenter.BlackListPresenter
import com.welbetec.greenchat.request.BlacklistOperateRequest
import com.welbetec.greenchat.request.BlacklistRequest
import com.welbetec.greenchat.ui.adapter.BlackListAdapter

class BlackListActivity : BaseTitleActivity<BlacklistView, BlacklistPresenter>(), BlacklistView {

    private val pageSize = 20
    /**
     * Sent as a string, with pageSize, on each load request. getDataList checks for value 1 to
     * decide whether to show the empty text.
     */
    private var pageNo = 1
    var adapter: BlackListAdapter? = null
    private var removeBlacklist: Dialog? = null
    // Item the reused remove dialog currently applies to
    private var removeIndex = 0

    private fun getData() {
        val request = BlacklistRequest(pageNo.toString(), pageSize.toString())
        mPresenter?.loadBlacklist(request)
    }

    private fun removeBlacklist(index: Int) {
        val request = BlacklistOperateRequest("2",
                adapter!!.data[index].userId.toString())
        // Only result code 1204 counts as success. Any other code shows the failure toast and
        // leaves the list unchanged.
        mPresenter?.operateBlacklist(request) {
            if (it.resultCode != 1204) {
                showToast(getString(R.string.blacklist_remove_failed))
            } else {
                showToast(getString(R.string.blacklist_remove_succeed))
                // Posted through runOnUiThread so the row is removed on the UI thread, whatever
                // thread the callback runs on.
                runOnUiThread { adapter!!.remove(index);adapter?.notifyDataSetChanged() }
            }
        }
    }

    private fun showRemoveBlacklistDialog(index: Int) {
        removeIndex = index
        // The dialog and its listeners are built only once. The confirm listener reads removeIndex
        // at click time, so each later show acts on the most recent index.
        if (removeBlacklist == null) {
            removeBlacklist = createBottomDialog(this, R.layout.dialog_remove_blacklist)
            val confirm = removeBlacklist?.findViewById<TextView>(R.id.btn_confirm) as TextView
            val cancel = removeBlacklist?.findViewById<TextView>(R.id.cancel_button) as TextView
            cancel.setOnClickListener { removeBlacklist?.dismiss() }
            confirm.setOnClickListener {
                removeBlacklist?.dismiss()
                removeBlacklist(removeIndex)
            }
        }
        removeBlacklist?.show()
    }

    override fun attachChildLayoutRes(): Int {
        return R.layout.activity_blacklist
    }

    override fun start() {
        setBaseTitleText(R.string.blacklist_title)
        findViewById<RecyclerView>(R.id.blackListRecycler).layoutManager =
                LinearLayoutManager(this)
        getData()

    }

    override fun createPresenter(): BlacklistPresenter {
        return BlackListPresenter()
    }

    override fun getDataList(list: ArrayList<BlackListBean>?, totalPage: Int, totalRow: Int,
                             currentPage: Int) {
        // A null list counts as no data: the empty text is shown on page 1 and hidden on any other
        // page.
        list?.let {
            if (adapter == null) {
                adapter = BlackListAdapter(this, it)
                findViewById<RecyclerView>(R.id.blackListRecycler).adapter = adapter
                // The position given here indexes adapter.data, which removeBlacklist reads to get
                // the userId.
                adapter!!.setOnItemChildClickListener { _, view, position ->
                    when (view.id) {
                        R.id.tv_mask -> showRemoveBlacklistDialog(position)
                    }
                }

            } else {
                adapter?.addData(it)
            }
        } ?: run {
            if (pageNo == 1) {
                findViewById<TextView>(R.id.blackListEmpty).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.blackListEmpty).visibility = View.GONE
            }
        }
    }
}
