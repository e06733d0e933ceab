/*
 * Shows a ranking screen with a "day" tab and a "week" tab. Each tab holds a RankingListFragment
 * built from the ranking type read from the launching intent, plus a period value of 1 or 2.
 */
package com.welbetec.greenchat.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.welbetec.greenchat.R;
import com.welbetec.greenchat.ui.fragment.RankingListFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

public final class RankingListActivity extends BaseActivity {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Intent extra key for the ranking type passed to both fragments.
     */
    public static final String RANKING_TYPE = "RANKING_TYPE";

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_ranking_list;
    }

    @Override
    public void initView() {
        // If the extra is missing, the ranking type defaults to 1.
        int rankingType = getIntent().getIntExtra(RANKING_TYPE, 1);
        String dayTitle = getString(R.string.ranking_day);
        String weekTitle = getString(R.string.ranking_week);
        // Titles and fragments are matched by index, so the day title must stay first with period
        // 1 and the week title second with period 2.
        String[] titles = {dayTitle, weekTitle};
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new RankingListFragment(rankingType, 1));
        fragments.add(new RankingListFragment(rankingType, 2));
        SlidingTabLayout slidingTabLayout =
                (SlidingTabLayout) findViewById(R.id.rankingTabLayout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.rankingViewPager);
        // Binds the ViewPager to the two fragments and labels the tabs with the titles. This
        // activity is passed as the host for those fragments.
        slidingTabLayout.setViewPager(viewPager, titles, this, fragments);
    }

    @Override
    public void start() {}

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
