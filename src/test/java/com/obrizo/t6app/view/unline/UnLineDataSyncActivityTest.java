/*
 * Tests the base-data sync screen, reached through the syncBaseData helper. The first test adds
 * 1000 devices to the server data so that the device table needs a second page. It syncs, then
 * syncs again from the same screen, and checks each table's row count, the stored sync time and
 * the per-module rows. The second test unticks every row through the toolbar menu and checks that
 * a sync then leaves the earlier data in place.
 */
package com.obrizo.t6app.view.unline;

import android.app.Dialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obrizo.t6app.R;
import com.obrizo.t6app.TestSupport;
import com.obrizo.t6app.greendao.BaseDataDaoUtils;
import com.obrizo.t6app.greendao.bean.UnLineDataBean;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UnLineDataSyncActivityTest extends TestSupport {

    @Before
    public void setUp() throws Exception {
        login("admin", "T6admin#2024");
    }

    @Test
    public void syncReplacesTheBaseTablesAndKeepsTheSyncTime() throws Exception {
        // 1004 devices: two pages of 1000
        JsonArray devices = serverData().getAsJsonArray("devices");
        // Each copy of the first device gets id 100+i and code DEV-X0 to DEV-X999. With the 4
        // devices already in the data, that gives 1004.
        for (int i = 0; i < 1000; i++) {
            JsonObject device = devices.get(0).getAsJsonObject().deepCopy();
            device.addProperty("id", 100 + i);
            device.addProperty("code", "DEV-X" + i);
            devices.add(device);
        }
        UnLineDataSyncActivity a = syncBaseData();
        // The sync time is kept in the unline_base_time preference, and the completion message
        // must end with it as formatted by CommonUtil.formatTimestamp.
        long time = PreferenceUtils.getLongPreference(app, "unline_base_time");
        assertTrue(time > 0);
        Dialog done = completionDialog();
        String message = text(done, R.id.dialog_message_text);
        assertTrue(message, message.endsWith(CommonUtil.formatTimestamp(time)));
        // Synced again on the same screen (as after a failed run): the tables are wiped and paged
        // from their first page again
        click(a, R.id.sync_tv);
        // The second run counts as done once the stored time is later than the first run's.
        waitFor(() -> PreferenceUtils.getLongPreference(app, "unline_base_time") > time);
        BaseDataDaoUtils db = BaseDataDaoUtils.getInstance();
        // The count is 1004 rather than 2008, which shows that the second run wiped the devices
        // before paging them in again.
        assertEquals(1004, db.queryDevicesAllNum());
        assertEquals(3, db.queryLocaLevelsAllNum());
        assertEquals(3, db.queryDeviceClassAllNum());
        assertEquals(3, db.queryPartAllNum());
        assertEquals(2, db.queryPersonsAllNum());
        assertEquals(4, db.queryOrgsAllNum());
        assertEquals(2, db.queryDeviceRFIDCardAllNum());
        assertNotNull(db.queryUnLineEnumData(1));

        List<UnLineDataBean> rows = db.queryUnLineData();
        // There are eight module rows, and each one's time text starts with the sync_time_tag
        // string.
        assertEquals(8, rows.size());
        for (UnLineDataBean row : rows) {
            assertTrue(row.getUnlineFuncName(), row.getTime().startsWith(a.getString(R.string.sync_time_tag)));
        }

        // Confirming the completion dialog closes the screen.
        done.findViewById(R.id.cdialog_confirm).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aSyncWithNoRowTickedKeepsTheStoredBaseData() throws Exception {
        UnLineDataSyncActivity a = syncBaseData();
        completionDialog().dismiss();
        click(a, R.id.toolbar_menu_tv); // all were ticked: inverted, none is
        // With nothing ticked the sync stores nothing, so the first sync's 4 devices and 2 persons
        // remain.
        click(a, R.id.sync_tv);
        BaseDataDaoUtils db = BaseDataDaoUtils.getInstance();
        assertEquals(4, db.queryDevicesAllNum());
        assertEquals(2, db.queryPersonsAllNum());
    }
}
