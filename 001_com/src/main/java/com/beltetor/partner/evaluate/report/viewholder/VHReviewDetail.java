/*
 * Binds one LessonEvaluationDetailResponse into the review page. It shows the score in an asset
 * font, the date and time range, the counterpart's avatar and name, the comment text, up to four
 * rated dimensions, audio comment players and a horizontal picture strip. bindData receives the
 * object that FragmentReviewDetail's assembly put in the list. It hands the ratings to
 * renderEvaluationDSR and the audio list to setAudioList. Empty audio and picture sections are set
 * to GONE. Detaching from the window pauses and releases every player that PlayerFactory holds.
 */
package com.beltetor.partner.evaluate.report.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrotra.whiteboardlib.utils.DensityUtil;
import com.beltetor.finger.util.DateUtil;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.media.PlayerFactory;
import com.beltetor.partner.R;
import com.beltetor.solo.plugin.partner.evaluate.report.dto.LessonEvaluationDSR;
import com.beltetor.partner.evaluate.report.dto.LessonEvaluationDetailResponse;
import com.beltetor.partner.evaluate.report.view.ClassroomPerformView;
import com.beltetor.partner.evaluate.teacher.edit.ScreenshotRvAdapter;
import com.beltetor.partner.user.AccountManagerPartner;
import com.beltetor.partner.view.SimpleAudioPlayerView;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The layoutId must match the name vh_review_detail, which VHReviewDetail_Info returns.
 */
@TuoViewHolder(layoutId = R.layout.vh_review_detail)
public class VHReviewDetail extends WaterfallRecyclerViewHolder {
    @BindView(R.id.sdv_teacher_icon)
    SimpleDraweeView sdvTeacherIcon;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_teacher_title)
    TextView tvTeacherTitle;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.rl_container_teacher)
    RelativeLayout rlContainerTeacher;
    /**
     * This id and those for tv_time, tv_content and rl_container come from the plugin module's R,
     * so the bound layout must define them under those ids.
     */
    @BindView(com.beltetor.solo.plugin.R.id.tv_date)
    TextView tvDate;
    @BindView(com.beltetor.solo.plugin.R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.rl_container_grade)
    RelativeLayout rlContainerGrade;
    @BindView(R.id.tv_class_title)
    TextView tvClassTitle;
    @BindView(com.beltetor.solo.plugin.R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_audio)
    LinearLayout llAudio;
    @BindView(R.id.rv_evaluate_screenshot)
    RecyclerView rvEvaluateScreenshot;
    @BindView(R.id.iv_bottom)
    ImageView ivBottom;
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
    @BindView(R.id.tv_evaluate_picture)
    View tvPicText;
    @BindView(R.id.rl_container_pic)
    View vPicContainer;
    @BindView(com.beltetor.solo.plugin.R.id.rl_container)
    RelativeLayout rlContainer;


    /**
     * Loaded once per holder and applied to the grade text on every bind.
     */
    private Typeface tf;


    public VHReviewDetail(View view) {
        super(view);
        // Uses the base holder's context field, not a parameter, so super(view) must set it before
        // this line. The font file must exist in assets, or font creation fails here.
        tf = Typeface.createFromAsset(context.getAssets(), "fonts/ttpl-digit.ttf");

    }

    @Override
    public void bindData(int index, Object o, Context context) {
        // A null item binds nothing, so the views keep whatever a previous bind left in them.
        if (o != null) {
            LessonEvaluationDetailResponse lessonEvaluationDetailResponse = (LessonEvaluationDetailResponse) o;
            tvGrade.setTypeface(tf);
            tvGrade.setText(lessonEvaluationDetailResponse.getScore() + " ");
            tvDate.setText(getDateAndWeek(lessonEvaluationDetailResponse.getPlanningStartDate()));
            // Start and end times are each formatted by DateParseUtil.dateFormatHm and joined with
            // a hyphen, giving a range such as start-end.
            tvTime.setText(String.format("%s-%s", DateParseUtil.dateFormatHm(lessonEvaluationDetailResponse.getPlanningStartDate()), DateParseUtil.dateFormatHm(lessonEvaluationDetailResponse.getPlanningEndDate())));
            // A student sees the teacher and every other account sees the student; this null check
            // guards the getIconPath and getUserNick calls below. The nick gets a teacher or
            // classmate suffix, or becomes empty when the nick is empty, and a missing counterpart
            // clears the name.
            if ((AccountManagerPartner.getInstance().isStudent() ? lessonEvaluationDetailResponse.getTeacherInfo() : lessonEvaluationDetailResponse.getStudentInfo()) != null) {
                FrescoUtil.displayImage(sdvTeacherIcon, AccountManagerPartner.getInstance().isStudent()?lessonEvaluationDetailResponse.getTeacherInfo().getIconPath():lessonEvaluationDetailResponse.getStudentInfo().getIconPath());
                tvTeacherName.setText(AccountManagerPartner.getInstance().isStudent()? (StringUtils.isNotEmpty(lessonEvaluationDetailResponse.getTeacherInfo().getUserNick()) ? String.format("%s老师", lessonEvaluationDetailResponse.getTeacherInfo().getUserNick()) : ""):(StringUtils.isNotEmpty(lessonEvaluationDetailResponse.getStudentInfo().getUserNick()) ? String.format("%s同学", lessonEvaluationDetailResponse.getStudentInfo().getUserNick()) : ""));
            } else {
                tvTeacherName.setText("");
            }

            // An empty or null comment shows as an empty string, overwriting any text left from a
            // recycled bind.
            tvContent.setText(StringUtils.isNotEmpty(lessonEvaluationDetailResponse.getCommentContent()) ? lessonEvaluationDetailResponse.getCommentContent() : "");
            // Ratings render before audio and pictures, and run even when the dimension list is
            // empty, in which case the rows keep their earlier text.
            renderEvaluationDSR(lessonEvaluationDetailResponse);
            // Shown only for a non-null, non-empty list; setAudioList then rebuilds its children
            // from scratch.
            if (lessonEvaluationDetailResponse.getCommentResourceList() != null && lessonEvaluationDetailResponse.getCommentResourceList().size() > 0) {
                llAudio.setVisibility(View.VISIBLE);
                setAudioList(lessonEvaluationDetailResponse.getCommentResourceList());
            } else {
                llAudio.setVisibility(View.GONE);
            }


            // The cast requires the parsed list to be an ArrayList. Null or an empty list hides
            // the label, the container and the RecyclerView together.
            ArrayList<String> musicBook = (ArrayList<String>) lessonEvaluationDetailResponse.getMusicBook();
            if (musicBook != null && musicBook.size() > 0) {
                tvPicText.setVisibility(View.VISIBLE);
                vPicContainer.setVisibility(View.VISIBLE);
                rvEvaluateScreenshot.setVisibility(View.VISIBLE);
                // A new adapter is made on every bind. The false flag, the null third argument and
                // the 135 by 180 item size are passed as the adapter defines them.
                ScreenshotRvAdapter screenshotRvAdapter = new ScreenshotRvAdapter(musicBook, false, null);
                screenshotRvAdapter.setMWidth(135);
                screenshotRvAdapter.setMHeight(180);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                // Horizontal orientation puts the pictures in one sideways-scrolling row. A fresh
                // layout manager is set on each bind along with the adapter.
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvEvaluateScreenshot.setLayoutManager(linearLayoutManager);
                rvEvaluateScreenshot.setAdapter(screenshotRvAdapter);
            } else {
                rvEvaluateScreenshot.setVisibility(View.GONE);
                tvPicText.setVisibility(View.GONE);
                vPicContainer.setVisibility(View.GONE);
            }
        }
    }

    //set评价语音
    private void setAudioList(List<LessonEvaluationDetailResponse.LessonEvaluationResource> audioList) {
        // Clearing first keeps a recycled or rebound holder from stacking duplicate players. Only
        // resources of type 0 become players. Each player is tagged with its resource string,
        // spans the row, and gets 15dp left, right and bottom margins converted to pixels.
        llAudio.removeAllViews();
        for (LessonEvaluationDetailResponse.LessonEvaluationResource res : audioList) {
            if (res.getType() == 0) {
                SimpleAudioPlayerView audioView = new SimpleAudioPlayerView(context);
                audioView.setTag(res.getResource());
                audioView.setDataResource(res.getResource());
                audioView.setDuration(res.getDuration());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = DensityUtil.dip2px(context, 15);
                lp.bottomMargin = DensityUtil.dip2px(context, 15);
                lp.rightMargin = DensityUtil.dip2px(context, 15);
                audioView.setLayoutParams(lp);
                llAudio.addView(audioView);
            }
        }
    }

    /**
     * Pairs entries with rows by position: entry 0 goes to cpvClass, 1 to cpvFocus, 2 to cpvNote
     * and 3 to cpvConsistency. Entries past the fourth are ignored. Rows with no entry are left
     * untouched, so with three entries cpvConsistency keeps its earlier text.
     */
    private void renderEvaluationDSR(LessonEvaluationDetailResponse lessonEvaluationDetailResponse) {
        List<LessonEvaluationDSR> lessonEvaluationDSRs = lessonEvaluationDetailResponse.getLessonEvaluationDSR();
        ClassroomPerformView[] classroomPerformViews = {cpvClass, cpvFocus, cpvNote, cpvConsistency};
        if (ListUtils.isNotEmpty(lessonEvaluationDSRs)) {
            for (int i = 0; i < lessonEvaluationDSRs.size() && i < classroomPerformViews.length; i++) {
                renderEvaluationDSRItem(classroomPerformViews[i], lessonEvaluationDSRs.get(i));
            }
        }
    }

    private void renderEvaluationDSRItem(ClassroomPerformView classroomPerformView, LessonEvaluationDSR lessonEvaluationDSR) {
        classroomPerformView.setItemName(StringUtils.isNotEmpty(lessonEvaluationDSR.getName()) ? lessonEvaluationDSR.getName() : "");
        // getValue() is unboxed here, so a null value throws a NullPointerException. Values 1 and
        // 2 share the lowest label and icon, while 3, 4 and 5 each get their own. Any other value,
        // such as 0 or 6, leaves the description and icon as they were.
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
     * The int parameter is the drawable id chosen by the caller. It goes to the left of the
     * description text, and the zeros clear the top, right and bottom drawables.
     */
    private void setEvaluationDSRItemDesc(ClassroomPerformView classroomPerformView, int fighting, String s) {
        classroomPerformView.setItemDesc(s);
        classroomPerformView.getDescTextView().setCompoundDrawablesWithIntrinsicBounds(fighting, 0, 0, 0);
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1: a date on the 5th of the third month gives 2+1=3
     * and produces 3月5日 followed by the weekday text from DateUtil.getConventWeekDay in
     * parentheses. Calendar.getInstance uses the default time zone, and a null date throws at
     * setTime.
     */
    public String getDateAndWeek(Date date) {
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(date);
        return String.format(Locale.getDefault(), "%d月%d日(%s)", startDate.get(Calendar.MONTH) + 1, startDate.get(Calendar.DAY_OF_MONTH), DateUtil.getConventWeekDay(startDate.get(Calendar.DAY_OF_WEEK)));
    }

    @Override
    public void onRecyclerViewDetachedFromWindow() {
        super.onRecyclerViewDetachedFromWindow();
        // PlayerFactory is called statically, so this pauses and releases players beyond this
        // holder's own views. Pausing comes before release.
        PlayerFactory.pauseAllPlayers();
        PlayerFactory.release();
    }
}
