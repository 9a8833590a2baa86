/*
 * Drives the buttons of UnLineBusinessTestActivity and checks the database and the stub server's
 * recorded submissions after each one. It inserts 1500 upload-file rows and then result rows,
 * uploads the results in batches, and finally clears the file rows.
 */
package com.obrizo.t6app.view.unline.test;

import com.obrizo.t6app.R;
import com.obrizo.t6app.TestSupport;
import com.obrizo.t6app.greendao.utils.DeviceCheckDaoUtils;
import com.obrizo.t6app.greendao.utils.FileDaoUtils;
import com.obrizo.t6app.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UnLineBusinessTestActivityTest extends TestSupport {

    @Before
    public void setUp() throws Exception {
        login("admin", "T6admin#2024");
    }

    @Test
    public void testButtonsInsertUploadAndDeleteRows() throws Exception {
        UnLineBusinessTestActivity a = open(UnLineBusinessTestActivity.class);
        click(a, R.id.insert_file);
        assertEquals(1500, FileDaoUtils.getInstance().queryUploadFile().size());
        click(a, R.id.insert_data);
        assertEquals(100, DeviceCheckDaoUtils.getInstance().queryUnlineResultDataT("offLineDeviceInventory", 128, 1).size());

        // 500 results go up in batches of 100, each batch marked as sent
        click(a, R.id.upload_data);
        String url = "tnpm-basedata/inventory/task/updateDeviceOffLine";
        // Each batch looks up the 1500 file rows per result: a few seconds a batch
        waitFor(() -> StubServer.submissions(url).size() >= 3);
        waitFor(() -> StubServer.submissions(url).size() == 5
                && DeviceCheckDaoUtils.getInstance().queryUnlineResultDataT("offLineDeviceInventory", 128, 1).isEmpty());
        // The first batch's body carries an addList array.
        assertTrue(StubServer.submissions(url).get(0).contains("\"addList\""));

        // After clear_file the upload-file table is empty.
        click(a, R.id.clear_file);
        assertTrue(FileDaoUtils.getInstance().queryUploadFile().isEmpty());
    }
}
