// Stand-in for youth banner 1.4 (not served: only the 2.x line, another API, is).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
