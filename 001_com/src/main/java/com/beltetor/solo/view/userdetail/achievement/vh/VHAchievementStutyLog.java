/*
 * Shows one learning-log row: its date and timeline dot, the activity type name and the item name,
 * and opens the matching content on tap. MyAchievementFragment wraps each log in a Config whose
 * showDay flag decides whether the date and dot are visible, so rows of one day share a single
 * date marker. Taps are routed by the log's numeric type, using ids from the log and its ext map.
 */
package com.beltetor.solo.view.userdetail.achievement.vh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.partner.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.userdetail.achievement.dto.LearningLogResponse;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.Map;

@TuoViewHolder(layoutId = 2131690030)
public class VHAchievementStutyLog extends WaterfallRecyclerViewHolder {

    @BindView(R.id.tv_achievement_study_log_day)
    TextView tvStudyLogDay;

    @BindView(R.id.tv_achievement_study_log_activity)
    TextView tvStudyLogActivity;

    @BindView(R.id.tv_achievement_study_log_name)
    TextView tvStudyLogName;

    @BindView(R.id.iv_achievement_study_log_dot)
    ImageView ivStudyLogDot;

    public VHAchievementStutyLog(View itemView) {
        super(itemView);
        // Every row is forced to full width and a fixed height of 70dp, replacing the layout
        // params the item view already had.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(70));
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void bindData(int position, Object o, final Context context) {
        // The payload must be a Config. The log inside it is also used by the click listener, so
        // it is final.
        Config config = (Config) o;
        final LearningLogResponse learningLogResponse = config.getLearningLogResponse();
        tvStudyLogDay.setText(DateParseUtil.dateFormatStringMd(learningLogResponse.getGmtCreate(), "."));

        // INVISIBLE rather than GONE keeps the date column's space, so rows without a date stay
        // aligned with rows that show one.
        tvStudyLogDay.setVisibility(config.isShowDay() ? View.VISIBLE : View.INVISIBLE);

        ivStudyLogDot.setVisibility(config.isShowDay() ? View.VISIBLE : View.INVISIBLE);
        tvStudyLogActivity.setText(learningLogResponse.getTypeName());
        tvStudyLogName.setText(learningLogResponse.getBizName());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(learningLogResponse!=null){
                    // Types 0 and 7 open the course player, type 6 opens sheet music, and any
                    // other type does nothing on tap.
                    int type = learningLogResponse.getType();
                    switch (type){
                        //跳转课程
                        case 0://PRO课程
                        case 7://直播课程
                            // The log's bizId is passed as trainChapterId, together with a fixed
                            // source label.
                            long chapterId = learningLogResponse.getBizId();
                            Map<String, String> courseExtMap = learningLogResponse.getExtMap();
                            String courseId = courseExtMap != null ? courseExtMap.get("courseId") : null;
                            String categoryId = courseExtMap != null ? courseExtMap.get("categoryId") : null;

                            FRouter.build("/training/pgc_play")
                                    .withLong("trainChapterId", chapterId)
                                    .withString("openSource", "训练记录")
                                    .navigation();

                            break;
                        //跳转曲谱
                        case 6:

                            Map<String, String> extMap = learningLogResponse.getExtMap();
                            // A music log with no ext map ignores the tap.
                            if(extMap!=null){
                                String musicType = extMap.get("musicType");
                                // musicType is parsed to a long. The value 11 routes to the music
                                // tool detail screen, and any other value opens the track
                                // activity; both use bizId as the music id.
                                long type1 = Long.valueOf(musicType);
                                long musicId = learningLogResponse.getBizId();
                                if (type1 == 11){//曲谱工具
                                    FRouter.build("/tools/music_pic_detail")
                                            .withLong("musicId", musicId)
                                            .navigation();
                                }else{
                                    // This branch starts an Activity from the context passed at
                                    // bind time, not through the router.
                                    context.startActivity(IntentUtils.redirectToMusicTrackActivityById(context,musicId));
                                }
                            }
                            break;
                        default:
                            break;
                    }

                }
            }
        });
    }

    /**
     * Per-row payload that pairs a log with whether its date marker is shown. showDay defaults to
     * false, but the only constructor always sets it.
     */
    public static class Config {

        boolean showDay = false;
        LearningLogResponse learningLogResponse;

        public Config(LearningLogResponse learningLogResponse, boolean showDay) {
            this.showDay = showDay;
            this.learningLogResponse = learningLogResponse;
        }

        public boolean isShowDay() {
            return showDay;
        }

        public void setShowDay(boolean showDay) {
            this.showDay = showDay;
        }

        public LearningLogResponse getLearningLogResponse() {
            return learningLogResponse;
        }

        public void setLearningLogResponse(LearningLogResponse learningLogResponse) {
            this.learningLogResponse = learningLogResponse;
        }
    }

}
