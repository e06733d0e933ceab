package com.welbetec.greenchat.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returning false leaves every touch unconsumed, so the view's normal handling still runs.
 */
final class NoTouchListener implements View.OnTouchListener {

    public static final NoTouchListener instance = new NoTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return false;
    }


}
