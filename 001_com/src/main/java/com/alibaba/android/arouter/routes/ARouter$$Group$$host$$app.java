package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.solo.host.HostDispatchActivity;
import com.beltetor.solo.plugin.partner.main.MainActivity;
import com.beltetor.solo.selfwidget.BigPictureActivity;
import com.beltetor.solo.view.amap.CityEnterMapActivity;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.view.search.general.GeneralSearchActivity;
import com.beltetor.solo.view.setting.AboutActivity;
import com.beltetor.solo.view.setting.SettingActivity;
import com.beltetor.solo.view.welcome.instrument.ChooseInstrumentActivity;

import java.util.Map;

/**
 * Route table of module host, group app: its @Route classes and their @Autowired parameters. */
public class ARouter$$Group$$host$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/about", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/app/about", "app", null, -1, -2147483648));
    atlas.put("/app/big_picture", RouteMeta.build(RouteType.ACTIVITY, BigPictureActivity.class, "/app/big_picture", "app", new java.util.HashMap<String, ParamInfo>(){{put("picturePath", new ParamInfo(true, "picturePath", 8));}}, -1, -2147483648));
    atlas.put("/app/choose_instrument", RouteMeta.build(RouteType.ACTIVITY, ChooseInstrumentActivity.class, "/app/choose_instrument", "app", null, -1, -2147483648));
    atlas.put("/app/enter_map", RouteMeta.build(RouteType.ACTIVITY, CityEnterMapActivity.class, "/app/enter_map", "app", null, -1, -2147483648));
    atlas.put("/app/general_search", RouteMeta.build(RouteType.ACTIVITY, GeneralSearchActivity.class, "/app/general_search", "app", null, -1, -2147483648));
    atlas.put("/app/h5", RouteMeta.build(RouteType.ACTIVITY, Html5Activity.class, "/app/h5", "app", new java.util.HashMap<String, ParamInfo>(){{put("url", new ParamInfo(true, "url", 8));put("needCheck", new ParamInfo(true, "needCheck", 0));}}, -1, -2147483648));
    atlas.put("/app/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/main", "app", new java.util.HashMap<String, ParamInfo>(){{put("isFromLogin", new ParamInfo(true, "isFromLogin", 0));}}, -1, -2147483648));
    atlas.put("/app/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/app/setting", "app", null, -1, -2147483648));
    atlas.put("/app/splash_activity", RouteMeta.build(RouteType.ACTIVITY, HostDispatchActivity.class, "/app/splash_activity", "app", null, -1, -2147483648));
  }
}
