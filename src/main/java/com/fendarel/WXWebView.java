/*
 * Wraps the com.tencent.smtt WebView behind IWebView: getView builds and configures the view, the
 * navigation and callWeb methods act on it while it exists, and destroy drops it, after which they
 * do nothing. Page events from the WebView and chrome clients go to the optional page and error
 * listeners. Pages call native through a JavaScript object named "native". A command is parsed and
 * either finishes the hosting Activity or is dispatched to H5ModelController, and the result is
 * posted back to the page's nativeCallback on the main thread.
 */
package com.fendarel;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.Response;
import com.common.ResultListener;
import com.log.Logger;
import com.fendarel.web.H5Cmd;
import com.fendarel.web.H5ModelController;
import com.fendarel.web.IWebView;
import com.fendarel.web.WebRoute;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WXWebView implements IWebView {


    private static final String TAG = "WXWebView";
    /**
     * Must be an Activity for the "back" command, which casts it to finish the screen.
     */
    private Context mContext;


    private OnErrorListener mOnErrorListener;
    private OnPageListener mOnPageListener;
    /**
     * When set, receives every link the page tries to follow instead of the view loading it.
     */
    private ParseShouldOverrideUrlLoading parseShouldOverrideUrlLoading;
    private WebView mWebView;
    // the page the view shows, read by the bridge on its own thread
    private volatile String pageUrl;

    @Override
    public View getView() {
        // Each call builds a new WebView and replaces mWebView, so only the last view returned is
        // controlled by the other methods.
        mWebView=new WebView(mContext);
        FrameLayout.LayoutParams wvLayoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        wvLayoutParams.gravity= Gravity.CENTER;
        mWebView.setLayoutParams(wvLayoutParams);
        initWebView(mWebView);
        return mWebView;
    }

    @Override
    public void destroy() {
        if(getWebView()!=null){
            // Child views are removed before destroy, and the field is cleared so later calls see
            // no view and return early.
            getWebView().removeAllViews();
            getWebView().destroy();
            mWebView=null;
        }
    }

    @Override
    public void loadUrl(String url) {
        if (getWebView() != null) {
            Logger.d(TAG, url);
            getWebView().loadUrl(url);
        }
    }

    @Override
    public void reload() {
        if(getWebView()!=null){
            getWebView().reload();
        }
    }

    @Override
    public boolean goBack() {
        boolean goBack=false;
        if (null != getWebView() && getWebView().canGoBack()) {
            getWebView().goBack();
            goBack=true;
        }
        return goBack;
    }

    @Override
    public boolean goForward() {
        boolean goForward=false;
        if (null != getWebView() && getWebView().canGoForward()) {
            getWebView().goForward();
            goForward=true;
        }
        return goForward;
    }

    @Override
    public boolean canGoBack() {
        return getWebView() != null && getWebView().canGoBack();
    }

    @Override
    public boolean canForward() {
        return  getWebView() != null && getWebView().canGoForward();
    }

    @Override
    public void callWeb(String content) {
        if(getWebView()!=null) {
            // Calls the page's global function do with content as its argument text, so content
            // must already be valid JavaScript, e.g. callWeb("{\"a\":1}") runs
            // window['do']({"a":1}).
            getWebView().loadUrl("javascript:window['do']("+content+")");
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void callWeb(String content, final ResultListener listener) {
        if(getWebView()!=null) {
            // evaluateJavascript hands back the script's result as JSON text; it is parsed as a
            // Response, and code 0 means success. An unparsable or null result is reported as a
            // failure with code -1.
            mWebView.evaluateJavascript(content, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Response response;
                    try {
                        response = JSONObject.parseObject(value, Response.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onFaild(new Response(-1, "数据解析异常[Native]"));
                        return;
                    }

                    if (response == null) {
                        listener.onFaild(new Response(-1, "数据解析异常[Native]"));
                    } else if (response.code == 0) {
                        listener.onSuccess(response);
                    } else {
                        listener.onFaild(response);
                    }
                }
            });

        }
    }



    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnPageListener(OnPageListener pageListener) {
        mOnPageListener = pageListener;
    }

    @Override
    public void setParseShouldOverrideUrlLoadingListener(ParseShouldOverrideUrlLoading parseShouldOverrideUrlLoading) {
        this.parseShouldOverrideUrlLoading = parseShouldOverrideUrlLoading;
    }

    /**
     * Bound to the main looper so answers computed off the main thread can reach the WebView.
     */
    private Handler handler;

    public WXWebView(Context context) {
        mContext = context;
        handler =new Handler(Looper.getMainLooper());
    }

    private  void showWebView(boolean show) {
        // INVISIBLE keeps the view's layout space while hiding partly loaded content.
        mWebView.setVisibility(show?View.VISIBLE:View.INVISIBLE);
    }

    public void setParseShouldOverrideUrlLoading(ParseShouldOverrideUrlLoading parseShouldOverrideUrlLoading) {
        this.parseShouldOverrideUrlLoading = parseShouldOverrideUrlLoading;
    }

    @Nullable
    private WebView getWebView() {
        return mWebView;
    }

    private void initWebView(WebView wv) {
        WebSettings settings = wv.getSettings();
        // JavaScript must stay enabled for the native bridge and callWeb to work.
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);//开启缓存功能
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);

        wv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Logger.d(TAG, "onPageOverride " + url);
                if (null == parseShouldOverrideUrlLoading) {
                    webView.loadUrl(url);
                } else {
                    parseShouldOverrideUrlLoading.parseShouldOverrideUrlLoading(webView,url);
                }
                return true;
            }
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                Logger.d(TAG, "onPageStarted " + url);
                // Recorded at page start so the bridge checks the page now loading, not the
                // previous one.
                pageUrl = url;
                if (null != mOnPageListener) {
                    mOnPageListener.onPageStart(url);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                Logger.d(TAG, "onPageFinished " + url);
                if (null != mOnPageListener) {
                    // Passes the history state as it stands once the page has finished.
                    mOnPageListener.onPageFinish(url, webView.canGoBack(), webView.canGoForward());
                }
            }

            @Override
            public void onReceivedError(WebView webView, int code, String description, String failingUrl) {
                super.onReceivedError(webView, code, description, failingUrl);
                Logger.d(TAG, "onReceivedError code: " + code + "Description" + description);
                if (null != mOnErrorListener) {
                    // Reports a fixed type and text; code, description and URL are only logged.
                    mOnErrorListener.onError("error", "页面加载错误");
                }
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                Logger.d(TAG, "onReceivedHttpError");
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                Logger.d(TAG, "onReceivedSslError");
            }
        });

        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // The view stays hidden for any progress below 100 and is shown once it reaches
                // 100.
                showWebView(newProgress==100);
                Logger.d(TAG, "onPageProgressChanged " + newProgress);
            }


            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                Logger.d(TAG, "onReceivedTitle");
                if (null != mOnPageListener) {
                    // Passes the view's current title rather than the title argument.
                    mOnPageListener.onReceivedTitle(webView.getTitle());
                }

            }
        });

        // Registered under the name "native", so page scripts call window.native.sendMessage(json)
        // with a JSON H5Cmd.
        wv.addJavascriptInterface(new Object(){
            @JavascriptInterface
            public void sendMessage(String h5CmdJson){
                Log.d(TAG,"start call native : "+h5CmdJson);
                // only the app's own pages may call native; an outside page a link led to may not
                if (!WebRoute.isOwnPage(pageUrl)) {
                    return;
                }
                try {
                    // A command whose action is "back" finishes the hosting Activity and gets no
                    // reply; any other command, including a null one, goes to H5ModelController.
                    H5Cmd cmd=JSONObject.parseObject(h5CmdJson,H5Cmd.class);
                    if(cmd!=null&&"back".equals(cmd.action)){
                        ((Activity)mContext).finish();
                        return;
                    }
                    // Success and failure take the same path back, so the page tells them apart by
                    // the Response's own fields.
                    H5ModelController.getInstance().dispatchExcuter(cmd, new ResultListener() {
                        @Override
                        public void onSuccess(Response response) {
                            postResponse(response,cmd);
                        }

                        @Override
                        public void onFaild(Response response) {
                            postResponse(response,cmd);
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        },"native");
    }
    private void postResponse(Response response,H5Cmd cmd) {
        // Without a callback name there is nowhere to answer, so the response is dropped.
        if(cmd.callback==null||response==null){
            return;
        }
        String resultStr = JSON.toJSONString(response);
        // For callback "cb1" and a response whose JSON is {"code":0}, the page runs
        // nativeCallback('cb1', {"code":0}).
        final String url = "javascript:nativeCallback('"+cmd.callback+"', "+resultStr+")";
        // Posted to the main looper because the bridge and result listeners may run on other
        // threads while WebView calls belong on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // the page may have been closed before the answer came
                if (mWebView != null) {
                    mWebView.loadUrl(url);
                }
            }
        });
    }

}
