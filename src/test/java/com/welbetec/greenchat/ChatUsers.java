/*
 * Shared helpers for the chat and call tests. They create users in the backend's store, log the
 * app's user in over HTTP and IM, give screens a working SocketService binder, and play a second
 * user over its own socket.io connection. All waits poll with a 30 s limit, either running the
 * Robolectric main looper or sleeping so other threads can answer. Peer.emit never runs the
 * looper, while awaitShown runs it one task at a time.
 */
package com.welbetec.greenchat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbetec.greenchat.config.ServerUrls;
import com.welbetec.greenchat.service.SocketService;
import com.welbetec.greenchat.util.ChatHelper;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import backend.Reply;
import backend.Store;
import backend.User;

/**
 * The users of the chat and call tests on the one server: the app's user (logged in as the login screen leaves it,
 * with the IM login and the socket service), anchors, and a peer played as a second user on the server's socket.
 */
public final class ChatUsers {
  private ChatUsers() {
  }

  public static Store store() {
    return TestServer.get().store;
  }

  /** A new user of the server (userType 0 or 1) with a name and diamonds. */
  public static User user(String phone, int userType, String name, int money) {
    User u = store().register(phone);
    u.userType = userType;
    u.nickName = name;
    u.money = money;
    // isVideoAudit copies userType, so a user of type 1 is also given isVideoAudit 1.
    u.isVideoAudit = userType;
    return u;
  }

  /** The app's user: logged in through the server's code login as the login screen keeps it, then its IM login. */
  public static void login(User u) {
    TestServer.login(u.phone);
    // The IM login comes second, after TestServer.login has saved the login info.
    ChatHelper.INSTANCE.loginIm(RuntimeEnvironment.getApplication());
  }

  /** The app's socket service, its real binder handed to the screens that bind it; logged in on the server. */
  public static ServiceController<SocketService> socket(User me) {
    Application app = RuntimeEnvironment.getApplication();
    ServiceController<SocketService> service = Robolectric.buildService(SocketService.class).create();
    // onBind(null) yields the service's own binder, which Robolectric then hands to every
    // bindService for that component instead of null.
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SocketService.class),
        service.get().onBind(null));
    // Blocks until the server reports this user online, running the main looper meanwhile.
    TestServer.await(() -> TestServer.get().online(me.id));
    return service;
  }

  /** The peer's profile as the app sends it with each message (remote extension). */
  public static Map<String, Object> profile(User u) {
    // Ids and userType go out as strings, in the shape the app attaches to each message.
    return Reply.obj("userid", String.valueOf(u.id), "nickname", u.nickName, "headurl", u.portrait,
        "netid", u.yunxinAccid(), "gradeHeadUrl", u.gradeHeadUrl, "userType", String.valueOf(u.userType));
  }

  /** A second user on the server's socket: what it hears, and emits. */
  public static final class Peer {
    public final Socket socket;
    /**
     * Socket callbacks run on the client's threads, so a copy-on-write list lets the test read
     * heard while they append to it.
     */
    public final List<String> heard = new CopyOnWriteArrayList<>();

    public Peer(User u, String... events) throws URISyntaxException {
      IO.Options options = new IO.Options();
      options.transports = new String[] {"websocket"};
      options.forceNew = true;
      socket = IO.socket(ServerUrls.instance.getSocketUrl(), options);
      String session = store().newSession(u);
      // login is emitted on every connect, so a reconnect logs the peer in again, reusing the one
      // session created above.
      socket.on(Socket.EVENT_CONNECT, a -> socket.emit("login", new JSONObject(Reply.obj("userId", u.id, "session", session)).toString()));
      for (String event : events) {
        // Each entry reads event, a colon, then the first argument; for event x with argument y it
        // is "x:y".
        socket.on(event, a -> heard.add(event + ":" + a[0]));
      }
      socket.connect();
      // The constructor returns only once the server lists the peer online; otherwise await fails
      // after 30 s.
      TestServer.await(() -> TestServer.get().online(u.id));
    }

    /** Emits as the app does (one JSON string) and hands back the ack; the app's main looper does not run meanwhile. */
    public String emit(String event, Map<String, Object> data) {
      List<String> ack = new CopyOnWriteArrayList<>();
      socket.emit(event, new JSONObject(data).toString(), (io.socket.client.Ack) a -> ack.add(String.valueOf(a[0])));
      // The loop ends at the first ack or after 30 s of wall time by System.currentTimeMillis. An
      // empty return means no ack came.
      for (long end = System.currentTimeMillis() + 30_000; ack.isEmpty() && System.currentTimeMillis() < end; ) {
        SystemClock.sleep(10);
      }
      return ack.isEmpty() ? "" : ack.get(0);
    }

    public void close() {
      socket.close();
    }
  }

  /**
   * Runs the main looper task by task until a view of the type shows last in the screen's content (a gift's
   * animation, which Robolectric plays at once and removes on the next frame); fails after 30 s.
   */
  public static void awaitShown(ViewGroup content, Class<? extends View> type) {
    long end = System.currentTimeMillis() + 30_000;
    // Only the last child counts, so an older view of the type deeper in the list does not end the
    // wait.
    while (content.getChildCount() == 0 || !type.isInstance(content.getChildAt(content.getChildCount() - 1))) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError(type.getSimpleName() + " not shown in 30 s");
      }
      // An idle looper has nothing due, so the loop sleeps and checks again. Otherwise it runs
      // exactly one task, so the check can catch the view between being added and being removed on
      // the next frame.
      if (shadowOf(Looper.getMainLooper()).isIdle()) {
        SystemClock.sleep(10);
      } else {
        shadowOf(Looper.getMainLooper()).runOneTask();
      }
    }
  }

  /** Lays a view tree out on a phone-sized screen, as drawing it would. */
  public static void layout(View v) {
    // Exact 720 by 1280 specs, so views that match their parent take that size whatever their
    // content.
    v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
    v.layout(0, 0, 720, 1280);
  }

  /** The texts of a view tree's shown TextViews with the given id, in order. */
  public static void texts(View v, int id, List<String> into) {
    // A view that is not VISIBLE is skipped together with its whole subtree.
    if (v.getVisibility() != View.VISIBLE) {
      return;
    }
    if (v.getId() == id && v instanceof TextView) {
      into.add(((TextView) v).getText().toString());
    }
    // Depth-first in child order, so the texts come out in the order they sit in the tree.
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        texts(((ViewGroup) v).getChildAt(i), id, into);
      }
    }
  }
}
