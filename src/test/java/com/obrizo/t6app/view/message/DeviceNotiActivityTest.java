/*
 * Stores one METER message, opens its group and the warning screen behind it, and checks the
 * toolbar title and the rows loaded for each device type. The pressure gauge row must show two
 * devices with 12 days left, while the thermometer row must show 3 days overdue, the status label
 * telling "left" from "overdue".
 */
package com.obrizo.t6app.view.message;

import android.view.View;

import com.obrizo.t6app.R;
import com.obrizo.t6app.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceNotiActivityTest extends TestSupport {

    @Test
    public void showsTheMeterWarningsWithDaysLeftOrOverdue() throws Exception {
        // The message only needs to make the warning group and its row exist; the device figures
        // come from the data the warning screen loads.
        storeMessage(401, "1", "METER", "有计量器具即将到期", 1000L);
        NotifiShowActivity group = NotifiShowActivityTest.openGroup(loginToMain("admin", "T6admin#2024"), "计量器具预警");
        waitFor(() -> row(group.findViewById(R.id.recyclerView), R.id.notifi_view_title, "有计量器具即将到期") != null);
        tap(row(group.findViewById(R.id.recyclerView), R.id.notifi_view_title, "有计量器具即将到期").findViewById(R.id.notifi_view_ll));
        DeviceNotiActivity warnings = open(DeviceNotiActivity.class, shadowOf(group).getNextStartedActivity());
        // The title is read inside toolbar_layout so that another view with the same toolbar_title
        // id is not matched.
        assertEquals(warnings.getString(R.string.meter_warning_title), text(warnings.findViewById(R.id.toolbar_layout), R.id.toolbar_title));

        View list = warnings.findViewById(R.id.recycler_view);
        // Waiting for the thermometer row is taken as the list having loaded; the pressure gauge
        // row is then read without another wait.
        waitFor(() -> row(list, R.id.device_type, "类型:温度计") != null);
        View gauges = row(list, R.id.device_type, "类型:压力表");
        assertEquals("到期设备数:2", text(gauges, R.id.device_num));
        assertEquals("还剩(天)", text(gauges, R.id.device_status));
        assertEquals("12", text(gauges, R.id.device_day));
        View thermometers = row(list, R.id.device_type, "类型:温度计");
        assertEquals("过期(天)", text(thermometers, R.id.device_status));
        assertEquals("3", text(thermometers, R.id.device_day));
    }
}
