/*
 * Shows a paged list of diamond bill records, with pull-to-refresh and load-more, and opens a
 * details screen when a row is tapped. The pageNo field is shared state: the refresh and load-more
 * listeners set it, then call getBillList, which sends a request for that page through the
 * presenter. The presenter answers through getDataList. That method reads the same pageNo to
 * decide whether the response replaces the list (page 1) or is appended to it. The adapter is
 * created only when the first page arrives.
 */
package com.welbetec.greenchat.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseTitleActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.welbetec.greenchat.R;
import com.welbetec.greenchat.contract.BillPresenter;
import com.welbetec.greenchat.contract.BillView;
import com.welbetec.greenchat.bean.BillListBean;
import com.welbetec.greenchat.mvp.presenter.DiamondsRecordPresenter;
import com.welbetec.greenchat.request.BillListRequest;
import com.welbetec.greenchat.ui.adapter.DiamondRecordAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class DiamondsRecordActivity extends BaseTitleActivity<BillView, BillPresenter> implements BillView {

    /**
     * Rows requested per page. It is also the threshold for detecting the last page: a response
     * with fewer rows than this turns load-more off.
     */
    public static final int pageSize = 20;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private DiamondRecordAdapter adapter;
    /**
     * 1-based page counter. It must be set before getBillList is called, because getDataList later
     * reads it to choose between replacing and appending.
     */
    private int pageNo = 1;

    @Override
    protected int attachChildLayoutRes() {
        return R.layout.activity_diamonds_record;
    }

    @Override
    protected BillPresenter createPresenter() {
        return new DiamondsRecordPresenter();
    }

    @Override
    public void start() {
        setBaseTitleText(R.string.diamonds_record_title);
        // The first page is requested before the layout manager and listeners are set up. The
        // adapter is attached later, in getDataList.
        getBillList();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.detailRecycler);
        Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView, "detailRecycler");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((SmartRefreshLayout) findViewById(R.id.refreshLayout)).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh(RefreshLayout it) {
                // A refresh restarts from page 1, so getDataList replaces the adapter contents
                // instead of appending.
                DiamondsRecordActivity.this.setPageNo(1);
                DiamondsRecordActivity.this.getBillList();
            }
        });
        ((SmartRefreshLayout) findViewById(R.id.refreshLayout)).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public final void onLoadMore(RefreshLayout it) {
                DiamondsRecordActivity activity = DiamondsRecordActivity.this;
                // Load-more asks for the next page, e.g. 2 after the first page. getDataList then
                // appends that page's rows.
                activity.setPageNo(activity.getPageNo() + 1);
                DiamondsRecordActivity.this.getBillList();
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private final void getBillList() {
        BillPresenter mPresenter = getMPresenter();
        if (mPresenter != null) {
            // Page number and page size are sent as strings, e.g. "2" and "20". If the presenter
            // is null, no request is sent and the indicators keep spinning.
            mPresenter.loadBills(new BillListRequest(String.valueOf(this.pageNo), String.valueOf(pageSize), null));
        }
    }

    /**
     * Both the refresh and load-more indicators are finished on every response, because the method
     * cannot tell which gesture started the request.
     */
    @Override
    public void getDataList(ArrayList<BillListBean> list, int totalPage, int totalRow, int currentPage) {
        ((SmartRefreshLayout) findViewById(R.id.refreshLayout)).finishRefresh();
        ((SmartRefreshLayout) findViewById(R.id.refreshLayout)).finishLoadMore();
        // A null list leaves load-more in its previous state. With a page size of 20, a response
        // of 13 rows disables load-more, and one of 20 rows keeps it enabled.
        if (list != null) {
            // A page shorter than the page size is the last one
            if (list.size() < pageSize) {
                ((SmartRefreshLayout) findViewById(R.id.refreshLayout)).setEnableLoadMore(false);
            } else {
                ((SmartRefreshLayout) findViewById(R.id.refreshLayout)).setEnableLoadMore(true);
            }
        }
        // Pages after the first are appended. If no adapter exists yet because page 1 never
        // arrived, the rows are dropped.
        if (this.pageNo != 1) {
            if (list != null) {
                DiamondRecordAdapter recordAdapter = this.adapter;
                if (recordAdapter != null) {
                    recordAdapter.addData(list);
                }
            }
        } else if (list != null) {
            // The adapter, its RecyclerView binding and its click listener are created only once,
            // on the first page-1 response. Later refreshes reuse them.
            if (this.adapter == null) {
                this.adapter = new DiamondRecordAdapter(this, list);
                RecyclerView recyclerView = (RecyclerView) findViewById(R.id.detailRecycler);
                Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView, "detailRecycler");
                recyclerView.setAdapter(this.adapter);
                BaseQuickAdapter baseQuickAdapter = this.adapter;
                if (baseQuickAdapter != null) {
                    baseQuickAdapter.setOnItemClickListener(
                            new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public final void onItemClick(
                                        BaseQuickAdapter<Object, BaseViewHolder> baseQuickAdapter,
                                        View view,
                                        int position) {
                                    BaseQuickAdapter currentList =
                                            DiamondsRecordActivity.this.adapter;
                                    if (currentList != null) {
                                        // The row is looked up in the adapter's current data, so
                                        // the position still matches after pages are appended or
                                        // replaced.
                                        Object item = currentList.getData().get(position);
                                        Intent intent =
                                                new Intent(
                                                        DiamondsRecordActivity.this,
                                                        DiamondsRecordDetailsActivity.class);
                                        // The tapped bill is passed to the details screen under
                                        // the "data" extra.
                                        intent.putExtra("data", (BillListBean) item);
                                        DiamondsRecordActivity.this.startActivity(intent);
                                        return;
                                    }
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            });
                }
            }
            DiamondRecordAdapter recordAdapter = this.adapter;
            if (recordAdapter != null) {
                // Page 1 always replaces the whole data set. On the very first response this sets
                // the same list the adapter was just built with.
                recordAdapter.setNewData(list);
            }
        }
    }

    public final int getPageNo() {
        return this.pageNo;
    }

    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
