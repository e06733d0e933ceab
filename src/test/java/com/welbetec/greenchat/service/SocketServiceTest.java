/*
 * Tests SocketService's event routing, its reconnect and its handling of a checked call order.
 * Listeners register under a key object in a static registry, so a listener outlives any single
 * service instance; each test that registers also unregisters by the same key. Events are fed by
 * calling onEvent directly, while the reconnect test relies on the service's own socket reaching
 * TestServer.
 */
package com.welbetec.greenchat.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.welbetec.greenchat.TestServer;
import com.welbetec.greenchat.bean.OrderBean;
import com.welbetec.greenchat.bean.VideoChatBean;
import com.welbetec.greenchat.config.SocketEvents;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SocketServiceTest {

  /**
   * Socket events reach the registered screens with their data, except an incoming video call
   * (type 1), which the service answers itself with an order check; unregistered screens hear nothing.
   */
  @Test
  public void eventsReachListenersButIncomingCallsGoToTheOrderCheck() {
    SocketService service = Robolectric.buildService(SocketService.class).create().get();
    List<String> heard = new ArrayList<>();
    Object screen = new Object();
    // The key is the screen object; unregistering with that same object removes this listener.
    SocketService.registerEventListener(screen, (event, data) -> heard.add(event + ":" + data));
    String call = SocketEvents.instance.getVideoCallRequestEvent();

    service.onEvent(SocketEvents.instance.getBossEvent(), "{\"dataCollection\":[{\"type\":3}]}");
    // This type 1 call is kept by the service for its order check, whereas the type 2 call below
    // passes through to listeners.
    service.onEvent(call, "{\"type\":1,\"orderId\":\"42\"}");
    service.onEvent(call, "{\"type\":2,\"orderId\":\"43\"}");
    SocketService.unregisterEventListener(screen);
    // Sent after unregistering, so it must not appear in heard.
    service.onEvent(SocketEvents.instance.getBossEvent(), "{\"dataCollection\":[{\"type\":3}]}");

    // the service's own socket may connect to the test server meanwhile
    heard.removeIf(e -> e.startsWith(SocketEvents.instance.getConnectEvent() + ":"));
    List<String> expected = new ArrayList<>();
    expected.add(SocketEvents.instance.getBossEvent() + ":{\"dataCollection\":[{\"type\":3}]}");
    expected.add(call + ":{\"type\":2,\"orderId\":\"43\"}");
    // Exactly two entries, in order: the first boss event and the type 2 call.
    assertEquals(expected, heard);
  }

  /** A connected socket asked to connect again is closed, then built anew a second later. */
  @Test
  public void aConnectedSocketIsBuiltAnew() {
    // Starts the test server, so the service's socket has something to connect to.
    TestServer.get();
    // a connect is handled (its login emit may build a socket) before the listeners hear it: wait for that
    AtomicInteger connects = new AtomicInteger();
    SocketService.registerEventListener(connects, (event, data) -> {
      if (event.equals(SocketEvents.instance.getConnectEvent())) {
        connects.incrementAndGet();
      }
    });
    SocketService service = Robolectric.buildService(SocketService.class).create().get();
    // Both conditions are needed: a counted connect event and a live socket.
    TestServer.await(() -> connects.get() >= 1 && service.isConnected());

    // Closes the current socket at once. The new socket is built after a one-second delay, which
    // the 1100 ms of idle time covers.
    SocketService.initSocketFor(service);
    assertFalse(service.isConnected());
    TestServer.idleFor(Duration.ofMillis(1100));
    // A second connect event shows that the socket was built anew.
    TestServer.await(() -> connects.get() >= 2 && service.isConnected());
    SocketService.unregisterEventListener(connects);
    // Unregistering and destroying the service keep this listener and socket from reaching other
    // tests.
    service.onDestroy();
  }

  /** The checked order of an incoming call opens the call screen as the called side, with the caller's data. */
  @Test
  public void checkedOrderOpensTheCallScreen() {
    SocketService service = Robolectric.buildService(SocketService.class).create().get();

    // The arguments are positional: the first, "42", becomes the order id, the seventh, "9", the
    // user id, and the ninth the nickname.
    service.showOrder(new OrderBean("42", "30", "7", null, null, null, "9", "p.jpg", "Ann", null));

    Application app = RuntimeEnvironment.getApplication();
    Intent intent = shadowOf(app).getNextStartedActivity();
    assertTrue(intent.getComponent().getClassName().endsWith(".ui.activity.VideoChatActivity"));
    VideoChatBean bean = (VideoChatBean) intent.getSerializableExtra("CALL_BEAN");
    assertEquals("42", bean.getOrderId());
    assertEquals("Ann", bean.getNickName());
    assertEquals("9", bean.getUId());
    assertEquals(1, bean.getType());
  }
}
