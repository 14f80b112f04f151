package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.solo.view.shopping_cart.view.ShoppingCartActivity;

import java.util.Map;

/**
 * Route table of module host, group cart: its @Route classes and their @Autowired parameters. */
public class ARouter$$Group$$host$$cart implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/cart/main_cart", RouteMeta.build(RouteType.ACTIVITY, ShoppingCartActivity.class, "/cart/main_cart", "cart", null, -1, -2147483648));
  }
}
