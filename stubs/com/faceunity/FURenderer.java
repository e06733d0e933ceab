// Stand-in for the FaceUnity beauty renderer (not to be had here: Android-only native library and a licence),
// a plain pass-through renderer: frames go out as they came in.
package com.faceunity;

import android.content.Context;

public class FURenderer {
    private FURenderer() {
    }

    /** Returns the texture to show: the input texture, with no effect applied. */
    public int processFrame(byte[] image, int texId, int width, int height) {
        return texId;
    }

    /**
     * Empty here, unlike FaceUnity's renderer, which does its setup in this call.
     */
    public void initRenderer() {
    }

    public void release() {
    }

    public interface FpsListener {
        void onFpsChange(double fps, double renderTime);
    }

    public interface TrackingStatusListener {
        void onTrackingStatusChanged(int status);
    }

    public static class Builder {
        public Builder(Context context) {
        }

        /**
         * All builder settings are ignored; build always gives the same pass-through renderer.
         */
        public Builder setInputType(int inputType) {
            return this;
        }

        public Builder setDebugEnabled(boolean enabled) {
            return this;
        }

        public Builder setAsyncEnabled(boolean enabled) {
            return this;
        }

        public Builder setFpsListener(FpsListener listener) {
            return this;
        }

        public Builder setTrackingStatusListener(TrackingStatusListener listener) {
            return this;
        }

        public Builder setCameraType(int cameraType) {
            return this;
        }

        public FURenderer build() {
            return new FURenderer();
        }
    }
}
