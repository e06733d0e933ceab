/*
 * Draws a circular progress indicator in one of two styles: a ring whose coloured arc grows
 * clockwise from the top, with a centred percentage, or a filled pie wedge. setProgress stores a
 * value clamped to max and schedules a redraw. onDraw rebuilds every shape from the current fields
 * with one shared Paint. The colour, width and text-size setters only change fields, so their
 * effect shows on the next draw.
 */
package com.welbetec.greenchat.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.welbetec.greenchat.R;

public class RoundFileProgressBar extends View {
	
	private Paint paint;
	/**
	 * 画笔颜色
	 */
	private int circleColor;
	
	/**
	 * 当前进度的画笔颜色
	 */
	private int circleProgressColor;
	
	/**
	 * 中间进度数字的颜色
	 */
	private int textColor;
	
	/**
	 * 中间进度数字的大小
	 */
	private float textSize;
	
	/*
	 * 圆环的宽度
	 */
	private float roundWidth;
	
	/**
	 * 进度
	 */
	private int progress = 0;
	
	/**
	 * 进度最大值
	 */
	private int max;
	
	private boolean textVisible;
	
	/**
	 * 进度样式: 0 圆环, 1 实心扇形
	 */
	private int progressStyle;

	public RoundFileProgressBar(Context context) {
		this(context, null);
	}
	
	public RoundFileProgressBar(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, 0);
		initFromAttributes(context, attributeSet);
	}
	
	private void initFromAttributes(Context context, AttributeSet attrs) {
		paint = new Paint();
		
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NewRoundProgressBar);
		// Values are read by index within the NewRoundProgressBar styleable. The defaults are a
		// red track, green progress and text, 15 px text, a 5 px ring, max 100, text shown and
		// style 0.
		circleColor = typedArray.getColor(1, Color.RED);
		circleProgressColor = typedArray.getColor(2, Color.GREEN);
		textColor = typedArray.getColor(5, Color.GREEN);
		textSize = typedArray.getDimension(7, 15);
		roundWidth = typedArray.getDimension(3, 5);
		max = typedArray.getInteger(0, 100);
		textVisible = typedArray.getBoolean(6, true);
		progressStyle = typedArray.getInt(4, 0);
		typedArray.recycle();
	}
	
	public RoundFileProgressBar(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		initFromAttributes(context, attributeSet);
	}

	public int getCricleColor() {
		return circleColor;
	}

	public void setCricleColor(int cricleColor) {
		this.circleColor = cricleColor;
	}

	public int getCricleProgressColor() {
		return circleProgressColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.circleProgressColor = cricleProgressColor;
	}

	public synchronized int getMax() {
		return max;
	}

	/**
	 * 设置进度的最大值
	 * @param max
	 */
	public synchronized void setMax(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}
	
	/**
	 * 获取进度值
	 * @return
	 */
	public synchronized int getProgress() {
		return progress;
	}
	
	/**
	 * 设置进度值
	 * @param progress
	 */
	public synchronized void setProgress(int progress) {
		// Negative values throw, and values above max are clamped to max. postInvalidate lets this
		// be called from a thread other than the UI thread.
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			postInvalidate();
		}
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int x = getWidth() / 2;
		// The centre is (width/2, width/2), so the view width sets the size. Subtracting half the
		// stroke keeps the ring inside the view: a width of 100 and a ring of 10 give a radius of
		// 45.
		int radius = (int) (x - (roundWidth / 2));
		
		// 画背景园
		paint.setColor(circleColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		paint.setAntiAlias(true);
		canvas.drawCircle(x, x, radius, paint);
		
		// The stroke width is set to 0 for the text and back to roundWidth before the arc, because
		// the same Paint serves both.
		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		// Float division, then truncation: progress 33 of 200 gives 16.5, drawn as 16%.
		int percentage = (int) ((progress / (float) max) * 100);
		float textWidth = paint.measureText(percentage + "%");
		
		// The label appears only in ring style and is left out at 0%.
		if (textVisible && percentage != 0 && progressStyle == 0) {
			canvas.drawText(percentage + "%", x - textWidth / 2, x + textSize / 2, paint);
		}
		
		// 画进度条
		paint.setStrokeWidth(roundWidth);
		paint.setColor(circleProgressColor);
		RectF oval = new RectF(x - radius, x - radius, x + radius, x + radius);
		switch (progressStyle) {
		case 0:
			paint.setStyle(Paint.Style.STROKE);
			// The sweep starts at -90 degrees, which is the top, and uses int math: progress 25 of
			// 100 gives 90 degrees. A max of 0 gives a zero sweep.
			canvas.drawArc(oval, -90, max == 0 ? 0 : progress * 360 / max, false, paint);
			break;
		case 1:
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			if (progress != 0) {
				// A useCenter of true closes the arc into a filled wedge. Nothing is drawn at
				// progress 0.
				canvas.drawArc(oval, -90, max == 0 ? 0 : progress * 360 / max, true, paint);
			}
			break;
		default:
			break;
		}
	}

}
