/*
 * Base class for requests to a LinkedME API endpoint, holding the endpoint path, a JSON parameter
 * object and timing state. toJson stores a request's params and path under two fixed keys.
 * parseRequest reverses this, matching the stored path against known request paths to rebuild the
 * right subclass. Subclasses supply readiness, execution and response handling. The base adds
 * ad-tracking fields to params, joins the PrefHelper base URL with the path, and measures elapsed
 * time from markStartTime.
 */
package com.microquation.linkedme.android.request;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.microquation.linkedme.android.LinkedME;
import com.microquation.linkedme.android.referral.PrefHelper;
import com.microquation.linkedme.android.util.Constants;
import com.microquation.linkedme.android.util.DeviceInfo;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ServerRequest {
    /**
     * Shared by toJson and parseRequest; changing either key stops previously stored requests from
     * being restored.
     */
    private static final String POST_KEY = "REQ_POST";
    private static final String POST_PATH_KEY = "REQ_POST_PATH";
    protected PrefHelper prefHelper;
    protected String path;
    protected boolean completed = false;
    /**
     * Zero means not started, in which case getElapsedTime reports 0.
     */
    long startTime = 0L;
    private JSONObject params;
    /**
     * When set, putDeviceInfo adds nothing to params.
     */
    boolean disabled = false;

    /**
     * Starts with empty params and takes PrefHelper from the given context.
     */
    public ServerRequest(Context context, String serviceAction) {
        this.path = serviceAction;
        this.prefHelper = PrefHelper.getInstance(context);
        this.params = new JSONObject();

    }

    /**
     * Used by createRequest to rebuild a subclass with its stored params, which may be null.
     */
    protected ServerRequest(String serviceAction, JSONObject params,
                            Context context) {
        this.path = serviceAction;
        this.params = params;
        this.prefHelper = PrefHelper.getInstance(context);

    }

    /**
     * Paths are compared ignoring case against the five known request paths; an unrecognised path
     * gives null.
     */
    private static ServerRequest createRequest(String serviceAction, JSONObject postParams, Context context) {
        ServerRequest request = null;
        if (serviceAction.equalsIgnoreCase(Constants.RequestPath.GetURL.getPath())) {

            request = new GetUrlRequest(serviceAction, postParams, context);

        } else if (serviceAction.equalsIgnoreCase(Constants.RequestPath.RegisterClose.getPath())) {

            request = new RegisterCloseRequest(
                    serviceAction, postParams,
                    context);
        } else if (serviceAction.equalsIgnoreCase(Constants.RequestPath.RegisterInstall.getPath())) {
            request = new RegisterInstallRequest(serviceAction, postParams, context);
        } else if (serviceAction.equalsIgnoreCase(Constants.RequestPath.RegisterOpen.getPath())) {
            request = new RegisterOpenRequest(serviceAction, postParams, context);
        } else if (serviceAction.equalsIgnoreCase(Constants.RequestPath.APPList.getPath())) {
            request = new AppListRequest(serviceAction, postParams, context);
        }
        return request;
    }

    public static ServerRequest parseRequest(JSONObject request, Context context) {

        ServerRequest linkedMEReq = null;
        JSONObject postParams = null;
        try {
            // Missing or malformed parameters leave postParams null, and it is passed on to the
            // subclass constructor as it is.
            postParams = request.has(POST_KEY) ? request.getJSONObject(POST_KEY) : null;

        } catch (JSONException ignore) {

        }
        String serviceAction = "";
        try {

            serviceAction = request.has(POST_PATH_KEY) ? request.getString(POST_PATH_KEY) : "";

        } catch (JSONException ignore) {

        }
        // With no path there is no request type to pick, so parseRequest returns null.
        if (serviceAction != null && serviceAction.length() > 0) {
            linkedMEReq = createRequest(serviceAction, postParams, context);
        }
        return linkedMEReq;
    }

    public abstract boolean canExecute(Context context);

    protected boolean hasInternetPermission(Context context) {
        int result = -1;
        try {
            // An exception from the permission check counts as not granted.
            result = context.checkCallingOrSelfPermission(Manifest.permission.INTERNET);
        } catch (Exception e) {
            return false;
        }
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    public abstract boolean isReady();

    public abstract void execute();

    public abstract void handleResponse(ServerResponse associatedServerResponse, LinkedME linkedMEInstance);

    public abstract void handleResult(int status, String tip);

    /**
     * The base version ignores deviceInfo and returns params unchanged; subclasses can override it
     * to add fields.
     */
    public JSONObject buildParams(ConcurrentHashMap<String, String> deviceInfo) {
        return params;
    }

    public boolean isSilent() {
        return false;
    }

    public final String getPath() {
        return path;
    }

    public String getFullUrl() {
        // Plain concatenation with no separator added, so the base URL and the path have to join
        // correctly as they stand.
        return prefHelper.getAPIBaseUrl() + path;
    }

    public JSONObject getParams() {
        return params;
    }

    public boolean requiresNetwork() {
        return false;
    }

    public JSONObject getRequestParams() {
        return params;
    }

    /**
     * The result is null if putting either field fails, so callers must handle a missing snapshot.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(POST_KEY, params);
            json.put(POST_PATH_KEY, path);
        } catch (JSONException ex) {
            json = null;
        }
        return json;
    }

    public void markStartTime() {
        startTime = System.currentTimeMillis();
    }

    public long getElapsedTime() {
        // Example: started at 1000 ms and read at 1250 ms gives 250; a request never started gives
        // 0.
        if (startTime > 0) {
            return System.currentTimeMillis() - startTime;
        } else {
            return 0;
        }
    }

    public boolean isCompleted() {
        return completed;
    }

    public void putDeviceInfo(DeviceInfo deviceInfo) {

        try {
            String adId = deviceInfo.getAdvertisingId();
            boolean limitAdTracking = deviceInfo.isLimitAdTracking();

            // The ad ID goes in only when one is available, while the limit-ad-tracking flag is
            // added whenever the request is not disabled and has params.
            if (!disabled && adId != null && getParams() != null) {
                getParams().put(Constants.ParamKey.GoogleAdvertisingID.getKey(), adId);
            }
            if (!disabled && getParams() != null) {
                getParams().put(Constants.ParamKey.LATVal.getKey(), limitAdTracking);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void putParam(String key, String value) {
        try {
            // A failed put is dropped silently, leaving params without that key.
            params.put(key, value);
        } catch (JSONException ignore) {

        }
    }

    /**
     * Replaces the object that getParams, getRequestParams, buildParams and toJson return.
     */
    public void setParams(JSONObject params) {
        this.params = params;
    }
}
