/*
 * Shows a paged gift picker in which each page of gifts is laid out as a five-column grid by its
 * own GiftAdapter, and the given row gets one indicator dot per page. A click on any page selects
 * that gift across all pages: it moves the highlight off the previously selected cell and enables
 * the send button. Callers move the dot highlight with setIndexView and report sales with
 * setSellerNum, which keeps a per-gift count in numMap and refreshes every page grid.
 */
package com.welbetec.greenchat.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.welbetec.greenchat.emoji.EmojiManager;

import com.welbetec.greenchat.R;
import com.welbetec.greenchat.bean.EnjoyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天页礼物适配
 */
public final class VideoGiftAdapter extends BaseQuickAdapter<List<EnjoyBean>, BaseViewHolder> {
    private Activity context;
    private View selectView;
    /**
     * Selection is shared by all pages and is compared by id, not by reference.
     */
    private EnjoyBean selectEnjoy;
    private final ArrayList<View> indexViews = new ArrayList<>();
    /**
     * Indexed by page, in the order of the data passed to the constructor; convert relies on this
     * to pair a page with its grid adapter.
     */
    private final ArrayList<GiftAdapter> giftAdapters = new ArrayList<>();
    //礼物销量数量
    private final Map<Integer, Integer> numMap;
    private final TextView sendGiftBtn;

    public VideoGiftAdapter(Activity context, List<? extends List<EnjoyBean>> datas, LinearLayout chatGiftIndexView, TextView sendGiftBtn) {
        // The raw cast lets the wildcard list be handed to the superclass as its page data.
        super(R.layout.item_chat_gift, (List) datas);
        this.sendGiftBtn = sendGiftBtn;
        // One page indicator dot and one gift grid adapter per page
        for (List<EnjoyBean> data : datas) {
            View IndexView = new View(context);
            // 6 dp converted to pixels sets both the dot size and its left and right margins.
            int size = EmojiManager.dpToPx(context, 6.0F);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = params.rightMargin = size;
            IndexView.setLayoutParams(params);
            IndexView.setBackground(context.getResources().getDrawable(R.drawable.bg_video_gift_default_index));
            chatGiftIndexView.addView(IndexView);
            indexViews.add(IndexView);
            GiftAdapter giftAdapter = new GiftAdapter(context, data, this);
            // A click on the gift already selected (same id) does nothing, so a click never
            // deselects.
            giftAdapter.setOnItemClickListener((adapter, view, position) -> {
                //当前选中
                if (null == selectEnjoy || selectEnjoy.getId() != giftAdapter.getData().get(position).getId()) {
                    //取消选中
                    if (null != selectView)
                        selectView.setBackgroundResource(R.drawable.item_gift_default_backgroud);
                    // The highlighted view may sit on another page; its background is reset above
                    // before this new cell takes over.
                    selectEnjoy = giftAdapter.getData().get(position);
                    selectView = view;
                    //选中
                    if (null != selectView)
                        selectView.setBackgroundResource(R.drawable.select_rectangle_backgroud);
                    //可点击
                    sendGiftBtn.setClickable(true);
                    sendGiftBtn.setBackgroundResource(R.drawable.shape_rectangle_green);
                }
            });
            giftAdapters.add(giftAdapter);
            // Assigned only inside the loop, so with no pages the context stays null, and
            // setIndexView then has no dots to touch.
            this.context = context;
        }
        setIndexView(0);
        numMap = new HashMap<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, List<EnjoyBean> item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        // Pages are matched to grid adapters by layout position, so page 2 shows
        // giftAdapters.get(2).
        recyclerView.setAdapter(giftAdapters.get(helper.getLayoutPosition()));
    }

    /**
     * An index outside 0..size-1 leaves every dot in the default style.
     */
    public void setIndexView(int index) {
        for (int i = 0; i < indexViews.size(); i++) {
            if (index == i)
                indexViews.get(i).setBackground(context != null ? context.getResources().getDrawable(R.drawable.bg_video_gift_index) : null);
            else
                indexViews.get(i).setBackground(context != null ? context.getResources().getDrawable(R.drawable.bg_video_gift_default_index) : null);
        }
    }

    public Activity getContext() {
        return context;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public View getSelectView() {
        return selectView;
    }

    public void setSelectView(View selectView) {
        this.selectView = selectView;
    }

    public EnjoyBean getSelectEnjoy() {
        return selectEnjoy;
    }

    public void setSelectEnjoy(EnjoyBean selectEnjoy) {
        this.selectEnjoy = selectEnjoy;
    }

    public TextView getSendGiftBtn() {
        return sendGiftBtn;
    }

    /**
     * 更新卖出的礼物数目
     *
     * @param id 礼物id
     */
    public void setSellerNum(int id) {
        // The first sale of an id stores 1 and later ones add 1, so two calls for id 7 leave 7 ->
        // 2; both branches refresh every page grid.
        Integer val = numMap.get(id);
        if (null != val) {
            val = val.intValue() + 1;
            numMap.put(id, val);
            //通知礼物列表更新UI
            for (GiftAdapter adapter : giftAdapters)
                adapter.notifyDataSetChanged();
        } else {
            numMap.put(id, 1);
            updateData();
        }
    }

    public void updateData() {
        //通知礼物列表更新UI
        for (GiftAdapter adapter : giftAdapters)
            adapter.notifyDataSetChanged();
    }

    /**
     * Returns the map itself, so changes made through it are seen here too.
     */
    public Map<Integer, Integer> getNumMap() {
        return numMap;
    }
}
