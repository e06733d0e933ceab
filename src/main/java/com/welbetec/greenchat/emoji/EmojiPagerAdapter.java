/*
 * Serves a fixed list of prebuilt page views to a ViewPager: instantiateItem adds the view at a
 * position to the container and returns that same view as the page key, isViewFromObject compares
 * by identity, and destroyItem removes the view again.
 */
package com.welbetec.greenchat.emoji;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class EmojiPagerAdapter extends PagerAdapter {

    private List<View> pageViews;

    public EmojiPagerAdapter(List<View> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // PagerAdapter's default reports every page as unchanged, so notifyDataSetChanged does not
        // rebuild pages already shown.
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity holds because instantiateItem returns the view object itself as the key.
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pageViews.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pageViews.get(position));
        return pageViews.get(position);
    }
}
