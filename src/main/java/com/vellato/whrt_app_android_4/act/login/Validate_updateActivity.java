/*
 * Lets the user confirm a phone number with a short numeric code before moving on to
 * UpdateUserInfoActivity. Tapping the send button checks the number's length and starts a
 * 60-second countdown that locks the button. It then generates a 4-digit code, saves the code and
 * phone in the "Database" preferences, and posts both to the server through a Volley queue.
 * Tapping the verify button compares the typed code with the saved one; on a match it removes the
 * saved code, hands the phone on and closes. The send step must run first, because verification
 * reads only what that step saved.
 */
package com.vellato.whrt_app_android_4.act.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.vellato.whrt_app_android_4.R;
import com.vellato.whrt_app_android_4.act.beas.NoBarActivity;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class Validate_updateActivity extends NoBarActivity {
    /**
     * Shared by every call to generateCode to pick character positions.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    private CodeCountDownTimer codeTimer;
    private EditText phoneInput;
    private Button sendCodeButton;
    private String phoneNumber;
    public static String EMPTY_TEXT = "";
    private ImageButton backButton;
    private TextView titleView;
    private Button verifyButton;
    private EditText codeInput;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate_update);
        // One queue serves every send request for the life of this screen.
        this.requestQueue = Volley.newRequestQueue(this);
        this.requestQueue.start();
        this.titleView = findViewById(R.id.tv_top_left_title);
        this.titleView.setText("验证");
        this.sendCodeButton = findViewById(R.id.sc);
        this.verifyButton = findViewById(R.id.yanzhen);
        this.phoneInput = findViewById(R.id.phone);
        this.codeInput = findViewById(R.id.shuru);
        this.backButton = findViewById(R.id.iv_top_left_back);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Validate_updateActivity.this.finish();
            }
        });
        // Counts down 60 s in 1 s steps; CodeCountDownTimer uses the ticks to keep the send button
        // locked and to show the seconds left.
        this.codeTimer = new CodeCountDownTimer(60000, 1000);
        this.sendCodeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Validate_updateActivity.this.phoneNumber = Validate_updateActivity.this.phoneInput.getText().toString();
                // Only the length is checked: an empty field, or anything other than exactly 11
                // characters, gets its own toast, and in those cases no request or timer starts.
                if (Validate_updateActivity.this.phoneNumber.length() == 0) {
                    Toast.makeText(Validate_updateActivity.this.getApplicationContext(), "手机号码不能为空！", Toast.LENGTH_SHORT).show();
                } else if (Validate_updateActivity.this.phoneNumber.length() != 11) {
                    Toast.makeText(Validate_updateActivity.this.getApplicationContext(), "请输入正确的号码！", Toast.LENGTH_SHORT).show();
                } else {
                    // The countdown starts before the request is queued, so the button stays
                    // locked even if the request later fails.
                    Validate_updateActivity.this.codeTimer.start();
                    // With onlyNumber true every character is a digit, so generateCode returns
                    // after its first pass.
                    String code = Validate_updateActivity.generateCode(true, 4);
                    SharedPreferences.Editor editor = Validate_updateActivity.this.getSharedPreferences("Database", MODE_PRIVATE).edit();
                    editor.putString("code", code);
                    editor.putString("phone", Validate_updateActivity.this.phoneNumber);
                    // commit writes synchronously, so the code is stored before the verify handler
                    // can read it.
                    editor.commit();
                    Map<String, String> parameters = new HashMap<>();
                    parameters.put("TelNum", Validate_updateActivity.this.phoneNumber);
                    parameters.put("Code", code);
                    Validate_updateActivity.this.sendRequest(Request.Method.POST, "http://api.transit.example/Handler/LoginUserInfo.ashx?mode=SendMsgNew", parameters);
                }
            }
        });
        this.verifyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String code = Validate_updateActivity.this.codeInput.getText().toString();
                // An empty string comes back when no code has been saved, or when the last one was
                // already used.
                String savedCode = Validate_updateActivity.this.getSharedPreferences("Database", MODE_PRIVATE).getString("code", "");
                // This check has to come before the comparison: with no saved code the stored
                // value is an empty string, which an empty input would otherwise equal.
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(Validate_updateActivity.this.getApplicationContext(), "验证码不能为空！", Toast.LENGTH_SHORT).show();
                } else if (code.equals(savedCode)) {
                    String phone = Validate_updateActivity.this.getSharedPreferences("Database", MODE_PRIVATE).getString("phone", "");
                    // Removing the code makes a match single use; verifying again needs a new
                    // send.
                    Validate_updateActivity.this.getSharedPreferences("Database", MODE_PRIVATE).edit().remove("code").commit();
                    Intent intent = new Intent(Validate_updateActivity.this, UpdateUserInfoActivity.class);
                    intent.putExtra("p", phone);
                    Validate_updateActivity.this.startActivity(intent);
                    Validate_updateActivity.this.finish();
                    // The phone is also copied into the separate "UserDatabase" preferences after
                    // the next screen has been started.
                    SharedPreferences.Editor editor = Validate_updateActivity.this.getSharedPreferences("UserDatabase", MODE_PRIVATE).edit();
                    editor.putString("phone", phone);
                    editor.commit();
                    Toast.makeText(Validate_updateActivity.this.getApplicationContext(), "验证成功！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Validate_updateActivity.this.getApplicationContext(), "验证失败,请重新验证!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks, which would otherwise keep writing to the send button after the
        // screen is gone.
        this.codeTimer.cancel();
        super.onDestroy();
    }

    /**
     * Builds codeLength characters drawn either from digits only or from digits plus lowercase
     * letters, and repeats the whole draw until at least two characters are digits. From the
     * 34-character set a draw can be rejected and redrawn; from the digit set every draw passes
     * when codeLength is 2 or more.
     */
    public static String generateCode(boolean onlyNumber, int codeLength) {
        String digits = "1234567890";
        String alphanumerics = "1234567890abcdefghijkmnpqrstuvwxyz";
        boolean needRe = true;
        String code = "";
        String chars = onlyNumber ? digits : alphanumerics;
        int length = chars.length();
        // 重新生成,直到至少包含两个数字
        do {
            code = "";
            int totalNumber = 0;
            for (int i = 0; i < codeLength; i++) {
                // nextDouble is below 1, so the index stays in 0..length-1; for example, length 10
                // and 0.57 give floor(5.7) = 5, which picks '6'.
                int index = (int) Math.floor(length * RANDOM.nextDouble());
                char t = chars.charAt(index);
                if ('0' <= t && t <= '9') {
                    totalNumber++;
                }
                code = code + t;
            }
            if (totalNumber >= 2) {
                needRe = false;
            }
        } while (needRe);
        return code;
    }

    /**
     * Posts params as form fields through getParams; a successful reply is ignored, and only a
     * failure is reported, with a toast.
     */
    private void sendRequest(int method, String url, final Map<String, String> params) {
        this.requestQueue.add(new StringRequest(method, url, new Response.Listener<String>() {
            public void onResponse(String response) {
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(Validate_updateActivity.this.getApplicationContext(), "验证码发送失败！", Toast.LENGTH_SHORT).show();
            }
        }) {
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        });
    }

    /**
     * Drives the activity's send button: each tick keeps it unclickable and shows the whole
     * seconds left, and finishing restores its label and re-enables it.
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onFinish() {
            Validate_updateActivity.this.sendCodeButton.setText("获取验证码");
            Validate_updateActivity.this.sendCodeButton.setClickable(true);
        }

        public void onTick(long millisUntilFinished) {
            Validate_updateActivity.this.sendCodeButton.setClickable(false);
            // Integer division drops the remainder, so 59400 ms left shows as 59.
            Validate_updateActivity.this.sendCodeButton.setText((millisUntilFinished / 1000) + "s后重发");
        }
    }
}
