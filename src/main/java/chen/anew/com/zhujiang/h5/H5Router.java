/*
 * Static helpers that open H5 pages. Each one records the target URL in the shared
 * Common.currentUrl before navigating. toProductDetial and toPay start WebActivity with "post" set
 * to true and the data in "params"; only the product page turns on sharing and passes the item
 * code. toActivity opens a page without post data, and to() goes through the Router, so the URL
 * can reach any registered route, not just WebActivity.
 */
package chen.anew.com.zhujiang.h5;

import android.content.Context;
import android.content.Intent;

import chen.anew.com.zhujiang.common.Common;

import com.fendarel.Router;

public class H5Router {

    public static void toProductDetial(Context context, String url, String data, String title, String itemCode) {
        Common.currentUrl = url;
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("post", true);
        intent.putExtra("params", data);
        intent.putExtra("EXTRA_TITLE",title);
        intent.putExtra("EXTRA_SHOW_SHARE", true);
        intent.putExtra("ITEM_CODE", itemCode);
        intent.putExtra("EXTRA_URL", url);
        // A Context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, which is not added here,
        // so callers should pass an Activity.
        context.startActivity(intent);
    }

    public static void toPay(Context context, String url, String data, String title) {
        Common.currentUrl = url;
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("post", true);
        intent.putExtra("params", data);
        intent.putExtra("EXTRA_TITLE",title);
        intent.putExtra("EXTRA_SHOW_SHARE", false);
        intent.putExtra("EXTRA_URL", url);
        context.startActivity(intent);
    }


    public static void toActivity(Context context, String url,String title, String itemCode) {
        Common.currentUrl = url;
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("EXTRA_TITLE",title);
        intent.putExtra("EXTRA_SHOW_SHARE", true);
        intent.putExtra("ITEM_CODE", itemCode);
        intent.putExtra("EXTRA_URL", url);
        context.startActivity(intent);
    }


    public static void to(Context context, String url) {
        Common.currentUrl = url;
        Router.getInstance().to(context, url);
    }
}
