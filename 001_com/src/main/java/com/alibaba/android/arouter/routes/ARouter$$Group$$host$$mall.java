package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.solo.view.item.ItemDetailActivity;
import com.beltetor.solo.view.mall.GoodsCategoryActivity;
import com.beltetor.solo.view.mall.InItemChannelActivity;

import java.util.Map;

/**
 * Route table of module host, group mall: its @Route classes and their @Autowired parameters. */
public class ARouter$$Group$$host$$mall implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mall/item_detail", RouteMeta.build(RouteType.ACTIVITY, ItemDetailActivity.class, "/mall/item_detail", "mall", null, -1, -2147483648));
    atlas.put("/mall/item_search_result", RouteMeta.build(RouteType.ACTIVITY, GoodsCategoryActivity.class, "/mall/item_search_result", "mall", null, -1, -2147483648));
    atlas.put("/mall/post_categoryPostList", RouteMeta.build(RouteType.ACTIVITY, InItemChannelActivity.class, "/mall/post_categoryPostList", "mall", null, -1, -2147483648));
  }
}
