/*
 * doInBackgroud may replace the parsed Response but must not return null; its code then chooses
 * onSuccess or onFaild.
 */
package com.net;

import com.common.Response;

/**
 * doInBackgroud 在后台线程执行，其余回调通过 Handler 投递
 */
public interface ThreadResponseListener {
    public Response doInBackgroud(Response response);
    public void onSuccess(Response response);
    public void onFaild(Response response);
    public void onCanceled(Response response);
}
