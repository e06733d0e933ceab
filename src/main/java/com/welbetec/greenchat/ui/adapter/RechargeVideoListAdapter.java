/*
 * Follows the same selection model as the recharge item list, with its own layout and drawables.
 * convert shows the gift id, status and recharge money as plain text. It marks the row at
 * selectIndex with a check icon and a selected background. setSelectIndex only records the
 * position, and getSelectBean returns the data entry at it.
 */
package com.welbetec.greenchat.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbetec.greenchat.R;
import com.welbetec.greenchat.bean.RechargeListBean;

import java.util.List;

public final class RechargeVideoListAdapter extends BaseQuickAdapter<RechargeListBean,BaseViewHolder> {

    private int selectIndex = 0;

    public RechargeVideoListAdapter(List<RechargeListBean> datas) {
        super(R.layout.recharge_video_list_item,datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeListBean info) {
        // A gift id of 0 hides the gift label; otherwise the raw id is shown with no prefix.
        if (info != null&&info.getGiftId()==0) {
            if (helper != null) {
                helper.setVisible(R.id.tv_recharge_gift, false);
            }
        } else {
            if (helper != null) {
                helper.setVisible(R.id.tv_recharge_gift, true);
            }
            if (helper != null) {
                // For a null bean the ternary yields null, and the label reads "null".
                helper.setText(R.id.tv_recharge_gift, String.valueOf(info!=null?info.getGiftId():null));
            }
        }
        if (helper != null) {
            helper.setText(R.id.tv_recharge_status, String.valueOf(info!=null?info.getStatus():null));
        }

        // Selection compares selectIndex with the layout position, so after setSelectIndex the
        // adapter must be refreshed before the highlight moves.
        if(helper!=null&&selectIndex==helper.getLayoutPosition()){
            if (helper != null) {
                helper.setVisible(R.id.iv_recharge_check, true);
            }

            if (helper != null) {
                helper.setBackgroundRes(R.id.cl_recharge, R.drawable.pop_recharge_bac_select);
            }
        }else{
            if (helper != null) {
                helper.setVisible(R.id.iv_recharge_check, false);
            }
            if (helper != null) {
                helper.setBackgroundRes(R.id.cl_recharge, R.drawable.pop_recharge_bac_unselect);
            }
        }
        if (helper != null) {
            helper.setText(R.id.tv_recharge_money, String.valueOf(info!=null?info.getRechargeMoney():null));
        }
    }

    public int getSelectIndex() {
        return selectIndex;
    }
    public RechargeListBean getSelectBean(){
        // Fails with an index exception when the list has no entry at selectIndex, including when
        // the list is empty.
        return getData().get(selectIndex);
    }
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
