package com.obrizo.t6app.view.unline;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.obrizo.t6app.R;
import com.obrizo.t6app.greendao.bean.UploadFileBean;
import com.obrizo.t6app.greendao.utils.DeviceCheckDaoUtils;
import com.obrizo.t6app.greendao.utils.FileDaoUtils;
import com.obrizo.t6app.offline.OfflineDataManager;
import com.obrizo.t6app.stubserver.StubServer;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.view.login.LoginTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static com.obrizo.t6app.view.login.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnLineBusinessResultActivityTest {

    private Context app;

    @Before
    public void setUp() throws Exception {
        app = LoginTestSupport.startServer();
        OfflineTestSupport.login();
        OfflineTestSupport.downloadBusinessData();
    }

    @After
    public void tearDown() throws Exception {
        LoginTestSupport.stopServer();
    }

    @Test
    public void uploadsThePhotosThenSubmitsTheResultsAndClearsTheOfflineData() throws Exception {
        // A result saved by the offline page (bridge: unline_business_result), with a photo taken
        File photo = new File(CommonUtil.getPictureDir(app), "inventory1.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        String saved = OfflineDataManager.getInstance().saveOfflineData("{\"type\":\"offLineDeviceInventory\",\"id\":501,"
                + "\"value\":{\"addList\":[{\"devCode\":\"DEV-001\",\"statusStr\":\"盘盈\",\"pictureEntityList\":[{\"fileUrl\":\""
                + photo.getAbsolutePath() + "\",\"fileType\":\"image/png\"}]}]}}", "1");
        assertEquals("success", saved);
        PreferenceUtils.putPreference(app, "isUnlineStart", true);

        UnLineBusinessResultActivity a = Robolectric.setupActivity(UnLineBusinessResultActivity.class);
        waitFor(() -> OfflineTestSupport.completionDialog() != null);
        TextView confirm = OfflineTestSupport.completionDialog().findViewById(R.id.cdialog_confirm);
        waitFor(() -> confirm.getText().toString().startsWith("确定 ("));
        // The success dialog closes the screen by itself
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        UploadFileBean uploaded = FileDaoUtils.getInstance().querySignUploadFileData("inventory1.png", 1);
        assertTrue(uploaded.getFileUrl().startsWith("/files/"));
        List<String> sent = StubServer.submissions("tnpm-basedata/inventory/task/updateDeviceOffLine");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("DEV-001") && sent.get(0).contains(uploaded.getFileUrl()));
        assertTrue(DeviceCheckDaoUtils.getInstance().queryUnlineResultDataCode("offLineDeviceInventory", 1).isEmpty());
        assertTrue(DeviceCheckDaoUtils.getInstance().queryUnLineBusinessByTypeAndUserId("offLineDeviceInventory", 1).isEmpty());
        assertFalse(PreferenceUtils.getBooleanPreference(app, "isUnlineStart"));
    }
}
