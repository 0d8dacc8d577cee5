/*
 * Shows the phone number handed in by the verification screen under the title 完善信息, and closes the
 * screen when the top-left back button is tapped. setContentView must run before the findViewById
 * calls, which would otherwise find nothing.
 */
package com.vellato.whrt_app_android_4.act.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vellato.whrt_app_android_4.R;
import com.vellato.whrt_app_android_4.act.beas.NoBarActivity;

/**
 * 完善用户信息,显示验证过的手机号码
 */
public class UpdateUserInfoActivity extends NoBarActivity {
    private ImageButton backButton;
    private TextView titleView;
    private TextView phoneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user_info);
        this.titleView = findViewById(R.id.tv_top_left_title);
        this.titleView.setText("完善信息");
        this.phoneView = findViewById(R.id.tv_phone);
        // Extra "p" is the phone that received the code: Validate_updateActivity passes that
        // number here, not any later edit of its phone field.
        this.phoneView.setText(getIntent().getStringExtra("p"));
        this.backButton = findViewById(R.id.iv_top_left_back);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                UpdateUserInfoActivity.this.finish();
            }
        });
    }
}
