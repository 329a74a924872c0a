package com.net;

import okhttp3.Headers;

/**
 * bundleHeader must not return null; the headers are logged and handed to the request builder.
 */
public interface NetBundler {
    //返回主链接
    public String getUrl();
    //返回备用链接
    public String getSpareUrl();

    //返回 msg 的请求
    public String bundleMsgRequest(String serialNo, Object params);
    //返回 请求头 Header
    public Headers bundleHeader();
}
