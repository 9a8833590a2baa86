package com.obrizo.t6app.view.main;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.obrizo.t6app.R;
import com.obrizo.t6app.TestSupport;
import com.obrizo.t6app.greendao.bean.MessageGroup;
import com.obrizo.t6app.service.TraceServiceImpl;
import com.obrizo.t6app.stubserver.StubServer;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.view.message.CompanyAnnounDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages over the web socket that the main screen's service keeps open to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WebSocketMessageTest extends TestSupport {

    /** Destroying the service leaves its socket open (it means to be started again): its own stop closes it. */
    @After
    public void stopTheSocket() throws Exception {
        TraceServiceImpl.stopService();
    }

    /** Runs the message service that the main screen started. */
    private TraceServiceImpl startService() {
        Intent started;
        do {
            started = shadowOf((Application) app).getNextStartedService();
        } while (!TraceServiceImpl.class.getName().equals(started.getComponent().getClassName()));
        return service(TraceServiceImpl.class, started).startCommand(0, 1).get();
    }

    /** The text of view id in the list row whose view textId shows text, or null. */
    private static String rowText(View root, int textId, String text, int id) {
        View row = row(root, textId, text);
        return row == null ? null : text(row, id);
    }

    @Test
    public void acksStoresAndNotifiesEachMessage() throws Exception {
        MainViewActivity main = loginToMain("admin", "T6admin#2024");
        messageTab(main);
        TraceServiceImpl service = startService();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // What came while the app was away was pushed offline: stored and acked, without a second notification
        waitFor(() -> StubServer.acks().containsAll(Arrays.asList(1L, 2L)) && group(app, "ORDER").getLastNum() == 1);
        assertEquals(0, notifications.size());

        long id = StubServer.push(1L, "NOTICE", "公司公告", "{\"name\":\"停电通知\",\"content\":\"<p>周六停电检修</p>\"}");
        waitFor(() -> StubServer.acks().contains(id) && notifications.size() == 1);
        MessageGroup notice = group(app, "NOTICE");
        assertEquals("停电通知", notice.getLastMsg());
        assertEquals(2, (int) notice.getLastNum());
        // The app is in front: the message tab shows the new count at once
        EasyRecyclerView groups = main.viewPager.findViewById(R.id.recyclerView);
        until(() -> {
            groups.scrollToPosition(0);
            return "2".equals(rowText(groups, R.id.item_message_title, "公司公告", R.id.item_message_unRead));
        });

        // The notification opens the notice and marks it read
        Notification n = notifications.getAllNotifications().get(0);
        CompanyAnnounDetailActivity detail = open(CompanyAnnounDetailActivity.class, shadowOf(n.contentIntent).getSavedIntent());
        assertEquals("周六停电检修", text(detail, R.id.company_announ_tv).trim());
        assertEquals(1, (int) group(app, "NOTICE").getLastNum());

        // the service's stop ends the socket's work
        assertTrue(service.isWorkRunning(null, 0, 0));
        TraceServiceImpl.stopService();
        assertFalse(service.isWorkRunning(null, 0, 0));
    }

    @Test
    public void anExpiredTokenStopsTheConnection() throws Exception {
        loginToMain("admin", "T6admin#2024");
        PreferenceUtils.putPreference(app, "token", "expired");
        startService();
        // the manager is stopped: no reconnect with the refused token
        waitFor(() -> (int) ReflectionHelpers.getField(TraceServiceImpl.wsManager, "status") == -1);
    }
}
