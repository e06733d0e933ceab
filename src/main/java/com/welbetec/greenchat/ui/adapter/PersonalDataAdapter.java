/*
 * Binds one statistics row per PersonalDataBean. convert picks a title string from the bean's
 * numeric type and formats the bean's day, month and week values. setValue then writes the title
 * and the three strings into the row's text views. Type 1 values go through PhoneUtils number
 * formatting, type 2 through TimeFormatter durations using the constructor's Activity, type 3 as
 * the value over 100 with a percent sign, and type 4 as plain numbers.
 */
package com.welbetec.greenchat.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbetec.greenchat.R;
import com.welbetec.greenchat.bean.PersonalDataBean;
import com.welbetec.greenchat.util.PhoneUtils;
import com.welbetec.greenchat.util.TimeFormatter;

import java.util.ArrayList;

public final class PersonalDataAdapter extends BaseQuickAdapter<PersonalDataBean, BaseViewHolder> {

    private final Activity context;

    public PersonalDataAdapter(Activity context, ArrayList<PersonalDataBean> datas) {
        super(R.layout.personal_data_item, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalDataBean item) {
        // These defaults stand when the item is null or its type is not 1 to 4: a title id of 0
        // and three empty strings.
        int titleRes = 0;
        String todayResult="";
        String yesterdayResult="";
        String lastWeekResult="";
        Integer type = item != null ? item.getType() : null;
        if (type != null && type == 1) {
            titleRes = R.string.personal_data_item_charge;
            todayResult = PhoneUtils.instance.formatNumber(String.valueOf(item.getDay()));
            // The yesterday column is filled from getMonth and last week from getWeek; every
            // branch repeats this pairing.
            yesterdayResult = PhoneUtils.instance.formatNumber(String.valueOf(item.getMonth()));
            lastWeekResult = PhoneUtils.instance.formatNumber(String.valueOf(item.getWeek()));
        } else if (type != null && type == 2) {
            titleRes = R.string.personal_data_item_spend;
            todayResult = TimeFormatter.INSTANCE.formatDuration(context,item.getDay());
            yesterdayResult = TimeFormatter.INSTANCE.formatDuration(context,item.getMonth());
            lastWeekResult = TimeFormatter.INSTANCE.formatDuration(context,item.getWeek());
        } else if (type != null && type == 3) {
            titleRes = R.string.personal_data_item_anchor_rate;
            // The stored value is divided by 100 before the percent sign is added, so the bean
            // holds the rate at a hundred times the displayed scale.
            todayResult = String.valueOf(item.getDay()/100)+"%";
            yesterdayResult = String.valueOf(item.getMonth()/100)+"%";
            lastWeekResult = String.valueOf(item.getWeek()/100)+"%";
        }else if (type != null && type == 4) {
            titleRes = R.string.personal_data_item_new_charge_user;
            todayResult = String.valueOf(item.getDay());
            yesterdayResult= String.valueOf(item.getMonth());
            lastWeekResult= String.valueOf(item.getWeek());
        }

        // The arguments follow setValue's parameter order, with last week before yesterday, not
        // the order in which the views are set.
        setValue(helper, titleRes, todayResult, lastWeekResult, yesterdayResult);
    }

    private void setValue(BaseViewHolder helper, int titleRes, String todayResult, String lastWeekResult, String yesterdayResult) {
        if (helper != null) {
            // The title is resolved through the base adapter's mContext, not through the Activity
            // field.
            helper.setText(R.id.tv_personal_data_item_title, mContext.getString(titleRes));
            helper.setText(R.id.tv_personal_data_item_yesterday, yesterdayResult);
            helper.setText(R.id.tv_personal_data_item_last_week, lastWeekResult);
            helper.setText(R.id.tv_personal_data_item_today, todayResult);
        }
    }

    public Activity getContext() {
        return context;
    }
}
