package com.obrizo.t6app.view.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.obrizo.t6app.network.RetrofitUtil;
import com.obrizo.t6app.stubserver.StubServer;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the account-screen tests: the stand-in server, typing, clicking and waiting. */
public final class LoginTestSupport {

    private LoginTestSupport() {
    }

    /** Starts the stand-in back-end and points the app's server settings at it. */
    public static Context startServer() throws Exception {
        StubServer.start(0);
        Context app = RuntimeEnvironment.getApplication();
        for (Map.Entry<String, String> e : StubServer.settings().entrySet()) {
            PreferenceUtils.putPreference(app, e.getKey(), e.getValue());
        }
        RetrofitUtil.mInstance = null;
        // FileProvider keeps the folders of the first app it served, those of an earlier test
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // The click guard keeps the last click time of an earlier test, whose clock ran further
        ReflectionHelpers.setStaticField(CommonUtil.class, "lastClickTime", -1000L);
        return app;
    }

    public static void stopServer() throws Exception {
        RetrofitUtil.mInstance = null;
        StubServer.stop();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A user's tap: some time after the last one, so that the app's click guards let it through. */
    public static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View v = a.findViewById(id);
        assertNotNull(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper while the app's calls run on their io threads, until done answers true. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The screen the activity opens next, once it has opened one. */
    public static Intent nextScreen(Activity a) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The text of the last toast (the app's toasts carry their own view). */
    public static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View v = ShadowToast.getLatestToast().getView();
        TextView t = v instanceof TextView ? (TextView) v : v.findViewById(com.obrizo.t6app.R.id.tv_text);
        return t.getText().toString();
    }

    /** Waits for a toast with this text, then forgets the toasts shown so far. */
    public static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(toast()));
        ShadowToast.reset();
    }

    /** Lets the calls in flight answer (about a second). */
    public static void settle() throws Exception {
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
