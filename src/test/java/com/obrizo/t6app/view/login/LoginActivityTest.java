/*
 * Exercises the login screen against the stub server: account and password, SMS code, an image
 * captcha asked for by config or after three wrong passwords, the consent dialog, and the start-up
 * config. Each test first sets preferences or edits the server's JSON data, then opens the screen.
 * It then follows the next started screen and reads back the preferences and local user row the
 * login writes. Config flags changed through serverConfig reach the screen when it asks for config
 * on create and on resume, so they must be set before that request.
 */
package com.obrizo.t6app.view.login;

import android.app.Dialog;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jiguang.api.utils.JCollectionAuth;

import com.google.gson.JsonElement;
import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.TestSupport;
import com.obrizo.t6app.greendao.bean.User;
import com.obrizo.t6app.stubserver.StubServer;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.view.main.MainViewActivity;
import com.obrizo.t6app.view.me.AgreementActivity;
import com.obrizo.t6app.view.register.CreateJoinCompanyActivity;
import com.obrizo.t6app.view.register.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends TestSupport {

    private LoginActivity agreedLogin() {
        // A stored agreement skips the consent dialog that a fresh start shows.
        PreferenceUtils.putPreference(app, "agreeUserProtocol", true);
        return open(LoginActivity.class);
    }

    private static void assertOpens(Class<?> screen, Intent next) {
        // Compared by class name, since the started intent names its target component.
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /** The stand-in's login settings, as its admin would switch them. */
    private static void serverConfig(String key, int value) {
        // Edits the server's in-memory config; only config requests made afterwards see the new
        // value.
        serverData().getAsJsonObject("config").addProperty(key, value);
    }

    @Test
    public void logsInWithAccountAndPassword() throws Exception {
        LoginActivity a = agreedLogin();
        type(a, R.id.login_et_user_name, "admin");
        type(a, R.id.login_ev_psw, "T6admin#2024");
        click(a, R.id.login_btn);
        // The login counts as passed only if the main screen was started.
        assertOpens(MainViewActivity.class, nextScreen(a));
        assertTrue(a.isFinishing());
        // Preferences the login writes; admin's user id is "1" in the server data.
        assertTrue(PreferenceUtils.getBooleanPreference(app, "islogin"));
        assertEquals("1", PreferenceUtils.getStringPreference(app, "userid"));
        assertEquals("admin", PreferenceUtils.getStringPreference(app, "username"));
        // kept for the company's password fill
        assertEquals("T6admin#2024", PreferenceUtils.getStringPreference(app, "password"));
        assertEquals("1", PreferenceUtils.getStringPreference(app, "enableOfflineMode"));
        assertTrue(PreferenceUtils.getStringPreference(app, "token").length() > 0);
        // The local database row keyed by the user id holds the name the server returned.
        User user = App.daoUtils.querySignData("1");
        assertEquals("张工", user.getName());
    }

    @Test
    public void keepsNoPasswordWhereTheCompanyDoesNotFillItIn() throws Exception {
        // With isAutoPassword off, the password preference is stored empty instead of the typed
        // text.
        serverConfig("isAutoPassword", 0);
        LoginActivity a = agreedLogin();
        type(a, R.id.login_et_user_name, "admin");
        type(a, R.id.login_ev_psw, "T6admin#2024");
        click(a, R.id.login_btn);
        assertOpens(MainViewActivity.class, nextScreen(a));
        assertEquals("", PreferenceUtils.getStringPreference(app, "password"));
    }

    @Test
    public void refusesEmptyFieldsAndShowsTheServersMessageForAWrongPassword() throws Exception {
        LoginActivity a = agreedLogin();
        // Both fields empty gives the combined message; with only the account typed, the password
        // message follows.
        click(a, R.id.login_btn);
        waitForToast(a.getString(R.string.username_pass_word_is_null));
        type(a, R.id.login_et_user_name, "admin");
        click(a, R.id.login_btn);
        waitForToast(a.getString(R.string.psw_is_null));
        type(a, R.id.login_ev_psw, "wrong-password");
        click(a, R.id.login_btn);
        // The server's own message is shown as the toast; no screen is started and the login
        // screen stays.
        waitForToast("账号或密码错误");
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test
    public void goesStraightToTheMainScreenWhenLoggedIn() {
        PreferenceUtils.putPreference(app, "islogin", true);
        // Only create is run: the redirect happens in onCreate, before the screen ever resumes.
        LoginActivity a = controller(LoginActivity.class, null).create().get();
        assertOpens(MainViewActivity.class, shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());
    }

    @Test
    public void logsInWithPhoneAndSmsCode() throws Exception {
        LoginActivity a = agreedLogin();
        // Switching to SMS mode shows the phone row.
        click(a, R.id.tv_mobile_captcha);
        assertEquals(View.VISIBLE, a.findViewById(R.id.li_mobile_captcha).getVisibility());
        type(a, R.id.etLoginMobile, "13800000002");
        click(a, R.id.tv_send_captcha);
        TextView send = a.findViewById(R.id.tv_send_captcha);
        // Waits for both the recorded code and the send button turning unclickable while its
        // countdown runs.
        waitFor(() -> StubServer.smsCode("13800000002") != null && !send.isClickable());
        // The label becomes a number of seconds followed by the retry text.
        assertTrue(send.getText().toString().matches("\\d+秒后重新获取"));
        type(a, R.id.etMobileCaptcha, StubServer.smsCode("13800000002"));
        click(a, R.id.login_btn);
        assertOpens(MainViewActivity.class, nextScreen(a));
        // This phone number belongs to the user with id 2.
        assertEquals("2", PreferenceUtils.getStringPreference(app, "userid"));
    }

    @Test
    public void sendsTheImageCaptchaThatTheConfigAsksFor() throws Exception {
        // With the captcha switched on, the screen shows the captcha row once the config reply
        // arrives.
        serverConfig("isCaptchaEnable", 1);
        LoginActivity a = agreedLogin();
        waitFor(() -> a.findViewById(R.id.rl_captcha).getVisibility() == View.VISIBLE);
        // Lets pending requests finish, so the captcha typed is the one the screen last fetched.
        settle();
        type(a, R.id.login_et_user_name, "admin");
        type(a, R.id.login_ev_psw, "T6admin#2024");
        type(a, R.id.login_user_captcha, StubServer.captchaCode(null));
        click(a, R.id.login_btn);
        assertOpens(MainViewActivity.class, nextScreen(a));
    }

    /** Logs in with the captcha that three wrong passwords make the reply ask for. */
    private LoginActivity loginWithTheCaptchaAskedFor(String account, String password) throws Exception {
        LoginActivity a = agreedLogin();
        type(a, R.id.login_et_user_name, account);
        // After three wrong passwords the reply asks for a captcha (createCaptcha: base64 image + uuid)
        for (int i = 0; i < 3; i++) {
            type(a, R.id.login_ev_psw, "wrong-" + i);
            click(a, R.id.login_btn);
            waitForToast("账号或密码错误");
        }
        waitFor(() -> a.findViewById(R.id.rl_captcha).getVisibility() == View.VISIBLE);
        settle();
        // captchaUuid holds the uuid from the reply; the server gives the code it issued for that
        // uuid.
        type(a, R.id.login_user_captcha, StubServer.captchaCode(ReflectionHelpers.getField(a, "captchaUuid")));
        type(a, R.id.login_ev_psw, password);
        click(a, R.id.login_btn);
        return a;
    }

    @Test
    public void sendsTheCaptchaThatAWrongPasswordReplyAsksFor() throws Exception {
        assertOpens(MainViewActivity.class, nextScreen(loginWithTheCaptchaAskedFor("admin", "T6admin#2024")));
    }

    @Test
    public void opensTheCompanyChooserForAUserWithoutCompanyAfterACaptchaWasAskedFor() throws Exception {
        // lisi has not yet created or joined a company
        for (JsonElement u : serverData().getAsJsonArray("users")) {
            if ("lisi".equals(u.getAsJsonObject().get("account").getAsString())) {
                u.getAsJsonObject().remove("companyId");
            }
        }
        // The reply "create or join a company first" opens the chooser, not just a new captcha
        assertOpens(CreateJoinCompanyActivity.class, nextScreen(loginWithTheCaptchaAskedFor("lisi", "Field@3579")));
    }

    @Test
    public void systemConfigOnStartAndResumeSetsConsentAndPasswordFill() throws Exception {
        PreferenceUtils.putPreference(app, "username", "admin");
        PreferenceUtils.putPreference(app, "password", "T6admin#2024");
        serverConfig("hideUserProtocol", 1);
        // setup runs create and resume, and each asks the server for config.
        ActivityController<LoginActivity> c = controller(LoginActivity.class, null).setup();
        LoginActivity a = c.get();
        EditText psw = a.findViewById(R.id.login_ev_psw);
        // The stored password is filled in because isAutoPassword starts switched on.
        waitFor(() -> psw.getText().toString().equals("T6admin#2024"));
        assertEquals(1, PreferenceUtils.getIntPreference(app, "hideUserProtocol"));
        // The start asks twice (create and resume); both answer before the server's setting changes
        settle();
        serverConfig("isAutoPassword", 0);
        // Pausing and resuming asks for config again; with isAutoPassword now 0 the field is
        // cleared and 0 is stored.
        c.pause().resume();
        waitFor(() -> psw.getText().length() == 0);
        assertEquals(0, PreferenceUtils.getIntPreference(app, "isAutoPassword"));
    }

    @Test
    public void consentDialogStoresTheAgreementAndContinues() throws Exception {
        LoginActivity a = open(LoginActivity.class);
        // Without a stored agreement the consent dialog shows as soon as the screen opens.
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        asked.findViewById(R.id.dialog_cancel_button).performClick();
        click(a, R.id.tv_register);
        Dialog again = ShadowDialog.getLatestDialog();
        // Cancelling again leaves no screen started, no agreement stored and the push SDK's
        // collection auth off.
        again.findViewById(R.id.dialog_cancel_button).performClick();
        assertFalse(again.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(PreferenceUtils.getBooleanPreference(app, "agreeUserProtocol"));
        assertFalse(JCollectionAuth.getAuth(app));
        click(a, R.id.tv_register);
        // Confirming stores the agreement, grants the auth and goes on to the register screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button).performClick();
        assertTrue(PreferenceUtils.getBooleanPreference(app, "agreeUserProtocol"));
        assertTrue(JCollectionAuth.getAuth(app));
        assertOpens(RegisterActivity.class, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void eyeIconShowsAndHidesThePassword() {
        LoginActivity a = agreedLogin();
        EditText psw = a.findViewById(R.id.login_ev_psw);
        // Each click swaps the password field between plain text and hidden dots.
        click(a, R.id.show_psw_img);
        assertTrue(psw.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(a, R.id.show_psw_img);
        assertTrue(psw.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void agreementLinksShowTheUserAgreementAndThePrivacyPolicy() {
        LoginActivity a = agreedLogin();
        // Both links open the same agreement screen; the title shows which text was chosen.
        click(a, R.id.agreement);
        AgreementActivity terms = open(AgreementActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals("用户服务协议", text(terms, R.id.toolbar_title));
        click(a, R.id.policy);
        AgreementActivity policy = open(AgreementActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals("隐私条款", text(policy, R.id.toolbar_title));
        assertTrue(text(policy, R.id.agreement_content_tv).contains("隐私条款"));
    }
}
