package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.solo.plugin.partner.score.detail.ActivityScoreSongDetail;
import com.beltetor.solo.plugin.partner.score.upload.ActivityUploadScore;

import java.util.Map;

/**
 * Route table of module partner, group musicsheet: its @Route classes and their @Autowired parameters. */
public class ARouter$$Group$$partner$$musicsheet implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/musicsheet/song_detail", RouteMeta.build(RouteType.ACTIVITY, ActivityScoreSongDetail.class, "/musicsheet/song_detail", "musicsheet", new java.util.HashMap<String, ParamInfo>(){{put("songId", new ParamInfo(true, "songId", 4));}}, -1, -2147483648));
    atlas.put("/musicsheet/upload", RouteMeta.build(RouteType.ACTIVITY, ActivityUploadScore.class, "/musicsheet/upload", "musicsheet", new java.util.HashMap<String, ParamInfo>(){{put("lessonPlanId", new ParamInfo(true, "lessonPlanId", 4));}}, -1, -2147483648));
  }
}
