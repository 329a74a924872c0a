/*
 * Minimal client contract: init with an application and bundler first, then submit BaseReq objects
 * with a listener.
 */
package com.net;

import android.app.Application;

import com.net.bean.BaseReq;

public interface Net {
    public void init(Application app, NetBundler netBundler);

    public void addRequest(BaseReq req, ThreadResponseListener listener);
}
