// Stand-in for the LinkedME deep-link SDK (request.RegisterOpenRequest): the request for an app open.
package com.microquation.linkedme.android.request;

import android.content.Context;

import org.json.JSONObject;

public class RegisterOpenRequest extends LocalRequest {
    public RegisterOpenRequest(String serviceAction, JSONObject params, Context context) {
        super(serviceAction, params, context);
    }
}
