package com.obrizo.t6app.base;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.obrizo.t6app.R;

/**
 * Screen that shows one web page. Subclasses register their JavaScript bridge and chrome client
 * on webView, then call super.onInitData, which sets the WebView up and loads loadConfig().
 */
public abstract class BaseWebActivity extends BaseHttpActivity {
    @BindView(R.id.web_view)
    protected WebView webView;

    /**
     * The address of the page this screen shows.
     */
    protected abstract String loadConfig();

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        initWebView(webView);
        // Links open inside this WebView instead of a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(loadConfig());
    }

    /**
     * Settings the app's pages need: scripts, local storage, and pages from app storage. Scripts of
     * a local page read no other local file and reach no other origin.
     */
    static void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }
}
