package com.obrizo.t6app.view.main;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.greendao.DaoManager;
import com.obrizo.t6app.greendao.bean.MessageGroup;
import com.obrizo.t6app.greendao.bean.Msg;
import com.obrizo.t6app.greendao.utils.DaoUtils;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.view.login.LoginActivity;
import com.obrizo.t6app.view.login.LoginTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static com.obrizo.t6app.view.login.LoginTestSupport.click;
import static com.obrizo.t6app.view.login.LoginTestSupport.nextScreen;
import static com.obrizo.t6app.view.login.LoginTestSupport.type;
import static com.obrizo.t6app.view.login.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the main-screen and message tests: log in from the launcher, open what a screen opens. */
public final class MainTestSupport {

    private MainTestSupport() {
    }

    /** Keeps the work that JobIntentService hands to the job scheduler, which Robolectric does not run. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class ShadowWorkQueue extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        public static final List<Intent> work = new ArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem item) {
            work.add(item.getIntent());
            return super.enqueue(job, item);
        }
    }

    /**
     * Starts the stand-in server; the app gets the fresh database of a new process (Robolectric keeps
     * the static singletons of earlier tests, and with them their database).
     */
    public static Context start() throws Exception {
        Context app = LoginTestSupport.startServer();
        ReflectionHelpers.setStaticField(DaoManager.class, "sMaster", null);
        ReflectionHelpers.setStaticField(DaoUtils.class, "instance", null);
        DaoUtils.init(app);
        App.daoUtils = DaoUtils.getInstance();
        return app;
    }

    /** Logs in on the launcher screen and opens the main screen that it starts. */
    public static MainViewActivity loginToMain(String account, String password) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceUtils.putPreference(app, "agreeUserProtocol", true);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.login_et_user_name, account);
        type(login, R.id.login_ev_psw, password);
        click(login, R.id.login_btn);
        return open(MainViewActivity.class, nextScreen(login));
    }

    /** Like waitFor, but the clock moves on, so that the screens lay out their lists. */
    public static void until(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** The text of view id in the list row whose view textId shows text, or null. */
    public static String rowText(View root, int textId, String text, int id) {
        View row = row(root, textId, text);
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a tab of the main screen's tab bar. */
    public static void tab(MainViewActivity main, int position) {
        ((ViewGroup) main.commonTabLayout.getChildAt(0)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Goes to the message tab, which loads the message groups into the local database. */
    public static void messageTab(MainViewActivity main) throws Exception {
        tab(main, 0);
        waitFor(() -> group(main, "NOTICE") != null);
    }

    public static MessageGroup group(Context context, String code) {
        String userId = PreferenceUtils.getStringPreference(context, "userid");
        return App.daoUtils.querySignMessageGroup(Integer.parseInt(userId), code);
    }

    /** A user's tap, past the app's click guards. */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A message as the web-socket service stores it, unread. */
    public static void storeMessage(long infoId, String userId, String code, String msg, long createDate) {
        Msg m = new Msg();
        m.setId(infoId);
        m.setCode(code);
        m.setMsg(msg);
        m.setUserId(Integer.parseInt(userId));
        m.setUnReadType(0);
        m.setCreateDate(createDate);
        App.daoUtils.insertSignMsgData(m);
    }

    /** The list row (a child of a RecyclerView) whose view textId shows text, or null. */
    public static View row(View root, int textId, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.getId() == textId) {
                while (!(v.getParent() instanceof RecyclerView)) {
                    v = (View) v.getParent();
                }
                return v;
            }
        }
        return null;
    }

    /** Starts the screen that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
