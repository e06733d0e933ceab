/*
 * Lists a profile's album photos in a three-column grid. A click opens a full-screen preview of
 * all the photos, starting at the clicked one, with download hidden.
 */
package com.welbetec.greenchat.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.preview.lib.ui.ImagePreview;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.base.BaseFragment;

import com.welbetec.greenchat.R;
import com.welbetec.greenchat.bean.AlbumBean;
import com.welbetec.greenchat.ui.adapter.ProfileAlbumAdapter;

import java.util.ArrayList;

/**
 * 个人相册
 */
public final class ProfileAlbumFragment extends BaseFragment {
    private final ArrayList<AlbumBean> albumList;

    public ProfileAlbumFragment(ArrayList<AlbumBean> albumList) {
        this.albumList = albumList;
    }

    /** For the system, which restores a fragment through this constructor; the list comes again with the profile. */
    public ProfileAlbumFragment() {
        this(new ArrayList<>());
    }

    @Override
    public int attachLayoutRes() {
        return R.layout.fragment_profile_album;
    }

    /**
     * Returns the list itself, so callers share it with this fragment.
     */
    public final ArrayList<AlbumBean> getAlbumList() {
        return albumList;
    }

    @Override
    public void initView(View view) {
        // URLs are collected once, in album order, so a clicked grid position is also the index of
        // that photo's URL in this list.
        ArrayList imgs = new ArrayList<>();
        for (AlbumBean bean : albumList)
            imgs.add(bean.getUrl());
        RecyclerView profileAlbum = (RecyclerView) getView().findViewById(R.id.profileAlbum);
        profileAlbum.setLayoutManager(new GridLayoutManager(getContext(), 3));
        BaseQuickAdapter adapter = new ProfileAlbumAdapter(albumList);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            showBigPhoto(position, imgs);
        });
        profileAlbum.setAdapter(adapter);
    }

    /**
     * position indexes imgs, so the preview opens on the photo that was tapped while still letting
     * the user swipe through the rest.
     */
    private void showBigPhoto(int position, ArrayList<String> imgs) {
        ImagePreview.ImagePreviewBuilder build = new ImagePreview.ImagePreviewBuilder(getActivity());
        build.setImages(imgs);
        build.setIndex(position);
        build.setShowDownload(false);
        build.start();
    }

    /**
     * Nothing is loaded lazily; the grid shows only the list given at construction.
     */
    @Override
    public void lazyLoad() {

    }
}
