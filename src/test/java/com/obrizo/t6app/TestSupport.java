package com.obrizo.t6app;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.obrizo.t6app.dialog.CommonTxTDialog;
import com.obrizo.t6app.greendao.DaoManager;
import com.obrizo.t6app.greendao.bean.MessageGroup;
import com.obrizo.t6app.greendao.bean.Msg;
import com.obrizo.t6app.greendao.utils.DaoUtils;
import com.obrizo.t6app.jsbridge.WebMessageHandler;
import com.obrizo.t6app.network.RetrofitUtil;
import com.obrizo.t6app.service.DownLoadingFileService;
import com.obrizo.t6app.stubserver.StubServer;
import com.obrizo.t6app.utils.BluetoothZcUtil;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.view.login.LoginActivity;
import com.obrizo.t6app.view.main.MainViewActivity;
import com.obrizo.t6app.view.unline.UnLineDataSyncActivity;
import com.rscja.deviceapi.RFIDWithUHFUART;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every test shares; each test class extends it. Robolectric runs all tests in one JVM and keeps the static
 * state of earlier ones: before each test the state that would leak into it is reset and the stand-in server starts,
 * with the app's server settings pointing at it; after it, the screens and services the test opened are closed (which
 * stops their timers and reader loops), the server stops and the local database is let go, so that the next test's
 * App start opens its own. Between: the user's steps, logging in, the screens the app asks for, and the page's side
 * of the web bridge.
 */
public abstract class TestSupport {

    /** The screens and services the test opened, closed after it, the last first. */
    private static final List<AutoCloseable> opened = new ArrayList<>();

    protected Context app;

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

    @Before
    public void startAsANewProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the click guard keeps the last click time of an earlier test, whose clock ran further
        ReflectionHelpers.setStaticField(CommonUtil.class, "lastClickTime", -1000L);
        // FileProvider and Glide keep the folders of the first app they served
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        Glide.tearDown();
        // a UHF reader loop left running (a screen closed while its loop was starting) reads the old reader
        ReflectionHelpers.setStaticField(RFIDWithUHFUART.class, "instance", null);
        // the ZC helper keeps the device an earlier test connected
        ReflectionHelpers.setStaticField(BluetoothZcUtil.class, "instance", null);
        ShadowWorkQueue.work.clear();

        StubServer.start(0);
        for (Map.Entry<String, String> e : StubServer.settings().entrySet()) {
            PreferenceUtils.putPreference(app, e.getKey(), e.getValue());
        }
        // Retrofit keeps the address of an earlier test's server
        RetrofitUtil.mInstance = null;
    }

    @After
    public void closeWhatTheTestOpened() throws Exception {
        try {
            while (!opened.isEmpty()) {
                opened.remove(opened.size() - 1).close();
            }
        } finally {
            StubServer.stop();
            // DaoManager and DaoUtils would keep this test's database for the next
            ReflectionHelpers.setStaticField(DaoManager.class, "sMaster", null);
            ReflectionHelpers.setStaticField(DaoUtils.class, "instance", null);
        }
    }

    // ---- screens and services ----

    /** The screen as the system starts it from intent (null: a plain one), closed after the test. */
    public static <T extends Activity> ActivityController<T> controller(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent);
        opened.add(c);
        return c;
    }

    /** Starts the screen that the intent names, as the system would. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return controller(screen, intent).setup().get();
    }

    /** Starts the screen on its own. */
    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Creates the service (intent may be null), destroyed after the test. */
    public static <T extends Service> ServiceController<T> service(Class<T> service, Intent intent) {
        ServiceController<T> c = Robolectric.buildService(service, intent).create();
        opened.add(c::destroy);
        return c;
    }

    /** The screen the activity opens next, once it has opened one. */
    public static Intent nextScreen(Activity a) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the download service on the work the app queued, on a worker thread as the system does. */
    public static Thread runDownload() throws Exception {
        waitFor(() -> !ShadowWorkQueue.work.isEmpty());
        DownLoadingFileService service = service(DownLoadingFileService.class, null).get();
        Intent work = ShadowWorkQueue.work.remove(0);
        Thread t = new Thread(() -> ReflectionHelpers.callInstanceMethod(service, "onHandleWork",
                ClassParameter.from(Intent.class, work)));
        t.start();
        return t;
    }

    // ---- the user's steps ----

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A user's tap: some time after the last one, so that the app's click guards let it through. */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        tap(v);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** Idles the main looper while the app's calls run on their io threads, until done answers true. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        waitFor(done, Duration.ZERO);
    }

    /** Like waitFor, but the clock moves on, so that the screens lay out their lists. */
    public static void until(Callable<Boolean> done) throws Exception {
        waitFor(done, Duration.ofMillis(50));
    }

    private static void waitFor(Callable<Boolean> done, Duration step) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(step);
            Thread.sleep(10);
        }
    }

    /** Lets the calls in flight answer (about a second). */
    public static void settle() throws Exception {
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The text of the last toast (the app's toasts carry their own view). */
    public static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View v = ShadowToast.getLatestToast().getView();
        TextView t = v instanceof TextView ? (TextView) v : v.findViewById(R.id.tv_text);
        return t.getText().toString();
    }

    /** Waits for a toast with this text, then forgets the toasts shown so far. */
    public static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(toast()));
        ShadowToast.reset();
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

    /** Waits for a dialog of this type; returns the last one shown (the main screen's start may show its own later). */
    public static <T extends Dialog> T waitForDialog(Class<T> type) throws Exception {
        Object[] last = new Object[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                last[0] = type.isInstance(d) ? d : last[0];
            }
            return last[0] != null;
        });
        return type.cast(last[0]);
    }

    /** The showing CommonTxTDialog, or null. */
    public static Dialog completionDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof CommonTxTDialog && d.isShowing() ? d : null;
    }

    // ---- the app's jobs ----

    /** Logs in on the launcher screen as the user does; returns the screen it opens next. */
    public static Intent login(String account, String password) throws Exception {
        PreferenceUtils.putPreference(RuntimeEnvironment.getApplication(), "agreeUserProtocol", true);
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_et_user_name, account);
        type(login, R.id.login_ev_psw, password);
        click(login, R.id.login_btn);
        return nextScreen(login);
    }

    /** Logs in and opens the main screen that the login starts. */
    public static MainViewActivity loginToMain(String account, String password) throws Exception {
        return open(MainViewActivity.class, login(account, password));
    }

    /** Taps a tab of the main screen's tab bar. */
    public static void tab(MainViewActivity main, int position) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.commonTabLayout)).getChildAt(0)).getChildAt(position).performClick();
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

    /** Runs the base-data sync screen until its completion dialog shows; returns the screen. */
    public static UnLineDataSyncActivity syncBaseData() throws Exception {
        UnLineDataSyncActivity a = open(UnLineDataSyncActivity.class);
        click(a, R.id.sync_tv);
        waitFor(() -> completionDialog() != null);
        return a;
    }

    /** The stand-in server's data, as its admin would change it. */
    public static JsonObject serverData() {
        return ReflectionHelpers.getField(ReflectionHelpers.getStaticField(StubServer.class, "backend"), "db");
    }

    // ---- the page's side of the web bridge ----

    public static WebView web(Activity page) {
        return page.findViewById(R.id.web_view);
    }

    /** The page's postMessage({type, json}) on the bridge, under the name the app registered it. */
    public static void post(WebView web, String type, String json) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface(App.analyticsEnabled ? "t6AndroidMethod" : "T6Web");
        ((WebMessageHandler) bridge).postMessage(new JSONObject().put("type", type).put("json", json).toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last call the app made into the page: javascript:method('value'). */
    public static String lastCall(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    /** Waits for a call into the page that contains text, and returns it. */
    public static String waitForCall(WebView web, String text) throws Exception {
        waitFor(() -> lastCall(web) != null && lastCall(web).contains(text));
        return lastCall(web);
    }

    /** The page's file input asks for files of acceptTypes; answer[0] gets what the app hands back. */
    public static void choose(WebView web, Uri[][] answer, String... acceptTypes) {
        answer[0] = null;
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, v -> answer[0] = v, new WebChromeClient.FileChooserParams() {
            public int getMode() {
                return MODE_OPEN_MULTIPLE;
            }

            public String[] getAcceptTypes() {
                return acceptTypes;
            }

            public boolean isCaptureEnabled() {
                return false;
            }

            public CharSequence getTitle() {
                return null;
            }

            public String getFilenameHint() {
                return null;
            }

            public Intent createIntent() {
                return null;
            }
        });
    }
}
