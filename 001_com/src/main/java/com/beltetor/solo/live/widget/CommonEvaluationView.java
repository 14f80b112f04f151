/*
 * A card that shows one evaluation. The constructor inflates its layout into itself and caches the
 * child views, and bindData fills them from an EvaluationResponse and wires the user-icon and
 * reply clicks. Optional parts (rating, user info, follow-up, teacher reply) are filled or shown
 * only when the response contains them.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.EvaluationResponse;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;
import com.beltetor.solo.widgetlibrary.util.DateParseUtil;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

public class CommonEvaluationView extends RelativeLayout {


    private TextView tvEvaluationContent;
    private LinearLayout llTeacherReply;
    private LinearLayout llTeacherReplyDesc;
    private TextView tvEvaluationSubContent;

    private RatingBar rbStudent;
    private TextView tvLabelString;
    private TextView tvTime;
    private TextView tvTeacherReply;
    private UserIconWidget userIcon;
    private EmojiconTextView etvNick;
    private RelativeLayout llViewCourseEvaluationContainer;

    public CommonEvaluationView(Context context) {
        this(context, null);
    }

    public CommonEvaluationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEvaluationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_course_evaluation, this);
        tvTime = (TextView) findViewById(R.id.tv_time);
        rbStudent = (RatingBar) findViewById(R.id.rb_student);

        // On KITKAT and lower the rating bar stays hidden, so setRating in bindData has no visible
        // effect there.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            //低版本系统隐藏星级评价
            rbStudent.setVisibility(View.GONE);
        } else {
            rbStudent.setVisibility(View.VISIBLE);
        }

        userIcon = (UserIconWidget) findViewById(R.id.user_icon);
        etvNick = (EmojiconTextView) findViewById(R.id.etv_nick);
        tvLabelString = (TextView) findViewById(R.id.tv_label_string);
        tvTeacherReply = (TextView) findViewById(R.id.tv_teacher_reply);
        llTeacherReply = (LinearLayout) findViewById(R.id.ll_teacher_reply);
        tvEvaluationContent = (TextView) findViewById(R.id.tv_evaluation_content);
        llTeacherReplyDesc = (LinearLayout) findViewById(R.id.ll_teacher_reply_desc);
        tvEvaluationSubContent = (TextView) findViewById(R.id.tv_evaluation_sub_content);
        llViewCourseEvaluationContainer = (RelativeLayout) findViewById(R.id.ll_view_course_evaluation_container);
    }


    /**
     * evaluationResponse must be non-null; it is final because the click listeners read it later,
     * at click time.
     */
    public void bindData(final EvaluationResponse evaluationResponse) {

        //判断是不是聚焦反馈
        if (evaluationResponse.getIsHighLight() == 1) {
            // Only a flag of exactly 1 sets the orange background; any other value leaves the
            // current background as it is.
            llViewCourseEvaluationContainer.setBackgroundColor(DisplayUtilDoNotUseEverAgin.getColor(getContext(), R.color.evaluation_orange));
        }

        //星级评价
        if (evaluationResponse.getGrade() != null) {
            rbStudent.setRating(evaluationResponse.getGrade());
        }

        //用户信息
        if (evaluationResponse.getUserIconResponse() != null) {
            userIcon.showIcon(new UserIconWidgetVO(null, evaluationResponse.getUserIconResponse().getIconPath(), null));
            etvNick.setText(evaluationResponse.getUserIconResponse().getUserNick());
            userIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user id is read from the same response object when the icon is clicked.
                    getContext().startActivity(IntentUtils.redirectToUserDetail(evaluationResponse.getUserIconResponse().getUserId(), getContext()));
                }
            });
        }

        tvEvaluationContent.setText(evaluationResponse.getContent());
        // The follow-up line is hidden when there is no additional evaluation; otherwise it is
        // shown with the "[用户追评]" prefix.
        tvEvaluationSubContent.setVisibility(evaluationResponse.getAdditionalEvaluation() == null ? View.GONE : View.VISIBLE);
        if (evaluationResponse.getAdditionalEvaluation() != null) {
            tvEvaluationSubContent.setText("[用户追评]" + evaluationResponse.getAdditionalEvaluation().getContent());
        }


        tvLabelString.setText(evaluationResponse.getTagDesc());
        // Shows the creation time as MM-dd HH:mm, then a space and desc, or an empty string when
        // desc is null, so the trailing space remains.
        tvTime.setText(DateParseUtil.dateFormate(evaluationResponse.getGmtCreate(),"MM-dd HH:mm") + " " + (evaluationResponse.getDesc() == null ? "" : evaluationResponse.getDesc()));

        // The reply entry shows only when the can-reply flag is 1. Its click handler below is set
        // in every case but can only be reached while the entry is visible.
        llTeacherReply.setVisibility(evaluationResponse.getIsCanReply() == 1 ? VISIBLE : GONE);

        // The teacher's reply block is shown and filled only when a reply exists.
        llTeacherReplyDesc.setVisibility(evaluationResponse.getTeacherReply() == null ? GONE : View.VISIBLE);
        if (evaluationResponse.getTeacherReply() != null) {
            tvTeacherReply.setText("讲师回复：" + evaluationResponse.getTeacherReply().getContent());
        }

        llTeacherReply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates through FRouter to the teacher-evaluation route, passing this
                // evaluation's id as a long extra.
                FRouter.build("/live/teacher_evaluation").withLong("evaluationId", evaluationResponse.getEvaluationId()).navigation();
            }
        });


    }
}
