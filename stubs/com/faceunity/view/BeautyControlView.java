// Stand-in for the FaceUnity beauty renderer (not to be had here: Android-only native library and a licence),
// a plain panel: there are no effects to control.
package com.faceunity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.faceunity.FURenderer;

public class BeautyControlView extends FrameLayout {
    public BeautyControlView(Context context) {
        super(context);
    }

    public BeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFaceUnityControlListener(FURenderer renderer) {
    }
}
