/*
 * Robolectric tests open the personal tab through the PersonalTab helper and walk its menu screens
 * against the in-process Backend: profile editing, an anchor's data and prices, albums, video
 * verification, the video list and short-video recording. Picker results are faked by writing
 * files into the cache directory, wrapping them as LocalMedia, and delivering PictureSelector's
 * result intent to the activity that started the picker for a result. Each screen's result is
 * passed back by hand with receiveResult, in the order the app would. Assertions read both the
 * screens and the Store, including stored file sizes found after "files/" in a URL.
 */
package com.welbetec.greenchat.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.welbetec.greenchat.R;
import com.welbetec.greenchat.TestServer;
import com.welbetec.greenchat.config.UserProfile;
import com.welbetec.greenchat.ui.activity.AuthVideoActivity;
import com.welbetec.greenchat.ui.activity.CoverSettingActivity;
import com.welbetec.greenchat.ui.activity.EditInfoActivity;
import com.welbetec.greenchat.ui.activity.MainActivity;
import com.welbetec.greenchat.ui.activity.PersonalDataActivity;
import com.welbetec.greenchat.ui.activity.PriceSettingActivity;
import com.welbetec.greenchat.ui.activity.RecordShortVideoActivity;
import com.welbetec.greenchat.ui.activity.ShortVideoPlayActivity;
import com.welbetec.greenchat.ui.activity.ShortVideoPreviewActivity;
import com.welbetec.greenchat.ui.activity.VideoAuthRecordActivity;
import com.welbetec.greenchat.ui.activity.VideoListSettingActivity;
import com.welbetec.greenchat.ui.activity.WebViewActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import backend.Backend;
import backend.User;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The personal tab's own screens, from its menu, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest {

  @Before
  public void grant() {
    // Grants camera, recording and storage permissions up front so the screens can use them at
    // once.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  private static RecyclerView list(Activity a, int id) {
    return a.findViewById(id);
  }

  private static int rows(Activity a, int id) {
    // Returns 0 when the list has no adapter yet.
    return list(a, id).getAdapter() == null ? 0 : list(a, id).getAdapter().getItemCount();
  }

  private static User anchor(String phone) {
    User u = TestServer.get().store.register(phone);
    // The user is made type 1 with isVideoAudit 1 in the store before logging in, so the login
    // sees an anchor.
    u.userType = 1;
    u.isVideoAudit = 1;
    return TestServer.login(phone);
  }

  /** A picture or video the picker hands back. */
  private static Intent picked(String name, byte[] data) throws Exception {
    // Delegates to the varargs overload with one name.
    return picked(data, name);
  }

  /** The pictures the picker hands back, each with that content. */
  private static Intent picked(byte[] data, String... names) throws Exception {
    ArrayList<LocalMedia> picked = new ArrayList<>();
    for (String name : names) {
      // Every file holds the same bytes; the sizes the tests check later are data.length.
      File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
      Files.write(file.toPath(), data);
      LocalMedia media = new LocalMedia();
      media.setPath(file.getPath());
      // The Android Q, compressed and cut paths all point at the same file, so the upload finds
      // the data whichever path the screen reads.
      media.setAndroidQToPath(file.getPath());
      media.setCompressed(true);
      media.setCompressPath(file.getPath());
      media.setCutPath(file.getPath());
      // Each item claims a 12000 ms duration.
      media.setDuration(12000);
      picked.add(media);
    }
    return PictureSelector.putIntentResult(picked);
  }

  @Test
  public void editInfoSavesOnTheServerAndTheNewPortraitShows() throws Exception {
    Backend b = TestServer.get();
    User me = TestServer.login("13600000001");
    PersonalTab tab = PersonalTab.open();
    // A plain user's menu, without the anchor entries.
    assertEquals("充值 / 我的等级 / 分享好友 / 意见反馈 / 视频认证 / 填写邀请码 / 黑名单 / 设置", tab.menu());

    tab.fragment.getView().findViewById(R.id.personalEdit).performClick();
    EditInfoActivity edit = PersonalTab.next(tab.main, EditInfoActivity.class);
    ((EditText) edit.findViewById(R.id.editInfoName)).setText("小绿");
    ((EditText) edit.findViewById(R.id.editIntroduceText)).setText("你好");
    edit.findViewById(R.id.editSexFemale).performClick();
    edit.findViewById(R.id.txt_title_operator).performClick();
    TestServer.await(edit::isFinishing);
    assertEquals("资料已保存", ShadowToast.getTextOfLatestToast());
    // Tapping the female option saves sex as 2.
    assertEquals("小绿 你好 2", me.nickName + " " + me.intro + " " + me.sex);

    EditInfoActivity again = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
    again.findViewById(R.id.editPortrait).performClick();
    // The portrait tap starts the picker for a result, and the faked pick is delivered to that
    // same intent.
    shadowOf(again).receiveResult(PersonalTab.nextForResult(again).intent, Activity.RESULT_OK,
        picked("face.png", new byte[] {1, 2, 3}));
    TestServer.await(() -> me.portrait.contains("face.png"));
    // The part of the URL after "files/" (6 characters) is the store's file key, and the stored
    // upload is the 3 bytes sent.
    assertEquals(3, b.store.files.get(me.portrait.substring(me.portrait.indexOf("files/") + 6)).length);
  }

  @Test
  public void anchorMenuPersonalDataAndPriceSetting() {
    Backend b = TestServer.get();
    User me = anchor("13600000002");
    // A confirmed 60 recharge is what shows as today's 60 below.
    b.store.pay(me, "recharge", 60, 0, "alipay");
    b.confirmPayments(me.id);
    PersonalTab tab = PersonalTab.open();
    assertEquals("我的收益 / 个人数据 / 美颜预览 / 价格设置 / 我的相册 / 我的视频 / 分享好友 / 意见反馈 / 填写邀请码 / 黑名单 / 设置",
        tab.menu());

    PersonalDataActivity data = tab.tap(R.string.personal_more_personal_data_text, PersonalDataActivity.class);
    TestServer.await(() -> rows(data, R.id.personalDataRecycler) == 4);
    TextView today = PersonalTab.row(list(data, R.id.personalDataRecycler), 0).findViewById(R.id.tv_personal_data_item_today);
    assertEquals("60", today.getText().toString());

    PriceSettingActivity prices = tab.tap(R.string.personal_more_price_text, PriceSettingActivity.class);
    // Four video price rows and four audio price rows; the first video price starts selected.
    TestServer.await(() -> rows(prices, R.id.unit_price_video_category) == 4 && rows(prices, R.id.unit_price_audio_category) == 4);
    RecyclerView video = list(prices, R.id.unit_price_video_category);
    assertEquals(View.VISIBLE, PersonalTab.row(video, 0).findViewById(R.id.tv_price_select).getVisibility());
    PersonalTab.click(video, 1);
    TestServer.await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast())
        && PersonalTab.row(video, 1).findViewById(R.id.tv_price_select).getVisibility() == View.VISIBLE);
    // Choosing the second row sets the server's video price to 30 and moves the mark off row 0.
    assertEquals(30, me.videoPrice);
    assertEquals(View.INVISIBLE, PersonalTab.row(video, 0).findViewById(R.id.tv_price_select).getVisibility());
  }

  @Test
  public void albumSettingListsUploadsAndDeletesTheAnchorsPictures() throws Exception {
    Backend b = TestServer.get();
    User me = anchor("13600000005");
    me.albums.add(new User.Album(b.store.saveFile(new byte[] {7}, "old.png")));
    // Row 0 of the cover list is the add slot, so one album shows as 2 rows, with the album at
    // adapter index 1.
    CoverSettingActivity albums = PersonalTab.open().tap(R.string.album_setting_title, CoverSettingActivity.class);
    TestServer.await(() -> rows(albums, R.id.coverRecycler) == 2);
    assertEquals(me.albums.get(0).url, albums.getAdapter().getData().get(1).getUrl());

    // the add slot opens the picker; three pictures go up
    PersonalTab.click(list(albums, R.id.coverRecycler), 0);
    shadowOf(albums).receiveResult(PersonalTab.nextForResult(albums).intent, Activity.RESULT_OK,
        picked(new byte[] {1, 2}, "a.jpg", "b.jpg", "c.jpg"));
    // Three uploads make 4 albums and 5 rows, so adapter index i + 1 shows album i.
    TestServer.await(() -> rows(albums, R.id.coverRecycler) == 5);
    assertEquals("上传成功,其中0张失败", ShadowToast.getTextOfLatestToast());
    assertEquals(4, me.albums.size());
    assertEquals(me.albums.get(3).url, albums.getAdapter().getData().get(4).getUrl());
    assertEquals(2, b.store.files.get(me.albums.get(3).url.substring(me.albums.get(3).url.indexOf("files/") + 6)).length);

    // manage mode: mark the old one and the second new one, delete
    albums.findViewById(R.id.txt_title_operator).performClick();
    // In manage mode, rows 1 and 3 are the old picture and the second new one. The kept ones are
    // albums 1 and 3, the first and third new pictures.
    PersonalTab.click(list(albums, R.id.coverRecycler), 1);
    PersonalTab.click(list(albums, R.id.coverRecycler), 3);
    String kept1 = me.albums.get(1).url;
    String kept2 = me.albums.get(3).url;
    albums.findViewById(R.id.coverOperateConfirm).performClick();
    TestServer.await(() -> rows(albums, R.id.coverRecycler) == 3);
    assertEquals(2, me.albums.size());
    assertEquals(kept1 + " " + kept2, me.albums.get(0).url + " " + me.albums.get(1).url);
    assertEquals(kept2, albums.getAdapter().getData().get(2).getUrl());
    // The confirm bar hides once the deletion is done.
    assertEquals(View.GONE, albums.findViewById(R.id.coverOperateConfirm).getVisibility());
  }

  /** The user pulls the personal page down and sees the server's info under a new name. */
  private static void refresh(PersonalTab tab, User me, String name) {
    // Changes the name on the server only; the tab shows it once its own info request has been
    // answered.
    me.nickName = name;
    tab.fragment.getPersonalUserInfo();
    TestServer.await(() -> name.equals(tab.text(R.id.personalName)));
  }

  @Test
  public void videoAuthenticationWaitsOnTheServerUntilItsApprovalMakesAnAnchor() throws Exception {
    Backend b = TestServer.get();
    User me = TestServer.login("13600000006");
    // a tap before the user info has arrived opens nothing; the tab's view, once gone, leaves the socket service
    TestScheduler held = new TestScheduler();
    RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> held);
    ActivityController<MainActivity> early;
    try {
      early = PersonalTab.start();
      new PersonalTab(early.get()).tap(R.string.personal_more_video_auth_text);
    } finally {
      RxAndroidPlugins.reset();
    }
    assertNull(shadowOf(early.get()).getNextStartedActivity());
    early.pause().stop().destroy();
    // Once destroyed, the personal fragment's connection is among the service connections unbound
    // from the application.
    assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections()
        .contains(early.get().getPersonalFragment().getConnection()));

    PersonalTab tab = PersonalTab.open();
    TestServer.await(() -> b.online(me.id));

    // the menu's checks: an incomplete profile goes to the editor first; 1000 diamonds or more stop it
    tab.tap(R.string.personal_more_video_auth_text);
    // A profile without sex and birthday gets the incomplete-info toast, and the editor opens with
    // IS_HAVE_NEXT set.
    assertEquals(tab.main.getString(R.string.personal_video_auth_complete_user_info_err), ShadowToast.getTextOfLatestToast());
    Intent edit = shadowOf(tab.main).getNextStartedActivity();
    assertEquals(EditInfoActivity.class.getName(), edit.getComponent().getClassName());
    assertTrue(edit.getBooleanExtra("IS_HAVE_NEXT", false));
    me.sex = 2;
    me.birthday = "1998-05-06";
    me.money = 1000;
    refresh(tab, me, "小认证");
    tab.tap(R.string.personal_more_video_auth_text);
    // A balance of 1000 blocks verification; nothing is started.
    assertEquals(tab.main.getString(R.string.personal_video_auth_balance_above_max), ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(tab.main).getNextStartedActivity());

    // the agreement page and its next step
    me.money = 999;
    refresh(tab, me, "小认证2");
    tab.tap(R.string.personal_more_video_auth_text);
    ShadowActivity.IntentForResult agreementStart = PersonalTab.nextForResult(tab.main);
    assertEquals(b.url("h5/agreement"), agreementStart.intent.getStringExtra("WEB_URL"));
    WebViewActivity agreement = Robolectric.buildActivity(WebViewActivity.class, agreementStart.intent).setup().get();
    agreement.findViewById(R.id.agreementNextStep).performClick();
    ShadowActivity.IntentForResult authStart = PersonalTab.nextForResult(agreement);
    AuthVideoActivity auth = Robolectric.buildActivity(AuthVideoActivity.class, authStart.intent).setup().get();

    // a cropped portrait, then a take read aloud from the number shown, confirmed in its preview
    auth.findViewById(R.id.portraitView).performClick();
    shadowOf(auth).receiveResult(PersonalTab.nextForResult(auth).intent, Activity.RESULT_OK,
        picked("me.jpg", new byte[] {4, 5, 6}));
    // With only the portrait chosen, submitting stays disabled.
    assertFalse(auth.findViewById(R.id.video_auth_commit).isEnabled());
    auth.findViewById(R.id.videoView).performClick();
    Intent recordIntent = PersonalTab.nextForResult(auth).intent;
    VideoAuthRecordActivity record = Robolectric.buildActivity(VideoAuthRecordActivity.class, recordIntent).setup().get();
    // The number to read aloud comes from the random_num extra, 0 if missing.
    assertEquals(String.valueOf(recordIntent.getIntExtra("random_num", 0)), text(record, R.id.video_auth_number));
    // another app's short sound ends a take, and the button is back for the next
    record.findViewById(R.id.record_start_record).performClick();
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(AudioManager.class)).getLastAudioFocusRequest()
        .listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
    // After a transient focus loss and 300 ms, the start button is visible again.
    TestServer.idleFor(Duration.ofMillis(300));
    assertEquals(View.VISIBLE, record.findViewById(R.id.record_start_record).getVisibility());
    record.findViewById(R.id.record_start_record).performClick();
    // Eleven seconds of idle time let the take run until the preview opens as type 3.
    TestServer.idleFor(Duration.ofSeconds(11));
    Intent previewIntent = PersonalTab.nextForResult(record).intent;
    assertEquals(3, previewIntent.getIntExtra("type", 0));
    ShortVideoPreviewActivity preview = Robolectric.buildActivity(ShortVideoPreviewActivity.class, previewIntent).setup().get();
    preview.findViewById(R.id.record_preview_upload).performClick();
    // The preview's result goes to the recorder, which finishes; the recorder's result then goes
    // to the verification screen.
    shadowOf(record).receiveResult(previewIntent, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
    assertTrue(record.isFinishing());
    shadowOf(auth).receiveResult(recordIntent, Activity.RESULT_OK, shadowOf(record).getResultIntent());

    // the upload: the server holds it as pending
    auth.findViewById(R.id.video_auth_commit).performClick();
    TestServer.await(auth::isFinishing);
    assertEquals(auth.getString(R.string.video_auth_upload_succeed), ShadowToast.getTextOfLatestToast());
    // The server marks the upload pending with isVideoAudit 3 and stores both files at their
    // original sizes.
    assertEquals(3, me.isVideoAudit);
    assertEquals(3, b.store.files.get(me.authPortrait.substring(me.authPortrait.indexOf("files/") + 6)).length);
    assertEquals(Files.size(new File(previewIntent.getStringExtra("path")).toPath()),
        b.store.files.get(me.authVideo.substring(me.authVideo.indexOf("files/") + 6)).length);
    // The finished verification is reported back to the agreement page and then to the main
    // screen, the reverse of the order they were opened.
    shadowOf(agreement).receiveResult(authStart.intent, Activity.RESULT_OK, null);
    assertTrue(agreement.isFinishing());
    shadowOf(tab.main).receiveResult(agreementStart.intent, Activity.RESULT_OK, null);
    tab.tap(R.string.personal_more_video_auth_text);
    // While verification is pending, the menu entry only shows the checking toast.
    assertEquals(tab.main.getString(R.string.personal_video_checking), ShadowToast.getTextOfLatestToast());

    // the approval reaches the app over the socket: an anchor, on a new main screen
    b.approveVideoAuth(me.id);
    // The approval comes over the socket: the profile becomes type 1 and the main screen finishes,
    // and the reopened tab shows the anchor menu.
    TestServer.await(() -> UserProfile.INSTANCE.getUserType() == 1 && tab.main.isFinishing());
    assertEquals(1, me.userType);
    assertTrue(PersonalTab.open().menu().startsWith("我的收益 / "));
  }

  @Test
  public void videoSettingAddsPlaysAndDeletesTheAnchorsVideos() throws Exception {
    Backend b = TestServer.get();
    User me = anchor("13600000003");
    VideoListSettingActivity videos = PersonalTab.open().tap(R.string.setting_video, VideoListSettingActivity.class);
    // The only row at first is the add slot.
    TestServer.await(() -> rows(videos, R.id.videoRecycler) == 1);

    // add: the picker, the preview (type 4), publish
    PersonalTab.click(list(videos, R.id.videoRecycler), 0);
    shadowOf(videos).receiveResult(PersonalTab.nextForResult(videos).intent, Activity.RESULT_OK,
        picked("walk.mp4", new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'}));
    // A pick opens the preview for a result.
    Intent previewIntent = PersonalTab.nextForResult(videos).intent;
    ShortVideoPreviewActivity preview = Robolectric.buildActivity(ShortVideoPreviewActivity.class, previewIntent).setup().get();
    preview.findViewById(R.id.record_preview_upload).performClick();
    TestServer.await(preview::isFinishing);
    // Publishing from the preview adds the video on the server before its result reaches the list.
    assertEquals(1, me.videos.size());
    shadowOf(videos).receiveResult(previewIntent, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
    TestServer.await(() -> rows(videos, R.id.videoRecycler) == 2);

    // a tap plays it
    PersonalTab.click(list(videos, R.id.videoRecycler), 1);
    Intent play = shadowOf(videos).getNextStartedActivity();
    assertEquals(ShortVideoPlayActivity.class.getName(), play.getComponent().getClassName());
    // The player receives the stored video URL as "path".
    assertEquals(me.videos.get(0).videoUrl, play.getStringExtra("path"));

    // delete
    videos.findViewById(R.id.txt_title_operator).performClick();
    PersonalTab.click(list(videos, R.id.videoRecycler), 1);
    videos.findViewById(R.id.coverOperateConfirm).performClick();
    // Deleting the marked video leaves the add slot alone and empties the server's list.
    TestServer.await(() -> rows(videos, R.id.videoRecycler) == 1);
    assertTrue(me.videos.isEmpty());
  }

  @Test
  public void aRecordedShortVideoIsPublishedAndPlays() throws Exception {
    User me = anchor("13600000004");
    Activity record = Robolectric.buildActivity(RecordShortVideoActivity.class,
        new Intent().putExtra("type", 1)).setup().get();
    record.findViewById(R.id.mRecordCustomProgress).performClick();
    // Six seconds of idle looper time and one real second pass before the second tap stops the
    // take.
    TestServer.idleFor(Duration.ofSeconds(6));
    Thread.sleep(1000);
    record.findViewById(R.id.mRecordCustomProgress).performClick();
    Intent previewIntent = PersonalTab.nextForResult(record).intent;
    // A type 1 recording opens its preview as type 1.
    assertEquals(1, previewIntent.getIntExtra("type", 0));

    ShortVideoPreviewActivity preview = Robolectric.buildActivity(ShortVideoPreviewActivity.class, previewIntent).setup().get();
    preview.findViewById(R.id.record_preview_upload).performClick();
    TestServer.await(preview::isFinishing);
    Intent published = shadowOf(preview).getResultIntent();
    assertEquals(1, me.videos.size());
    // The preview returns the published video's URL as "videoUrl".
    assertEquals(me.videos.get(0).videoUrl, published.getStringExtra("videoUrl"));

    ShortVideoPlayActivity play = Robolectric.buildActivity(ShortVideoPlayActivity.class,
        new Intent().putExtra("path", me.videos.get(0).videoUrl).putExtra("coverpath", me.videos.get(0).coverUrl)).setup().get();
    // The player stays open on the stored video and cover URLs.
    assertFalse(play.isFinishing());
  }
}
