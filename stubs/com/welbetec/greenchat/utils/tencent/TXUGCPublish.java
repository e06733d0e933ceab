// Stand-in for Tencent's VOD upload code (TXUGCPublish, from Tencent's short-video sample; the upload needs Tencent's
// cloud, which can't be had here). The stand-in checks what the cloud would, then "publishes" the files where they
// are: the result's URLs are the local files' file:// URIs and the video id is new for each upload.
package com.welbetec.greenchat.utils.tencent;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.UUID;

public class TXUGCPublish {
    private static final String REFUSED_NAME_CHARS = "\\/:*?\"<>|";

    private final Handler main = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;

    public TXUGCPublish(Context context) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /** The listener hears the progress and then the result, on the main thread. */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        File video = new File(param.videoPath == null ? "" : param.videoPath);
        File cover = param.coverPath == null ? null : new File(param.coverPath);
        long total = video.length() + (cover != null ? cover.length() : 0);
        if (param.signature == null || param.signature.isEmpty()) {
            result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_REQUEST_FAILED;
            result.descMsg = "no signature";
        } else if (!video.isFile() || video.length() == 0) {
            result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_VIDEO_FAILED;
            result.descMsg = "video not readable";
        } else if (hasRefusedChar(video.getName())) {
            result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_FILE_NAME_ERROR;
            result.descMsg = "file name not allowed";
        } else {
            result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
            result.videoId = Long.toString(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
            result.videoURL = Uri.fromFile(video).toString();
            result.coverURL = cover != null && cover.isFile() ? Uri.fromFile(cover).toString() : null;
            // Progress comes in two fixed steps, half and then all of the files' bytes; a real
            // upload reports progress as the bytes go out.
            main.post(() -> progress(total / 2, total));
            main.post(() -> progress(total, total));
        }
        main.post(() -> {
            if (listener != null) {
                listener.onPublishComplete(result);
            }
        });
        return 0;
    }

    private void progress(long uploaded, long total) {
        if (listener != null) {
            listener.onPublishProgress(uploaded, total);
        }
    }

    private static boolean hasRefusedChar(String name) {
        for (char c : name.toCharArray()) {
            if (REFUSED_NAME_CHARS.indexOf(c) >= 0) {
                return true;
            }
        }
        return false;
    }
}
