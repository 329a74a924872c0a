/*
 * Activity route that claims only router strings whose scheme is exactly "activity"; matching and
 * launching come from AbsActivityRoute.
 */
package com.fendarel;

import android.content.Context;

public class ActivityRoute extends AbsActivityRoute {
    private static final String SCHEME_NAME = "activity";
    public ActivityRoute(Context appContext) {
        super(appContext);
    }

    @Override
    public boolean verify(String schemeName) {
        return SCHEME_NAME.equals(schemeName);
    }
}
