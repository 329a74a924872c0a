/*
 * Registers the three policy routes. The detail and query screens declare no parameters, and the
 * result screen declares sessionId, contNo and verificationCode.
 */
package com.alibaba.android.arouter.routes;

import chen.anew.com.zhujiang.activity.PolicyDetialActivity;
import chen.anew.com.zhujiang.activity.query.QueryPolicyActivity;
import chen.anew.com.zhujiang.activity.query.QueryPolicyResultActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$policy implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/policy/detial", RouteMeta.build(RouteType.ACTIVITY, PolicyDetialActivity.class, "/policy/detial", "policy", null, -1, -2147483648));
    atlas.put("/policy/query", RouteMeta.build(RouteType.ACTIVITY, QueryPolicyActivity.class, "/policy/query", "policy", null, -1, -2147483648));
    // The parameter map is a double-brace HashMap, an anonymous subclass filled by its instance
    // initializer. All three names carry code 18, the same code the reset and real-name routes
    // use.
    atlas.put("/policy/result", RouteMeta.build(RouteType.ACTIVITY, QueryPolicyResultActivity.class, "/policy/result", "policy", new HashMap<String, Integer>() {{put("sessionId", 18); put("contNo", 18); put("verificationCode", 18); }}, -1, -2147483648));
  }
}
