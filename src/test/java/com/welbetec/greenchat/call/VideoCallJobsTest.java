/*
 * Drives whole video calls end to end on Robolectric, from the caller's side and from the callee's
 * side, against the test server's store and a listening peer socket. A test creates users, logs
 * one in, and builds each screen through open, so that every controller lands in the inherited
 * screens list. The app's asynchronous work is waited out with TestServer.await, and
 * TestServer.idleFor advances time, which is how the minute heartbeat comes due. call() carries a
 * caller from the chat's video button to a joined, billed call. Each test then reads three kinds
 * of results: the events the peer heard, in the order they arrived, the order found by order(),
 * and the users' money.
 */
package com.welbetec.greenchat.call;

import static com.welbetec.greenchat.ChatUsers.layout;
import static com.welbetec.greenchat.ChatUsers.store;
import static com.welbetec.greenchat.ChatUsers.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.animation.ProgressView;

import com.welbetec.greenchat.ChatUsers;
import com.welbetec.greenchat.JobTest;
import com.welbetec.greenchat.R;
import com.welbetec.greenchat.TestServer;
import com.welbetec.greenchat.config2.VideoConfig;
import com.welbetec.greenchat.service.SocketService;
import com.welbetec.greenchat.ui.activity.ChatActivity;
import com.welbetec.greenchat.ui.activity.ClearingActivity;
import com.welbetec.greenchat.ui.activity.VideoChatActivity;
import com.welbetec.greenchat.ui.activity.VideoPreviewActivity;

import io.agora.rtc.RtcEngine;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.HomeApi;
import backend.Reply;
import backend.Store;
import backend.User;

/** Video calls, caller and callee: order, call request, RTC, minute billing, gifts, recharge, report, hang-up, clearing. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallJobsTest extends JobTest {

  /**
   * Sets the inherited socket field to this user's socket, so it must run before call() or any
   * step that needs the app's socket.
   */
  private void login(User me) {
    ChatUsers.login(me);
    socket = ChatUsers.socket(me);
  }

  /**
   * setup() takes the activity through create, start and resume, so its views can be queried at
   * once; the controller is kept in screens rather than destroyed here.
   */
  private <T extends Activity> T open(Class<T> type, Intent intent) {
    ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
    screens.add(screen);
    return screen.get();
  }

  /** The next screen the app starts (from any thread), skipping others such as the permission screen. */
  private Intent started(Class<?> type) {
    // A one-element array, because the lambda cannot assign a local variable and await may run it
    // several times.
    Intent[] found = new Intent[1];
    TestServer.await(() -> {
      // Drains every started intent on each try, so intents of other types are used up and lost,
      // and if two match, the later one wins.
      for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
        if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
          found[0] = i;
        }
      }
      // Returns false until a match turns up, which makes await try again.
      return found[0] != null;
    });
    return found[0];
  }

  /** A caller's call from the chat's video button; the peer anchor answers through RTC and the call is billed. */
  private VideoChatActivity call(User me, User anchor) throws Exception {
    // The anchor's peer listens for exactly these three events, and heard fills in arrival order:
    // the request, then the gift, then the hang-up; the tests index it that way.
    peer = new ChatUsers.Peer(anchor, "videoCallRequest", "gratuity", "maskLayer");
    // the start's function switches (api/app/functions, isVideo 1) as its callback keeps them
    VideoConfig.instance.setIsVideo(1);
    // Opens the chat as it would be opened for an anchor; CHAT_USERTYPE 1 matches the anchors the
    // tests create with type 1.
    Intent toChat = new Intent(app, ChatActivity.class).putExtra(ChatActivity.CHAT_ID, anchor.id)
        .putExtra(ChatActivity.CHAT_NICK_NAME, anchor.nickName).putExtra(ChatActivity.CHAT_YUNXIN_ID, anchor.yunxinAccid())
        .putExtra(ChatActivity.CHAT_PORTRAIT, anchor.portrait).putExtra(ChatActivity.CHAT_GRADE_HEAD_URL, anchor.gradeHeadUrl)
        .putExtra(ChatActivity.CHAT_USERTYPE, 1);
    ChatActivity chat = open(ChatActivity.class, toChat);
    // The video button has to be visible for this peer type, or the click below would test
    // nothing.
    assertEquals(View.VISIBLE, chat.findViewById(R.id.moreVideo).getVisibility());
    // The permissions are granted before the click so that the button goes on to start the call;
    // any permission screen that still opens is skipped by started().
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    chat.findViewById(R.id.moreVideo).performClick();
    VideoChatActivity call = open(VideoChatActivity.class, started(VideoChatActivity.class));
    // Waits for two things: the request reaching the anchor, and the gift dialog being built,
    // since callers read the balance and the gift panel from that dialog.
    TestServer.await(() -> peer.heard.size() == 1 && call.getGiftDialog() != null);
    assertTrue(peer.heard.get(0).startsWith("videoCallRequest:"));
    assertEquals(anchor.nickName, ((TextView) call.findViewById(R.id.videoUserName)).getText().toString());
    // Reports the anchor as joined in RTC; the call menu appears only after this.
    RtcEngine.remoteUserJoined(anchor.id);
    TestServer.await(() -> call.findViewById(R.id.videoMenu).getVisibility() == View.VISIBLE);
    // Six seconds of idle time let the heartbeat bill the first minute; the tests expect a balance
    // that is already charged once call() returns.
    TestServer.idleFor(Duration.ofSeconds(6));
    return call;
  }

  /**
   * Returns the first stored order whose callerId matches, and fails the test with an
   * AssertionError when there is none.
   */
  private static Store.Order order(User caller) {
    for (Store.Order o : store().orders.values()) {
      if (o.callerId == caller.id) {
        return o;
      }
    }
    throw new AssertionError("no order");
  }

  /**
   * The caller: the chat's video button makes the order (1100) and the call request (1701), the call screen joins and
   * the heartbeat bills a minute; a gift goes to the callee, the recharge panel and the report open, the hang-up
   * closes the peer's screen and the clearing shows what the server computed.
   */
  @Test
  public void callerCallsAnAnchorAndSeesTheClearing() throws Exception {
    // A type 0 user starts with 100 diamonds, and the anchor starts with 0, so every change below
    // is a charge or an income.
    User me = user("13900002101", 0, "阿华", 100);
    User anchor = user("13900002102", 1, "小月", 0);
    login(me);
    VideoChatActivity call = call(me, anchor);
    TextView balance = call.getGiftDialog().findViewById(R.id.giftUserBalance);
    // After the first minute the balance is 100 - 20 = 80, and the anchor has been credited the
    // same 20.
    TestServer.await(() -> "80".equals(balance.getText().toString()));
    assertEquals(20, anchor.money);

    call.findViewById(R.id.videoMenuGift).performClick();
    View panel = call.getGiftDialog().getWindow().getDecorView();
    layout(panel);
    // The first child of new_gift_gridview is the current page, and its recyclerview holds the
    // gift cells; layout is needed first so that the cells exist as children.
    RecyclerView grid = ((ViewGroup) panel.findViewById(R.id.new_gift_gridview)).getChildAt(0).findViewById(R.id.recyclerview);
    layout(grid);
    // Picks the first gift, which costs 10 here.
    grid.getChildAt(0).performClick();
    panel.findViewById(R.id.send_gift_btn).performClick();
    // 80 - 10 = 70, and the gift is the second event the peer hears.
    TestServer.await(() -> "70".equals(balance.getText().toString()) && peer.heard.size() == 2);
    // Strips the event name and colon so that only the JSON payload is parsed.
    JSONObject gift = new JSONObject(peer.heard.get(1).substring("gratuity:".length()));
    assertEquals(String.valueOf(order(me).id), gift.getString("orderId"));
    // The anchor's 20 from the minute plus 10 from the gift.
    assertEquals(30, anchor.money);

    panel.findViewById(R.id.gift_go_to_rechrge).performClick();
    Dialog recharge = ShadowDialog.getLatestDialog();
    assertTrue(recharge.isShowing());
    assertNotNull(recharge.findViewById(R.id.video_recharge_recycler));

    call.findViewById(R.id.videoMenuReport).performClick();
    // The report dialog is built asynchronously, so the test waits until the latest dialog is the
    // one holding the reason group.
    TestServer.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.video_report) != null);
    Dialog report = ShadowDialog.getLatestDialog();
    RadioGroup reasons = report.findViewById(R.id.video_report);
    // Checks the first reason; the server records it as reasonId 1.
    reasons.check(reasons.getChildAt(0).getId());
    report.findViewById(R.id.video_menu_report_btn).performClick();
    TestServer.await(() -> ShadowToast.showedToast("举报成功"));
    // The newest complaint is the last one in the list.
    Map<String, Object> complaint = HomeApi.complaints.get(HomeApi.complaints.size() - 1);
    assertEquals(Arrays.asList(me.id, anchor.id, order(me).id, 1), Arrays.asList(complaint.get("userId"),
        complaint.get("complainedUserId"), complaint.get("orderId"), complaint.get("reasonId")));

    call.findViewById(R.id.videoMenuClose).performClick();
    assertTrue(call.isFinishing());
    Intent clearing = started(ClearingActivity.class);
    // The hang-up reaches the peer as its third event, maskLayer, and the order is marked ended.
    TestServer.await(() -> peer.heard.size() == 3);
    assertTrue(peer.heard.get(2).startsWith("maskLayer:"));
    assertTrue(order(me).ended);
    Activity bill = open(ClearingActivity.class, clearing);
    // The clearing shows 20 spent for the one minute, 01:00, which matches the single charge taken
    // in call().
    TestServer.await(() -> "20".equals(((TextView) bill.findViewById(R.id.clearing_video_expense)).getText().toString()));
    assertEquals("01:00", ((TextView) bill.findViewById(R.id.clearing_video_time)).getText().toString());
    assertEquals(anchor.nickName, ((TextView) bill.findViewById(R.id.clearing_video_nickname)).getText().toString());
  }

  /** A low balance shows the recharge tip (17007); a caller who can't pay the next minute is hung up (17003). */
  @Test
  public void lowBalanceShowsTheTipAndAnEmptyOneHangsUp() throws Exception {
    // 30 diamonds cover one 20-diamond minute but not a second one.
    User me = user("13900002301", 0, "阿亮", 30);
    User anchor = user("13900002302", 1, "小雪", 0);
    login(me);
    VideoChatActivity call = call(me, anchor);
    TestServer.await(() -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().findViewById(R.id.rechargeMessage) != null);
    // The first minute leaves 10, which brings up the low-balance recharge dialog.
    assertEquals(app.getString(R.string.video_chat_balance_low, "0"),
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.rechargeMessage)).getText().toString());
    assertEquals(10, me.money);

    // Sixty seconds of idle time bring the next minute's heartbeat due; 10 cannot pay 20, so the
    // server hangs the call up.
    TestServer.idleFor(Duration.ofSeconds(60));
    TestServer.await(call::isFinishing);
    assertNotNull(started(ClearingActivity.class));
    TestServer.await(() -> peer.heard.size() == 2);
    assertTrue(peer.heard.get(1).startsWith("maskLayer:"));
    // The refused minute is not charged: the balance stays 10 and the order counts 1 minute.
    assertEquals(10, me.money);
    assertEquals(1, order(me).minutes);
  }

  /**
   * The callee: the caller's request reaches the app's socket, the order is checked and the call screen answers; the
   * caller's gift in the call plays on the callee's screen, and the caller's hang-up closes it.
   */
  @Test
  public void calleeAnswersSeesTheGiftAndIsHungUp() throws Exception {
    User me = user("13900002201", 1, "小星", 0);
    // The callee's own price per minute; the heartbeat below credits exactly this amount.
    me.videoPrice = 30;
    User caller = user("13900002202", 0, "阿东", 200);
    login(me);
    // Here the peer stands for the caller and listens to no events; it is used only to emit.
    peer = new ChatUsers.Peer(caller);
    String session = store().newSession(caller);
    Map<?, ?> order = TestServer.call("api/order/create?fromUserId=" + caller.id + "&toUserId=" + me.id, session);
    // The order id comes back as a string under orderRedisId and is parsed to the int used in
    // every later payload.
    int orderId = Integer.parseInt((String) ((Map<?, ?>) order.get("dataCollection")).get("orderRedisId"));
    // The reply to the request must carry 1701 before the app's socket passes the call on and
    // opens the call screen.
    assertTrue(peer.emit("videoCallRequest", Reply.obj("fromUserId", caller.id, "toUserId", me.id, "orderId", orderId,
        "type", 1, "yunxinMsgId", "", "yunxinId", me.yunxinAccid(), "orderType", 1)).contains("1701"));

    VideoChatActivity call = open(VideoChatActivity.class, started(VideoChatActivity.class));
    assertEquals("阿东", ((TextView) call.findViewById(R.id.videoUserName)).getText().toString());
    call.findViewById(R.id.videoCallAnswer).performClick();
    RtcEngine.remoteUserJoined(caller.id);
    TestServer.await(() -> call.findViewById(R.id.videoMenu).getVisibility() == View.VISIBLE);
    // Once the call is answered the incoming-call view is gone and the menu shows.
    assertEquals(View.GONE, call.findViewById(R.id.videoCallView).getVisibility());
    // A heartbeat with status 2 bills one minute, which credits the callee's videoPrice of 30.
    assertTrue(peer.emit("heartBeat", Reply.obj("userId", caller.id, "orderRedisId", orderId, "status", 2)).contains("1701"));
    assertEquals(30, me.money);

    // A 52-diamond gift credits the callee, 30 + 52 = 82, and the reply carries 1300; the gift's
    // animation must then appear on the call screen.
    assertTrue(peer.emit("gratuity", Reply.obj("fromUserId", caller.id, "toUserId", me.id, "type", 1,
        "gratuityConfigId", 2, "money", 52, "orderId", orderId, "key", "key")).contains("1300"));
    ChatUsers.awaitShown(call.findViewById(android.R.id.content), ProgressView.class);
    assertEquals(82, me.money);

    // The caller's maskLayer closes the callee's screen and ends the stored order.
    peer.emit("maskLayer", Reply.obj("fromUserId", caller.id, "toUserId", me.id, "orderId", orderId, "type", 1));
    TestServer.await(call::isFinishing);
    assertTrue(store().orders.get(orderId).ended);
  }

  /** The beauty preview opens on the RTC and FaceUnity stand-ins and closes again. */
  @Test
  public void beautyPreviewOpensAndCloses() {
    User me = user("13900002401", 1, "小云", 0);
    // Only a login is needed here; no socket is taken, because the preview makes no call.
    ChatUsers.login(me);
    ActivityController<VideoPreviewActivity> preview = Robolectric.buildActivity(VideoPreviewActivity.class).setup();
    ViewGroup frame = preview.get().findViewById(R.id.previewVideoframe);
    // The preview frame holds exactly one child once setup has run.
    assertEquals(1, frame.getChildCount());
    preview.get().onBackPressed();
    assertTrue(preview.get().isFinishing());
    // This controller is not in screens, so the test drives it to destroy itself.
    preview.pause().stop().destroy();
  }
}
