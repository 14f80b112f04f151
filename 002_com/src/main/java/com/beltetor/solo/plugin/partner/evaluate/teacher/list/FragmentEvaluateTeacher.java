package com.beltetor.solo.plugin.partner.evaluate.teacher.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.evaluate.dto.LessonEvaluationResponse;
import com.beltetor.solo.plugin.partner.evaluate.report.ActivityReviewDetail;
import com.beltetor.solo.plugin.partner.evaluate.teacher.edit.ActivityEvaluateEdit;
import com.beltetor.solo.plugin.partner.evaluate.teacher.list.model.UnevaluateTipsItem;
import com.beltetor.solo.plugin.partner.evaluate.teacher.list.vh.VHEvaluate;
import com.beltetor.solo.plugin.partner.evaluate.teacher.list.vh.VHUnevaluateTips;
import com.beltetor.solo.plugin.partner.timetable.dto.LessonPlanResponse;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.solo.plugin.partner.user.dto.UserResponse;
import com.beltetor.solo.plugin.partner.util.WeekUtils;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PreferenceUtils;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.base.tab.BaseTabFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 老师端“陪练单”tab：两个子页，0 未发送（待评价的课），1 已发送（已写的评价）。
 */
public class FragmentEvaluateTeacher extends BaseTabFragment {

    @Override
    public int getLayoutId() {
        return R.layout.partner_fragment_evaluate_teacher;
    }

    @Override
    public Fragment createTabFragment(int position) {
        return position == 0 ? new UnevaluatedList() : new EvaluatedList();
    }

    @Override
    public List<String> createTabTitles() {
        ArrayList<String> titles = new ArrayList<>();
        // 顺序与 createTabFragment 的下标一致
        titles.add("未发送");
        titles.add("已发送");
        return titles;
    }

    /**
     * 例：3月5日 (周二) 19:00-19:30
     */
    static String formatEvaluateTime(Date start, Date end) {
        if (start == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm", Locale.CHINA);
        String text = new SimpleDateFormat("M月d日", Locale.CHINA).format(start)
                + " (" + WeekUtils.getWeekName(calendar.get(Calendar.DAY_OF_WEEK)) + ") " + hm.format(start);
        return end == null ? text : text + "-" + hm.format(end);
    }

    /**
     * 两个子页共用：分页 GET，每条数据一行 VHEvaluate
     */
    public abstract static class EvaluateList extends SimpleFragment {
        private final INetwork network = new INetwork() {
            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public String getUrl() {
                return createUrl();
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                return null;
            }

            @Override
            public TypeReference getTypeReference() {
                return createTypeReference();
            }

            @Override
            public boolean pagenation() {
                return true;
            }
        };

        @Override
        protected INetwork getFirstPageNetwork() {
            return network;
        }

        @Override
        protected INetwork getMorePageNetwork() {
            return network;
        }

        @Override
        protected void assembly(Object data, ArrayList<WaterfallViewDataObject> output, boolean isLast, boolean isFirst, String pageDescription) {
            super.assembly(data, output, isLast, isFirst, pageDescription);
            output.add(new WaterfallViewDataObject(VHEvaluate.class, createRow(data)));
        }

        protected abstract String createUrl();

        protected abstract TypeReference createTypeReference();

        protected abstract VHEvaluate.EvaluateDataProvider createRow(Object data);
    }

    /**
     * 未发送：待评价的课，点击去写评价；首页顶部有可关闭的提示
     */
    public static class UnevaluatedList extends EvaluateList {
        public static final String KEY_PREF_UNEVALUATE_TIPS_NEED_SHOW = "KEY_PREF_UNEVALUATE_TIPS_NEED_SHOW";

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            EventBusUtils.register(this);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            EventBusUtils.unregister(this);
        }

        /**
         * 提示被关闭后重新加载，去掉提示行
         */
        public void onEventMainThread(UnevaluateTipsItem item) {
            initData();
        }

        @Override
        protected void assembly(Object data, ArrayList<WaterfallViewDataObject> output, boolean isLast, boolean isFirst, String pageDescription) {
            if (isFirst && PreferenceUtils.getBoolean(KEY_PREF_UNEVALUATE_TIPS_NEED_SHOW, true)) {
                output.add(new WaterfallViewDataObject(VHUnevaluateTips.class, null));
            }
            super.assembly(data, output, isLast, isFirst, pageDescription);
        }

        @Override
        protected String createUrl() {
            return String.format(Locale.US, "/api/v1.0/teacher/%d/getUnEvaluationedLessonPlan", UserSession.getInstance().getUserId());
        }

        @Override
        protected TypeReference createTypeReference() {
            return new TypeReference<TuoResult<PaginationResult<List<LessonPlanResponse>>>>() {
            };
        }

        @Override
        protected VHEvaluate.EvaluateDataProvider createRow(Object data) {
            final LessonPlanResponse response = (LessonPlanResponse) data;
            final UserResponse student = response.getStudentInfo();
            return new VHEvaluate.EvaluateDataProvider() {
                @Override
                public String getTimeText() {
                    return formatEvaluateTime(response.getPlanningStartDate(), response.getPlanningEndDate());
                }

                @Override
                public void onItemClick(View v) {
                    if (response.getId() != null) {
                        Router.build("/lesson/review_add").withLong(ActivityEvaluateEdit.PARAM_PLAN_ID, response.getId()).navigation();
                    }
                }

                @Override
                public String getIconUrl() {
                    return student == null ? "" : student.getIconPath();
                }

                @Override
                public String getStudentName() {
                    return student == null ? "" : student.getRealName();
                }
            };
        }
    }

    /**
     * 已发送：已写的评价，点击看详情
     */
    public static class EvaluatedList extends EvaluateList {

        @Override
        protected String createUrl() {
            return String.format(Locale.US, "/api/v1.0/teacher/%d/getLessonEvaluationList", UserSession.getInstance().getUserId());
        }

        @Override
        protected TypeReference createTypeReference() {
            return new TypeReference<TuoResult<PaginationResult<List<LessonEvaluationResponse>>>>() {
            };
        }

        @Override
        protected VHEvaluate.EvaluateDataProvider createRow(Object data) {
            final LessonEvaluationResponse response = (LessonEvaluationResponse) data;
            final UserResponse student = response.getStudentInfo();
            return new VHEvaluate.EvaluateDataProvider() {
                @Override
                public String getTimeText() {
                    return formatEvaluateTime(response.getPlanningStartDate(), response.getPlanningEndDate());
                }

                @Override
                public void onItemClick(View v) {
                    if (response.getId() != null) {
                        Router.build("/lesson/review_detail").withLong(ActivityReviewDetail.DETAIL_ID, response.getId()).navigation();
                    }
                }

                @Override
                public String getIconUrl() {
                    return student == null ? "" : student.getIconPath();
                }

                @Override
                public String getStudentName() {
                    return student == null ? "" : student.getRealName();
                }
            };
        }
    }
}
