package com.obrizo.t6app.view.work;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.obrizo.t6app.App;
import com.obrizo.t6app.R;
import com.obrizo.t6app.jsbridge.WebMessageHandler;
import com.obrizo.t6app.view.unline.OfflineTestSupport;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.obrizo.t6app.view.login.LoginTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** The page's part in the web tests: it calls the bridge the screen registered, as the page's script does, and reads what the app sends back. */
public final class WebTestSupport {

    private WebTestSupport() {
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

    /** Logs in (the server must run) and opens the second-level page url as the app does. */
    public static SecondWebViewActivity openPage(String url) throws Exception {
        OfflineTestSupport.login();
        Context app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(SecondWebViewActivity.class,
                new Intent(app, SecondWebViewActivity.class).putExtra("url", url)).setup().get();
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

    public static WebView web(SecondWebViewActivity page) {
        return page.findViewById(R.id.web_view);
    }
}
