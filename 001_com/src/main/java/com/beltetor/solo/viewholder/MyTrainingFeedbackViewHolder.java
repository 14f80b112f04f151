/*
 * Reuses the post-feedback row to show a training-completion prompt whose text is filled from the
 * category name and the training level name. Each non-null bind also rebuilds postExtra, a map
 * inherited from PostFeedbackViewHolder, with the training level type and its id.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.TrainingFeedBackResponse;
import com.beltetor.solo.host.R;

import java.util.HashMap;

@TuoViewHolder(layoutId = R.layout.vh_post_feedback, addToViewGroup = true)
public class MyTrainingFeedbackViewHolder extends PostFeedbackViewHolder {

    private TrainingFeedBackResponse feedBackResponse;

    public MyTrainingFeedbackViewHolder(View itemView) {
        super(itemView);
        // Only the top padding of the inherited container is replaced, with 10dp converted to
        // pixels; left, right and bottom stay as they were.
        containerView.setPadding(containerView.getPaddingLeft(), DisplayUtil.dp2px(10.0f), containerView.getPaddingRight(), containerView.getPaddingBottom());
        itemView.findViewById(R.id.v_feedbackSpliteline).setVisibility(View.VISIBLE);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The field is assigned even for null data, but the text and extras are rewritten only
        // when the data is non-null.
        feedBackResponse = (TrainingFeedBackResponse) data;
        if (feedBackResponse != null) {
            tv_postFeedback.setText(AppHolder.getApplication().getString(R.string.trainingCompleteFeedbackWithDay
                    , feedBackResponse.getCategoryName()
                    , feedBackResponse.getTrainingLevelTypeName()));
            // A fresh map on each bind means extras never carry over from the previous item;
            // string concatenation turns each value into text, so a type of 2 is stored as "2".
            postExtra = new HashMap<>();
            postExtra.put("trainingType", feedBackResponse.getTrainingLevelType() + "");
            postExtra.put("trainingTypeId", feedBackResponse.getTrainingLevelTypeId() + "");
        }
    }
}
