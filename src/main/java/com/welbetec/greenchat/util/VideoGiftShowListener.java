/*
 * Refreshes the gift adapter each time its dialog is shown, so every item is bound again with the
 * current data.
 */
package com.welbetec.greenchat.util;

import android.content.DialogInterface;

import com.welbetec.greenchat.ui.adapter.VideoGiftAdapter;

final class VideoGiftShowListener implements DialogInterface.OnShowListener {
    final VideoGiftAdapter adapter;

    VideoGiftShowListener(VideoGiftAdapter videoGiftAdapter) {
        this.adapter = videoGiftAdapter;
    }

    /**
     * 方法：当弹窗显示时调用。
     */
    @Override
    public final void onShow(DialogInterface dialog) {
        this.adapter.notifyDataSetChanged();
    }
}
