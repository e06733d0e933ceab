/*
 * Robolectric tests drive the home tab, the ranking screens and search in MainActivity against the
 * in-process Backend from TestServer, and check what the screens show against that backend's
 * Store. The static helpers do three jobs: they open MainActivity with its socket and download
 * services refused, pop a started intent and build the next activity from it, and fake refresh
 * drags. They also force a RecyclerView to lay out so a row's view exists. Each test seeds the
 * Store directly by registering, recharging, gifting or rewriting bill times, acts on the UI, then
 * polls with TestServer.await until the asynchronous reply has landed. The last two tests skip the
 * UI and call the endpoints through TestServer.call, reading user ids from the reply's
 * dataCollection.
 */
package com.welbetec.greenchat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welbetec.greenchat.R;
import com.welbetec.greenchat.TestServer;
import com.welbetec.greenchat.bean.HomeDataBean;
import com.welbetec.greenchat.bean.SearchDataBean;
import com.welbetec.greenchat.service.DownloadService;
import com.welbetec.greenchat.service.SocketService;
import com.welbetec.greenchat.ui.activity.MainActivity;
import com.welbetec.greenchat.ui.activity.ProfileActivity;
import com.welbetec.greenchat.ui.activity.RankingListActivity;
import com.welbetec.greenchat.ui.activity.SearchActivity;
import com.welbetec.greenchat.ui.activity.WebViewActivity;
import com.welbetec.greenchat.ui.fragment.HomeDataFragment;
import com.welbetec.greenchat.ui.fragment.RankingListFragment;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;
import backend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home, rankings and search, from MainActivity's home tab against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

  /**
   * Opens MainActivity already set up and returns it with no started intents left pending, so a
   * test's later getNextStartedActivity calls only see what the test itself caused. Other test
   * classes in other packages call this too.
   */
  public static MainActivity openMain() {
    Application app = RuntimeEnvironment.getApplication();
    // Marking both services unbindable makes MainActivity's bindService calls for them fail under
    // Robolectric, so setup completes without a live socket or download service.
    shadowOf(app).declareComponentUnbindable(new ComponentName(app, SocketService.class));
    shadowOf(app).declareComponentUnbindable(new ComponentName(app, DownloadService.class));
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // getNextStartedActivity removes one intent per call, so looping until null empties the queue
    // of whatever setup started.
    while (shadowOf(main).getNextStartedActivity() != null) {
      // the permission request's screen
    }
    return main;
  }

  /** The next screen the activity started, opened as the system would. */
  public static <T extends Activity> T next(Activity from, Class<T> type) {
    // Takes the oldest started intent still queued. If the activity started nothing, intent is
    // null and the next line throws NullPointerException rather than failing the assertion.
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    // The new activity receives the same intent, extras included, and setup runs it through
    // create, start and resume.
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** A drag on the refresh layout: down (dy > 0) pulls to refresh, up loads more. */
  static void drag(SmartRefreshLayout layout, float dy) {
    // All three events share one down time t and are stamped 0, 50 and 100 ms later; x stays at
    // 100 while y moves from 300 to 300 + dy. For example, dy = -400 ends at y = -100, an upward
    // drag, and dy = 400 ends at 700.
    long t = SystemClock.uptimeMillis();
    layout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
    layout.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300 + dy, 0));
    layout.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
  }

  public static RecyclerView.Adapter<?> adapter(View root, int id) {
    // Throws ClassCastException if the view with that id is not a RecyclerView, and returns null
    // while no adapter has been set.
    return ((RecyclerView) root.findViewById(id)).getAdapter();
  }

  public static int count(View root, int id) {
    RecyclerView.Adapter<?> a = adapter(root, id);
    // Returns -1 when there is no adapter yet, so an await for 0 rows only succeeds once a real
    // but empty adapter is in place.
    return a == null ? -1 : a.getItemCount();
  }

  public static View row(View root, int listId, int position) {
    RecyclerView list = root.findViewById(listId);
    // The list is measured and laid out at 480 by 4000 pixels so that it binds view holders.
    // findViewHolderForAdapterPosition returns null for a position that was not laid out, and a
    // row past the 4000-pixel height would then throw NullPointerException.
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 4000);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  /**
   * Returns the index-th fragment of the given type, in the fragment manager's own order.
   */
  public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type, int index) {
    int i = 0;
    for (Fragment f : a.getSupportFragmentManager().getFragments()) {
      // Because of the short-circuit &&, i only advances on fragments of the wanted type. For
      // example, with fragments [A, Home, B, Home], index 1 returns the second Home. The method
      // returns null if there are fewer matches.
      if (type.isInstance(f) && i++ == index) {
        return type.cast(f);
      }
    }
    return null;
  }

  @Test
  public void homeShowsBannersMenusPagedUsersAndOpensPages() {
    Backend b = TestServer.get();
    MainActivity main = openMain();
    // Polls until the first HomeDataFragment exists, has a view, and its list holds a full first
    // page of 10 rows.
    TestServer.await(() -> fragment(main, HomeDataFragment.class, 0) != null
        && fragment(main, HomeDataFragment.class, 0).getView() != null
        && count(fragment(main, HomeDataFragment.class, 0).getView(), R.id.homeDataRecycler) == 10);

    SlidingTabLayout tabs = main.findViewById(R.id.homeTabLayout);
    assertEquals("推荐 / 新人", tabs.getTitleView(0).getText() + " / " + tabs.getTitleView(1).getText());
    HomeDataFragment recommended = fragment(main, HomeDataFragment.class, 0);
    // The first tab's fragment is expected to carry menu id 1.
    assertEquals(1, recommended.getMenuId());
    View page = recommended.getView();
    // Casts to BaseQuickAdapter to read the HomeDataBean objects behind the rows instead of only
    // their views.
    List<HomeDataBean> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<HomeDataBean, ?>) adapter(page, R.id.homeDataRecycler)).getData();
    // Counts the users of type 1 in the store; the third page can only fill up to that number.
    int anchors = (int) b.store.users.values().stream().filter(u -> u.userType == 1).count();
    // free anchors first, then by stars
    assertEquals(1, (int) rows.get(0).getStatus());
    assertEquals(5, (int) rows.get(0).getStar());
    // Row 0's name view must show the nickname the Store holds for that row's userId.
    assertEquals(b.store.user(rows.get(0).getUserId()).nickName,
        ((TextView) row(page, R.id.homeDataRecycler, 0).findViewById(R.id.homeItemNameBuyer)).getText().toString());

    // load more twice: the second and the third page
    SmartRefreshLayout more = page.findViewById(R.id.refreshLayout);
    drag(more, -400);
    // Each upward drag loads one more page of 10 and appends it, so the count grows from 10 to 20.
    TestServer.await(() -> count(page, R.id.homeDataRecycler) == 20);
    drag(more, -400);
    // The third page may be short. For example, with 24 anchors the list stops at 24; with 40 it
    // reaches 30.
    TestServer.await(() -> count(page, R.id.homeDataRecycler) == Math.min(30, anchors));
    // pull-down on home reloads the first page of the tab
    drag(main.findViewById(R.id.refreshLayout), 400);
    // This drag goes to MainActivity's own refresh layout rather than the page's. The count
    // dropping back to 10 shows the list was replaced, not appended to.
    TestServer.await(() -> count(page, R.id.homeDataRecycler) == 10);

    // a row opens that user's profile
    HomeDataBean third = rows.get(2);
    // rows still refers to the data list read above, and the row at position 2 must open the
    // profile of that list's third user.
    row(page, R.id.homeDataRecycler, 2).performClick();
    Intent profile = shadowOf(main).getNextStartedActivity();
    assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
    // The profile screen gets the user id as the int extra "id"; 0 is returned if the extra is
    // missing.
    assertEquals(third.getUserId(), profile.getIntExtra("id", 0));

    // banners: a tap opens the link's page
    ViewPager banner = (ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.homeBanner)).getChildAt(0);
    // The banner's pager is the first child of the homeBanner view and holds two pages.
    assertEquals(2, banner.getAdapter().getCount());
    banner.getChildAt(0).performClick();
    Intent web = shadowOf(main).getNextStartedActivity();
    assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
    // The first banner's link is the backend's h5/share address, and its title goes along as
    // WEB_TITLE.
    assertEquals(b.url("h5/share"), web.getStringExtra("WEB_URL"));
    assertEquals("邀请好友", web.getStringExtra("WEB_TITLE"));
  }

  /**
   * Registers a user and records a RECHARGE bill of 100000 so the user can afford many gifts.
   */
  private static User richUser(Store st, String phone) {
    User u = st.register(phone);
    st.bill(u, Store.Bill.RECHARGE, 100000, null);
    return u;
  }

  private static void gifts(Store st, User from, User to, int castles) {
    // Sends gift 4 the given number of times. Each gratuity must return true, so a failed payment
    // stops the test at once.
    for (int i = 0; i < castles; i++) {
      assertTrue(st.gratuity(from, to, st.gift(4), null));
    }
  }

  private static String text(View root, int id) {
    // Throws ClassCastException if the view is not a TextView.
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  @Test
  public void rankingsShowWhatTheServerComputedFromGifts() {
    Store st = TestServer.get().store;
    User g1 = richUser(st, "13610000001");
    User g2 = richUser(st, "13610000002");
    User x = st.byPhone("13800000001");
    User y = st.byPhone("13800000002");
    User z = st.byPhone("13800000003");
    User w = st.byPhone("13800000004");
    // Gift counts are x 40, y 30, z 25 and w 20, so the charm order is x, y, z, w. The spenders
    // are g1 with 70 gifts and g2 with 45, and the pairs rank (g1,x), (g1,y), (g2,z), (g2,w).
    gifts(st, g1, x, 40);
    gifts(st, g1, y, 30);
    gifts(st, g2, z, 25);
    gifts(st, g2, w, 20);
    MainActivity main = openMain();

    // charm, day and week: the top three in the header, the rest below
    main.findViewById(R.id.homeCharm).performClick();
    RankingListActivity charm = next(main, RankingListActivity.class);
    // Checks tab 0 and tab 1, whose fragments carry types 1 and 2. After each check the pager is
    // moved to page 1 so that the second tab's fragment gets created.
    for (int tab = 0; tab < 2; tab++) {
      // A final copy of the loop variable for use inside the lambda.
      int t = tab;
      TestServer.await(() -> fragment(charm, RankingListFragment.class, t) != null
          && count(fragment(charm, RankingListFragment.class, t).getView(), R.id.rankingList) > 1);
      View list = fragment(charm, RankingListFragment.class, t).getView();
      assertEquals(t + 1, fragment(charm, RankingListFragment.class, t).getType());
      View header = row(list, R.id.rankingList, 0);
      assertEquals(x.nickName + y.nickName + z.nickName,
          text(header, R.id.homeItemName1) + text(header, R.id.homeItemName2) + text(header, R.id.homeItemName3));
      View first = row(list, R.id.rankingList, 1);
      assertEquals(w.nickName, text(first, R.id.item_ranking_context_nik_name));
      // The first row under the header is rank 4, w.
      assertEquals("4", text(first, R.id.item_ranking_mun));
      ((ViewPager) charm.findViewById(R.id.rankingViewPager)).setCurrentItem(1);
    }

    // rich: the spenders
    main.findViewById(R.id.homeRegal).performClick();
    RankingListActivity rich = next(main, RankingListActivity.class);
    TestServer.await(() -> fragment(rich, RankingListFragment.class, 0) != null
        && count(fragment(rich, RankingListFragment.class, 0).getView(), R.id.rankingList) > 0);
    View richHeader = row(fragment(rich, RankingListFragment.class, 0).getView(), R.id.rankingList, 0);
    // The rich header lists the givers, g1 (70 gifts) ahead of g2 (45).
    assertEquals(g1.nickName + g2.nickName, text(richHeader, R.id.homeItemName1) + text(richHeader, R.id.homeItemName2));

    // intimacy: pairs, the top three in the header with the first pair's partner, the rest below
    main.findViewById(R.id.homeIntimacy).performClick();
    RankingListActivity close = next(main, RankingListActivity.class);
    TestServer.await(() -> fragment(close, RankingListFragment.class, 0) != null
        && count(fragment(close, RankingListFragment.class, 0).getView(), R.id.rankingList) > 1);
    View pairs = fragment(close, RankingListFragment.class, 0).getView();
    View header = row(pairs, R.id.rankingList, 0);
    // Each header slot shows the giver of a top-three pair: (g1,x) 40, (g1,y) 30 and (g2,z) 25
    // give g1, g1, g2.
    assertEquals(g1.nickName + g1.nickName + g2.nickName,
        text(header, R.id.homeItemName1) + text(header, R.id.homeItemName2) + text(header, R.id.homeItemName3));
    // The controller's string form must mention x's portrait, so the slot shows the first pair's
    // receiving side.
    assertTrue(String.valueOf(((com.facebook.drawee.view.SimpleDraweeView) header.findViewById(R.id.personalPortrait21))
        .getController()).contains(x.portrait));
    View fourth = row(pairs, R.id.rankingList, 1);
    // Row 1 is the fourth pair, g2 with w at 20 gifts.
    assertEquals(g2.nickName + w.nickName,
        text(fourth, R.id.item_ranking_context_nik_name) + text(fourth, R.id.item_ranking_context_nik_name_one));

    // pull-down reloads the pairs: w's pair is now the closest
    gifts(st, g2, w, 30);
    // The pair (g2,w) now has 20 + 30 = 50 gifts, which ranks it above (g1,x) at 40. The order
    // becomes g2w, g1x, g1y, g2z, and row 1 then holds (g2,z).
    drag(pairs.findViewById(R.id.refreshLayout), 400);
    // Waits for the header's first name to change, which shows the reload reached the list.
    TestServer.await(() -> text(row(pairs, R.id.rankingList, 0), R.id.homeItemName1).equals(g2.nickName));
    View reloaded = row(pairs, R.id.rankingList, 0);
    assertEquals(g2.nickName + g1.nickName + g1.nickName,
        text(reloaded, R.id.homeItemName1) + text(reloaded, R.id.homeItemName2) + text(reloaded, R.id.homeItemName3));
    assertTrue(String.valueOf(((com.facebook.drawee.view.SimpleDraweeView) reloaded.findViewById(R.id.personalPortrait21))
        .getController()).contains(w.portrait));
    assertEquals(g2.nickName + z.nickName, text(row(pairs, R.id.rankingList, 1), R.id.item_ranking_context_nik_name)
        + text(row(pairs, R.id.rankingList, 1), R.id.item_ranking_context_nik_name_one));
    // the pull-down finished, so a second one reloads too
    gifts(st, g1, x, 60);
    // The pair (g1,x) rises to 40 + 60 = 100 and takes the top again.
    drag(pairs.findViewById(R.id.refreshLayout), 400);
    TestServer.await(() -> text(row(pairs, R.id.rankingList, 0), R.id.homeItemName1).equals(g1.nickName));
    // three pairs or fewer stand in the header alone: every earlier spending is moved out of the period, one pair is left
    synchronized (st) {
      for (Store.Bill bill : st.bills) {
        bill.createTime = 0;
      }
    }
    // The one new gift makes (g2,z) the only pair in the period, so the list holds just the header
    // row.
    gifts(st, g2, z, 1);
    drag(pairs.findViewById(R.id.refreshLayout), 400);
    TestServer.await(() -> text(row(pairs, R.id.rankingList, 0), R.id.homeItemName1).equals(g2.nickName));
    assertEquals(1, count(pairs, R.id.rankingList));
    // twelve pairs, pages of ten: the header and 7 rows, then pulling up adds the short second page's 2 pairs below
    User last = null;
    // Registers 11 more users with phones 13610000110 to 13610000120, each given one gift by g2.
    // Together with (g2,z) that makes 12 pairs.
    for (int i = 0; i < 11; i++) {
      last = st.register("13610000" + (110 + i));
      gifts(st, g2, last, 1);
    }
    drag(pairs.findViewById(R.id.refreshLayout), 400);
    // Pages hold 10 pairs. The first page shows 3 pairs in the header and 7 as rows, 8 list items
    // in all.
    TestServer.await(() -> count(pairs, R.id.rankingList) == 8);
    drag(pairs.findViewById(R.id.refreshLayout), -400);
    // Pulling up appends the second page's 2 pairs, for 10 items; the last of them pairs g2 with
    // the last registered user.
    TestServer.await(() -> count(pairs, R.id.rankingList) == 10);
    assertEquals(g2.nickName + last.nickName, text(row(pairs, R.id.rankingList, 9), R.id.item_ranking_context_nik_name)
        + text(row(pairs, R.id.rankingList, 9), R.id.item_ranking_context_nik_name_one));
  }

  @Test
  public void searchByNicknameOrIdOpensProfilesAndFindsNobodyForNoMatch() {
    Store st = TestServer.get().store;
    User found = st.register("13600000011");
    // Both nicknames share the prefix searched for below, so a nickname search finds exactly these
    // two.
    found.nickName = "搜索测试甲";
    User second = st.register("13600000012");
    second.nickName = "搜索测试乙";
    MainActivity main = openMain();
    main.findViewById(R.id.homeSearch).performClick();
    SearchActivity search = next(main, SearchActivity.class);
    View root = search.getWindow().getDecorView();

    ((EditText) search.findViewById(R.id.searchText)).setText("搜索测试");
    search.findViewById(R.id.searchBtn).performClick();
    // The nickname search must return both users, with second at position 1.
    TestServer.await(() -> count(root, R.id.searchList) == 2);
    assertEquals(second.nickName, text(row(root, R.id.searchList, 1), R.id.searchName));
    row(root, R.id.searchList, 1).performClick();
    // Tapping a result starts a screen with that user's id as the int extra "id".
    assertEquals(second.id, shadowOf(search).getNextStartedActivity().getIntExtra("id", 0));

    ((EditText) search.findViewById(R.id.searchText)).setText(found.showId);
    search.findViewById(R.id.searchBtn).performClick();
    TestServer.await(() -> count(root, R.id.searchList) == 1);
    assertEquals(found.id, ((SearchDataBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
        adapter(root, R.id.searchList)).getData().get(0)).getId());

    ((EditText) search.findViewById(R.id.searchText)).setText("没有这个人");
    // With text in the field the button reads the search label.
    assertEquals(search.getString(R.string.search), ((TextView) search.findViewById(R.id.searchBtn)).getText().toString());
    search.findViewById(R.id.searchBtn).performClick();
    // A query that matches nobody still sets an adapter, with zero rows; count would return -1
    // with no adapter.
    TestServer.await(() -> count(root, R.id.searchList) == 0);
    // with the field emptied the button reads cancel and closes the search
    ((EditText) search.findViewById(R.id.searchText)).setText("");
    assertEquals(search.getString(R.string.cancel), ((TextView) search.findViewById(R.id.searchBtn)).getText().toString());
    search.findViewById(R.id.searchBtn).performClick();
    assertTrue(search.isFinishing());
  }

  /**
   * Reads the userId of every row in the reply's dataCollection list. The casts need the parsed
   * numbers to be Double, so callers compare ids as doubles.
   */
  private static List<Double> ids(Map<?, ?> page) {
    List<Double> ids = new java.util.ArrayList<>();
    for (Object row : (List<?>) page.get("dataCollection")) {
      ids.add((Double) ((Map<?, ?>) row).get("userId"));
    }
    return ids;
  }

  /** Gifts count for the day's ranking from midnight on and for the week's from Monday; older ones for neither. */
  @Test
  public void rankingsCountOnlyTheGiftsOfTheirPeriod() {
    Store st = TestServer.get().store;
    User giver = richUser(st, "13600000061");
    User yesterday = st.register("13600000062");
    User lastMonth = st.register("13600000063");
    // Each gift writes bills that name the receiver as userId or as tradeUserId, and the loop
    // below moves the receiver's bills either way.
    gifts(st, giver, yesterday, 1);
    gifts(st, giver, lastMonth, 1);
    // Today's midnight in the system time zone, in epoch milliseconds.
    long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    for (Store.Bill bill : st.bills) {
      if (bill.userId == yesterday.id || bill.tradeUserId == yesterday.id) {
        // One millisecond before midnight falls inside yesterday.
        bill.createTime = midnight - 1;
      } else if (bill.userId == lastMonth.id || bill.tradeUserId == lastMonth.id) {
        // 31 days of 86400000 ms each before today's midnight, outside any day or week period.
        bill.createTime = midnight - 31 * 86400000L;
      }
    }
    // A page size of 1000 brings back the whole ranking in one page.
    List<Double> day = ids(TestServer.call("api/rank/charm?type=1&pageNo=1&pageSize=1000", null));
    List<Double> week = ids(TestServer.call("api/rank/charm?type=2&pageNo=1&pageSize=1000", null));
    assertFalse(day.contains((double) yesterday.id));
    // The week begins on Monday, so yesterday's gift counts for the week except on a Monday, when
    // yesterday falls in the previous week.
    assertEquals(LocalDate.now().getDayOfWeek() != DayOfWeek.MONDAY, week.contains((double) yesterday.id));
    assertFalse(week.contains((double) lastMonth.id));
  }

  /** Users get the anchors and anchors the users, without the ones either side has blocked. */
  @Test
  public void homeListsTheOtherKindLessBlockedUsers() {
    Store st = TestServer.get().store;
    User user = st.register("13600000071");
    User anchor = st.byPhone("13800000001");
    User blocker = st.byPhone("13800000002");
    // The blocker blocks the new user, so the blocker must not appear in that user's list.
    blocker.blacklist.add(user.id);
    // menuId 1 with a user's session lists anchors, but never the caller and never the blocker.
    List<Double> anchors = ids(TestServer.call("api/home/users?menuId=1&pageNo=1&pageSize=1000", st.newSession(user)));
    assertTrue(anchors.contains((double) anchor.id));
    assertFalse(anchors.contains((double) blocker.id));
    assertFalse(anchors.contains((double) user.id));
    List<Double> users = ids(TestServer.call("api/home/users?menuId=2&pageNo=1&pageSize=1000", st.newSession(anchor)));
    // With an anchor's session, menuId 2 lists users, and the newly registered user comes first.
    assertEquals(user.id, users.get(0).intValue());
    assertFalse(users.contains((double) anchor.id));
  }
}
