/*
 * Tests the server address screen opened from the login screen. The test button checks the typed
 * scheme, host and port against the stub server. Save writes both addresses and the scan type to
 * preferences and clears the Retrofit singleton. Leaving without saving keeps the old base URL.
 */
package com.obrizo.t6app.view.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.obrizo.t6app.R;
import com.obrizo.t6app.TestSupport;
import com.obrizo.t6app.network.RetrofitUtil;
import com.obrizo.t6app.stubserver.StubServer;
import com.obrizo.t6app.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingIpAddressActivityTest extends TestSupport {

    /** Opens the server settings from the login screen and tests host:port there. */
    private SettingIpAddressActivity openAndTest(String host, String port) throws Exception {
        // Skips the consent dialog so the settings link can be clicked.
        PreferenceUtils.putPreference(app, "agreeUserProtocol", true);
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.setting_server);
        Intent open = shadowOf(login).getNextStartedActivity();
        SettingIpAddressActivity s = open(SettingIpAddressActivity.class, open);
        type(s, R.id.et_scheme, "http://");
        type(s, R.id.setting_ip_address_et, host);
        type(s, R.id.setting_ip_port_et, port);
        click(s, R.id.setting_ip_address_test_bt);
        // This toast appears only when the tested address answered.
        waitForToast(s.getString(R.string.test_vaild));
        return s;
    }

    @Test
    public void testsAndSavesTheServerAddress() throws Exception {
        // The port the stub server listens on.
        String port = StubServer.settings().get("ipport");
        SettingIpAddressActivity s = openAndTest("127.0.0.1", port);
        // Scanning by NFC is refused on a device without NFC (as under Robolectric)
        Spinner scanType = s.findViewById(R.id.setting_spinner);
        // Position 1 asks for NFC; on a device without NFC the spinner goes back to 0 with a
        // toast.
        scanType.setSelection(1);
        waitForToast(s.getString(R.string.scanner_not_support_nfc));
        assertEquals(0, scanType.getSelectedItemPosition());
        type(s, R.id.web_address_et, "127.0.0.1");
        type(s, R.id.web_port_et, port);
        click(s, R.id.setting_ip_address_save_bt);
        assertTrue(s.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        assertEquals("http://127.0.0.1:" + port, PreferenceUtils.getStringPreference(app, "ipAddress"));
        assertEquals("http://127.0.0.1:" + port, PreferenceUtils.getStringPreference(app, "webaddress"));
        assertEquals(0, PreferenceUtils.getIntPreference(app, "scanType"));
        // With the singleton cleared, the next getInstance builds a client for the new address.
        assertNull(RetrofitUtil.mInstance);
    }

    @Test
    public void anAddressTestedButNotSavedLeavesTheSavedOneInForce() throws Exception {
        String saved = PreferenceUtils.getStringPreference(app, "ipAddress");
        SettingIpAddressActivity s = openAndTest("localhost", StubServer.settings().get("ipport"));
        click(s, R.id.toolbar_back);
        // The base URL is the saved address plus "/api/"; testing localhost did not replace it.
        assertEquals(saved + "/api/", RetrofitUtil.getInstance(app).mRetrofit.baseUrl().toString());
    }
}
