/*
 * Registers the "/sign/getGift" route for SignGetGiftActivity in the "sign" group. The map key
 * keeps its capital G while the stored path is lowercase, so lookups need the key's spelling.
 */
package com.alibaba.android.arouter.routes;

import chen.anew.com.zhujiang.activity.sign.SignGetGiftActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$sign implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/sign/getGift", RouteMeta.build(RouteType.ACTIVITY, SignGetGiftActivity.class, "/sign/getgift", "sign", null, -1, -2147483648));
  }
}
