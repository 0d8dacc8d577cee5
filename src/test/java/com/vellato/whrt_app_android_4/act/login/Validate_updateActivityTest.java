/*
 * Tests the verification screen that the manifest names as launcher, with the JVM's HTTP proxy
 * pointed at a local SmsGateway so that each SMS the app sends can be read back with nextSms.
 * setUp starts the gateway before launching, and tearDown clears the proxy properties before
 * stopping it, so no test passes them on to the next. click idles the main looper after each tap,
 * so the asserts after it see the toasts and the work it posted.
 */
package com.vellato.whrt_app_android_4.act.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.vellato.whrt_app_android_4.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import smsgateway.SmsGateway;

@RunWith(RobolectricTestRunner.class)
public class Validate_updateActivityTest {
    private static final String PHONE = "13800138000";
    private SmsGateway gateway;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // the app's URL stays; the JVM's proxy settings route it to the SMS gateway stand-in here
        this.gateway = new SmsGateway(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        // port() gives the port actually bound, since SmsGateway(0) let the system choose a free
        // one.
        System.setProperty("http.proxyPort", String.valueOf(this.gateway.port()));
        this.activity = launch();
    }

    @After
    public void tearDown() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        this.gateway.stop();
    }

    /** Starts the activity that the manifest names as launcher, as a phone's launcher would. */
    private static Activity launch() throws ClassNotFoundException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // Class.forName loads whichever class the launcher entry names, so the first test checks
        // that it is Validate_updateActivity. setup() drives create, start and resume.
        return Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
    }

    private void click(int id) {
        this.activity.findViewById(id).performClick();
        // Runs only the main-looper tasks that are already due; delayed ones such as later
        // countdown ticks need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) this.activity.findViewById(id)).setText(text);
    }

    @Test
    public void startShowsVerificationScreenWithoutTitleBar() {
        assertTrue(this.activity instanceof Validate_updateActivity);
        assertEquals("验证", ((TextView) this.activity.findViewById(R.id.tv_top_left_title)).getText().toString());
        assertTrue(this.activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertNull(this.activity.getActionBar());
    }

    @Test
    public void backButtonClosesScreen() {
        click(R.id.iv_top_left_back);
        assertTrue(this.activity.isFinishing());
    }

    @Test
    public void sendCodeChecksPhoneThenCountsDownAndSendsSavedCode() throws Exception {
        // The empty phone and then a seven-digit one are rejected with their own toasts, and
        // neither sends an SMS.
        click(R.id.sc);
        assertEquals("手机号码不能为空！", ShadowToast.getTextOfLatestToast());
        type(R.id.phone, "1380013");
        click(R.id.sc);
        assertEquals("请输入正确的号码！", ShadowToast.getTextOfLatestToast());

        type(R.id.phone, PHONE);
        click(R.id.sc);
        // One second after sending, the button reads 59s and can't be clicked, so one tick of a
        // 60-second countdown has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Button send = (Button) this.activity.findViewById(R.id.sc);
        assertEquals("59s后重发", send.getText().toString());
        assertFalse(send.isClickable());
        // The sent code is also kept under "code" in SharedPreferences "Database"; the regex
        // requires exactly four digits.
        String code = this.activity.getSharedPreferences("Database", 0).getString("code", "");
        assertTrue(code, code.matches("\\d{4}"));
        // the invalid phones sent nothing: the first SMS is this one
        SmsGateway.Sms sms = this.gateway.nextSms(10000);
        assertEquals(PHONE, sms.telNum);
        assertEquals(code, sms.code);

        // Another 60 seconds makes 61 in all since the send, so the countdown has ended and the
        // button is restored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isClickable());
    }

    @Test
    public void verifyChecksCodeThenOpensUpdateUserInfo() throws Exception {
        type(R.id.phone, PHONE);
        click(R.id.sc);
        // Waiting up to 10 s on the gateway both yields the code and ensures the send has finished
        // before the field is edited.
        String code = this.gateway.nextSms(10000).code;
        // an edit after sending is not verified: the phone that got the code is passed on
        type(R.id.phone, "13900139000");

        click(R.id.yanzhen);
        assertEquals("验证码不能为空！", ShadowToast.getTextOfLatestToast());
        type(R.id.shuru, "x" + code);
        click(R.id.yanzhen);
        assertEquals("验证失败,请重新验证!", ShadowToast.getTextOfLatestToast());
        assertFalse(this.activity.isFinishing());

        type(R.id.shuru, code);
        click(R.id.yanzhen);
        assertEquals("验证成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(this.activity.isFinishing());
        // On success the phone that got the code is stored under "phone" in "UserDatabase" and
        // handed on as extra "p".
        assertEquals(PHONE, this.activity.getSharedPreferences("UserDatabase", 0).getString("phone", ""));
        Intent next = shadowOf(this.activity).getNextStartedActivity();
        assertEquals(UpdateUserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, next.getStringExtra("p"));

        // the code is spent: a new screen refuses it
        this.activity = launch();
        type(R.id.shuru, code);
        click(R.id.yanzhen);
        assertEquals("验证失败,请重新验证!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void generateCodeHasLengthAlphabetAndTwoDigits() {
        // Repeats 200 times because the codes are random: numeric mode must give four digits, and
        // mixed mode six digits or lowercase letters other than l and o.
        for (int i = 0; i < 200; i++) {
            assertTrue(Validate_updateActivity.generateCode(true, 4).matches("\\d{4}"));
            String code = Validate_updateActivity.generateCode(false, 6);
            assertTrue(code, code.matches("[0-9a-km-np-z]{6}"));
            // Removing the non-digits counts them; for example "a7kq3z" leaves "73", length 2, the
            // lowest that passes.
            assertTrue(code, code.replaceAll("\\D", "").length() >= 2);
        }
    }
}
