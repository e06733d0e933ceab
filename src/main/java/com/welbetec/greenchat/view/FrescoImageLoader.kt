/*
 * Supplies the banner with Fresco image views: createImageView builds a SimpleDraweeView that
 * shows a placeholder resource, and displayImage parses each path as a URI and sets it on that
 * view.
 */
package com.welbetec.greenchat.view

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.welbetec.greenchat.R
import com.youth.banner.loader.ImageLoader

class FrescoImageLoader : ImageLoader() {
    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        // A path that is not a String, null included, fails this cast and throws.
        val imgUri = Uri.parse(path as String)
        // fresco加载图片
        imageView?.setImageURI(imgUri)
    }

    override fun createImageView(context: Context?): ImageView {
        val simpleDraweeView = SimpleDraweeView(context);
        //填充时的图片
        simpleDraweeView.setActualImageResource(R.mipmap.def_but)
        return simpleDraweeView
    }
}
