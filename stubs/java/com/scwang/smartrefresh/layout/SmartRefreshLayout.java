// Stand-in for SmartRefreshLayout 1.x (not served; the code mixes its 1.0 and 1.1 names): a FrameLayout around one
// content view. Pulling down while the content is at its top refreshes, pulling up while it is at its bottom loads
// more; autoRefresh starts a refresh from code. Each start calls the registered listener, and a text at the top or
// bottom tells the state until finishRefresh/finishLoadmore; after setNoMoreData(true) the bottom says there is no more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final TextView header;
    private final TextView footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private boolean enableLoadMore = true;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = state(Gravity.TOP);
        footer = state(Gravity.BOTTOM);
    }

    private TextView state(int gravity) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.parseColor("#EEEEEE"));
        view.setTextColor(Color.DKGRAY);
        view.setPadding(0, 24, 0, 24);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    private void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null ? GONE : VISIBLE);
        if (text != null) view.bringToFront();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    /** Starts a refresh once the layout is attached and the current work is done, so a listener set just after still gets it. */
    @Override
    public boolean autoRefresh() {
        if (refreshing) return false;
        post(this::startRefresh);
        return true;
    }

    private void startRefresh() {
        if (refreshing || loading || refreshListener == null) return;
        refreshing = true;
        show(header, "正在刷新...");
        refreshListener.onRefresh(this);
    }

    private void startLoadmore() {
        if (refreshing || loading || loadmoreListener == null || !enableLoadMore) return;
        if (noMoreData) {
            show(footer, "没有更多数据了");
            return;
        }
        loading = true;
        show(footer, "正在加载...");
        loadmoreListener.onLoadmore(this);
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        refreshing = false;
        show(header, null);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        return finishLoadmore(true);
    }

    @Override
    public RefreshLayout finishLoadmore(boolean success) {
        loading = false;
        show(footer, noMoreData ? "没有更多数据了" : null);
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (!loading) show(footer, noMoreData ? "没有更多数据了" : null);
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    private int pullDistance() {
        return (int) (48 * getResources().getDisplayMetrics().density);
    }

    /** Takes over a vertical drag that the content cannot scroll any further itself. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE) return false;
        float dy = event.getY() - downY;
        View content = content();
        return dy > pullDistance() / 4f && (content == null || !content.canScrollVertically(-1))
                || dy < -pullDistance() / 4f && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            if (dy >= pullDistance()) startRefresh();
            else if (dy <= -pullDistance()) startLoadmore();
        }
        return true;
    }
}
