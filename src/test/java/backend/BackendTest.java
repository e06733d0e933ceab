/*
 * Exercises the backend's billing rules through its HTTP endpoints and its socket.io events, as
 * the app would reach them. An order is created over HTTP, then heartBeat events are sent on a
 * WebSocket-only socket, each answered through an ack that emit waits for. Users and their
 * balances are set directly in the backend's store, and the test reads them back from it.
 */
package backend;

import static org.junit.Assert.assertEquals;

import com.welbetec.greenchat.TestServer;
import com.welbetec.greenchat.config.ServerUrls;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.engineio.client.transports.WebSocket;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The replacement backend's own rules, through its HTTP and socket surface. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

  @Test
  public void aSessionTheServerDoesNotKnowGets10016() {
    // This starts the backend if no earlier test did; the call sends the literal session string
    // "unknown".
    TestServer.get();
    assertEquals(10016.0, TestServer.call("api/order/create?fromUserId=1001&toUserId=1002", "unknown").get("resultCode"));
  }

  @Test
  public void heartBeatBillsOneMinuteFromCallerToCalleeAndACallerWhoCannotPayEndsTheCall() throws Exception {
    Store st = TestServer.get().store;
    User caller = st.register("15500000001");
    User callee = st.register("15500000002");
    // The caller starts with 80 and the callee's videoPrice is 20; every balance asserted below
    // follows from these two numbers.
    callee.userType = 1;
    callee.videoPrice = 20;
    caller.money = 80;
    String session = st.newSession(caller);
    Map<?, ?> order = TestServer.call("api/order/create?fromUserId=" + caller.id + "&toUserId=" + callee.id, session);
    // Numbers arrive as Double, because Gson maps a JSON number in an untyped Map to Double.
    assertEquals(1100.0, order.get("resultCode"));
    // The order id comes back as a string, but the heartbeat sends it as an int.
    String orderId = (String) ((Map<?, ?>) order.get("dataCollection")).get("orderRedisId");
    // The bill count is recorded before the call, so the two new bills can be found by index.
    int bills = st.bills.size();

    IO.Options options = new IO.Options();
    // WebSocket only, and forceNew gives this socket its own manager rather than sharing one with
    // other sockets in the JVM.
    options.transports = new String[] {WebSocket.NAME};
    options.forceNew = true;
    Socket socket = IO.socket(ServerUrls.Companion.getSocketUrl(), options);
    CountDownLatch connected = new CountDownLatch(1);
    socket.on(Socket.EVENT_CONNECT, args -> connected.countDown());
    socket.connect();
    try {
      // The connect happens on the client's own thread; the latch waits up to 30 s for it.
      assertEquals(true, connected.await(30, TimeUnit.SECONDS));
      JSONObject beat = new JSONObject().put("userId", caller.id).put("orderRedisId", Integer.parseInt(orderId))
          .put("status", 2).put("session", session);

      // First beat: 80 - 20 leaves buyerMoney 60 and the callee gains 20. One CALL_PAY bill of -20
      // is written, then one CALL_INCOME bill.
      JSONObject first = emit(socket, "heartBeat", beat);
      assertEquals(1701, first.getInt("resultCode"));
      assertEquals("60", first.getJSONObject("dataCollection").getString("buyerMoney"));
      assertEquals(20, callee.money);
      assertEquals(bills + 2, st.bills.size());
      assertEquals(-20, st.bills.get(bills).money);
      assertEquals(Store.Bill.CALL_PAY, st.bills.get(bills).type);
      assertEquals(Store.Bill.CALL_INCOME, st.bills.get(bills + 1).type);

      // Second beat bills another 20, leaving the caller 40 and the callee 40. minutes is "2",
      // which is the 40 left divided by the price of 20.
      JSONObject low = emit(socket, "heartBeat", beat);
      assertEquals(17007, low.getInt("resultCode"));
      assertEquals("2", low.getJSONObject("dataCollection").getString("minutes"));

      // With 10 left, below the price of 20, the beat returns 17003, bills nothing more (the
      // callee stays at 40) and marks the order ended.
      caller.money = 10;
      assertEquals(17003, emit(socket, "heartBeat", beat).getInt("resultCode"));
      assertEquals(40, callee.money);
      assertEquals(true, st.orders.get(Integer.parseInt(orderId)).ended);
    } finally {
      socket.close();
    }
  }

  /**
   * Sends the payload as one JSON string with an ack callback and blocks up to 30 s for the ack's
   * first argument. On timeout, poll gives null, String.valueOf turns it into "null", and the
   * JSONObject constructor rejects that.
   */
  private static JSONObject emit(Socket socket, String event, JSONObject data) throws Exception {
    BlockingQueue<Object> acks = new LinkedBlockingQueue<>();
    socket.emit(event, data.toString(), (io.socket.client.Ack) args -> acks.add(args[0]));
    return new JSONObject(String.valueOf(acks.poll(30, TimeUnit.SECONDS)));
  }
}
