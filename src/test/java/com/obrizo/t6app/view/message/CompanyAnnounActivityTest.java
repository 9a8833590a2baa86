/*
 * Stores twelve company notices, opens the notice group from the message tab and checks that the
 * list shows the newest first, ten to a page, and loads the other two when scrolled to the end. It
 * then stores a thirteenth notice, posts a MsgRefreshEvent for NOTICE and expects that notice at
 * the top. Opening it, the detail screen shows the notice name as its title and the text of the
 * HTML content.
 */
package com.obrizo.t6app.view.message;

import android.content.Intent;

import com.obrizo.t6app.R;
import com.obrizo.t6app.TestSupport;
import com.obrizo.t6app.bean.CompanyBean;
import com.obrizo.t6app.bean.event.MsgRefreshEvent;
import com.obrizo.t6app.view.main.MainViewActivity;

import com.jude.easyrecyclerview.EasyRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompanyAnnounActivityTest extends TestSupport {

    /**
     * Stores notice n with id 200 + n and a timestamp of n * 1000, so a higher n is newer; n = 12
     * gives id 212 at 12000 with the name 公告12.
     */
    private static void storeNotice(int n) {
        storeMessage(200 + n, "1", "NOTICE", "{\"name\":\"公告" + n + "\",\"content\":\"<p>第" + n + "条公告内容</p>\"}", n * 1000L);
    }

    @Test
    public void listsTheStoredNoticesTenAPageRefreshesAndOpensOne() throws Exception {
        // Twelve notices fill one page of ten and leave two for the second page.
        for (int n = 1; n <= 12; n++) {
            storeNotice(n);
        }
        MainViewActivity main = loginToMain("admin", "T6admin#2024");
        messageTab(main);
        waitFor(() -> row(main.findViewById(R.id.viewPager), R.id.item_message_title, "公司公告") != null);
        tap(row(main.findViewById(R.id.viewPager), R.id.item_message_title, "公司公告").findViewById(R.id.item_message_CardView));
        CompanyAnnounActivity list = open(CompanyAnnounActivity.class, shadowOf(main).getNextStartedActivity());
        // Item 0 is the newest notice, 公告12, since the list is ordered newest first.
        assertEquals("公告12", ((CompanyBean) list.adapter.getItem(0)).getName());
        // The first page holds ten; scrolling to its end loads the rest
        ((EasyRecyclerView) list.findViewById(R.id.recycler_view)).scrollToPosition(10);
        until(() -> list.adapter.getCount() == 12);
        assertEquals("公告1", ((CompanyBean) list.adapter.getItem(11)).getName());

        // A new notice arrives while the list is open
        storeNotice(13);
        // Posted by hand after storing, with the group code NOTICE, so the open list reloads its
        // newest notice.
        EventBus.getDefault().post(new MsgRefreshEvent("msgRefresh", "NOTICE"));
        waitFor(() -> "公告13".equals(((CompanyBean) list.adapter.getItem(0)).getName()));

        ((EasyRecyclerView) list.findViewById(R.id.recycler_view)).scrollToPosition(0);
        until(() -> row(list.findViewById(R.id.recycler_view), R.id.company_announ_title, "公告13") != null);
        tap(row(list.findViewById(R.id.recycler_view), R.id.company_announ_title, "公告13").findViewById(R.id.company_all_ll));
        Intent next = shadowOf(list).getNextStartedActivity();
        CompanyAnnounDetailActivity detail = open(CompanyAnnounDetailActivity.class, next);
        assertEquals("公告13", text(detail, R.id.toolbar_title));
        // The <p> markup is dropped in the shown text; trim() makes surrounding whitespace from
        // the rendering irrelevant.
        assertEquals("第13条公告内容", text(detail, R.id.company_announ_tv).trim());
    }
}
