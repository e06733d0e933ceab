// Stand-in for the capture kit of Agora's FaceUnity sample (io.agora.kit.media: sample code, no package serves it):
// a plain camera stand-in: there is no camera here, so no frame is ever captured.
package io.agora.kit.media;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.View;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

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

    /** A GLSurfaceView gets the kit's renderer, as in the kit; with no camera it draws nothing. */
    public void setRenderView(View view) {
        if (view instanceof GLSurfaceView) {
            GLSurfaceView glView = (GLSurfaceView) view;
            glView.setEGLContextClientVersion(2);
            glView.setRenderer(new GLSurfaceView.Renderer() {
                @Override
                public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                }

                @Override
                public void onSurfaceChanged(GL10 gl, int width, int height) {
                }

                @Override
                public void onDrawFrame(GL10 gl) {
                }
            });
        }
    }

    /**
     * The handler is kept nowhere and never called; the kit would hand it each captured frame.
     */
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
