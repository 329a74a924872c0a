/*
 * Router route for web URLs. verify accepts only the schemes in SCHEME_NAMES, and the static
 * doVerifyAction lets AbsWebActivity apply the same test. open starts WebActivity: it moves the
 * query parameters named in RouterConstants.UI_PARAMS into intent extras and passes the rest of
 * the URL as EXTRA_URL.
 */
package chen.anew.com.zhujiang.h5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import chen.anew.com.zhujiang.activity.MiddleActivity;

import com.fendarel.BaseRoute;
import com.fendarel.RouterConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyWebRoute extends BaseRoute {

    public static final String[] SCHEME_NAMES = {"http", "https", "ftp", "rtsp", "mms",
            "web", "webs", "file"};

    /**
     * Names of the query parameters that become intent extras rather than staying in the URL.
     */
    private List<String> UI_PARAMS = new ArrayList<>();

    public MyWebRoute(Context appContext) {
        super(appContext);
        if (UI_PARAMS.isEmpty()) {
            Collections.addAll(UI_PARAMS, RouterConstants.UI_PARAMS);
        }
    }

    /**
     * The match is exact and case-sensitive: "HTTPS" and a null scheme both return false.
     */
    public static boolean doVerifyAction(String scheme) {
        boolean result = false;
        for (String schemeName : SCHEME_NAMES) {
            if (schemeName.equals(scheme)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Whether the page at this URL is the app's own: a local file (its assets and unpacked H5
     * packages) or an http(s) page on one of the hosts the app talks to. Only these pages may call
     * native commands.
     */
    public static boolean isOwnPage(String url) {
        return url != null && ("file".equals(Uri.parse(url).getScheme()) || MiddleActivity.isOwnHost(url));
    }

    @Override
    public boolean verify(String scheme) {
        return doVerifyAction(scheme);
    }

    @Override
    public boolean open(Context context, String uriString) {
        Context con;
        // A null context falls back to the app context. Starting an activity from a non-Activity
        // context needs FLAG_ACTIVITY_NEW_TASK.
        if (context == null) {
            con = appContext;
        } else {
            con = context;
        }
        Intent intent = new Intent(con, WebActivity.class);
        if (!(con instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (uriString.contains("?")) {
            // The URL is split at every "?", and only the last piece is treated as the query; the
            // earlier pieces are joined back with "?". "a?" splits to just ["a"] because trailing
            // empty strings are dropped, so it is left unchanged.
            String[] uris = uriString.split("\\?");
            if (uris.length >= 2 && !TextUtils.isEmpty(uris[uris.length - 1])) {
                for (int i = 0; i < uris.length - 1; i++) {
                    if (i == 0) {
                        uriString = uris[0];
                    } else {
                        uriString = uriString + "?" + uris[i];
                    }
                }

                // 界面参数放入Intent，其余参数保留在地址中
                String[] params = uris[uris.length - 1].split("&");
                String paramsStr = "";
                for (String param : params) {
                    String[] keyVaule = param.split("=");
                    String name = keyVaule[0];
                    if (UI_PARAMS.contains(name)) {
                        intent.putExtra(name, keyVaule.length > 1 ? keyVaule[1] : "");
                        param = "";
                    }
                    if (!param.isEmpty()) {
                        if (!paramsStr.isEmpty()) {
                            paramsStr += "&";
                        }
                        paramsStr += param;
                    }
                }
                if (!paramsStr.isEmpty()) {
                    uriString += "?";
                    uriString += paramsStr;
                }
            }
        }

        intent.putExtra("EXTRA_URL", uriString);
        con.startActivity(intent);
        // The route always reports success; whether a page loads is left to WebActivity.
        return true;
    }
}
