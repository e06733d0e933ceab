// Stand-in for the Agora RTC SDK (not to be had here: Android-only native libraries and Agora's servers).
// A plain stand-in: it joins and leaves channels and answers through the handler; no media flows.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import androidx.core.util.Consumer;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcEngine {
    /** The SDK's error codes: invalid argument, not in a channel, refused (already joined). */
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_NOT_IN_CHANNEL = -3;
    private static final int ERR_REFUSED = -5;

    private static RtcEngine engine;

    private final IRtcEngineEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String channel;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /** One engine a process, as in the SDK. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler)
            throws Exception {
        if (engine == null) {
            engine = new RtcEngine(handler);
        }
        return engine;
    }

    public static synchronized void destroy() {
        if (engine != null) {
            engine.leaveChannel();
            engine = null;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /**
     * The remote user uid joins the channel this engine is in, as Agora's server would tell it;
     * the handler hears onUserJoined. For the app's own process (its call peer), no media follows.
     */
    public static void remoteUserJoined(int uid) {
        // The SDK's engine has neither this call nor remoteUserOffline; there, only Agora's server
        // raises these callbacks.
        tellHandler(handler -> handler.onUserJoined(uid, 0));
    }

    /** The remote user uid leaves the channel (reason 0: quit); the handler hears onUserOffline. */
    public static void remoteUserOffline(int uid) {
        tellHandler(handler -> handler.onUserOffline(uid, 0));
    }

    private static synchronized void tellHandler(Consumer<IRtcEngineEventHandler> event) {
        RtcEngine joined = engine;
        if (joined != null && joined.channel != null) {
            joined.main.post(() -> event.accept(joined.handler));
        }
    }

    // Device settings: no camera or microphone is used here.

    public int enableVideo() {
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    /** Joins the channel as uid (0: the engine picks one) and answers onJoinChannelSuccess. */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        if (channel != null) {
            return ERR_REFUSED;
        }
        channel = channelName;
        int uid = optionalUid != 0 ? optionalUid : (int) (System.nanoTime() & 0x7fffffff);
        main.post(() -> handler.onJoinChannelSuccess(channelName, uid, 0));
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) {
            return ERR_NOT_IN_CHANNEL;
        }
        channel = null;
        main.post(() -> handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
        return 0;
    }
}
