/*
 * Maps each of the seven group names to its group class, so the router can load a group's routes
 * when a path in it is first needed. Each name must match the group argument inside that class's
 * entries and the first segment of its paths.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("mine", ARouter$$Group$$mine.class);
    routes.put("policy", ARouter$$Group$$policy.class);
    routes.put("product", ARouter$$Group$$product.class);
    routes.put("realname", ARouter$$Group$$realname.class);
    routes.put("set", ARouter$$Group$$set.class);
    routes.put("sign", ARouter$$Group$$sign.class);
  }
}
