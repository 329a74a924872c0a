/*
 * Minimal NetBundler whose URL, spare URL and bundled message all come back as empty strings. Only
 * header bundling does real work.
 */
package chen.anew.com.zhujiang.net;

import com.net.NetBundler;

import okhttp3.Headers;

public class DefaultNetBundler implements NetBundler {

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public String getSpareUrl() {
        return "";
    }

    @Override
    public String bundleMsgRequest(String servierCode, Object params) {
        return "";
    }

    @Override
    public Headers bundleHeader() {
        // A fresh builder per call, so each Headers object carries just the one charset entry.
        Headers.Builder builder = new Headers.Builder();
        builder.add("charset", "UTF-8");
        return builder.build();
    }

}
