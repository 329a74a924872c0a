/*
 * Wraps a Tencent X5 WebView behind IWebView: getView builds and configures the view, and page
 * events go to the page and error listeners and to an UpdateWebViewCallback. Pages reach native
 * code through a JavaScript bridge named "native", whose sendMessage parses an H5Cmd. It handles
 * "back" and "getToken" itself and hands any other command to H5ModelController, and answers go
 * back to the page through nativeCallback on the main thread. A POST result is done in two steps:
 * first a local asset page is loaded, then onPageFinished calls that page's post function.
 * isPosting and toPost carry the request between those steps, and isBacking makes a back step that
 * lands on the asset page step back once more.
 */
package chen.anew.com.zhujiang.h5;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import chen.anew.com.zhujiang.activity.MyApp;
import chen.anew.com.zhujiang.activity.splashlogin.LoginActivity;
import chen.anew.com.zhujiang.bean.GetTokenReq;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.common.TokenMgr;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;

import com.alibaba.fastjson.JSONObject;
import com.common.Response;
import com.common.ResultListener;
import com.log.Logger;
import com.fendarel.web.H5Cmd;
import com.fendarel.web.H5ModelController;
import com.fendarel.web.IWebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 加载HTML的View
 */
public class WXWebView implements IWebView {

    private final static String TAG = "WXWebView";
    /**
     * Cast to Activity on the back, post-back and login paths, so it must be an Activity whenever
     * those run.
     */
    private Context mContext;
    private WebView mWebView;
    private OnPageListener mOnPageListener;
    private OnErrorListener mOnErrorListener;
    /**
     * Bound to the main looper so work started on the bridge thread or by network callbacks
     * reaches the WebView on the UI thread.
     */
    private Handler handler;

    /**
     * Asset page whose JavaScript post function submits the form; onPageFinished compares finished
     * URLs against this exact string.
     */
    private final static String LOCAL_POST_FUNC = "file:///android_asset/JSPOST.html";
    private ParseShouldOverrideUrlLoading parseShouldOverrideUrlLoading;
    /**
     * isPosting is set by startPost and cleared when the asset page finishes; isBacking is set by
     * goBack and cleared at the end of every onPageFinished, so it only affects the next finished
     * load.
     */
    private boolean isPosting = false, isBacking = false;
    /**
     * Holds the pending POST target and params between startPost and the asset page finishing.
     */
    private H5PostBean toPost;
    /**
     * Called without a null check in onPageFinished and onReceivedTitle, so it must be set before
     * the first page loads.
     */
    private UpdateWebViewCallback updateWebViewCallback;
    // the page the view shows, read by the bridge on its own thread
    private volatile String pageUrl;

    public WXWebView(Context context) {
        this.mContext = context;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Each call creates a new WebView and replaces mWebView, so callers should call it once and
     * keep the returned view.
     */
    @Override
    public View getView() {

        mWebView = new WebView(mContext);
        FrameLayout.LayoutParams wvLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        wvLayoutParams.gravity = Gravity.CENTER;
        mWebView.setLayoutParams(wvLayoutParams);
        initWebView(mWebView);
        return mWebView;

    }

    /**
     * Clearing mWebView turns later guarded calls and already-posted runnables into no-ops instead
     * of touching a destroyed view.
     */
    @Override
    public void destroy() {

        if (getWebView() != null) {
            getWebView().removeAllViews();
            getWebView().destroy();
            mWebView = null;
        }
    }

    @Override
    public void setOnPageListener(OnPageListener listener) {
        mOnPageListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setParseShouldOverrideUrlLoadingListener(ParseShouldOverrideUrlLoading urlLoading) {
        this.parseShouldOverrideUrlLoading = urlLoading;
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
        if (getWebView() != null) {
            getWebView().reload();
        }
    }

    /**
     * isBacking is set so that if this step lands on the asset post page, onPageFinished steps
     * back again past it.
     */
    @Override
    public boolean goBack() {
        boolean backResult = false;
        if (getWebView() != null && getWebView().canGoBack()) {
            isBacking=true;
            getWebView().goBack();
            backResult = true;
        }
        return backResult;
    }
    /**
     * Same back step as goBack but without setting isBacking, so landing on the asset post page
     * stays there.
     */
    public boolean goPostBack() {
        boolean backResult = false;
        if (getWebView() != null && getWebView().canGoBack()) {

            getWebView().goBack();
            backResult = true;
        }
        return backResult;
    }
    @Override
    public boolean goForward() {
        boolean forwardResult = false;
        if (getWebView() != null && getWebView().canGoForward()) {
            getWebView().goForward();
            forwardResult = true;
        }
        return forwardResult;
    }

    @Override
    public boolean canGoBack() {
        return getWebView() != null && getWebView().canGoBack();
    }

    @Override
    public boolean canForward() {
        return getWebView() != null && getWebView().canGoForward();
    }

    @Override
    public void callWeb(String func) {

        if (getWebView() != null) {

            // func becomes the argument of the page's global function named do, reached with
            // bracket notation because do is a JavaScript keyword; func must be valid JavaScript,
            // such as a JSON literal.
            getWebView().loadUrl("javascript:window['do'](" + func + ")");
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override

    public void callWeb(String func, final ResultListener listener) {
        if (getWebView() != null) {
            // The script's result string is parsed as a Response: code 0 goes to onSuccess, any
            // other code to onFaild, and a parse error or null result becomes a code -1 failure;
            // the listener is never called when there is no view.
            mWebView.evaluateJavascript(func, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    Response response = null;
                    try {
                        response = JSONObject.parseObject(s, Response.class);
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

    private void showWebView(boolean show) {

        // INVISIBLE rather than GONE keeps the view's layout space while it is hidden.
        mWebView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setParseShouldOverrideUrlLoading(ParseShouldOverrideUrlLoading parseShouldOverrideUrlLoading) {
        this.parseShouldOverrideUrlLoading = parseShouldOverrideUrlLoading;
    }

    public WebView getWebView() {
        return mWebView;
    }

    private void initWebView(final WebView wv) {

        // Both directories live under the app cache directory and are created on first use; h5DB
        // becomes the app cache path below.
        File cache = new File(mContext.getCacheDir(), "h5Cache");
        if (!cache.exists()) {
            cache.mkdirs();
        }

        File db = new File(mContext.getCacheDir(), "h5DB");
        if (!db.exists()) {
            db.mkdirs();
        }


        WebSettings webSettings = wv.getSettings();
        // 启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 应用可以有缓存

        webSettings.setAppCacheEnabled(true);
        //设置编码格式为UTF-8，防止乱码产生
        webSettings.setDefaultTextEncodingName("UTF-8");
        //宽视图支持
        webSettings.setUseWideViewPort(true);

        webSettings.setDomStorageEnabled(true);//启用DOM存储API。

        webSettings.setSupportZoom(false);
        // 设置缓存数据的大小
        webSettings.setAppCacheEnabled(true);
        // 20 * 1024 * 1024 bytes, a 20 MB cap on the app cache.
        webSettings.setAppCacheMaxSize(20 * 1024 * 1024);
        webSettings.setAppCachePath(db.getAbsolutePath());
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, cached copies are used even when stale and the network only on a
            // cache miss; older versions use default caching.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }

        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.d(TAG, "onPageOverride " + url);
                if (parseShouldOverrideUrlLoading == null) {
                    view.loadUrl(url);
                } else {
                    parseShouldOverrideUrlLoading.parseShouldOverrideUrlLoading(view, url);
                }

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.d(TAG, "onPageStarted " + url);
                // Recorded at load start so the bridge checks commands against the page now
                // loading, not the previous one.
                pageUrl = url;
                if (mOnPageListener != null) {
                    mOnPageListener.onPageStart(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                Logger.d(TAG, "onPageFinished " + url);

                // Runs only when a POST is pending and the asset page has just finished. The
                // javascript: URL is percent-decoded before it runs, so encoding the params lets
                // them reach post as they were.
                if (isPosting && LOCAL_POST_FUNC.equals(url)) {
                    isPosting = false;
                    String loadUrl = toPost.getUrl();
                    String params = toPost.getResult();
                    try {
                        params = URLEncoder.encode(params, "UTF-8");
                        String post = "javascript:post(\"" + loadUrl + "\"," + params + ")";
                        wv.loadUrl(post);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The title and action visibility change only for beans that carry a title.
                    if (null != toPost.getTitle()) {
                        updateWebViewCallback.onUpdateTitle(toPost.getTitle());
                        updateWebViewCallback.onUpdateShowAction(toPost.isShowAction());
                    }
                } else if (isBacking && LOCAL_POST_FUNC.equals(url)) {
                    wv.goBack();
                    if (!wv.canGoBack()) {
                        Activity activity = (Activity) mContext;
                        activity.finish();
                    }
                }

                if (mOnPageListener != null) {
                    mOnPageListener.onPageFinish(url, view.canGoBack(), view.canGoForward());
                }
                updateWebViewCallback.onUrlChanged(url);
                isBacking = false;
            }

            // Code and description are only logged; the error listener always gets the same fixed
            // message.
            @Override
            public void onReceivedError(WebView webView, int code, String description, String failingUrl) {
                super.onReceivedError(webView, code, description, failingUrl);

                Logger.d(TAG, "onReceivedError code: " + code + "Description" + description);
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError("error", "页面加载错误");
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                Logger.d(TAG, "onReceivedHttpError");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                Logger.d(TAG, "onReceivedSslError");
            }
        });


        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The view stays hidden while loading and only shows once progress reaches 100.
                showWebView(newProgress == 100);
                Logger.d(TAG, "onPageProgressChanged " + newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger.d(TAG, "onReceivedTitle");
                if (mOnPageListener != null) {
                    mOnPageListener.onReceivedTitle(view.getTitle());
                }
                updateWebViewCallback.onUpdateTitle(view.getTitle());
            }
        });

        // Page scripts call native.sendMessage(json). Bridge methods run on a WebView background
        // thread, not the UI thread, which is why replies go through handler.
        wv.addJavascriptInterface(new Object(){
            @JavascriptInterface
            public void sendMessage(final String json) {
                Log.d(TAG, "start call native : " + json);
                // only the app's own pages may call native; an outside page a link led to may not
                if (!MyWebRoute.isOwnPage(pageUrl)) {
                    return;
                }
                try {
                    final H5Cmd cmd = JSONObject.parseObject(json, H5Cmd.class);
                    if (cmd != null) {
                        // "back" closes the activity at once and "getToken" runs a token check;
                        // neither is passed to the controller.
                        if ("back".equals(cmd.action)) {
                            Activity activity = (Activity) mContext;
                            activity.finish();
                            return;
                        }else if ("getToken".equals(cmd.action)){
                            getToken(cmd.data,cmd);
                            return;
                        }
                    }

                    // A success whose code equals POST_CODE carries an H5PostBean and starts the
                    // POST flow; any other success, and every failure, is sent back to the page.
                    H5ModelController.getInstance().dispatchExcuter(cmd, new ResultListener() {
                        @Override
                        public void onSuccess(Response response) {
                            if(response.code==H5Constants.POST_CODE){
                                H5PostBean postBean = (H5PostBean) response.getResult();
                                postUrl(postBean);
                            }else{
                                postResponse(response,cmd);
                            }
                        }

                        @Override
                        public void onFaild(Response response) {
                           postResponse(response, cmd);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, "native") ;
    }

    /**
     * Checks the stored token with the server. resultStatus "1" sends the token back as a code 0
     * result. Any other status opens the login screen, at most once while Common.isLoggin is set,
     * and the page gets no answer; a failed request is dropped silently.
     */
    private void getToken(String data, final H5Cmd cmd) {
        GetTokenReq req = new GetTokenReq();
        req.setToken(TokenMgr.getToken());
        NetRequest.getInstance().addRequest(RequestURL.checkToken, req, new chen.anew.com.zhujiang.net.ResultListener() {
            @Override
            public void onSuccess(int resultCode, String resultMsg, Object responseObject) {
                String resultStatus = JSONObject.parseObject(String.valueOf(responseObject)).getString("resultStatus");
                if ("1".equals(resultStatus)) {
                    Response response = new Response(0, "success", TokenMgr.getToken());
                    postResponse(response, cmd);
                } else {
                    if (!Common.isLoggin) {
                        Common.isLoggin = true;
                        Intent intent = new Intent(MyApp.getApplication(), LoginActivity.class);
                        intent.putExtra("JUST_LOGIN", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApp.getApplication().startActivity(intent);
                    }

                }
            }

            @Override
            public void onFailed(int code, String msg, Object result) {
            }
        });
    }

    /**
     * Reads a two-level reply. resultCode "1" with responseObject.resultStatus "1" gives code 0.
     * Otherwise the result is code -1 with resultMessage or errorMessage, and any parse error
     * gives code -1. Example: resultCode "1" with resultStatus "0" yields -1 and that object's
     * resultMessage.
     */
    private Response parseTokenResp(Object respObj){
        Response response;
        try{
            JSONObject jsonObject = JSONObject.parseObject(String.valueOf(respObj));
            if(jsonObject.containsKey("resultCode")&&"1".equals(jsonObject.getString("resultCode"))){
                if(jsonObject.containsKey("responseObject")){
                    JSONObject responseJson = JSONObject.parseObject(jsonObject.getString("responseObject"));
                    if(responseJson.containsKey("resultStatus")&&"1".equals(responseJson.getString("resultStatus"))){
                        response = new Response(0,"token有效");
                    }else{
                        response = new Response(-1,responseJson.getString("resultMessage"));
                    }
                }else{
                    response = new Response(-1,jsonObject.getString("errorMessage"));
                }
            }else{
                response = new Response(-1,jsonObject.getString("errorMessage"));
            }
        }catch (Exception e){
            response = new Response(-1,"数据解析失败");
        }
        return response;
    }

    /**
     * An "initOrder" action with no logged-in user opens login and closes this activity instead of
     * posting; any other URL is posted on the main thread.
     */
    public void postUrl(final H5PostBean bean) {

        String url = bean.getUrl();

        String fromAction = parseUrl(url);

        if ("initOrder".equals(fromAction) && Common.userInfo == null) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            Activity activity = (Activity) mContext;
            activity.finish();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    startPost(bean);
                }
            });
        }
    }

    /**
     * Returns the action query parameter, for example "initOrder" for a URL ending in
     * ?action=initOrder; this is null when the parameter is absent and "" when parsing throws.
     */
    private String parseUrl(String url) {
        String fromAction;
        try {
            fromAction = Uri.parse(url).getQueryParameter("action");
        } catch (Exception e) {
            e.printStackTrace();
            fromAction = "";
        }
        return fromAction;
    }

    /**
     * Starts the two-step POST: the asset page is loaded here, and onPageFinished sends the actual
     * POST once it finishes.
     */
    private void startPost(H5PostBean bean) {
        // the page may have been closed before the command completed
        if (mWebView == null) {
            return;
        }
        toPost = bean;
        isPosting = true;
        mWebView.loadUrl(LOCAL_POST_FUNC);
    }

    private void postResponse(final Response response, final H5Cmd cmd){
        // The reply always goes to nativeCallback; cmd.callback only decides whether a reply is
        // sent. A null result becomes the text "null".
        if(cmd.callback!=null&&response!=null){
            // 转义结果，避免破坏JS字符串字面量
            String result = String.valueOf(response.getResult())
                    .replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r");
            // After escaping, a result such as a'b becomes a\'b, so the single-quoted JavaScript
            // literal stays intact.
            final String jsFullName = "javascript:nativeCallback('"+result+"')";
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // the page may have been closed before the answer came
                    if (mWebView != null) {
                        mWebView.loadUrl(jsFullName);
                    }
                }
            });
        }
    }

    /**
     * 供外边调用的方法，只是简单的以post方式加载url
     */
    public void postUrl(String url, byte[] params) {
        // No null check: getView must have run and destroy must not have run yet.
        mWebView.postUrl(url, params);
    }

    /**
     * Receives title changes from page titles and POST beans, action visibility from POST beans,
     * and the URL of every finished page.
     */
    public interface UpdateWebViewCallback {
        void onUpdateTitle(String title);

        void onUpdateShowAction(boolean show);

        void onUrlChanged(String url);
    }

    public void setUpdateWebViewCallback(UpdateWebViewCallback updateWebViewCallback) {
        this.updateWebViewCallback = updateWebViewCallback;
    }


}
