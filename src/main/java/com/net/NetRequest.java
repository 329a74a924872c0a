/*
 * Sends JSON POST and plain GET requests through OkHttp and turns each reply into a
 * com.common.Response for a ThreadResponseListener. NetBundler supplies the base or spare URL, the
 * headers and the message body, so init must set it before any overload that consults it. The
 * String-keyed addRequest overloads do that bundling on an ExExecutor thread, while the other
 * entry points bundle on the caller's thread. Every entry point except addThirdPostRequest ends in
 * doRequestAction, which enqueues the call and registers tagged calls in CallManager for
 * cancelFirst and cancelAll. It also runs doInBackgroud on the OkHttp callback thread and posts
 * the remaining callbacks through the deliver Handler.
 */
package com.net;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.Response;
import com.net.bean.BaseReq;
import com.net.bean.NetReq;
import com.net.bean.SysParam;
import com.net.ex.SysParamMgr;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class NetRequest implements Net{
    public static final String LOG_TAG = "NetRequest";

    private Application app;
    private OkHttpClient okHttpClient;
    /**
     * The charset parameter makes posted bodies UTF-8 encoded.
     */
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    private Handler deliver;
    private CallManager callManager;
    private ExExecutor exExecutor;
    private NetBundler netBundler;
    /**
     * Static, so one listener serves every request; it is read on the deliver thread each time a
     * reply is dispatched.
     */
    private static SessionListener sessionListener = null;

    /**
     * Created eagerly when the class loads, which also fixes the looper that the deliver Handler
     * uses.
     */
    private static NetRequest instance = new NetRequest();
    public static NetRequest getInstance(){return instance;}

    /**
     * Reply prefixes meaning an HTML page came back instead of JSON; the match is a case-sensitive
     * startsWith, so a body beginning "<HTML" or with leading whitespace is not caught.
     */
    private String[] hijackHead = {"<!DOCTYPE", "<html", "<head", "<title", "<link", "<script"};


    /**
     * Codes placed in Response objects built here; isNetWorkErr groups the first two, and
     * isNetWorkErrOrPraseErr adds the parse code.
     */
    public static final int CODE_NETWORK_ERR = 998899;
    public static final int CODE_NETWORK_HIJACKHEAD = -998899; //劫持头
    public static final int CODE_PRASE_ERR = -1;
    public static final int CODE_CANCEL = -2;


    private NetRequest(){
        // Looper.myLooper() is read once, on the thread that triggers static initialisation, so
        // every posted callback runs on that thread's looper; loading the class first from the
        // main thread keeps callbacks on the UI thread.
        deliver = new Handler(Looper.myLooper());
        okHttpClient = new OkHttpClient();
        callManager = new CallManager();
    }

    /**
     * 如果需要设置okhttpclient 的参数
     * 比如说：cookieJar 之类，那么调用此 init
     * @param app
     * @param netBundler
     * @param okBuilder
     */
    public void init(Application app, NetBundler netBundler, OkHttpClient.Builder okBuilder){
        this.app = app;

        // Requests made after this use the client built here instead of the default one from the
        // constructor; builder settings such as a cookie jar take effect only through this
        // overload.
        okHttpClient = okBuilder.build();
        this.netBundler = netBundler;
    }
    @Override
    public void init(Application app, NetBundler netBundler){
        // Keeps the default OkHttpClient created in the constructor.
        this.app = app;
        this.netBundler = netBundler;
    }

    public void addRequest(final String serverCode, final Map<String, Object> params, final ThreadResponseListener listener){
        // A null tag means doRequestAction never registers the call in CallManager, so it cannot
        // be cancelled by tag later.
        addRequest(serverCode, params, null, listener);
    }
    public void addRequest(final String serverCode, final Object params, final ThreadResponseListener listener){
        addRequest(serverCode, params, null, listener);
    }
    /**
     * 提交请求，基类只有一个 msg 内容
     * @param serverCode 接口名称
     * @param params 请求参数
     */
    public void addRequest(final String serverCode, final Object params, final Object tag, final ThreadResponseListener listener){
        // Checked on the caller's thread so a missing init fails at once rather than inside the
        // executor.
        if(netBundler == null){
            throw new IllegalStateException("Not Init NetRequest");
        }
        // URL, body and headers are built on the ExExecutor thread, so NetBundler may do slow work
        // there; the Call returned by addPostRequest is dropped, which is why this overload
        // returns nothing.
        ExRunnable runnable = new ExRunnable(new ExRunnable.ExRunnableCallback() {
            @Override
            public void doInBackground() {
                String url = netBundler.getUrl();
                Log.d(LOG_TAG, "url: "+url);
                String json = netBundler.bundleMsgRequest(serverCode, params);

                Headers headers = netBundler.bundleHeader();
                Log.d(LOG_TAG, "header:\n" + headers.toString());
                Log.d(LOG_TAG, "req:" + json);
                addPostRequest(url, json, headers, tag, listener);
            }
        });
        // exExecutor() creates the executor on first use.
        exExecutor().enqueue(runnable);
    }

    /**
     * 提供特殊的HEADER提交
     * @param serverCode
     * @param params
     * @param tag
     * @param headers
     * @param listener
     */
    public void addRequest(final String serverCode, final Object params, final Object tag, final Headers headers, final ThreadResponseListener listener){
        if(netBundler == null){
            throw new IllegalStateException("Not Init NetRequest");
        }

        ExRunnable runnable = new ExRunnable(new ExRunnable.ExRunnableCallback() {
            @Override
            public void doInBackground() {
                String url = netBundler.getUrl();
                Log.d(LOG_TAG, "url: "+url);
                String json = netBundler.bundleMsgRequest(serverCode, params);
                // The caller's headers are used verbatim; bundleHeader is not consulted, so any
                // headers it would add must come from the caller.
                Log.d(LOG_TAG, "header:\n" + headers.toString());
                Log.d(LOG_TAG, "req:" + json);
                addPostRequest(url, json, headers, tag, listener);
            }
        });
        exExecutor().enqueue(runnable);
    }
    /**
     * Behaves like the previous overload; only the positions of the headers and tag parameters are
     * swapped.
     */
    public void addRequest(final String serverCode, final Object params, final Headers headers, final Object tag, final ThreadResponseListener listener){
        if(netBundler == null){
            throw new IllegalStateException("Not Init NetRequest");
        }
        ExRunnable runnable = new ExRunnable(new ExRunnable.ExRunnableCallback() {
            @Override
            public void doInBackground() {
                String url = netBundler.getUrl();
                Log.d(LOG_TAG, "url: "+url);
                String json = netBundler.bundleMsgRequest(serverCode, params);

                Log.d(LOG_TAG, "header:\n" + headers.toString());
                Log.d(LOG_TAG, "req:" + json);
                addPostRequest(url, json, headers, tag, listener);
            }
        });
        exExecutor().enqueue(runnable);
    }


    public void addRequest(final String serverCode, final Object params, final Object tag, final boolean isUseAnotherUrl, final Headers headers
            ,final ThreadResponseListener listener){
        if(netBundler == null){
            throw new IllegalStateException("Not Init NetRequest");
        }
        ExRunnable runnable = new ExRunnable(new ExRunnable.ExRunnableCallback(){
            @Override
            public void doInBackground() {
                String url;
                // isUseAnotherUrl switches only the base URL; the body is bundled the same way in
                // both cases.
                if(isUseAnotherUrl){
                    url = netBundler.getSpareUrl();
                }else{
                    url = netBundler.getUrl();
                }
                Log.d(LOG_TAG, "url: "+url);
                String json = netBundler.bundleMsgRequest(serverCode, params);

                // A null headers argument falls back to bundleHeader, unlike the two overloads
                // above.
                if(headers == null){
                    Headers bundledHeaders = netBundler.bundleHeader();

                    addPostRequest(url, json, bundledHeaders, tag, listener);

                    Log.d(LOG_TAG, "header:\n" + bundledHeaders.toString());
                    Log.d(LOG_TAG, "req:" + json);
                }
                else{
                    addPostRequest(url, json, headers, tag, listener);

                    Log.d(LOG_TAG, "header:\n" + headers.toString());
                    Log.d(LOG_TAG, "req:" + json);
                }


            }

        });

        exExecutor().enqueue(runnable);
    }

    /**
     * 提交post请求，基类只有一个 msg 内容
     * @param serverCode 接口名称
     * @param params 请求参数
     */
    public Call addPostRequest(final String serverCode, final Map<String, Object> params, final ThreadResponseListener listener){
        return addPostRequest(serverCode, params, null, listener);
    }

    /**
     * 提交post请求，基类只有一个msg内容
     * @param serverCode 接口名称
     * @param params 请求参数
     * @param tag 本次请求的TAG
     * @param listener 回调
     */
    public Call addPostRequest(final String serverCode, final Map<String, Object> params,final Object tag, final ThreadResponseListener listener){
        // Unlike addRequest, this bundles URL, body and headers on the calling thread and returns
        // the enqueued Call.
        if(netBundler == null){
            throw new IllegalStateException("Not Init NetRequest");
        }
        String url = netBundler.getUrl();
        String json = netBundler.bundleMsgRequest(serverCode, params);
        Headers headers = netBundler.bundleHeader();
        return addPostRequest(url, json, headers, tag, listener);

    }

    /**
     * 提交post请求,
     * @param url 接口网址
     * @param json 请求内容，JSON形式
     * @param headers heads
     * @param tag 本次请求的 tag
     * @param listener 回调
     */
    public Call addPostRequest(String url, String json, Headers headers, Object tag, ThreadResponseListener listener){
        Log.d(LOG_TAG, "req url: " + url);
        Log.d(LOG_TAG, "req: " + json);
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, json);
        // headers(...) replaces every header on the builder; the tag is later read back by
        // CallManager and copied into each Response through setTag.
        Request request = new Request.Builder().url(url).headers(headers).post(body).tag(tag).build();
        return doRequestAction(request, listener);
    }

    /**
     * 提交post请求
     * @param url 接口网址
     * @param json 请求内容，JSON形式
     * @param listener 回调
     */
    public Call addPostRequest(String url, String json, ThreadResponseListener listener){
        // The json string doubles as the tag, so each such call is registered in CallManager
        // whenever json is non-null.
        Headers headers = netBundler.bundleHeader();
        return addPostRequest(url, json, headers, json, listener);
    }


    //非公司接口, 调用三方接口是使用
    public Call addThirdPostRequest(String url, String json, Headers headers, Object tag, Callback responseCallback){
        // Skips doRequestAction: no CallManager tracking, no parseResponse, and responseCallback
        // runs on the OkHttp thread rather than through deliver.
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, json);
        Request request = new Request.Builder().url(url).headers(headers).post(body).tag(tag).build();
        Call call = okHttpClient.newCall(request);

        call.enqueue(responseCallback);
        return call;
    }

    /**
     * 请求Get方法
     * @param url 接口地址
     * @param listener 回调
     */
    public Call addGetRequest(final String url, final ThreadResponseListener listener){
        return addGetRequest(url, null, listener);
    }

    /**
     * 请求Get方法
     * @param url 接口地址
     * @param listener 回调
     */
    public Call addGetRequest(final String url, final Object tag, final ThreadResponseListener listener){
        // No headers are set and NetBundler is not used, so GET requests need neither init nor
        // bundleHeader.
        Request request = new Request.Builder().url(url).tag(tag).build();
        return doRequestAction(request, listener);
    }

    @Override
    public void addRequest(final BaseReq netReq, final ThreadResponseListener listener){
        // Only NetReq requests get the current SysParam injected; other BaseReq types are
        // serialized as they are.
        if(netReq instanceof NetReq ){
            NetReq req = (NetReq)netReq;
            req.setSysParam(SysParamMgr.getInstance().getSysParam());
        }

        // Serialized after the SysParam is set so it is part of the body; the request object
        // itself is the tag, so the call is tracked in CallManager.
        String reqJSON = JSONObject.toJSONString(netReq);
        // The action is appended to the base URL with no separator added, e.g. base "a/" and
        // action "b" give "a/b".
        String url = netBundler.getUrl() + netReq.getAction();
        addPostRequest(url, reqJSON, netBundler.bundleHeader(), netReq, listener);

    }


    public void addRequest(final BaseReq netReq, final boolean isUseAnotherUrl, final ThreadResponseListener listener){
        if(netReq instanceof NetReq ){
            NetReq req = (NetReq)netReq;
            req.setSysParam(SysParamMgr.getInstance().getSysParam());
        }
        final String url;
        if(isUseAnotherUrl){
            // The spare URL gets the same direct append of the action.
            url = netBundler.getSpareUrl() + netReq.getAction();
        }else{
            url = netBundler.getUrl() + netReq.getAction();
        }

        String reqJSON = JSONObject.toJSONString(netReq);
        addPostRequest(url, reqJSON, netBundler.bundleHeader(), netReq, listener);
    }

    public void addRequest(final JSONObject jsonObject, final ThreadResponseListener listener){
        // Bad input is reported by calling onFaild directly on the caller's thread, not through
        // deliver, and nothing is sent; e.g. {} and {"action":""} both fail with CODE_PRASE_ERR.
        if(jsonObject == null || !jsonObject.containsKey("action")){
            listener.onFaild(new Response(CODE_PRASE_ERR, "请求数据解析异常"));
            return;
        }
        String action = jsonObject.getString("action");
        if(TextUtils.isEmpty(action)){
            listener.onFaild(new Response(CODE_PRASE_ERR, "请求数据解析异常"));
            return;
        }

        final String url = netBundler.getUrl() + action;

        // Six SysParam fields go into a fresh object that replaces any existing "sysParam" key, so
        // the caller's JSONObject is changed in place before it is sent and used as the tag.
        JSONObject sysParam = new JSONObject();
        SysParam sysParamBean = SysParamMgr.getInstance().getSysParam();
        sysParam.put("sn",sysParamBean.getSn());
        sysParam.put("mid",sysParamBean.getMid());
        sysParam.put("fid",sysParamBean.getFid());
        sysParam.put("gid",sysParamBean.getGid());
        sysParam.put("operatorId", sysParamBean.getOperatorId());
        sysParam.put("operatorName", sysParamBean.getOperatorName());

        jsonObject.put("sysParam", sysParam);
        addPostRequest(url, jsonObject.toString(), netBundler.bundleHeader(), jsonObject, listener);
    }

    private ExExecutor exExecutor(){
        if(exExecutor == null){
            exExecutor = new ExExecutor();
        }
        return exExecutor;
    }

    public Call doRequestAction(final Request request, final ThreadResponseListener listener){
        final Call call = okHttpClient.newCall(request);

        // On both failure and response, the call is removed from CallManager before any callback
        // is posted, so a finished call is no longer reachable by cancel.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                e.printStackTrace();
                callManager.remove(call);
                // A failure caused by cancellation is reported through onCanceled with CODE_CANCEL
                // instead of onFaild.
                if (call.isCanceled()){
                    onCanceled(request.tag(), listener);
                    return;
                }else{
                    deliver.post(new Runnable() {
                        @Override
                        public void run() {
                            // The IOException is kept in the Response so the listener can inspect
                            // it.
                            Response result = new Response(CODE_NETWORK_ERR, "请求失败，请检查网络", e);
                            result.setTag(request.tag());
                            listener.onFaild(result);
                        }
                    });

                }


            }


            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                //请求已被取消时，仍可能进入 onResponse，在这里拦截
                if (call.isCanceled()){
                    // Closing the unread response releases its connection.
                    response.close();
                    callManager.remove(call);
                    onCanceled(request.tag(), listener);
                    return;
                }

                // parseResponse and doInBackgroud both run on the OkHttp callback thread;
                // doInBackgroud must return a non-null Response because setTag is called on it.
                final Response resp = parseResponse(response);
                final Response result = listener.doInBackgroud(resp);
                result.setTag(request.tag());

                callManager.remove(call);
                // Checked again because a cancel may arrive while parsing or doInBackgroud run;
                // such a call still ends in onCanceled, not onSuccess or onFaild.
                if (call.isCanceled()){
                    onCanceled(request.tag(), listener);
                    return;
                }

                // Any non-zero code goes to onFaild, including the parse and hijack codes from
                // parseResponse; e.g. code 188 first calls sessionDead and then onFaild.
                if(result.getCode() != 0){
                    deliver.post(new Runnable() {
                        @Override
                        public void run() {
                            if(sessionListener != null && result.code == SessionListener.SESSION_ERROR_CODE){
                                sessionListener.sessionDead();
                            }
                            listener.onFaild(result);
                        }
                    });
                }else{
                    deliver.post(new Runnable() {
                        @Override
                        public void run() {
                            // Every reply with code 0 tells the session listener the session is
                            // alive.
                            if(sessionListener != null){
                                sessionListener.sessionAlive();
                            }
                            listener.onSuccess(result);
                        }
                    });
                }
            }

        });
        // Only calls with a tag are registered, and only after enqueue, so untagged calls are
        // invisible to cancelFirst and cancelAll.
        if(call.request().tag() != null){
            callManager.add(call);
        }
        return call;
    }

    /**
     * Maps a body to a Response. An empty body, one that is not JSON, or one with no numeric "code"
     * gives CODE_PRASE_ERR, and an HTML prefix gives CODE_NETWORK_HIJACKHEAD. For example,
     * {"code":0,"msg":"","message":"ok"} yields code 0 and msg "ok".
     */
    public Response parseResponse(okhttp3.Response response){
        Response resp;
        try {
            // string() reads the whole body into memory and closes it.
            String result = response.body().string();

            if(TextUtils.isEmpty(result)) {
                return new Response(CODE_PRASE_ERR, "数据解析失败");
            }
            Log.d(LOG_TAG, "resp: "+result);
            // The HTML check runs before JSON parsing, so an HTML body yields the hijack code
            // rather than a parse error.
            for(String match : hijackHead){
                if(result.startsWith(match)){
                    String msg = "无法连接到服务器, 请检查您的网络或稍后重试";
                    // app is only set by init; without it the "[wifi]" suffix is never added.
                    if(app != null && NetTools.isWifiConnected(app)){
                        msg += "[wifi]";
                    }
                    return new Response(CODE_NETWORK_HIJACKHEAD, msg);
                }
            }

            resp = new Response();


            JSONObject rjobj = JSON.parseObject(result);
            if(rjobj == null || !rjobj.containsKey("code")){
                return new Response(CODE_PRASE_ERR, "数据解析失败");
            }

            int code = 1;
            if(rjobj.containsKey("code")){
                // getIntValue coerces numeric strings, so "code":"0" also reads as 0.
                code = rjobj.getIntValue("code");
            }

            // An empty or missing msg falls back to message, which may itself be null.
            String msg = rjobj.getString("msg");
            if(TextUtils.isEmpty(msg)){
                msg =  rjobj.getString("message");
            }

            Object resultValue = null;
            // result stays as fastjson's parsed value, e.g. a JSONObject or JSONArray, for the
            // listener to convert.
            if(rjobj.containsKey("result")){
                resultValue = rjobj.get("result");
            }
            resp.setCode(code);
            resp.setMsg(msg);
            resp.setResult(resultValue);
            // sessionId is copied only when the key is present.
            if(rjobj.containsKey("sessionId")){
                resp.setSessionId(rjobj.getString("sessionId"));
            }
            return resp;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return new Response(CODE_PRASE_ERR, "数据解析失败");
        }

    }

    private void onCanceled(final Object tag, final ThreadResponseListener listener){
        Log.d(LOG_TAG, "canceled");
        // Always posted through deliver, so onCanceled runs on the deliver looper even when
        // triggered from the OkHttp thread.
        deliver.post(new Runnable() {
            @Override
            public void run() {
                Response result = new Response(CODE_CANCEL, "请求取消");
                result.setTag(tag);
                listener.onCanceled(result);
            }
        });
    }

    /**
     * Only calls registered with a non-null tag are tracked, so requests sent with a null tag
     * cannot be cancelled here.
     */
    public void cancelFirst(final Object tag){
        callManager.cancel(tag);
    }
    public static boolean isNetWorkErr(int code){
        // Both transport failure and an HTML body in place of JSON count as network errors.
        return code == CODE_NETWORK_ERR || code == CODE_NETWORK_HIJACKHEAD;
    }
    public static boolean isNetWorkErrOrPraseErr(int code){
        return isNetWorkErr(code) || code == CODE_PRASE_ERR;
    }
    /**
     * Like cancelFirst, this reaches only calls registered with a non-null tag.
     */
    public void cancelAll(final Object tag){
        callManager.cancelAll(tag);
    }

    public static SessionListener getSessionListener() {
        return sessionListener;
    }

    /**
     * Takes effect for replies dispatched after this call, for every user of NetRequest.
     */
    public static void setSessionListener(SessionListener sessionListener) {
        NetRequest.sessionListener = sessionListener;
    }
}
