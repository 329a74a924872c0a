// Stand-in for the LinkedME deep-link SDK (referral.PrefHelper): its settings, kept in the app's preferences.
package com.microquation.linkedme.android.referral;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefHelper {
    private static PrefHelper instance;
    private final SharedPreferences prefs;

    private PrefHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("linkedme_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized PrefHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PrefHelper(context);
        }
        return instance;
    }

    public String getAPIBaseUrl() {
        return prefs.getString("api_base_url", "");
    }
}
