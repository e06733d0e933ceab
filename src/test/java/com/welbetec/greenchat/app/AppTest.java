/*
 * Tests the real App's start-up work and its handling of gift notifications under Robolectric. The
 * test object subscribes to LogoutEvent and NewGiftEvent on the default EventBus around each test
 * and records them, in order, in events. Gifts are fed in through LocalIm.receive and read back
 * from the IM message store with a query.
 */
package com.welbetec.greenchat.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.base.bean.BaseResult;
import app.network.interceptor.BeanFilterHolder;
import app.statusbar.Preference;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.netease.nimlib.LocalIm;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.welbetec.greenchat.config.UserProfile;
import com.welbetec.greenchat.event2.LogoutEvent;
import com.welbetec.greenchat.event2.NewGiftEvent;
import com.welbetec.greenchat.view.attachment.CustomAttachment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final List<Object> events = new ArrayList<>();

  @Subscribe
  public void onLogout(LogoutEvent event) {
    events.add(event);
  }

  @Subscribe
  public void onGift(NewGiftEvent event) {
    events.add(event);
  }

  @Before
  public void listen() {
    EventBus.getDefault().register(this);
  }

  /**
   * Unregistering after each test stops a finished test instance from hearing later tests' events
   * on the shared default bus.
   */
  @After
  public void stopListening() {
    EventBus.getDefault().unregister(this);
  }

  /** At start the app sets up the image pipeline and filters every result: an expired session logs out. */
  @Test
  public void appStartsWithItsResultFilter() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof App);
    assertTrue(Fresco.hasBeenInitialized());
    // A session is stored first, so the filter has one to clear.
    Preference.put("session", "s-1");
    BaseResult expired = new BaseResult();
    expired.setResultCode(10016);
    BaseResult ok = new BaseResult();
    ok.setResultCode(1001);

    // Code 10016 is refused and triggers the logout checked below; 1001 passes.
    assertFalse(BeanFilterHolder.INSTANCE.shouldAccept(expired));
    assertTrue(BeanFilterHolder.INSTANCE.shouldAccept(ok));

    assertTrue(events.get(0) instanceof LogoutEvent);
    assertEquals("", UserProfile.INSTANCE.getSession());
    assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
  }

  /** A received gift is stored as one incoming gift message; the same gift again soon after adds to its combo. */
  @Test
  public void giftNotificationsQueueIntoComboMessages() {
    receiveGift(7);
    // The combo count lives in the message's local extension and is read back as an int.
    int firstCombo = (int) giftMessages().get(0).getLocalExtension().get("comboNum");
    // The same gift id again right away merges into the stored message instead of adding a new
    // one.
    receiveGift(7);

    List<IMMessage> gifts = giftMessages();
    assertEquals(1, gifts.size());
    assertTrue((int) gifts.get(0).getLocalExtension().get("comboNum") > firstCombo);
    assertEquals(1, ((CustomAttachment) gifts.get(0).getAttachment()).getType());
    // The latest event carries the sender's nickname from the notification's userinfo.
    assertEquals("Ann", ((NewGiftEvent) events.get(events.size() - 1)).getChatName());
    // A different gift id starts a second message.
    receiveGift(8);
    assertEquals(2, giftMessages().size());
  }

  private static void receiveGift(int giftId) {
    CustomNotification notification = new CustomNotification();
    notification.setSessionId("me");
    notification.setFromAccount("peer-gifts");
    // The content holds a type, the gift with its id and money, and the sender's userinfo
    // nickname.
    notification.setContent("{\"type\":\"2\",\"gift\":{\"id\":" + giftId + ",\"money\":10},"
        + "\"userinfo\":{\"nickname\":\"Ann\"}}");
    LocalIm.receive(notification);
    // Runs the main-looper work that the notification posted, so the stored message and the event
    // exist on return.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static List<IMMessage> giftMessages() {
    List<IMMessage> found = new ArrayList<>();
    // An empty message one millisecond in the future serves as the anchor, so a query toward older
    // messages covers everything already stored in the peer-gifts session.
    IMMessage anchor = MessageBuilder.createEmptyMessage("peer-gifts", SessionTypeEnum.P2P, System.currentTimeMillis() + 1);
    NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 100, true)
        .setCallback(new com.netease.nimlib.sdk.RequestCallbackWrapper<List<IMMessage>>() {
          @Override
          public void onResult(int code, List<IMMessage> result, Throwable exception) {
            found.addAll(result);
          }
        });
    // The list is returned right after the query call, so it holds only what the callback added by
    // then; the assertions rely on the query answering within the call.
    return found;
  }
}
