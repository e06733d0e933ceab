package com.welbetec.greenchat.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welbetec.greenchat.R;
import com.welbetec.greenchat.bean.RankingListBean;
import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.config.UserProfile;
import com.welbetec.greenchat.contract.RankingPresenter;
import com.welbetec.greenchat.contract.RankingView;
import com.welbetec.greenchat.mvp.presenter.RankingListPresenter;
import com.welbetec.greenchat.request.RankingListRequest;
import com.welbetec.greenchat.ui.activity.ProfileActivity;
import com.welbetec.greenchat.ui.adapter.RankingitemAdapter;
import app.base.BaseMvpFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;

@Metadata(
   bv = {1, 0, 3},
   d1 = "\0J\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\u000e\n\u0002\b\u0007\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\0 /2\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u00012\u00020\u0002:\u0001/B\u0015\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0007J\b\u0010\u0018\u001a\u00020\u0005H\u0016J\b\u0010\u0019\u001a\u00020\u0003H\u0014J\b\u0010\u001a\u001a\u00020\u001bH\u0002J\b\u0010\u001c\u001a\u00020\u001bH\u0002JN\u0010\u001d\u001a\u00020\u001b2,\u0010\u001e\u001a(\u0012\n\u0012\b\u0012\u0004\u0012\u00020 0\u001f0\u001fj\u0018\u0012\u0014\u0012\u0012\u0012\u0004\u0012\u00020 0\u001fj\b\u0012\u0004\u0012\u00020 `!`!2\u0006\u0010\"\u001a\u00020\u00052\u0006\u0010#\u001a\u00020\u00052\u0006\u0010$\u001a\u00020\u0005H\u0016J8\u0010%\u001a\u00020\u001b2\u0016\u0010\u001e\u001a\u0012\u0012\u0004\u0012\u00020 0\u001fj\b\u0012\u0004\u0012\u00020 `!2\u0006\u0010\"\u001a\u00020\u00052\u0006\u0010#\u001a\u00020\u00052\u0006\u0010$\u001a\u00020\u0005H\u0016J\b\u0010&\u001a\u00020\u001bH\u0016J\u0010\u0010'\u001a\u00020\u001b2\u0006\u0010(\u001a\u00020)H\u0016J\b\u0010*\u001a\u00020\u001bH\u0016J\u0010\u0010+\u001a\u00020\u001b2\u0006\u0010,\u001a\u00020\u0005H\u0002J \u0010-\u001a\u00020)2\u0016\u0010\u001e\u001a\u0012\u0012\u0004\u0012\u00020 0\u001fj\b\u0012\u0004\u0012\u00020 `!H\u0002J6\u0010.\u001a\u00020)2,\u0010\u001e\u001a(\u0012\n\u0012\b\u0012\u0004\u0012\u00020 0\u001f0\u001fj\u0018\u0012\u0014\u0012\u0012\u0012\u0004\u0012\u00020 0\u001fj\b\u0012\u0004\u0012\u00020 `!`!H\u0002R\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\tR\u0010\u0010\n\u001a\u0004\u0018\u00010\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\f\u001a\u0004\u0018\u00010\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001a\u0010\r\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000e\u0010\t\"\u0004\b\u000f\u0010\u0010R\u0011\u0010\u0006\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\tR\u001a\u0010\u0012\u001a\u00020\u0013X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0014\u0010\u0015\"\u0004\b\u0016\u0010\u0017\u00a8\u00060",
   d2 = {"Lcom/welbetec/greenchat/ui/fragment/RankingListFragment;", "Lcom/priroria/baselibs/base/BaseMvpFragment;", "Lcom/welbetec/greenchat/mvp/contract/RankingListContract$View;", "Lcom/welbetec/greenchat/mvp/contract/RankingListContract$Presenter;", "classify", "", "type", "(II)V", "getClassify", "()I", "intimacyAdapter", "Lcom/welbetec/greenchat/ui/adapter/RankingitemAdapter;", "itemAdapter", "pageNo", "getPageNo", "setPageNo", "(I)V", "getType", "url", "", "getUrl", "()Ljava/lang/String;", "setUrl", "(Ljava/lang/String;)V", "attachLayoutRes", "createPresenter", "getData", "", "getIntimacyData", "getIntimacyList", "list", "Ljava/util/ArrayList;", "Lcom/welbetec/greenchat/bean/RankingListBean;", "Lkotlin/collections/ArrayList;", "totalPage", "totalRow", "currentPage", "getRankingList", "initData", "initView", "view", "Landroid/view/View;", "lazyLoad", "openProfile", "userId", "setTOP", "setTOPIntimacy", "Companion", "app_release"},
   k = 1,
   mv = {1, 1, 13}
)
public final class RankingListFragment extends BaseMvpFragment<RankingView, RankingPresenter> implements RankingView {
   public static final RankingListFragment.Companion Companion = new RankingListFragment.Companion((DefaultConstructorMarker)null);
   private final int classify;
   private RankingitemAdapter itemAdapter;
   public static final int pageSize = 10;
   private int pageNo;
   private String url;
   private final int type;
   private RankingitemAdapter intimacyAdapter;
   private HashMap _$_findViewCache;

   private final void getData() {
      RankingListRequest request = new RankingListRequest(UserProfile.Companion.getUserId(), this.type, this.pageNo, pageSize);
      RankingPresenter presenter = this.getMPresenter();
      if(presenter != null) {
         presenter.loadRankingList(this.url, request);
      }

   }

   private final void getIntimacyData() {
      RankingListRequest request = new RankingListRequest(UserProfile.Companion.getUserId(), this.type, this.pageNo, pageSize);
      RankingPresenter presenter = this.getMPresenter();
      if(presenter != null) {
         presenter.loadIntimacyList(this.url, request);
      }

   }

   private final void openProfile(int userId) {
      Intent intent = new Intent(this.getActivity(), ProfileActivity.class);
      intent.putExtra("id", userId);
      this.startActivity(intent);
   }

   private final View buildTopHeader(ArrayList<RankingListBean> list) {
      LayoutInflater inflater = LayoutInflater.from(this.getContext());
      View header = inflater.inflate(R.layout.header_ranking_top, null);
      View found = header.findViewById(2131231340);
      SimpleDraweeView portrait1 = (SimpleDraweeView)found;
      found = header.findViewById(2131231127);
      TextView name1 = (TextView)found;
      found = header.findViewById(2131231123);
      SimpleDraweeView won1 = (SimpleDraweeView)found;
      found = header.findViewById(2131231341);
      SimpleDraweeView portrait2 = (SimpleDraweeView)found;
      found = header.findViewById(2131231128);
      TextView name2 = (TextView)found;
      found = header.findViewById(2131231124);
      SimpleDraweeView won2 = (SimpleDraweeView)found;
      found = header.findViewById(2131231343);
      SimpleDraweeView portrait3 = (SimpleDraweeView)found;
      found = header.findViewById(2131231129);
      TextView name3 = (TextView)found;
      found = header.findViewById(2131231125);
      SimpleDraweeView won3 = (SimpleDraweeView)found;
      if(list.size() > 0) {
         RankingListBean first = list.get(0);
         portrait1.setImageURI(first != null?first.getPortrait():null);
         name1.setText(first != null?first.getNickName():null);
         won1.setImageURI(first != null?first.getGradeIcon():null);
         final RankingListBean bean = first;
         portrait1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               RankingListBean target = bean;
               if(target != null) {
                  int id = target.getUserId();
                  RankingListFragment.this.openProfile(id);
               }

            }
         });
      }

      if(list.size() > 1) {
         RankingListBean second = list.get(1);
         portrait2.setImageURI(second != null?second.getPortrait():null);
         name2.setText(second != null?second.getNickName():null);
         won2.setImageURI(second != null?second.getGradeIcon():null);
         final RankingListBean bean = second;
         portrait2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               RankingListBean target = bean;
               if(target != null) {
                  int id = target.getUserId();
                  RankingListFragment.this.openProfile(id);
               }

            }
         });
      }

      if(list.size() > 2) {
         RankingListBean third = list.get(2);
         portrait3.setImageURI(third != null?third.getPortrait():null);
         name3.setText(third != null?third.getNickName():null);
         won3.setImageURI(third != null?third.getGradeIcon():null);
         final RankingListBean bean = third;
         portrait3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               RankingListBean target = bean;
               if(target != null) {
                  int id = target.getUserId();
                  RankingListFragment.this.openProfile(id);
               }

            }
         });
      }

      return header;
   }

   private final View buildIntimacyTopHeader(ArrayList<ArrayList<RankingListBean>> list) {
      LayoutInflater inflater = LayoutInflater.from(this.getContext());
      View header = inflater.inflate(R.layout.header_ranking_top, null);
      View found = header.findViewById(2131231340);
      SimpleDraweeView portrait1 = (SimpleDraweeView)found;
      found = header.findViewById(2131231127);
      TextView name1 = (TextView)found;
      found = header.findViewById(2131231123);
      SimpleDraweeView won1 = (SimpleDraweeView)found;
      found = header.findViewById(2131231346);
      RelativeLayout topLayout = (RelativeLayout)found;
      RelativeLayout layout = topLayout;
      found = header.findViewById(2131231342);
      SimpleDraweeView portraitBg = (SimpleDraweeView)found;
      found = header.findViewById(2131231345);
      SimpleDraweeView grade = (SimpleDraweeView)found;
      found = header.findViewById(2131231341);
      SimpleDraweeView portrait2 = (SimpleDraweeView)found;
      found = header.findViewById(2131231128);
      TextView name2 = (TextView)found;
      found = header.findViewById(2131231124);
      SimpleDraweeView won2 = (SimpleDraweeView)found;
      found = header.findViewById(2131231343);
      SimpleDraweeView portrait3 = (SimpleDraweeView)found;
      found = header.findViewById(2131231129);
      TextView name3 = (TextView)found;
      found = header.findViewById(2131231125);
      SimpleDraweeView won3 = (SimpleDraweeView)found;
      if(list.size() > 0) {
         ArrayList<RankingListBean> group = list.get(0);
         RankingListBean bean = group.get(0);
         portrait1.setImageURI(bean != null?bean.getPortrait():null);
         name1.setText(bean != null?bean.getNickName():null);
         won1.setImageURI(bean != null?bean.getGradeIcon():null);
         layout.setVisibility(0);
         group = list.get(0);
         bean = group.get(1);
         portraitBg.setImageURI(bean != null?bean.getPortrait():null);
         grade.setImageURI(bean != null?bean.getGradeHeadUrl():null);
      }

      if(list.size() > 1) {
         ArrayList<RankingListBean> group = list.get(1);
         RankingListBean bean = group.get(0);
         portrait2.setImageURI(bean != null?bean.getPortrait():null);
         name2.setText(bean != null?bean.getNickName():null);
         won2.setImageURI(bean != null?bean.getGradeIcon():null);
      }

      if(list.size() > 2) {
         ArrayList<RankingListBean> group = list.get(2);
         RankingListBean bean = group.get(0);
         portrait3.setImageURI(bean != null?bean.getPortrait():null);
         name3.setText(bean != null?bean.getNickName():null);
         won3.setImageURI(bean != null?bean.getGradeIcon():null);
      }

      return header;
   }

   @Override
   public int attachLayoutRes() {
      return R.layout.fragment_ranking_list;
   }

   @Override
   protected RankingPresenter createPresenter() {
      return new RankingListPresenter();
   }

   public final int getClassify() {
      return this.classify;
   }

   @Override
   public void getIntimacyList(ArrayList<ArrayList<RankingListBean>> list, int totalPage, int totalRow, int currentPage) {
      ((SmartRefreshLayout)this._$_findCachedViewById(R.id.refreshLayout)).finishRefresh();
      ((SmartRefreshLayout)this._$_findCachedViewById(R.id.refreshLayout)).finishLoadMore();
      // a page shorter than pageSize is the last
      ((SmartRefreshLayout)this._$_findCachedViewById(R.id.refreshLayout)).setEnableLoadMore(list.size() >= pageSize);
      if(this.pageNo == 1) {
         View header = this.buildIntimacyTopHeader(list);
         // the first three pairs stand in the header; a first page of three or fewer has no rows
         list.subList(0, Math.min(3, list.size())).clear();
         this.intimacyAdapter = new RankingitemAdapter(this.classify, list);
         this.intimacyAdapter.setHeaderView(header);
         RecyclerView rankingList = (RecyclerView)this._$_findCachedViewById(R.id.rankingList);
         rankingList.setAdapter(this.intimacyAdapter);
      } else {
         RankingitemAdapter adapter = this.intimacyAdapter;
         if(adapter != null) {
            adapter.addData(list);
         }

         adapter = this.intimacyAdapter;
         if(adapter != null) {
            adapter.notifyDataSetChanged();
         }
      }

   }

   public final int getPageNo() {
      return this.pageNo;
   }

   public final String getUrl() {
      return this.url;
   }

   @Override
   public void getRankingList(ArrayList<RankingListBean> list, int totalPage, int totalRow, int currentPage) {
      ((SmartRefreshLayout)this._$_findCachedViewById(R.id.refreshLayout)).finishRefresh();
      ((SmartRefreshLayout)this._$_findCachedViewById(R.id.refreshLayout)).finishLoadMore();
      if(list.size() < pageSize) {
         ((SmartRefreshLayout)this._$_findCachedViewById(R.id.refreshLayout)).setEnableLoadMore(false);
      } else {
         ((SmartRefreshLayout)this._$_findCachedViewById(R.id.refreshLayout)).setEnableLoadMore(true);
      }

      if(this.pageNo == 1) {
         View header = this.buildTopHeader(list);
         if(list.size() >= 3) {
            list.remove(2);
         }

         if(list.size() >= 2) {
            list.remove(1);
         }

         if(list.size() >= 1) {
            list.remove(0);
         }

         RankingitemAdapter currentAdapter = this.itemAdapter;
         if(currentAdapter == null) {
            this.itemAdapter = new RankingitemAdapter(this.classify, list);
            RankingitemAdapter newAdapter = this.itemAdapter;
            newAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
               @Override
               public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                  Object entry = RankingListFragment.this.itemAdapter.getData().get(position);
                  final Object item = entry;
                  if(entry instanceof RankingListBean) {
                     RankingListFragment.this.openProfile(((RankingListBean)item).getUserId());
                  }

               }
            });
         } else if(currentAdapter != null) {
            currentAdapter.setNewData((java.util.List) list);
         }

         currentAdapter = this.itemAdapter;
         if(currentAdapter != null) {
            currentAdapter.setHeaderView(header);
         }

         RecyclerView rankingList = (RecyclerView)this._$_findCachedViewById(R.id.rankingList);
         rankingList.setAdapter(this.itemAdapter);
      } else {
         RankingitemAdapter currentAdapter = this.itemAdapter;
         if(currentAdapter != null) {
            currentAdapter.addData(list);
         }
      }

   }

   public final int getType() {
      return this.type;
   }

   @Override
   public void initData() {
      super.initData();
      String rankUrl;
      switch(this.classify) {
      case 1:
      default:
         rankUrl = ApiUrls.Companion.getCharmRankUrl();
         break;
      case 2:
         rankUrl = ApiUrls.Companion.getRichRankUrl();
         break;
      case 3:
         rankUrl = ApiUrls.Companion.getCloseRankUrl();
      }

      this.url = rankUrl;
      if(this.classify == 3) {
         this.getIntimacyData();
      } else {
         this.getData();
      }

      ((SmartRefreshLayout)this._$_findCachedViewById(R.id.refreshLayout)).setOnLoadMoreListener(new OnLoadMoreListener() {
         @Override
         public final void onLoadMore(RefreshLayout it) {
            RankingListFragment.this.setPageNo(RankingListFragment.this.getPageNo() + 1);
            if(RankingListFragment.this.classify == 3) RankingListFragment.this.getIntimacyData(); else RankingListFragment.this.getData();
         }
      });
      ((SmartRefreshLayout)this._$_findCachedViewById(R.id.refreshLayout)).setOnRefreshListener(new OnRefreshListener() {
         @Override
         public final void onRefresh(RefreshLayout it) {
            RankingListFragment.this.setPageNo(1);
            if(RankingListFragment.this.classify == 3) RankingListFragment.this.getIntimacyData(); else RankingListFragment.this.getData();
         }
      });
   }

   @Override
   public void initView(View view) {
      super.initView(view);
      RecyclerView rankingList = (RecyclerView)this._$_findCachedViewById(R.id.rankingList);
      rankingList.setLayoutManager(new LinearLayoutManager(this.getContext()));
   }

   @Override
   public void lazyLoad() {
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this._$_clearFindViewByIdCache();
   }

   public final void setPageNo(int pageNo) {
      this.pageNo = pageNo;
   }

   public final void setUrl(String url) {
      this.url = url;
   }

   public View _$_findCachedViewById(int id) {
      if(this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
      if(view == null) {
         View root = this.getView();
         if(root == null) {
            return null;
         }

         view = root.findViewById(id);
         this._$_findViewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   public void _$_clearFindViewByIdCache() {
      if(this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }

   public RankingListFragment(int classify, int type) {
      this.classify = classify;
      this.type = type;
      this.pageNo = 1;
      this.url = ApiUrls.Companion.getCharmRankUrl();
   }

   @Metadata(
      bv = {1, 0, 3},
      d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005",
      d2 = {"Lcom/welbetec/greenchat/ui/fragment/RankingListFragment$Companion;", "", "()V", "pageSize", "", "app_release"},
      k = 1,
      mv = {1, 1, 13}
   )
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
