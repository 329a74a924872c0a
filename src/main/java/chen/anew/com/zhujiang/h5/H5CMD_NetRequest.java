/*
 * Handles the H5 "netRequest" command by passing a page's HTTP request to the app's NetRequest
 * singleton. The payload is parsed into a Request, whose url and request body text are sent.
 * NetRequest's success and failure callbacks are then wrapped as com.common Response objects and
 * passed on to the H5 listener.
 */
package chen.anew.com.zhujiang.h5;

import chen.anew.com.zhujiang.net.NetRequest;

import com.alibaba.fastjson.JSONObject;
import com.common.Response;
import com.common.ResultListener;
import com.fendarel.web.H5CmdExcuter;

public class H5CMD_NetRequest implements H5CmdExcuter {

    private static final String ACTION = "netRequest";

    @Override
    public boolean canExcute(String h5Action) {
        return ACTION.equals(h5Action);
    }

    @Override
    public void excute(String data, ResultListener resultListener) {
        // fastjson fills the private fields through the setters. The payload must include both
        // "url" and a "request" object, or request.request is null at toJSONString.
        Request request = JSONObject.parseObject(data, Request.class);
        // The encrypt field is parsed but not passed on; only the URL and the body text go to
        // NetRequest.
        NetRequest.getInstance().addRequest(request.url, request.request.toJSONString(), new
                chen.anew.com.zhujiang.net.ResultListener() {
            @Override
            public void onSuccess(int code, String msg, Object result) {
                resultListener.onSuccess(new Response(code, msg, result));
            }

            @Override
            public void onFailed(int code, String msg, Object result) {
                // The code, message and result are passed through unchanged, and failure goes to
                // onFaild.
                resultListener.onFaild(new Response(code, msg, result));
            }
        });
    }

    public static class Request {
        private String url;
        private JSONObject request;
        private String encrypt;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public JSONObject getRequest() {
            return request;
        }

        public void setRequest(JSONObject request) {
            this.request = request;
        }

        public String getEncrypt() {
            return encrypt;
        }

        public void setEncrypt(String encrypt) {
            this.encrypt = encrypt;
        }
    }
}
