/*
 * Fills a teacher-evaluation card from a VipUserHomeworkInfoResponse: rating, icon, ability tags,
 * comment text and attached clips. Each field is applied only when present, so missing values
 * leave the layout's own content in place. Every resource of file type 1 becomes a
 * VipHomeworkAudioView appended to llAudioContainer with fixed margins.
 */
package com.beltetor.solo.plugin.pro.homework.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.homework.dto.CommonResourceResponse;
import com.beltetor.solo.plugin.pro.homework.dto.VipUserHomeworkInfoResponse;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

import java.util.List;

public class VipHomeworkCommentedView extends LinearLayout {
    @BindView(R.id.rb_rate)
    RatingBar rbRate;
    @BindView(R.id.sdv_evaluation_icon)
    SimpleDraweeView sdvEvaluationIcon;
    @BindView(R.id.tv_tags)
    TextView tvTags;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.ll_audio_container)
    LinearLayout llAudioContainer;
    /**
     * Used to inflate the layout and to create the child audio views.
     */
    private Context mContext;

    public VipHomeworkCommentedView(Context context) {
        this(context, null);
    }

    public VipHomeworkCommentedView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipHomeworkCommentedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.vip_v_homework_commented, this);
        ButterKnife.bind(view);
    }

    /**
     * Does nothing when data is null. Nothing is cleared first, so calling it again appends
     * further audio views to the container.
     */
    public void bindData(VipUserHomeworkInfoResponse data) {
        if (data != null) {
            if (data.getEvaluationScore() != null) {
                rbRate.setRating(data.getEvaluationScore());
            }
            if (data.getEvaluationIcon() != null) {
                FrescoUtil.displayImage(sdvEvaluationIcon, data.getEvaluationIcon());
            }
            List<String> tags = data.getAbilityEvaluationTags();
            if (ListUtils.isNotEmpty(tags)) {
                // Tags are wrapped in '#' and joined by '/', skipping null entries: ["a", null,
                // "b"] gives "#a/b#", and a list holding only nulls gives "##".
                StringBuffer sb = new StringBuffer("#");
                int size = tags.size();
                for (int i = 0; i < size; i++) {
                    if (tags.get(i) != null) {
                        // A separator is added only when a tag was appended before.
                        if (sb.length() > 1) {
                            sb.append("/");
                        }
                        sb.append(tags.get(i));
                    }
                }
                sb.append("#");
                tvTags.setText(sb.toString());
            }
            if (data.getEvaluationDes() != null) {
                tvComment.setText(data.getEvaluationDes());
            }
            if (!ListUtils.isEmpty(data.getEvaluationResources())) {
                List<CommonResourceResponse> evaluationResources = data.getEvaluationResources();
                for (CommonResourceResponse evaluationResource : evaluationResources) {
                    // Only type 1 entries produce a view; entries of any other type are skipped.
                    if (evaluationResource.getFileType() == 1) {
                        VipHomeworkAudioView audioWidget = new VipHomeworkAudioView(mContext);
                        // With an empty path the widget is still added, but without bindData its
                        // player stays null and its play box does nothing.
                        if (!TextUtils.isEmpty(evaluationResource.getFilePath())) {
                            // The clip title is a fixed string, not taken from the resource.
                            audioWidget.bindData(evaluationResource.getFilePath(), "讲师点评");
                        }
                        // Full width and wrapped height, with 20dp top and 25dp side margins read
                        // from dimension resources.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.topMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(mContext, R.dimen.dp_20);
                        lp.leftMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(mContext, R.dimen.dp_25);
                        lp.rightMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(mContext, R.dimen.dp_25);
                        audioWidget.setLayoutParams(lp);
                        llAudioContainer.addView(audioWidget);
                    }
                }
            }
        }
    }
}
