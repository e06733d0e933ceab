package com.welbetec.greenchat.util;

import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.R;
import com.luck.picture.lib.engine.ImageEngine;

public class GlideImageEngine implements ImageEngine {

    private GlideImageEngine() {
    }

    private static GlideImageEngine instance;

    /**
     * The singleton is created lazily. The lock is taken only while instance is still null.
     */
    public static GlideImageEngine getInstance() {
        if (instance == null) {
            synchronized (GlideImageEngine.class) {
                if (instance == null) {
                    instance = new GlideImageEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        com.bumptech.glide.b_2.b(context).c().a(url).a(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder images go through RoundedGlideTarget and get rounded corners.
        com.bumptech.glide.b_2.b(context)
             .a()
             .a(180, 180)
             .b()
             .a(0.5f)
             .a(com.bumptech.glide.load.b.s.a)
             .a(R.drawable.picture_icon_placeholder)
             .a(url)
             .a(new RoundedGlideTarget(this, imageView, context, imageView));
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid images are put straight into the view with no rounding.
        com.bumptech.glide.b_2.b(context)
             .a(url)
             .a(200, 200)
             .b()
             .a(com.bumptech.glide.load.b.s.a)
             .a(R.drawable.picture_image_placeholder)
             .a(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        com.bumptech.glide.b_2.b(context).a(url).a(imageView);
    }
}
