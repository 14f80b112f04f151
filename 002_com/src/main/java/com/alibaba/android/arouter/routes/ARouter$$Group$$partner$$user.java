package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.solo.plugin.partner.guide.ProtocolH5Activity;
import com.beltetor.solo.plugin.partner.user.login.ActivityMobileLogin;
import com.beltetor.solo.plugin.partner.user.mine.setting.ActivitySetting;
import com.beltetor.solo.plugin.partner.user.register.ActivityRegisterUserInfo;
import com.beltetor.solo.plugin.partner.user.register.ActivityRegisterVerify;

import java.util.Map;

/**
 * Route table of module partner, group user: its @Route classes and their @Autowired parameters. */
public class ARouter$$Group$$partner$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user/login", RouteMeta.build(RouteType.ACTIVITY, ActivityMobileLogin.class, "/user/login", "user", null, -1, -2147483648));
    atlas.put("/user/phone_verify", RouteMeta.build(RouteType.ACTIVITY, ActivityRegisterVerify.class, "/user/phone_verify", "user", new java.util.HashMap<String, ParamInfo>(){{put("babyName", new ParamInfo(true, "babyName", 8));put("babyPianoLevel", new ParamInfo(true, "babyPianoLevel", 8));}}, -1, -2147483648));
    atlas.put("/user/protocol", RouteMeta.build(RouteType.ACTIVITY, ProtocolH5Activity.class, "/user/protocol", "user", new java.util.HashMap<String, ParamInfo>(){{put("urlExtra", new ParamInfo(true, "urlExtra", 8));}}, -1, -2147483648));
    atlas.put("/user/regist", RouteMeta.build(RouteType.ACTIVITY, ActivityRegisterUserInfo.class, "/user/regist", "user", null, -1, -2147483648));
    atlas.put("/user/setting", RouteMeta.build(RouteType.ACTIVITY, ActivitySetting.class, "/user/setting", "user", null, -1, -2147483648));
  }
}
