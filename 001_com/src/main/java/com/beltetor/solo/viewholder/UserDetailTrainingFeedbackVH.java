/*
 * Reuses the training-feedback holder with its content flag set to hidden and its split line
 * removed.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.host.R;

@TuoViewHolder(layoutId = 2131690223)
public class UserDetailTrainingFeedbackVH extends TrainingFeedbackVH {

    public UserDetailTrainingFeedbackVH(View itemView, Context context) {
        super(itemView, context);
        isHideContent = true;
        itemView.findViewById(R.id.split_line).setVisibility(View.GONE);
    }
}
