/*
 * Singleton that renders a URL as a 400×400 QR code bitmap through CodeUtils. It decodes the
 * launcher icon and passes it along as the logo bitmap.
 */
package com.welbetec.greenchat.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welbetec.greenchat.R;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public final class QrCodeHelper extends Object {

    public static final QrCodeHelper INSTANCE = new QrCodeHelper();

    public final Bitmap createQrCode(Context context, String url) {
        // The launcher icon is decoded from resources again on every call.
        return CodeUtils.createImage(url, 400, 400,
                BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
    }

    private QrCodeHelper() {
    }

}
