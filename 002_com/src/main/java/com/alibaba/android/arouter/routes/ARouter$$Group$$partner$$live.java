package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.solo.plugin.partner.live.activity.StudentLiveActivity;
import com.beltetor.solo.plugin.partner.live.activity.TeacherLiveActivity;
import com.beltetor.solo.plugin.partner.live.student.ActivityStudentLiveAudience;
import com.beltetor.solo.plugin.partner.score.ActivityMusicScore;

import java.util.Map;

/**
 * Route table of module partner, group live: its @Route classes and their @Autowired parameters. */
public class ARouter$$Group$$partner$$live implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/live/anchor", RouteMeta.build(RouteType.ACTIVITY, TeacherLiveActivity.class, "/live/anchor", "live", null, -1, -2147483648));
    atlas.put("/live/audience", RouteMeta.build(RouteType.ACTIVITY, StudentLiveActivity.class, "/live/audience", "live", null, -1, -2147483648));
    atlas.put("/live/audience_start", RouteMeta.build(RouteType.ACTIVITY, ActivityStudentLiveAudience.class, "/live/audience_start", "live", new java.util.HashMap<String, ParamInfo>(){{put("lessonPlanId", new ParamInfo(true, "lessonPlanId", 4));put("studentId", new ParamInfo(true, "studentId", 4));}}, -1, -2147483648));
    atlas.put("/live/music_score", RouteMeta.build(RouteType.ACTIVITY, ActivityMusicScore.class, "/live/music_score", "live", new java.util.HashMap<String, ParamInfo>(){{put("lessonPlanId", new ParamInfo(true, "lessonPlanId", 4));put("studentId", new ParamInfo(true, "studentId", 4));put("selectMode", new ParamInfo(true, "selectMode", 0));}}, -1, -2147483648));
  }
}
