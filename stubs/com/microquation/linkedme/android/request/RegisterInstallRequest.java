// Stand-in for the LinkedME deep-link SDK (request.RegisterInstallRequest): the request for an install.
package com.microquation.linkedme.android.request;

import android.content.Context;

import org.json.JSONObject;

public class RegisterInstallRequest extends LocalRequest {
    public RegisterInstallRequest(String serviceAction, JSONObject params, Context context) {
        super(serviceAction, params, context);
    }
}
