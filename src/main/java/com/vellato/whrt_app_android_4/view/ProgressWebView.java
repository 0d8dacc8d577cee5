/*
 * A WebView that draws its own thin horizontal progress bar at the top of the visible page. The
 * constructor adds the bar as a child and installs a chrome client whose progress callbacks update
 * or hide the bar. Scroll changes move the bar so it stays in view.
 */
package com.vellato.whrt_app_android_4.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.vellato.whrt_app_android_4.R;

/**
 * 带进度条的WebView
 */
public class ProgressWebView extends WebView{

    private ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Full width and 5 pixels high.
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 5));
        Drawable drawable=context.getResources().getDrawable(R.drawable.web_progress_bar_states);
        progressBar.setProgressDrawable(drawable);
        addView(progressBar);
        setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        // The cast relies on the parent having stored AbsoluteLayout params for the bar when it
        // was added. Setting x and y to the scroll offset keeps the bar at the top edge of what is
        // shown.
        AbsoluteLayout.LayoutParams lp= (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        lp.x=l;
        lp.y=t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public class ProgressChromeClient extends WebChromeClient{


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Hidden when loading completes; the next progress value below 100 shows it again.
            if(newProgress == 100){
                progressBar.setVisibility(INVISIBLE);
            }else {
                if(INVISIBLE == progressBar.getVisibility()){
                    progressBar.setVisibility(VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }

            super.onProgressChanged(view, newProgress);
        }
    }
}
