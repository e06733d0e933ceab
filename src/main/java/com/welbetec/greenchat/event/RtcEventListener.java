package com.welbetec.greenchat.event;

import android.graphics.Rect;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.models.UserInfo;

/**
 * @ClassName RtcEventListener
 */

public interface RtcEventListener {
    /**
     * Reports an error during SDK runtime.
     *
     * @param err Error code.
     */
    void onError(int err);

    /**
     * Reports a warning during SDK runtime.
     *
     * @param warn Warning code.
     */
    void onWarning(int warn);

    /**
     * Occurs when the user leaves the channel.
     *
     * @param stats Call statistics.
     */
    void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);

    /**
     * Reports the statistics of each remote video stream.
     *
     * @param uid                   User ID.
     * @param delay                 Time delay (ms).
     * @param receivedBitrate       Received bitrate (Kbps).
     * @param receivedFrameRate     Number of frames received per second.
     */
    void onRemoteVideoStat(int uid, int delay, int receivedBitrate, int receivedFrameRate);

    /**
     * Reports the transmission quality of the local video stream.
     *
     * @param sentBitrate           Sent bitrate (Kbps).
     * @param sentFrameRate         Number of frames sent per second.
     */
    void onLocalVideoStat(int sentBitrate, int sentFrameRate);

    /**
     * Reports the quality of the audio stream from each remote user.
     *
     * @param uid     User ID.
     * @param quality Audio quality received by the user.
     * @param delay   Received delay time (ms)
     * @param lost    Packet loss rate (%)
     */
    void onAudioQuality(int uid, int quality, short delay, short lost);

    /**
     * Reports the volume information of the speakers in the channel.
     *
     * @param speakers    Volume information.
     * @param totalVolume Total volume after audio mixing.
     */
    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);

    /**
     * Occurs when the local user registers a user account.
     *
     * @param uid         User ID
     * @param userAccount User account of the local user
     */
    void onLocalUserRegistered(int uid, String userAccount);

    /**
     * Occurs when the user information is retrieved successfully.
     *
     * @param uid      User ID
     * @param userInfo User information
     */
    void onUserInfoUpdated(int uid, UserInfo userInfo);

    /**
     * Occurs when the state of the local video changed.
     *
     * @param localVideoState   The state of the local video.
     * @param error             The error information of the local video.
     */
    void onLocalVideoStateChanged(int localVideoState, int error);

    /**
     * First frame of the local video displayed callback.
     *
     * @param width  The set width of video.
     * @param height The set height of video.
     * @param elapsed The elapsed time in ms.
     */
    void onFirstLocalVideoFrame(int width, int height, int elapsed);

    /**
     * First frame of the remote video decoded callback.
     *
     * @param uid  User ID of the remote user sending the video stream.
     * @param width  The set width of video.
     * @param height The set height of video.
     * @param elapsed The elapsed time in ms.
     */
    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    /**
     * Occurs when the video stopped playing.
     */
    void onVideoStopped();

    /**
     * Occurs when the camera turns on and ready to capture the video.
     */
    void onCameraReady();

    /**
     * Occurs when the camera focus area changes.
     *
     * @param rect  The rectangle info of camera focus area.
     */
    void onCameraFocusAreaChanged(Rect rect);

    /**
     * Occurs when the camera exposure area changes.
     *
     * @param rect The rectangle info of camera exposure area.
     */
    void onCameraExposureAreaChanged(Rect rect);

    /**
     * Occurs when the first remote audio frame is received.
     *
     * @param uid ID of the user whose audio stream is received.
     * @param elapsed The elapsed time in ms.
     */
    void onFirstRemoteAudioFrame(int uid, int elapsed);

    /**
     * Occurs when the first local audio frame has been sent.
     *
     * @param elapsed The elapsed time in ms.
     */
    void onFirstLocalAudioFrame(int elapsed);

    /**
     * Occurs when the user role switches.
     *
     * @param oldRole Old Role.
     * @param newRole New Role.
     */
    void onClientRoleChanged(int oldRole, int newRole);

    /**
     * Reports call quality statistics of the current call.
     *
     * @param stats Call quality statistics.
     */
    void onRtcStats(IRtcEngineEventHandler.RtcStats stats);

    /**
     * Occurs when the network connection state changed.
     *
     * @param state  The connection state.
     * @param reason The reason causing the network connection state to change.
     */
    void onConnectionStateChanged(int state, int reason);

    /**
     * Occurs when the local network type changes.
     *
     * @param type   The new network type after change.
     */
    void onNetworkTypeChanged(int type);

    /**
     * Reports the last mile network quality.
     *
     * @param quality The last mile network quality.
     */
    void onLastmileQuality(int quality);

    /**
     * Reports the test result of the last mile network.
     *
     * @param result The last mile probe result.
     */
    void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result);

    /**
     * Occurs when voice effect of a specified audio file is stopped playing.
     *
     * @param soundId The audio ID of the voice effect of the specified audio file.
     */
    void onAudioEffectFinished(int soundId);

    /**
     * Occurs when a remote user's audio is muted.
     *
     * @param uid   User ID.
     * @param muted Whether the audio is muted.
     */
    void onUserMuteAudio(int uid, boolean muted);

    /**
     * Occurs when a remote user's video is muted.
     *
     * @param uid   User ID.
     * @param muted Whether the video is muted.
     */
    void onUserMuteVideo(int uid, boolean muted);

    /**
     * Occurs when a remote user enables or disables the video.
     *
     * @param uid     User ID.
     * @param enabled State of video.
     *
     * - true: Video enabled.
     * - false: Video disabled.
     */
    void onUserEnableVideo(int uid, boolean enabled);

    /**
     * Occurs when a remote user enables or disables the local video.
     *
     * @param uid     User ID.
     * @param enabled State of the local video.
     */
    void onUserEnableLocalVideo(int uid, boolean enabled);

    /**
     * Occurs when the first remote video frame is displayed.
     *
     * @param uid     User ID.
     * @param width   The width (pixels) of the video.
     * @param height  The height (pixels) of the video.
     * @param elasped The elapsed time in ms.
     */
    void onFirstRemoteVideoFrame(int uid, int width, int height, int elasped);

    /**
     * Occurs when a remote video stream falls back to audio only or resumes.
     *
     * @param uid              User ID.
     * @param isFallbackOrBack Whether the remote video stream falls back or resumes:
     *
     * - true: Falls back to audio only.
     * - false: Resumes the video stream.
     */
    void onRemoteSubscribeFallbackToAudioOnly(int uid, boolean isFallbackOrBack);

    /**
     * Reports the statistics of each remote video stream.
     *
     * @param stats RemoteVideoStats
     */
    void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats);

    /**
     * Reports the statistics of the local video stream.
     *
     * @param stats LocalVideoStats
     */
    void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats);

    /**
     * Notifies the user when the connection between the SDK and the server is lost.
     */
    void onConnectionLost();

    /**
     * Occurs when the token is about to expire.
     *
     * @param token The token that is about to expire.
     */
    void onTokenPrivilegeWillExpire(String token);

    /**
     * Occurs when the SDK requests a new token.
     */
    void onRequestToken();

    /**
     * Occurs when the application connection is interrupted.
     */
    void onConnectionInterrupted();

    /**
     * Occurs when the application is banned by the server.
     */
    void onConnectionBanned();

    /**
     * Reports the transport-layer statistics of each remote video stream.
     *
     * @param uid User ID of the remote user sending the video stream.
     * @param delay Time delay (ms).
     * @param lost Packet loss rate (%).
     * @param rxKBitRate Received bitrate (Kbps).
     */
    void onRemoteVideoTransportStats(int uid, int delay, int lost, int rxKBitRate);

    /**
     * Reports the statistics of each remote audio stream.
     *
     * @param remoteAudioStats Remote audio stats.
     */
    void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats remoteAudioStats);

    /**
     * Occurs when the remote audio decodes the first frame.
     *
     * @param uid     User ID of the remote user sending the audio stream.
     * @param elapsed The elapsed time in ms.
     */
    void onFirstRemoteAudioDecoded(int uid, int elapsed);

    /**
     * Occurs when the video size or rotation of a specified user changes.
     *
     * @param uid      User ID of the remote user or local user.
     * @param width    New width.
     * @param height   New height.
     * @param rotation New rotation of the video.
     */
    void onVideoSizeChanged(int uid, int width, int height, int rotation);

    /**
     * Reports the transport-layer statistics of each remote audio stream.
     *
     * @param uid User ID of the remote user sending the audio stream.
     * @param delay Time delay (ms).
     * @param lost Packet loss rate (%).
     * @param rxKBitRate Received bitrate (Kbps).
     */
    void onRemoteAudioTransportStats(int uid,int delay, int lost, int rxKBitRate);

    /**
     * Occurs when the locally published stream falls back to audio only or is restored.
     *
     * @param isFallbackOrBack The state of the locally published stream:
     *
     * - true: Falls back to audio only.
     * - false: Restored.
     */
    void onLocalPublishFallbackToAudioOnly(boolean isFallbackOrBack);

    /**
     * Occurs when the media engine loads.
     */
    void onMediaEngineLoadSuccess();

    /**
     * Occurs when the media engine call starts.
     */
    void onMediaEngineStartCallSuccess();

    /**
     * Reports the uplink and downlink network quality of each user.
     *
     * @param uid         User ID. The user ID 0 means the local user.
     * @param txQuality   Uplink quality of the user.
     * @param rxQuality   Downlink quality of the user.
     */
    void onNetworkQuality(int uid, int txQuality, int rxQuality);

    /**
     * Occurs when a user joins the current channel.
     * @param uid user id
     * @param elapsed The elapsed time in ms.
     */
    void onUserJoined(int uid, int elapsed);

    /**
     * Occurs when a remote user leaves the channel or goes offline.
     *
     * @param uid    User ID.
     * @param reason Offline reason.
     */
    void onUserOffline(int uid, int reason);

    /**
     * Occurs when the local user joins a channel.
     *
     * @param channel User's channel name.
     * @param uid     User ID.
     * @param elapsed The elapsed time in ms.
     */
    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    /**
     * Occurs when the local user rejoins a channel.
     *
     * @param channel User's channel name.
     * @param uid     User ID.
     * @param elapsed The elapsed time in ms.
     */
    void onRejoinChannelSuccess(String channel, int uid, int elapsed);

    /**
     * Reports the status of an injected stream.
     *
     * @param url    The stream URL.
     * @param uid    The user ID.
     * @param status Status of the stream.
     */
    void onStreamInjectedStatus(String url, int uid, int status);

    /**
     * Occurs when a stream is published.
     *
     * @param url The published stream address.
     * @param error Error code.
     */
    void onStreamPublished(String url, int error);

    /**
     * Occurs when a stream is unpublished.
     *
     * @param url The unpublished stream address.
     */
    void onStreamUnpublished(String url);

    /**
     * Occurs when the transcoding settings are updated.
     */
    void onTranscodingUpdated();

    /**
     * Occurs when an API method is executed.
     *
     * @param error  Error code.
     * @param api    The API method executed.
     * @param result The result of the call.
     */
    void onApiCallExecuted(int error, String api, String result);

    /**
     * Occurs when the streaming state changed.
     *
     * @param url       Media Push address.
     * @param state     The streaming state.
     * @param errCode   The streaming error code.
     */
    void onRtmpStreamingStateChanged(String url, int state, int errCode);

    /**
     * Occurs when the state of the audio mixing file is changed.
     *
     * @param state     The state of playing the audio mixing file.
     * @param errCode   The error code.
     */
    void onAudioMixingStateChanged(int state, int errCode);

    /**
     * Occurs when the local audio route changed.
     *
     * @param routing The audio route.
     */
    void onAudioRouteChanged(int routing);

    /**
     * Occurs when the audio mixing file finishes playing.
     */
    void onAudioMixingFinished();

    /*
     * Occurs when the microphone is enabled/disabled.
     */
    void onMicrophoneEnabled(boolean enabled);

    /**
     * Delivers a data-stream message from remote user uid on stream streamId. bytes is the raw
     * payload, so any text decoding or framing is up to the implementer. Like every method in this
     * interface it has no default body, so each implementing class must supply it, even as an
     * empty method.
     */
    void onStreamMessage(int uid, int streamId, byte[] bytes);

    /**
     * Reports a failure receiving on data stream streamId from user uid. error is the error code,
     * missed is the number of messages lost, and cached is the number of messages held while the
     * stream was interrupted.
     */
    void onStreamMessageError(int uid, int streamId, int error, int missed, int cached);

    /**
     * Occurs when the active speaker changes.
     *
     * @param uid User ID of the active speaker.
     */
    void onActiveSpeaker(int uid);

}
