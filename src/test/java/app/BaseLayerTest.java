/*
 * Checks three pieces of the shared base layer under Robolectric: the header interceptor on OkHttp
 * requests, BaseFragment's event-bus subscription across a detach and attach, and the conversion
 * of a request bean into a query map. Each test sets up only the values it reads.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.network.interceptor.HeaderInterceptor;
import app.statusbar.Preference;
import app.statusbar.RequestHelper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

  /** Every API call carries the stored session and user id as headers. */
  @Test
  public void headerInterceptorAddsStoredSessionAndUserId() throws Exception {
    Preference.put("session", "s-42");
    Preference.put("userId", 7);
    Request[] seen = new Request[1];
    // Interceptors run in the order added, so the second one sees the request after
    // HeaderInterceptor has changed it. It also answers the call itself, so nothing goes to the
    // network.
    OkHttpClient client = new OkHttpClient.Builder()
        .addInterceptor(new HeaderInterceptor())
        .addInterceptor(chain -> {
          seen[0] = chain.request();
          return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
              .code(200).message("OK").body(ResponseBody.create(null, "")).build();
        })
        .build();

    client.newCall(new Request.Builder().url("http://127.0.0.1/user/info").build()).execute();

    assertEquals("s-42", seen[0].header("session"));
    // The int stored for userId comes back as the header text "7".
    assertEquals("7", seen[0].header("userId"));
    assertEquals("application/json; charset=utf-8", seen[0].header("Content-type"));
  }

  /** A fragment that hears events. */
  public static class EventFragment extends app.base.BaseFragment {
    int heard;

    @Override
    public int attachLayoutRes() {
      return com.welbetec.greenchat.R.layout.fragment_profile_album;
    }

    @Override
    public void initView(android.view.View view) {}

    @Override
    public void lazyLoad() {}

    @Override
    public boolean useEventBus() {
      return true;
    }

    @Subscribe
    public void on(String event) {
      heard++;
    }
  }

  /** A fragment whose view is built again (back stack, pager) goes on hearing each event once. */
  @Test
  public void fragmentHearsEventsAcrossANewView() {
    FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
    EventFragment fragment = new EventFragment();
    fm.beginTransaction().add(android.R.id.content, fragment).commitNow();
    // Detaching and attaching again tears the fragment's view down and builds it anew while the
    // fragment stays added. A count of exactly 1 shows it is subscribed once: the detach did not
    // drop it, and the attach did not subscribe it twice.
    fm.beginTransaction().detach(fragment).commitNow();
    fm.beginTransaction().attach(fragment).commitNow();

    EventBus.getDefault().post("event");
    assertEquals(1, fragment.heard);
    fm.beginTransaction().remove(fragment).commitNow();
  }

  /**
   * The private fields have no getters, so objectToMap must read them itself. page checks the
   * string form of an int; keyword checks that a null is left out.
   */
  static class PageRequest {
    private final int page = 2;
    private final String keyword = null;
  }

  /** A request bean becomes the query map: own fields as strings, null fields left out. */
  @Test
  public void requestBeanBecomesQueryMapWithoutNullFields() {
    Map<String, String> map = RequestHelper.INSTANCE.objectToMap(new PageRequest());

    assertEquals("2", map.get("page"));
    assertFalse(map.containsKey("keyword"));
  }
}
