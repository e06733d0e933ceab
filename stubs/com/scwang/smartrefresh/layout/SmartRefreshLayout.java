// Stand-in for SmartRefreshLayout 1.x (not served: only the 2.x line, in another package, is).
// Plain working code: a layout around one scrolling child. Pulling the child down from its top (or up from its end,
// when loading more is enabled) beyond a threshold starts a refresh (or a load); the child stays moved aside until
// finishRefresh / finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * No header or footer view is drawn here, only the child is shifted; the library shows its own
 * header and footer.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private float pull;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    /** Starts a refresh as if the user had pulled; false while one is going. */
    @Override
    public boolean autoRefresh() {
        // Calls onRefresh at once and only shifts the child; the library first animates its header
        // open and calls the listener when that ends.
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        moveContent(threshold());
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // success is ignored here; in the library it decides whether the header shows a finished
        // or a failed state.
        refreshing = false;
        moveContent(0);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // The child snaps back with no animation, where the library closes its footer with one.
        loading = false;
        moveContent(0);
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE || refreshing || loading) {
            return false;
        }
        float dy = event.getY() - downY;
        return dy > touchSlop() && !content().canScrollVertically(-1)
                || dy < -touchSlop() && canLoadMore() && !content().canScrollVertically(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                pull = (event.getY() - downY) / 2;
                moveContent(pull > 0 || canLoadMore() ? pull : 0);
                return true;
            case MotionEvent.ACTION_UP:
                if (pull >= threshold() && refreshListener != null && !refreshing) {
                    autoRefresh();
                } else if (pull <= -threshold() && canLoadMore() && !loading) {
                    loading = true;
                    moveContent(-threshold());
                    loadMoreListener.onLoadMore(this);
                } else if (!refreshing && !loading) {
                    moveContent(0);
                }
                pull = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pull = 0;
                if (!refreshing && !loading) {
                    moveContent(0);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean canLoadMore() {
        return enableLoadMore && loadMoreListener != null;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }

    private void moveContent(float y) {
        if (getChildCount() > 0) {
            getChildAt(0).setTranslationY(y);
        }
    }

    private float threshold() {
        return 60 * getResources().getDisplayMetrics().density;
    }

    private float touchSlop() {
        return 8 * getResources().getDisplayMetrics().density;
    }
}
