/*
 * Lists a profile's videos in a three-column grid. Tapping one starts ShortVideoPlayActivity with
 * that video's URL and cover URL as extras, under keys taken from ExtraKeys.
 */
package com.welbetec.greenchat.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;

import com.welbetec.greenchat.R;
import com.welbetec.greenchat.bean.VideoBean;
import com.welbetec.greenchat.config.ExtraKeys;
import com.welbetec.greenchat.ui.activity.ShortVideoPlayActivity;
import com.welbetec.greenchat.ui.adapter.ProfileVideoAdapter;

import java.util.ArrayList;

/**
 * 个人视频
 */
public final class ProfileVideoFragment extends BaseFragment {
    private final ArrayList<VideoBean> videoList;

    public ProfileVideoFragment(ArrayList<VideoBean> videoList) {
        this.videoList = videoList;
    }

    /** For the system, which restores a fragment through this constructor; the list comes again with the profile. */
    public ProfileVideoFragment() {
        this(new ArrayList<>());
    }

    @Override
    public int attachLayoutRes() {
        return R.layout.fragment_profile_video;
    }

    /**
     * Nothing is loaded lazily; the grid shows only the list given at construction.
     */
    @Override
    public void lazyLoad() {

    }

    @Override
    public void initView(View view) {
        RecyclerView profileVideo = (RecyclerView) getView().findViewById(R.id.profileVideo);
        profileVideo.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ProfileVideoAdapter adapter = new ProfileVideoAdapter(videoList);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            // The item is read from the adapter's data at the clicked position, so it matches the
            // cell the grid shows.
            VideoBean videoBean = adapter.getData().get(position);
            Intent intent = new Intent(getContext(), ShortVideoPlayActivity.class);
            // The receiving activity must read the extras under these same ExtraKeys keys.
            intent.putExtra(ExtraKeys.Companion.getVideoUrlKey(), videoBean.getVideoUrl());
            intent.putExtra(ExtraKeys.Companion.getCoverUrlKey(), videoBean.getCoverUrl());
            startActivity(intent);
        });
        profileVideo.setAdapter(adapter);
    }
}
