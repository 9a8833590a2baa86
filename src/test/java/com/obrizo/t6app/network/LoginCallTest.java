package com.obrizo.t6app.network;

import android.app.Activity;

import com.obrizo.t6app.TestSupport;
import com.rendarix.library.Md5Utils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's login call through RetrofitUtil, against the stand-in back-end that the server settings
 * point at.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginCallTest extends TestSupport {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = controller(Activity.class, null).setup().get();
    }

    @Test
    public void loginSucceedsWithTheRightPasswordAndFailsWithAWrongOne() throws Exception {
        BaseLoginResponse ok = callLogin("admin", "T6admin#2024");
        assertEquals(0, ok.getCode());
        assertEquals(1, ok.getUserId());
        assertTrue(ok.getToken().length() > 0);

        BaseLoginResponse wrong = callLogin("admin", "T6admin#2025");
        assertNotEquals(0, wrong.getCode());
        assertNull(wrong.getToken());
    }

    /** Sends the login body as LoginActivity builds it and waits for the reply on the main looper. */
    private BaseLoginResponse callLogin(String account, String password) throws Exception {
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
        waitFor(() -> result[0] != null);
        if (result[0] instanceof Throwable) {
            throw new AssertionError((Throwable) result[0]);
        }
        return (BaseLoginResponse) result[0];
    }
}
