// Stand-in for the Netease NIM SDK's audio media (the SDK is not to be had here): plain device code on the platform's
// MediaRecorder.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

/** Records the microphone into a file in the cache folder, for at most maxDuration seconds. */
public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable maxReached = new Runnable() {
        @Override
        public void run() {
            callback.onRecordReachedMaxTime(maxDuration);
        }
    };
    private MediaRecorder recorder;
    private File file;
    private long startedAt;

    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    public void startRecord() {
        if (recorder != null) {
            return;
        }
        callback.onRecordReady();
        file = new File(context.getCacheDir(), "audio_" + System.currentTimeMillis() + recordType.getFileSuffix());
        recorder = new MediaRecorder();
        try {
            file.createNewFile();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            boolean aac = recordType == RecordType.AAC;
            recorder.setOutputFormat(aac ? MediaRecorder.OutputFormat.AAC_ADTS : MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(aac ? MediaRecorder.AudioEncoder.AAC : MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            stop();
            file.delete();
            callback.onRecordFail();
            return;
        }
        startedAt = SystemClock.elapsedRealtime();
        callback.onRecordStart(file, recordType);
        handler.postDelayed(maxReached, maxDuration * 1000L);
    }

    /** Ends the recording: a cancelled one is deleted, otherwise it is handed on with its length. */
    public void completeRecord(boolean cancel) {
        if (recorder == null) {
            return;
        }
        long length = SystemClock.elapsedRealtime() - startedAt;
        stop();
        if (cancel) {
            file.delete();
            callback.onRecordCancel();
        } else {
            callback.onRecordSuccess(file, length, recordType);
        }
    }

    /** Ends the recording after onRecordReachedMaxTime; duration in seconds. */
    public void handleEndRecord(boolean isSuccess, int duration) {
        if (recorder == null) {
            return;
        }
        stop();
        if (isSuccess) {
            callback.onRecordSuccess(file, duration * 1000L, recordType);
        } else {
            file.delete();
            callback.onRecordFail();
        }
    }

    private void stop() {
        handler.removeCallbacks(maxReached);
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // stopped before any sound was taken
        }
        recorder.release();
        recorder = null;
    }
}
