/*
 * Record button view: a grey ring, a green arc from the top sized by progress, and a red filled
 * circle inside. setProgress clamps to 0..100 and redraws.
 */
package com.welbetec.greenchat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录制按钮: 圆形按钮外圈按进度(0-100)画出已录制的部分
 */
public class CustomProgressBar extends View {
    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // For example, 150 stores 100 and -5 stores 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float ring = size / 12f;
        // At size 120 the stroke is 10 and the oval spans 5 to 115, so the half-stroke inset keeps
        // the ring inside the view.
        oval.set(ring / 2, ring / 2, size - ring / 2, size - ring / 2);
        // 底圈
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        // 进度
        paint.setColor(Color.rgb(43, 191, 106));
        // The arc starts at 12 o'clock and sweeps clockwise; progress 25 gives 90 degrees.
        canvas.drawArc(oval, -90, progress * 360f / MAX, false, paint);
        // 按钮
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        // The radius size/2 - 2*ring leaves a gap: at size 120 the ring's inner edge is at 50 and
        // the button's radius is 40.
        canvas.drawCircle(size / 2, size / 2, size / 2 - ring * 2, paint);
    }
}
