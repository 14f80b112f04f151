/*
 * Fills the caller's atlas with 21 activity routes of the "user" group, each mapping a path to a
 * RouteMeta that names the activity to open. Every key repeats the entry's path argument and
 * starts with "/user/", matching the group argument, so a lookup by path finds the right entry.
 * Routes that read extras carry a small table from extra name to ParamInfo, and the rest pass
 * null. The method only writes into the given map, so anything already stored under one of these
 * paths is replaced.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.solo.user.SelfCourseTableActivity;
import com.beltetor.solo.view.order.SignUpOrderActivty;
import com.beltetor.solo.view.point.IncPointActivity;
import com.beltetor.solo.view.purse.MyPurseActivity;
import com.beltetor.solo.view.setting.AccountInfoActivity;
import com.beltetor.solo.view.setting.Agreement;
import com.beltetor.solo.view.setting.DeleteFeedbackActivity;
import com.beltetor.solo.view.setting.FAQActivity;
import com.beltetor.solo.view.userdetail.FansActivity;
import com.beltetor.solo.view.userdetail.FollowingActivity;
import com.beltetor.solo.view.userdetail.PropertyActivity;
import com.beltetor.solo.view.userdetail.UserCenterCollectActivity;
import com.beltetor.solo.view.userdetail.UserCenterPostActivity;
import com.beltetor.solo.view.userdetail.UserCenterTrainingActivity;
import com.beltetor.solo.view.userdetail.UserDetailActivity;
import com.beltetor.solo.view.userdetail.UserLevelSystemActivity;
import com.beltetor.solo.view.userdetail.UserProfileEditActivity;
import com.beltetor.solo.view.userdetail.achievement.MyAchievementActivity;
import com.beltetor.solo.view.welcome.MobileLoginActivity;
import com.beltetor.solo.view.welcome.ModifyMobileActivity;
import com.beltetor.solo.view.welcome.RegisterEditActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$host$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The arguments to RouteMeta.build are route type, destination class, path, group, extras
    // table, priority and extra. Every entry in this method uses priority -1 and extra
    // Integer.MIN_VALUE.
    atlas.put("/user/account_bind", RouteMeta.build(RouteType.ACTIVITY, AccountInfoActivity.class, "/user/account_bind", "user", null, -1, -2147483648));
    // The extras table is an anonymous HashMap subclass filled in its instance initializer, so
    // every call builds a fresh map. userId gets code 4 here, in the fans list and in the user
    // center route.
    atlas.put("/user/attention_user", RouteMeta.build(RouteType.ACTIVITY, FollowingActivity.class, "/user/attention_user", "user", new HashMap<String, ParamInfo>(){{put("userId", new ParamInfo(true, "userId", 4)); }}, -1, -2147483648));
    atlas.put("/user/center_training", RouteMeta.build(RouteType.ACTIVITY, UserCenterTrainingActivity.class, "/user/center_training", "user", new HashMap<String, ParamInfo>(){{put("tabIndex", new ParamInfo(true, "tabIndex", 3)); }}, -1, -2147483648));
    // A null table means the route declares no extras.
    atlas.put("/user/collection", RouteMeta.build(RouteType.ACTIVITY, UserCenterCollectActivity.class, "/user/collection", "user", null, -1, -2147483648));
    atlas.put("/user/fans_list", RouteMeta.build(RouteType.ACTIVITY, FansActivity.class, "/user/fans_list", "user", new HashMap<String, ParamInfo>(){{put("userId", new ParamInfo(true, "userId", 4)); }}, -1, -2147483648));
    // The numeric code for feedbackType is 3, the same code that tabIndex and bizType use in this
    // method.
    atlas.put("/user/feed_back", RouteMeta.build(RouteType.ACTIVITY, DeleteFeedbackActivity.class, "/user/feed_back", "user", new HashMap<String, ParamInfo>(){{put("feedbackType", new ParamInfo(true, "feedbackType", 3)); }}, -1, -2147483648));
    atlas.put("/user/integration_task", RouteMeta.build(RouteType.ACTIVITY, IncPointActivity.class, "/user/integration_task", "user", null, -1, -2147483648));
    atlas.put("/user/learn_record", RouteMeta.build(RouteType.ACTIVITY, MyAchievementActivity.class, "/user/learn_record", "user", null, -1, -2147483648));
    // isFromNeedLogin uses code 0, as isRegister and isTeacherRole do further down.
    atlas.put("/user/main_login", RouteMeta.build(RouteType.ACTIVITY, MobileLoginActivity.class, "/user/main_login", "user", new HashMap<String, ParamInfo>(){{put("isFromNeedLogin", new ParamInfo(true, "isFromNeedLogin", 0)); }}, -1, -2147483648));
    atlas.put("/user/mine_level", RouteMeta.build(RouteType.ACTIVITY, UserLevelSystemActivity.class, "/user/mine_level", "user", null, -1, -2147483648));
    // This is the only route in this method with three extras, and they mix codes 3, 8 and 0.
    // Lookups go by key, so the order of the puts has no effect.
    atlas.put("/user/mine_live_course_item", RouteMeta.build(RouteType.ACTIVITY, SelfCourseTableActivity.class, "/user/mine_live_course_item", "user", new HashMap<String, ParamInfo>(){{put("bizType", new ParamInfo(true, "bizType", 3)); put("title", new ParamInfo(true, "title", 8)); put("isTeacherRole", new ParamInfo(true, "isTeacherRole", 0)); }}, -1, -2147483648));
    // propertyIndex is the only extra in this method whose ParamInfo gets false as its first
    // argument. Every other one gets true.
    atlas.put("/user/mine_property", RouteMeta.build(RouteType.ACTIVITY, PropertyActivity.class, "/user/mine_property", "user", new HashMap<String, ParamInfo>(){{put("propertyIndex", new ParamInfo(false, "propertyIndex", 3)); }}, -1, -2147483648));
    // Both URL extras share code 8, the code that title also uses above.
    atlas.put("/user/mine_setting_faq", RouteMeta.build(RouteType.ACTIVITY, FAQActivity.class, "/user/mine_setting_faq", "user", new HashMap<String, ParamInfo>(){{put("urlTarget", new ParamInfo(true, "urlTarget", 8)); put("urlExtra", new ParamInfo(true, "urlExtra", 8)); }}, -1, -2147483648));
    atlas.put("/user/my_wallet", RouteMeta.build(RouteType.ACTIVITY, MyPurseActivity.class, "/user/my_wallet", "user", null, -1, -2147483648));
    atlas.put("/user/order", RouteMeta.build(RouteType.ACTIVITY, SignUpOrderActivty.class, "/user/order", "user", null, -1, -2147483648));
    atlas.put("/user/profile_edit", RouteMeta.build(RouteType.ACTIVITY, UserProfileEditActivity.class, "/user/profile_edit", "user", null, -1, -2147483648));
    atlas.put("/user/publish", RouteMeta.build(RouteType.ACTIVITY, UserCenterPostActivity.class, "/user/publish", "user", null, -1, -2147483648));
    // Keys are sorted by path rather than by screen, so a new route can go at its alphabetical
    // place without affecting the others.
    atlas.put("/user/regist", RouteMeta.build(RouteType.ACTIVITY, RegisterEditActivity.class, "/user/regist", "user", new HashMap<String, ParamInfo>(){{put("isRegister", new ParamInfo(true, "isRegister", 0)); }}, -1, -2147483648));
    atlas.put("/user/service_delegate", RouteMeta.build(RouteType.ACTIVITY, Agreement.class, "/user/service_delegate", "user", null, -1, -2147483648));
    atlas.put("/user/user_center_show", RouteMeta.build(RouteType.ACTIVITY, UserDetailActivity.class, "/user/user_center_show", "user", new HashMap<String, ParamInfo>(){{put("userId", new ParamInfo(true, "userId", 4)); }}, -1, -2147483648));
    // bizType keeps code 3 here, as it does on the course-table route, so the same extra name
    // carries the same ParamInfo values across routes.
    atlas.put("/user/valid_code_phone", RouteMeta.build(RouteType.ACTIVITY, ModifyMobileActivity.class, "/user/valid_code_phone", "user", new HashMap<String, ParamInfo>(){{put("bizType", new ParamInfo(true, "bizType", 3)); }}, -1, -2147483648));
  }
}
