package com.obrizo.t6app.view.login;

import android.content.Context;

import com.obrizo.t6app.R;
import com.obrizo.t6app.stubserver.StubServer;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.rendarix.library.Md5Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.obrizo.t6app.view.login.LoginTestSupport.click;
import static com.obrizo.t6app.view.login.LoginTestSupport.type;
import static com.obrizo.t6app.view.login.LoginTestSupport.waitFor;
import static com.obrizo.t6app.view.login.LoginTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    private static final String MOBILE = "13800000002";

    private Context app;

    @Before
    public void setUp() throws Exception {
        app = LoginTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        LoginTestSupport.stopServer();
    }

    @Test
    public void resetsThePasswordWithTheSmsCodeAndRefusesAWeakOne() throws Exception {
        PreferenceUtils.putPreference(app, "agreeUserProtocol", true);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.tv_forget_password);
        ForgetPasswordActivity f = Robolectric.buildActivity(ForgetPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(f, R.id.etLoginUserMobile, MOBILE);
        click(f, R.id.tvSendCaptcha);
        waitFor(() -> StubServer.smsCode(MOBILE) != null);
        type(f, R.id.etMobileCaptcha, StubServer.smsCode(MOBILE));
        String before = StubServer.user(MOBILE).get("password").getAsString();
        type(f, R.id.etResetPassword, "weakpass1");
        type(f, R.id.etConfirmPassword, "weakpass1");
        click(f, R.id.btnSubmit);
        waitForToast(f.getString(R.string.password_rules));
        assertFalse(f.isFinishing());
        assertEquals(before, StubServer.user(MOBILE).get("password").getAsString());
        type(f, R.id.etResetPassword, "Newpass2024");
        type(f, R.id.etConfirmPassword, "Newpass2024");
        click(f, R.id.btnSubmit);
        waitFor(f::isFinishing);
        assertEquals(Md5Utils.md5("Newpass2024"), StubServer.user(MOBILE).get("password").getAsString());
    }
}
