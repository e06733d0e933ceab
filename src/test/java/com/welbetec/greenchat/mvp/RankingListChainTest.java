/*
 * Runs the ranking-list presenter end to end against a local HTTP server on a free loopback port.
 * RxJava's io scheduler and the Android main-thread scheduler are both swapped for trampoline, so
 * each load has finished on the test thread before the assertions run. A RecordingView acts as the
 * screen and keeps what the presenter hands it, while the server handler writes the request method
 * and query into a shared array. serve must run before url(), because the port is only known once
 * the server is bound. The after-method resets both plugin hooks, so later tests get the real
 * schedulers back.
 */
package com.welbetec.greenchat.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;
import com.welbetec.greenchat.bean.RankingListBean;
import com.welbetec.greenchat.contract.RankingView;
import com.welbetec.greenchat.mvp.presenter.RankingListPresenter;
import com.welbetec.greenchat.request.RankingListRequest;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A presenter call goes through its model and the API service to the server, and the parsed page
 * comes back to the view.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingListChainTest {

  /**
   * Keeps only the list, the three paging numbers and the error text. The other callbacks do
   * nothing, so a field stays null when its callback never fires.
   */
  static class RecordingView implements RankingView {
    ArrayList<RankingListBean> list;
    int[] paging;
    String error;

    @Override public void getRankingList(ArrayList<RankingListBean> list, int current, int pageSize, int total) {
      this.list = list;
      // The numbers are stored in the order the view receives them, so the test can check which
      // JSON field landed in which parameter.
      this.paging = new int[] {current, pageSize, total};
    }

    @Override public void getIntimacyList(ArrayList<ArrayList<RankingListBean>> list, int pageSize, int current, int total) {}

    @Override public void showLoading() {}

    @Override public void hideLoading() {}

    @Override public void showError(String errorMsg) {
      error = errorMsg;
    }

    @Override public void showDefaultMsg(String msg) {}
  }

  private HttpServer server;

  @After
  public void stop() {
    // Assumes serve ran; every test here calls it, otherwise server would be null at this point.
    server.stop(0);
    RxJavaPlugins.reset();
    RxAndroidPlugins.reset();
  }

  @Before
  public void runOnTheCallingThread() {
    // Trampoline runs each task at once on the calling thread, so loadRankingList has delivered to
    // the view by the time it returns.
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
  }

  private void serve(String json, String[] seen) throws Exception {
    // Port 0 lets the system pick a free port, and url() reads it back from getAddress.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/api/rank/charm", exchange -> {
      // seen[0] gets the method and seen[1] the raw query string; each request overwrites both.
      seen[0] = exchange.getRequestMethod();
      seen[1] = exchange.getRequestURI().getQuery();
      byte[] body = json.getBytes(StandardCharsets.UTF_8);
      // The exact body length goes in the headers, so the response is sent with a fixed length
      // rather than chunked.
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
  }

  private String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/rank/charm";
  }

  @Test
  public void rankingRequestReachesTheServerAndThePageTheView() throws Exception {
    String[] seen = new String[2];
    serve("{\"resultCode\":1000,\"message\":\"\",\"totalPage\":3,\"totalRow\":25,\"currentPage\":1,"
        + "\"dataCollection\":[{\"userId\":7,\"nickName\":\"小明\"}]}", seen);
    RecordingView view = new RecordingView();
    RankingListPresenter presenter = new RankingListPresenter();
    presenter.attachView(view);

    presenter.loadRankingList(url(), new RankingListRequest(5, 1, 2, 10));

    assertEquals("POST", seen[0]);
    // The query is split and sorted because the order of its parameters is not fixed. For example,
    // RankingListRequest(5, 1, 2, 10) must come out as userId=5, type=1, pageNo=2 and pageSize=10.
    List<String> query = new ArrayList<>(Arrays.asList(seen[1].split("&")));
    Collections.sort(query);
    assertEquals(Arrays.asList("pageNo=2", "pageSize=10", "type=1", "userId=5"), query);
    assertEquals(7, view.list.get(0).getUserId());
    assertEquals("小明", view.list.get(0).getNickName());
    // The view must receive totalPage 3, totalRow 25 and currentPage 1, in that order.
    assertEquals(3, view.paging[0]);
    assertEquals(25, view.paging[1]);
    assertEquals(1, view.paging[2]);
  }

  /** A code the app's filter holds back never reaches the view; a refused connection shows its text. */
  @Test
  public void heldBackCodesAndNetworkErrorsDoNotReachTheList() throws Exception {
    serve("{\"resultCode\":11006,\"message\":\"\",\"dataCollection\":[{\"userId\":7}]}", new String[2]);
    RecordingView view = new RecordingView();
    RankingListPresenter presenter = new RankingListPresenter();
    presenter.attachView(view);

    // This first load reaches the server, but its result code is held back, so neither view
    // callback runs.
    presenter.loadRankingList(url(), new RankingListRequest(5, 1, 1, 10));
    int closedPort;
    // Binding a socket and then closing it leaves a port with nothing listening, so the second
    // load gets a refused connection.
    try (ServerSocket socket = new ServerSocket(0)) {
      closedPort = socket.getLocalPort();
    }
    presenter.loadRankingList("http://127.0.0.1:" + closedPort + "/api/rank/charm", new RankingListRequest(5, 1, 1, 10));

    // A null list proves that the held-back answer's dataCollection never reached the view.
    assertNull(view.list);
    assertEquals("网络连接失败，请检查网络设置", view.error);
  }
}
