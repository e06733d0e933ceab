/*
 * Draws a seek bar that can lay a bitmap over the thumb position, labelled with the current
 * progress number, above or below the track. The constructor reads the colour, size, bitmap and
 * placement attributes and reserves padding for the bitmap. onDraw places the bitmap at the
 * progress fraction of the track width and centres the number on it. showText and hideText switch
 * that overlay on or off; it starts hidden.
 */
package com.welbetec.greenchat.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.welbetec.greenchat.R;

public class CustomSeekBar extends AppCompatSeekBar {

	private int textColor;//字体颜色
	private float textSize;//字体大小
	private float textY; //写字在Y轴开始的位置
	private int textPlacement;//显示位置
	private String progressText; //当前的进度值
	private float textWidth;
	private boolean textVisible = false;
	private Paint paint;
	private float thumbHeight; //背景图片的高
	private Bitmap thumb;//背景图片
	private float thumbWidth;
	
	public CustomSeekBar(Context context) {
		this(context, null);
	}

	public CustomSeekBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		/**
		 * 获取自定义的属性
		 */
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
		R.styleable.CustomSeekBar, defStyleAttr, 0);
	
		textColor = a.getColor(R.styleable.CustomSeekBar_csbTextColor, 0xFFFFFFFF);
		textSize = a.getDimension(R.styleable.CustomSeekBar_csbTextSize, 15);
		// Falls back to the seek_bar_thumb drawable when no image attribute is set, and its pixel
		// size then drives both the padding and the drawing position.
		int thumbImageId = a.getResourceId(R.styleable.CustomSeekBar_csbImage, R.drawable.seek_bar_thumb);
		thumb = BitmapFactory.decodeResource(getResources(), thumbImageId);
		thumbWidth = thumb.getWidth();
		thumbHeight = thumb.getHeight();
		textPlacement = a.getInt(R.styleable.CustomSeekBar_csbTextPlacement,1);
		a.recycle();

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		
		// Half the bitmap width on each side lets the bitmap extend past the track ends at 0 and
		// at max. The bitmap height plus 5 pixels is reserved above the track for placement 1, and
		// below it otherwise.
		if (textPlacement == 1){ //字在上, 滚动条在下
			this.setPadding((int) Math.ceil(thumbWidth) / 2,
				(int) Math.ceil(thumbHeight) + 5,
				(int) Math.ceil(thumbWidth) / 2, 0);
			}
	else 
			{ //字在下, 滚动条在上
			this.setPadding((int) Math.ceil(thumbWidth) / 2, 0,
				(int) Math.ceil(thumbWidth) / 2,
				(int) Math.ceil(thumbHeight) + 5);
			}
		}

	private void getTextLocation() //得到字的位置
	{
		Paint.FontMetrics fm = paint.getFontMetrics();
		progressText = String.valueOf(getProgress());
		textWidth = paint.measureText(progressText);
		// This baseline puts the middle of the text at the middle of the bitmap: with ascent -14,
		// descent 4 and a 40-pixel bitmap it is 20 - 4 + 9 = 25.
		textY = (thumbHeight / 2)-fm.descent+(fm.descent-fm.ascent)/2;
		}

	public void hideText() //隐藏文字
		{
		textVisible = false;
		invalidate();
		}
	
	public void showText() //显示文字
	{
		textVisible = true;
		invalidate();
		}


	protected synchronized void onDraw(Canvas canvas) //绘图
	{
		super.onDraw(canvas);
		if (textVisible) 
	{
		getTextLocation();
		float x;
		float y=0;
		// The int product and division finish before the float assignment: a 300-pixel track at
		// progress 50 of 100 gives x = 150.
		x = getProgressDrawable().getBounds().width() * getProgress()
				/ getMax();
		// Only placement 2 moves the bitmap below the track; any other value draws it from the
		// top.
		if (textPlacement == 2)
			y = thumbHeight+10f; //滚动条在上， 字在下，计算开始画滚动条图片的y坐标
		canvas.drawBitmap(thumb,
				x,
						y, paint);
		// 在bitmap中心写text, 注意垂直居中的计算方法
		canvas.drawText(progressText,
				x + (thumbWidth - textWidth)/2,
				(float) (y +  textY + thumbHeight * 0.16 / 2 - 10), 
				paint);
		}
	}

	public boolean onTouchEvent(MotionEvent event) 
	{
		// Redraws on every touch so that the overlay follows the drag.
		invalidate(); //引起重绘,实现UI刷新
		return super.onTouchEvent(event);
		}
	}
