/*
 * Abstraction over the app's web view: it loads pages and moves through history, reports page
 * start, finish, title and errors to listeners, passes URLs to a ParseShouldOverrideUrlLoading
 * handler, and sends JSON into the page through callWeb.
 */
package com.fendarel.web;

import android.view.View;

import com.common.ResultListener;
import com.tencent.smtt.sdk.WebView;

public interface IWebView {

    interface OnPageListener {
        void onPageStart(String url);

        void onPageFinish(String url, boolean canGoBack, boolean canGoForward);

        void onReceivedTitle(String title);
    }

    interface OnErrorListener {
        void onError(String url, Object errorCode);
    }

    void setOnPageListener(OnPageListener onPageListener);

    void setOnErrorListener(OnErrorListener onErrorListener);

    void loadUrl(String url);

    boolean canGoBack();

    boolean goBack();

    boolean canForward();

    boolean goForward();

    void reload();

    View getView();

    void setParseShouldOverrideUrlLoadingListener(ParseShouldOverrideUrlLoading listener);

    void destroy();

    /**
     * AbsWebActivity implements this to load a URL in the view or route it through Router.
     */
    interface ParseShouldOverrideUrlLoading {
        void parseShouldOverrideUrlLoading(WebView view, String url);
    }

    public void callWeb(String json);
    public void callWeb(String json, ResultListener listener);
}
