/*
 * Bridge object whose @JavascriptInterface methods page scripts can call, either to navigate
 * through Router or to send a JSON command that is parsed into H5Cmd.
 */
package com.fendarel.web;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.fendarel.Router;

public class NativeApi {

    private static final String TAG = "NativeApi";

    @JavascriptInterface
    public void to(String url) {
        // Router receives a null context here.
        Router.getInstance().to(null, url);
    }

    @JavascriptInterface
    public void doAction(String actionJson){
        Log.d(TAG, "doAction: " + actionJson);
        H5Cmd h5Cmd = null;
        try {
            h5Cmd = JSONObject.parseObject(actionJson, H5Cmd.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Malformed JSON or a missing action is dropped silently, and nothing is sent back to the
        // page.
        if (h5Cmd == null || TextUtils.isEmpty(h5Cmd.action)){
            return;
        }

        handleAction(h5Cmd);
    }

    private void handleAction(H5Cmd h5Cmd){

    }
}
