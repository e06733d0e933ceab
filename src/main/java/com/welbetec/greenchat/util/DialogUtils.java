/*
 * Builds two dialogs. showPermissionTip shows a CommonDialog whose confirm button opens this app's
 * system settings page and whose cancel and close buttons get dismiss listeners. showGiftPanel
 * turns a dialog into a full-width bottom sheet and splits the gifts into pages of GIFT_PAGE_SIZE.
 * The pages sit in a horizontal RecyclerView that snaps one page at a time. VideoGiftAdapter draws
 * the pages and the page indicator, and the send button hands the selection to onSelect.
 */
package com.welbetec.greenchat.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetec.greenchat.R;
import com.welbetec.greenchat.bean.EnjoyBean;
import com.welbetec.greenchat.ui.adapter.VideoGiftAdapter;
import com.welbetec.greenchat.view.CommonDialog;
import com.welbetec.greenchat.view.CustomAlertDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 弹窗工具: 权限提示和礼物面板
 */
public final class DialogUtils {
    /**
     * 礼物面板每页两行五列
     */
    private static final int GIFT_PAGE_SIZE = 10;

    private DialogUtils() {
    }

    /**
     * 权限被拒绝时的提示, 确定打开本应用的设置页
     */
    public static CommonDialog showPermissionTip(Activity activity, String tip) {
        CommonDialog dialog = new CommonDialog(activity, R.layout.dialog_common);
        ((TextView) dialog.findViewById(R.id.dialog_text)).setText(tip);
        dialog.findViewById(R.id.dialog_sure).setOnClickListener(new DialogConfirmListener(() -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
            return Unit.INSTANCE;
        }, dialog));
        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new DialogDismissListener2(dialog));
        dialog.findViewById(R.id.dialog_close).setOnClickListener(new DialogDismissListener2(dialog));
        dialog.show();
        // The shown dialog is returned so the caller can dismiss it.
        return dialog;
    }

    /**
     * 在 dialog 中放入礼物面板: 礼物分页横滑, 选中一个后点发送交给 onSelect
     */
    public static VideoGiftAdapter showGiftPanel(CustomAlertDialog dialog, Activity activity, List<EnjoyBean> beans,
                                                 Function1<? super EnjoyBean, Unit> onSelect) {
        // This replaces any layout the dialog already has, so it expects a CustomAlertDialog built
        // without one.
        dialog.setContentView(R.layout.dialog_gift);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        List<List<EnjoyBean>> pages = new ArrayList<>();
        // Pages are views over beans, not copies. 23 gifts give pages [0,10), [10,20) and [20,23),
        // and an empty list gives no pages.
        for (int i = 0; i < beans.size(); i += GIFT_PAGE_SIZE) {
            pages.add(beans.subList(i, Math.min(beans.size(), i + GIFT_PAGE_SIZE)));
        }
        TextView sendGiftBtn = dialog.findViewById(R.id.send_gift_btn);
        LinearLayout indexView = dialog.findViewById(R.id.gift_index_view);
        VideoGiftAdapter adapter = new VideoGiftAdapter(activity, pages, indexView, sendGiftBtn);
        RecyclerView pager = dialog.findViewById(R.id.new_gift_gridview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(adapter);
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 停下时点亮当前页的指示点
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // After snapping, the first visible item is the current page; position 1
                    // lights the second page's indicator.
                    adapter.setIndexView(layoutManager.findFirstVisibleItemPosition());
                }
            }
        });
        // 选中礼物前不能发送
        sendGiftBtn.setClickable(false);
        sendGiftBtn.setOnClickListener(new VideoGiftClickListener(adapter, onSelect));
        dialog.setOnShowListener(new VideoGiftShowListener(adapter));
        // The adapter is returned for callers that need it; ChatGiftSender ignores it.
        return adapter;
    }
}
