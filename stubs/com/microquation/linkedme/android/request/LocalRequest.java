// Stand-in for the LinkedME deep-link SDK (request package): common part of its requests; no network, a request completes locally.
package com.microquation.linkedme.android.request;

import android.content.Context;

import com.microquation.linkedme.android.LinkedME;

import org.json.JSONObject;

abstract class LocalRequest extends ServerRequest {
    LocalRequest(String serviceAction, JSONObject params, Context context) {
        super(serviceAction, params, context);
    }

    @Override
    public boolean canExecute(Context context) {
        return hasInternetPermission(context);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void execute() {
        completed = true;
    }

    @Override
    public void handleResponse(ServerResponse response, LinkedME linkedME) {
        completed = true;
    }

    @Override
    public void handleResult(int status, String tip) {
    }
}
