// Stand-in for the Netease NIM SDK's audio media (the SDK is not to be had here): plain device code on the platform's
// MediaRecorder.
package com.netease.nimlib.sdk.media.record;

import java.io.File;

public interface IAudioRecordCallback {
    void onRecordReady();

    void onRecordStart(File audioFile, RecordType recordType);

    /** audioLength in milliseconds. */
    void onRecordSuccess(File audioFile, long audioLength, RecordType recordType);

    void onRecordFail();

    void onRecordCancel();

    /** The recording reached maxTime seconds; the caller ends it with handleEndRecord. */
    void onRecordReachedMaxTime(int maxTime);
}
