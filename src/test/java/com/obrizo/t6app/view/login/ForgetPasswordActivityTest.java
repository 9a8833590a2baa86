/*
 * Checks the password reset screen against the stub server. The first test reads the SMS code the
 * server recorded for the number, submits a weak password and then a strong one, and compares the
 * stored password before and after. The second test shows that a number typed with a trailing
 * space still gets its code.
 */
package com.obrizo.t6app.view.login;

import com.obrizo.t6app.R;
import com.obrizo.t6app.TestSupport;
import com.obrizo.t6app.stubserver.StubServer;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.rendarix.library.Md5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest extends TestSupport {

    /**
     * The stub server's user with this number, whose SMS code and stored password the tests read.
     */
    private static final String MOBILE = "13800000002";

    @Test
    public void resetsThePasswordWithTheSmsCodeAndRefusesAWeakOne() throws Exception {
        // With the agreement stored, the login screen opens without its consent dialog.
        PreferenceUtils.putPreference(app, "agreeUserProtocol", true);
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_forget_password);
        ForgetPasswordActivity f = open(ForgetPasswordActivity.class, shadowOf(login).getNextStartedActivity());
        type(f, R.id.etLoginUserMobile, MOBILE);
        click(f, R.id.tvSendCaptcha);
        // The code is made by the server when the request arrives, so the test waits for it before
        // typing.
        waitFor(() -> StubServer.smsCode(MOBILE) != null);
        type(f, R.id.etMobileCaptcha, StubServer.smsCode(MOBILE));
        // Kept to prove that the refused attempt changed nothing on the server.
        String before = StubServer.user(MOBILE).get("password").getAsString();
        type(f, R.id.etResetPassword, "weakpass1");
        type(f, R.id.etConfirmPassword, "weakpass1");
        click(f, R.id.btnSubmit);
        // weakpass1 fails the password rules: the toast shows, the screen stays open and the
        // server is not asked.
        waitForToast(f.getString(R.string.password_rules));
        assertFalse(f.isFinishing());
        assertEquals(before, StubServer.user(MOBILE).get("password").getAsString());
        type(f, R.id.etResetPassword, "Newpass2024");
        type(f, R.id.etConfirmPassword, "Newpass2024");
        click(f, R.id.btnSubmit);
        waitFor(f::isFinishing);
        // The server stores the MD5 of the new password, not the text typed.
        assertEquals(Md5Utils.md5("Newpass2024"), StubServer.user(MOBILE).get("password").getAsString());
    }

    @Test
    public void sendsTheSmsCodeToANumberTypedWithATrailingSpace() throws Exception {
        // Opened directly, without passing through the login screen.
        ForgetPasswordActivity f = open(ForgetPasswordActivity.class);
        type(f, R.id.etLoginUserMobile, MOBILE + " ");
        click(f, R.id.tvSendCaptcha);
        // The number goes out trimmed, as validation saw it, so the server sends the code
        waitFor(() -> StubServer.smsCode(MOBILE) != null);
    }
}
