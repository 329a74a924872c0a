package com.fendarel.web;

import android.content.Context;

import chen.anew.com.zhujiang.h5.MyWebRoute;

/**
 * The web route Router installs: the app's MyWebRoute (web schemes to its WebActivity).
 */
public class WebRoute extends MyWebRoute {
    public WebRoute(Context appContext) {
        super(appContext);
    }
}
