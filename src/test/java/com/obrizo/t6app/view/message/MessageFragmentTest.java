/*
 * Seeds two unread ORDER messages and one saved web page, logs in and opens the message tab, whose
 * groups come from the server while counts and latest text come from the local store. It checks
 * the order group's row, the saved-page banner opening SecondWebViewActivity and being hidden by
 * its close button, and that a result from the group list clears the group's unread count. Last,
 * the tab's title-bar back is expected to show the main screen's exit hint.
 */
package com.obrizo.t6app.view.message;

import android.content.Intent;
import android.view.View;

import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.TestSupport;
import com.obrizo.t6app.greendao.bean.WebSaveInfo;
import com.obrizo.t6app.view.main.MainViewActivity;
import com.obrizo.t6app.view.work.SecondWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest extends TestSupport {

    @Test
    public void groupsComeFromTheServerWithLocalCountsAndOpeningOneClearsIt() throws Exception {
        // Stored earlier: two unread order messages and a page the user saved
        storeMessage(101, "1", "ORDER", "点检工单A待执行", 1000L);
        // Stored at 2000 against 1000 for message A, so B is the latest and is the one the group
        // row shows.
        storeMessage(102, "1", "ORDER", "点检工单B待执行", 2000L);
        // The banner shows this record's title and opens its URL.
        App.daoUtils.insertWebInfo(new WebSaveInfo("http://host/page.html", "未提交的巡检记录", "{}", 1, 0));

        MainViewActivity main = loginToMain("admin", "T6admin#2024");
        messageTab(main);
        View pager = main.findViewById(R.id.viewPager);
        waitFor(() -> row(pager, R.id.item_message_title, "工单消息") != null);
        View order = row(pager, R.id.item_message_title, "工单消息");
        assertEquals("点检工单B待执行", text(order, R.id.item_message_content));
        // Both stored messages count as unread, giving 2.
        assertEquals("2", text(order, R.id.item_message_unRead));

        // The saved page's banner opens the page, its close button hides it for good
        assertEquals("未提交的巡检记录", text(pager, R.id.compent_tv));
        tap(pager.findViewById(R.id.compent_msg_rl));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(SecondWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://host/page.html", page.getStringExtra("url"));
        tap(pager.findViewById(R.id.compent_delete_btn));
        assertEquals(View.GONE, pager.findViewById(R.id.compent_msg_rl).getVisibility());
        // Closing the banner also removes the record from the store, so it stays hidden after a
        // reload.
        assertTrue(App.daoUtils.queryNewWebInfo().isEmpty());

        tap(order.findViewById(R.id.item_message_CardView));
        Intent opened = shadowOf(main).getNextStartedActivity();
        // Back from the group's list
        shadowOf(main).receiveResult(opened, 99, new Intent().putExtra("code", "ORDER"));
        assertEquals(0, (int) group(app, "ORDER").getLastNum());
        // Both the group's stored count and the unread ORDER rows for "1" must be cleared.
        assertTrue(App.daoUtils.queryMoreUnReadData("ORDER", "1").isEmpty());

        // The tab's title-bar back is the main screen's back, which asks for a second press
        tap(pager.findViewById(R.id.toolbar_back));
        waitForToast(main.getString(R.string.main_exit_hint));
    }
}
