// Stand-in for the capture kit of Agora's FaceUnity sample (io.agora.kit.media: sample code, no package serves it):
// a plain camera stand-in.
package io.agora.kit.media.capture;

public class VideoCaptureFormat {
    private final int width;
    private final int height;

    public VideoCaptureFormat(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
