/*
 * Builds the learning-achievement page as a flat list of row descriptors for the waterfall base
 * fragment. The first page fetches one detail response, and assembly expands it into a user
 * header, the weekly rank, a recent-time chart, a cumulative-time breakdown and the first log
 * rows, with spacer rows between sections. Later pages fetch paginated logs, and assembly handles
 * a lone LearningLogResponse by appending one log row. addLearnLogResponse keeps lastLogDay across
 * both paths, so the date marker appears only on the first log of each day, even across page
 * boundaries.
 */
package com.beltetor.solo.view.userdetail.achievement;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.userdetail.achievement.dto.LearningCounter;
import com.beltetor.solo.view.userdetail.achievement.dto.LearningDetailResponse;
import com.beltetor.solo.view.userdetail.achievement.dto.LearningLogResponse;
import com.beltetor.solo.view.userdetail.achievement.dto.LearningTime;
import com.beltetor.solo.view.userdetail.achievement.vh.VHAchievementRankWeekly;
import com.beltetor.solo.view.userdetail.achievement.vh.VHAchievementStudyTimeAll;
import com.beltetor.solo.view.userdetail.achievement.vh.VHAchievementStudyTimeRecently;
import com.beltetor.solo.view.userdetail.achievement.vh.VHAchievementStutyLog;
import com.beltetor.solo.view.userdetail.achievement.vh.VHAchievementUserHeader;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.viewholder.common.VHCommonTitle;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MyAchievementFragment extends SimpleFragment {

    /**
     * Day of the most recent log row that showed its date. Each detail response resets it to null,
     * so the first log after that always shows its day.
     */
    private Date lastLogDay;
    /**
     * Working values for the row being added; only addLearnLogResponse reads them.
     */
    private Date currLogDay;
    private boolean showDay;

    /**
     * Appends rows for either payload type. Any other object adds nothing beyond what the base
     * assembly adds, and the base runs before any rows here.
     */
    @Override
    protected void assembly(Object o, ArrayList<WaterfallViewDataObject> data, boolean hasMore, boolean morePageRequested, String uuid) {
        super.assembly(o, data, hasMore, morePageRequested, uuid);
        if (o instanceof LearningDetailResponse) {
            // Reset before the new log list, so a reloaded first page does not compare its first
            // log with a day left over from an earlier load.
            lastLogDay = null;
            //用户信息
            data.add(new WaterfallViewDataObject(VHAchievementUserHeader.class, ((LearningDetailResponse) o).getUserInfo()));

            //周榜排名
            data.add(new WaterfallViewDataObject(VHAchievementRankWeekly.class, ((LearningDetailResponse) o).getLastWeekRank()));

            //分割线
            data.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10))));

            //最近学习时长
            ArrayList<LearningTime> rencentLearningTime = ((LearningDetailResponse) o).getRencentLearningTime();
            // The recent-time title, chart and spacer appear only when at least one day is
            // returned; an empty list skips all three rows.
            if (rencentLearningTime.size() > 0) {
                int totalTime = 0;
                for (LearningTime learningTime :
                        rencentLearningTime) {
                    // Each total is narrowed with intValue before summing; for example, totals of
                    // 12, 30 and 18 give a subtitle value of 60 followed by min.
                    totalTime += learningTime.getTotalTime().intValue();
                }
                data.add(new WaterfallViewDataObject(VHCommonTitle.class, new VHCommonTitle.Config("最近学习时长", "近五天共" + totalTime + "min")));
                data.add(new WaterfallViewDataObject(VHAchievementStudyTimeRecently.class, rencentLearningTime));

                //分割线
                data.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10))));
            }

            //累计学习时长
            LearningCounter learningCounter = ((LearningDetailResponse) o).getLearningCounter();
            // The cumulative total is joined into the subtitle as returned, while each category
            // row below takes its own value from the same counter.
            data.add(new WaterfallViewDataObject(VHCommonTitle.class, new VHCommonTitle.Config("累计学习时长", learningCounter.getTotalTime()+"min")));
            data.add(new WaterfallViewDataObject(VHAchievementStudyTimeAll.class, new VHAchievementStudyTimeAll.AllTimeDto("pro课程学习", learningCounter.getProTime().longValue())));
            data.add(new WaterfallViewDataObject(VHAchievementStudyTimeAll.class, new VHAchievementStudyTimeAll.AllTimeDto("直播课程学习", learningCounter.getCourseTime().intValue())));
            data.add(new WaterfallViewDataObject(VHAchievementStudyTimeAll.class, new VHAchievementStudyTimeAll.AllTimeDto("视频训练", learningCounter.getTrainingTime().longValue())));
            data.add(new WaterfallViewDataObject(VHAchievementStudyTimeAll.class, new VHAchievementStudyTimeAll.AllTimeDto("曲谱练习", learningCounter.getMusicNoteTime().intValue())));
            data.add(new WaterfallViewDataObject(VHAchievementStudyTimeAll.class, new VHAchievementStudyTimeAll.AllTimeDto("工具使用", learningCounter.getToolTime().intValue())));
            data.add(new WaterfallViewDataObject(VHAchievementStudyTimeAll.class, new VHAchievementStudyTimeAll.AllTimeDto("碎片化学习", learningCounter.getFreeTime().intValue())));

            //分割线
            data.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10))));

            //学习记录
            ArrayList<LearningLogResponse> learningLogs = ((LearningDetailResponse) o).getLearningLogs();
            // A null or empty log list produces neither the log title nor any log rows.
            if (learningLogs != null && learningLogs.size() > 0) {
                data.add(new WaterfallViewDataObject(VHCommonTitle.class, new VHCommonTitle.Config("学习记录", null)));
                for (LearningLogResponse learningLog :
                        learningLogs) {
                    addLearnLogResponse(data, learningLog);
                }
            }


        } else if (o instanceof LearningLogResponse) {
            // Logs from later pages keep the current lastLogDay, so a log on the same day as the
            // previous page's last log hides its date.
            addLearnLogResponse(data, (LearningLogResponse) o);
        }
    }

    /**
     * Shows the day when no earlier day is held or the day differs; logs on day A, day A, day B
     * get flags true, false, true. lastLogDay advances only when the day changes, which is enough
     * because an equal day needs no update.
     */
    private void addLearnLogResponse(ArrayList<WaterfallViewDataObject> data, LearningLogResponse learningLog) {
        currLogDay = learningLog.getGmtCreate();
        if (lastLogDay != null && DateParseUtil.isSameDay(lastLogDay, currLogDay)) {
            showDay = false;
        } else {
            showDay = true;
            lastLogDay = currLogDay;
        }
        data.add(new WaterfallViewDataObject(VHAchievementStutyLog.class, new VHAchievementStutyLog.Config(learningLog, showDay)));
    }

    /**
     * First page: a non-paginated GET of the full detail for the signed-in user, with no body or
     * callback, parsed as TuoResult wrapping LearningDetailResponse.
     */
    @Override
    protected INetwork getFirstPageNetwork() {
        return new INetwork() {
            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public String getUrl() {
                // Locale.US keeps the user id in ASCII digits whatever the device locale.
                return String.format(Locale.US, "/api/v1.0/users/%d/learning/detail", AccountManager.getInstance().getUserId());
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
                return new TypeReference<TuoResult<LearningDetailResponse>>() {
                };
            }

            @Override
            public boolean pagenation() {
                return false;
            }
        };
    }

    /**
     * Later pages: a paginated GET of the user's logs, with no body or callback, parsed as
     * TuoResult wrapping a PaginationResult of a log list.
     */
    @Override
    protected INetwork getMorePageNetwork() {
        return new INetwork() {
            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public String getUrl() {
                return String.format(Locale.US, "/api/v1.0/users/%d/learning/logs", AccountManager.getInstance().getUserId());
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
                return new TypeReference<TuoResult<PaginationResult<ArrayList<LearningLogResponse>>>>() {
                };
            }

            @Override
            public boolean pagenation() {
                return true;
            }
        };
    }
}
