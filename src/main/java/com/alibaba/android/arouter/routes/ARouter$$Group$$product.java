/*
 * Registers the single "/product/detial" route in the "product" group, pointing at
 * ProductDetialActivity with no declared parameters, priority -1 and Integer.MIN_VALUE as extra.
 */
package com.alibaba.android.arouter.routes;

import chen.anew.com.zhujiang.activity.product.ProductDetialActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$product implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/product/detial", RouteMeta.build(RouteType.ACTIVITY, ProductDetialActivity.class, "/product/detial", "product", null, -1, -2147483648));
  }
}
