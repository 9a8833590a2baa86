package com.obrizo.t6app.network;

import android.app.Activity;
import android.os.Looper;

import com.obrizo.t6app.stubserver.StubServer;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.rendarix.library.Md5Utils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's login call through RetrofitUtil, against the stand-in back-end that the server settings
 * point at.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginCallTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (Map.Entry<String, String> e : StubServer.settings().entrySet()) {
            PreferenceUtils.putPreference(activity, e.getKey(), e.getValue());
        }
        RetrofitUtil.mInstance = null;
    }

    @After
    public void tearDown() throws Exception {
        RetrofitUtil.mInstance = null;
        StubServer.stop();
    }

    @Test
    public void loginSucceedsWithTheRightPasswordAndFailsWithAWrongOne() throws Exception {
        BaseLoginResponse ok = login("admin", "T6admin#2024");
        assertEquals(0, ok.getCode());
        assertEquals(1, ok.getUserId());
        assertTrue(ok.getToken().length() > 0);

        BaseLoginResponse wrong = login("admin", "T6admin#2025");
        assertNotEquals(0, wrong.getCode());
        assertNull(wrong.getToken());
    }

    /** Sends the login body as LoginActivity builds it and waits for the reply on the main looper. */
    private BaseLoginResponse login(String account, String password) throws Exception {
        JSONObject json = new JSONObject();
        json.put("username", account);
        json.put("mobile", account);
        json.put("password", Md5Utils.md5(password));
        json.put("loginType", "APP");
        final Object[] result = new Object[1];
        RetrofitUtil.getInstance(activity).login(activity, 101, json.toString(), new SubscriberOnNextListener() {
            @Override
            public void onNext(int asyncid, Object response) {
                result[0] = response;
            }

            @Override
            public void onError(int asyncid, Throwable e) {
                result[0] = e;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (result[0] instanceof Throwable) {
            throw new AssertionError((Throwable) result[0]);
        }
        return (BaseLoginResponse) result[0];
    }
}
