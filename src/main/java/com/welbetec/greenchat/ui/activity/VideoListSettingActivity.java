/*
 * Shows the user's uploaded videos in a three-column grid whose first tile is a placeholder that
 * opens a video picker. start() asks the presenter for the list, and the presenter's videoList()
 * callback swaps the new list into the adapter with the placeholder put back in front. The title
 * operator switches the adapter into delete mode, where taps flag videos and a confirm button
 * sends the flagged ones to deleteVideo(); a deleteVideos() result of 2102 reloads the list and
 * leaves delete mode. A picked video goes to a preview screen, and when that screen returns OK the
 * list is reloaded.
 */
package com.welbetec.greenchat.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbetec.greenchat.R;
import com.welbetec.greenchat.bean.VideoListBean;
import com.welbetec.greenchat.config.ExtraKeys;
import com.welbetec.greenchat.config.UserProfile;
import com.welbetec.greenchat.contract.VideoListPresenter;
import com.welbetec.greenchat.contract.VideoListView;
import com.welbetec.greenchat.mvp.presenter.VideoListSettingPresenter;
import com.welbetec.greenchat.request.DeleteVideoRequest;
import com.welbetec.greenchat.request.VideoListRequest;
import com.welbetec.greenchat.ui.adapter.VideoListAdapter;
import com.welbetec.greenchat.util.FileHelper;
import com.welbetec.greenchat.util.GlideImageEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import app.base.BaseTitleActivity;
import app.base.bean.BaseResult;
import app.statusbar.RequestHelper;
import app.base.util.RxUtilsKt;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoListSettingActivity extends BaseTitleActivity<VideoListView, VideoListPresenter> implements VideoListView {
    public static final Companion Companion = new Companion();
    /**
     * Request code for the preview screen, kept apart from the picker's 188 so onActivityResult()
     * can tell the two results apart; Companion exposes it to other classes.
     */
    private static int UPLOAD_VIDE_CODE = 99;
    private VideoListAdapter adapter;
    // Placeholder kept at position 0 of the grid; tapping it opens the video picker.
    private final VideoListBean pickerPlaceholder = new VideoListBean(0, 0, 0, 0, 0, 0, 0, false, "", "", "", "", "", "", "");
    /**
     * Backs the adapter; videoList() replaces it with the presenter's list rather than filling it,
     * then hands it over with setNewData().
     */
    private ArrayList<VideoListBean> data = new ArrayList<>();

    /**
     * Builds a JSON array with one {unid, status} object per flagged bean, for example two flagged
     * videos give an array of two objects; it needs the adapter that initView() creates, and a
     * JSONException is rethrown unchecked.
     */
    private final void delete() {
        JSONArray json = new JSONArray();
        VideoListAdapter videoListAdapter = this.adapter;
        for (VideoListBean bean : videoListAdapter.getData()) {
            if (bean.isDel()) {
                JSONObject j = new JSONObject();
                try {
                    j.put("unid", bean.getUnid());
                    j.put("status", bean.getStatus());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                json.put(j);
            }
        }
        // No request is made when nothing is flagged, which setDelState() normally prevents by
        // disabling the confirm button.
        if (json.length() > 0) {
            String jsons = json.toString();
            DeleteVideoRequest request = new DeleteVideoRequest(jsons);
            // The request is dropped silently when there is no presenter.
            VideoListPresenter mPresenter = getMPresenter();
            if (mPresenter != null) {
                mPresenter.deleteVideo(request);
            }
        }
    }

    private final void getVideoList() {
        // The list is requested for the user id from UserProfile, and the reply arrives later
        // through videoList(), not as a return value.
        VideoListRequest request = new VideoListRequest(UserProfile.INSTANCE.getUserId2(), 1);
        VideoListPresenter mPresenter = getMPresenter();
        if (mPresenter != null) {
            mPresenter.loadVideoList(request);
        }
    }

    /**
     * The player gets both the remote video URL and its cover URL as extras.
     */
    private final void playVideo(VideoListBean bean) {
        Intent intent = new Intent(this, ShortVideoPlayActivity.class);
        intent.putExtra(ExtraKeys.INSTANCE.getKeyVideoPath(), bean.getVideoUrl());
        intent.putExtra(ExtraKeys.INSTANCE.getKeyCoverPath(), bean.getCoverUrl());
        startActivity(intent);
    }

    private final void selectVideo() {
        String[] STORAGE = Permission.Group.STORAGE;
        String[] CAMERA = Permission.Group.CAMERA;
        String[] MICROPHONE = Permission.Group.MICROPHONE;
        // Storage, camera and microphone are requested together, and the gallery opens only when
        // all are granted; a denial shows the camera permission tip. Both lambdas return Unit
        // because they are passed as Kotlin function types.
        checkPermissom(ArraysKt.plus(ArraysKt.plus(STORAGE, CAMERA), MICROPHONE), () -> {
            // The gallery shows only MP4 video, recording and length are bounded to 10–60 seconds,
            // and the result comes back to onActivityResult() under request code 188.
            PictureSelector.create(VideoListSettingActivity.this).openGallery(PictureMimeType.ofVideo())
                    .selectionMode(1).isOriginalImageControl(false).isAndroidQTransform(true)
                    .isSingleDirectReturn(false).loadImageEngine(GlideImageEngine.createEngine()).setRequestedOrientation(1)
                    .queryMaxFileSize(20).querySpecifiedFormatSuffix(PictureMimeType.ofMP4()).imageSpanCount(3)
                    .recordVideoSecond(60).videoMaxSecond(60).videoMinSecond(10).forResult(188);
            return Unit.INSTANCE;
        }, () -> {
            Activity activity = VideoListSettingActivity.this;
            String tip = activity.getString(R.string.permission_camera_tip);
            RxUtilsKt.showToast(activity, tip);
            return Unit.INSTANCE;
        });
    }

    /**
     * Enables the confirm button exactly when at least one item is flagged, stopping at the first
     * flagged one; for example [placeholder, A unflagged, B flagged] enables it at B, and a list
     * with no flags disables it.
     */
    private final void setDelState() {
        Button button;
        boolean enabled;
        VideoListAdapter videoListAdapter = this.adapter;
        Iterator it = videoListAdapter.getData().iterator();
        while (true) {
            if (!it.hasNext()) {
                button = (Button) findViewById(R.id.coverOperateConfirm);
                enabled = false;
                break;
            } else if (((VideoListBean) it.next()).isDel()) {
                button = (Button) findViewById(R.id.coverOperateConfirm);
                enabled = true;
                break;
            }
        }
        button.setEnabled(enabled);
    }

    @Override
    protected int attachChildLayoutRes() {
        return R.layout.activity_setting_cover;
    }

    @Override
    protected VideoListPresenter createPresenter() {
        return new VideoListSettingPresenter();
    }

    @Override
    public void deleteVideos(BaseResult bean) {
        // Only result code 2102 counts as a completed deletion; any other code leaves delete mode,
        // the flags and the button unchanged.
        if (bean.getResultCode() == 2102) {
            // Reloading replaces the flagged beans with fresh ones from the server.
            getVideoList();
            VideoListAdapter videoListAdapter = this.adapter;
            videoListAdapter.setDelete(false);
            setTextOperator(R.string.cover_operate);
            Button button = (Button) findViewById(R.id.coverOperateConfirm);
            // The confirm button is only shown in delete mode.
            button.setVisibility(View.GONE);
        }
    }

    public final VideoListAdapter getAdapter() {
        return this.adapter;
    }

    public final ArrayList<VideoListBean> getData() {
        return this.data;
    }

    @Override
    public void initView() {
        super.initView();
        setBaseTitleText(R.string.setting_video);
        // The placeholder is added before any data loads so the picker tile is shown at once.
        this.data = new ArrayList<>();
        ArrayList<VideoListBean> arrayList = this.data;
        if (arrayList != null) {
            arrayList.add(this.pickerPlaceholder);
        }
        ArrayList<VideoListBean> arrayList2 = this.data;
        // The adapter gets this same list object.
        this.adapter = new VideoListAdapter(arrayList2);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.videoRecycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        RecyclerView recyclerView2 = (RecyclerView) findViewById(R.id.videoRecycler);
        recyclerView2.setAdapter(this.adapter);
        VideoListAdapter videoListAdapter = this.adapter;
        if (videoListAdapter != null) {
            videoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public final void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                    // Position 0 is always the placeholder because both initView() and videoList()
                    // put it first; in delete mode a tap on it does nothing, so it can never be
                    // flagged.
                    if (position == 0) {
                        if (!VideoListSettingActivity.this.getAdapter().isDelete()) {
                            VideoListSettingActivity.this.selectVideo();
                        }
                    } else {
                        if (VideoListSettingActivity.this.getAdapter().isDelete()) {
                            VideoListBean bean = VideoListSettingActivity.this.getAdapter().getData().get(position);
                            // Flipping the flag and then redrawing only this tile keeps the tick
                            // in step with the bean, and setDelState() updates the confirm button
                            // to match.
                            bean.setDel(!VideoListSettingActivity.this.getAdapter().getData().get(position).isDel());
                            VideoListSettingActivity.this.getAdapter().notifyItemChanged(position);
                            VideoListSettingActivity.this.setDelState();
                        } else {
                            VideoListSettingActivity activity = VideoListSettingActivity.this;
                            activity.playVideo(activity.getAdapter().getData().get(position));
                        }
                    }
                }
            });
        }
        // Toggles between browsing and selecting videos for deletion.
        setTextOperator(R.string.cover_operate, () -> {
            // Both branches flip delete mode; leaving it restores the operator text and hides
            // confirm, entering it shows the cancel text and confirm. notifyDataSetChanged() then
            // redraws every tile so they all show the new mode.
            VideoListAdapter listAdapter = getAdapter();
            Button button;
            int visibility;
            if (listAdapter.isDelete()) {
                listAdapter.setDelete(!listAdapter.isDelete());
                setTextOperator(R.string.cover_operate);
                button = (Button) findViewById(R.id.coverOperateConfirm);
                visibility = View.GONE;
            } else {
                listAdapter.setDelete(!listAdapter.isDelete());
                setTextOperator(R.string.cover_cancel);
                button = (Button) findViewById(R.id.coverOperateConfirm);
                visibility = View.VISIBLE;
            }
            button.setVisibility(visibility);
            getAdapter().notifyDataSetChanged();
            return Unit.INSTANCE;
        });
        ((Button) findViewById(R.id.coverOperateConfirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Sends the currently flagged videos for deletion.
                VideoListSettingActivity.this.delete();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        LocalMedia media;
        String path;
        super.onActivityResult(requestCode, resultCode, resultData);
        // Any result other than OK, such as a cancelled picker or preview, is ignored.
        if (resultCode == RESULT_OK) {
            // 188: result of the picture selector opened in selectVideo()
            if (requestCode == 188) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(resultData);
                if (selectList != null && selectList.size() > 0) {
                    // Only the first selected item is used.
                    media = selectList.get(0);
                    StringBuilder sb = new StringBuilder();
                    sb.append("originalPath:");
                    sb.append(media.getPath());
                    RxUtilsKt.debugLog(this, sb.toString());
                    RxUtilsKt.debugLog(this, "cutPath:" + media.getCutPath());
                    media.getPath();
                    // On API 28 and below, unless BuildCompat reports Q, the plain path is used;
                    // otherwise the selector's Android Q path is used, which it supplies because
                    // isAndroidQTransform(true) was set.
                    if (Build.VERSION.SDK_INT <= 28 && !androidx.core.os.BuildCompat.isAtLeastQ()) {
                        path = media.getPath();
                    } else {
                        path = media.getAndroidQToPath();
                    }
                    FileHelper fileHelper = FileHelper.INSTANCE;
                    // The path resolved by FileHelper is sent as the cover-path extra, while the
                    // video-path extra keeps the unresolved path.
                    String absolutePath = fileHelper.getRealPath(path);
                    RxUtilsKt.debugLog(this, "absoluteFile:" + absolutePath);
                    Intent intent = new Intent(this, ShortVideoPreviewActivity.class);
                    intent.putExtra(ExtraKeys.INSTANCE.getKeyFrom(), ExtraKeys.INSTANCE.getFromVideoSetting());
                    intent.putExtra(ExtraKeys.INSTANCE.getKeyVideoPath(), path);
                    intent.putExtra(ExtraKeys.INSTANCE.getKeyCoverPath(), absolutePath);
                    intent.putExtra(ExtraKeys.INSTANCE.getKeyDuration(), String.valueOf(media.getDuration()));
                    intent.putExtra(ExtraKeys.INSTANCE.getKeyType(), 4);
                    // The preview's result returns under UPLOAD_VIDE_CODE, which triggers a reload
                    // below.
                    startActivityForResult(intent, UPLOAD_VIDE_CODE);
                }
            } else if (requestCode == UPLOAD_VIDE_CODE) {
                // Reloads after the preview screen reports success.
                getVideoList();
            }
        }
    }

    public final void setAdapter(VideoListAdapter videoListAdapter) {
        this.adapter = videoListAdapter;
    }

    public final void setData(ArrayList<VideoListBean> arrayList) {
        this.data = arrayList;
    }

    @Override
    public void start() {
        getVideoList();
    }

    @Override
    public void videoList(ArrayList<VideoListBean> list) {
        // The presenter's list is used as is and changed in place: with five videos it becomes six
        // items, and positions 1 to 5 map to the videos.
        this.data = list;
        ArrayList<VideoListBean> arrayList = this.data;
        arrayList.add(0, this.pickerPlaceholder);
        VideoListAdapter videoListAdapter = this.adapter;
        if (videoListAdapter != null) {
            // The adapter is null before initView(), in which case only data is updated.
            videoListAdapter.setNewData(this.data);
        }
    }

    /**
     * Gives static access to the preview request code.
     */
    public static final class Companion {
        private Companion() {
        }

        public final int getUPLOAD_VIDE_CODE() {
            return VideoListSettingActivity.UPLOAD_VIDE_CODE;
        }
    }
}
