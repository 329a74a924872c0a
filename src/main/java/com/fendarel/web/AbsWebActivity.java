/*
 * Hosts a WXWebView and opens the address given in the EXTRA_URL intent extra, rewriting the
 * custom web and webs prefixes to http and https before loading. onCreate builds the view and
 * registers this activity as its page, error and link-interception listener. A URL passed to
 * parseShouldOverrideUrlLoading is loaded in place when WebRoute accepts its scheme; otherwise it
 * goes to Router, with an error route as the last resort. Back presses step through page history
 * before leaving the screen, and onDestroy releases the view.
 */
package com.fendarel.web;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.fendarel.R;
import com.fendarel.Router;
import com.fendarel.RouterReqBuilder;
import com.fendarel.WXWebView;
import com.tencent.smtt.sdk.WebView;
import com.ui.baseview.BaseViewActivity;

public abstract class AbsWebActivity extends BaseViewActivity implements IWebView.OnPageListener, IWebView.OnErrorListener, IWebView.ParseShouldOverrideUrlLoading{
    private static final String TAG = "AbsWebActivity";

    /**
     * Assigned in initWebView from onCreate; loadUrl, processOnBackPressed and onDestroy all
     * dereference it, so onCreate must have run before any of them.
     */
    protected IWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWebView();
    }

    protected void loadUrl() {
        String url = getIntent().getStringExtra("EXTRA_URL");
        // An empty or missing extra shows the not-found message through progresser and loads
        // nothing.
        if (TextUtils.isEmpty(url)) {
            progresser.showError(getString(R.string.page_not_found));
        } else {

            try {
                if (url.startsWith("webs")) {
                    Uri uri = Uri.parse(url);
                    url = "https:/" + uri.getPath();
                } else if (url.startsWith("web")) {
                    Uri uri = Uri.parse(url);
                    url = "http:/" + uri.getPath();
                }
            } catch (Exception e) {
                // If parsing throws, url keeps its original value and is still loaded below.
                e.printStackTrace();
            }
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    /**
     * Call this from a subclass's back handling: it goes back in web history when possible and
     * only otherwise falls through to the inherited back behaviour.
     */
    protected void processOnBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    protected void initWebView() {
        // All listeners are attached before any load, so page, error and link callbacks are wired
        // for the first URL.
        webView = new WXWebView(this);
        webView.setOnPageListener(this);
        webView.setOnErrorListener(this);
        webView.setParseShouldOverrideUrlLoadingListener(this);
    }

    @Override
    public void onPageStart(String url) {
    }

    @Override
    public void onPageFinish(String url, boolean canGoBack, boolean canGoForward) {
    }

    @Override
    public void onError(String url, Object errorCode) {
    }

    @Override
    public void parseShouldOverrideUrlLoading(WebView webView, String url) {
        // isWeb stays false if parsing or the WebRoute check throws, which sends the URL to
        // Router.
        boolean isWeb = false;
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            isWeb = WebRoute.doVerifyAction(scheme);
        } catch (Exception e) {
        }

        if (isWeb) {
            // This loads into the WebView passed in, which shadows the webView field.
            webView.loadUrl(url);
        } else {
            boolean to = Router.getInstance().to(this, url);
            // When Router.to reports false, an err-scheme request carrying the not-found text is
            // routed instead.
            if (!to) {
                RouterReqBuilder builder = new RouterReqBuilder();
                builder.scheme("err").msg(getString(R.string.page_not_found));
                Router.getInstance().to(this, builder.build());
            }
        }
    }

    @Override
    public void onReceivedTitle(String title) {
    }

}
