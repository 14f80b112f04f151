/*
 * Fills the caller's atlas with 25 routes of the "member" group. Twenty-four of them open
 * activities, and one PROVIDER entry resolves a service. Each key repeats its path argument, and
 * routes that read extras carry a table from extra name to ParamInfo. Extras with the same name
 * get the same code across routes: planId, categoryId, chapterId, skuId and goodsId always use 4,
 * and url uses 8. Another route group also fills "member" with two more paths. None of its paths
 * match any here, so both can be put into one map without replacing each other.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.solo.plugin.pro.chapter.VipChapterActivity;
import com.beltetor.solo.plugin.pro.choose_category.VipPackageChooseCategoryActivity;
import com.beltetor.solo.plugin.pro.class_guide.VipTeacherClassCodeActivity;
import com.beltetor.solo.plugin.pro.class_guide.view.VipClassGuideQrcodeActivityActivity;
import com.beltetor.solo.plugin.pro.course_detail.VipVideoActivity;
import com.beltetor.solo.plugin.pro.course_detail.knowledge.VipKnowledgeActivity;
import com.beltetor.solo.plugin.pro.course_detail.training.VipAudioTrainingActivity;
import com.beltetor.solo.plugin.pro.course_detail.training.VipImageViewPagerActivity;
import com.beltetor.solo.plugin.pro.course_detail.training.VipTextTrainingActivity;
import com.beltetor.solo.plugin.pro.course_detail.training.VipVideoTrainingActivity;
import com.beltetor.solo.plugin.pro.courseware.VipChapterCoursewareActivity;
import com.beltetor.solo.plugin.pro.courseware.VipChapterCoursewarePicActivity;
import com.beltetor.solo.plugin.pro.greet.view.VipGreetActivity;
import com.beltetor.solo.plugin.pro.homework.VipHomeWorkActivity;
import com.beltetor.solo.plugin.pro.learning_data.VipLearningDataH5Activity;
import com.beltetor.solo.plugin.pro.level_test.choose_category.LevelTestChooseCategoryActivity;
import com.beltetor.solo.plugin.pro.level_test.greet.VipLevelTestGreetActivity;
import com.beltetor.solo.plugin.pro.level_test.greet.VipLevelTestVideoGreetActivity;
import com.beltetor.solo.plugin.pro.level_test.h5_test.LevelTestH5Activity;
import com.beltetor.solo.plugin.pro.level_test.history.LevelTestHistoryActivity;
import com.beltetor.solo.plugin.pro.output.ProOutPutService;
import com.beltetor.solo.plugin.pro.pay.VipItemSignUpActivity;
import com.beltetor.solo.plugin.pro.pay.VipPaySuccessActivity;
import com.beltetor.solo.plugin.pro.pay.VipRedeemCodeActivity;
import com.beltetor.solo.plugin.pro.sign_in.view.VipSignInActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$pro$$member implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The same three extras, with the same values, are declared on the next route too, so a caller
    // can pass one extras set to either destination.
    atlas.put("/member/bought_class_teacher", RouteMeta.build(RouteType.ACTIVITY, VipTeacherClassCodeActivity.class, "/member/bought_class_teacher", "member", new HashMap<String, ParamInfo>(){{put("isBoughtResult", new ParamInfo(true, "isBoughtResult", 3)); put("planId", new ParamInfo(true, "planId", 4)); put("categoryId", new ParamInfo(true, "categoryId", 4)); }}, -1, -2147483648));
    atlas.put("/member/bought_class_teacher_qrcode", RouteMeta.build(RouteType.ACTIVITY, VipClassGuideQrcodeActivityActivity.class, "/member/bought_class_teacher_qrcode", "member", new HashMap<String, ParamInfo>(){{put("isBoughtResult", new ParamInfo(true, "isBoughtResult", 3)); put("planId", new ParamInfo(true, "planId", 4)); put("categoryId", new ParamInfo(true, "categoryId", 4)); }}, -1, -2147483648));
    // A null table means the route takes no declared extras.
    atlas.put("/member/buyed_redeem_code", RouteMeta.build(RouteType.ACTIVITY, VipRedeemCodeActivity.class, "/member/buyed_redeem_code", "member", null, -1, -2147483648));
    // chapterId uses code 4 here and on the home work route.
    atlas.put("/member/course_wave", RouteMeta.build(RouteType.ACTIVITY, VipChapterCoursewareActivity.class, "/member/course_wave", "member", new HashMap<String, ParamInfo>(){{put("chapterId", new ParamInfo(true, "chapterId", 4)); }}, -1, -2147483648));
    atlas.put("/member/course_wave_pic", RouteMeta.build(RouteType.ACTIVITY, VipChapterCoursewarePicActivity.class, "/member/course_wave_pic", "member", null, -1, -2147483648));
    // This is the only entry in this file whose extra is 1 instead of Integer.MIN_VALUE. Code that
    // reads a route's extra can tell this path apart from the rest by that value. Its extras match
    // the video guide route below.
    atlas.put("/member/evaluation_guide", RouteMeta.build(RouteType.ACTIVITY, VipLevelTestGreetActivity.class, "/member/evaluation_guide", "member", new HashMap<String, ParamInfo>(){{put("planId", new ParamInfo(true, "planId", 4)); put("categoryId", new ParamInfo(true, "categoryId", 4)); }}, -1, 1));
    atlas.put("/member/evaluation_history", RouteMeta.build(RouteType.ACTIVITY, LevelTestHistoryActivity.class, "/member/evaluation_history", "member", null, -1, -2147483648));
    // This route takes the guide routes' planId and categoryId plus a url with code 8.
    atlas.put("/member/evaluation_item", RouteMeta.build(RouteType.ACTIVITY, LevelTestH5Activity.class, "/member/evaluation_item", "member", new HashMap<String, ParamInfo>(){{put("planId", new ParamInfo(true, "planId", 4)); put("categoryId", new ParamInfo(true, "categoryId", 4)); put("url", new ParamInfo(true, "url", 8)); }}, -1, -2147483648));
    atlas.put("/member/evaluation_video_guide", RouteMeta.build(RouteType.ACTIVITY, VipLevelTestVideoGreetActivity.class, "/member/evaluation_video_guide", "member", new HashMap<String, ParamInfo>(){{put("planId", new ParamInfo(true, "planId", 4)); put("categoryId", new ParamInfo(true, "categoryId", 4)); }}, -1, -2147483648));
    atlas.put("/member/home_work", RouteMeta.build(RouteType.ACTIVITY, VipHomeWorkActivity.class, "/member/home_work", "member", new HashMap<String, ParamInfo>(){{put("chapterId", new ParamInfo(true, "chapterId", 4)); }}, -1, -2147483648));
    // This path differs from "/tool/image_viewpager" only by group, so the two entries never
    // collide even in one map.
    atlas.put("/member/image_viewpager", RouteMeta.build(RouteType.ACTIVITY, VipImageViewPagerActivity.class, "/member/image_viewpager", "member", null, -1, -2147483648));
    // url uses code 8 here, as on the evaluation item route.
    atlas.put("/member/learning_data_h5", RouteMeta.build(RouteType.ACTIVITY, VipLearningDataH5Activity.class, "/member/learning_data_h5", "member", new HashMap<String, ParamInfo>(){{put("url", new ParamInfo(true, "url", 8)); }}, -1, -2147483648));
    atlas.put("/member/main_evaluation", RouteMeta.build(RouteType.ACTIVITY, LevelTestChooseCategoryActivity.class, "/member/main_evaluation", "member", null, -1, -2147483648));
    // skuId uses code 4 here and on the order result route that follows.
    atlas.put("/member/order_confirm", RouteMeta.build(RouteType.ACTIVITY, VipItemSignUpActivity.class, "/member/order_confirm", "member", new HashMap<String, ParamInfo>(){{put("goodsId", new ParamInfo(true, "goodsId", 4)); put("skuId", new ParamInfo(true, "skuId", 4)); }}, -1, -2147483648));
    atlas.put("/member/order_result", RouteMeta.build(RouteType.ACTIVITY, VipPaySuccessActivity.class, "/member/order_result", "member", new HashMap<String, ParamInfo>(){{put("skuId", new ParamInfo(true, "skuId", 4)); }}, -1, -2147483648));
    // This is the only PROVIDER route in this file. The router resolves it as a service for this
    // path instead of starting an activity.
    atlas.put("/member/output", RouteMeta.build(RouteType.PROVIDER, ProOutPutService.class, "/member/output", "member", null, -1, -2147483648));
    atlas.put("/member/package_choose_category", RouteMeta.build(RouteType.ACTIVITY, VipPackageChooseCategoryActivity.class, "/member/package_choose_category", "member", null, -1, -2147483648));
    atlas.put("/member/pratice_audio", RouteMeta.build(RouteType.ACTIVITY, VipAudioTrainingActivity.class, "/member/pratice_audio", "member", null, -1, -2147483648));
    // chapterCount and chapterIndex share code 3, and planId keeps code 4.
    atlas.put("/member/pratice_cards", RouteMeta.build(RouteType.ACTIVITY, VipChapterActivity.class, "/member/pratice_cards", "member", new HashMap<String, ParamInfo>(){{put("chapterCount", new ParamInfo(true, "chapterCount", 3)); put("planId", new ParamInfo(true, "planId", 4)); put("chapterIndex", new ParamInfo(true, "chapterIndex", 3)); }}, -1, -2147483648));
    atlas.put("/member/pratice_course", RouteMeta.build(RouteType.ACTIVITY, VipVideoActivity.class, "/member/pratice_course", "member", null, -1, -2147483648));
    atlas.put("/member/pratice_entrance", RouteMeta.build(RouteType.ACTIVITY, VipGreetActivity.class, "/member/pratice_entrance", "member", new HashMap<String, ParamInfo>(){{put("planId", new ParamInfo(true, "planId", 4)); }}, -1, -2147483648));
    atlas.put("/member/pratice_text", RouteMeta.build(RouteType.ACTIVITY, VipTextTrainingActivity.class, "/member/pratice_text", "member", null, -1, -2147483648));
    atlas.put("/member/pratice_video", RouteMeta.build(RouteType.ACTIVITY, VipVideoTrainingActivity.class, "/member/pratice_video", "member", null, -1, -2147483648));
    // isAutoSign is the only extra in this file whose ParamInfo gets false as its first argument.
    // It uses code 0.
    atlas.put("/member/sign_in", RouteMeta.build(RouteType.ACTIVITY, VipSignInActivity.class, "/member/sign_in", "member", new HashMap<String, ParamInfo>(){{put("planId", new ParamInfo(true, "planId", 4)); put("isAutoSign", new ParamInfo(false, "isAutoSign", 0)); }}, -1, -2147483648));
    // This is the last route, with knowledgeId under code 4. Like every entry here, it has
    // priority -1.
    atlas.put("/member/tips", RouteMeta.build(RouteType.ACTIVITY, VipKnowledgeActivity.class, "/member/tips", "member", new HashMap<String, ParamInfo>(){{put("knowledgeId", new ParamInfo(true, "knowledgeId", 4)); }}, -1, -2147483648));
  }
}
