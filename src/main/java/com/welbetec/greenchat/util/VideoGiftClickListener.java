/*
 * Passes the adapter's currently selected gift to the onSelect callback on click; when nothing is
 * selected, the click does nothing.
 */
package com.welbetec.greenchat.util;

import android.view.View;

import com.welbetec.greenchat.bean.EnjoyBean;
import com.welbetec.greenchat.ui.adapter.VideoGiftAdapter;

import kotlin.jvm.functions.Function1;

final class VideoGiftClickListener implements View.OnClickListener {
    final VideoGiftAdapter adapter;

    final Function1 onSelect;

    VideoGiftClickListener(VideoGiftAdapter videoGiftAdapter, Function1 onSelect) {
        this.adapter = videoGiftAdapter;
        this.onSelect = onSelect;
    }

    /**
     * 方法：当View被点击的时候调用。
     * 参数：被点击的视图。
     */
    @Override
    public final void onClick(View view) {
        // The selection is read at click time, so it reflects the latest choice made in the
        // adapter.
        EnjoyBean selectEnjoy = this.adapter.getSelectEnjoy();
        if (selectEnjoy != null) {
            this.onSelect.invoke(selectEnjoy);
        }
    }
}
