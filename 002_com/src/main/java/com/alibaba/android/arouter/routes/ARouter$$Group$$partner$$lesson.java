package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.solo.plugin.partner.evaluate.report.ActivityReviewDetail;
import com.beltetor.solo.plugin.partner.evaluate.teacher.edit.ActivityEvaluateEdit;
import com.beltetor.solo.plugin.partner.live.activity.StudentLiveEndActivity;
import com.beltetor.solo.plugin.partner.live.activity.TeacherLiveEndActivity;
import com.beltetor.solo.plugin.partner.timetable.course.ActivityCourseInfo;
import com.beltetor.solo.plugin.partner.timetable.student.book.ActivityBookLesson;
import com.beltetor.solo.plugin.partner.timetable.student.book.finish.ActivityBookLessonFinish;
import com.beltetor.solo.plugin.partner.timetable.student.book.result.ActivityBookLessonResult;

import java.util.Map;

/**
 * Route table of module partner, group lesson: its @Route classes and their @Autowired parameters. */
public class ARouter$$Group$$partner$$lesson implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/lesson/book", RouteMeta.build(RouteType.ACTIVITY, ActivityBookLesson.class, "/lesson/book", "lesson", null, -1, -2147483648));
    atlas.put("/lesson/book_finish", RouteMeta.build(RouteType.ACTIVITY, ActivityBookLessonFinish.class, "/lesson/book_finish", "lesson", null, -1, -2147483648));
    atlas.put("/lesson/book_result", RouteMeta.build(RouteType.ACTIVITY, ActivityBookLessonResult.class, "/lesson/book_result", "lesson", null, -1, -2147483648));
    atlas.put("/lesson/review_add", RouteMeta.build(RouteType.ACTIVITY, ActivityEvaluateEdit.class, "/lesson/review_add", "lesson", new java.util.HashMap<String, ParamInfo>(){{put("lessonPlanId", new ParamInfo(true, "lessonPlanId", 4));}}, -1, -2147483648));
    atlas.put("/lesson/review_detail", RouteMeta.build(RouteType.ACTIVITY, ActivityReviewDetail.class, "/lesson/review_detail", "lesson", new java.util.HashMap<String, ParamInfo>(){{put("detailId", new ParamInfo(true, "detailId", 4));}}, -1, -2147483648));
    atlas.put("/lesson/student_rate", RouteMeta.build(RouteType.ACTIVITY, StudentLiveEndActivity.class, "/lesson/student_rate", "lesson", new java.util.HashMap<String, ParamInfo>(){{put("lessonPlanId", new ParamInfo(true, "lessonPlanId", 4));put("teacherName", new ParamInfo(true, "teacherName", 8));put("teacherId", new ParamInfo(true, "teacherId", 4));put("teacherIcon", new ParamInfo(true, "teacherIcon", 8));}}, -1, -2147483648));
    atlas.put("/lesson/teacher_finish", RouteMeta.build(RouteType.ACTIVITY, TeacherLiveEndActivity.class, "/lesson/teacher_finish", "lesson", new java.util.HashMap<String, ParamInfo>(){{put("lessonPlanId", new ParamInfo(true, "lessonPlanId", 4));}}, -1, -2147483648));
    atlas.put("/lesson/teacher_preview", RouteMeta.build(RouteType.ACTIVITY, ActivityCourseInfo.class, "/lesson/teacher_preview", "lesson", new java.util.HashMap<String, ParamInfo>(){{put("lessonPlanId", new ParamInfo(true, "lessonPlanId", 4));}}, -1, -2147483648));
  }
}
