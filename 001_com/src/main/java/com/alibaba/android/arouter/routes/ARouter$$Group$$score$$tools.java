package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.solo.plugin.score.mine.MyMusicTrackActivity;
import com.beltetor.solo.plugin.score.output.ScoreOutputService;
import com.beltetor.solo.plugin.score.score.course.RecommendCourseActivity;
import com.beltetor.solo.plugin.score.score.gtp.TGActivity;
import com.beltetor.solo.plugin.score.score.pic.VipPicScoreInnerFragment;
import com.beltetor.solo.plugin.score.square.MusicTrackPageActivity;
import com.beltetor.solo.plugin.score.upload.PicScoreEditActivity;

import java.util.Map;

/**
 * Route table of module score, group tools: its @Route classes and their @Autowired parameters. */
public class ARouter$$Group$$score$$tools implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/tools/finger_Create_PhotoMusicScore", RouteMeta.build(RouteType.ACTIVITY, PicScoreEditActivity.class, "/tools/finger_Create_PhotoMusicScore", "tools", null, -1, -2147483648));
    atlas.put("/tools/finger_musicScoreZone", RouteMeta.build(RouteType.ACTIVITY, MusicTrackPageActivity.class, "/tools/finger_musicScoreZone", "tools", null, -1, -2147483648));
    atlas.put("/tools/music_score_mine", RouteMeta.build(RouteType.ACTIVITY, MyMusicTrackActivity.class, "/tools/music_score_mine", "tools", null, -1, -2147483648));
    atlas.put("/tools/music_source_detail", RouteMeta.build(RouteType.ACTIVITY, TGActivity.class, "/tools/music_source_detail", "tools", new java.util.HashMap<String, ParamInfo>(){{put("musicId", new ParamInfo(true, "musicId", 4));}}, -1, -2147483648));
    atlas.put("/tools/output", RouteMeta.build(RouteType.PROVIDER, ScoreOutputService.class, "/tools/output", "tools", null, -1, -2147483648));
    atlas.put("/tools/vip_score_inner", RouteMeta.build(RouteType.FRAGMENT, VipPicScoreInnerFragment.class, "/tools/vip_score_inner", "tools", null, -1, -2147483648));
    atlas.put("/tools/score_recommend_course", RouteMeta.build(RouteType.ACTIVITY, RecommendCourseActivity.class, "/tools/score_recommend_course", "tools", null, -1, -2147483648));
  }
}
