/*
 * Binds one LessonEvaluationDetailResponse to the review detail layout: the score in a digit font,
 * the lesson date with weekday and time range, the teacher's avatar and name, the text comment, up
 * to four classroom-performance rows, and an audio player for a voice comment. bindData drives
 * everything, passing the performance rows to renderEvaluationDSR and the player to
 * initAudioPlayer. The player is paused when the row detaches and released when the RecyclerView
 * detaches.
 */
package com.beltetor.solo.plugin.partner.evaluate.report.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.audioplayer.JcAudio;
import com.beltetor.solo.plugin.partner.audioplayer.JcPlayerView;
import com.beltetor.solo.plugin.partner.audioplayer.JcPlayerState;
import com.beltetor.solo.plugin.partner.util.WeekUtils;
import com.beltetor.solo.plugin.partner.evaluate.report.dto.LessonEvaluationDSR;
import com.beltetor.solo.plugin.partner.evaluate.report.dto.LessonEvaluationDetailResponse;
import com.beltetor.solo.plugin.partner.evaluate.report.view.ClassroomPerformView;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@TuoViewHolder(layoutId = R.layout.vh_review_detail)
public class VHReviewDetail extends WaterfallRecyclerViewHolder {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.rl_container_grade)
    RelativeLayout rlContainerGrade;
    @BindView(R.id.iv_bottom)
    ImageView ivBottom;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.sdv_teacher_icon)
    SimpleDraweeView sdvTeacherIcon;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rl_container_teacher)
    RelativeLayout rlContainerTeacher;
    @BindView(R.id.tv_teacher_title)
    TextView tvTeacherTitle;
    @BindView(R.id.cpv_class)
    ClassroomPerformView cpvClass;
    @BindView(R.id.cpv_focus)
    ClassroomPerformView cpvFocus;
    @BindView(R.id.cpv_note)
    ClassroomPerformView cpvNote;
    @BindView(R.id.cpv_consistency)
    ClassroomPerformView cpvConsistency;
    @BindView(R.id.ll_container_class)
    LinearLayout llContainerClass;
    @BindView(R.id.tv_class_title)
    TextView tvClassTitle;
    @BindView(R.id.jcplayer)
    JcPlayerView jcplayer;

    /**
     * The typeface is loaded from assets once per holder, at construction, and reused on every
     * bind.
     */
    private Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/ttpl-digit.ttf");

    public VHReviewDetail(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // A null item leaves every view as it was last bound.
        if (data != null) {
            LessonEvaluationDetailResponse lessonEvaluationDetailResponse = (LessonEvaluationDetailResponse) data;
            tvGrade.setTypeface(tf);
            // Concatenation renders a score of 4 as "4 ", with a trailing space.
            tvGrade.setText(lessonEvaluationDetailResponse.getScore() + " ");
            // Only the planned start date is used here; see getDateAndWeek for the format.
            tvDate.setText(getDateAndWeek(lessonEvaluationDetailResponse.getPlanningStartDate()));
            // Start and end times are joined by a hyphen, each formatted by DateUtils.formatTime.
            tvTime.setText(String.format("%s-%s", DateUtils.formatTime(lessonEvaluationDetailResponse.getPlanningStartDate()),
                    DateUtils.formatTime(lessonEvaluationDetailResponse.getPlanningEndDate())));

            // The teacher's nick gets the 老师 suffix, so nick X becomes X老师; an empty nick or
            // missing teacher info leaves the name blank.
            if (lessonEvaluationDetailResponse.getTeacherInfo() != null) {
                FrescoUtil.displayImage(sdvTeacherIcon, lessonEvaluationDetailResponse.getTeacherInfo().getIconPath());
                tvTeacherName.setText(StringUtils.isNotEmpty(lessonEvaluationDetailResponse.getTeacherInfo().getUserNick()) ?
                        String.format("%s老师", lessonEvaluationDetailResponse.getTeacherInfo().getUserNick()) : "");
            } else {
                tvTeacherName.setText("");
            }

            // Empty or null comment text becomes an empty string, so setText always runs and
            // replaces any earlier text.
            tvContent.setText(StringUtils.isNotEmpty(lessonEvaluationDetailResponse.getCommentContent()) ?
                    lessonEvaluationDetailResponse.getCommentContent() : "");
            renderEvaluationDSR(lessonEvaluationDetailResponse);

            // The player is set up and shown only when an audio URL exists; otherwise GONE hides
            // it and it takes no space.
            if (StringUtils.isNotEmpty(lessonEvaluationDetailResponse.getCommentAudio())) {
                initAudioPlayer(lessonEvaluationDetailResponse);
                jcplayer.setVisibility(View.VISIBLE);
            } else {
                jcplayer.setVisibility(View.GONE);
            }
        }
    }

    private void initAudioPlayer(LessonEvaluationDetailResponse lessonEvaluationDetailResponse) {
        ArrayList<JcAudio> jcAudios = new ArrayList<>();
        // Builds a one-item playlist from the comment audio URL.
        jcAudios.add(JcAudio.createFromURL(lessonEvaluationDetailResponse.getCommentAudio()));

        jcplayer.initPlaylist(jcAudios);
        // The duration goes to the player only when known; the Long is narrowed to int, so a value
        // above Integer.MAX_VALUE would wrap.
        if (lessonEvaluationDetailResponse.getCommentAudioDuration() != null) {
            jcplayer.setTimeDuration(lessonEvaluationDetailResponse.getCommentAudioDuration().intValue());
        }
        // A path the player rejects shows a long toast naming that path.
        jcplayer.registerInvalidPathListener(new JcPlayerView.OnInvalidPathListener() {
            @Override
            public void onPathError(JcAudio jcAudio) {
                Toast.makeText(context, jcAudio.getPath() + " with problems", Toast.LENGTH_LONG).show();
            }
        });

        jcplayer.registerStatusListener(new JcPlayerView.JcPlayerViewStatusListener() {
            @Override
            public void onPausedStatus(JcPlayerState jcStatus) {
            }

            @Override
            public void onContinueAudioStatus(JcPlayerState jcStatus) {
            }

            @Override
            public void onPlayingStatus(JcPlayerState jcStatus) {
            }

            @Override
            public void onTimeChangedStatus(JcPlayerState jcStatus) {
            }

            @Override
            public void onCompletedAudioStatus(JcPlayerState jcStatus) {
            }

            @Override
            public void onPreparedAudioStatus(JcPlayerState jcStatus) {
            }
        });
    }

    /**
     * 课堂表现评价
     */
    private void renderEvaluationDSR(LessonEvaluationDetailResponse lessonEvaluationDetailResponse) {
        List<LessonEvaluationDSR> lessonEvaluationDSRs = lessonEvaluationDetailResponse.getLessonEvaluationDSR();
        // Order matters: the first DSR entry fills cpvClass, the second cpvFocus, then cpvNote and
        // cpvConsistency.
        ClassroomPerformView[] classroomPerformViews = new ClassroomPerformView[]{cpvClass, cpvFocus, cpvNote, cpvConsistency};
        if (ListUtils.isNotEmpty(lessonEvaluationDSRs)) {
            // Stops at the shorter of the two lengths, so entries past the fourth are ignored, and
            // with only two entries the last two rows are left untouched.
            for (int i = 0; i < lessonEvaluationDSRs.size() && i < classroomPerformViews.length; i++) {
                renderEvaluationDSRItem(classroomPerformViews[i], lessonEvaluationDSRs.get(i));
            }
        }
    }

    /**
     * 课堂表现评价条目
     */
    private void renderEvaluationDSRItem(ClassroomPerformView classroomPerformView, LessonEvaluationDSR lessonEvaluationDSR) {
        // A missing name clears the label, replacing any name set from XML.
        classroomPerformView.setItemName(StringUtils.isNotEmpty(lessonEvaluationDSR.getName()) ? lessonEvaluationDSR.getName() : "");
        // The value is truncated toward zero: 2.9 gives 2 and shows 继续努力 with grade_fighting, and
        // 4.5 gives 4 and shows 不错; values outside 1 to 5 leave the description and icon
        // unchanged.
        switch (lessonEvaluationDSR.getValue().intValue()) {
            case 1:
            case 2:
                setEvaluationDSRItemDesc(classroomPerformView, R.drawable.grade_fighting, "继续努力");
                break;
            case 3:
                setEvaluationDSRItemDesc(classroomPerformView, R.drawable.grade_soso, "一般");
                break;
            case 4:
                setEvaluationDSRItemDesc(classroomPerformView, R.drawable.grade_ok, "不错");
                break;
            case 5:
                setEvaluationDSRItemDesc(classroomPerformView, R.drawable.grade_good, "很棒");
                break;
            default:
                break;
        }
    }

    /**
     * 课堂表现描述
     */
    private void setEvaluationDSRItemDesc(ClassroomPerformView classroomPerformView, int smileResId, String desc) {
        classroomPerformView.setItemDesc(desc);
        // Puts the icon at the left of the description at its intrinsic size; the zeros mean no
        // drawable on the other sides.
        classroomPerformView.getDescTextView().setCompoundDrawablesWithIntrinsicBounds(smileResId, 0, 0, 0);
    }

    /**
     * Calendar months are zero-based, hence the +1: MONTH 2 prints as 3月, followed by the day of
     * month with 日 and the WeekUtils weekday name in parentheses.
     */
    public String getDateAndWeek(Date planningStartDate) {
        // Calendar.getInstance uses the device's default time zone, so month, day and weekday
        // follow that zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(planningStartDate);
        return String.format("%d月%d日(%s)",
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                WeekUtils.getWeekName(calendar.get(Calendar.DAY_OF_WEEK)));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching the row pauses playback but keeps the player.
        jcplayer.pauseAudio();
    }

    @Override
    public void onRecyclerViewDetachedFromWindow() {
        super.onRecyclerViewDetachedFromWindow();
        // The player is released only when the RecyclerView itself detaches, not when this row
        // scrolls away.
        jcplayer.releasePlayer();
    }
}
