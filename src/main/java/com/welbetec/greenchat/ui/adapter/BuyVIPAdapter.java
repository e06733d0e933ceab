package com.welbetec.greenchat.ui.adapter;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbetec.greenchat.R;
import com.welbetec.greenchat.bean.VIPBean;

import kotlin.KotlinNullPointerException;
import kotlin.Metadata;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

@Metadata(bv = {1, 0, 3}, d1 = {"\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0004\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B%\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0016\u0010\u0006\u001a\u0012\u0012\u0004\u0012\u00020\u00020\u0007j\b\u0012\u0004\u0012\u00020\u0002`\b\u00a2\u0006\u0002\u0010\tJ\u001c\u0010\u0014\u001a\u00020\u00152\b\u0010\u0016\u001a\u0004\u0018\u00010\u00032\b\u0010\u0017\u001a\u0004\u0018\u00010\u0002H\u0014J\u0006\u0010\u0018\u001a\u00020\u0002R\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\u000bR!\u0010\u0006\u001a\u0012\u0012\u0004\u0012\u00020\u00020\u0007j\b\u0012\u0004\u0012\u00020\u0002`\b\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\rR\u001a\u0010\u000e\u001a\u00020\u000fX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0010\u0010\u0011\"\u0004\b\u0012\u0010\u0013\u00a8\u0006\u0019"}, d2 = {"Lcom/welbetec/greenchat/ui/adapter/BuyVIPAdapter;", "Lcom/chad/library/adapter/base/BaseQuickAdapter;", "Lcom/welbetec/greenchat/bean/VIPBean;", "Lcom/chad/library/adapter/base/BaseViewHolder;", "context", "Landroid/app/Activity;", "datas", "Ljava/util/ArrayList;", "Lkotlin/collections/ArrayList;", "(Landroid/app/Activity;Ljava/util/ArrayList;)V", "getContext", "()Landroid/app/Activity;", "getDatas", "()Ljava/util/ArrayList;", "index", "", "getIndex", "()I", "setIndex", "(I)V", "convert", "", "helper", "item", "getSelextBean", "app_release"}, k = 1, mv = {1, 1, 13})
public final class BuyVIPAdapter extends BaseQuickAdapter<VIPBean, BaseViewHolder> {
    private final Activity context;
    private final ArrayList<VIPBean> datas;
    private int index;

    public BuyVIPAdapter(Activity activity, ArrayList<VIPBean> arrayList) {
        super(R.layout.item_buy_vip, arrayList);
        this.context = activity;
        this.datas = arrayList;
    }

    public final Activity getContext() {
        return this.context;
    }

    public final ArrayList<VIPBean> getDatas() {
        return this.datas;
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int i) {
        this.index = i;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VIPBean vIPBean) {
        if (vIPBean == null) {
            throw new KotlinNullPointerException();
        }
        float tip_money = (float) vIPBean.getVipPrice();
        float vip_money = (float) vIPBean.getVipPrice();
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // Types 1-3 show the price spread over 30, 90 or 365 days next to the full price
        switch (vIPBean.getType()) {
            case 1:
                if (baseViewHolder != null) {
                    baseViewHolder.setVisible(R.id.item_buy_vip_money_view, true);
                }
                if (baseViewHolder != null) {
                    baseViewHolder.setVisible(R.id.item_buy_vip_money, true);
                }
                if (baseViewHolder != null) {
                    baseViewHolder.setVisible(R.id.item_buy_vip_overflow, false);
                }
                if (baseViewHolder != null) {
                    baseViewHolder.setVisible(R.id.item_buy_vip_t, false);
                }
                if (baseViewHolder != null) {
                    baseViewHolder.setText(R.id.item_buy_vip_unit, R.string.vip_type1_title);
                }
                if (baseViewHolder != null) {
                    baseViewHolder.setText(R.id.item_buy_vip_title, R.string.vip_type1_title);
                }
                String perDay = decimalFormat.format((double) ((tip_money / 100.0f) / 30.0f));
                String string = this.context.getString(R.string.vip_unit_money);
                Object[] objArr = new Object[]{perDay};
                String payMoney = String.format(string, Arrays.copyOf(objArr, objArr.length));
                if (baseViewHolder != null) {
                    baseViewHolder.setText(R.id.item_buy_vip_money_day, payMoney);
                }
                if (baseViewHolder != null) {
                    string = this.context.getString(R.string.vip_unit_money);
                    Object[] objArr2 = new Object[]{decimalFormat.format((double) (vip_money / 100.0f))};
                    String oldMoney = String.format(string, Arrays.copyOf(objArr2, objArr2.length));
                    baseViewHolder.setText(R.id.item_buy_vip_money, oldMoney);
                }
                if (baseViewHolder != null) {
                    baseViewHolder.setText(R.id.item_buy_vip_money_day0, R.string.vip_per_day);
                }
                break;
            case 2:
                if (baseViewHolder != null) {
                    baseViewHolder.setVisible(R.id.item_buy_vip_money_view, true);
                }
                if (baseViewHolder != null) {
                    baseViewHolder.setVisible(R.id.item_buy_vip_money, true);
                }
                if (baseViewHolder != null) {
                    baseViewHolder.setVisible(R.id.item_buy_vip_t, false);
                }
                if (baseViewHolder != null) {
                    baseViewHolder.setVisible(R.id.item_buy_vip_overflow, false);
                }
                if (baseViewHolder != null) {
                    baseViewHolder.setText(R.id.item_buy_vip_unit, R.string.vip_type2_title);
                }
                if (baseViewHolder != null) {
                    baseViewHolder.setText(R.id.item_buy_vip_title, R.string.vip_type2_title);
                }
                String perDay2 = decimalFormat.format((double) ((tip_money / 100.0f) / 90.0f));
                String string2 = this.context.getString(R.string.vip_unit_money);
                Object[] objArr3 = new Object[]{perDay2};
                String payMoney2 = String.format(string2, Arrays.copyOf(objArr3, objArr3.length));
                if (baseViewHolder != null) {
                    baseViewHolder.setText(R.id.item_buy_vip_money_day, payMoney2);
                }
                if (baseViewHolder != null) {
                    string2 = this.context.getString(R.string.vip_unit_money);
                    Object[] objArr4 = new Object[]{decimalFormat.format((double) (vip_money / 100.0f))};
                    String oldMoney2 = String.format(string2, Arrays.copyOf(objArr4, objArr4.length));
                    baseViewHolder.setText(R.id.item_buy_vip_money, oldMoney2);
                }
                if (baseViewHolder != null) {
                    baseViewHolder.setText(R.id.item_buy_vip_money_day0, R.string.vip_per_day);
                }
                break;
            case 3:
                if (baseViewHolder != null) {
                    baseViewHolder.setVisible(R.id.item_buy_vip_money_view, true);
                }
                if (baseViewHolder != null) {
                    baseViewHolder.setVisible(R.id.item_buy_vip_money, true);
                }
                if (baseViewHolder != null) {
                    baseViewHolder.setVisible(R.id.item_buy_vip_t, false);
                }
                if (baseViewHolder != null) {
                    baseViewHolder.setVisible(R.id.item_buy_vip_overflow, false);
                }
                if (baseViewHolder != null) {
                    baseViewHolder.setText(R.id.item_buy_vip_title, R.string.vip_type3_title);
                }
                String perDay3 = decimalFormat.format((double) ((tip_money / 100.0f) / 365.0f));
                String string3 = this.context.getString(R.string.vip_unit_money);
                Object[] objArr5 = new Object[]{perDay3};
                String payMoney3 = String.format(string3, Arrays.copyOf(objArr5, objArr5.length));
                if (baseViewHolder != null) {
                    baseViewHolder.setText(R.id.item_buy_vip_money_day, payMoney3);
                }
                if (baseViewHolder != null) {
                    String string4 = this.context.getString(R.string.vip_unit_money);
                    Object[] objArr6 = new Object[]{decimalFormat.format((double) (vip_money / 100.0f))};
                    String oldMoney3 = String.format(string4, Arrays.copyOf(objArr6, objArr6.length));
                    baseViewHolder.setText(R.id.item_buy_vip_money, oldMoney3);
                }
                if (baseViewHolder != null) {
                    baseViewHolder.setText(R.id.item_buy_vip_money_day0, R.string.vip_per_day);
                }
                break;
            case 4:
                if (baseViewHolder != null) {
                    baseViewHolder.setVisible(R.id.item_buy_vip_money_view, true);
                }
                if (baseViewHolder != null) {
                    baseViewHolder.setVisible(R.id.item_buy_vip_money, false);
                }
                if (baseViewHolder != null) {
                    baseViewHolder.setVisible(R.id.item_buy_vip_t, false);
                }
                if (baseViewHolder != null) {
                    baseViewHolder.setVisible(R.id.item_buy_vip_overflow, true);
                }
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("");
                stringBuilder2.append(String.valueOf(tip_money / 100.0f));
                String fullPrice = stringBuilder2.toString();
                String string5 = this.context.getString(R.string.vip_unit_money);
                Object[] objArr7 = new Object[]{fullPrice};
                String payMoney4 = String.format(string5, Arrays.copyOf(objArr7, objArr7.length));
                if (baseViewHolder != null) {
                    baseViewHolder.setText(R.id.item_buy_vip_money_day, payMoney4);
                }
                if (baseViewHolder != null) {
                    baseViewHolder.setText(R.id.item_buy_vip_title, R.string.vip_type4_title);
                }
                if (baseViewHolder != null) {
                    baseViewHolder.setText(R.id.item_buy_vip_money_day0, R.string.vip_type4_unit);
                }
                break;
            default:
                break;
        }
        // Highlight colors for the selected plan, plain colors otherwise
        if (baseViewHolder == null || baseViewHolder.getLayoutPosition() != this.index) {
            if (baseViewHolder != null) {
                baseViewHolder.setVisible(R.id.item_buy_vip_select, false);
            }
            if (baseViewHolder != null) {
                baseViewHolder.setTextColor(R.id.item_buy_vip_title, ContextCompat.getColor(this.context, R.color.vip_title_text));
            }
            if (baseViewHolder != null) {
                baseViewHolder.setTextColor(R.id.item_buy_vip_money, ContextCompat.getColor(this.context, R.color.vip_money_text));
            }
            if (baseViewHolder != null) {
                baseViewHolder.setTextColor(R.id.item_buy_vip_t, ContextCompat.getColor(this.context, R.color.vip_t_text));
            }
            if (baseViewHolder != null) {
                baseViewHolder.setTextColor(R.id.item_buy_vip_money, ContextCompat.getColor(this.context, R.color.vip_text));
            }
            if (baseViewHolder != null) {
                baseViewHolder.setTextColor(R.id.item_buy_vip_money_day0, ContextCompat.getColor(this.context, R.color.vip_text));
            }
            if (baseViewHolder != null) {
                baseViewHolder.setTextColor(R.id.item_buy_vip_overflow, ContextCompat.getColor(this.context, R.color.vip_text));
            }
            if (baseViewHolder != null) {
                baseViewHolder.setTextColor(R.id.item_buy_vip_money_day, ContextCompat.getColor(this.context, R.color.vip_money_day_text));
                return;
            }
            return;
        }
        baseViewHolder.setVisible(R.id.item_buy_vip_select, true);
        baseViewHolder.setTextColor(R.id.item_buy_vip_title, ContextCompat.getColor(this.context, R.color.vip_selected_text));
        baseViewHolder.setTextColor(R.id.item_buy_vip_overflow, ContextCompat.getColor(this.context, R.color.vip_selected_text));
        baseViewHolder.setTextColor(R.id.item_buy_vip_money, ContextCompat.getColor(this.context, R.color.vip_selected_price));
        baseViewHolder.setTextColor(R.id.item_buy_vip_t, ContextCompat.getColor(this.context, R.color.vip_selected_text));
        baseViewHolder.setTextColor(R.id.item_buy_vip_money, ContextCompat.getColor(this.context, R.color.vip_selected_text));
        baseViewHolder.setTextColor(R.id.item_buy_vip_money_day0, ContextCompat.getColor(this.context, R.color.vip_selected_price));
        baseViewHolder.setTextColor(R.id.item_buy_vip_money_day, ContextCompat.getColor(this.context, R.color.vip_selected_price));
    }

    public final VIPBean getSelextBean() {
        Object obj = this.datas.get(this.index);
        return (VIPBean) obj;
    }
}
