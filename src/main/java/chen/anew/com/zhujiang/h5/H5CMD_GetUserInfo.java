/*
 * Answers the H5 "getUserInfo" command. canExcute matches only that action name, and excute
 * ignores the incoming data and reports success with code 0, message "success" and Common.userInfo
 * serialized to a JSON string. The private helpers flatten a JSON object to a string and read the
 * "action" query parameter of a URL.
 */
package chen.anew.com.zhujiang.h5;

import android.net.Uri;
import android.text.TextUtils;

import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.h5.bean.NavigateResp;

import com.alibaba.fastjson.JSONObject;
import com.common.Response;
import com.common.ResultListener;
import com.fendarel.web.H5CmdExcuter;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.Set;

public class H5CMD_GetUserInfo implements H5CmdExcuter {

    private static final String GET_USER_INFO = "getUserInfo";

    @Override
    public boolean canExcute(String h5Action) {
        return GET_USER_INFO.equals(h5Action);
    }

    @Override
    public void excute(String data, ResultListener resultListener) {
        parse(resultListener);
    }

    public void parse(ResultListener resultListener) {
        // When Common.userInfo is null, fastjson serializes it as the text "null", and the reply
        // is still a success.
        resultListener.onSuccess(new com.common.Response(0, "success", JSONObject.toJSONString(Common.userInfo)));
    }

    /**
     * Each kept value is its String.valueOf text in quotes, e.g. {a=1, b=""} gives {"a":"1"}. A
     * null value prints as "null", so it is kept and not skipped.
     */
    private String filterDate(JSONObject jsonDate) {
        String data = "{";
        Set<Map.Entry<String, Object>> rs = jsonDate.entrySet();
        if (!rs.isEmpty()) {
            for (Map.Entry<String, Object> entry : rs) {
                String key = entry.getKey();
                String value = String.valueOf(entry.getValue());
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    if (!data.equals("{")) {
                        data += ",";
                    }
                    try {
                        data += "\"" + key + "\":\""
                                + new String(value.getBytes(), "UTF-8") + "\"";
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
            data = data + "}";
        }

        return data;

    }

    private boolean verifyEncrypt(NavigateResp mData) {
        return true;
    }

    /**
     * getQueryParameter returns null when "action" is absent. An opaque URI such as "mailto:x"
     * throws inside the try, and the result then stays "".
     */
    private String parseUrl(String url) {
        String action = "";
        try {
            Uri uri = Uri.parse(url);
            action = uri.getQueryParameter("action");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return action;
    }


}
