/*
 * Shows a web page in a web view and turns its special links into native screens, menu actions and
 * WX share requests. onCreate reads the URL from the intent and adds the app version code unless
 * the URL mentions itemCode. It then either loads the URL directly or, when the post extra is
 * true, resolves it through H5CMD_Navigate and posts the result on the main thread. WXWebView
 * callbacks keep the title, the invite menu item and currentAction matched to the page, and
 * currentAction decides what back does. The invite item fetches share entries from the server, and
 * a dialog sends the first entry as a web page message.
 */
package chen.anew.com.zhujiang.h5;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import chen.anew.com.zhujiang.R;
import chen.anew.com.zhujiang.activity.mine.GesturePatternActivity;
import chen.anew.com.zhujiang.activity.mine.MyPrizeActivity;
import chen.anew.com.zhujiang.activity.mine.persondata.PersonalActivity;
import chen.anew.com.zhujiang.activity.splashlogin.LoginActivity;
import chen.anew.com.zhujiang.bean.ShareReq;
import chen.anew.com.zhujiang.bean.ShareResp;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.h5.bean.NavigateResp;
import chen.anew.com.zhujiang.net.NetRequest;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.utils.MyTips;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.common.Response;
import com.common.ResultListener;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.fendarel.Router;
import com.fendarel.RouterReqBuilder;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.platformtools.Util;
import com.tencent.smtt.sdk.WebView;
import com.ui.progress.ProgressLayout;

import java.util.List;
import java.util.Set;

public class WebActivity extends AbsWebActivity {

    /**
     * Intent extra keys. When the title extra is empty, the page title reported by onUpdateTitle
     * fills tvTitle later.
     */
    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_SHOW_SHARE = "EXTRA_SHOW_SHARE";
    @BindView(R.id.flWeb)
    protected FrameLayout flWeb;
    private String url;
    private Menu menu;
    private String itemCode;
    private List<ShareResp.ProductShareListBean> productShareList;
    private String title;
    private Handler handler;
    /**
     * Shows the progress layout when run. showContent and onDestroy remove it from the handler, so
     * a pending run cannot fire after the page has finished or the screen has closed.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(progresser != null){
                progresser.showProgress();
            }
        }
    };
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * The action query parameter of the latest URL, set by onUrlChanged and by the post path.
     * doBackAction compares it with submitPay and getItemInfo; null or any other value means
     * normal history navigation.
     */
    private String currentAction;

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created on the main thread, so runnables posted to it later run where views and the menu
        // can be touched.
        handler = new Handler();
        title = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        progresser = findViewById(R.id.webProgress);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, //宽度
                ViewGroup.LayoutParams.MATCH_PARENT);// 高度
        // Puts the web view supplied by the base class into flWeb, filling it in both directions.
        flWeb.addView(webView.getView(), layoutParams);
        ((WXWebView) webView).setUpdateWebViewCallback(new WXWebView.UpdateWebViewCallback() {
            @Override
            public void onUpdateTitle(String title) {
                tvTitle.setText(title);
                updateShareBtn();
            }

            @Override
            public void onUpdateShowAction(boolean showAction) {
                // Menu.removeItem does nothing if the item is absent, so repeated hide requests
                // are harmless; before the menu is created there is nothing to hide.
                if (!showAction && menu != null) {
                    menu.removeItem(R.id.invitation_freind);
                }
            }
            @Override
            public void onUrlChanged(String url) {
                // Tracks navigation inside the page, e.g. a move to ...?action=submitPay makes the
                // next back press broadcast and close.
                currentAction = parseUrl(url);
            }
        });


        url = getIntent().getStringExtra("EXTRA_URL");
        if (url == null) {
            // Without a URL the screen closes and none of the loading below runs.
            finish();
        } else {
            Uri uri = Uri.parse(url);
            // This is a plain substring test, so the version is skipped whenever the text itemCode
            // appears anywhere in the URL. getQueryParameter can then return null, and the
            // ITEM_CODE extra fills in below.
            if (url.contains("itemCode")) {
                try {
                    itemCode = uri.getQueryParameter("itemCode");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {

                try {
                    Set<String> names = uri.getQueryParameterNames();
                    if(names == null || names.isEmpty()){
                        url = url + "?version=" + getVersionCode();
                    }else{
                        url = url + "&version=" + getVersionCode();
                    }
                } catch (Exception e) {

                }

            }
            if (TextUtils.isEmpty(itemCode)) {
                // itemCode is sent in the share request and controls whether onCreateOptionsMenu
                // adds the invite item.
                itemCode = getIntent().getStringExtra("ITEM_CODE");
            }
            // The post path hands the params extra, the title and the versioned URL to
            // H5CMD_Navigate, which yields an H5PostBean to post into the page.
            if(getIntent().getBooleanExtra("post", false)) {
                String params = getIntent().getStringExtra("params");
                NavigateResp navigateResp = new NavigateResp();
                navigateResp.setData(params);
                navigateResp.setTitle(title);
                navigateResp.setUrl(url);
                H5CMD_Navigate h5CMD_navigate = new H5CMD_Navigate();
                h5CMD_navigate.parse(navigateResp, new ResultListener() {
                    @Override
                    public void onSuccess(Response result) {
                        final H5PostBean postBean = (H5PostBean) result.getResult();
                        // The views, the menu and the web view are updated through the main-thread
                        // handler rather than directly from the callback.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                url = postBean.getUrl();
                                // url is assigned first because updateMenu parses the field, not a
                                // parameter.
                                updateMenu();
                                currentAction = parseUrl(url);
                                ((WXWebView) webView).postUrl(postBean);
                                tvTitle.setText(postBean.getTitle());
                            }
                        });
                    }

                    @Override
                    public void onFaild(Response result) {

                    }
                });
            }
            else{
                // the URL with its version is the one loaded; an empty address still shows the error page
                if (!TextUtils.isEmpty(getIntent().getStringExtra("EXTRA_URL"))) {
                    getIntent().putExtra("EXTRA_URL", url);
                }
                loadUrl();
            }
        }
    }

    @Override
    public void onBackPressed() {
        doBackAction();
    }

    @Override
    protected void getToolbarClick() {
        doBackAction();
    }

    /**
     * After submitPay it sends the PAYSUCCESS and updateNum local broadcasts so listeners in this
     * process can refresh, then closes. A getItemInfo page closes without using history. Any other
     * page steps back through web history and closes only from the first page.
     */
    private void doBackAction() {
        if("submitPay".equals(currentAction)){
            LocalBroadcastManager.getInstance(WebActivity.this).sendBroadcast(new Intent("PAYSUCCESS"));
            LocalBroadcastManager.getInstance(WebActivity.this).sendBroadcast(new Intent("updateNum"));
            finish();
        }else if("getItemInfo".equals(currentAction)){
            finish();
        }else{
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed after the base class has finished its own teardown.
        webView.destroy();
        handler.removeCallbacks(runnable);
        handler = null;
    }

    @Override
    public void onPageStart(String url) {
        super.onPageStart(url);
        progresser.showProgress();
    }

    @Override
    public void onPageFinish(String url, boolean canGoBack, boolean canGoForward) {
        super.onPageFinish(url, canGoBack, canGoForward);
        // Switches to content only if the layout is still showing progress, so a state set
        // meanwhile, such as an error view, is not replaced.
        if (progresser.getState() == ProgressLayout.State.PROGRESS) {
            showContent();
        }
    }

    @Override
    public void onError(String url, Object tag) {
        super.onError(url, tag);
    }

    private void showContent() {
        handler.removeCallbacks(runnable);
        progresser.showContent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so that updateMenu, onUpdateShowAction and updateShareBtn can change items after
        // creation.
        this.menu = menu;
        if (!TextUtils.isEmpty(itemCode)) {
            getMenuInflater().inflate(R.menu.menu_invation, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    private void updateMenu() {
        if(menu == null)
            return;
        // getItemInfo pages never offer the invite item, e.g. a post result URL
        // ...?action=getItemInfo removes it.
        String action = parseUrl(url);
        if("getItemInfo".equals(action)){
            menu.removeItem(R.id.invitation_freind);
        }
    }

    /**
     * Returns the action parameter, null when the URL has none, or "" when parsing or the lookup
     * throws, e.g. for a null URL or an opaque URI such as mailto:x.
     */
    private String parseUrl(String url) {
        String  action = "";
        try{
            Uri uri = Uri.parse(url);
            action = uri.getQueryParameter("action");

        }catch(Exception e){
            e.printStackTrace();
        }
        return action;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.invitation_freind) {
            // Starts the server fetch; the share dialog only opens after it succeeds.
            getShareContent();
        }
        return super.onOptionsItemSelected(item);
    }

    private void getShareContent() {
        showProgressDialog();
        ShareReq req = new ShareReq();
        req.setItemCode(itemCode);
        NetRequest.getInstance().addRequest(RequestURL.getProductShareInfo, req, new chen.anew.com.zhujiang.net.ResultListener() {
            @Override
            public void onSuccess(int code, String message, Object content) {
                dismissProgressDialog();
                // The response content is parsed as JSON, and resultCode "1" means success. Each
                // successful fetch replaces productShareList; otherwise the server's message is
                // shown as a tip.
                ShareResp resp = JSONObject.parseObject(String.valueOf(content), ShareResp.class);
                if("1".equals(resp.getResultCode())) {
                    productShareList = resp.getProductShareList();
                    showShareDialog();
                }else{
                    MyTips.makeText(WebActivity.this, resp.getResultMessage(), Toast.LENGTH_SHORT);
                    MyTips.show();
                }

            }

            @Override
            public void onFailed(int code, String message, Object content) {
                dismissProgressDialog();
                MyTips.makeText(WebActivity.this, message, Toast.LENGTH_SHORT);
                MyTips.show();
            }
        });
    }

    private void showShareDialog() {
        // The dialog is shown before its views are looked up, because the holder and footer views
        // are reached through the dialog afterwards.
        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.share_dialog_item))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        dialog.dismiss();
                    }
                })
                .setFooter(R.layout.share_dialog_foot)
                .setExpanded(false)
                .create();
        dialog.show();
        View holderView = dialog.getHolderView();
        View friends = holderView.findViewById(R.id.friends);
        View timeline = holderView.findViewById(R.id.timeline);
        View face = holderView.findViewById(R.id.face);

        // Friends sends to a single chat and timeline posts to the timeline. Both use the entry
        // chosen by getShareContent and differ only in the scene flag.
        friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareResp.ProductShareListBean toShare = getShareContent("AppMessage");
                shareWx(toShare, false);
            }
        });

        timeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareResp.ProductShareListBean toShare = getShareContent("Timeline");
                shareWx(toShare, true);
            }
        });

        face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        dialog.getFooterView().findViewById(R.id.tvExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns the first entry of the list loaded by getShareContent(), or null when nothing is
     * loaded. For that one item code from the intent, a copy of that entry carries the extended
     * data URL, so the stored bean keeps its own URL and each share extends it once.
     */
    private ShareResp.ProductShareListBean getShareContent(String appMessageType) {
        ShareResp.ProductShareListBean temp = null;
        if (productShareList != null && !productShareList.isEmpty()) {
            temp = productShareList.get(0);

            if("20170618".equals(getIntent().getStringExtra("ITEM_CODE"))){
                String dataUrl = temp.getDataUrl();
                String shareUrl = dataUrl+"&type=android";
                String pleaseCode = Common.encrypt();
                if(pleaseCode!=null){
                    shareUrl = shareUrl+"&pleaseCode="+pleaseCode;
                }
                // The bean is turned into JSON and parsed back, giving a separate object whose URL
                // can be changed without touching the list entry.
                temp = JSONObject.parseObject(JSONObject.toJSONString(temp), ShareResp.ProductShareListBean.class);
                temp.setDataUrl(shareUrl);
                Log.d("share  url: ",   "getShareContent: " + temp.getDataUrl());
            }
        }
        return temp;
    }

    /**
     * With no entry a tip is shown. Otherwise the request is only built once Glide delivers the
     * image as a bitmap, so if the image never loads, nothing is sent.
     */
    private void shareWx(final ShareResp.ProductShareListBean toShare, final boolean isTimeline) {
        if(toShare == null){
            MyTips.makeText(this, "无分享内容", Toast.LENGTH_SHORT);
            MyTips.show();
        } else {

            Glide.with(getApplicationContext())
                    .load(toShare.getImgUrl())
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>(100, 100) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                            // Scaled again to exactly 100 by 100, since the bitmap Glide hands
                            // over need not have those exact sizes.
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, 100, 100, true);
                            WXWebpageObject webpageObject = new WXWebpageObject();
                            webpageObject.webpageUrl = toShare.getDataUrl();

                            WXMediaMessage msg = new WXMediaMessage(webpageObject);
                            msg.mediaObject = webpageObject;
                            msg.title = toShare.getTitle();
                            msg.description = toShare.getShareDesc();
                            msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // A timestamp gives each request its own transaction id.
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            // Timeline targets the moments feed; otherwise the message goes to a
                            // chat chosen in the WX app.
                            req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                            IWXAPI api = WXAPIFactory.createWXAPI(WebActivity.this, "WX_APP_ID_PLACEHOLDER", false);
                            api.sendReq(req);

                        }
                    });
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_web_zj;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only replaces the stored intent, so later getIntent reads, such as ITEM_CODE in
        // getShareContent, see the new extras; the page is not reloaded.
        setIntent(intent);
    }

    @Override
    public void parseShouldOverrideUrlLoading(WebView view, String url) {
        // Checks run in this order: schemes accepted by MyWebRoute load in this view, then fixed
        // share, login, prize and profile links, then Router. If the scheme lookup throws, handled
        // stays false and the checks below decide.
        boolean handled = false;
        try {
            Uri uri = Uri.parse(url);
            String protocol = uri.getScheme();
            handled = MyWebRoute.doVerifyAction(protocol);
        }catch (Exception e){
        }
        if(handled){
            view.loadUrl(url);
        }else if("share://shareClick".equals(url)){
            getShareContent();
        }else if("loginActivity://loginActivityClick".equals(url)
                || "loginactivity://loginActivityClick".equals(url)){
            // Opens the gesture or password login screen and closes this page, so the user does
            // not come back to it after logging in.
            toLoginAction();
            finish();
        }
        else if("prizeActivity://getPrizeClick".equals(url) ||
                "prizeactivity://getPrizeClick".equals(url)){
            startActivity(new Intent(WebActivity.this, MyPrizeActivity.class));
            finish();
        }
        else if("perfectActivity://perfectActivityClick".equals(url) ||
                "perfectactivity://perfectActivityClick".equals(url)){
            startActivity(new Intent(WebActivity.this, PersonalActivity.class));
            finish();
        }
        else {
            // An unknown URL that Router cannot open is sent to Router again as an err request
            // carrying the page-not-found text.
            boolean result = Router.getInstance().to(WebActivity.this, url);
            if (!result) {
                RouterReqBuilder builder = new RouterReqBuilder();
                builder.scheme("err").msg(getString(R.string.page_not_found));
                Router.getInstance().to(WebActivity.this, builder.build());
            }
        }
    }

    private void toLoginAction() {
        // A stored gesture password leads to GesturePatternActivity with isLogin true; otherwise
        // the normal LoginActivity opens.
        boolean isSetPwd = isLoginGesFlag();
        if (isSetPwd) {
            // 手势登录
            goGesLogin();
        } else {

            startActivity(new Intent(WebActivity.this, LoginActivity.class));
        }
    }

    private void goGesLogin() {
        Intent intent = new Intent(WebActivity.this, GesturePatternActivity.class);
        intent.putExtra("isLogin", true);
        startActivity(intent);

    }

    private boolean isLoginGesFlag() {
        return Common.isLoginGesFlag(WebActivity.this);
    }

    /**
     * Throws if the package lookup fails; onCreate's catch then leaves the URL without a version.
     */
    private int getVersionCode() throws Exception{
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),0);
        return packInfo.versionCode;
    }

    /**
     * Inflates the invite menu when the shown title equals the itemName query parameter of the
     * current page and the menu has no invite item yet. Any failure, such as no URL yet, is only
     * logged.
     */
    private void updateShareBtn() {

        try {
            String title = tvTitle.getText().toString();
            if (!TextUtils.isEmpty(title)) {
                String url = ((WXWebView)webView).getWebView().getUrl();
                Uri uri = Uri.parse(url);
                String itemName = null;
                if (url.contains("itemName")) {
                    try {
                        itemName = uri.getQueryParameter("itemName");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // e.g. title Plan A and a URL with itemName=Plan%20A match, because
                // getQueryParameter decodes the value. The findItem check stops a second inflate
                // from adding a duplicate item.
                if(title.equals(itemName) && menu.findItem(R.id.invitation_freind) == null){
                    getMenuInflater().inflate(R.menu.menu_invation, menu);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
