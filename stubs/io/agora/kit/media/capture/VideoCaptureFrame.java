// Stand-in for the capture kit of Agora's FaceUnity sample (io.agora.kit.media: sample code, no package serves it):
// a plain camera stand-in.
package io.agora.kit.media.capture;

/** One captured camera frame. */
public class VideoCaptureFrame {
    public VideoCaptureFormat mFormat;
    public byte[] mImage;
    public int mTextureId;
    public float[] mTexMatrix;
    public long mTimeStamp;
}
