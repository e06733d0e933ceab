/*
 * Glide target that shows a decoded bitmap with rounded corners instead of setting the bitmap
 * directly. setResource wraps the bitmap in a RoundedBitmapDrawable built with the context's
 * resources and places that drawable on the stored ImageView.
 */
package com.welbetec.greenchat.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class RoundedGlideTarget extends BitmapImageViewTarget {
    final Context context;

    final ImageView imageView;

    final GlideImageEngine engine;

    RoundedGlideTarget(GlideImageEngine glideImageEngine, ImageView view, Context context, ImageView imageView) {
        super(view);
        this.engine = glideImageEngine;
        this.context = context;
        this.imageView = imageView;
    }

    // 将位图以8像素圆角显示
    @Override
    protected void setResource(Bitmap bitmap) {
        // The context's resources give the drawable the screen density, so the bitmap is drawn at
        // the correct size before the corners are rounded.
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(this.context.getResources(), bitmap);
        drawable.setCornerRadius(8.0f);
        this.imageView.setImageDrawable(drawable);
    }
}
