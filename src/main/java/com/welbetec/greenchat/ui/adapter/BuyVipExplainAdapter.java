package com.welbetec.greenchat.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbetec.greenchat.R;
import com.welbetec.greenchat.bean.VIPExplainBean;

import kotlin.KotlinNullPointerException;
import kotlin.Metadata;

import java.util.ArrayList;

@Metadata(bv = {1, 0, 3}, d1 = {"\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B%\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0016\u0010\u0006\u001a\u0012\u0012\u0004\u0012\u00020\u00020\u0007j\b\u0012\u0004\u0012\u00020\u0002`\b\u00a2\u0006\u0002\u0010\tJ\u001c\u0010\f\u001a\u00020\r2\b\u0010\u000e\u001a\u0004\u0018\u00010\u00032\b\u0010\u000f\u001a\u0004\u0018\u00010\u0002H\u0014R\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\u000b\u00a8\u0006\u0010"}, d2 = {"Lcom/welbetec/greenchat/ui/adapter/BuyVipExplainAdapter;", "Lcom/chad/library/adapter/base/BaseQuickAdapter;", "Lcom/welbetec/greenchat/bean/VIPExplainBean;", "Lcom/chad/library/adapter/base/BaseViewHolder;", "context", "Landroid/app/Activity;", "datas", "Ljava/util/ArrayList;", "Lkotlin/collections/ArrayList;", "(Landroid/app/Activity;Ljava/util/ArrayList;)V", "getContext", "()Landroid/app/Activity;", "convert", "", "helper", "item", "app_release"}, k = 1, mv = {1, 1, 13})
public final class BuyVipExplainAdapter extends BaseQuickAdapter<VIPExplainBean, BaseViewHolder> {
    private final Activity context;

    public BuyVipExplainAdapter(Activity activity, ArrayList<VIPExplainBean> arrayList) {
        super(R.layout.item_buy_vip_explain, arrayList);
        this.context = activity;
    }

    public final Activity getContext() {
        return this.context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VIPExplainBean vIPExplainBean) {
        if (baseViewHolder != null) {
            if (vIPExplainBean != null) {
                baseViewHolder.setImageResource(R.id.explain_img, vIPExplainBean.getIcon());
            } else {
                throw new KotlinNullPointerException();
            }
        }
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.explain_title, vIPExplainBean != null ? vIPExplainBean.getTitle() : null);
        }
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.explain_des, vIPExplainBean != null ? vIPExplainBean.getExplain() : null);
        }
        // The last row has no bottom divider
        if (baseViewHolder != null) {
            baseViewHolder.setVisible(R.id.boom_line, baseViewHolder.getLayoutPosition() != getData().size() - 1);
        }
    }
}
