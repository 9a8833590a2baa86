/*
 * Opens the offline business-data screen after login, waits until its title shows the finished
 * download, then checks what the download stored. It reads the results back through the DAO
 * singletons and OfflineDataManager, so the expected counts follow from the test data behind login
 * and the download. The static helper downloadBusinessData also serves as setup in
 * UnLineBusinessResultActivityTest, so changing its wait affects both tests.
 */
package com.obrizo.t6app.view.unline;

import android.content.Intent;

import com.obrizo.t6app.R;
import com.obrizo.t6app.TestSupport;
import com.obrizo.t6app.greendao.BaseDataDaoUtils;
import com.obrizo.t6app.greendao.bean.DownloadImageFileBean;
import com.obrizo.t6app.greendao.utils.FileDaoUtils;
import com.obrizo.t6app.offline.OfflineDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnLineBusinessDataActivityTest extends TestSupport {

    @Before
    public void setUp() throws Exception {
        login("admin", "T6admin#2024");
    }

    /** Opens the business-data screen and waits until every module is downloaded. */
    static UnLineBusinessDataActivity downloadBusinessData() throws Exception {
        UnLineBusinessDataActivity a = open(UnLineBusinessDataActivity.class);
        waitFor(() -> text(a, R.id.un_line_title_tv).startsWith("离线业务数据"));
        return a;
    }

    @Test
    public void downloadsTheModulesWithTheirImagesAndEntersTheOfflineArea() throws Exception {
        UnLineBusinessDataActivity a = downloadBusinessData();
        // Never synced: the base-data sync opens first
        Intent sync = shadowOf(a).getNextStartedActivity();
        // A user who has never synced is sent to the sync screen first. getNextStartedActivity
        // removes that intent from the queue, so the check after the enter button sees the next
        // started screen.
        assertEquals(UnLineDataSyncActivity.class.getName(), sync.getComponent().getClassName());

        // Ten offline modes are expected in the base-data store after the download.
        assertEquals(10, BaseDataDaoUtils.getInstance().queryUnLineMode().size());
        // Stored as the web bridge's offline manager reads them back: the plan with its details
        List<Map<String, Object>> plans = OfflineDataManager.getInstance()
                .listBusinessWithDetails("offLineDeviceInventory", "1");
        // For type offLineDeviceInventory and user id "1" there is exactly one plan, with code
        // PD-2024-001 and two entries under "detail".
        assertEquals(1, plans.size());
        assertEquals("PD-2024-001", plans.get(0).get("code"));
        assertEquals(2, ((List) plans.get(0).get("detail")).size());
        // The image a module refers to, kept as base64 for the offline pages
        DownloadImageFileBean image = FileDaoUtils.getInstance().queryDownLoadImageFileByFileCode("F0001");
        // The image row has download status 1, and its local path holds a data URI with PNG base64
        // instead of a file path.
        assertEquals(1, (int) image.getDownloadStatus());
        assertTrue(image.getFileLocalPath().startsWith("data:image/png;base64,iVBOR"));

        // Tapping the enter button must start UnlineFuncActivity.
        click(a, R.id.un_line_in_btn);
        Intent area = shadowOf(a).getNextStartedActivity();
        assertEquals(UnlineFuncActivity.class.getName(), area.getComponent().getClassName());
    }
}
