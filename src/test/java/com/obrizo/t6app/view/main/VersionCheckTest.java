/*
 * Sets the installed versionCode before logging in, so that the main screen's start-up check
 * either offers an app update (2017 installed) or, with the app current (2018), fetches and
 * unpacks the web bundle. The ShadowWorkQueue shadow collects the download work the app queues;
 * download() runs it to the end through runDownload and then idles the main looper so the UI
 * callbacks land. The cases are resuming a half-written package from a saved byte offset, a
 * chunked reply with no length over a longer leftover file, a failed download that can be retried,
 * and a new web bundle followed by a restart prompt.
 */
package com.obrizo.t6app.view.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.obrizo.t6app.R;
import com.obrizo.t6app.TestSupport;
import com.obrizo.t6app.dialog.CommonTxTDialog;
import com.obrizo.t6app.dialog.UpdateApkDialog;
import com.obrizo.t6app.stubserver.StubServer;
import com.obrizo.t6app.utils.CommonUtil;
import com.obrizo.t6app.utils.PreferenceUtils;
import com.obrizo.t6app.view.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version check that the main screen runs on start, against the stand-in's versions 2018 (app) and 2 (web). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.ShadowWorkQueue.class)
public class VersionCheckTest extends TestSupport {

    /**
     * Writes into Robolectric's package info for this app, which is where the check reads the
     * installed versionCode; it has to run before loginToMain starts the check.
     */
    private void installedVersion(int versionCode) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versionCode;
    }

    /** Runs the download the app queued to its end. */
    private static void download() throws Exception {
        // join waits for the download thread to end; idling afterwards delivers whatever it posted
        // to the main thread.
        runDownload().join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewerAppResumesItsDownloadAndGoesToTheInstaller() throws Exception {
        installedVersion(2017);
        // Allowing package installs lets a finished download go straight on to the installer
        // intent checked at the end.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // Half of the package came down before the connection broke
        String url = StubServer.url() + "/files/app-2018.apk";
        // The full package is fetched directly first, so the expected bytes are known.
        byte[] apk = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        File file = new File(CommonUtil.getAppStorageDir(app) + "/t6/zip/app-2018.apk");
        file.getParentFile().mkdirs();
        // The file gets the full length, but only its first half holds real bytes and the rest is
        // zeros. For a 1000-byte package, bytes 0–499 are real, 500–999 are zero, and 500 is saved
        // as the offset, so the exact comparison below proves the resumed part was written from
        // there.
        Files.write(file.toPath(), Arrays.copyOf(Arrays.copyOf(apk, apk.length / 2), apk.length));
        // The offset is kept in preferences under the package URL itself, as a long.
        PreferenceUtils.putPreference(app, url, (long) (apk.length / 2));

        MainViewActivity main = loginToMain("admin", "T6admin#2024");
        Dialog dialog = waitForDialog(UpdateApkDialog.class);
        // The title is the has_new_software_version text followed by the server's version name.
        assertEquals(main.getString(R.string.has_new_software_version) + "2.0.108", text(dialog, R.id.dialog_title));
        // Tapping the progress view starts the download.
        dialog.findViewById(R.id.progress).performClick();
        download();

        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        // On success the dialog closes and an ACTION_VIEW intent with the package MIME type points
        // at the downloaded file.
        assertFalse(dialog.isShowing());
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("/t6/zip/app-2018.apk"));
    }

    @Test
    public void anAppPackageSentWithoutItsLengthIsDownloadedWholeOverAnOldLongerFile() throws Exception {
        installedVersion(2017);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        String url = StubServer.url() + "/files/app-2018.apk";
        byte[] apk = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        // A longer file of the same name is left over, with no offset kept: the download starts afresh
        File file = new File(CommonUtil.getAppStorageDir(app) + "/t6/zip/app-2018.apk");
        file.getParentFile().mkdirs();
        // The zero-filled leftover is twice the package length and no offset is stored. Only if
        // the download starts at zero and drops the old tail does the file come out equal to the
        // package.
        Files.write(file.toPath(), new byte[apk.length * 2]);
        // The server sends the package chunked, without a Content-Length
        MockWebServer server = ReflectionHelpers.getStaticField(StubServer.class, "server");
        Dispatcher plain = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                MockResponse r = plain.dispatch(request);
                // Only .apk paths are re-sent in 4096-byte chunks; chunked transfer carries no
                // Content-Length, and every other reply passes through unchanged.
                return request.getPath().endsWith(".apk") ? r.setChunkedBody(r.getBody(), 4096) : r;
            }
        });

        MainViewActivity main = loginToMain("admin", "T6admin#2024");
        waitForDialog(UpdateApkDialog.class).findViewById(R.id.progress).performClick();
        download();

        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals("application/vnd.android.package-archive", shadowOf(main).getNextStartedActivity().getType());
    }

    @Test
    public void aFailedAppDownloadReportsTheFailureAndCanBeTappedAgain() throws Exception {
        installedVersion(2017);
        MainViewActivity main = loginToMain("admin", "T6admin#2024");
        Dialog dialog = waitForDialog(UpdateApkDialog.class);
        dialog.findViewById(R.id.progress).performClick();
        // The server is stopped after the tap but before the queued work runs, so the download
        // request fails.
        StubServer.stop();
        download();

        waitForToast(main.getString(R.string.download_exception));
        // After the failure the status text switches to the resume label and the dialog stays open
        // for another tap.
        assertEquals("继续下载", text(dialog, R.id.progress_status));
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.progress).performClick();
        // Tapping again queues the download once more, leaving a single entry in the shadow's work
        // list.
        assertEquals(1, ShadowWorkQueue.work.size());
    }

    @Test
    public void aNewerWebBundleIsUnzippedAndAsksForARestart() throws Exception {
        // 2018 matches the server's app version, so no app update is offered and only the web
        // bundle is newer.
        installedVersion(2018);
        MainViewActivity main = loginToMain("admin", "T6admin#2024");
        // No tap is needed here: the web download starts by itself.
        download();

        File index = new File(CommonUtil.getAppStorageDir(app) + "/t6/dist/index.html");
        // The unpacked index.html carries the new bundle's marker, and the stored web_version_code
        // moves up to the server's value.
        assertTrue(new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8).contains("web-1.0.1"));
        assertEquals(2, PreferenceUtils.getIntPreference(app, "web_version_code"));
        assertFalse(main.loadingDialog.isShowing());
        Dialog restart = ShadowDialog.getLatestDialog();
        assertTrue(restart instanceof CommonTxTDialog && restart.isShowing());
        assertEquals(main.getString(R.string.downloaded_restart), text(restart, R.id.cdialog_confirm));
        // Restarting goes back to the login screen
        restart.findViewById(R.id.cdialog_confirm).performClick();
        // Confirming the restart starts the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
