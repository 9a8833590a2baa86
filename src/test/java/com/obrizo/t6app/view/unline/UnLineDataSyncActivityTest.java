package com.obrizo.t6app.view.unline;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obrizo.t6app.R;
import com.obrizo.t6app.greendao.BaseDataDaoUtils;
import com.obrizo.t6app.greendao.bean.UnLineDataBean;
import com.obrizo.t6app.stubserver.StubServer;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.view.login.LoginTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static com.obrizo.t6app.view.login.LoginTestSupport.click;
import static com.obrizo.t6app.view.login.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UnLineDataSyncActivityTest {

    private Context app;

    @Before
    public void setUp() throws Exception {
        app = LoginTestSupport.startServer();
        OfflineTestSupport.login();
    }

    @After
    public void tearDown() throws Exception {
        LoginTestSupport.stopServer();
    }

    @Test
    public void syncReplacesTheBaseTablesAndKeepsTheSyncTime() throws Exception {
        // 1004 devices: two pages of 1000
        Object backend = ReflectionHelpers.getStaticField(StubServer.class, "backend");
        JsonArray devices = ReflectionHelpers.<JsonObject>getField(backend, "db").getAsJsonArray("devices");
        for (int i = 0; i < 1000; i++) {
            JsonObject device = devices.get(0).getAsJsonObject().deepCopy();
            device.addProperty("id", 100 + i);
            device.addProperty("code", "DEV-X" + i);
            devices.add(device);
        }
        UnLineDataSyncActivity a = OfflineTestSupport.syncBaseData();
        long time = PreferenceUtils.getLongPreference(app, "unline_base_time");
        assertTrue(time > 0);
        Dialog done = OfflineTestSupport.completionDialog();
        String message = ((TextView) done.findViewById(R.id.dialog_message_text)).getText().toString();
        assertTrue(message, message.endsWith(CommonUtil.formatTimestamp(time)));
        // Synced again on the same screen (as after a failed run): the tables are wiped and paged
        // from their first page again
        click(a, R.id.sync_tv);
        waitFor(() -> PreferenceUtils.getLongPreference(app, "unline_base_time") > time);
        BaseDataDaoUtils db = BaseDataDaoUtils.getInstance();
        assertEquals(1004, db.queryDevicesAllNum());
        assertEquals(3, db.queryLocaLevelsAllNum());
        assertEquals(3, db.queryDeviceClassAllNum());
        assertEquals(3, db.queryPartAllNum());
        assertEquals(2, db.queryPersonsAllNum());
        assertEquals(4, db.queryOrgsAllNum());
        assertEquals(2, db.queryDeviceRFIDCardAllNum());
        assertNotNull(db.queryUnLineEnumData(1));

        List<UnLineDataBean> rows = db.queryUnLineData();
        assertEquals(8, rows.size());
        for (UnLineDataBean row : rows) {
            assertTrue(row.getUnlineFuncName(), row.getTime().startsWith(a.getString(R.string.sync_time_tag)));
        }

        done.findViewById(R.id.cdialog_confirm).performClick();
        assertTrue(a.isFinishing());
    }
}
