/*
 * Walks through another user's profile, the follow and fans lists and the blacklist with
 * Robolectric. HomeJobsTest's helpers open MainActivity, find fragments, count and pick recycler
 * rows, and follow started activities. Each test logs in its own phone number and edits the
 * backend Store's users directly: follows, blacklist, balance and videos. It then reads the Store
 * or HomeApi's complaint list to prove that screen actions reached the server. openProfile waits
 * until the profile has loaded its user, so a profile rebuilt from the same intent shows the
 * server's current counts; follow and unfollow are checked this way.
 */
package com.welbetec.greenchat.profile;

import static com.welbetec.greenchat.home.HomeJobsTest.count;
import static com.welbetec.greenchat.home.HomeJobsTest.fragment;
import static com.welbetec.greenchat.home.HomeJobsTest.next;
import static com.welbetec.greenchat.home.HomeJobsTest.openMain;
import static com.welbetec.greenchat.home.HomeJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.welbetec.greenchat.R;
import com.welbetec.greenchat.TestServer;
import com.welbetec.greenchat.bean.FollowAndFansBean;
import com.welbetec.greenchat.bean.HomeDataBean;
import com.welbetec.greenchat.config2.VideoConfig;
import com.welbetec.greenchat.ui.activity.BlackListActivity;
import com.welbetec.greenchat.ui.activity.ChatActivity;
import com.welbetec.greenchat.ui.activity.FollowAndFansActivity;
import com.welbetec.greenchat.ui.activity.MainActivity;
import com.welbetec.greenchat.ui.activity.ProfileActivity;
import com.welbetec.greenchat.ui.activity.ReportProfileActivity;
import com.welbetec.greenchat.ui.fragment.HomeDataFragment;
import com.welbetec.greenchat.view.MainTabLayout;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import backend.Backend;
import backend.HomeApi;
import backend.Store;
import backend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Another user's profile, the follow and fans lists and the blacklist, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

  /**
   * Reads a view's current text as a String; the id must belong to a TextView, or the cast fails.
   */
  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  private static void tapInLatestDialog(int id) {
    // Asserting that the dialog is showing first catches the case where the latest dialog is an
    // old, dismissed one.
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    dialog.findViewById(id).performClick();
  }

  private static ProfileActivity openProfile(Intent intent) {
    ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
    // Building the activity only starts the load; getUser stays null until the server has
    // answered.
    TestServer.await(() -> profile.getUser() != null);
    return profile;
  }

  @Test
  public void profileOfAnAnchorFromHome() throws Exception {
    Backend b = TestServer.get();
    Store st = b.store;
    User me = TestServer.login("13600000031");
    // Granted on the application up front, so permission checks in the call and report flows pass.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    MainActivity main = openMain();
    // the function switches that MainActivity loads
    TestServer.await(() -> VideoConfig.instance.getIsVideo() == 1);
    TestServer.await(() -> fragment(main, HomeDataFragment.class, 0) != null
        && count(fragment(main, HomeDataFragment.class, 0).getView(), R.id.homeDataRecycler) > 0);
    View list = fragment(main, HomeDataFragment.class, 0).getView();
    // The first home row's bean supplies the user id, and that user's Store record is the anchor
    // whose profile is opened.
    HomeDataBean first = ((com.chad.library.adapter.base.BaseQuickAdapter<HomeDataBean, ?>)
        ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.homeDataRecycler)).getAdapter()).getData().get(0);
    User anchor = st.user(first.getUserId());
    // The video is added before the profile opens, so the profile's first load already includes
    // it.
    User.Video video = new User.Video();
    video.id = st.nextId();
    video.userId = anchor.id;
    video.videoUrl = b.url("files/v.mp4");
    video.coverUrl = b.url("img/v.png");
    anchor.videos.add(video);
    row(list, R.id.homeDataRecycler, 0).performClick();
    Intent intent = shadowOf(main).getNextStartedActivity();
    ProfileActivity profile = openProfile(intent);

    // info, and the album and video tabs
    assertEquals(anchor.nickName, text(profile, R.id.profileName));
    assertEquals(anchor.showId, text(profile, R.id.profileShowId));
    // The fan count before any follow. Later loads must show this value plus one, then this value
    // again.
    int fans = Integer.parseInt(text(profile, R.id.profileFans));
    TestServer.await(() -> ((SlidingTabLayout) profile.findViewById(R.id.profileTabLayout)).getTabCount() == 2);
    SlidingTabLayout media = profile.findViewById(R.id.profileTabLayout);
    // The two tab titles concatenated, album first and video second.
    assertEquals("相册视频", media.getTitleView(0).getText().toString() + media.getTitleView(1).getText());
    // turned: the screen is built again, and the system restores the fragments of its tabs
    ActivityController<ProfileActivity> turned = Robolectric.buildActivity(ProfileActivity.class, intent).setup();
    TestServer.await(() -> ((SlidingTabLayout) turned.get().findViewById(R.id.profileTabLayout)).getTabCount() == 2);
    turned.recreate();
    TestServer.await(() -> turned.get().getUser() != null);

    // open chat with that user
    profile.findViewById(R.id.profileIM).performClick();
    Intent chat = shadowOf(profile).getNextStartedActivity();
    assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    // The extras carry the anchor's numeric id, its yunxinAccid and its nickname.
    assertEquals(anchor.id, chat.getIntExtra("CHAT_ID", 0));
    assertEquals(anchor.yunxinAccid(), chat.getStringExtra("CHAT_YUNXIN_ID"));
    assertEquals(anchor.nickName, chat.getStringExtra("CHAT_NICK_NAME"));

    // the video call: too little balance gives the recharge dialog, then an order
    // the video list of the tab carries the same id: the button is the price's neighbour
    View call = ((android.view.ViewGroup) profile.findViewById(R.id.tvVideoUnitPrice).getParent()).getChildAt(0);
    assertEquals(View.VISIBLE, call.getVisibility());
    // The order count before calling: it stays the same after the refused call and rises by one
    // after the recharge.
    int orders = st.orders.size();
    call.performClick();
    TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    assertEquals(profile.getString(R.string.profile_balance_not_enable),
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.greenChatTip0Tv)).getText().toString());
    assertEquals(orders, st.orders.size());
    ShadowDialog.getLatestDialog().dismiss();
    // A RECHARGE bill of 1000 is written straight into the Store, giving the balance the second
    // call needs.
    st.bill(me, Store.Bill.RECHARGE, 1000, null);
    call.performClick();
    TestServer.await(() -> st.orders.size() == orders + 1);
    // The order is matched by caller and callee rather than by count alone, since the Store may
    // hold other orders.
    assertTrue(st.orders.values().stream().anyMatch(o -> o.callerId == me.id && o.calleeId == anchor.id));

    // follow, then unfollow through its dialog: the server's counts follow
    profile.findViewById(R.id.followState).performClick();
    TestServer.await(() -> me.follows.contains(anchor.id));
    // Reopening from the same intent loads fresh data, so the fans text shows the server's count
    // after the follow.
    ProfileActivity again = openProfile(intent);
    assertEquals(String.valueOf(fans + 1), text(again, R.id.profileFans));
    assertEquals(1, again.getUser().getFollowStatus());
    again.findViewById(R.id.followState).performClick();
    // Unfollowing needs the confirmation dialog, while following did not.
    tapInLatestDialog(R.id.unfollow_ok);
    TestServer.await(() -> !me.follows.contains(anchor.id));
    // The count comes back to the first value, for example 5, then 6, then 5.
    assertEquals(String.valueOf(fans), text(openProfile(intent), R.id.profileFans));

    // report: reasons from the server, a reason, a text and a picture
    profile.findViewById(R.id.profileOption).performClick();
    tapInLatestDialog(R.id.tv_dialog_report);
    ReportProfileActivity report = next(profile, ReportProfileActivity.class);
    RadioGroup reasons = report.findViewById(R.id.reportRreason);
    // The radio buttons are built from the server's reportReasons list, so a matching child count
    // means they have all arrived.
    TestServer.await(() -> reasons.getChildCount() == st.list("reportReasons").size());
    ((RadioButton) reasons.getChildAt(2)).setChecked(true);
    ((EditText) report.findViewById(R.id.reportProfileReason)).setText("总是发广告");
    // Opens the picture selector. Its intent is then taken from the shadow and answered with a
    // result, with no real pick.
    report.findViewById(R.id.report_profile_image_add).performClick();
    // A four-byte temporary file is given as the compressed path, so the report has a picture file
    // to send.
    File shot = File.createTempFile("shot", ".png");
    Files.write(shot.toPath(), new byte[] {1, 2, 3, 4});
    LocalMedia picked = new LocalMedia();
    picked.setCompressPath(shot.getAbsolutePath());
    shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivity(), Activity.RESULT_OK,
        PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(picked))));
    // The size is read before submitting, so get(before) returns the complaint this report added.
    int before = HomeApi.complaints.size();
    report.findViewById(R.id.txt_title_operator).performClick();
    TestServer.await(report::isFinishing);
    assertEquals(report.getString(R.string.report_succeed), ShadowToast.getTextOfLatestToast());
    Map<String, Object> complaint = HomeApi.complaints.get(before);
    assertEquals(anchor.id, complaint.get("complainedUserId"));
    // The third radio button, at index 2, is sent as reasonId 3.
    assertEquals(3, complaint.get("reasonId"));
    assertEquals("总是发广告", complaint.get("content"));
    // Only checks that some image value was sent, not its form.
    assertFalse(String.valueOf(complaint.get("image")).isEmpty());

    // block: the user is then on the blacklist
    profile.findViewById(R.id.profileOption).performClick();
    // Blocking takes two taps: the option in the menu dialog, then the confirmation.
    tapInLatestDialog(R.id.tv_dialog_block);
    tapInLatestDialog(R.id.block_ok);
    TestServer.await(() -> me.blacklist.contains(anchor.id));
    // The toast is awaited as well, because it appears only after the server's answer.
    TestServer.await(() -> profile.getString(R.string.profile_block_succeed).equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void followAndFansListsFromThePersonalPage() {
    Store st = TestServer.get().store;
    User me = TestServer.login("13600000041");
    User a = st.byPhone("13800000009");
    User c = st.byPhone("13800000010");
    // Me follows a and c, and a follows me back. The user at 13800000013 follows me without being
    // followed in return.
    me.follows.add(a.id);
    me.follows.add(c.id);
    a.follows.add(me.id);
    st.byPhone("13800000013").follows.add(me.id);
    MainActivity main = openMain();
    ((MainTabLayout) main.findViewById(R.id.homeTab)).setCurrentTab(2);
    // Gives the personal tab one second of idle time to load before its counters are tapped.
    TestServer.idleFor(Duration.ofSeconds(1));

    main.findViewById(R.id.personalFollowView).performClick();
    FollowAndFansActivity follows = next(main, FollowAndFansActivity.class);
    View root = follows.getWindow().getDecorView();
    TestServer.await(() -> count(root, R.id.followAndFansRecycler) == 2);
    com.chad.library.adapter.base.BaseQuickAdapter<FollowAndFansBean, ?> rows = follows.getAdapter();
    assertEquals(a.nickName, ((TextView) row(root, R.id.followAndFansRecycler, 0).findViewById(R.id.followItemNickname)).getText());
    // a, who follows back, is expected with status 3; c, who does not, is expected with 1.
    assertEquals(3, rows.getData().get(0).getFollowStatus());
    assertEquals(1, rows.getData().get(1).getFollowStatus());

    // unfollow from the row
    row(root, R.id.followAndFansRecycler, 1).findViewById(R.id.followItemFollowStatus).performClick();
    TestServer.await(() -> !me.follows.contains(c.id));
    // After the row's tap, the server no longer has me following c, and c's row shows status 2.
    TestServer.await(() -> rows.getData().get(1).getFollowStatus() == 2);
    // a portrait opens the profile
    row(root, R.id.followAndFansRecycler, 0).findViewById(R.id.followItemPortraitView).performClick();
    // The profile is opened by the id extra, here a's id.
    assertEquals(a.id, shadowOf(follows).getNextStartedActivity().getIntExtra("id", 0));

    main.findViewById(R.id.personalFansView).performClick();
    FollowAndFansActivity fans = next(main, FollowAndFansActivity.class);
    TestServer.await(() -> count(fans.getWindow().getDecorView(), R.id.followAndFansRecycler) == 2);
    // Fans: a comes first with status 3; the second fan, whom me does not follow, has 2.
    assertEquals(3, fans.getAdapter().getData().get(0).getFollowStatus());
    assertEquals(2, fans.getAdapter().getData().get(1).getFollowStatus());
  }

  @Test
  public void blacklistRemovalTakesTheRowAndTheServerEntryAway() {
    Store st = TestServer.get().store;
    User me = TestServer.login("13600000051");
    User a = st.byPhone("13800000014");
    User c = st.byPhone("13800000015");
    // Both users are blacklisted before the screen opens, so its first load shows two rows.
    me.blacklist.add(a.id);
    me.blacklist.add(c.id);
    MainActivity main = openMain();
    ((MainTabLayout) main.findViewById(R.id.homeTab)).setCurrentTab(2);
    TestServer.idleFor(Duration.ofSeconds(1));
    View items = main.findViewById(R.id.personalItemRecycler);
    // The last adapter position; the blacklist row sits one before it.
    int last = ((androidx.recyclerview.widget.RecyclerView) items).getAdapter().getItemCount() - 1;
    // the blacklist is the entry before the settings
    row(items.getRootView(), R.id.personalItemRecycler, last - 1).performClick();
    BlackListActivity black = next(main, BlackListActivity.class);
    View root = black.getWindow().getDecorView();
    TestServer.await(() -> count(root, R.id.blackListRecycler) == 2);
    assertEquals(c.nickName, ((TextView) row(root, R.id.blackListRecycler, 1).findViewById(R.id.tv_name)).getText());

    // Removes a at row 0. After the confirmation, one row is left with c now at row 0, and the
    // Store's blacklist holds only c's id.
    row(root, R.id.blackListRecycler, 0).findViewById(R.id.tv_mask).performClick();
    tapInLatestDialog(R.id.btn_confirm);
    TestServer.await(() -> count(root, R.id.blackListRecycler) == 1);
    assertEquals(c.nickName, ((TextView) row(root, R.id.blackListRecycler, 0).findViewById(R.id.tv_name)).getText());
    assertEquals(Collections.singleton(c.id), me.blacklist);
  }
}
