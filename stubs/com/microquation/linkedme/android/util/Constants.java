// Stand-in for the LinkedME deep-link SDK (util.Constants): request paths and parameter keys.
package com.microquation.linkedme.android.util;

public class Constants {
    public enum RequestPath {
        GetURL("url"), RegisterClose("close"), RegisterInstall("install"), RegisterOpen("open"), APPList("applist");

        private final String path;

        RequestPath(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

    public enum ParamKey {
        GoogleAdvertisingID("google_advertising_id"), LATVal("lat_val");

        private final String key;

        ParamKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
