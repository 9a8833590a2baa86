/*
 * Covers the list of one message group, opened through openGroup, which DeviceNotiActivityTest
 * also uses. The first test stores twelve ORDER messages, expects newest-first paging with the
 * next page loaded at the list's end, a newly posted message put on top, and a tap opening
 * SecondWebViewActivity with a URL built from the server URL and the stored token. The second test
 * checks that a MsgRefreshEvent for another group leaves the list alone while one for ORDER adds
 * on top. It also checks that the title-bar back finishes with result code 99 and the group code,
 * the result MessageFragmentTest feeds back to the tab.
 */
package com.obrizo.t6app.view.message;

import android.content.Intent;
import android.view.View;

import com.obrizo.t6app.R;
import com.obrizo.t6app.TestSupport;
import com.obrizo.t6app.bean.event.MsgRefreshEvent;
import com.obrizo.t6app.greendao.bean.Msg;
import com.obrizo.t6app.stubserver.StubServer;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.view.main.MainViewActivity;
import com.obrizo.t6app.view.message.adapter.NotifiShowAdapter;
import com.obrizo.t6app.view.work.SecondWebViewActivity;

import com.jude.easyrecyclerview.EasyRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotifiShowActivityTest extends TestSupport {

    /** Opens a group's messages from the message tab. */
    static NotifiShowActivity openGroup(MainViewActivity main, String name) throws Exception {
        messageTab(main);
        View pager = main.findViewById(R.id.viewPager);
        waitFor(() -> row(pager, R.id.item_message_title, name) != null);
        tap(row(pager, R.id.item_message_title, name).findViewById(R.id.item_message_CardView));
        return open(NotifiShowActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void pagesTheGroupsMessagesPutsANewOneOnTopAndOpensOnesPage() throws Exception {
        for (int n = 1; n <= 12; n++) {
            // Ids 301 to 312 with times 1000 to 12000, so 工单12 is the newest and 工单1 the oldest.
            storeMessage(300 + n, "1", "ORDER", "工单" + n, n * 1000L);
        }
        NotifiShowActivity list = openGroup(loginToMain("admin", "T6admin#2024"), "工单消息");
        assertEquals("工单消息", text(list, R.id.toolbar_title));
        // The screen's private adapter field is read by reflection; renaming that field breaks the
        // test.
        NotifiShowAdapter adapter = ReflectionHelpers.getField(list, "adapter");
        // Scrolling to the end brings the footer into sight, which loads the next page
        ((EasyRecyclerView) list.findViewById(R.id.recyclerView)).scrollToPosition(10);
        until(() -> adapter.getCount() == 12);
        ArrayList<String> shown = new ArrayList<>();
        for (Msg m : adapter.getAllData()) {
            shown.add(m.getMsg());
        }
        assertEquals("工单12", shown.get(0));
        assertEquals("工单1", shown.get(11));
        // A message that arrives after the older page was loaded goes on top
        storeMessage(313, "1", "ORDER", "工单13", 13000L);
        EventBus.getDefault().post(new MsgRefreshEvent("msgRefresh", "ORDER"));
        // Checked right after post returns with no wait, so the test expects the event to be
        // handled during the post call.
        assertEquals("工单13", adapter.getItem(0).getMsg());

        ((EasyRecyclerView) list.findViewById(R.id.recyclerView)).scrollToPosition(0);
        until(() -> row(list.findViewById(R.id.recyclerView), R.id.notifi_view_title, "工单12") != null);
        tap(row(list.findViewById(R.id.recyclerView), R.id.notifi_view_title, "工单12").findViewById(R.id.notifi_view_ll));
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(SecondWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The expected URL is the server URL plus /index.html?token= with the stored token, then
        // &api= and the server URL again.
        assertEquals(StubServer.url() + "/index.html?token=" + PreferenceUtils.getStringPreference(app, "token")
                + "&api=" + StubServer.url(), page.getStringExtra("url"));
    }

    @Test
    public void takesOnlyItsOwnGroupsNewMessagesAndItsBackReturnsTheGroup() throws Exception {
        // One ORDER message, so the list starts with a single row.
        storeMessage(401, "1", "ORDER", "工单1", 1000L);
        NotifiShowActivity list = openGroup(loginToMain("admin", "T6admin#2024"), "工单消息");
        NotifiShowAdapter adapter = ReflectionHelpers.getField(list, "adapter");
        until(() -> adapter.getCount() == 1);
        // As the message service posts a stored message: another group's leaves this list alone
        storeMessage(402, "1", "NOTICE", "{\"name\":\"公告\"}", 2000L);
        EventBus.getDefault().post(new MsgRefreshEvent("msgRefresh", "NOTICE"));
        // A NOTICE refresh must not change an ORDER list, so the count stays at 1.
        assertEquals(1, adapter.getCount());
        storeMessage(403, "1", "ORDER", "工单2", 3000L);
        EventBus.getDefault().post(new MsgRefreshEvent("msgRefresh", "ORDER"));
        // The ORDER refresh adds the new message, 工单2 stored at 3000, above the older one.
        assertEquals(2, adapter.getCount());
        assertEquals("工单2", adapter.getItem(0).getMsg());

        click(list, R.id.toolbar_back);
        assertTrue(list.isFinishing());
        // Result code 99 with the group code under "code" is what MessageFragment receives to
        // clear that group's unread count.
        assertEquals(99, shadowOf(list).getResultCode());
        assertEquals("ORDER", shadowOf(list).getResultIntent().getStringExtra("code"));
    }
}
