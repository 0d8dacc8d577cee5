/*
 * Removes the window title bar by requesting FEATURE_NO_TITLE before super.onCreate, so it is set
 * before any subclass calls setContentView.
 */
package com.vellato.whrt_app_android_4.act.beas;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * 无标题栏的Activity
 */
public class NoBarActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }
}
