/*
 * Handles an incoming deep link without showing a layout of its own. onCreate reads the link
 * properties extra and picks a destination from the "view" control parameter. "Activity" opens the
 * send-code page through the H5 router. "Luckdraw" opens a URL supplied by the link, but only when
 * isOwnHost accepts its host. "MyPrize" opens the prize list, or the login flow when no customer
 * is logged in. Every path ends in finish(), and toLoginAction picks gesture or SMS login from the
 * stored gesture setting.
 */
package chen.anew.com.zhujiang.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import chen.anew.com.zhujiang.BuildConfig;
import chen.anew.com.zhujiang.activity.mine.GesturePatternActivity;
import chen.anew.com.zhujiang.activity.mine.MyPrizeActivity;
import chen.anew.com.zhujiang.activity.splashlogin.LoginActivity;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.h5.H5Router;
import chen.anew.com.zhujiang.net.RequestURL;

import com.microquation.linkedme.android.util.LinkProperties;

import java.util.HashMap;

public class MiddleActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            // A missing intent, a missing extra or an unrecognised "view" value starts nothing and
            // falls straight through to finish().
            LinkProperties linkProperties = (LinkProperties) getIntent().getParcelableExtra("lmLinkProperties");
            if (linkProperties != null) {
                HashMap<String, String> hashMap = linkProperties.getControlParams();
                String view = hashMap.get("view");
                if ("Activity".equals(view)) {
                    String sendCodeUrl = Common.URL_SEND_CODE;
                    try {
                        // When Common.encrypt() returns null, the URL is opened without a
                        // customerId parameter. An exception from encrypt or from the router is
                        // only printed.
                        String encryptKey = Common.encrypt();
                        if (encryptKey != null) {
                            sendCodeUrl = sendCodeUrl + "&customerId=" + encryptKey;
                        }
                        H5Router.toActivity(MiddleActivity.this, sendCodeUrl, "活动详情", "20170623");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("Luckdraw".equals(view)) {
                    String drawUrl = hashMap.get("url");
                    // The URL comes from the link itself, so it is opened only when its host is
                    // one of the known hosts; otherwise this branch does nothing. Example: a draw
                    // URL on the H5 host gets "&type=android&customerId=" and then the key
                    // appended, and with a null key the customerId value stays empty.
                    if (isOwnHost(drawUrl)) {
                        drawUrl += "&type=" + "android" + "&customerId=";
                        try {
                            String encryptKey = Common.encrypt();
                            if (encryptKey != null) {
                                drawUrl = drawUrl + encryptKey;
                            }
                            H5Router.toActivity(MiddleActivity.this, drawUrl, "活动详情", "20170623");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if ("MyPrize".equals(view)) {
                    // A null Common.customer_id is treated as not logged in.
                    if (Common.customer_id == null) {
                        toLoginAction();
                    } else {
                        startActivity(new Intent(this, MyPrizeActivity.class));
                    }
                }
            }
        }
        // Runs after whichever screen was started, so this activity does not stay on the back
        // stack.
        finish();
    }

    private void toLoginAction() {
        Common.showGetEka = true;
        // The gesture password screen is used when the user has gesture login enabled; otherwise
        // SMS login is used.
        boolean isLoginGesFlag = isLoginGesFlag();
        if (isLoginGesFlag) {//手势密码
            goGesLogin();
        } else {//短信密码登录
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * 到gesturePattern手势登录页面
     */
    private void goGesLogin() {
        Intent i = new Intent(this, GesturePatternActivity.class);
        i.putExtra("isLogin", true);
        startActivity(i);
    }

    private boolean isLoginGesFlag() {
        return Common.isLoginGesFlag(this);
    }

    /**
     * Accepts only http or https URLs whose host matches the hosts the app talks to or the two BuildConfig ESERVICE URLs,
     * ignoring case. The port is not compared, so the :7003 and :9001 entries match the same host.
     * A null URL, or one containing a backslash, is refused before parsing.
     */
    public static boolean isOwnHost(String url) {
        if (url == null || url.indexOf('\\') >= 0) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        // Example: "javascript:..." has no host and returns false, while an upper-case "HTTPS"
        // scheme passes because the scheme comparison ignores case.
        if (host == null || !("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))) {
            return false;
        }
        // Hosts are compared as whole strings, so a host that merely ends with a known host, such
        // as a subdomain, does not match. Each configured base URL is parsed again on every call.
        String[] known = {RequestURL.Host, RequestURL.H5Host, BuildConfig.ESERVICE_7003, BuildConfig.ESERVICE_9001};
        for (String k : known) {
            if (host.equalsIgnoreCase(Uri.parse(k).getHost())) {
                return true;
            }
        }
        return false;
    }
}
