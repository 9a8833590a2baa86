/*
 * Checks two things the app's push receiver does once logged in: it sends the registration id to
 * the server, and it routes custom messages by their groupCode to a screen that the main activity
 * starts. push() delivers each broadcast and idles the main looper so the receiver's work has run
 * before any assertion. customMessage() builds one message, pushes it and reads back the activity
 * the main screen started for it. The NOTICE, SPEC and ORDER groups each lead to a different
 * screen with different extras.
 */
package com.obrizo.t6app.view.main;

import android.content.Intent;
import android.os.Looper;

import com.obrizo.t6app.TestSupport;
import com.obrizo.t6app.stubserver.StubServer;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.view.message.CompanyAnnounDetailActivity;
import com.obrizo.t6app.view.message.DeviceNotiActivity;
import com.obrizo.t6app.view.work.SecondWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The push service's part is played by sending its broadcasts to the app's receiver. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends TestSupport {

    private void push(String action, Intent extras) {
        // The app package is set as both category and target package, so the broadcast reaches
        // only this app's receiver. EXTRA_ACTION carries the push action the receiver switches on,
        // either a registration id or a received message.
        app.sendBroadcast(extras.setAction(JPushInterface.ACTION_RECEIVE_MESSAGE).addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_ACTION, action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A custom message of the group, and the screen the main screen opens for it. */
    private Intent customMessage(MainViewActivity main, String groupCode) {
        // Only the groupCode in the JSON extra picks the screen; the title and the HTML message
        // text are passed on unchanged as the "title" and "content" extras.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, new Intent().putExtra(JPushInterface.EXTRA_TITLE, "标题")
                .putExtra(JPushInterface.EXTRA_MESSAGE, "<b>内容</b>")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"groupCode\":\"" + groupCode + "\"}"));
        // getNextStartedActivity consumes the recorded intent, so each call sees only the screen
        // started for this message.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void sendsTheRegistrationIdOnceLoggedInAndRoutesCustomMessages() throws Exception {
        MainViewActivity main = loginToMain("admin", "T6admin#2024");
        push(JPushInterface.ACTION_REGISTRATION_ID, new Intent().putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "1a0018970a8d2c5b"));
        // The server keeps the id as a JSON element, and String.valueOf yields its JSON form, so
        // the expected text includes the quotes.
        waitFor(() -> "\"1a0018970a8d2c5b\"".equals(String.valueOf(StubServer.user("admin").get("registrationId"))));

        messageTab(main);
        Intent notice = customMessage(main, "NOTICE");
        assertEquals(CompanyAnnounDetailActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("标题", notice.getStringExtra("title"));
        assertEquals("<b>内容</b>", notice.getStringExtra("content"));
        Intent spec = customMessage(main, "SPEC");
        assertEquals(DeviceNotiActivity.class.getName(), spec.getComponent().getClassName());
        // The -1 default makes a missing "type" extra fail the check instead of passing by chance.
        assertEquals(1, spec.getIntExtra("type", -1));
        Intent order = customMessage(main, "ORDER");
        assertEquals(SecondWebViewActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(StubServer.url() + "/index.html?token=" + PreferenceUtils.getStringPreference(app, "token")
                + "&api=" + StubServer.url(), order.getStringExtra("url"));
    }
}
