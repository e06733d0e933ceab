// Stand-in for Tencent LiteAV UGC (not served here; Android-only native libraries and a licence server):
// the recorder's settings, codes and listener.
package com.tencent.ugc;

import android.os.Bundle;

public class TXRecordCommon {
    public static final int RECORD_RESULT_FAILED = -1;
    public static final int RECORD_RESULT_OK = 0;
    public static final int RECORD_RESULT_OK_LESS_THAN_MINDURATION = 1;
    public static final int RECORD_RESULT_OK_REACHED_MAXDURATION = 2;

    public static final int START_RECORD_ERR_IS_IN_RECORDING = -1;
    public static final int START_RECORD_ERR_VIDEO_PATH_IS_EMPTY = -2;
    public static final int START_RECORD_ERR_NOT_INIT = -4;

    public interface ITXVideoRecordListener {
        void onRecordEvent(int event, Bundle param);

        void onRecordProgress(long milliSecond);

        void onRecordComplete(TXRecordResult result);
    }

    public static class TXRecordResult {
        public int retCode;
        public String descMsg;
        public String videoPath;
        public String coverPath;
    }

    /** Durations in milliseconds. */
    public static class TXUGCCustomConfig {
        public int videoResolution;
        public int minDuration = 5000;
        public int maxDuration = 60000;
        public int videoBitrate;
        public int videoGop;
        public int videoFps;
        public boolean isFront = true;
        public boolean needEdit = true;
    }
}
