/*
 * Keeps a context and a text so a short toast can be shown later; each show call builds a new
 * Toast.
 */
package app.base.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * 短时提示
 */
public final class ToastHelper {
  private final Context context;
  private final String content;

  public ToastHelper(Context context, String content) {
    this.context = context;
    this.content = content;
  }

  public void show() {
    Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
  }
}
