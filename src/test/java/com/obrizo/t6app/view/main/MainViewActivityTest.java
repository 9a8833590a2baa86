/*
 * Drives the main screen reached through loginToMain and checks its three pager pages and that it
 * opens on the middle, work page. It then handles the password-reset prompt that the user-info
 * reply brings, which leads to the change-password screen. Last, it walks the back button through
 * its three outcomes: the web page decides while it has history, a press off the work tab only
 * warns, and a second press finishes the activity.
 */
package com.obrizo.t6app.view.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;

import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.TestSupport;
import com.obrizo.t6app.dialog.CommonDialog;
import com.obrizo.t6app.view.me.ChangePswActivity;
import com.obrizo.t6app.view.me.MeFragment;
import com.obrizo.t6app.view.message.MessageFragment;
import com.obrizo.t6app.view.work.WorkFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainViewActivityTest extends TestSupport {

    @Test
    public void opensOnTheWorkTabPromptsAResetPasswordAndLeavesOnASecondBack() throws Exception {
        MainViewActivity main = loginToMain("lisi", "Field@3579");
        // The adapter's positions fix the tab order: messages at 0, work at 1, me at 2.
        FragmentPagerAdapter pages = (FragmentPagerAdapter) main.viewPager.getAdapter();
        assertTrue(pages.getItem(0) instanceof MessageFragment);
        assertTrue(pages.getItem(1) instanceof WorkFragment);
        assertTrue(pages.getItem(2) instanceof MeFragment);
        // The pager and the tab bar are checked separately because both must point at index 1
        // after start-up.
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(1, main.commonTabLayout.getCurrentTab());

        // lisi's password was reset by the admin: getUserInfo brings the prompt
        Dialog prompt = waitForDialog(CommonDialog.class);
        assertEquals(main.getString(R.string.main_reset_psw), text(prompt, R.id.dialog_message_text));
        // Confirming starts ChangePswActivity for a result and passes the account code U002 inside
        // a bundle stored under the "bundle" extra.
        prompt.findViewById(R.id.dialog_confirm_button).performClick();
        Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ChangePswActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("U002", next.getBundleExtra("bundle").getString("code"));

        // On the work tab the page decides first while it has a history
        shadowOf(App.webView).setCanGoBack(true);
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:tnpmAndroidWeb.isCloseView('')", shadowOf(App.webView).getLastLoadedUrl());
        assertFalse(main.isFinishing());

        // Off the work tab, back no longer asks the web view, so the double-press exit applies.
        tab(main, 2);
        assertEquals(2, main.viewPager.getCurrentItem());
        main.onBackPressed();
        // The first press only shows the exit hint and leaves the activity open; the second press
        // finishes it.
        waitForToast(main.getString(R.string.main_exit_hint));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
