/*
 * Tests the upload of offline results. Setup logs in and runs the business-data download from
 * UnLineBusinessDataActivityTest; each test then stores results, either through OfflineDataManager
 * or through the web bridge of UnlineFuncActivity. The first test opens the result screen. It
 * checks that the photos are uploaded, that the records sent to the server carry the server file
 * URLs, and that the offline tables and the isUnlineStart flag are cleared. The second test checks
 * that saving a list again for the same task replaces the earlier device row and adds a row for an
 * entry that has only an RF code.
 */
package com.obrizo.t6app.view.unline;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import com.obrizo.t6app.R;
import com.obrizo.t6app.TestSupport;
import com.obrizo.t6app.greendao.bean.UnlineResultBean;
import com.obrizo.t6app.greendao.bean.UploadFileBean;
import com.obrizo.t6app.greendao.utils.DeviceCheckDaoUtils;
import com.obrizo.t6app.greendao.utils.FileDaoUtils;
import com.obrizo.t6app.offline.OfflineDataManager;
import com.obrizo.t6app.stubserver.StubServer;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnLineBusinessResultActivityTest extends TestSupport {

    @Before
    public void setUp() throws Exception {
        login("admin", "T6admin#2024");
        // The result screen needs the downloaded plans in place, so the download runs as part of
        // setup.
        UnLineBusinessDataActivityTest.downloadBusinessData();
    }

    @Test
    public void uploadsThePhotosThenSubmitsTheResultsAndClearsTheOfflineData() throws Exception {
        // A result saved by the offline page (bridge: unline_business_result), with a photo taken
        File photo = new File(CommonUtil.getPictureDir(app), "inventory1.png");
        // A small file is written so that the upload finds a real file at the path given in
        // fileUrl.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        // The second argument is the user id "1". The JSON keeps the photo's absolute path, which
        // the upload later swaps for a server URL.
        String saved = OfflineDataManager.getInstance().saveOfflineData("{\"type\":\"offLineDeviceInventory\",\"id\":501,"
                + "\"value\":{\"addList\":[{\"devCode\":\"DEV-001\",\"statusStr\":\"盘盈\",\"pictureEntityList\":[{\"fileUrl\":\""
                + photo.getAbsolutePath() + "\",\"fileType\":\"image/png\"}]}]}}", "1");
        assertEquals("success", saved);
        // A card change with its photo, saved by the offline card page (bridge: unline_device_change_card)
        File cardPhoto = new File(CommonUtil.getPictureDir(app), "card1.png");
        try (FileOutputStream out = new FileOutputStream(cardPhoto)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 4, 5, 6});
        }
        PreferenceUtils.putPreference(app, "isweblocal", true);
        WebView web = web(open(UnlineFuncActivity.class));
        post(web, "unline_device_change_card", "{\"type\":\"offLineChangeCard\",\"id\":601,\"value\":{\"entity\":"
                + "{\"devCode\":\"DEV-002\",\"newRfCode\":\"RF-9\",\"pictureEntityList\":[{\"fileUrl\":\""
                + cardPhoto.getAbsolutePath() + "\",\"fileType\":\"image/png\"}]}}}");
        // The bridge answers the page by loading a javascript: URL that calls jsMethod with
        // success.
        assertEquals("javascript:tnpmAndroidWeb.jsMethod('success')", lastCall(web));

        // Opening the result screen starts the upload by itself; no button is tapped.
        UnLineBusinessResultActivity a = open(UnLineBusinessResultActivity.class);
        waitFor(() -> completionDialog() != null);
        Dialog done = completionDialog();
        // The bracketed countdown on the confirm label shows that the dialog has reached its
        // finished state.
        waitFor(() -> text(done, R.id.cdialog_confirm).startsWith("确定 ("));
        // The success dialog closes the screen by itself
        waitFor(a::isFinishing);
        // The screen finishes on its own with RESULT_OK, which is what UnlineFuncActivity waits
        // for before it closes.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        // The upload record for the photo is looked up by file name and user 1, and its fileUrl
        // holds the server path returned for it.
        UploadFileBean uploaded = FileDaoUtils.getInstance().querySignUploadFileData("inventory1.png", 1);
        assertTrue(uploaded.getFileUrl().startsWith("/files/"));
        // There is exactly one submission to the inventory endpoint, and it contains both the
        // device code and the uploaded URL.
        List<String> sent = StubServer.submissions("tnpm-basedata/inventory/task/updateDeviceOffLine");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("DEV-001") && sent.get(0).contains(uploaded.getFileUrl()));
        String cardUrl = FileDaoUtils.getInstance().querySignUploadFileData("card1.png", 1).getFileUrl();
        String card = StubServer.submissions("tnpm-basedata/base/deviceRFIDCard/bindRfCard/OffLine/apply").get(0);
        // The card change goes to its own endpoint, where the local photo path has been replaced
        // by the uploaded URL.
        assertTrue(card, card.contains("DEV-002") && card.contains(cardUrl) && !card.contains(cardPhoto.getAbsolutePath()));
        // After a successful submit, both the saved results and the downloaded plans for the type
        // are empty for user 1.
        assertTrue(DeviceCheckDaoUtils.getInstance().queryUnlineResultDataCode("offLineDeviceInventory", 1).isEmpty());
        assertTrue(DeviceCheckDaoUtils.getInstance().queryUnLineBusinessByTypeAndUserId("offLineDeviceInventory", 1).isEmpty());
        assertFalse(PreferenceUtils.getBooleanPreference(app, "isUnlineStart"));
    }

    @Test
    public void aResultWithoutDeviceCodeIsSavedBesideTheDeviceResultsSavedBefore() throws Exception {
        PreferenceUtils.putPreference(app, "isweblocal", true);
        WebView web = web(open(UnlineFuncActivity.class));
        // The offline page saves a device's result, then saves it again with a card's result that has no device code
        post(web, "unline_business_result", "{\"type\":\"offLineDeviceInventory\",\"id\":501,"
                + "\"value\":{\"addList\":[{\"devCode\":\"DEV-001\",\"statusStr\":\"盘亏\"}]}}");
        post(web, "unline_business_result", "{\"type\":\"offLineDeviceInventory\",\"id\":501,"
                + "\"value\":{\"addList\":[{\"devCode\":\"DEV-001\",\"statusStr\":\"盘盈\"},"
                + "{\"rfCode\":\"RF-7\",\"statusStr\":\"盘盈\"}]}}");
        assertEquals("javascript:tnpmAndroidWeb.jsMethod('success')", lastCall(web));

        // Two rows rather than three: the repeated DEV-001 entry replaced the first row, and its
        // addList holds the second status.
        List<UnlineResultBean> rows = DeviceCheckDaoUtils.getInstance().queryUnlineResultDataCode("offLineDeviceInventory", 1);
        assertEquals(2, rows.size());
        // Row order is not assumed; the device row is picked by its code and the other row is
        // taken as the card.
        UnlineResultBean device = rows.get(0).getDevCode().equals("DEV-001") ? rows.get(0) : rows.get(1);
        UnlineResultBean card = rows.get(0) == device ? rows.get(1) : rows.get(0);
        assertTrue(device.getAddList(), device.getAddList().contains("盘盈"));
        assertEquals("RF-7", card.getRfCode());
    }
}
