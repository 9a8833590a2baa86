package com.obrizo.t6app.view.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Spinner;

import com.obrizo.t6app.R;
import com.obrizo.t6app.network.RetrofitUtil;
import com.obrizo.t6app.stubserver.StubServer;
import com.obrizo.t6app.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.obrizo.t6app.view.login.LoginTestSupport.click;
import static com.obrizo.t6app.view.login.LoginTestSupport.type;
import static com.obrizo.t6app.view.login.LoginTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingIpAddressActivityTest {

    private Context app;

    @Before
    public void setUp() throws Exception {
        app = LoginTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        LoginTestSupport.stopServer();
    }

    @Test
    public void testsAndSavesTheServerAddress() throws Exception {
        PreferenceUtils.putPreference(app, "agreeUserProtocol", true);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.setting_server);
        Intent open = shadowOf(login).getNextStartedActivity();
        SettingIpAddressActivity s = Robolectric.buildActivity(SettingIpAddressActivity.class, open).setup().get();
        String port = StubServer.settings().get("ipport");
        type(s, R.id.et_scheme, "http://");
        type(s, R.id.setting_ip_address_et, "127.0.0.1");
        type(s, R.id.setting_ip_port_et, port);
        click(s, R.id.setting_ip_address_test_bt);
        waitForToast(s.getString(R.string.test_vaild));
        // Scanning by NFC is refused on a device without NFC (as under Robolectric)
        Spinner scanType = s.findViewById(R.id.setting_spinner);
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
        assertNull(RetrofitUtil.mInstance);
    }
}
