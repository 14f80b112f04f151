package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.solo.view.deploy.PostChooseLiveCourseActivity;
import com.beltetor.solo.view.deploy.PostPublishActivity;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.view.forum.ForumActivity;
import com.beltetor.solo.view.forum.ForumDetailActivity;
import com.beltetor.solo.view.forum.TopPageActivity;
import com.beltetor.solo.view.post.PostDetailActivity;
import com.beltetor.solo.view.setting.PostDraftBoxActivity;
import com.beltetor.solo.view.topic.TopicListActivity;

import java.util.Map;

/**
 * Route table of module host, group forum: its @Route classes and their @Autowired parameters. */
public class ARouter$$Group$$host$$forum implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/forum/post", RouteMeta.build(RouteType.ACTIVITY, ForumActivity.class, "/forum/post", "forum", null, -1, -2147483648));
    atlas.put("/forum/post_categoryPostList", RouteMeta.build(RouteType.ACTIVITY, ForumDetailActivity.class, "/forum/post_categoryPostList", "forum", new java.util.HashMap<String, ParamInfo>(){{put("forumId", new ParamInfo(true, "forumId", 4));put("actionBarTitle", new ParamInfo(true, "actionBarTitle", 8));}}, -1, -2147483648));
    atlas.put("/forum/post_detail", RouteMeta.build(RouteType.ACTIVITY, PostDetailActivity.class, "/forum/post_detail", "forum", new java.util.HashMap<String, ParamInfo>(){{put("postId", new ParamInfo(true, "postId", 4));}}, -1, -2147483648));
    atlas.put("/forum/post_draft", RouteMeta.build(RouteType.ACTIVITY, PostDraftBoxActivity.class, "/forum/post_draft", "forum", null, -1, -2147483648));
    atlas.put("/forum/post_editor", RouteMeta.build(RouteType.ACTIVITY, PostPublishActivity.class, "/forum/post_editor", "forum", new java.util.HashMap<String, ParamInfo>(){{put("forumId", new ParamInfo(true, "forumId", 4));put("forumName", new ParamInfo(true, "forumName", 8));put("fatherForumId", new ParamInfo(true, "fatherForumId", 4));}}, -1, -2147483648));
    atlas.put("/forum/post_hot_tab", RouteMeta.build(RouteType.ACTIVITY, TopPageActivity.class, "/forum/post_hot_tab", "forum", null, -1, -2147483648));
    atlas.put("/forum/post_teacher_c2c_course", RouteMeta.build(RouteType.ACTIVITY, PostChooseLiveCourseActivity.class, "/forum/post_teacher_c2c_course", "forum", null, -1, -2147483648));
    atlas.put("/forum/post_topic_list", RouteMeta.build(RouteType.ACTIVITY, TopicListActivity.class, "/forum/post_topic_list", "forum", null, -1, -2147483648));
    atlas.put("/forum/topic_detail_web", RouteMeta.build(RouteType.ACTIVITY, Html5Activity.class, "/forum/topic_detail_web", "forum", new java.util.HashMap<String, ParamInfo>(){{put("url", new ParamInfo(true, "url", 8));}}, -1, -2147483648));
  }
}
