package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.solo.view.post.FingerClassRoomActivity;
import com.beltetor.solo.view.post.FingerClassRoomListActivity;
import com.beltetor.solo.view.recommend_user.RecommendUsersActivity;

import java.util.Map;

/**
 * Route table of module host, group discover: its @Route classes and their @Autowired parameters. */
public class ARouter$$Group$$host$$discover implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/discover/column_list", RouteMeta.build(RouteType.ACTIVITY, FingerClassRoomListActivity.class, "/discover/column_list", "discover", null, -1, -2147483648));
    atlas.put("/discover/friend_recommendation", RouteMeta.build(RouteType.ACTIVITY, RecommendUsersActivity.class, "/discover/friend_recommendation", "discover", null, -1, -2147483648));
    atlas.put("/discover/specialColumn", RouteMeta.build(RouteType.ACTIVITY, FingerClassRoomActivity.class, "/discover/specialColumn", "discover", new java.util.HashMap<String, ParamInfo>(){{put("title", new ParamInfo(true, "title", 8));put("orderType", new ParamInfo(true, "orderType", 3));put("type", new ParamInfo(true, "type", 3));}}, -1, -2147483648));
  }
}
