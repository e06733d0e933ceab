/*
 * Tab layout that asks an optional SkipFilter before switching tabs. setCurrentTab passes the
 * position to the filter and switches only when the filter returns true.
 */
package com.welbetec.greenchat.view;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.CommonTabLayout;

/**
 * 自定义TAB,根据条件进行跳转
 */
public final class MainTabLayout extends CommonTabLayout {

    private SkipFilter filter;
    private boolean selectable=true;

    public MainTabLayout(Context context) {
        this(context, null, 0);
    }

    public MainTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCurrentTab(int currentTab) {
        if(this.filter!=null){
            boolean result = this.filter.skip(currentTab);
            // The answer is stored, so if the filter is later set to null, the last answer still
            // decides every switch. It starts as true.
            this.selectable  = result;
        }
        if(this.selectable){
            super.setCurrentTab(currentTab);
        }
    }

    /**
     * 点击事件过滤
     */
    public final void setFilter(SkipFilter skipFilter) {
        this.filter = skipFilter;
    }

    /**
     * tab点击过滤器
     */
    public interface SkipFilter {
        boolean skip(int position);
    }
}
