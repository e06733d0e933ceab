/*
 * Exercises the message list and the chat screen against the test server, with incoming IM traffic
 * injected through LocalIm.receive and outgoing text typed into the chat's input. rows() and
 * listRows() flatten the visible RecyclerView rows into strings, so that a whole screen is checked
 * with one assertEquals. Billing is read back from users' money and from bill counts in the store;
 * in these tests every message a type 0 user sends to an anchor costs one diamond and credits the
 * anchor one. A refused send does not vanish: it stays in the chat as a row carrying the refusal
 * text and the warning mark.
 */
package com.welbetec.greenchat.chat;

import static com.welbetec.greenchat.ChatUsers.layout;
import static com.welbetec.greenchat.ChatUsers.store;
import static com.welbetec.greenchat.ChatUsers.texts;
import static com.welbetec.greenchat.ChatUsers.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import app.animation.ProgressView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.LocalIm;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.welbetec.greenchat.ChatUsers;
import com.welbetec.greenchat.JobTest;
import com.welbetec.greenchat.R;
import com.welbetec.greenchat.TestServer;
import com.welbetec.greenchat.bean.BillListBean;
import com.welbetec.greenchat.bean.EnjoyBean;
import com.welbetec.greenchat.emoji.EmojiManager;
import com.welbetec.greenchat.service.DownloadService;
import com.welbetec.greenchat.service.SocketService;
import com.welbetec.greenchat.ui.activity.ChatActivity;
import com.welbetec.greenchat.ui.activity.DiamondsRecordDetailsActivity;
import com.welbetec.greenchat.ui.activity.MainActivity;
import com.welbetec.greenchat.ui.activity.RecordShortVideoActivity;
import com.welbetec.greenchat.ui.activity.ShortVideoPreviewActivity;
import com.welbetec.greenchat.view.MainTabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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

import backend.Reply;
import backend.Store;
import backend.User;

/** Messages and chat: the list, text and emoji, voice, image, short video, gifts, the customer service. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest extends JobTest {

  /**
   * Makes a type 0 user whose nickname ends with the phone's characters from index 9, so each
   * test's user differs; it then logs that user in and keeps the user's socket.
   */
  private User me(String phone, int money) {
    User me = user(phone, 0, "阿明" + phone.substring(9), money);
    ChatUsers.login(me);
    socket = ChatUsers.socket(me);
    return me;
  }

  private <T extends Activity> T open(Class<T> type, Intent intent) {
    ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
    screens.add(screen);
    return screen.get();
  }

  /** The chat with a peer, opened as the profile's message button opens it. */
  private ChatActivity chat(User peer) {
    Intent intent = new Intent(app, ChatActivity.class);
    intent.putExtra(ChatActivity.CHAT_ID, peer.id);
    intent.putExtra(ChatActivity.CHAT_NICK_NAME, peer.nickName);
    intent.putExtra(ChatActivity.CHAT_YUNXIN_ID, peer.yunxinAccid());
    intent.putExtra(ChatActivity.CHAT_PORTRAIT, peer.portrait);
    intent.putExtra(ChatActivity.CHAT_GRADE_HEAD_URL, peer.gradeHeadUrl);
    intent.putExtra(ChatActivity.CHAT_USERTYPE, peer.userType);
    return open(ChatActivity.class, intent);
  }

  /**
   * The peer's profile goes into the remote extension, which is where the message list finds a
   * name; a message without it shows no name.
   */
  private static IMMessage fromPeer(User peer, String text) {
    IMMessage m = MessageBuilder.createTextMessage(peer.yunxinAccid(), SessionTypeEnum.P2P, text);
    m.setRemoteExtension(ChatUsers.profile(peer));
    return m;
  }

  /** The rows of the chat as the user sees them: side, kind and text, "!" when marked undelivered. */
  private static List<String> rows(Activity chat) {
    // The window is laid out first so that the RecyclerView has bound children to read.
    layout(chat.getWindow().getDecorView());
    RecyclerView list = chat.findViewById(R.id.imList);
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      // A row counts as incoming when its receive view is visible, and that choice picks every id
      // read below.
      boolean in = row.findViewById(R.id.chatReceiveView).getVisibility() == View.VISIBLE;
      String side = in ? "peer " : "me ";
      List<String> text = new ArrayList<>();
      texts(row, in ? R.id.receiveTextView : R.id.sendText, text);
      texts(row, in ? R.id.chat_receive_msg_voice_time : R.id.sendMsgVoiceTime, text);
      // The checks run in order: image, then video, then voice. Voice keeps a trailing space so
      // that its duration follows, as in "me voice 3\"".
      String kind = shown(row, in ? R.id.leftImg : R.id.rightImg) ? "image" : shown(row, in ? R.id.leftVideo : R.id.rightVideo)
          ? "video" : shown(row, in ? R.id.chat_left_voiceL : R.id.chat_right_voiceL) ? "voice " : "";
      // The undelivered mark is added only on the user's own rows.
      rows.add(side + kind + String.join("", text) + (shown(row, R.id.chat_send_warning) && !in ? " !" : ""));
    }
    return rows;
  }

  private static boolean shown(View row, int id) {
    return row.findViewById(id).getVisibility() == View.VISIBLE;
  }

  /**
   * The text is appended, so anything already in the input, such as an emoji, is sent along with
   * it.
   */
  private static void send(ChatActivity chat, String text) {
    ((EditText) chat.findViewById(R.id.chatText)).append(text);
    chat.findViewById(R.id.chatSendMsg).performClick();
  }

  /**
   * Counts the store's bills that match both the user and the type.
   */
  private static int bills(User u, int type) {
    int n = 0;
    for (Store.Bill b : store().bills) {
      n += b.userId == u.id && b.type == type ? 1 : 0;
    }
    return n;
  }

  /** The message tab lists the conversations; own sends refresh it when it shows again; a tap opens the chat. */
  @Test
  public void messageListShowsConversationsAndOpensTheChat() {
    // 10 diamonds, of which the one send below uses 1.
    User me = me("13900001101", 10);
    User anchor = user("13900001102", 1, "小桃", 0);
    // Two unread messages from the anchor, so its list row shows 2 as the unread count.
    LocalIm.receive(fromPeer(anchor, "在吗"));
    LocalIm.receive(fromPeer(anchor, "想你了"));
    // Makes binding to DownloadService fail, so that MainActivity can start without it.
    shadowOf(app).declareComponentUnbindable(new ComponentName(app, DownloadService.class));
    ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
    screens.add(mainScreen);
    MainActivity main = mainScreen.get();
    ((MainTabLayout) main.findViewById(R.id.homeTab)).setCurrentTab(1);
    TestServer.await(() -> listRows(main).size() == 2);
    // Rows read name|last message|unread. The customer service row holds the welcome text with 1
    // unread.
    assertEquals(Arrays.asList("小桃|想你了|2", "官方客服|" + welcome() + "|1"), listRows(main));

    RecyclerView list = main.findViewById(R.id.msgList);
    list.getChildAt(0).performClick();
    Intent toChat = shadowOf(main).getNextStartedActivity();
    assertEquals(ChatActivity.class.getName(), toChat.getComponent().getClassName());
    // Main is paused while the chat is on top, as on a device, so that resuming it later refreshes
    // the list.
    mainScreen.pause();
    ChatActivity chat = open(ChatActivity.class, toChat);
    assertEquals(Arrays.asList("peer 在吗", "peer 想你了"), rows(chat));
    send(chat, "我在");
    TestServer.await(() -> rows(chat).size() == 3);
    // Destroys the chat controller, the last one added to screens, then resumes main to trigger
    // the refresh.
    screens.remove(screens.size() - 1).pause().stop().destroy();
    mainScreen.resume();
    // The user's own reply becomes the last message, and opening the chat cleared the unread count
    // to 0.
    TestServer.await(() -> listRows(main).get(0).equals("小桃|我在|0"));
    assertEquals(9, me.money);
    // a newcomer's message carries no profile: the row it takes over shows nothing of the earlier contact
    LocalIm.receive(MessageBuilder.createTextMessage("newcomer", SessionTypeEnum.P2P, "你好"));
    // A pause and resume forces the list to refresh again.
    mainScreen.pause().resume();
    TestServer.await(() -> listRows(main).size() == 3);
    assertEquals("|你好|1", listRows(main).get(0));
  }

  private String welcome() {
    String name = app.getString(R.string.app_name);
    return app.getString(R.string.welcome_tips, name, name);
  }

  private static List<String> listRows(MainActivity main) {
    // Cells are the name, the last message and the unread badge's text; when the badge is hidden
    // the row gets 0, so every row has an unread cell.
    RecyclerView list = main.findViewById(R.id.msgList);
    layout(main.getWindow().getDecorView());
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      List<String> cells = new ArrayList<>();
      View row = list.getChildAt(i);
      texts(row, R.id.tv_msg_medium_name, cells);
      texts(row, R.id.tv_msg_medium_content, cells);
      texts(row, R.id.iv_msg_medium_unread, cells);
      if (row.findViewById(R.id.iv_msg_medium_unread).getVisibility() != View.VISIBLE) {
        cells.add("0");
      }
      rows.add(String.join("|", cells));
    }
    return rows;
  }

  /**
   * Text and emoji go out through the IM order check: a user pays the anchor a message (1500); a refusal (the
   * anchor's black list, 15004) marks the queued message itself, even in an empty chat, and the next send is the new text.
   */
  @Test
  public void textAndEmojiGoThroughTheImOrderCheck() {
    // 5 diamonds; only the one delivered send below is charged.
    User me = me("13900001201", 5);
    User anchor = user("13900001202", 1, "小梨", 0);
    // The anchor blocks this user, so the first send is refused.
    anchor.blacklist.add(me.id);
    ChatActivity chat = chat(anchor);
    send(chat, "早上好");
    TestServer.await(() -> rows(chat).size() == 1);
    // The refused text is replaced in its own row by the 15004 message and marked, and no earlier
    // row is needed for that.
    assertEquals(Collections.singletonList("me " + app.getString(R.string.code_15004) + " !"), rows(chat));

    anchor.blacklist.clear();
    chat.findViewById(R.id.chatEmoji).performClick();
    // The code of the first emoji cell, as inserted into the input.
    String emoji = EmojiManager.getInstance().pages.get(0).get(0).getCharacter();
    ((EditText) chat.findViewById(R.id.chatText)).append("hi");
    GridView page = firstEmojiPage(chat);
    // Tapping the first cell inserts its emoji after "hi" in the input.
    page.performItemClick(page.getChildAt(0), 0, 0);
    chat.findViewById(R.id.chatSendMsg).performClick();
    TestServer.await(() -> rows(chat).size() == 2);
    assertEquals("me hi" + emoji, rows(chat).get(1));
    // Only the delivered send was charged: 5 - 1 = 4 for the user, 1 for the anchor, and one bill
    // on each side.
    assertEquals(4, me.money);
    assertEquals(1, anchor.money);
    assertEquals(1, bills(me, Store.Bill.IM_PAY));
    assertEquals(1, bills(anchor, Store.Bill.IM_INCOME));
  }

  private static GridView firstEmojiPage(ChatActivity chat) {
    // Of the pages the pager holds, the one shown is the page whose left edge equals the pager's
    // scroll position; layout must run first so that the positions are set.
    ViewPager pager = chat.findViewById(R.id.faceContains);
    layout(chat.getWindow().getDecorView());
    for (int i = 0; i < pager.getChildCount(); i++) {
      View page = pager.getChildAt(i);
      if (page instanceof GridView && page.getLeft() == pager.getScrollX()) {
        return (GridView) page;
      }
    }
    throw new AssertionError("no emoji page shown");
  }

  /**
   * Voice (hold to talk), an image from the picker and a short video (record, preview, back) go out through the same
   * order check; a peer's message shows in the open chat.
   */
  @Test
  public void voiceImageAndShortVideoAreSentAndIncomingMessagesShow() throws IOException {
    // 10 diamonds; the three sends cost 1 each, leaving 7.
    User me = me("13900001301", 10);
    User anchor = user("13900001302", 1, "小杏", 0);
    ChatActivity chat = chat(anchor);

    chat.findViewById(R.id.chatVoice).performClick();
    View talk = chat.findViewById(R.id.chatVoiceView);
    // Pressing starts the recording, three seconds of idle time pass, and releasing sends it, so
    // the row shows a 3-second voice message.
    talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
    TestServer.idleFor(Duration.ofSeconds(3));
    talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    TestServer.await(() -> rows(chat).size() == 1);

    chat.findViewById(R.id.moreImg).performClick();
    Intent picker = shadowOf(chat).getNextStartedActivity();
    LocalMedia picked = new LocalMedia();
    picked.setPath(file("photo.jpg").getPath());
    picked.setCompressPath(file("photo_c.jpg").getPath());
    // The picker's result carries one picked item whose path and compressed path both point to
    // real files.
    shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
    TestServer.await(() -> rows(chat).size() == 2);

    chat.findViewById(R.id.moreCamera).performClick();
    Intent record = shadowOf(chat).getNextStartedActivity();
    // Record is where the camera button leads; the test then builds the preview screen itself,
    // with the extras record would pass along.
    assertEquals(RecordShortVideoActivity.class.getName(), record.getComponent().getClassName());
    Intent preview = new Intent(app, ShortVideoPreviewActivity.class)
        .putExtra("path", file("clip.mp4").getPath()).putExtra("coverpath", file("clip.jpg").getPath())
        .putExtra("duration", "07").putExtra("type", 3);
    ActivityController<ShortVideoPreviewActivity> previewScreen = Robolectric.buildActivity(ShortVideoPreviewActivity.class, preview).setup();
    // Upload ends the preview with a result, and that result is then handed back to the chat as
    // record's result.
    previewScreen.get().findViewById(R.id.record_preview_upload).performClick();
    assertTrue(previewScreen.get().isFinishing());
    shadowOf(chat).receiveResult(record, Activity.RESULT_OK, shadowOf(previewScreen.get()).getResultIntent());
    previewScreen.pause().stop().destroy();
    TestServer.await(() -> rows(chat).size() == 3);

    LocalIm.receive(fromPeer(anchor, "收到啦"));
    TestServer.await(() -> rows(chat).size() == 4);
    assertEquals(Arrays.asList("me voice 3\"", "me image", "me video", "peer 收到啦"), rows(chat));
    assertEquals(7, me.money);
    // Three delivered sends, so the anchor has three IM income bills.
    assertEquals(3, bills(anchor, Store.Bill.IM_INCOME));
  }

  /**
   * Writes three bytes so that the file exists and is not empty in the cache directory.
   */
  private File file(String name) throws IOException {
    File f = new File(app.getCacheDir(), name);
    try (FileOutputStream out = new FileOutputStream(f)) {
      out.write(new byte[] {1, 2, 3});
    }
    return f;
  }

  /**
   * A gift from the chat's panel is paid on the server, reaches the peer and shows in the chat; the peer's gift
   * notifications, with the chat open, show once as a combo with its animation.
   */
  @Test
  public void giftsShowInTheChatAndReachThePeer() throws Exception {
    // 100 diamonds; the first gift costs 10.
    User me = me("13900001401", 100);
    User anchor = user("13900001402", 1, "小樱", 0);
    // The anchor's peer listens only for gratuity, so heard holds just the gift.
    peer = new ChatUsers.Peer(anchor, "gratuity");
    ChatActivity chat = chat(anchor);
    // The gift dialog is built asynchronously and must exist before the gift button is clicked.
    TestServer.await(() -> chat.getGiftDialog() != null);
    chat.findViewById(R.id.moreGift).performClick();
    View panel = chat.getGiftDialog().getWindow().getDecorView();
    layout(panel);
    RecyclerView grid = ((ViewGroup) panel.findViewById(R.id.new_gift_gridview)).getChildAt(0).findViewById(R.id.recyclerview);
    layout(grid);
    grid.getChildAt(0).performClick();
    panel.findViewById(R.id.send_gift_btn).performClick();
    TestServer.await(() -> rows(chat).size() == 1);
    assertEquals(Collections.singletonList("me 送出礼物 玫瑰 x1"), rows(chat));
    assertEquals("90", ((android.widget.TextView) panel.findViewById(R.id.giftUserBalance)).getText().toString());
    assertEquals(90, me.money);
    assertEquals(10, anchor.money);
    TestServer.await(() -> peer.heard.size() == 1);
    // The payload names the gift sent, id 1, the first cell of the grid.
    assertEquals(1, new JSONObject(peer.heard.get(0).substring("gratuity:".length())).getJSONObject("gift").getInt("id"));

    // Gift 2 from the store, sent twice as custom notifications of type "2" carrying the anchor's
    // profile.
    EnjoyBean heart = new Gson().fromJson(store().gift(2), EnjoyBean.class);
    for (int i = 0; i < 2; i++) {
      CustomNotification n = new CustomNotification();
      n.setSessionId(me.yunxinAccid());
      n.setSessionType(SessionTypeEnum.P2P);
      n.setFromAccount(anchor.yunxinAccid());
      n.setContent(new JSONObject(Reply.obj("type", "2", "userinfo", new JSONObject(ChatUsers.profile(anchor)),
          "gift", heart.toJson())).toString());
      LocalIm.receive(n);
      // Each notification's animation has to appear, and the main looper is then idled so that it
      // finishes before the next one arrives.
      ChatUsers.awaitShown(chat.findViewById(android.R.id.content), ProgressView.class);
      shadowOf(android.os.Looper.getMainLooper()).idle();
    }
    // The two received gifts merge into one row with a count of 2.
    assertEquals(Arrays.asList("me 送出礼物 玫瑰 x1", "peer 收到礼物 爱心 x2"), rows(chat));
  }

  /**
   * The customer service: the IM login's welcome comes from the official account, named in the message list; the bill
   * detail's question link opens its chat, where a message goes without the order check.
   */
  @Test
  public void customerServiceIsNamedAndTheBillQuestionOpensItsChat() {
    User me = me("13900001501", 10);
    User anchor = user("13900001502", 1, "小梅", 0);
    // A store bill of type IM_PAY against the anchor, turned into the bean that the detail screen
    // reads from its data extra.
    Store.Bill bill = store().bill(me, Store.Bill.IM_PAY, -1, anchor);
    bill.imCount = 1;
    Gson gson = new Gson();
    // A Gson round trip turns the store's bean into the app's BillListBean.
    Intent detail = new Intent(app, DiamondsRecordDetailsActivity.class)
        .putExtra("data", gson.fromJson(gson.toJsonTree(bill.toBean(store())), BillListBean.class));
    DiamondsRecordDetailsActivity details = open(DiamondsRecordDetailsActivity.class, detail);
    details.findViewById(R.id.diamonds_record_details_questions).performClick();
    Intent toChat = shadowOf(details).getNextStartedActivity();
    assertEquals("官方客服", toChat.getStringExtra(ChatActivity.CHAT_NICK_NAME));
    ChatActivity chat = open(ChatActivity.class, toChat);
    // The customer service chat has no gift button.
    assertEquals(View.GONE, chat.findViewById(R.id.moreGift).getVisibility());
    send(chat, "充值没到账");
    TestServer.await(() -> rows(chat).size() == 2);
    // The welcome from the IM login is the first row, sent from the official account.
    assertEquals(Arrays.asList("peer " + welcome(), "me 充值没到账"), rows(chat));
    assertEquals(9, me.money);
  }

  /** The IM charge: an anchor writes free; a user short of diamonds is refused and the message marked; 15005 when the sender blocked. */
  @Test
  public void imOrderChargesUsersOnlyAndRefusesBlockedOrShortSenders() {
    // An anchor is the one logged in here, writing to a fan with 0 diamonds.
    User anchorMe = user("13900001601", 1, "小兰", 0);
    ChatUsers.login(anchorMe);
    socket = ChatUsers.socket(anchorMe);
    User fan = user("13900001602", 0, "阿强", 0);
    ChatActivity chat = chat(fan);
    // An anchor writes free, so the send goes out even though both sides hold 0.
    send(chat, "谢谢关注");
    TestServer.await(() -> rows(chat).size() == 1);
    // The anchor has blocked the fan, so the next send is refused with 15005 and marked.
    anchorMe.blacklist.add(fan.id);
    send(chat, "再见");
    TestServer.await(() -> rows(chat).size() == 2);
    assertEquals(Arrays.asList("me 谢谢关注", "me " + app.getString(R.string.code_15005) + " !"), rows(chat));
    // Nothing was charged on either side, and no IM bill was made.
    assertEquals(0, fan.money + anchorMe.money);
    assertEquals(0, bills(anchorMe, Store.Bill.IM_PAY));

    anchorMe.blacklist.clear();
    // The fan's own IM order is called straight with 0 diamonds. The parsed reply holds its result
    // code as a double, 15003.0, and no bill is made.
    Map<?, ?> shortOfMoney = TestServer.call("api/order/im?userId=" + fan.id + "&chatId=" + anchorMe.id + "&userType=0",
        store().newSession(fan));
    assertEquals(15003.0, shortOfMoney.get("resultCode"));
    assertEquals(0, bills(fan, Store.Bill.IM_PAY));
  }
}
