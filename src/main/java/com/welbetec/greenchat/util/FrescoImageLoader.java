package com.welbetec.greenchat.util;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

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
        // Any exception while building or attaching the request is printed and swallowed.
        // setController is then not reached, so the view keeps its previous controller.
        try {
            c.e.i.n.d_2 imageRequestBuilder = c.e.i.n.d_2.a(Uri.parse(url));
            imageRequestBuilder.a(new c.e.i.l.a_2(width, height));

            c.e.i.n.c_2 request = imageRequestBuilder.a();

            c.e.g.c.e_2 draweeControllerBuilder = c.e.g.a.a.c_2.c();
            draweeControllerBuilder.a_6(draweeView.getController());
            ((c.e.g.a.a.f_2) draweeControllerBuilder).b(request);
            draweeView.setController(((c.e.g.a.a.f_2) draweeControllerBuilder).build());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
