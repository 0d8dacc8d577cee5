/*
 * Checks that ProgressWebView's progress bar follows the load progress reported to its
 * WebChromeClient and moves with scrolling.
 */
package com.vellato.whrt_app_android_4.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgressWebViewTest {

    @Test
    public void barFollowsProgressAndScroll() {
        ProgressWebView webView = new ProgressWebView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        // Child 0 is cast to ProgressBar, so the view must add the bar before any other child.
        ProgressBar bar = (ProgressBar) webView.getChildAt(0);
        // The shadow returns the client that the view installed, so calling it directly plays the
        // part of page loads.
        WebChromeClient client = shadowOf(webView).getWebChromeClient();

        client.onProgressChanged(webView, 50);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(50, bar.getProgress());
        client.onProgressChanged(webView, 100);
        // At 100 the bar is hidden; a later lower value such as 30 shows it again, as at the start
        // of a new load.
        assertEquals(View.INVISIBLE, bar.getVisibility());
        client.onProgressChanged(webView, 30);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(30, bar.getProgress());

        // After scrollTo(0, 200) the bar's AbsoluteLayout position is x 0, y 200, which keeps it
        // at the top of the visible area.
        webView.scrollTo(0, 200);
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) bar.getLayoutParams();
        assertEquals(0, lp.x);
        assertEquals(200, lp.y);
    }
}
