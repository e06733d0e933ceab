// Stand-in for the FaceUnity beauty renderer (not to be had here: Android-only native library and a licence),
// a plain encoder: no video is recorded.
package com.faceunity.encoder;

public class MediaVideoEncoder {
    public void encodeFrame(int texId, float[] texMatrix, int flags) {
    }
}
