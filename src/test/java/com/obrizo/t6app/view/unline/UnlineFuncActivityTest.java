/*
 * Checks UnlineFuncActivity, the web screen of the offline area. It loads the offline index page
 * with a token, sets isUnlineStart, refuses back presses, passes a picker's result back to the
 * page, and finishes once the result screen answers RESULT_OK.
 */
package com.obrizo.t6app.view.unline;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.obrizo.t6app.R;
import com.obrizo.t6app.TestSupport;
import com.obrizo.t6app.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnlineFuncActivityTest extends TestSupport {

    @Before
    public void setUp() throws Exception {
        login("admin", "T6admin#2024");
    }

    @Test
    public void showsTheOfflinePagePassesPicksOnAndLeavesOnlyWhenSubmitted() throws Exception {
        PreferenceUtils.putPreference(app, "isweblocal", true);
        UnlineFuncActivity a = open(UnlineFuncActivity.class);
        WebView web = a.findViewById(R.id.web_view);
        String page = shadowOf(web).getLastLoadedUrl();
        // The loaded URL is the webaddress preference followed by the offline index page and a
        // token query.
        assertTrue(page, page.startsWith(PreferenceUtils.getStringPreference(app, "webaddress") + "/unlineIndex.html?token="));
        assertTrue(PreferenceUtils.getBooleanPreference(app, "isUnlineStart"));

        // Back is refused while offline work is open; the screen stays and a toast is expected.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        waitForToast("完成离线业务才可返回");

        // A device picked on the picker the page opens goes back to the page
        post(web, "unline_device_select", "");
        // The bridge message starts a picker. Its OK result, carrying a data extra, is then fed
        // back as if the picker had returned.
        Intent picker = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("data", "{\"code\":\"DEV-001\"}"));
        // The result reaches the page through the main looper, so the looper is idled before the
        // last loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        String call = shadowOf(web).getLastLoadedUrl();
        assertTrue(call, call.startsWith("javascript:tnpmAndroidWeb.jsMethod('"));
        assertTrue(call, call.contains("unline_device_select") && call.contains("DEV-001"));

        // The result screen the page's submit opens reports the upload done
        post(web, "unline_submit_data_result", "");
        // RESULT_OK with no data intent is enough to end the screen.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertTrue(a.isFinishing());
    }
}
