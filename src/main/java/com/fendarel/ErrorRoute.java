/*
 * Route for the "err" scheme that sends every such router string to ErrActivity without matching
 * host or path; query parameters become extras, so a message parameter reaches the error screen.
 */
package com.fendarel;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;

public class ErrorRoute extends BaseRoute {
	public static final String SCHEME_NAME = "err";

	public ErrorRoute(Context appContext) {
		super(appContext);
	}

	@Override
	public boolean verify(String scheme) {
		return SCHEME_NAME.equals(scheme);
	}

	@Override
	public boolean open(Context context, String routerStr) {
		boolean success = false;
		try {
			Class<? extends Activity> activityClz = ErrActivity.class;
			success = openTargetActivity(context, routerStr, activityClz);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
		return success;
	}

}
