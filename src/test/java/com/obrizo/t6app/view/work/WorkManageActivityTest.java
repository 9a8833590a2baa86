/*
 * Robolectric tests of the work bench's menu favourites. They log in through TestSupport against
 * the stub server, tap menu items and check the pages they start, and edit favourites in
 * WorkManageActivity while reading back the server's stored list. They also count login-expired
 * dialogs and check that a ninth favourite is refused. The private helpers find menu items by the
 * name text they show, and each search first runs the main looper for 100 ms, so a count polled
 * through waitFor also lets pending UI work run.
 */
package com.obrizo.t6app.view.work;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.obrizo.t6app.bean.work.WorkFavoriteBean;
import com.obrizo.t6app.R;
import com.obrizo.t6app.TestSupport;
import com.obrizo.t6app.dialog.CommonTxTDialog;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.view.main.MainViewActivity;
import com.obrizo.t6app.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkManageActivityTest extends TestSupport {

    @Test
    public void theMenuWorkBenchOpensMenusAndItsFavouritesAreAddedAndDeleted() throws Exception {
        // the server switches the menu work bench on for the work tab
        serverData().getAsJsonObject("sysParams").addProperty("ANDROID_NEW_WORK_BENCH", "1");
        MainViewActivity main = loginToMain("admin", "T6admin#2024");

        // admin's favourites over all menu groups; a menu opens its page
        waitFor(() -> menu(main, "备件管理") != null && menu(main, "设备台账") != null);
        // menu() gives null until an item showing the name is laid out, hence the wait above
        // before tapping.
        tap(menu(main, "备件管理"));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(SecondWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("/index.html#/sparepart", page.getStringExtra("url"));
        // a favourite menu opens the same page as the menu tree does
        for (View menu : found(main.getWindow().getDecorView(), "设备台账")) {
            tap(menu);
            assertEquals("/index.html#/device", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        }

        click(main, R.id.favorite_tag_tv);
        // The favourites editor is started for a result; its intent is used both to open the
        // activity here and to hand the result back later.
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        WorkManageActivity manage = open(WorkManageActivity.class, edit.intent);

        // "+" on a menu adds it to the favourites, "-" in the favourites deletes one
        tap(menu(manage, "备件管理").findViewById(R.id.rl_add_down_tag));
        // The stub server's list is compared as JSON text, so the order of the ids matters as well
        // as which ones are present.
        waitFor(() -> favorites().toString().equals("[101,201,102]"));
        waitFor(() -> count(manage, "备件管理") == 2);
        // menu() takes the first matching item in view order; its favourite tag deletes that
        // favourite, leaving a single item with the name.
        tap(menu(manage, "设备台账").findViewById(R.id.work_menu_favorite_tag));
        waitFor(() -> favorites().toString().equals("[201,102]"));
        waitFor(() -> count(manage, "设备台账") == 1);

        // leaving reports the change; the work bench reloads its favourites
        manage.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(manage).getResultCode());
        // Robolectric does not pass a finished activity's result to its caller by itself, so the
        // OK result is delivered to the main activity by hand.
        shadowOf(main).receiveResult(edit.intent, Activity.RESULT_OK, null);
        waitFor(() -> count(main, "设备台账") == 1 && count(main, "备件管理") == 2);
    }

    @Test
    public void eachLoginExpiredDialogClosesOnItsOwnCancel() throws Exception {
        serverData().getAsJsonObject("sysParams").addProperty("ANDROID_NEW_WORK_BENCH", "1");
        Intent next = login("admin", "T6admin#2024");
        // the session has expired: the main screen's and the work bench's requests are answered 401
        PreferenceUtils.putPreference(app, "token", "expired");
        open(MainViewActivity.class, next);
        // one login-expired dialog each: user info and update check, favourites and menu tree
        List<Dialog> expired = new ArrayList<>();
        // getShownDialogs keeps every dialog shown so far, so the list is rebuilt on each poll
        // instead of growing with duplicates.
        waitFor(() -> {
            expired.clear();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof CommonTxTDialog) {
                    expired.add(d);
                }
            }
            return expired.size() == 4;
        });
        for (Dialog d : expired) {
            d.findViewById(R.id.cdialog_cancel).performClick();
        }
        for (Dialog d : expired) {
            assertFalse(d.isShowing());
        }
    }

    @Test
    public void aNinthFavouriteIsRefusedWithoutAsking() throws Exception {
        // Nine menus with ids 1 to 9 under group 100, of which the first eight are already
        // favourites, so 菜单9 would be the ninth.
        Gson gson = new Gson();
        ArrayList<WorkFavoriteBean> favorites = new ArrayList<>();
        ArrayList<WorkFavoriteBean> menus = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            WorkFavoriteBean menu = gson.fromJson("{\"id\":" + i + ",\"parentId\":100,\"name\":\"菜单" + i + "\"}", WorkFavoriteBean.class);
            menus.add(menu);
            if (i <= 8) {
                favorites.add(menu);
            }
        }
        WorkFavoriteBean group = gson.fromJson("{\"id\":100,\"name\":\"设备管理\"}", WorkFavoriteBean.class);
        group.setMenuBeans(menus);
        Bundle bundle = new Bundle();
        bundle.putSerializable("favorite", favorites);
        bundle.putSerializable("other", new ArrayList<>(Collections.singletonList(group)));
        WorkManageActivity manage = open(WorkManageActivity.class,
                new Intent(app, WorkManageActivity.class).putExtra("bundle", bundle));
        tap(menu(manage, "菜单9").findViewById(R.id.rl_add_down_tag));
        assertEquals(manage.getString(R.string.menu_max_count_tip), toast());
        // One item means 菜单9 stays only where it was and no favourite copy was added.
        assertEquals(1, count(manage, "菜单9"));
    }

    private static JsonArray favorites() {
        return StubServer.user("admin").getAsJsonArray("favorites");
    }

    private static View menu(Activity a, String name) {
        return menu(a.getWindow().getDecorView(), name);
    }

    /** The first menu (item_work_menu) under root that shows name, or null. */
    private static View menu(View root, String name) {
        ArrayList<View> found = found(root, name);
        return found.isEmpty() ? null : found.get(0);
    }

    private static int count(Activity a, String name) {
        return found(a.getWindow().getDecorView(), name).size();
    }

    /**
     * The 100 ms of looper time let posted view updates land first. findViewsWithText also matches
     * names that merely contain the text, ignoring case. Only menu-name views are kept, and each
     * one's parent is returned: the menu item whose add and favourite tags the tests tap.
     */
    private static ArrayList<View> found(View root, String name) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ArrayList<View> texts = new ArrayList<>();
        root.findViewsWithText(texts, name, View.FIND_VIEWS_WITH_TEXT);
        ArrayList<View> menus = new ArrayList<>();
        for (View v : texts) {
            if (v.getId() == R.id.work_menu_name_tv) {
                menus.add((View) v.getParent());
            }
        }
        return menus;
    }
}
