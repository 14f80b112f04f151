package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.solo.view.search.SearchActivity;

import java.util.Map;

/**
 * Registers the search group's screens: the score search that the score zone's search icon opens.
 */
public class ARouter$$Group$$host$$search implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/search/tool_search_score", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/search/tool_search_score", "search", null, -1, -2147483648));
  }
}
