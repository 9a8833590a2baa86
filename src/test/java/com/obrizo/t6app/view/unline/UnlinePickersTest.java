/*
 * Opens each offline picker with the extra the web bridge would pass, taps rows by their visible
 * text, and checks the JSON in the data extra of the OK result. List pickers return when a row is
 * tapped. Tree pickers open the level below on a row tap, tick an item with select_img and return
 * on their confirm control. Setup syncs base data first, so the rows come from the synced tables.
 */
package com.obrizo.t6app.view.unline;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrizo.t6app.R;
import com.obrizo.t6app.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The offline pickers, opened with the extras the web bridge gives them, over synced base data. */
@RunWith(RobolectricTestRunner.class)
public class UnlinePickersTest extends TestSupport {

    @Before
    public void setUp() throws Exception {
        login("admin", "T6admin#2024");
        syncBaseData();
    }

    @Test
    public void eachPickerReturnsThePickedRowAsJson() throws Exception {
        // DeviceSelectActivity gets no extra, and a tap on a device row returns that device at
        // once.
        Activity a = open(DeviceSelectActivity.class, null, 0);
        tapRow(a, "1号冷却水泵(DEV-001)", R.id.rl_item);
        assertPicked(a, "\"code\":\"DEV-001\"");

        // Opened with deviceId 1, the picker returns the part with code DEV-001-02.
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

        // InfoSelectActivity with type 1 returns the ticked item once header_bar_ok is tapped.
        a = open(InfoSelectActivity.class, "type", 1);
        tapRow(a, "设备部", R.id.select_img);
        click(a, R.id.header_bar_ok);
        assertPicked(a, "\"code\":\"D01\"");

        // With selectType 0, tapping the organisation row opens the level below it; tapping the
        // person's row then picks that person, and header_bar_ok returns the person.
        a = open(PersonAndOrgsActivity.class, "selectType", 0);
        tapRow(a, "设备部", R.id.rl_item);
        tapRow(a, "张工(U001)", R.id.rl_item);
        click(a, R.id.header_bar_ok);
        assertPicked(a, "\"code\":\"U001\"");
    }

    @Test
    public void aResetDeviceClassPickerHasNothingTicked() throws Exception {
        Activity a = open(DeviceClassSelectActivity.class, null, 0);
        tapRow(a, "泵类", R.id.select_img);
        // The reset clears the tick made just before it.
        click(a, R.id.reset_tv);
        // nothing is ticked after the reset: confirm returns nothing and the screen stays open
        click(a, R.id.confirm_tv);
        assertFalse(a.isFinishing());
    }

    /**
     * Builds an explicit intent, adds the int extra only when a name is given, and hands the
     * intent to TestSupport.open.
     */
    private static Activity open(Class<? extends Activity> screen, String extra, int value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extra != null) {
            intent.putExtra(extra, value);
        }
        return TestSupport.open(screen, intent);
    }

    /** Taps the list row that shows text: the row itself (rl_item) or the view id inside it. */
    private static void tapRow(Activity a, String text, int id) {
        // Lets posted and delayed main-looper work run first, so the rows exist before the search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View row = find(a.getWindow().getDecorView(), text);
        assertNotNull(text, row);
        // Walks up from the matched TextView to the enclosing rl_item row, so every text searched
        // for must sit inside such a row.
        while (row.getId() != R.id.rl_item) {
            row = (View) row.getParent();
        }
        (id == R.id.rl_item ? row : row.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        // A depth-first search that returns the first shown TextView whose text matches exactly;
        // hidden views are skipped, so text on a hidden level is not matched.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A pick counts only if the screen is finishing with RESULT_OK and its data extra contains the
     * expected JSON fragment.
     */
    private static void assertPicked(Activity a, String json) {
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String data = shadowOf(a).getResultIntent().getStringExtra("data");
        assertTrue(data, data.contains(json));
    }
}
