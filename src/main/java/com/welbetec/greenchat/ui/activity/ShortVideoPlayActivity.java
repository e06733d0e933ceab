/*
 * Plays one short video full screen from a path passed in the launching intent, with an optional
 * cover image shown until frames arrive. initView reads the intent extras and builds the player
 * and its cache config, and start then wires the player to the video view and begins playback. The
 * pause, resume and destroy callbacks are forwarded to both the view and the player. Play events
 * drive the loading spinner and the cover, and reaching the end stops playback and closes the
 * screen.
 */
package com.welbetec.greenchat.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.base.BaseActivity;
import app.base.util.RxUtilsKt;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welbetec.greenchat.R;
import com.welbetec.greenchat.config.ExtraKeys;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class ShortVideoPlayActivity extends BaseActivity implements ITXLivePlayListener {

    private TXLivePlayer mTXLivePlayer;
    private TXLivePlayConfig mTXPlayConfig;
    private String mVideoPath;
    private String mVideoCoverPath;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_short_video;
    }

    @Override
    public void initView() {
        // Either extra may be missing and come back null; a null or empty cover path leaves the
        // cover view unset, while mVideoPath is passed to startPlay unchecked.
        mVideoPath = getIntent().getStringExtra(ExtraKeys.Companion.getVideoPathKey());
        mVideoCoverPath = getIntent().getStringExtra(ExtraKeys.Companion.getVideoCoverPathKey());
        mTXLivePlayer = new TXLivePlayer(this);
        mTXPlayConfig = new TXLivePlayConfig();
        mTXPlayConfig.setAutoAdjustCacheTime(true);
        // Cached items go under the app's internal files directory, up to 10 of them.
        mTXPlayConfig.setCacheFolderPath(getFilesDir().getAbsolutePath());
        mTXPlayConfig.setMaxCacheItems(10);
        if (!TextUtils.isEmpty(mVideoCoverPath)) {
            ((SimpleDraweeView) findViewById(R.id.short_video_play_cover)).setImageURI(mVideoCoverPath);
        }
        ((ImageView) findViewById(R.id.short_video_play_back)).setOnClickListener(v -> finish());

    }

    @Override
    public boolean useFullScreen() {
        return true;
    }

    @Override
    public void start() {
        startPlay();
    }

    /**
     * The view, listener, decoding mode, rotation and config are all applied before startPlay, so
     * playback starts with them in place.
     */
    private void startPlay() {
        if (mTXLivePlayer != null) {
            mTXLivePlayer.setPlayerView((TXCloudVideoView) findViewById(R.id.short_video_view));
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
            mTXLivePlayer.setConfig(mTXPlayConfig);
        }
        // The result stays null when there is no player, and zero means the start succeeded; a
        // null or nonzero result is only logged, so playback is not retried and the screen stays
        // open.
        Integer result = mTXLivePlayer != null ? mTXLivePlayer.startPlay(mVideoPath, 6) : null;
        if (result == null || result != 0) {
            Log.i("ABC", "result:" + result);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((TXCloudVideoView) findViewById(R.id.short_video_view)).onDestroy();
        stopPlay(true);
    }

    /**
     * The listener is removed before stopping so that no further play events, such as an end event
     * that calls finish, reach this activity; clearLastFrame chooses whether the final frame stays
     * on the view.
     */
    private void stopPlay(boolean clearLastFrame) {
        if (mTXLivePlayer != null) {
            if (mTXLivePlayer != null) {
                mTXLivePlayer.setPlayListener(null);
            }
            if (mTXLivePlayer != null) {
                mTXLivePlayer.stopPlay(clearLastFrame);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((TXCloudVideoView) findViewById(R.id.short_video_view)).onPause();
        if (mTXLivePlayer != null) {
            mTXLivePlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((TXCloudVideoView) findViewById(R.id.short_video_view)).onResume();
        if (mTXLivePlayer != null) {
            mTXLivePlayer.resume();
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        // Every event not matched below shows the spinner, so a buffering event keeps it visible
        // until the next progress event hides it again.
        if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            ((ProgressBar) findViewById(R.id.short_video_play_progress)).setVisibility(View.GONE);
            if (((SimpleDraweeView) findViewById(R.id.short_video_play_cover)).isShown()) {
                ((SimpleDraweeView) findViewById(R.id.short_video_play_cover)).setVisibility(View.GONE);
            }
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            ((ProgressBar) findViewById(R.id.short_video_play_progress)).setVisibility(View.VISIBLE);
            RxUtilsKt.showToast(this, getString(R.string.video_play_net_error));
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            ((ProgressBar) findViewById(R.id.short_video_play_progress)).setVisibility(View.VISIBLE);
            // Stopping with false keeps the last frame on screen while the activity closes;
            // onDestroy later calls stopPlay(true).
            stopPlay(false);
            finish();
        } else {
            ((ProgressBar) findViewById(R.id.short_video_play_progress)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Network status reports are ignored.
     */
    @Override
    public void onNetStatus(Bundle bundle) {
    }
}
