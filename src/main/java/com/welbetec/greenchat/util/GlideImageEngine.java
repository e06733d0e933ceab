/*
 * Provides image loading backed by Glide to the picture selector library through its ImageEngine
 * interface. One lazily created instance is shared, and each method starts a Glide request bound
 * to the given context. Folder covers load as bitmaps and are rounded by RoundedGlideTarget. Grid
 * cells are cropped to a fixed square, and each full-image variant ends in the plain loadImage.
 */
package com.welbetec.greenchat.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class GlideImageEngine implements ImageEngine {

    private GlideImageEngine() {
    }

    private static GlideImageEngine instance;

    public static GlideImageEngine getInstance() {
        // The second null check, inside the lock, stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (GlideImageEngine.class) {
                if (instance == null) {
                    instance = new GlideImageEngine();
                }
            }
        }
        return instance;
    }

    public static GlideImageEngine createEngine() {
        return getInstance();
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
             .asBitmap()
             .override(180, 180)
             .centerCrop()
             .sizeMultiplier(0.5f)
             .diskCacheStrategy(DiskCacheStrategy.ALL)
             .placeholder(R.drawable.picture_icon_placeholder)
             .load(url)
             .into(new RoundedGlideTarget(this, imageView, context, imageView));
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
             .load(url)
             .override(200, 200)
             .centerCrop()
             .diskCacheStrategy(DiskCacheStrategy.ALL)
             .placeholder(R.drawable.picture_image_placeholder)
             .into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    // 长图预览也按普通图片加载
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
        loadImage(context, url, imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        loadImage(context, url, imageView);
    }
}
