// Stand-in for the capture kit of Agora's FaceUnity sample (io.agora.kit.media: sample code, no package serves it):
// a plain camera stand-in.
package io.agora.kit.media.connector;

/** Takes each captured frame; returns the texture to show. */
public interface SinkConnector<T> {
    int onDataAvailable(T data);
}
