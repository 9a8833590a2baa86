package com.obrizo.t6app.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.obrizo.t6app.App;
import com.obrizo.t6app.R;

/**
 * Fragment that shows one web page under a pull-to-refresh layout. Subclasses register their
 * bridge on webView in initViews before calling super, which loads getUrl().
 */
public abstract class BaseWebFrag extends BaseFgm implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.web_view)
    protected WebView webView;
    @BindView(R.id.swipeRefreshLayout)
    protected SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set once a page has finished loading.
     */
    protected boolean pageLoaded;

    /**
     * The address of the page this fragment shows.
     */
    protected abstract String getUrl();

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        BaseWebActivity.initWebView(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageLoaded = true;
                stopRefreshing();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        webView.loadUrl(getUrl());
    }

    /**
     * Hides the pull-to-refresh spinner.
     */
    protected void stopRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        // Destroyed before the binding clears the field.
        if (webView != null) {
            if (App.webView == webView) {
                App.webView = null;
            }
            webView.destroy();
        }
        super.onDestroyView();
    }
}
