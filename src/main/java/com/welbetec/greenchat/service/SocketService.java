/*
 * Keeps one socket.io connection inside an Android service and gives bound clients access to it
 * through SocketBinder. Incoming events reach onEvent through one SocketEventDispatcher per event
 * name. A connect also sends a login emit, a type-1 video call request becomes a presenter order
 * check and stops there, and every other event, connect included, goes to each callback in the
 * static listener map. Binder methods build JSON payloads and send them through emit, which
 * reconnects when needed, drops the call when there is no session, and attaches the session. A
 * logout event or onDestroy releases the socket, and the next initSocket builds a new one.
 */
package com.welbetec.greenchat.service;

import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import app.base.BaseMvpService;
import app.statusbar.AppUtils;
import app.statusbar.RequestHelper;
import app.base.util.RxUtilsKt;

import com.welbetec.greenchat.app.App;
import com.welbetec.greenchat.bean.OrderBean;
import com.welbetec.greenchat.bean.VideoChatBean;
import com.welbetec.greenchat.bean.socketBean.BaseSocketBean;
import com.welbetec.greenchat.bean.socketBean.CallRequestBean;
import com.welbetec.greenchat.callbacks.AppUtilKt;
import com.welbetec.greenchat.config.ServerUrls;
import com.welbetec.greenchat.config.SocketEvents;
import com.welbetec.greenchat.config.UserProfile;
import com.welbetec.greenchat.event.EventCallback;
import com.welbetec.greenchat.event.SocketEventDispatcher;
import com.welbetec.greenchat.event2.LogoutEvent;
import com.welbetec.greenchat.contract.OrderPresenter;
import com.welbetec.greenchat.contract.OrderView;
import com.welbetec.greenchat.mvp.presenter.ServicePresenter;
import com.welbetec.greenchat.request.CheckOrderRequest;
import com.welbetec.greenchat.service.callback.SocketEventCallback;
import com.welbetec.greenchat.util.NamedThreadFactory;

import io.socket.client.IO;
import io.socket.client.Manager;
import io.socket.client.Socket;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing SocketEventCallback lets each SocketEventDispatcher call onEvent, and implementing
 * OrderView lets this service act as the view of the ServicePresenter it creates.
 */
public final class SocketService extends BaseMvpService<OrderView, OrderPresenter> implements SocketEventCallback, OrderView {

    /**
     * Single static holder of the listener register and unregister operations, also reached
     * through registerEventListener and unregisterEventListener.
     */
    public static final Companion Companion = new Companion();

    /**
     * 事件监听, 以注册者的类名为key
     */
    private static Map<String, EventCallback> listeners = new ConcurrentHashMap<>();

    /** The object that registered each listener, so that only it removes the entry */
    private static HashMap<String, Object> owners = new HashMap<>();

    private final String TAG = "******SocketService";
    /**
     * 发送Ping的定时器
     */
    private ScheduledExecutorService executorService;

    /**
     * webSocket
     */
    private Socket socket;
    /**
     * 当前用户状态
     */
    private int userStatus = 2;

    /**
     * 绑定服务时才会调用
     * 必须要实现的方法
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new SocketBinder; as an inner class it works directly on this service's
        // socket and userStatus.
        return new SocketBinder();
    }


    public final class SocketBinder extends Binder {

        /**
         * 实现一个供外部访问的方法
         */
        public final int getUserStatus() {
            // Starts at 2 and changes only through setUserStatus, which bindUserStatus calls.
            return userStatus;
        }

        /**
         * @param isVideoCall true 时 type 为 1, 否则为 2
         * @param orderId     订单id
         */
        public final void sendCallCancel(boolean isVideoCall, int toUserId, int orderId, Function1<? super String, Unit> onSuccess) throws JSONException {
            JSONObject json = new JSONObject();
            json.put("fromUserId", UserProfile.INSTANCE.getUserId2());
            json.put("toUserId", toUserId);
            json.put("orderId", orderId);
            json.put("type", isVideoCall ? 1 : 2);
            // Like every binder method, nothing is sent and onSuccess is never called when emit
            // finds no session.
            emit(SocketEvents.instance.getMaskLayerEvent(), json, new CallCancelCallbackForwarder(onSuccess));
        }

        /**
         * 绑定在线状态
         */
        public final void bindUserStatus(int userStatus, Function1<? super String, Unit> callback) throws JSONException {
            // The status is stored before the ping because sendPing reads the field when it builds
            // its payload.
            setUserStatus(SocketService.this, userStatus);
            sendPingFor(SocketService.this, callback);
        }

        public final void bindUserStatus(int userStatus) throws JSONException {
            // With a null callback, EmitResponseListener only logs the ping acknowledgement.
            bindUserStatus(userStatus, null);
        }

        /**
         * @param orderId  订单号
         * @param toUserId 对方跟用户标识
         */
        public final void sendCallRequest(int toUserId, String orderId, int type, String yunxinId, Function1<? super BaseSocketBean, Unit> onSuccess, Integer orderType) throws JSONException {
            JSONObject json = new JSONObject();
            json.put("fromUserId", UserProfile.INSTANCE.getUserId2());
            json.put("toUserId", toUserId);
            // A non-numeric orderId throws NumberFormatException here, before anything is emitted.
            json.put("orderId", Integer.parseInt(orderId));
            json.put("type", type);
            json.put("yunxinMsgId", "");
            json.put("yunxinId", yunxinId);
            // A null orderType leaves the key out, because org.json put with a null value removes
            // the mapping.
            json.put("orderType", orderType);
            emit(SocketEvents.instance.getVideoCallRequestEvent(), json, new BaseSocketBeanCallback(onSuccess));
        }

        public final void sendCallRequest(int toUserId, String orderId, int type, String yunxinId, Function1<? super BaseSocketBean, Unit> onSuccess) throws JSONException {
            // This overload sends orderType 1.
            sendCallRequest(toUserId, orderId, type, yunxinId, onSuccess, Integer.valueOf(1));
        }

        /**
         * 更新订单状态
         *
         * @param orderRedisId 订单id
         */
        public final void updateOrderStatus(int orderRedisId, int status, Function1<? super String, Unit> onSuccess) throws JSONException {
            JSONObject json = new JSONObject();
            json.put("userId", UserProfile.INSTANCE.getUserId2());
            json.put("orderRedisId", orderRedisId);
            json.put("status", status);
            // The status update goes out under the heart-beat event name, and its response string
            // reaches onSuccess unchanged.
            emit(SocketEvents.instance.getHeartBeatEvent(), json, new SuccessCallbackForwarder(onSuccess));
        }

        /**
         * 打赏, 带订单id
         *
         * @param toUserId          接收用户标识
         * @param gratuityConfigId  礼物标识
         * @param money             礼物钱数
         * @param orderId           订单id
         */
        public final void sendGratuityWithOrder(int toUserId, int gratuityConfigId, int money, int orderId, Function1<? super String, Unit> onSuccess) throws JSONException {
            JSONObject json = new JSONObject();
            json.put("fromUserId", UserProfile.INSTANCE.getUserId2());
            json.put("toUserId", toUserId);
            // Type 1 goes with an orderId; sendGratuity sends type 2 and no orderId.
            json.put("type", 1);
            json.put("gratuityConfigId", gratuityConfigId);
            json.put("money", money);
            json.put("orderId", orderId);
            json.put("key", "key");
            emit(SocketEvents.instance.getGratuityEvent(), json, new EmitCallbackForwarder(onSuccess));
        }

        /**
         * 打赏, 不带订单id
         *
         * @param toUserId          接收用户标识
         * @param gratuityConfigId  礼物标识
         * @param money             礼物钱数
         */
        public final void sendGratuity(int toUserId, int gratuityConfigId, int money, Function1<? super String, Unit> onSuccess) throws JSONException {
            JSONObject json = new JSONObject();
            json.put("fromUserId", UserProfile.INSTANCE.getUserId2());
            json.put("toUserId", toUserId);
            json.put("type", 2);
            json.put("gratuityConfigId", gratuityConfigId);
            json.put("money", money);
            json.put("key", "key");
            emit(SocketEvents.instance.getGratuityEvent(), json, new ResponseCallbackForwarder(onSuccess));
        }
    }


    /**
     * Creates the single-thread scheduler once; while executorService is non-null, later calls do
     * nothing. Its daemon threads are named from the pattern with a counter.
     */
    private void startPing() {
        if (executorService == null) {
            NamedThreadFactory.NamedThreadFactoryBuilder builder = new NamedThreadFactory.NamedThreadFactoryBuilder();
            builder.setNamePattern("lobo-schedule-ping-%d");
            builder.setDaemon(true);
            NamedThreadFactory namedThreadFactory = builder.build();
            executorService = new ScheduledThreadPoolExecutor(1, namedThreadFactory);

            Runnable reconnect = new SocketReconnectTask(this);

            if (!executorService.isShutdown()) {
                // The SocketReconnectTask first runs 1 second after scheduling and then every 120
                // seconds; if one run throws, the executor cancels all later runs.
                executorService.scheduleAtFixedRate(reconnect, 1, 2 * 60, TimeUnit.SECONDS);
                Log.e(TAG, executorService.toString() + ",START..");
            }
        }
    }


    @Override
    protected OrderPresenter createPresenter() {
        // getPresenter returns this presenter when onEvent checks an incoming call's order.
        return new ServicePresenter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RxUtilsKt.debugLogPair(this, TAG, "onCreate");
        initSocket();
        // This registration is what lets onLogout receive LogoutEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    /** A logout (Settings, or the server's 10016) ends the old user's socket; the next login connects again */
    @Subscribe
    public void onLogout(LogoutEvent event) {
        // disconnect leaves socket null, so the next emit or onStartCommand builds a fresh socket
        // through initSocket.
        disconnect();
    }

    /** The socket and the status reports end with the service */
    @Override
    public void onDestroy() {
        // Unregistering first stops LogoutEvent deliveries to a service that is being torn down.
        EventBus.getDefault().unregister(this);
        disconnect();
        // shutdownNow interrupts a running reconnect task and discards queued runs; the scheduler
        // exists only if startPing ran.
        if (executorService != null) executorService.shutdownNow();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        RxUtilsKt.debugLogPair(this, TAG, "onStartCommand");
        // A login started the service: the connected socket logs in again with the new session
        if (isConnected()) onEvent(SocketEvents.instance.getConnectEvent(), null); else initSocket();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 连接socket
     */
    private void initSocket() {
        // There are three cases. With no socket, it creates one, registers its handlers and
        // connects. With a connected socket, it releases it and reruns setup after 1000 ms. With
        // an existing unconnected socket, it only connects.
        RxUtilsKt.debugLogPair(this, TAG, "initSocket");
        if (socket == null) {
            IO.Options options = new IO.Options();
            // Only the websocket transport is offered, so the client does not start with HTTP
            // polling.
            options.transports = new String[]{"websocket"};
            try {
                socket = IO.socket(ServerUrls.instance.getSocketUrl(), options);
            } catch (URISyntaxException e) {
                // A malformed socket URL is wrapped unchecked and propagates to the caller of
                // initSocket.
                throw new RuntimeException(e);
            }
            // Handlers are attached only to a newly created socket; disconnect removes them and
            // drops the reference, so each new socket gets them exactly once.
            registerListeners();
        } else if (socket != null && socket.connected()) {
            disconnect();
            // new Handler() binds to the calling thread's Looper, so this branch needs a thread
            // that has one, such as the main thread.
            new Handler().postDelayed(new InitSocketRunnable(this), 1000);
            return;
        }

        if (!socket.connected()) {
            socket.connect();
            Manager manager = socket.io();
            if (manager != null) {
                // Sets the socket.io manager's reconnection delay to 5 milliseconds.
                manager.reconnectionDelay(5L);
            }
        }
    }

    /**
     * 注册事件监听
     * onEvent(String event, String data)
     */
    private void registerListeners() {
        for (String event : SocketEvents.instance.getAllEvents()) {
            if (socket != null) {
                // Each dispatcher carries its own event name, so onEvent can tell which event
                // fired.
                socket.on(event, new SocketEventDispatcher(event, this));
            }
        }
    }


    public final void logEmitResult(String event, JSONObject json, String result) {
        RxUtilsKt.debugLogPair(this, TAG, event + ":" + result);
    }


    /**
     * 断开并释放socket
     */
    public final void disconnect() {
        // Stops the connection, removes every handler, closes the socket and forgets it; with no
        // socket it only leaves the field null. Afterwards isConnected is false and initSocket
        // starts from scratch.
        if (socket != null) {
            socket.disconnect();
        }
        if (socket != null) {
            socket.off();
        }
        if (socket != null) {
            socket.close();
        }
        socket = null;
    }

    public final boolean isConnected() {
        return socket != null && socket.connected();
    }


    /**
     * Tries to reconnect whenever the socket is not connected, even for calls that are then
     * dropped for lack of a session. Without a session the method returns silently and the
     * callback is never called.
     */
    public final void emit(String event, JSONObject json, Function1<? super String, Unit> callback) throws JSONException {
        if (!this.isConnected()) {
            this.initSocket();
        }

        if (!AppUtilKt.hasSession(this)) {
            return;
        }

        // The payload is logged before the session is attached, so the log line never shows it.
        RxUtilsKt.debugLogPair(this, TAG, "event:" + event + " ,json:" + json + " ");
        // This overwrites any session the caller already put in, as sendPing and the login payload
        // do.
        json.put("session", UserProfile.INSTANCE.getSession2());
        if (socket != null) {
            // The payload goes out as a JSON string, and its acknowledgement arrives at
            // EmitResponseListener.
            socket.emit(event, json.toString(), new EmitResponseListener(this, event, json, callback));
        }
    }

    @Override
    public void onEvent(String event, String data) {
        RxUtilsKt.debugLogPair(this, TAG, "event:" + event + ",data:" + data);
        if (event.equals("connect")) {
            try {
                // The device string joins brand, model and OS release with underscores, for
                // example Brand_Model_13.
                String device = Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.RELEASE;
                JSONObject json = new JSONObject();
                json.put("userId", UserProfile.INSTANCE.getUserId2());
                json.put("version", AppUtils.Companion.getAppVersion(this));
                json.put("device", device);
                json.put("session", UserProfile.INSTANCE.getSession2());
                json.put("productCode", "3");
                json.put("deviceNo", AppUtils.Companion.getDeviceNo(App.Companion.getContext()));
                // The login acknowledgement goes to SocketResponseHandler. This branch does not
                // return, so connect then also reaches the listeners below.
                emit(SocketEvents.instance.getLoginEvent(), json, new SocketResponseHandler(this));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        } else if (event.equals(SocketEvents.instance.getVideoCallRequestEvent())) {
            RxUtilsKt.debugLogPair(this, "99999999999999999");
            // Null data gives a null bean, which skips the order check and falls through to the
            // listeners.
            CallRequestBean socketBean = data != null ? RequestHelper.INSTANCE.fromJson(data, CallRequestBean.class) : null;
            RxUtilsKt.debugLogPair(this, "888888888888888");
            // Only type 1 is consumed here. For example, a request with type 2 skips this block
            // and reaches every listener like any other event.
            if (socketBean != null && socketBean.getType() == 1) {
                // The presenter checks the order with the request's order id and the current user
                // id, and the listeners are not told about this call.
                CheckOrderRequest request = new CheckOrderRequest(socketBean.getOrderId(), UserProfile.INSTANCE.getUserId2(), null);
                OrderPresenter presenter = getPresenter();
                if (presenter != null) {
                    presenter.checkOrder(request);
                }
                return;
            }
        }
        // Every other event reaches every listener, in no fixed order; the map may change meanwhile
        // on the main thread.
        for (Map.Entry<String, EventCallback> entry : listeners.entrySet()) {
            EventCallback listener = entry.getValue();
            // An exception from one listener propagates out of onEvent, and the remaining
            // listeners are not called.
            listener.onEvent(event, data);
        }
    }

    /**
     * 上报当前用户状态
     */
    private void sendPing(Function1<? super String, Unit> callback) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("userId", UserProfile.INSTANCE.getUserId2());
        json.put("session", UserProfile.INSTANCE.getSession2());
        // userStatus is 2 unless bindUserStatus has set another value.
        json.put("status", this.userStatus);
        emit(SocketEvents.instance.getPingEvent(), json, callback);
    }

    @Override
    public void showOrder(OrderBean bean) {
        // As the OrderView callback, this opens the video chat using the order's redis id, caller
        // portrait, nickname, user id, price and grade head image.
        AppUtilKt.startVideoChat(SocketService.this, new VideoChatBean(bean.getOrderRedisId(), "token", bean.getCallingPortrait(), bean.getCallingNickName(), bean.getCallingUserId(), 1, "", bean.getPrice(), bean.getCallingGradeHeadUrl()));
    }

    /*
     * 供同包的类访问私有成员
     */
    public static final void setUserStatus(SocketService service, int userStatus) {
        service.userStatus = userStatus;
    }

    public static final void sendPingFor(SocketService service, Function1<? super String, Unit> callback) throws JSONException {
        service.sendPing(callback);
    }

    public static final void initSocketFor(SocketService service) {
        service.initSocket();
    }

    public static final void startPingFor(SocketService service) {
        // Within this class, this is the only path to the private startPing.
        service.startPing();
    }

    public static final void registerEventListener(Object any, EventCallback listener) {
        // The listener is stored under the simple class name of any, replacing whatever that name
        // held before.
        Companion.registerListener(any, listener);
    }

    public static final void unregisterEventListener(Object any) {
        Companion.unregisterListener(any);
    }

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================

    /**
     * 伴随对象
     */
    public static final class Companion {
        private Companion() {
        }

        public final void registerListener(Object any, EventCallback listener) {
            // Because the key is the simple class name, a second object of the same class replaces
            // the first's listener and ownership, and same-named classes from different packages
            // share one slot.
            String simpleName = any.getClass().getSimpleName();
            listeners.put(simpleName, listener);
            owners.put(simpleName, any);
        }


        /**
         * Example: instances A1 and then A2 of one class register. unregister(A1) finds owner A2
         * and keeps the listener, while unregister(A2) removes it. The check uses reference
         * identity.
         */
        public final void unregisterListener(Object any) {
            // A newer object of the same class keeps the listener it registered.
            if (owners.get(any.getClass().getSimpleName()) == any) listeners.remove(any.getClass().getSimpleName());
        }
    }
}
