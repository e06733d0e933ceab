// Stand-in for the capture kit of Agora's FaceUnity sample (io.agora.kit.media: sample code, no package serves it):
// a plain camera stand-in: there is no camera here, so no frame is ever captured.
package io.agora.kit.media;

import android.content.Context;
import android.view.View;

import io.agora.kit.media.capture.VideoCaptureFrame;
import io.agora.kit.media.connector.SinkConnector;
import io.agora.rtc.RtcEngine;

/** Captures the camera into a render view, through an effect handler, into the RTC engine. */
public class VideoManager {
    private VideoManager() {
    }

    public static VideoManager createInstance(Context context) {
        return new VideoManager();
    }

    public void allocate(int width, int height, int frameRate, int facing) {
    }

    public void setRenderView(View view) {
    }

    public void connectEffectHandler(SinkConnector<VideoCaptureFrame> effectHandler) {
    }

    public void attachToRTCEngine(RtcEngine engine) {
    }

    public void startCapture() {
    }

    public void stopCapture() {
    }

    public void deallocate() {
    }
}
