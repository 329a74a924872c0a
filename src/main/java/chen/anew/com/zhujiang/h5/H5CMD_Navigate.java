/*
 * Handles the H5 "navigate" command. excute parses the payload into a NavigateResp, and after
 * verifyEncrypt passes, parse builds the full page URL from RequestURL.H5Host. It then merges the
 * customer ID, the platform, an MD5 signature with its nonce and timestamp, and for two actions
 * some user profile fields into the page data. Finally it flattens that data to a JSON string and
 * returns it in an H5PostBean, reported with H5Constants.POST_CODE. A failed check only shows a
 * toast and never calls the listener.
 */
package chen.anew.com.zhujiang.h5;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import chen.anew.com.zhujiang.activity.MyApp;
import chen.anew.com.zhujiang.common.Common;
import chen.anew.com.zhujiang.h5.bean.NavigateResp;
import chen.anew.com.zhujiang.net.RequestURL;
import chen.anew.com.zhujiang.utils.Md5Util;
import chen.anew.com.zhujiang.utils.MyTips;

import com.alibaba.fastjson.JSONObject;
import com.common.Response;
import com.common.ResultListener;
import com.log.Logger;
import com.fendarel.web.H5CmdExcuter;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class H5CMD_Navigate implements H5CmdExcuter {

    /**
     * Used only inside the hashed string; it is never put into the posted data or the log line.
     */
    private static final String KEY = "YOUR_SIGN_KEY";

    private static final String NAVIGATE = "navigate";

    @Override
    public boolean canExcute(String h5Action) {
        return NAVIGATE.equals(h5Action);
    }

    @Override
    public void excute(String data, ResultListener resultListener) {
        // data must be a JSON object; a null or empty payload parses to null, and parse then fails
        // at data.getUrl().
        NavigateResp nr = JSONObject.parseObject(data, NavigateResp.class);
        if (verifyEncrypt(nr)) {
            parse(nr, resultListener);
        } else {
            MyTips.makeText(MyApp.getApplication(), "数据解密失败", Toast.LENGTH_SHORT);
            MyTips.show();
        }
    }

    public void parse(NavigateResp data, ResultListener resultListener) {
        String url = RequestURL.H5Host + data.getUrl();
        // getData holds the page parameters as a JSON string. fastjson returns null for null or
        // empty text, so an empty object is used in that case.
        JSONObject jsonDate = JSONObject.parseObject(data.getData());
        if (jsonDate == null) {
            jsonDate = new JSONObject();
        }
        jsonDate.put("customerId", Common.customer_id);
        jsonDate.put("type", "android");
        // 生成sign
        UUID uuid = UUID.randomUUID();
        long timestamp = System.currentTimeMillis();
        // For nonce U, time T and URL H5Host+"/p", the hashed text is
        // "noncestr=U&timestamp=T&url=H5Host/p&key" followed directly by KEY, with no "=" after
        // "key". Only dataKey, without the key, is logged.
        String dataKey = "noncestr=" + uuid + "&timestamp=" + timestamp + "&url="
                + url;
        String key = dataKey + "&key" + KEY;

        Logger.d("to encrypt: " + dataKey);
        String encrypt = Md5Util.MD5(key);

        // The nonce is stored as a UUID object, and filterDate later turns it into its standard
        // text form.
        jsonDate.put("noncestr", uuid);
        jsonDate.put("timestamp", timestamp);
        jsonDate.put("encrypt", encrypt);
        boolean showAction = false;
        // The action comes from the page URL's query; a missing action gives null and matches
        // neither branch. getItemInfo adds the birthday and turns on showAction, while initOrder
        // adds the profile fields and leaves showAction false. With no logged-in user, only the
        // flag changes.
        if ("getItemInfo".equals(parseUrl(url))) {
            if (Common.userInfo != null) {
                jsonDate.put("birthday", Common.userInfo.getBirthday());
            }
            showAction = true;
        } else if ("initOrder".equals(parseUrl(url))) {
            if (Common.userInfo != null) {
                jsonDate.put("realName", Common.userInfo.getRealName());
                jsonDate.put("idNo", Common.userInfo.getIdNo());
                jsonDate.put("mobile", Common.userInfo.getMobile());
                jsonDate.put("email", Common.userInfo.getEmail());
                jsonDate.put("salary", Common.userInfo.getAnnualSalary());
                jsonDate.put("occupationCode", Common.userInfo.getOccupationCode());
                jsonDate.put("address", Common.userInfo.getAddress());
                jsonDate.put("zip", Common.userInfo.getZip());
                jsonDate.put("validEndDate", Common.userInfo.getValidEndDate());
                jsonDate.put("validType", Common.userInfo.getValidType());
                jsonDate.put("province", Common.userInfo.getProvince());
                jsonDate.put("city", Common.userInfo.getCity());
            }
        }
        H5PostBean h5Post = new H5PostBean();
        // Entries whose value text is empty are dropped, so blank profile fields are left out.
        // Every value is sent as a quoted string, e.g. timestamp T becomes "T" and
        // {type="android", zip=""} becomes {"type":"android"}.
        String result = filterDate(jsonDate);
        Logger.d(result);
        h5Post.setResult(result);
        h5Post.setUrl(url);
        h5Post.setTitle(data.getTitle());
        h5Post.setShowAction(showAction);
        // The -1001 code sets this reply apart from plain success replies with code 0, such as
        // getUserInfo's, and it carries the bean in place of a JSON string.
        resultListener.onSuccess(new com.common.Response(H5Constants.POST_CODE, "doPost", h5Post));
    }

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
                        // value.getBytes() uses the platform default charset, which is UTF-8 on
                        // Android, so decoding as UTF-8 returns the same text. toJSONString adds
                        // the quotes and escapes both the key and the value.
                        data += JSONObject.toJSONString(key) + ":" + JSONObject.toJSONString(new String(value.getBytes(), "UTF-8"));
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
