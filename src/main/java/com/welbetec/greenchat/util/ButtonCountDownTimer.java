/*
 * Runs a countdown on a verification-code button. Each tick disables the button and shows the
 * seconds left, and finishing restores the verify text and enables the button again.
 */
package com.welbetec.greenchat.util;

import android.os.CountDownTimer;
import android.widget.Button;

import com.welbetec.greenchat.R;

public class ButtonCountDownTimer extends CountDownTimer {

    /**
     * True from the first tick until onFinish runs.
     */
    private boolean running;
    private Button button;

    public ButtonCountDownTimer(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onFinish() {
        button.setText(R.string.button_verify_code);
        button.setEnabled(true);
        running = false;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division drops the fraction, so 59999 ms left shows "59s".
        button.setText((millisUntilFinished / 1000L) + "s");
        running = true;
    }
}
