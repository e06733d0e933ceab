/*
 * Binds recharge options and tracks one selected row by position. convert fills in the amount,
 * status and optional gift label from a RechargeListBean. It then styles the row as selected when
 * its layout position equals selectIndex. Callers set the selection with setSelectIndex and read
 * the chosen bean back with getSelectBean.
 */
package com.welbetec.greenchat.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbetec.greenchat.R;
import com.welbetec.greenchat.bean.RechargeListBean;

import java.util.List;

public final class RechargeItemAdapter extends BaseQuickAdapter<RechargeListBean,BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectIndex = 0;

    public RechargeItemAdapter(List<RechargeListBean> datas) {
        super(R.layout.recharge_money_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeListBean info) {
        if (helper != null) {
            Integer rechargeMoney = info != null ? info.getRechargeMoney() : null;
            helper.setText(R.id.tv_recharge_rmb, String.valueOf(rechargeMoney.intValue()));
        }
        if (helper != null) {
            Integer status = info != null ? info.getStatus() : null;
            helper.setText(R.id.tv_recharge_status, String.valueOf(status.intValue()));
        }

        // A gift id of 0 hides the gift label; any other id, or a null bean, shows the label with
        // a fixed prefix before the id.
        if (info != null&&info.getGiftId()==0) {
            if (helper != null) {
                helper.setVisible(R.id.tv_recharge_gift, false);
            }
        } else {
            if (helper != null) {
                helper.setVisible(R.id.tv_recharge_gift, true);
            }
            if (helper != null) {
                Integer giftId = info != null ? info.getGiftId() : null;
                helper.setText(R.id.tv_recharge_gift, "送" + giftId.intValue());
            }
        }

        // The comparison uses the view holder's layout position, which has to line up with the
        // data index that getSelectBean reads.
        if(helper!=null&&helper.getLayoutPosition()==selectIndex){

            helper.setBackgroundRes(R.id.cl_recharge, R.drawable.bac_recharge_select);
            helper.setVisible(R.id.iv_recharge_select, true);

        }else{
            if (helper != null) {
                helper.setBackgroundRes(R.id.cl_recharge, R.drawable.bac_recharge_unselect);
            }
            if (helper != null) {
                helper.setVisible(R.id.iv_recharge_select, false);
            }
        }
    }

    public int getSelectIndex() {
        return selectIndex;
    }
    public RechargeListBean getSelectBean(){
        // Throws if selectIndex is outside the data list, for example on an empty list with the
        // default index 0.
        return getData().get(selectIndex);
    }
    public void setSelectIndex(int selectIndex) {
        // Only stores the index: rows already bound keep their old styling until the adapter
        // rebinds them, so callers need to refresh the list afterwards.
        this.selectIndex = selectIndex;
    }
}
