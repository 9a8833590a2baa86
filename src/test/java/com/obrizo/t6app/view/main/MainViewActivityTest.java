package com.obrizo.t6app.view.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.dialog.CommonDialog;
import com.obrizo.t6app.stubserver.StubServer;
import com.obrizo.t6app.view.login.LoginTestSupport;
import com.obrizo.t6app.view.me.ChangePswActivity;
import com.obrizo.t6app.view.me.MeFragment;
import com.obrizo.t6app.view.message.MessageFragment;
import com.obrizo.t6app.view.work.WorkFragment;
import com.obrizo.t6app.view.work.WorkPageCopyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static com.obrizo.t6app.view.login.LoginTestSupport.waitFor;
import static com.obrizo.t6app.view.login.LoginTestSupport.waitForToast;
import static com.obrizo.t6app.view.main.MainTestSupport.loginToMain;
import static com.obrizo.t6app.view.main.MainTestSupport.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainViewActivityTest {

    @Before
    public void setUp() throws Exception {
        MainTestSupport.start();
    }

    @After
    public void tearDown() throws Exception {
        LoginTestSupport.stopServer();
    }

    @Test
    public void opensOnTheWorkTabPromptsAResetPasswordAndLeavesOnASecondBack() throws Exception {
        MainViewActivity main = loginToMain("lisi", "Field@3579");
        FragmentPagerAdapter pages = (FragmentPagerAdapter) main.viewPager.getAdapter();
        assertTrue(pages.getItem(0) instanceof MessageFragment);
        assertTrue(pages.getItem(1) instanceof WorkFragment);
        assertTrue(pages.getItem(2) instanceof MeFragment);
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(1, main.commonTabLayout.getCurrentTab());

        // lisi's password was reset by the admin: getUserInfo brings the prompt
        Dialog[] prompt = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                prompt[0] = d instanceof CommonDialog ? d : prompt[0];
            }
            return prompt[0] != null;
        });
        assertEquals(main.getString(R.string.main_reset_psw),
                ((TextView) prompt[0].findViewById(R.id.dialog_message_text)).getText().toString());
        prompt[0].findViewById(R.id.dialog_confirm_button).performClick();
        Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ChangePswActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("U002", next.getBundleExtra("bundle").getString("code"));

        // On the work tab the page decides first while it has a history
        shadowOf(App.webView).setCanGoBack(true);
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:tnpmAndroidWeb.isCloseView('')", shadowOf(App.webView).getLastLoadedUrl());
        assertFalse(main.isFinishing());

        tab(main, 2);
        assertEquals(2, main.viewPager.getCurrentItem());
        main.onBackPressed();
        waitForToast(main.getString(R.string.main_exit_hint));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theNewWorkBenchTakesTheWorkTabWhenTheServerSwitchesItOn() throws Exception {
        Object backend = ReflectionHelpers.getStaticField(StubServer.class, "backend");
        ((JsonObject) ReflectionHelpers.getField(backend, "db")).getAsJsonObject("sysParams").addProperty("ANDROID_NEW_WORK_BENCH", "1");
        MainViewActivity main = loginToMain("admin", "T6admin#2024");
        assertTrue(((FragmentPagerAdapter) main.viewPager.getAdapter()).getItem(1) instanceof WorkPageCopyFragment);
        assertEquals(1, main.viewPager.getCurrentItem());
    }
}
