// Stand-in for the Netease NIM SDK and its servers (not to be had here: Android-only native libraries and Netease's
// servers): a small IM inside the app's process. It serves NIMClient.getService, keeps the messages that were sent,
// saved and received, and tells the registered observers; receive(...) delivers what a remote peer would send.
package com.netease.nimlib;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalIm implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve {
    private static final LocalIm INSTANCE = new LocalIm();
    private static final int OK = 200;
    /** The SDK's codes: wrong account or token, file not found, local failure (here: not logged in). */
    private static final int BAD_LOGIN = 302;
    private static final int NOT_FOUND = 404;
    private static final int LOCAL_FAILURE = 1000;

    private String account;
    /** Every session's messages, oldest first. */
    private final List<IMMessage> messages = new ArrayList<>();
    private final Map<String, Integer> unread = new HashMap<>();
    private String chattingAccount = MSG_CHATTING_ACCOUNT_NONE;
    private MsgAttachmentParser parser;

    private final List<Observer<StatusCode>> onlineObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<IMMessage>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<MessageReceipt>>> receiptObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AttachmentProgress>> progressObservers = new CopyOnWriteArrayList<>();

    private LocalIm() {
    }

    public static LocalIm get() {
        return INSTANCE;
    }

    /** The SDK starts with the app's process: no observer of an earlier start is left (a host may start the app again). */
    public void start() {
        for (List<?> observers : Arrays.asList(onlineObservers, receiveObservers, statusObservers, notificationObservers,
                receiptObservers, progressObservers)) {
            observers.clear();
        }
    }

    /** The logged-in account, null before login. */
    public String getAccount() {
        return account;
    }

    /**
     * Delivers a message from a remote peer, as the IM server would: it is stored as received, counted unread
     * unless its session is open, and told to the receive observers (on the main thread).
     */
    public static void receive(IMMessage message) {
        onMain(() -> {
            message.setDirect(MsgDirectionEnum.In);
            if (message.getFromAccount() == null || message.getFromAccount().equals(INSTANCE.account)) {
                message.setFromAccount(message.getSessionId());
            }
            message.setStatus(MsgStatusEnum.success);
            INSTANCE.countUnread(message);
            INSTANCE.store(message);
            tell(INSTANCE.receiveObservers, Collections.singletonList(message));
        });
    }

    /** Delivers a remote peer's custom notification to the observers (on the main thread). */
    public static void receive(CustomNotification notification) {
        onMain(() -> tell(INSTANCE.notificationObservers, notification));
    }

    /** A custom attachment as a peer sends it (JSON), read back with the registered parser; null without one. */
    public static MsgAttachment parseAttachment(String json) {
        return INSTANCE.parser == null ? null : INSTANCE.parser.parse(json);
    }

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
            return new Done<>(BAD_LOGIN, null);
        }
        tell(onlineObservers, StatusCode.LOGINING);
        if (!info.getAccount().equals(account)) {
            // another account has its own history
            messages.clear();
            unread.clear();
        }
        account = info.getAccount();
        tell(onlineObservers, StatusCode.LOGINED);
        return new Done<>(OK, info);
    }

    /** Sending stores the message as sent; a file attachment must be on this device to be uploaded. */
    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        MsgAttachment attachment = message.getAttachment();
        boolean fileMissing = attachment instanceof FileAttachment && ((FileAttachment) attachment).getPath() == null;
        if (account == null || fileMissing) {
            message.setStatus(MsgStatusEnum.fail);
            if (attachment instanceof FileAttachment) {
                message.setAttachStatus(AttachStatusEnum.fail);
            }
            tell(statusObservers, message);
            return new Done<>(account == null ? LOCAL_FAILURE : NOT_FOUND, null);
        }
        message.setFromAccount(account);
        message.setDirect(MsgDirectionEnum.Out);
        message.setTime(System.currentTimeMillis());
        message.setStatus(MsgStatusEnum.success);
        if (attachment instanceof FileAttachment) {
            message.setAttachStatus(AttachStatusEnum.transferred);
        }
        store(message);
        tell(statusObservers, message);
        return new Done<>(OK, null);
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        boolean incoming = message.getDirect() == MsgDirectionEnum.In;
        if (message.getFromAccount() == null) {
            message.setFromAccount(incoming ? message.getSessionId() : account);
        }
        if (incoming && message.getStatus() == MsgStatusEnum.sending) {
            message.setStatus(MsgStatusEnum.success);
        }
        if (incoming && indexOf(message) < 0) {
            countUnread(message);
        }
        store(message);
        if (notify) {
            tell(receiveObservers, Collections.singletonList(message));
        }
        return new Done<>(OK, null);
    }

    @Override
    public void updateIMMessage(IMMessage message) {
        if (indexOf(message) >= 0) {
            store(message);
        }
    }

    @Override
    public void deleteChattingHistory(IMMessage message) {
        int index = indexOf(message);
        if (index >= 0) {
            messages.remove(index);
        }
    }

    /** Attachments keep their local paths: the download succeeds when the file is on this device. */
    @Override
    public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        MsgAttachment attachment = message.getAttachment();
        boolean here = attachment instanceof FileAttachment && ((FileAttachment) attachment).getPath() != null;
        message.setAttachStatus(here ? AttachStatusEnum.transferred : AttachStatusEnum.fail);
        tell(statusObservers, message);
        return new Done<>(here ? OK : NOT_FOUND, null);
    }

    /** Up to limit messages of the anchor's session before (QUERY_OLD) or after it, in time order when asc. */
    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                int limit, boolean asc) {
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        List<IMMessage> found = new ArrayList<>();
        for (IMMessage message : messages) {
            if (key(message).equals(key(anchor)) && !message.getUuid().equals(anchor.getUuid())
                    && (old ? message.getTime() <= anchor.getTime() : message.getTime() >= anchor.getTime())) {
                found.add(message);
            }
        }
        int size = found.size();
        if (size > limit) {
            found = new ArrayList<>(old ? found.subList(size - limit, size) : found.subList(0, limit));
        }
        if (!asc) {
            Collections.reverse(found);
        }
        return new Done<>(OK, found);
    }

    /** One entry a session, latest first. */
    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        Map<String, IMMessage> last = new LinkedHashMap<>();
        for (IMMessage message : messages) {
            last.remove(key(message));
            last.put(key(message), message);
        }
        List<RecentContact> contacts = new ArrayList<>();
        for (IMMessage message : last.values()) {
            contacts.add(0, contact(message));
        }
        return new Done<>(OK, contacts);
    }

    @Override
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        unread.remove(sessionType + "/" + account);
    }

    /** Messages of the open session (or of all, MSG_CHATTING_ACCOUNT_ALL) are not counted unread. */
    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingAccount = account;
        if (account != null && !MSG_CHATTING_ACCOUNT_ALL.equals(account)) {
            clearUnreadCount(account, sessionType);
        }
    }

    /** The peer is not in this process: the notification only goes out as sent by the logged-in account. */
    @Override
    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        if (account == null) {
            return new Done<>(LOCAL_FAILURE, null);
        }
        notification.setFromAccount(account);
        return new Done<>(OK, null);
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        observe(onlineObservers, observer, register);
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        observe(receiveObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        observe(statusObservers, observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        observe(notificationObservers, observer, register);
    }

    @Override
    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        observe(receiptObservers, observer, register);
    }

    @Override
    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
        observe(progressObservers, observer, register);
    }

    /** Adds the message in time order, or replaces the stored one with its uuid. */
    private void store(IMMessage message) {
        int index = indexOf(message);
        if (index >= 0) {
            messages.remove(index);
        }
        int at = messages.size();
        while (at > 0 && messages.get(at - 1).getTime() > message.getTime()) {
            at--;
        }
        messages.add(at, message);
    }

    private void countUnread(IMMessage message) {
        if (!MSG_CHATTING_ACCOUNT_ALL.equals(chattingAccount) && !message.getSessionId().equals(chattingAccount)) {
            Integer count = unread.get(key(message));
            unread.put(key(message), count == null ? 1 : count + 1);
        }
    }

    private RecentContact contact(IMMessage last) {
        Integer count = unread.get(key(last));
        return new RecentContact(last, count == null ? 0 : count);
    }

    private int indexOf(IMMessage message) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getUuid().equals(message.getUuid())) {
                return i;
            }
        }
        return -1;
    }

    private static String key(IMMessage message) {
        return message.getSessionType() + "/" + message.getSessionId();
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private static <T> void observe(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    private static <T> void tell(List<Observer<T>> observers, T event) {
        for (Observer<T> observer : observers) {
            observer.onEvent(event);
        }
    }

    private static void onMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    /** A request that is answered at once: the callback hears the outcome when it is set. */
    private static final class Done<T> implements AbortableFuture<T> {
        private final int code;
        private final T result;

        Done(int code, T result) {
            this.code = code;
            this.result = result;
        }

        @Override
        public void setCallback(RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            if (code == OK) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(code);
            }
        }

        @Override
        public boolean abort() {
            return false;
        }
    }
}
