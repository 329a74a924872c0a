// Stand-in for the LinkedME deep-link SDK (request.AppListRequest): the request for the app list.
package com.microquation.linkedme.android.request;

import android.content.Context;

import org.json.JSONObject;

public class AppListRequest extends LocalRequest {
    public AppListRequest(String serviceAction, JSONObject params, Context context) {
        super(serviceAction, params, context);
    }
}
