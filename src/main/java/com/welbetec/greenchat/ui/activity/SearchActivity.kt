/*
 * Provides a search screen with a text field and a single button, and the field decides the
 * button's label. Pressing the button while the field holds text sends a paged search request to
 * the presenter; pressing it with an empty field closes the screen. Results come back through
 * searchList, which builds the adapter once and then swaps in each new result list. Tapping a
 * result opens that user's profile.
 */
package com.welbetec.greenchat.ui.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseMvpActivity
import com.welbetec.greenchat.R
import com.welbetec.greenchat.bean.SearchDataBean
import com.welbetec.greenchat.contract.SearchContractPresenter
import com.welbetec.greenchat.contract.SearchView
import com.welbetec.greenchat.mvp.presenter.SearchPresenter
import com.welbetec.greenchat.request.SearchRequest
import com.welbetec.greenchat.ui.adapter.SearchAdapter

class SearchActivity : BaseMvpActivity<SearchView, SearchContractPresenter>(), SearchView {

    /**
     * Sent as the page number of every request; it stays 1 in this class, so each search asks for
     * the first page of pageSize rows.
     */
    var pageNo = 1

    var adapter: SearchAdapter? = null

    override fun attachLayoutRes(): Int {
        return R.layout.activity_search
    }

    override fun createPresenter(): SearchContractPresenter {

        return SearchPresenter()
    }

    override fun initView() {
        super.initView()
        findViewById<RecyclerView>(R.id.searchList).layoutManager = LinearLayoutManager(this)
        setOnClickListener()
    }

    override fun start() {}

    override fun searchList(list: ArrayList<SearchDataBean>, totalPage: Int, totalRow: Int, currentPage: Int) {
        // The first result set creates the adapter and its tap listener; later searches reuse both
        // and only replace the data, so the listener is set just once.
        if (adapter == null) {
            adapter = SearchAdapter(list)
            findViewById<RecyclerView>(R.id.searchList).adapter = adapter
            adapter!!.setOnItemClickListener { quickAdapter, _, position ->
                val intent = Intent(this@SearchActivity, ProfileActivity::class.java)
                // The clicked row's id is passed to the profile screen under the extra key id.
                val bean = quickAdapter?.data?.get(position) as SearchDataBean
                intent.putExtra("id", bean.id)
                startActivity(intent)
            }
        } else {
            adapter?.setNewData(list)
        }
    }

    private fun setOnClickListener() {
        findViewById<EditText>(R.id.searchText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // The button label tracks the field itself: search while it holds text, cancel when it
            // is empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (findViewById<EditText>(R.id.searchText).text.isNotEmpty()) {
                    findViewById<TextView>(R.id.searchBtn).setText(R.string.search)
                } else {
                    findViewById<TextView>(R.id.searchBtn).setText(R.string.cancel)
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        findViewById<TextView>(R.id.searchBtn).setOnClickListener {
            // Empty input sends no request: the button reads cancel and closes the search.
            if (findViewById<EditText>(R.id.searchText).text.isNotEmpty()) {
                // The text is read at press time, so the request carries whatever the field shows
                // then.
                val searchText = findViewById<EditText>(R.id.searchText).text.toString()
                val request = SearchRequest(searchText, pageNo, pageSize)
                mPresenter?.search(request)
            } else finish()
        }
    }

    companion object {
        /**
         * Rows asked for per search request, shared by every request this screen sends.
         */
        const val pageSize = 20
    }
}
