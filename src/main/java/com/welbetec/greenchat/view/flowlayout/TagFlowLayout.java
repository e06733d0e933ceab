/*
 * Fills a FlowLayout from a TagAdapter. Setting an adapter drops every current child and adds one
 * view per item, so the tags follow the adapter's list order.
 */
package com.welbetec.greenchat.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 由 TagAdapter 填充标签的流式布局
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    /**
     * 设置适配器后立即按数据重建全部标签
     */
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // Old tags are removed first, so a second adapter replaces the tags rather than appending
        // to them.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}
