/*
 * Tests of recharge, the diamonds record and buying VIP, reached through PersonalTab against the
 * test server from TestServer.get(). Each test logs in its own phone number, drives the screens
 * with clicks, and waits with TestServer.await for the server's answer to show. It then checks
 * both the UI and the server's Store, such as its payments list and the user's money and vipUntil.
 * Payments stay unconfirmed until the test calls confirmPayments, so every test reads the pending
 * order before confirming it. unpaidAgain resets the pay switches the tests flip, so no result
 * leaks into the next test.
 */
package com.welbetec.greenchat.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welbetec.greenchat.R;
import com.welbetec.greenchat.TestServer;
import com.welbetec.greenchat.config2.AppConfig;
import com.welbetec.greenchat.home.HomeJobsTest;
import com.welbetec.greenchat.me.PersonalTab;
import com.welbetec.greenchat.util.ChatHelper;
import com.welbetec.greenchat.ui.activity.BuyVIPActivity;
import com.welbetec.greenchat.ui.activity.ChatActivity;
import com.welbetec.greenchat.ui.activity.DiamondsRecordActivity;
import com.welbetec.greenchat.ui.activity.DiamondsRecordDetailsActivity;
import com.welbetec.greenchat.ui.activity.RechargeActivity;
import com.welbetec.greenchat.ui.activity.WebViewActivity;

import java.util.Collections;
import java.util.List;

import backend.Backend;
import backend.Store;
import backend.User;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Recharge, the diamonds record and buying VIP, from the personal tab, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobsTest {

  /**
   * Runs after every test, so a test that sets a paid result, installs WeChat or turns on h5
   * leaves the next test with the unpaid, not-installed, h5-off setup.
   */
  @After
  public void unpaidAgain() {
    PayTask.setResultForTest(null);
    WXAPIFactory.setInstalledForTest(false);
    // Sets the h5 pay type back to 0; theH5PayPageGetsTheOrder turns it on.
    TestServer.get().store.settings.getAsJsonObject("payTypes").addProperty("h5", 0);
  }

  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  private static int rows(Activity a, int id) {
    RecyclerView list = a.findViewById(id);
    // Counts 0 while no adapter is set yet, so the awaits on a row count keep polling until the
    // data arrives.
    return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
  }

  /** Waits, without running the app's main thread, until the server holds one more payment (the order is signed). */
  private static Store.Payment nextPayment(Store st, int before) throws InterruptedException {
    // Polls at most 500 × 20 ms, about 10 s, while the app's thread stays unrun; the get below
    // then reads the payment at index before, whether or not it arrived.
    for (int i = 0; i < 500 && st.payments.size() <= before; i++) {
      Thread.sleep(20);
    }
    return st.payments.get(before);
  }

  @Test
  public void rechargeByAlipayIsUnpaidUntilThePaymentIsConfirmed() throws Exception {
    Backend b = TestServer.get();
    User me = TestServer.login("13700000001");
    // The balance the recharge screen is expected to show before any payment.
    me.money = 50;
    RechargeActivity recharge = PersonalTab.open().tap(R.string.personal_more_recharge_text, RechargeActivity.class);
    // Six rows and the balance of 50 set above show that both server answers have been drawn.
    TestServer.await(() -> rows(recharge, R.id.rechargeRecycler) == 6 && "50".equals(text(recharge, R.id.rechargeBalance)));
    assertEquals(View.VISIBLE, recharge.findViewById(R.id.rechargeCheckbox).getVisibility());
    assertTrue(recharge.findViewById(R.id.rechargeCommit).isEnabled());

    // WeChat, the first choice, is not installed: a dialog, which its confirm button closes
    recharge.findViewById(R.id.rechargeCommit).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    dialog.findViewById(R.id.alertBottomLogoutTv).performClick();
    assertFalse(dialog.isShowing());
    // installed, WeChat's SDK takes the signed order (the server gives no url): no H5 page opens
    WXAPIFactory.setInstalledForTest(true);
    recharge.findViewById(R.id.rechargeCommit).performClick();
    // The WeChat app id appearing in AppConfig marks that the order was signed and handed to
    // WeChat's SDK.
    TestServer.await(() -> "wxgreenchat".equals(AppConfig.instance.getWechatAppId()));
    // peek leaves the queue unchanged and shows that no screen, such as an H5 page, was started.
    assertNull(shadowOf(recharge).peekNextStartedActivity());

    // Alipay signs the order of the first amount; the stand-in answers unpaid
    recharge.findViewById(R.id.rechargeCheckboxAlipayView).performClick();
    int before = b.store.payments.size();
    recharge.findViewById(R.id.rechargeCommit).performClick();
    // Waits for the toast from the unpaid Alipay result; the order itself already exists on the
    // server.
    TestServer.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    Store.Payment unpaid = b.store.payments.get(before);
    // The first amount gives 60, and the order is not yet confirmed.
    assertEquals("recharge alipay 60 false", unpaid.kind + " " + unpaid.way + " " + unpaid.money + " " + unpaid.confirmed);
    assertEquals("50", text(recharge, R.id.rechargeBalance));

    // Alipay's answer is paid and the payment service confirms the three orders: the balance shown is the server's new one
    PayTask.setResultForTest(Collections.singletonMap("resultStatus", "9000"));
    recharge.findViewById(R.id.rechargeCommit).performClick();
    // Waits off the main thread until the second Alipay order reaches the server, so
    // confirmPayments below covers it.
    nextPayment(b.store, before + 1);
    b.confirmPayments(me.id);
    TestServer.await(() -> String.valueOf(me.money).equals(text(recharge, R.id.rechargeBalance)));
    // The WeChat order and both Alipay orders, 60 each, are confirmed, so 50 + 3 × 60 = 230.
    assertEquals(230, me.money);
    assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
  }

  /** Where the server answers 1019, the H5 pay page opens with the order (no referer for Alipay). */
  @Test
  public void theH5PayPageGetsTheOrder() throws Exception {
    Backend b = TestServer.get();
    TestServer.login("13700000002");
    // Turns on the h5 pay type for this test only; unpaidAgain sets it back.
    b.store.settings.getAsJsonObject("payTypes").addProperty("h5", 1);
    RechargeActivity recharge = PersonalTab.open().tap(R.string.personal_more_recharge_text, RechargeActivity.class);
    TestServer.await(() -> rows(recharge, R.id.rechargeRecycler) == 6);
    recharge.findViewById(R.id.rechargeCheckboxAlipayView).performClick();
    recharge.findViewById(R.id.rechargeCommit).performClick();
    // The H5 page is started asynchronously after the server answers, so next() must not run
    // before this.
    TestServer.await(() -> shadowOf(recharge).peekNextStartedActivity() != null);

    WebViewActivity page = PersonalTab.next(recharge, WebViewActivity.class);
    // The URL is the server's h5/pay address with the #/recharge fragment.
    assertEquals(b.url("h5/pay") + "#/recharge", page.getIntent().getStringExtra("WEB_URL"));
    JSONObject info = new JSONObject(page.getPayInfo());
    assertEquals(0, info.getInt("payType"));
    assertEquals(6, info.getInt("money"));
    assertEquals("2", info.getString("type"));
  }

  @Test
  public void diamondsRecordPagesTheServersBillsAndOpensTheirDetails() throws Exception {
    Backend b = TestServer.get();
    User me = TestServer.login("13700000003");
    // Logs into IM so that the official service account is stored, which the question button below
    // reads.
    ChatHelper.INSTANCE.loginIm(RuntimeEnvironment.getApplication());
    User giver = b.store.register("13700000004");
    giver.nickName = "送礼人";
    giver.money = 1000;
    // Records a 60 recharge made by Alipay, which the following confirmPayments confirms so that
    // it becomes a bill.
    b.store.pay(me, "recharge", 60, 0, "alipay");
    b.confirmPayments(me.id);
    for (int i = 0; i < 20; i++) {
      // Twenty gifts of the first gift in the list, plus the recharge, make 21 bills: the first
      // page shows 20 and pulling up loads the 21st.
      b.store.gratuity(giver, me, b.store.gift(b.store.list("gifts").get(0).getAsJsonObject().get("id").getAsInt()), null);
    }
    RechargeActivity recharge = PersonalTab.open().tap(R.string.personal_more_recharge_text, RechargeActivity.class);
    recharge.findViewById(R.id.txt_title_operator).performClick();
    DiamondsRecordActivity record = PersonalTab.next(recharge, DiamondsRecordActivity.class);
    TestServer.await(() -> rows(record, R.id.detailRecycler) == 20);
    PersonalTab.pullUp(record.findViewById(R.id.refreshLayout));
    TestServer.await(() -> rows(record, R.id.detailRecycler) == 21);

    // the newest first: a gift; the last, the recharge
    RecyclerView list = record.findViewById(R.id.detailRecycler);
    PersonalTab.click(list, 0);
    DiamondsRecordDetailsActivity gift = PersonalTab.next(record, DiamondsRecordDetailsActivity.class);
    assertEquals("送礼人", text(gift, R.id.mRecordDetailsNickname));
    assertEquals(View.VISIBLE, gift.findViewById(R.id.diamonds_record_details_show_id).getVisibility());
    assertEquals("收到礼物", text(gift, R.id.diamonds_record_details_bill_type));
    // Position 20 is the 21st and oldest row, the recharge; row() lays out enough height to reach
    // it.
    PersonalTab.click(list, 20);
    DiamondsRecordDetailsActivity paid = PersonalTab.next(record, DiamondsRecordDetailsActivity.class);
    assertEquals("充值", text(paid, R.id.mRecordDetailsNickname));
    assertEquals(View.GONE, paid.findViewById(R.id.diamonds_record_details_show_id).getVisibility());
    // The pay way stored with the recharge is shown as the bill's other content.
    assertEquals("alipay", text(paid, R.id.diamonds_record_details_other_content));
    assertEquals("+60", text(paid, R.id.diamonds_record_details_num));

    // a question about it goes to the official service account's chat, which the IM login stored
    paid.findViewById(R.id.diamonds_record_details_questions).performClick();
    // The chat intent is read straight from paid's queue, without building ChatActivity.
    Intent chat = shadowOf(paid).getNextStartedActivity();
    assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    assertEquals("0 官方客服 chatme-green-c 0", chat.getIntExtra("CHAT_ID", -1) + " " + chat.getStringExtra("CHAT_NICK_NAME")
        + " " + chat.getStringExtra("CHAT_YUNXIN_ID") + " " + chat.getIntExtra("CHAT_USERTYPE", -1));
  }

  @Test
  public void buyVipSignsThePlanAndShowsTheServersTimeOnceConfirmed() throws Exception {
    Backend b = TestServer.get();
    User me = TestServer.login("13700000005");
    PersonalTab tab = PersonalTab.open();
    tab.fragment.getView().findViewById(R.id.personalGoVip).performClick();
    BuyVIPActivity vip = PersonalTab.next(tab.main, BuyVIPActivity.class);
    // Four plan rows show that the server's plans are drawn; the default selected plan is signed
    // by the commit below.
    TestServer.await(() -> rows(vip, R.id.buyVipRecycler) == 4);
    assertEquals("尚未开通VIP", text(vip, R.id.buyVipTime));

    int before = b.store.payments.size();
    vip.findViewById(R.id.buyVipCommit).performClick();
    TestServer.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    Store.Payment unpaid = b.store.payments.get(before);
    // The order records the plan's configId, and it stays unconfirmed while Alipay answers unpaid.
    assertEquals("vip 3000 1 false", unpaid.kind + " " + unpaid.money + " " + unpaid.configId + " " + unpaid.confirmed);

    PayTask.setResultForTest(Collections.singletonMap("resultStatus", "9000"));
    vip.findViewById(R.id.buyVipCommit).performClick();
    nextPayment(b.store, before + 1);
    b.confirmPayments(me.id);
    TestServer.await(() -> !"尚未开通VIP".equals(text(vip, R.id.buyVipTime)));
    // Rounds the remaining time up to whole days by adding one day less a millisecond before
    // dividing: 59 days and 1 ms left counts as 60.
    long days = (me.vipUntil - System.currentTimeMillis() + 86400000L - 1) / 86400000L;
    assertEquals(60, days);
    assertEquals("VIP剩余" + days + "天", text(vip, R.id.buyVipTime));

    // 12个月 adds a year to what is left, 终身会员 a lifetime
    View plans = vip.findViewById(R.id.buyVipRecycler);
    // Selects plan row 2, which is expected to add 365 days to what is left.
    HomeJobsTest.row(plans, R.id.buyVipRecycler, 2).performClick();
    vip.findViewById(R.id.buyVipCommit).performClick();
    nextPayment(b.store, before + 2);
    b.confirmPayments(me.id);
    // The new text must be exactly the old day count plus 365.
    TestServer.await(() -> ("VIP剩余" + (days + 365) + "天").equals(text(vip, R.id.buyVipTime)));
    HomeJobsTest.row(plans, R.id.buyVipRecycler, 3).performClick();
    vip.findViewById(R.id.buyVipCommit).performClick();
    nextPayment(b.store, before + 3);
    b.confirmPayments(me.id);
    // Nine or more digits in the day count is how the test recognises the lifetime plan.
    TestServer.await(() -> text(vip, R.id.buyVipTime).matches("VIP剩余\\d{9,}天"));
  }
}
