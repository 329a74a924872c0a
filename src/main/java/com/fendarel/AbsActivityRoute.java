/*
 * Maps route URLs to Activity classes and starts the matching Activity for a router string, either
 * plainly or for a result from an Activity or Fragment. Each open call first runs match, which
 * picks the registered key whose host and path segments equal the request's. It then looks the
 * class up in routeMatch and builds the Intent through BaseRoute. A failed match or an
 * ActivityNotFoundException gives false.
 */
package com.fendarel;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AbsActivityRoute extends BaseRoute {

	/**
	 * Keys are full route URLs as passed to addRoute and iterate in HashMap order, so when two
	 * keys match (e.g. differing only in scheme), which one wins is unspecified.
	 */
	protected Map<String, Class<? extends Activity>> routeMatch = new HashMap<>();

	public AbsActivityRoute(Context appContext) {
		super(appContext);
	}

	public void addRoute(String path, Class<? extends Activity> activity) {
		// A second call with the same path replaces the earlier Activity.
		routeMatch.put(path, activity);
	}

	@Override
	public boolean open(Context context, String router) {
		boolean success = false;
		String shouldopen = match(router);
		if (!TextUtils.isEmpty(shouldopen)) {
			try {
				// A null caller context falls back to the application context, and BaseRoute then
				// adds FLAG_ACTIVITY_NEW_TASK because it is not an Activity.
				if (context == null) {
					context = appContext;
				}

				Class<? extends Activity> activityClz = routeMatch.get(shouldopen);
				success = openTargetActivity(context, router, activityClz);

			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
		return success;
	}

	/**
	 * 跳转并获取返回值
	 *
	 * @param activity
	 * @param router
	 * @param requestCode
	 * @return
	 */
	boolean openForResult(Activity activity, String router, int requestCode) {
		boolean success = false;
		String shouldopen = match(router);
		if (!TextUtils.isEmpty(shouldopen)) {
			try {
				Class<? extends Activity> activityClz = routeMatch.get(shouldopen);
				Intent intent = bundleIntent(activity, router, activityClz);
				activity.startActivityForResult(intent, requestCode);
				success = true;
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
		return success;
	}

	/**
	 * 跳转并获取返回值
	 *
	 * @param fragment
	 * @param router
	 * @param requestCode
	 * @return
	 */
	boolean openForResult(Fragment fragment, String router, int requestCode) {
		boolean success = false;
		String shouldopen = match(router);
		if (!TextUtils.isEmpty(shouldopen)) {
			try {
				Class<? extends Activity> activityClz = routeMatch.get(shouldopen);
				Intent intent = bundleIntent(fragment.getContext(), router, activityClz);
				fragment.startActivityForResult(intent, requestCode);
				success = true;
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
		return success;
	}

	private String match(String router) {
		Uri requesturi = Uri.parse(router);
		List<String> requestpaths = requesturi.getPathSegments();
		Iterator<String> it = routeMatch.keySet().iterator();
		while (it.hasNext()) {
			String routeurl = it.next();
			Uri routeuri = Uri.parse(routeurl);
			List<String> routepaths = routeuri.getPathSegments();
			if (TextUtils.equals(requesturi.getHost(), routeuri.getHost())
					&& routepaths.toString().equals(requestpaths.toString())) {
				return routeurl;
			}
		}
		return null;
	}

}
