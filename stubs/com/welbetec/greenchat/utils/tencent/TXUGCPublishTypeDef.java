// Stand-in for Tencent's VOD upload code (TXUGCPublish, from Tencent's short-video sample; the upload needs Tencent's
// cloud, which can't be had here): the publisher's parameters, results and listener.
package com.welbetec.greenchat.utils.tencent;

public class TXUGCPublishTypeDef {
    public static final int PUBLISH_RESULT_OK = 0;
    /** The upload request was refused (no signature). */
    public static final int PUBLISH_RESULT_UPLOAD_REQUEST_FAILED = 1001;
    /** The video could not be read. */
    public static final int PUBLISH_RESULT_UPLOAD_VIDEO_FAILED = 1003;
    /** The file name holds characters the cloud refuses. */
    public static final int PUBLISH_RESULT_FILE_NAME_ERROR = 1015;

    public static class TXPublishParam {
        public String signature;
        public String videoPath;
        public String coverPath;
    }

    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
