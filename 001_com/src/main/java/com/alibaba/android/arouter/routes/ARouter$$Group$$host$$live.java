package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.solo.view.base.TeacherApplyPickInstrumentActivity;
import com.beltetor.solo.view.userdetail.UserCenterLivingActivity;

import java.util.Map;

/**
 * Route table of module host, group live: its @Route classes and their @Autowired parameters. */
public class ARouter$$Group$$host$$live implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/live/user_center", RouteMeta.build(RouteType.ACTIVITY, UserCenterLivingActivity.class, "/live/user_center", "live", null, -1, -2147483648));
    atlas.put("/live/teacher_apply_pick_instrument", RouteMeta.build(RouteType.ACTIVITY, TeacherApplyPickInstrumentActivity.class, "/live/teacher_apply_pick_instrument", "live", null, -1, -2147483648));
  }
}
