// Stand-in for the LinkedME deep-link SDK (com.microquation.linkedme.android): a local service with a per-install device id.
package com.microquation.linkedme.android;

import java.util.UUID;

public class LinkedME {
    private static final LinkedME INSTANCE = new LinkedME();
    private final String deviceId = UUID.randomUUID().toString();

    public static LinkedME getInstance() {
        return INSTANCE;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
