/*
 * Registers three activity routes under the "login" group by adding path-to-RouteMeta entries to
 * the map the router passes in. Each entry also lists the named parameters its target screen
 * accepts, each paired with an integer type code.
 */
package com.alibaba.android.arouter.routes;

import chen.anew.com.zhujiang.activity.mine.set.ForgetPwdActivity;
import chen.anew.com.zhujiang.activity.splashlogin.PhoneLoginActivity;
import chen.anew.com.zhujiang.activity.splashlogin.ResetPasswdActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/login/forget", RouteMeta.build(RouteType.ACTIVITY, ForgetPwdActivity.class, "/login/forget", "login", new HashMap<String, Integer>() {{put("actionType", 3); }}, -1, -2147483648));
    atlas.put("/login/phone", RouteMeta.build(RouteType.ACTIVITY, PhoneLoginActivity.class, "/login/phone", "login", new HashMap<String, Integer>() {{put("justLogin", 0); }}, -1, -2147483648));
    // The reset screen declares three parameters, authCode, phoneNum and sid, and all three carry
    // the same code 18.
    atlas.put("/login/reset", RouteMeta.build(RouteType.ACTIVITY, ResetPasswdActivity.class, "/login/reset", "login", new HashMap<String, Integer>() {{put("authCode", 18); put("phoneNum", 18); put("sid", 18); }}, -1, -2147483648));
  }
}
