package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.solo.plugin.partner.message.ActivityMessageCenter;
import com.beltetor.solo.plugin.partner.message.category.ActivityMessageCategory;

import java.util.Map;

/**
 * Route table of module partner, group message: its @Route classes and their @Autowired parameters. */
public class ARouter$$Group$$partner$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/message/category_list", RouteMeta.build(RouteType.ACTIVITY, ActivityMessageCategory.class, "/message/category_list", "message", new java.util.HashMap<String, ParamInfo>(){{put("categoryId", new ParamInfo(true, "categoryId", 3));put("title", new ParamInfo(true, "title", 8));}}, -1, -2147483648));
    atlas.put("/message/center", RouteMeta.build(RouteType.ACTIVITY, ActivityMessageCenter.class, "/message/center", "message", null, -1, -2147483648));
  }
}
