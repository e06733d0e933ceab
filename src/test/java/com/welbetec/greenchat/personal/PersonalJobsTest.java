/*
 * Drives the personal page and the feedback screen through Robolectric against the shared
 * TestServer backend. Each test logs in a phone-number user first, then reads the backend's
 * in-memory User records and the LoginApi feedback list to check what arrived. personalPage builds
 * MainActivity, switches to the personal tab and waits until the server's answer has put the
 * invitation row, click key 8, into the adapter. tapMenu then finds a row by its key and clicks
 * it. Tests change backend users directly before opening screens, so each screen's first load
 * already sees those values.
 */
package com.welbetec.greenchat.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetec.greenchat.JobTest;
import com.welbetec.greenchat.R;
import com.welbetec.greenchat.TestServer;
import com.welbetec.greenchat.bean.PersonalMoreItem;
import com.welbetec.greenchat.service.DownloadService;
import com.welbetec.greenchat.service.SocketService;
import com.welbetec.greenchat.ui.activity.FeedbackActivity;
import com.welbetec.greenchat.ui.activity.MainActivity;
import com.welbetec.greenchat.ui.fragment.PersonalFragment;
import com.welbetec.greenchat.view.MainTabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.LoginApi;
import backend.User;

/** The personal page's own jobs: feedback, the invitation code, phone binding, and an anchor's busy/free status. */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest extends JobTest {

  @Before
  public void setUp() {
    TestServer.get();
    bindSocket();
    // After this, bindService for DownloadService returns false under Robolectric, so MainActivity
    // does not connect to that service.
    shadowOf(app).declareComponentUnbindable(new ComponentName(app, DownloadService.class));
  }

  /** MainActivity on its personal tab, with the user's info loaded from the server. */
  private PersonalFragment personalPage() {
    ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
    screens.add(c);
    ((MainTabLayout) c.get().findViewById(R.id.homeTab)).setCurrentTab(2);
    PersonalFragment page = c.get().getPersonalFragment();
    // the invitation row comes with the server's answer
    TestServer.await(() -> page.getAdapter() != null && page.getAdapter().getData().contains(
        new PersonalMoreItem(R.drawable.icon_bind_invitation, R.string.personal_more_bind_invitation_text, 8)));
    return page;
  }

  /** Taps the menu row whose click key is given. */
  private static void tapMenu(PersonalFragment page, int key) {
    RecyclerView list = page.getView().findViewById(R.id.personalItemRecycler);
    // The list is measured 480 px wide with unlimited height and laid out at that height, so every
    // row gets a view holder. findViewHolderForAdapterPosition returns null for rows that were
    // never laid out.
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    list.layout(0, 0, 480, list.getMeasuredHeight());
    List<PersonalMoreItem> items = page.getAdapter().getData();
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i).getIndex() == key) {
        // Adapter positions count the header views, so data index i sits at i plus the header
        // count.
        list.findViewHolderForAdapterPosition(i + page.getAdapter().getHeaderLayoutCount()).itemView.performClick();
        return;
      }
    }
    // Reached only when no row has the key, for example before the server's answer has added row
    // 8.
    throw new AssertionError("no menu row " + key);
  }

  @Test
  public void feedbackReachesTheServerAndEmptyTextIsRefused() {
    User user = TestServer.login("13900000501");
    ActivityController<FeedbackActivity> c = Robolectric.buildActivity(FeedbackActivity.class).setup();
    screens.add(c);
    FeedbackActivity screen = c.get();
    // The count is taken before any click. The empty-text tap is refused with a toast and adds
    // nothing, and the second tap adds one, so the final check proves exactly one new entry.
    int before = LoginApi.feedbacks.size();
    screen.findViewById(R.id.txt_title_operator).performClick();
    assertEquals(screen.getString(R.string.feedback_content_empty), ShadowToast.getTextOfLatestToast());

    ((EditText) screen.findViewById(R.id.feedbackContent)).setText("视频通话偶尔没有声音");
    screen.findViewById(R.id.txt_title_operator).performClick();
    // The screen finishes only after the server accepts the feedback, so waiting for that puts the
    // later reads after the request.
    TestServer.await(screen::isFinishing);
    assertEquals(screen.getString(R.string.feedback_feedback_succeed), ShadowToast.getTextOfLatestToast());
    // The newest entry is read, because the shared list may already hold feedback from other
    // tests.
    Map<String, Object> held = LoginApi.feedbacks.get(LoginApi.feedbacks.size() - 1);
    assertEquals(before + 1, LoginApi.feedbacks.size());
    assertEquals(user.id, held.get("userId"));
    assertEquals("视频通话偶尔没有声音", held.get("content"));
  }

  @Test
  public void invitationCodeAndPhoneBindingWithAForcedTakeOver() {
    User user = TestServer.login("13900000502");
    User inviter = TestServer.get().store.byPhone("13800000003");
    User holder = TestServer.get().store.register("13900000503");
    // an account without a phone (as after a one-click login on another device)
    user.phone = "";
    user.isBindPhone = 2;
    PersonalFragment page = personalPage();

    // Key 8 is the invitation row that personalPage waited for. The code entered is the inviter's
    // own, and invitedBy must end up equal to it.
    tapMenu(page, 8);
    Dialog invitation = ShadowDialog.getLatestDialog();
    ((EditText) invitation.findViewById(R.id.mInvitationNum)).setText(inviter.inviteCode);
    invitation.findViewById(R.id.mInvitationCommit).performClick();
    TestServer.await(() -> !invitation.isShowing());
    assertEquals(inviter.inviteCode, user.invitedBy);

    // share asks for a phone first
    tapMenu(page, 5);
    Dialog bind = ShadowDialog.getLatestDialog();
    EditText number = bind.findViewById(R.id.mInputPhoneNum);
    TextView send = bind.findViewById(R.id.mGetSmsCode);
    number.setText("13900000504");
    send.performClick();
    // the 60 s countdown runs on the button
    TestServer.await(() -> send.getText().toString().matches("[1-6]?\\ds"));
    assertFalse(send.isEnabled());
    assertTrue(TestServer.get().lastCode("13900000504") != null);

    // Asking for a code for a number another account already holds opens a separate confirmation
    // dialog instead of sending a code. That is why the wait is for the latest dialog to change.
    number.setText(holder.phone);
    send.performClick();
    TestServer.await(() -> ShadowDialog.getLatestDialog() != bind);
    Dialog compel = ShadowDialog.getLatestDialog();
    assertEquals(app.getString(R.string.compel_bind_tips), ((TextView) compel.findViewById(R.id.mDialogTitle)).getText().toString());
    compel.findViewById(R.id.mDialogCommit).performClick();
    // The server issues a code for the holder's number only after the takeover is confirmed.
    TestServer.await(() -> TestServer.get().lastCode(holder.phone) != null);

    ((EditText) bind.findViewById(R.id.mInputSms)).setText(TestServer.get().lastCode(holder.phone));
    bind.findViewById(R.id.mBindCommit).performClick();
    TestServer.await(() -> !bind.isShowing());
    assertEquals(app.getString(R.string.bind_phone_succeed), ShadowToast.getTextOfLatestToast());
    // The holder's number moves to this user, and the holder drops to isBindPhone 2. The local
    // preference isBind becomes 1; reading the -1 default would mean it was never written.
    assertEquals("13900000503", user.phone);
    assertEquals(1, user.isBindPhone);
    assertEquals(2, holder.isBindPhone);
    assertEquals(1, app.getSharedPreferences("preference", Context.MODE_PRIVATE).getInt("isBind", -1));
  }

  /** An anchor's status tap reaches the server over the socket, and the icon follows the answer. */
  @Test
  public void anchorStatusReachesTheServerAndTheIconFollows() {
    User anchor = TestServer.get().store.register("13900000505");
    // userType is set before login, so the profile the page loads carries the anchor type that
    // makes the status icon appear.
    anchor.userType = 1;
    TestServer.login(anchor.phone);
    // Starts the socket by hand. The wait that follows keeps the clicks from being sent before the
    // server counts the anchor as online.
    socket.get().onStartCommand(new Intent(app, SocketService.class), 0, 1);
    TestServer.await(() -> TestServer.get().online(anchor.id));
    PersonalFragment page = personalPage();
    ImageView icon = page.getView().findViewById(R.id.personalUserState);
    // Called directly so the icon reflects the loaded status, which starts as busy.
    page.setState();
    assertEquals(View.VISIBLE, icon.getVisibility());
    assertEquals(R.drawable.icon_busy, shadowOf(icon.getDrawable()).getCreatedFromResId());

    // Each tap flips the server status, from 2 to 1 and back to 2. The test awaits both the store
    // value and the drawable, since the icon changes only after the answer comes back.
    icon.performClick();
    TestServer.await(() -> anchor.status == 1);
    TestServer.await(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.icon_free);
    icon.performClick();
    TestServer.await(() -> anchor.status == 2);
    TestServer.await(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.icon_busy);
  }
}
