// Stand-in for Tencent LiteAV UGC (not served here; Android-only native libraries and a licence server):
// a plain recorder with no camera. It keeps the recording's time across pauses, reports progress, stops at the
// maximum length, and completes with a video file (a valid MP4 header with no frames) and a black cover image at the
// paths it was given.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TXUGCRecord {
    private static final long PROGRESS_INTERVAL = 200;
    /** An MP4 "ftyp" box: the file is an MP4 with no tracks. */
    private static final byte[] EMPTY_MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0,
            'm', 'p', '4', '2', 'i', 's', 'o', 'm'};
    private static final int[][] RESOLUTIONS = {{360, 640}, {540, 960}, {720, 1280}};

    private static TXUGCRecord instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final TXUGCPartsManager partsManager = new TXUGCPartsManager();
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            long recorded = partsManager.getDuration() + SystemClock.uptimeMillis() - partStart;
            if (recorded >= config.maxDuration) {
                endPart();
                complete(TXRecordCommon.RECORD_RESULT_OK_REACHED_MAXDURATION);
                return;
            }
            if (listener != null) {
                listener.onRecordProgress(recorded);
            }
            main.postDelayed(this, PROGRESS_INTERVAL);
        }
    };
    private TXRecordCommon.ITXVideoRecordListener listener;
    private TXRecordCommon.TXUGCCustomConfig config;
    private String videoPath;
    private String coverPath;
    private boolean recording;
    private boolean paused;
    private long partStart;

    private TXUGCRecord() {
    }

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) {
            instance = new TXUGCRecord();
        }
        return instance;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        this.listener = listener;
    }

    public void setVideoProcessListener(VideoCustomProcessListener listener) {
    }

    public void setHomeOrientation(int orientation) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setRecordSpeed(int speed) {
    }

    public void setAspectRatio(int ratio) {
    }

    public void setBeautyDepth(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
    }

    public boolean switchCamera(boolean isFront) {
        return true;
    }

    public boolean pauseBGM() {
        return false;
    }

    public boolean stopBGM() {
        return false;
    }

    public TXUGCPartsManager getPartsManager() {
        return partsManager;
    }

    /** Recording needs a started preview: its settings give the minimum and maximum length. */
    public int startCameraCustomPreview(TXRecordCommon.TXUGCCustomConfig config, TXCloudVideoView view) {
        this.config = config;
        return 0;
    }

    public void stopCameraPreview() {
    }

    public int startRecord(String videoPath, String coverPath) {
        if (config == null) {
            return TXRecordCommon.START_RECORD_ERR_NOT_INIT;
        }
        if (recording) {
            return TXRecordCommon.START_RECORD_ERR_IS_IN_RECORDING;
        }
        if (videoPath == null || videoPath.isEmpty()) {
            return TXRecordCommon.START_RECORD_ERR_VIDEO_PATH_IS_EMPTY;
        }
        this.videoPath = videoPath;
        this.coverPath = coverPath;
        recording = true;
        startPart();
        return 0;
    }

    public int pauseRecord() {
        if (!recording || paused) {
            return -1;
        }
        endPart();
        return 0;
    }

    public int resumeRecord() {
        if (config == null) {
            return TXRecordCommon.START_RECORD_ERR_NOT_INIT;
        }
        if (!recording || !paused) {
            return TXRecordCommon.START_RECORD_ERR_IS_IN_RECORDING;
        }
        startPart();
        return 0;
    }

    /** Ends the recording; the listener hears onRecordComplete. */
    public int stopRecord() {
        if (!recording) {
            return -1;
        }
        if (!paused) {
            endPart();
        }
        complete(partsManager.getDuration() < config.minDuration
                ? TXRecordCommon.RECORD_RESULT_OK_LESS_THAN_MINDURATION : TXRecordCommon.RECORD_RESULT_OK);
        return 0;
    }

    public void release() {
        main.removeCallbacks(progress);
        recording = false;
        config = null;
        synchronized (TXUGCRecord.class) {
            instance = null;
        }
    }

    private void startPart() {
        paused = false;
        partStart = SystemClock.uptimeMillis();
        main.postDelayed(progress, PROGRESS_INTERVAL);
    }

    private void endPart() {
        main.removeCallbacks(progress);
        paused = true;
        // The part paths named here are never written, so getPartsPathList lists files that do not
        // exist; the real recorder saves each part as a file.
        partsManager.add(videoPath + ".part" + partsManager.getPartsPathList().size(),
                SystemClock.uptimeMillis() - partStart);
    }

    private void complete(int code) {
        recording = false;
        paused = false;
        TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        result.retCode = code;
        result.videoPath = videoPath;
        result.coverPath = coverPath;
        try {
            write(videoPath, null);
            if (coverPath != null) {
                int[] size = RESOLUTIONS[Math.max(0, Math.min(config.videoResolution, RESOLUTIONS.length - 1))];
                write(coverPath, Bitmap.createBitmap(size[0], size[1], Bitmap.Config.RGB_565));
            }
        } catch (IOException e) {
            result.retCode = TXRecordCommon.RECORD_RESULT_FAILED;
            result.descMsg = e.getMessage();
        }
        TXRecordCommon.ITXVideoRecordListener target = listener;
        main.post(() -> {
            if (target != null) {
                target.onRecordComplete(result);
            }
        });
    }

    private static void write(String path, Bitmap image) throws IOException {
        try (OutputStream out = new FileOutputStream(path)) {
            if (image == null) {
                out.write(EMPTY_MP4);
            } else {
                image.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
        }
    }

    /** Effects on the camera's frames; none are drawn here. */
    public interface VideoCustomProcessListener {
    }
}
