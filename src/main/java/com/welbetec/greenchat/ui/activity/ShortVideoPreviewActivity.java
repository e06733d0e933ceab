package com.welbetec.greenchat.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.base.BaseTitleActivity;
import app.base.util.RxUtilsKt;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welbetec.greenchat.R;
import com.welbetec.greenchat.config.ExtraKeys;
import com.welbetec.greenchat.contract.ShortVideoUploadPresenter;
import com.welbetec.greenchat.contract.ShortVideoUploadView;
import com.welbetec.greenchat.mvp.presenter.ShortVideoPreviewPresenter;
import com.welbetec.greenchat.request.UploadShortVideoRequest;
import com.welbetec.greenchat.utils.tencent.TXUGCPublish;
import com.welbetec.greenchat.utils.tencent.TXUGCPublishTypeDef;
import com.welbetec.greenchat.view.ProgressDialog;
import com.welbetec.greenchat.view.RoundFileProgressBar;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;

public final class ShortVideoPreviewActivity extends BaseTitleActivity<ShortVideoUploadView, ShortVideoUploadPresenter> implements com.welbetec.greenchat.contract.ShortVideoUploadView, com.tencent.rtmp.ITXLivePlayListener, com.welbetec.greenchat.utils.tencent.TXUGCPublishTypeDef.ITXVideoPublishListener {
    @org.jetbrains.annotations.Nullable()
    private com.welbetec.greenchat.view.ProgressDialog publishDialog;
    @org.jetbrains.annotations.Nullable()
    private com.welbetec.greenchat.view.RoundFileProgressBar mProgressBar;
    @org.jetbrains.annotations.Nullable()
    private com.tencent.rtmp.TXLivePlayer mTXLivePlayer;
    @org.jetbrains.annotations.Nullable()
    private com.tencent.rtmp.TXLivePlayConfig mTXPlayConfig;
    @org.jetbrains.annotations.Nullable()
    private java.lang.String mVideoPath;
    @org.jetbrains.annotations.Nullable()
    private java.lang.String mCoverImagePath;
    @org.jetbrains.annotations.Nullable()
    private java.lang.String uid;
    @org.jetbrains.annotations.Nullable()
    private java.lang.String coverURL;
    @org.jetbrains.annotations.Nullable()
    private java.lang.String videoURL;
    private int type = 1;
    
    @java.lang.Override()
    protected int attachChildLayoutRes() {
        return R.layout.activity_short_video_preview;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    protected com.welbetec.greenchat.contract.ShortVideoUploadPresenter createPresenter() {
        return new ShortVideoPreviewPresenter();
    }
    
    @java.lang.Override()
    public boolean useFullScreen() {
        return true;
    }
    
    @java.lang.Override()
    public boolean hasTitle() {
        return false;
    }
    
    @java.lang.Override()
    public void start() {
        getData();
        startPlay();
        ((ImageView) findViewById(R.id.record_preview_back)).setOnClickListener(view -> onCancelClick());
        ((ImageView) findViewById(R.id.record_preview_upload)).setOnClickListener(view -> onConfirmClick());
    }
    
    @java.lang.Override()
    protected void onResume() {
        super.onResume();
        TXCloudVideoView videoView = (TXCloudVideoView) findViewById(R.id.mVideoView);
        if (videoView != null) {
            videoView.onResume();
        }
        if (mTXLivePlayer != null) {
            mTXLivePlayer.resume();
        }
    }
    
    @java.lang.Override()
    public void onPlayEvent(int event, @org.jetbrains.annotations.Nullable()
    android.os.Bundle bundle) {
        if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            // playback progress: hide the cover once the video is rendering
            SimpleDraweeView cover = (SimpleDraweeView) findViewById(R.id.mCover);
            if (cover.isShown()) {
                SimpleDraweeView shownCover = (SimpleDraweeView) findViewById(R.id.mCover);
                if (shownCover != null) {
                    shownCover.setVisibility(View.GONE);
                }
            }
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            // network disconnected
            RxUtilsKt.showToast(this, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            // playback ended: show the cover and play again
            stopPlay(false);
            SimpleDraweeView cover = (SimpleDraweeView) findViewById(R.id.mCover);
            if (cover != null) {
                cover.setVisibility(View.VISIBLE);
            }
            startPlay();
        }
    }
    
    @java.lang.Override()
    protected void onPause() {
        super.onPause();
        TXCloudVideoView videoView = (TXCloudVideoView) findViewById(R.id.mVideoView);
        if (videoView != null) {
            videoView.onPause();
        }
        if (mTXLivePlayer != null) {
            mTXLivePlayer.pause();
        }
    }
    
    @java.lang.Override()
    protected void onDestroy() {
        super.onDestroy();
        TXCloudVideoView videoView = (TXCloudVideoView) findViewById(R.id.mVideoView);
        if (videoView != null) {
            videoView.onDestroy();
        }
        stopPlay(true);
    }
    
    @java.lang.Override()
    public void onNetStatus(@org.jetbrains.annotations.Nullable()
    android.os.Bundle bundle) {
    }
    
    @java.lang.Override()
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        int progress = (int) (100 * uploadBytes / totalBytes);
        RxUtilsKt.debugLog((Object) this, "uploadBytes:" + uploadBytes + ",totalBytes:" + totalBytes);
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
        }
    }
    
    @java.lang.Override()
    public void onPublishComplete(@org.jetbrains.annotations.Nullable()
    com.welbetec.greenchat.utils.tencent.TXUGCPublishTypeDef.TXPublishResult result) {
        if (publishDialog != null) {
            publishDialog.dismiss();
        }
        if (result != null && result.retCode == 0) {
            doUploadShortVideo(result.coverURL, result.videoURL, result.videoId);
            coverURL = result.coverURL;
            videoURL = result.videoURL;
            uid = result.videoId;
        } else {
            RxUtilsKt.debugLog((Object) this, "errorCode:" + (result != null ? Integer.valueOf(result.retCode) : null));
            if (result != null && result.retCode == 1015) {
                RxUtilsKt.showToast(this, "\u6587\u4ef6\u540d\u4e0d\u5408\u6cd5");
            }
        }
    }
    
    @java.lang.Override()
    public void videoSign(@org.jetbrains.annotations.NotNull()
    java.lang.String sign) {
        publish(sign);
    }
    
    private final void startPlay() {
        if (mTXLivePlayer != null) {
            mTXLivePlayer.setPlayerView((TXCloudVideoView) findViewById(R.id.mVideoView));
        }
        if (mTXLivePlayer != null) {
            mTXLivePlayer.setPlayListener(this);
        }
        if (mTXLivePlayer != null) {
            mTXLivePlayer.enableHardwareDecode(false);
        }
        if (mTXLivePlayer != null) {
            mTXLivePlayer.setRenderRotation(0);
        }
        if (mTXLivePlayer != null) {
            mTXLivePlayer.setRenderMode(1);
        }
        if (mTXLivePlayer != null) {
            mTXLivePlayer.setConfig(mTXPlayConfig);
        }
        Integer result;
        if (mTXLivePlayer != null) {
            result = mTXLivePlayer.startPlay(mVideoPath, 6);
        } else {
            result = null;
        }
        if (result == null || result.intValue() != 0) {
            Log.i("ABC", "result:" + result);
        }
    }
    
    protected final void stopPlay(boolean clearLastFrame) {
        if (mTXLivePlayer != null) {
            mTXLivePlayer.setPlayListener(null);
            mTXLivePlayer.stopPlay(clearLastFrame);
        }
    }
    
    private final void getData() {
        type = getIntent().getIntExtra(ExtraKeys.Companion.getKeyType(), 1);
        mVideoPath = getIntent().getStringExtra(ExtraKeys.Companion.getKeyVideoPath());
        mCoverImagePath = getIntent().getStringExtra(ExtraKeys.Companion.getKeyCoverImagePath());
        if (mCoverImagePath != null && mCoverImagePath.length() != 0) {
            ((SimpleDraweeView) findViewById(R.id.mCover)).setImageURI(mCoverImagePath);
        }
        mTXLivePlayer = new TXLivePlayer(this);
        mTXPlayConfig = new TXLivePlayConfig();
    }
    
    private final void doUploadShortVideo(java.lang.String cover, java.lang.String videoPath, java.lang.String unid) {
        UploadShortVideoRequest request = new UploadShortVideoRequest(cover, videoPath, unid);
        ShortVideoUploadPresenter presenter = getMPresenter();
        if (presenter != null) {
            presenter.uploadShortVideo(request);
        }
    }
    
    private final void onCancelClick() {
        if (type != 4) {
            deleteVideo();
        } else {
            finish();
        }
    }
    
    private final void onConfirmClick() {
        if (type != 1 && type != 4) {
            setResult(RESULT_OK, getIntent());
            finish();
        } else {
            // request an upload signature; publishing continues in videoSign
            ShortVideoUploadPresenter presenter = getMPresenter();
            if (presenter != null) {
                presenter.requestVideoSign();
            }
        }
    }
    
    private final void deleteVideo() {
        File file = new File(mVideoPath);
        if (file.exists()) {
            file.delete();
        }
        finish();
    }
    
    private final void publish(java.lang.String signature) {
        stopPlay(false);
        TXUGCPublish videoPublish = new TXUGCPublish(getApplicationContext());
        videoPublish.setListener(this);
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = signature;
        param.videoPath = mVideoPath;
        param.coverPath = mCoverImagePath;
        new File(mVideoPath);
        videoPublish.publishVideo(param);
        if (publishDialog == null) {
            publishDialog = new ProgressDialog(this, R.layout.dialog_upload_progress);
            mProgressBar = (RoundFileProgressBar) publishDialog.findViewById(R.id.progress_bar);
        }
        if (mProgressBar != null) {
            mProgressBar.setProgress(0);
        }
        if (publishDialog != null) {
            publishDialog.show();
        }
    }
    
    @java.lang.Override()
    public void uploadShortVideo(@org.jetbrains.annotations.NotNull()
    com.welbetec.greenchat.bean.HttpResult<java.lang.String> bean) {
        if (bean.getResultCode() == 2100) {
            Intent intent = new Intent();
            intent.putExtra("videoUrl", videoURL);
            intent.putExtra("coverUrl", coverURL);
            intent.putExtra("uid", uid);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            RxUtilsKt.showToast(this, getString(R.string.short_video_upload_failed));
        }
    }
    
    public ShortVideoPreviewActivity() {
        super();
    }
}
