/*
 * Singleton wrapper around OkHttp that sends GET requests asynchronously and reports each outcome
 * to a ThreadResponseListener. On OkHttp's callback thread, parseResponse turns the body into a
 * Response, rejecting empty or HTML-looking bodies. The listener's doInBackgroud then transforms
 * it there too. Success, failure and cancel callbacks are posted through a Handler, so they run on
 * that Handler's looper thread. Calls that carry a tag are tracked in callManager and removed once
 * they finish. An init overload should run first when a custom client or the wifi hint in hijack
 * messages is wanted.
 */
package chen.anew.com.zhujiang.net;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.common.Response;
import com.log.Logger;
import com.net.CallManager;
import com.net.ExExecutor;
import com.net.NetRequest;
import com.net.NetTools;
import com.net.ThreadResponseListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MyNetRequest {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static final String LOG_TAG = "NetRequest";
    /**
     * Created eagerly when the class loads, so the deliver Handler below binds to the looper of
     * whichever thread loads this class first.
     */
    private static MyNetRequest instance = new MyNetRequest();

    private Handler deliver = new Handler(Looper.myLooper());
    private OkHttpClient okHttpClient = new OkHttpClient();
    private ExExecutor exExecutor;
    private CallManager callManager = new CallManager();
    /**
     * Response bodies starting with any of these case-sensitive prefixes are treated as an HTML
     * page injected in place of the expected data.
     */
    private String[] hijackHead = {
            "<!DOCTYPE", "<html", "<head", "<title", "<link", "<script"
    };
    private Application app;

    /**
     * True for both transport failures and hijacked responses, so callers can treat either as a
     * network problem.
     */
    public static boolean isNetWorkErr(int code) {
        return code == NetRequest.CODE_NETWORK_ERR || code == NetRequest.CODE_NETWORK_HIJACKHEAD;
    }

    private MyNetRequest() {

    }

    public static MyNetRequest getInstance() {
        return instance;
    }

    /**
     * Replaces the default client; requests enqueued before this call keep using the old one.
     */
    public void init(Application application, OkHttpClient.Builder builder) {
        app = application;
        okHttpClient = builder.build();
    }

    public void init(Application application) {
        app = application;
    }

    public Call addGetRequest(final String url, ThreadResponseListener listener) {
        return addGetRequest(url, null, listener);
    }

    /**
     * A null tag, as the two-argument overload passes, leaves the call out of callManager
     * tracking.
     */
    public Call addGetRequest(final String url, Object tag, ThreadResponseListener listener) {
        Request request = new Request.Builder().url(url).tag(tag).build();
        return doRequestAction(request, listener);
    }

    public Call doRequestAction(final Request request, final ThreadResponseListener listener) {
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                e.printStackTrace();
                callManager.remove(call);
                // A cancelled call also lands in onFailure, so it is reported through onCanceled
                // rather than as a network error.
                if (call.isCanceled()) {
                    onCanceled(request.tag(), listener);
                } else {
                    deliver.post(new Runnable() {
                        @Override
                        public void run() {
                            Response response = new Response(NetRequest.CODE_NETWORK_ERR, "请求失败，请检查网络", e);
                            response.setTag(request.tag());
                            listener.onFaild(response);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                if (call.isCanceled()) {
                    response.close();
                    callManager.remove(call);
                    onCanceled(request.tag(), listener);
                } else {
                    // doInBackgroud runs on OkHttp's thread, so heavy post-processing stays off
                    // the delivery thread; the body is consumed inside parseResponse.
                    final Response result = listener.doInBackgroud(parseResponse(response));
                    result.setTag(request.tag());
                    callManager.remove(call);
                    // Checked again because the call may be cancelled while doInBackgroud is
                    // running.
                    if (call.isCanceled()) {
                        onCanceled(request.tag(), listener);
                    } else {
                        // Code 0 is the only success code; parseResponse returns 0 only for a
                        // non-empty, non-HTML body.
                        if (result.getCode() != 0) {
                            deliver.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFaild(result);
                                }
                            });
                        } else {
                            deliver.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSuccess(result);
                                }
                            });
                        }
                    }
                }
            }


        });
        // Tracking depends on the request tag, matching the null-tag case of addGetRequest.
        if (call.request().tag() != null) {
            callManager.add(call);
        }
        return call;
    }

    /**
     * 获取网络接口数据
     */
    public Response parseResponse(okhttp3.Response response) {
        try {
            // The body can be read only once, which is why this is the single place it is
            // consumed.
            String resultStr = response.body().string();
            if (!TextUtils.isEmpty(resultStr)) {// 数据解析
                Log.d(LOG_TAG, "resp: " + resultStr);
                // For example, a body of "<html>..." returns CODE_NETWORK_HIJACKHEAD, with
                // "[wifi]" appended to the message when app is set and wifi is connected.
                for (String head : hijackHead) {// 运营商劫持检测
                    if (resultStr.startsWith(head)) {
                        String msg = "服务器正在小憩, 请稍后再试";
                        if (app != null && NetTools.isWifiConnected(app)) {
                            msg += "[wifi]";
                        }
                        return new Response(NetRequest.CODE_NETWORK_HIJACKHEAD, msg);
                    }
                }
                Logger.d("返回参数: " + resultStr);
                return new Response(0, "success", resultStr);
            } else {
                // An empty body counts as a parse error, not success.
                return new Response(NetRequest.CODE_PRASE_ERR, "数据解析失败");
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failure while reading the body is reported as a parse error with the same message
            // used for hijacks.
            return new Response(NetRequest.CODE_PRASE_ERR, "服务器正在小憩, 请稍后再试");
        }
    }


    /**
     * Builds a CODE_CANCEL Response carrying the original tag and delivers it on the Handler
     * thread, like the other outcomes.
     */
    private void onCanceled(final Object tag, final ThreadResponseListener listener) {
        Log.d(LOG_TAG, "canceled");
        deliver.post(new Runnable() {
            @Override
            public void run() {
                Response result = new Response(NetRequest.CODE_CANCEL, "请求取消");
                result.setTag(tag);
                listener.onCanceled(result);
            }
        });
    }

}
