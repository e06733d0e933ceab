/*
 * Loads an image from a URL into a Fresco SimpleDraweeView and asks the pipeline to decode it at a
 * given size. loadImage builds an ImageRequest with resize options and wraps it in a new
 * controller that reuses the view's current one, then installs that controller. Any exception is
 * printed and swallowed, and the view keeps its previous controller.
 */
package com.welbetec.greenchat.util;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Fresco图片加载工具类
 */
public final class FrescoImageLoader {

    public static final FrescoImageLoader INSTANCE = new FrescoImageLoader();

    private FrescoImageLoader() {
    }

    /**
     * 按指定尺寸加载图片
     *
     * @param draweeView SimpleDraweeView实例
     * @param url        图片URL地址
     * @param width      图片宽度
     * @param height     图片高度
     */
    public final void loadImage(SimpleDraweeView draweeView, String url, int width, int height) {
        try {
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
            // ResizeOptions lets the pipeline decode a bitmap smaller than the source, which saves
            // memory when the target is a thumbnail.
            imageRequestBuilder.setResizeOptions(new ResizeOptions(width, height));

            ImageRequest request = imageRequestBuilder.build();

            AbstractDraweeControllerBuilder draweeControllerBuilder = Fresco.newDraweeControllerBuilder();
            // Passing the old controller lets Fresco reuse it rather than build a fresh one on
            // every bind, for example when a list row is recycled.
            draweeControllerBuilder.setOldController(draweeView.getController());
            ((PipelineDraweeControllerBuilder) draweeControllerBuilder).setImageRequest(request);
            draweeView.setController(((PipelineDraweeControllerBuilder) draweeControllerBuilder).build());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
