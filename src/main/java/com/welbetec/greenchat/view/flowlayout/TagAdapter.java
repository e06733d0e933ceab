/*
 * Holds the items behind a TagFlowLayout, which asks it for the count, each item, and one View per
 * item; a null list counts as empty.
 */
package com.welbetec.greenchat.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * 标签适配器: 为每个数据项创建一个标签 View
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
