// Stand-in for the LinkedME deep-link SDK (util.DeviceInfo): this device has no advertising-id provider.
package com.microquation.linkedme.android.util;

public class DeviceInfo {
    public String getAdvertisingId() {
        return null;
    }

    public boolean isLimitAdTracking() {
        return getAdvertisingId() == null;
    }
}
