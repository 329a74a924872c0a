// Stand-in for the LinkedME deep-link SDK (request.GetUrlRequest): the request for a short link.
package com.microquation.linkedme.android.request;

import android.content.Context;

import org.json.JSONObject;

public class GetUrlRequest extends LocalRequest {
    public GetUrlRequest(String serviceAction, JSONObject params, Context context) {
        super(serviceAction, params, context);
    }
}
