// Stand-in for the image preview library the app calls (not identified, not served): plain working code, a full
// screen pager of the images (loaded with the served Glide) that opens at the given index; a tap closes it.
package com.photo.preview.lib.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public final class ImagePreview {
    private ImagePreview() {
    }

    public static class ImagePreviewBuilder {
        private final Context context;
        private final List<String> images = new ArrayList<>();
        private int index;
        private boolean showIndicator = true;

        public ImagePreviewBuilder(Context context) {
            this.context = context;
        }

        public ImagePreviewBuilder setImages(List<String> images) {
            this.images.clear();
            this.images.addAll(images);
            return this;
        }

        public ImagePreviewBuilder setIndex(int index) {
            this.index = index;
            return this;
        }

        /** Whether "n/total" is shown above the images. */
        public ImagePreviewBuilder setShowIndicator(boolean showIndicator) {
            this.showIndicator = showIndicator;
            return this;
        }

        /** This preview offers no download button either way. */
        public ImagePreviewBuilder setShowDownload(boolean showDownload) {
            return this;
        }

        public void start() {
            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            FrameLayout root = new FrameLayout(context);
            ViewPager pager = new ViewPager(context);
            TextView indicator = new TextView(context);
            indicator.setTextColor(Color.WHITE);
            indicator.setVisibility(showIndicator ? View.VISIBLE : View.GONE);
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return images.size();
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    ImageView image = new ImageView(context);
                    image.setOnClickListener(view -> dialog.dismiss());
                    Glide.with(context).load(images.get(position)).into(image);
                    container.addView(image);
                    return image;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    container.removeView((View) object);
                }
            });
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    indicator.setText((position + 1) + "/" + images.size());
                }
            });
            pager.setCurrentItem(index, false);
            indicator.setText((pager.getCurrentItem() + 1) + "/" + images.size());
            root.addView(pager);
            root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            dialog.setContentView(root);
            dialog.show();
        }
    }
}
