/*
 * Shared base for routes: holds the application context and turns a router string into an explicit
 * Intent whose extras are the string's query parameters, then starts it.
 */
package com.fendarel;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import java.util.Set;

public abstract class BaseRoute implements IRoute {
	protected Context appContext;

	public BaseRoute(Context appContext) {
		// Keeping the application context means the route holds no reference to an Activity passed
		// in.
		this.appContext = appContext.getApplicationContext();
	}

	protected Intent praseParams(String routerStr, Intent intent) {
		Uri uri = Uri.parse(routerStr);
		String query = uri.getQuery();
		if (TextUtils.isEmpty(query)) {
			intent = null;
		} else {
			Set<String> ks = uri.getQueryParameterNames();
			for (String k : ks) {
				String text = uri.getQueryParameter(k);
				intent.putExtra(k, text);
				Log.d("activity_params", String.format("%s: %s", k, text));
			}
		}
		return intent;
	}

	protected boolean openTargetActivity(Context context, String router, Class<? extends Activity> activityClz)
			throws ActivityNotFoundException {
		if (context == null) {
			context = appContext;
		}
		Intent intent = bundleIntent(context, router, activityClz);
		// Starting an Activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		return true;
	}

	@NonNull
	protected Intent bundleIntent(Context context, String router, Class<? extends Activity> activityClz) {
		Intent intent = new Intent(context, activityClz);
		praseParams(router, intent);
		return intent;
	}

}
