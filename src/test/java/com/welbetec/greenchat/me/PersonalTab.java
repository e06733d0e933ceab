/*
 * Helpers that drive MainActivity's personal tab as a user would, in Robolectric. start() binds
 * the real SocketService and brings MainActivity up on that tab. open() then waits until the
 * server's data is drawn and wraps the activity and its PersonalFragment. tap() finds a menu row
 * by its title resource and clicks it, and next() builds the activity that the click started from
 * the intent Robolectric recorded. The static helpers (row, click, pullUp, nextForResult) take any
 * list or activity, so other tests use them without a PersonalTab.
 */
package com.welbetec.greenchat.me;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetec.greenchat.R;
import com.welbetec.greenchat.TestServer;
import com.welbetec.greenchat.bean.PersonalMoreItem;
import com.welbetec.greenchat.service.DownloadService;
import com.welbetec.greenchat.service.SocketService;
import com.welbetec.greenchat.ui.activity.MainActivity;
import com.welbetec.greenchat.ui.fragment.PersonalFragment;
import com.welbetec.greenchat.view.MainTabLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The way a user goes: MainActivity's personal tab, its menu, then the screens each tap opens. */
public final class PersonalTab {
  public final MainActivity main;
  public final PersonalFragment fragment;

  /**
   * The fragment is read once here, so a PersonalTab is only valid for MainActivity's current
   * fragment instance.
   */
  PersonalTab(MainActivity main) {
    this.main = main;
    this.fragment = main.getPersonalFragment();
  }

  /** Main on its personal tab (the socket service bound for real), once the server's user info is shown. */
  public static PersonalTab open() {
    PersonalTab tab = new PersonalTab(start().get());
    // All three must hold together: the adapter and its rows come from the menu setup, and a
    // numeric follow count shows that the server's user info has reached the view.
    TestServer.await(() -> tab.fragment.getAdapter() != null && !tab.menu().isEmpty()
        && tab.text(R.id.personalFollowNum).matches("\\d+"));
    return tab;
  }

  /** Main on its personal tab (the socket service bound for real), as it comes up. */
  public static ActivityController<MainActivity> start() {
    Application app = RuntimeEnvironment.getApplication();
    SocketService service = Robolectric.buildService(SocketService.class).create().get();
    // bindService for SocketService now hands MainActivity the binder of the service created
    // above, so the activity talks to a real service instance instead of getting no connection.
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SocketService.class),
        service.onBind(new Intent(app, SocketService.class)));
    // Binding DownloadService is declared to fail, so MainActivity's bind call for it returns
    // false rather than connecting.
    shadowOf(app).declareComponentUnbindable(new ComponentName(app, DownloadService.class));
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    // Each call removes one recorded intent, so the empty loop drains everything started during
    // setup; a later next() then sees only what a tap started.
    while (shadowOf(main.get()).getNextStartedActivity() != null) {
      // the permission request's screen
    }
    ((MainTabLayout) main.get().findViewById(R.id.homeTab)).setCurrentTab(2);
    return main;
  }

  /**
   * Reads a TextView in the fragment's own view, so the id must belong to the fragment's layout
   * and not to the activity's.
   */
  public String text(int id) {
    return ((TextView) fragment.getView().findViewById(id)).getText().toString();
  }

  /** The menu rows' titles, in order. */
  public String menu() {
    StringBuilder titles = new StringBuilder();
    for (PersonalMoreItem item : fragment.getAdapter().getData()) {
      // The separator goes only between titles: rows A, B and C give "A / B / C", and an empty
      // adapter gives "", which open() waits past.
      titles.append(titles.length() == 0 ? "" : " / ").append(main.getString(item.getText()));
    }
    return titles.toString();
  }

  /** Taps the menu row with that title and opens the screen it starts. */
  public <T extends Activity> T tap(int title, Class<T> screen) {
    tap(title);
    // Looks only at the activity that main started, so it fails if the tap started nothing.
    return next(main, screen);
  }

  /** Taps the menu row with that title. */
  public void tap(int title) {
    RecyclerView list = fragment.getView().findViewById(R.id.personalItemRecycler);
    for (int i = 0; i < fragment.getAdapter().getData().size(); i++) {
      // Both sides are string resource ids compared as ints, and the first row that matches wins.
      if (fragment.getAdapter().getData().get(i).getText() == title) {
        click(list, i);
        return;
      }
    }
    // The message lists the titles the menu holds now, to show what the tap could have matched.
    throw new AssertionError("no row " + main.getString(title) + " in " + menu());
  }

  /** The screen that from started last, created and shown. */
  public static <T extends Activity> T next(Activity from, Class<T> screen) {
    // Takes the intent off the queue, so a second call sees the next started screen, or null.
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertNotNull("nothing started", intent);
    // setup() runs the new activity through create, start and resume and makes it visible.
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  /** Waits for the next screen that from starts for a result (screens started plainly are passed by). */
  public static ShadowActivity.IntentForResult nextForResult(Activity from) {
    // A one-element array, because the lambda cannot assign a local variable.
    ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
    TestServer.await(() -> {
      next[0] = shadowOf(from).getNextStartedActivityForResult();
      // Entries with a negative request code are dropped until one with a real request code, or
      // none, is left.
      while (next[0] != null && next[0].requestCode < 0) {
        next[0] = shadowOf(from).getNextStartedActivityForResult();
      }
      return next[0] != null;
    });
    return next[0];
  }

  /** Taps a row of a list as the user does. */
  public static void click(RecyclerView list, int position) {
    row(list, position).performClick();
  }

  /** A row of a list as it is drawn now. */
  public static View row(RecyclerView list, int position) {
    // Measures the list 20000 px tall so that rows far down are laid out and get holders; the
    // recharge test clicks position 20 of a 21-row list.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 20000);
    RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
    // Fails when the position is past the adapter or was not laid out.
    assertNotNull("no row " + position, row);
    return row.itemView;
  }

  /** The user pulls a list up past its end (load more). */
  public static void pullUp(View refreshLayout) {
    long t = SystemClock.uptimeMillis();
    // The finger goes down at y=900 and moves to y=100, an 800 px upward drag within 100 ms, then
    // lifts there.
    refreshLayout.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 900, 0));
    refreshLayout.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
    refreshLayout.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
  }
}
