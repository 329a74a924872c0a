/*
 * Registers the five real-name routes in the "realname" group. Three are plain screens, and two
 * declare named parameters with integer type codes. The key "/realname/sendIdcardAuth" differs in
 * case from its stored lowercase path.
 */
package com.alibaba.android.arouter.routes;

import chen.anew.com.zhujiang.activity.realname.FastAuthenticationActivity;
import chen.anew.com.zhujiang.activity.realname.IdcardAuthenticationActivity;
import chen.anew.com.zhujiang.activity.realname.RealnameAuthenticationActivity;
import chen.anew.com.zhujiang.activity.realname.RealnameAuthenticationSuccessActivity;
import chen.anew.com.zhujiang.activity.realname.SendIdcardAuthenticationActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$realname implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/realname/auth", RouteMeta.build(RouteType.ACTIVITY, RealnameAuthenticationActivity.class, "/realname/auth", "realname", null, -1, -2147483648));
    atlas.put("/realname/fastauth", RouteMeta.build(RouteType.ACTIVITY, FastAuthenticationActivity.class, "/realname/fastauth", "realname", null, -1, -2147483648));
    atlas.put("/realname/idcardauth", RouteMeta.build(RouteType.ACTIVITY, IdcardAuthenticationActivity.class, "/realname/idcardauth", "realname", null, -1, -2147483648));
    // Lookup goes through the mixed-case key, so the lowercase path stored in the RouteMeta would
    // not match this map entry. All four declared parameters carry code 18.
    atlas.put("/realname/sendIdcardAuth", RouteMeta.build(RouteType.ACTIVITY, SendIdcardAuthenticationActivity.class, "/realname/sendidcardauth", "realname", new HashMap<String, Integer>() {{put("validType", 18); put("name", 18); put("endTime", 18); put("IdNo", 18); }}, -1, -2147483648));
    // The success screen takes five parameters. "state" carries code 3, the same code as
    // actionType on the forget-password route, while the other four carry 18.
    atlas.put("/realname/success", RouteMeta.build(RouteType.ACTIVITY, RealnameAuthenticationSuccessActivity.class, "/realname/success", "realname", new HashMap<String, Integer>() {{put("authCode", 18); put("name", 18); put("id", 18); put("state", 3); put("sid", 18); }}, -1, -2147483648));
  }
}
