/*
 * Adds two activity routes with no declared extras to the "member" group, the same group name that
 * the pro member routes fill. Their paths differ from all of those, so loading both sets into one
 * atlas replaces nothing.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.solo.plugin.score.score.gtp.VipTGActivity;
import com.beltetor.solo.plugin.score.score.pic.VipPicScoreActivity;

import java.util.Map;

public class ARouter$$Group$$score$$member implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both entries use priority -1 and extra Integer.MIN_VALUE.
    atlas.put("/member/score", RouteMeta.build(RouteType.ACTIVITY, VipPicScoreActivity.class, "/member/score", "member", null, -1, -2147483648));
    atlas.put("/member/score_gtp", RouteMeta.build(RouteType.ACTIVITY, VipTGActivity.class, "/member/score_gtp", "member", null, -1, -2147483648));
  }
}
