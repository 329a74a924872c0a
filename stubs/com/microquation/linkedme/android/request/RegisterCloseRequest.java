// Stand-in for the LinkedME deep-link SDK (request.RegisterCloseRequest): the request for the close of a session.
package com.microquation.linkedme.android.request;

import android.content.Context;

import org.json.JSONObject;

public class RegisterCloseRequest extends LocalRequest {
    public RegisterCloseRequest(String serviceAction, JSONObject params, Context context) {
        super(serviceAction, params, context);
    }
}
