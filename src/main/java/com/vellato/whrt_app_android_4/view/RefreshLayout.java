/*
 * A SwipeRefreshLayout that adds load-more for a ListView child. When the list shows its last item
 * and the finger has been dragged far enough upward, it calls the registered OnLoadListener once.
 * dispatchTouchEvent records where the drag started and where it last moved, and both the finger
 * lift and the list's scroll callback test the same condition. Loading stays set until the caller
 * clears it with setLoading(false), which also resets the drag.
 */
package com.vellato.whrt_app_android_4.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    /** ListView */
    private ListView listView;

    /** 加载中？ */
    private boolean loading = false;

    /** 滑动判定的最小距离 */
    private int touchSlop;
    /**
     * Raw screen Y at finger down and at the latest move; their difference is the upward drag.
     */
    private int touchDownY;
    private int touchMoveY;

    /** 加载 更多接口 */
    private OnLoadListener loadListener;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Children are known only after layout, so the lookup is retried on each layout until a
        // ListView is found.
        if (listView == null) {
            getListView();
        }
    }

    /**
     * 获取ListView对象
     */
    private void getListView() {
        int childs = getChildCount();
        if (childs > 0) {
            // Only the last child is checked; if it is not a ListView, listView stays null and
            // load-more never fires.
            View childView = getChildAt(childs - 1);
            if (childView instanceof ListView) {
                listView = (ListView) childView;

                listView.setOnScrollListener(this);

                Log.d("View", "### 找到listview");
            }
        }else {
            Log.i("DDDD", "AAAAAAAAAAAAAAAAAAAAAAAAA");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = (int) event.getRawY();
                touchMoveY = touchDownY;
                break;
            case MotionEvent.ACTION_MOVE:

                touchMoveY = (int) event.getRawY();

                break;

            case MotionEvent.ACTION_UP:

                if (shouldLoadMore()) {
                    triggerLoad();
                }
                break;
        }

        return super.dispatchTouchEvent(event);
    }


    /**
     * 是否可以加载更多
     */
    private boolean shouldLoadMore() {
        return isListAtBottom() && !loading && isPullDistanceEnough();
    }

    /**
     * 表示是否真的到了ListView的最后一个条目
     */
    private boolean isListAtBottom() {
        if (listView == null || listView.getAdapter() == null) {
            return false;
        }

        // With 20 items this holds once position 19 is visible.
        return listView.getLastVisiblePosition() == (listView.getAdapter().getCount() - 1);
    }

    /**
     * 是否拖得足够远
     */
    private boolean isPullDistanceEnough() {
        // The upward drag must exceed the touch slop by 500 pixels; with a slop of 24, a drag from
        // 1500 to 900 gives 600, which passes the 524 threshold.
        return (touchDownY - touchMoveY) >=(touchSlop+500);
    }

    /**
     * 触发加载
     */
    private void triggerLoad() {

        if (loadListener != null) {

            // Set before calling onLoad so further scroll callbacks during the load do not fire it
            // again.
            this.setLoading(true);

            loadListener.onLoad();
        }
    }
    // ////////////////////////////////////////////////////////////////////////////////////////
    // 对外接口,加载,加载更多的接口方法
    // ////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 设置加载状态
     *
     * @param loading
     */
    public void setLoading(boolean loading) {
        this.loading = loading;

        // Zeroing both Y values makes the drag distance 0, so a later scroll cannot reuse the old
        // drag.
        if (!this.loading) {
            touchDownY = 0;
            touchMoveY = 0;
        }
    }

    /**
     * 设置加载更多监听器
     *
     * @param loadListener
     */
    public void setOnLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public interface OnLoadListener {

        /**
         * 到底了,加载更多
         */
        void onLoad();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Checking on scroll as well means a fling that reaches the end after a long enough drag
        // also triggers the load.
        if (shouldLoadMore()) {
            triggerLoad();
        }
    }
}
