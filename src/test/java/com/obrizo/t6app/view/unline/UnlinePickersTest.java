package com.obrizo.t6app.view.unline;

import android.app.Activity;
import android.content.Intent;

import com.obrizo.t6app.R;
import com.obrizo.t6app.view.login.LoginTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.obrizo.t6app.view.login.LoginTestSupport.click;
import static com.obrizo.t6app.view.unline.OfflineTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The offline pickers, opened with the extras the web bridge gives them, over synced base data. */
@RunWith(RobolectricTestRunner.class)
public class UnlinePickersTest {

    @Before
    public void setUp() throws Exception {
        LoginTestSupport.startServer();
        OfflineTestSupport.login();
        OfflineTestSupport.syncBaseData();
    }

    @After
    public void tearDown() throws Exception {
        LoginTestSupport.stopServer();
    }

    @Test
    public void eachPickerReturnsThePickedRowAsJson() throws Exception {
        Activity a = open(DeviceSelectActivity.class, null, 0);
        tapRow(a, "1号冷却水泵(DEV-001)", R.id.rl_item);
        assertPicked(a, "\"code\":\"DEV-001\"");

        a = open(PartsSelectActivity.class, "deviceId", 1);
        tapRow(a, "机械密封", R.id.rl_item);
        assertPicked(a, "\"code\":\"DEV-001-02\"");

        // Trees: a row opens the level below, the check mark picks, confirm returns
        a = open(FuncPositionActivity.class, null, 0);
        tapRow(a, "一号厂区", R.id.rl_item);
        tapRow(a, "机加车间", R.id.select_img);
        click(a, R.id.confirm_button);
        assertPicked(a, "\"code\":\"L0101\"");

        a = open(DeviceClassSelectActivity.class, null, 0);
        tapRow(a, "泵类", R.id.rl_item);
        tapRow(a, "离心泵", R.id.select_img);
        click(a, R.id.confirm_tv);
        assertPicked(a, "\"code\":\"P01\"");

        a = open(InfoSelectActivity.class, "type", 1);
        tapRow(a, "设备部", R.id.select_img);
        click(a, R.id.header_bar_ok);
        assertPicked(a, "\"code\":\"D01\"");

        a = open(PersonAndOrgsActivity.class, "selectType", 0);
        tapRow(a, "设备部", R.id.rl_item);
        tapRow(a, "张工(U001)", R.id.rl_item);
        click(a, R.id.header_bar_ok);
        assertPicked(a, "\"code\":\"U001\"");
    }

    private static Activity open(Class<? extends Activity> screen, String extra, int value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extra != null) {
            intent.putExtra(extra, value);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void assertPicked(Activity a, String json) {
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String data = shadowOf(a).getResultIntent().getStringExtra("data");
        assertTrue(data, data.contains(json));
    }
}
