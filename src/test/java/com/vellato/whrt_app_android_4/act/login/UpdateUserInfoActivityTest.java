/*
 * Starts UpdateUserInfoActivity with a phone in extra "p", checks that tv_phone shows it
 * unchanged, then taps the back button and expects the screen to be finishing.
 */
package com.vellato.whrt_app_android_4.act.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.vellato.whrt_app_android_4.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateUserInfoActivityTest {

    @Test
    public void showsHandedPhoneAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateUserInfoActivity.class).putExtra("p", "13800138000");
        UpdateUserInfoActivity activity = Robolectric.buildActivity(UpdateUserInfoActivity.class, intent).setup().get();
        assertEquals("13800138000", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        activity.findViewById(R.id.iv_top_left_back).performClick();
        // Only setup() has been driven, so finish() shows up as isFinishing() being true.
        assertTrue(activity.isFinishing());
    }
}
