package com.welbetec.greenchat.ui.activity;

import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.base.util.RxUtilsKt;

import com.faceunity.FURenderer;
import com.faceunity.FURenderer.Builder;
import com.faceunity.FURenderer.FpsListener;
import com.faceunity.FURenderer.TrackingStatusListener;
import com.faceunity.encoder.MediaVideoEncoder;
import com.faceunity.media.config.RecordingFlags;
import com.faceunity.utils.TimeUtils;

import com.faceunity.view.BeautyControlView;
import com.welbetec.greenchat.R;
import com.welbetec.greenchat.config.UserProfile;
import com.welbetec.greenchat.contract.StubPresenter;
import com.welbetec.greenchat.contract.StubView;
import com.welbetec.greenchat.mvp.presenter.VideoPreviewPresenter;

import kotlin.jvm.internal.Intrinsics;

import io.agora.kit.media.VideoManager;
import io.agora.kit.media.capture.VideoCaptureFormat;
import io.agora.kit.media.capture.VideoCaptureFrame;
import io.agora.kit.media.connector.SinkConnector;
import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoEncoderConfiguration;

public final class VideoPreviewActivity extends BaseEngineActivity<StubView, StubPresenter> implements StubView {
    // Runs every captured frame through the beauty renderer before it goes out
    private final SinkConnector<VideoCaptureFrame> mEffectHandler = new SinkConnector<VideoCaptureFrame>() {
        @Override
        public final int onDataAvailable(VideoCaptureFrame data) {
            VideoCaptureFormat format = data.mFormat;
            Intrinsics.checkExpressionValueIsNotNull(format, "data.mFormat");
            VideoPreviewActivity.this.mImageHeight = format.getHeight();
            format = data.mFormat;
            Intrinsics.checkExpressionValueIsNotNull(format, "data.mFormat");
            VideoPreviewActivity.this.mImageWidth = format.getWidth();
            FURenderer renderer = VideoPreviewActivity.this.mFURenderer;
            Integer texId;
            if (renderer != null) {
                byte[] image = data.mImage;
                int textureId = data.mTextureId;
                format = data.mFormat;
                Intrinsics.checkExpressionValueIsNotNull(format, "data.mFormat");
                int width = format.getWidth();
                format = data.mFormat;
                Intrinsics.checkExpressionValueIsNotNull(format, "data.mFormat");
                texId = renderer.processFrame(image, textureId, width, format.getHeight());
            } else {
                texId = null;
            }
            if (texId == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            float[] texMatrix = data.mTexMatrix;
            Intrinsics.checkExpressionValueIsNotNull(texMatrix, "data.mTexMatrix");
            VideoPreviewActivity.this.sendRecordingData(texId, texMatrix, data.mTimeStamp / TimeUtils.TIMESTAMP_DIVISOR);
            return texId;
        }
    };
    private VideoManager mVideoManager;
    private int mImageWidth;
    private int mImageHeight;
    private MediaVideoEncoder mVideoEncoder;
    private long mVideoRecordingStartTime;
    
    GLSurfaceView mGLSurfaceViewLocal;
    
    FURenderer mFURenderer;
    
    volatile boolean mFUInit;
    
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_video_preview;
    }
    
    @Override
    protected StubPresenter createPresenter() {
        return new VideoPreviewPresenter();
    }
    
    private final void setupVideoProfile() {
        RtcEngine mRtcEngine = this.getMRtcEngine();
        if (mRtcEngine != null) {
            mRtcEngine.enableVideo();
        }
        mRtcEngine = this.getMRtcEngine();
        if (mRtcEngine != null) {
            mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x360, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE));
        }

        mRtcEngine = this.getMRtcEngine();
        if (mRtcEngine != null) {
            mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        }
    }

    private final void setupLocalVideo() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = this.getWindowManager();
        Intrinsics.checkExpressionValueIsNotNull(windowManager, "windowManager");
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;
        this.initUIAndEvent();
        RtcEngine rtcEngine = this.getMRtcEngine();
        if (rtcEngine != null) {
            rtcEngine.enableLocalVideo(true);
        }
        if (((FrameLayout)this.findViewById(R.id.previewVideoframe)).getChildCount() > 0) {
            ((FrameLayout)this.findViewById(R.id.previewVideoframe)).removeAllViews();
        }

        ((FrameLayout)this.findViewById(R.id.previewVideoframe)).addView((View)this.mGLSurfaceViewLocal, -1, -1);
        this.mVideoManager = VideoManager.createInstance(this);
        VideoManager videoManager = this.mVideoManager;
        if (videoManager != null) {
            videoManager.allocate(screenWidth, screenHeight, 30, 0);
        }

        videoManager = this.mVideoManager;
        if (videoManager != null) {
            videoManager.setRenderView((View)this.mGLSurfaceViewLocal);
        }

        videoManager = this.mVideoManager;
        if (videoManager != null) {
            videoManager.connectEffectHandler(this.mEffectHandler);
        }

        videoManager = this.mVideoManager;
        if (videoManager != null) {
            videoManager.attachToRTCEngine(this.getMRtcEngine());
        }

        videoManager = this.mVideoManager;
        if (videoManager != null) {
            videoManager.startCapture();
        }

        BeautyControlView controlView = (BeautyControlView)this.findViewById(R.id.faceunityControl);
        FURenderer renderer = this.mFURenderer;
        if (renderer == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        controlView.setOnFaceUnityControlListener(renderer);
    }

    private final void initUIAndEvent() {
        Builder builder = new Builder(this);
        builder.setInputType(4);
        builder.setDebugEnabled(false);
        boolean asyncEnabled = true;
        builder.setAsyncEnabled(asyncEnabled);
     builder.setFpsListener((FpsListener)(new FpsListener() {
            @Override
            public final void onFpsChange(double fps, double renderTime) {
                RxUtilsKt.debugLog((Object)VideoPreviewActivity.this, "FURenderer.onFpsChange, fps: " + fps + ", renderTime: " + renderTime);
            }
        }));
        builder.setTrackingStatusListener((TrackingStatusListener)(new TrackingStatusListener() {
            @Override
            public final void onTrackingStatusChanged(int status) {
            }
        }));
        builder.setCameraType(1);
        this.mFURenderer = builder.build();
        GLSurfaceView surfaceView = this.mGLSurfaceViewLocal = new GLSurfaceView(this);
        if (surfaceView != null) {
            surfaceView.addOnAttachStateChangeListener((android.view.View.OnAttachStateChangeListener)(new android.view.View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    Intrinsics.checkParameterIsNotNull(v, "v");
                    GLSurfaceView glView = VideoPreviewActivity.this.mGLSurfaceViewLocal;
                    if (glView != null) {
                        // Set up the renderer once, on the GL thread
                        glView.queueEvent((Runnable)(new Runnable() {
                            @Override
                            public final void run() {
                                if (!(VideoPreviewActivity.this.mFUInit)) {
                                    VideoPreviewActivity.this.mFUInit = true;
                                    FURenderer renderer = VideoPreviewActivity.this.mFURenderer;
                                    if (renderer != null) {
                                        renderer.initRenderer();
                                    }
                                }
                            }
                        }));
                    }
                }
                @Override
                public void onViewDetachedFromWindow(View v) {
                    Intrinsics.checkParameterIsNotNull(v, "v");
                }
            }));
        }

    }

    public final void joinChannel() {
        RtcEngine rtcEngine = this.getMRtcEngine();
        if (rtcEngine != null) {
            rtcEngine.joinChannel("YOUR_AGORA_TOKEN", String.valueOf(UserProfile.INSTANCE.getUserId2()), String.valueOf(UserProfile.INSTANCE.getUserId2()), UserProfile.INSTANCE.getUserId2());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoManager videoManager = this.mVideoManager;
        if (videoManager != null) {
            videoManager.stopCapture();
        }

        videoManager = this.mVideoManager;
        if (videoManager != null) {
            videoManager.deallocate();
        }

        FURenderer renderer = this.mFURenderer;
        if (renderer != null) {
            renderer.release();
        }

        this.mFUInit = false;
    }

    protected final void sendRecordingData(int texId, float[] tex_matrix, long timeStamp) {
        Intrinsics.checkParameterIsNotNull(tex_matrix, "tex_matrix");
        if (this.mVideoEncoder != null) {
            MediaVideoEncoder encoder;
            if ((encoder = this.mVideoEncoder) != null) {
                encoder.encodeFrame(texId, tex_matrix, RecordingFlags.DEFAULT);
            }

            if (this.mVideoRecordingStartTime == 0L) {
                this.mVideoRecordingStartTime = timeStamp;
            }
        }

    }

    @Override
    public void start() {
        this.setupVideoProfile();
        this.setupLocalVideo();
        this.joinChannel();
    }
}
