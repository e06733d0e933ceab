package com.welbetec.greenchat.ui.activity;

import android.content.Intent;
import android.util.Log;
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
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import kotlin.Metadata;

import java.io.File;

@Metadata(bv = {1, 0, 3}, d1 = {"\0v\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0006\n\u0002\u0010\u000b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\t\n\u0002\b\n\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u00012\u00020\u00022\u00020\u00042\u00020\u0005B\u0005¢\u0006\u0002\u0010\u0006J\b\u0010\u0017\u001a\u00020\u0014H\u0014J\b\u0010\u0018\u001a\u00020\u0003H\u0014J\b\u0010\u0019\u001a\u00020\u001aH\u0002J \u0010\u001b\u001a\u00020\u001a2\u0006\u0010\u001c\u001a\u00020\b2\u0006\u0010\u001d\u001a\u00020\b2\u0006\u0010\u001e\u001a\u00020\bH\u0002J\b\u0010\u001f\u001a\u00020\u001aH\u0002J\b\u0010 \u001a\u00020!H\u0016J\b\u0010\"\u001a\u00020\u001aH\u0002J\b\u0010#\u001a\u00020\u001aH\u0002J\b\u0010$\u001a\u00020\u001aH\u0014J\u0012\u0010%\u001a\u00020\u001a2\b\u0010&\u001a\u0004\u0018\u00010'H\u0016J\b\u0010(\u001a\u00020\u001aH\u0014J\u001a\u0010)\u001a\u00020\u001a2\u0006\u0010*\u001a\u00020\u00142\b\u0010&\u001a\u0004\u0018\u00010'H\u0016J\u0012\u0010+\u001a\u00020\u001a2\b\u0010,\u001a\u0004\u0018\u00010-H\u0016J\u0018\u0010.\u001a\u00020\u001a2\u0006\u0010/\u001a\u0002002\u0006\u00101\u001a\u000200H\u0016J\b\u00102\u001a\u00020\u001aH\u0014J\u0010\u00103\u001a\u00020\u001a2\u0006\u00104\u001a\u00020\bH\u0002J\b\u00105\u001a\u00020\u001aH\u0016J\b\u00106\u001a\u00020\u001aH\u0002J\u0010\u00107\u001a\u00020\u001a2\u0006\u00108\u001a\u00020!H\u0004J\u0016\u00109\u001a\u00020\u001a2\f\u0010:\u001a\b\u0012\u0004\u0012\u00020\b0;H\u0016J\b\u0010<\u001a\u00020!H\u0016J\u0010\u0010=\u001a\u00020\u001a2\u0006\u0010>\u001a\u00020\bH\u0016R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\bX\u0082\u000e¢\u0006\u0002\n\u0000R\u0010\u0010\t\u001a\u0004\u0018\u00010\bX\u0082\u000e¢\u0006\u0002\n\u0000R\u0010\u0010\n\u001a\u0004\u0018\u00010\u000bX\u0082\u000e¢\u0006\u0002\n\u0000R\u0010\u0010\f\u001a\u0004\u0018\u00010\rX\u0082\u000e¢\u0006\u0002\n\u0000R\u0010\u0010\u000e\u001a\u0004\u0018\u00010\u000fX\u0082\u000e¢\u0006\u0002\n\u0000R\u0010\u0010\u0010\u001a\u0004\u0018\u00010\bX\u0082\u000e¢\u0006\u0002\n\u0000R\u0010\u0010\u0011\u001a\u0004\u0018\u00010\u0012X\u0082\u000e¢\u0006\u0002\n\u0000R\u000e\u0010\u0013\u001a\u00020\u0014X\u0082\u000e¢\u0006\u0002\n\u0000R\u0010\u0010\u0015\u001a\u0004\u0018\u00010\bX\u0082\u000e¢\u0006\u0002\n\u0000R\u0010\u0010\u0016\u001a\u0004\u0018\u00010\bX\u0082\u000e¢\u0006\u0002\n\u0000¨\u0006?"}, d2 = {"Lcom/welbetec/greenchat/ui/activity/ShortVideoPreviewActivity;", "Lcom/priroria/baselibs/base/BaseMvpTitleActivity;", "Lcom/welbetec/greenchat/mvp/contract/ShortVideoPreviewContract$View;", "Lcom/welbetec/greenchat/mvp/contract/ShortVideoPreviewContract$Presenter;", "Lcom/tencent/rtmp/ITXLivePlayListener;", "Lcom/welbetec/greenchat/utils/tencent/TXUGCPublishTypeDef$ITXVideoPublishListener;", "()V", "coverURL", "", "mCoverImagePath", "mProgressBar", "Lcom/welbetec/greenchat/view/RoundFileProgressBar;", "mTXLivePlayer", "Lcom/tencent/rtmp/TXLivePlayer;", "mTXPlayConfig", "Lcom/tencent/rtmp/TXLivePlayConfig;", "mVideoPath", "publicDialog", "Lcom/welbetec/greenchat/view/ProgressDialog;", "type", "", "uid", "videoURL", "attachChildLayoutRes", "createPresenter", "deleteVideo", "", "doUploadShortVideo", "cover", "videoPath", "unid", "getData", "hasTitle", "", "onCancelClick", "onConfirmClick", "onDestroy", "onNetStatus", "bundle", "Landroid/os/Bundle;", "onPause", "onPlayEvent", "event", "onPublishComplete", "result", "Lcom/welbetec/greenchat/utils/tencent/TXUGCPublishTypeDef$TXPublishResult;", "onPublishProgress", "uploadBytes", "", "totalBytes", "onResume", "publish", "signature", "start", "startPlay", "stopPlay", "clearLastFrame", "uploadShortVideo", "bean", "Lcom/welbetec/greenchat/bean/HttpResult;", "useFullScreen", "videoSign", "sign", "app_release"}, k = 1, mv = {1, 1, 13})
public final class ShortVideoPreviewActivity extends BaseTitleActivity<ShortVideoUploadView, ShortVideoUploadPresenter> implements com.welbetec.greenchat.contract.ShortVideoUploadView, com.tencent.rtmp.ITXLivePlayListener, com.welbetec.greenchat.utils.tencent.TXUGCPublishTypeDef.ITXVideoPublishListener {
    @org.jetbrains.annotations.Nullable()
    private com.welbetec.greenchat.view.ProgressDialog publicDialog;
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
        return 2131427385;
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
        if (event == 2005) {
            // playback progress: hide the cover once the video is rendering
            SimpleDraweeView cover = (SimpleDraweeView) findViewById(R.id.mCover);
            if (cover.isShown()) {
                SimpleDraweeView shownCover = (SimpleDraweeView) findViewById(R.id.mCover);
                if (shownCover != null) {
                    shownCover.setVisibility(8);
                }
            }
        } else if (event == -2301) {
            // network disconnected
            RxUtilsKt.showToast(this, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
        } else if (event == 2006) {
            // playback ended: show the cover and play again
            stopPlay(false);
            SimpleDraweeView cover = (SimpleDraweeView) findViewById(R.id.mCover);
            if (cover != null) {
                cover.setVisibility(0);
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
        if (publicDialog != null) {
            publicDialog.dismiss();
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
            setResult(-1, getIntent());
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
        if (publicDialog == null) {
            publicDialog = new ProgressDialog(this, 2131427412);
            mProgressBar = (RoundFileProgressBar) publicDialog.findViewById(2131231405);
        }
        if (mProgressBar != null) {
            mProgressBar.setProgress(0);
        }
        if (publicDialog != null) {
            publicDialog.show();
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
            setResult(-1, intent);
            finish();
        } else {
            RxUtilsKt.showToast(this, getString(2131689923));
        }
    }
    
    public ShortVideoPreviewActivity() {
        super();
    }
}
