/*
 * Base activity for H5 pages. onCreate builds a WXWebView and registers this activity as its page,
 * error and URL-override listener; the empty callbacks are hooks for subclasses. loadUrl reads
 * EXTRA_URL, turns the custom "web"/"webs" schemes into http/https and loads the result, or shows
 * a not-found error on the progress layout when the URL is empty. Link clicks with a web scheme
 * load in the same view, and every other URL goes to the Router, which falls back to an "err"
 * route. Subclasses must assign progresser, since nothing here sets it.
 */
package chen.anew.com.zhujiang.h5;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.base.BaseActivity;

import com.fendarel.Router;
import com.fendarel.RouterReqBuilder;
import com.tencent.smtt.sdk.WebView;
import com.ui.progress.ProgressLayout;

/**
 * h5界面基类
 */
public abstract class AbsWebActivity extends BaseActivity implements com.fendarel.web.IWebView.OnPageListener,
        com.fendarel.web.IWebView.OnErrorListener, com.fendarel.web.IWebView.ParseShouldOverrideUrlLoading {

    private static final String TAG = "AbsWebActivity";

    protected ProgressLayout progresser;
    protected com.fendarel.web.IWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWebView();
    }

    /**
     * 加载Url
     */
    protected void loadUrl() {
        String url = getIntent().getStringExtra("EXTRA_URL");
        if (!TextUtils.isEmpty(url)) {
            try {
                if (url.startsWith("webs")) {
                    Uri uri = Uri.parse(url);
                    url = "https:/" + uri.getPath();
                } else if (url.startsWith("web")) {
                    Uri uri = Uri.parse(url);
                    url = "http:/" + uri.getPath();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            webView.loadUrl(url);
        } else {
            progresser.showError(getString(R.string.page_not_found));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    /**
     * 拦截Back事件后的逻辑处理
     */
    protected void processOnBackPressed() {
        // Back first steps through the web history, and the activity's own back handling runs only
        // once no earlier page is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    protected void initWebView() {
        webView = new WXWebView(this);
        webView.setOnPageListener(this);
        webView.setOnErrorListener(this);
        webView.setParseShouldOverrideUrlLoadingListener(this);
    }

    // Subclass handles events through the following methods
    @Override
    public void onError(String e, Object content) {
    }

    @Override
    public void onReceivedTitle(String title) {
    }

    @Override
    public void onPageStart(String url) {
    }

    @Override
    public void onPageFinish(String url, boolean canBack, boolean canForward) {
    }

    @Override
    public void parseShouldOverrideUrlLoading(WebView view, String url) {
        boolean isWeb = false;
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // A relative link or any URL without a scheme gives a null scheme, so isWeb stays
            // false and the URL goes to the router.
            isWeb = MyWebRoute.doVerifyAction(scheme);
        } catch (Exception ex) {

        }
        // 网页地址直接加载，其余交给路由处理
        if (isWeb) {
            // "web" and "webs" URLs also count as web here, so they are loaded as they are,
            // without the rewrite done in loadUrl.
            view.loadUrl(url);
        } else {

            // to returns false when no route accepts the URL; an "err" route carrying the
            // page-not-found text is then opened instead.
            boolean to = Router.getInstance().to(this, url);
            if (!to) {
                RouterReqBuilder builder = new RouterReqBuilder();
                builder.scheme("err")
                        .msg(getString(R.string.page_not_found));
                Router.getInstance().to(this, builder.build());
            }
        }
    }

}
