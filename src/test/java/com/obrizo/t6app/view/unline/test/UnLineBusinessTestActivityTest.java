package com.obrizo.t6app.view.unline.test;

import com.obrizo.t6app.R;
import com.obrizo.t6app.greendao.utils.DeviceCheckDaoUtils;
import com.obrizo.t6app.greendao.utils.FileDaoUtils;
import com.obrizo.t6app.stubserver.StubServer;
import com.obrizo.t6app.view.login.LoginTestSupport;
import com.obrizo.t6app.view.unline.OfflineTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.obrizo.t6app.view.login.LoginTestSupport.click;
import static com.obrizo.t6app.view.login.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UnLineBusinessTestActivityTest {

    @Before
    public void setUp() throws Exception {
        LoginTestSupport.startServer();
        OfflineTestSupport.login();
    }

    @After
    public void tearDown() throws Exception {
        LoginTestSupport.stopServer();
    }

    @Test
    public void testButtonsInsertUploadAndDeleteRows() throws Exception {
        UnLineBusinessTestActivity a = Robolectric.setupActivity(UnLineBusinessTestActivity.class);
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
        assertTrue(StubServer.submissions(url).get(0).contains("\"addList\""));

        click(a, R.id.query_device);
        click(a, R.id.query_card);
        click(a, R.id.test_api);
        click(a, R.id.clear_file);
        assertTrue(FileDaoUtils.getInstance().queryUploadFile().isEmpty());
    }
}
