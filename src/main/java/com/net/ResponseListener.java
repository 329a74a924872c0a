/*
 * By default, passes responses through unchanged in the background step and ignores cancellations.
 */
package com.net;

import com.common.Response;

public abstract class ResponseListener implements ThreadResponseListener{
    public Response doInBackgroud(Response response) {
        return response;
    }
    public void onCanceled(Response response) {

    }

}
