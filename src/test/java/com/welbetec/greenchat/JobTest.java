/*
 * Base class for screen tests. A subclass adds each ActivityController it opens to screens, may
 * start the socket through bindSocket, and may set peer. closeAll tears all of these down after
 * every test. Screens go first, then the service, then the peer's socket.
 */
package com.welbetec.greenchat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.welbetec.greenchat.service.SocketService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** What a job's test opens, closed after it: its screens (the last first), the app's socket service, a peer's socket. */
public abstract class JobTest {
  protected final Application app = RuntimeEnvironment.getApplication();
  protected final List<ActivityController<?>> screens = new ArrayList<>();
  protected ServiceController<SocketService> socket;
  protected ChatUsers.Peer peer;

  /** The app's socket service, its real binder handed to the screens that bind it (Robolectric would hand them null). */
  protected SocketService bindSocket() {
    socket = Robolectric.buildService(SocketService.class).create();
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SocketService.class),
        socket.get().onBind(null));
    return socket.get();
  }

  @After
  public void closeAll() {
    Collections.reverse(screens);
    for (ActivityController<?> screen : screens) {
      // A screen the test already destroyed is left alone.
      if (!screen.get().isDestroyed()) {
        screen.pause().stop().destroy();
      }
    }
    // socket and peer stay null in tests that never set them.
    if (socket != null) {
      socket.destroy();
    }
    if (peer != null) {
      peer.close();
    }
  }
}
