/*
 * Application-level request entry point. A BaseReq is wrapped, stamped with the current token,
 * serialized with Gson and appended to the URL through RequestURL.CreatRequestUrl, then sent as a
 * GET through MyNetRequest. The JSON reply is parsed into a BaseResp, keeping the raw org.json
 * object as its result. Result code 1 goes to onSuccess. Codes -1, 404 and 401 open the login
 * screen and fail with an empty message, and any other code fails with the server's error message.
 */
package chen.anew.com.zhujiang.net;

import android.content.Context;
import android.content.Intent;

import chen.anew.com.zhujiang.activity.MyApp;
import chen.anew.com.zhujiang.activity.splashlogin.LoginActivity;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.common.TokenMgr;

import com.alibaba.fastjson.JSONObject;
import com.common.Response;
import com.google.gson.Gson;
import com.log.Logger;
import com.net.ResponseListener;

public class NetRequest {
    private final static String TAG = "NetRequest";

    private static NetRequest netRequest;
    private Gson gson;

    private NetRequest() {
        gson = new Gson();
    }


    /**
     * Lazily created on first use and reused afterwards.
     */
    public static NetRequest getInstance() {
        if (netRequest == null) {
            netRequest = new NetRequest();
        }
        return netRequest;
    }

    public void addRequest(String url, BaseReq req, ResultListener listener) {
        BaseReqWrapper wrapper = new BaseReqWrapper();
        wrapper.setRequestObject(req);
        addRequest(url, wrapper, listener);
    }

    public void addRequest(String url, BaseReqWrapper req, ResultListener listener) {
        Context context = MyApp.getApplication();
        // Fails fast with code -2 before the token is read or any JSON is built.
        if (!OkHttpUtils.isNetworkAvailable(context)) {
            listener.onFailed(-2, "暂时没有可用的网络", null);
            return;
        }
        // Every wrapper gets the latest token at send time, overwriting any value already set.
        req.setToken(TokenMgr.getToken());
        addRequest(url, gson.toJson(req), listener);
    }

    /**
     * Exceptions thrown while building the URL or enqueuing are only printed; no listener callback
     * follows in that case.
     */
    public void addRequest(String url, String reqJSON, ResultListener listener) {
        try {
            Logger.d("请求地址: " + url);
            Logger.d("请求参数: " + reqJSON);
            String urljsonParam = url + RequestURL.CreatRequestUrl(reqJSON);
            MyNetRequest.getInstance().addGetRequest(
                    urljsonParam,
                    new ResponseListener() {
                        @Override
                        public void onSuccess(Response response) {
                            // These callbacks run on MyNetRequest's delivery Handler thread, so
                            // ResultListener methods are invoked there too.
                            String result = String.valueOf(response.getResult());
                            Logger.d("返回参数: " + result);
                            BaseResp baseResp;
                            try {
                                // Parsed twice: fastjson fills the typed fields, and an org.json
                                // copy of the whole reply is kept as the result. A failure in
                                // either reports -1.
                                baseResp = JSONObject.parseObject(result,
                                        BaseResp.class);
                                baseResp.setResult(new org.json.JSONObject(result));
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onFailed(-1, "数据解析异常", null);
                                return;
                            }
                                if (baseResp.getResultCode() == 1) {
                                    listener.onSuccess(baseResp.getResultCode(),
                                            baseResp.getResultMessage(),
                                            baseResp.getResponseObject());
                                } else if (baseResp.getResultCode() == -1 || baseResp.getResultCode() == 404 || baseResp.getResultCode() == 401) {
                                    // 没有取到token，跳转登陆
                                    if (!Common.isLoggin) {
                                        // Setting the flag before starting the activity means
                                        // further auth failures skip opening another login screen
                                        // while it stays true.
                                        Common.isLoggin = true;
                                        Intent intent = new Intent(MyApp.getApplication(), LoginActivity.class);
                                        intent.putExtra("JUST_LOGIN", true);
                                        // NEW_TASK is required because the activity is started
                                        // from the application context rather than an activity.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        MyApp.getApplication().startActivity(intent);
                                    }
                                    listener.onFailed(baseResp.getResultCode(),
                                            "",
                                            baseResp.getResponseObject());
                                } else {
                                    listener.onFailed(baseResp.getResultCode(),
                                            baseResp.getErrorMessage(),
                                            baseResp.getResponseObject());
                                }
                        }

                        @Override
                        public void onFaild(Response response) {
                            // Transport, hijack and cancel-free failures all collapse to -1 with
                            // MyNetRequest's message, the same code used for local parse failures.
                            listener.onFailed(-1, response.getMsg(), null);
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
