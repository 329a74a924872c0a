/*
 * Registers one route, "/set/set_params", in the "set" group and sends it to SetActivity with no
 * declared parameters. Its group name must equal the "set" key used in the root table.
 */
package com.alibaba.android.arouter.routes;

import chen.anew.com.zhujiang.activity.mine.set.SetActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$set implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/set/set_params", RouteMeta.build(RouteType.ACTIVITY, SetActivity.class, "/set/set_params", "set", null, -1, -2147483648));
  }
}
