/*
 * Binds one price option per PriceListBean. Each row shows the price, and the bean's isCheck value
 * chooses between a selected look (mark visible, selected background) and an unselected look whose
 * grade label is built from R.string.grade1. The Activity passed in is used here only to format
 * that label and is also returned by getContext.
 */
package com.welbetec.greenchat.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbetec.greenchat.R;
import com.welbetec.greenchat.bean.PriceListBean;

import java.util.ArrayList;

public final class PriceListAdapter extends BaseQuickAdapter<PriceListBean,BaseViewHolder> {

    private final Activity context;

    public PriceListAdapter(Activity context, ArrayList<PriceListBean> datas) {
        super(R.layout.price_list_item,datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceListBean item) {
        if (helper != null) {
            // A null item or null price yields the text "null", because String.valueOf takes the
            // Object overload here.
            Integer price = item != null ? item.getPrice() : null;
            helper.setText(R.id.tv_video_seek_seconds,String.valueOf(price));
        }
        // An isCheck of 0 means selected; any other value, or a null item, gets the unselected
        // styling.
        if(item!=null&&item.isCheck()==0){
            if (helper != null) {
                helper.setVisible(R.id.tv_price_select, true);
            }
            if (helper != null) {
                helper.setVisible(R.id.tv_grade, false);
            }
            if (helper != null) {
                helper.setBackgroundRes(R.id.ll_video_price, R.drawable.anchor_income_detail_rb_bg_sl);
            }
        }else{
            if (helper != null) {
                helper.setVisible(R.id.tv_price_select, false);
            }
            if (helper != null) {
                helper.setBackgroundRes(R.id.ll_video_price, R.drawable.anchor_income_detail_rb_bg_unsl);
            }
            if (helper != null) {
                helper.setVisible(R.id.tv_grade, false);
            }

            // The grade text is set only in this branch, while tv_grade is hidden in both
            // branches.
            String gradeTxt= context.getString(R.string.grade1, String.valueOf(item != null ? item.getGrade() : null));
            if (helper != null) {
                helper.setText(R.id.tv_grade,gradeTxt);
            }

        }
    }

    public Activity getContext() {
        return context;
    }
}
