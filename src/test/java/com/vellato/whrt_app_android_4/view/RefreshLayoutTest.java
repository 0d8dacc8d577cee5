/*
 * Drives RefreshLayout with touch gestures over a three-item ListView to see when its
 * OnLoadListener fires. A pull must reach the touch slop plus 500 pixels, and a load that has
 * started blocks further loads until setLoading(false).
 */
package com.vellato.whrt_app_android_4.view;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RefreshLayoutTest {
    private RefreshLayout layout;

    /**
     * Each gesture presses at y 1500, moves up by distance and lifts there; if the slop were 8,
     * enough would be 508 and the finger would end at y 992.
     */
    private void pullUp(int distance) {
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        int[] ys = {1500, 1500 - distance, 1500 - distance};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(now, now + i, actions[i], 500, ys[i], 0);
            this.layout.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void pullUpAtLastItemLoadsOnceUntilLoadingEnds() {
        this.layout = new RefreshLayout(RuntimeEnvironment.getApplication());
        ListView listView = new ListView(RuntimeEnvironment.getApplication());
        listView.setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, new String[]{"a", "b", "c"}));
        this.layout.addView(listView);
        // Measuring and laying out at 1080 by 1920 gives the list laid-out children, with its last
        // item on screen when the gestures run.
        this.layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        this.layout.layout(0, 0, 1080, 1920);
        final int[] loads = {0};
        this.layout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            public void onLoad() {
                loads[0]++;
            }
        });
        // One pixel short of this distance must load nothing, and exactly this distance must load
        // once.
        int enough = ViewConfiguration.get(RuntimeEnvironment.getApplication()).getScaledTouchSlop() + 500;

        pullUp(enough - 1);
        assertEquals(0, loads[0]);
        pullUp(enough);
        assertEquals(1, loads[0]);
        // A second full pull while loading is ignored; only setLoading(false) allows the next one,
        // which gives the second load.
        pullUp(enough);
        assertEquals(1, loads[0]);
        this.layout.setLoading(false);
        pullUp(enough);
        assertEquals(2, loads[0]);
    }
}
