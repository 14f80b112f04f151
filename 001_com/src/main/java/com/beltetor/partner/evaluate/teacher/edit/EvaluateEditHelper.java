/*
 * Fills a LinearLayout with one row per rating item, each showing the item's name and a RatingBar.
 * Any rating the user picks is written back into that same item. The list is kept, so
 * getLessonEvaluationDSRList returns the same objects with the user's edits applied.
 */
package com.beltetor.partner.evaluate.teacher.edit;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.partner.R;
import com.beltetor.solo.plugin.partner.evaluate.report.dto.LessonEvaluationDSR;

import java.util.List;

public class EvaluateEditHelper {

    List<LessonEvaluationDSR> lessonEvaluationDSRList;

    public void addEvaluateShowViews(LinearLayout viewContainer, List<LessonEvaluationDSR> list) {
        this.lessonEvaluationDSRList = list;
        LayoutInflater inflater = LayoutInflater.from(viewContainer.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // One LayoutParams object, with a 19dp top margin, is shared by all rows.
        layoutParams.topMargin = DisplayUtil.dp2px(19);
        for (final LessonEvaluationDSR lessonEvaluationDSR : lessonEvaluationDSRList) {
            View tempView = inflater.inflate(R.layout.fragment_evaluate_edit_show, null);

            TextView name = (TextView) tempView.findViewById(R.id.tv_evaluate_edit_show);
            final RatingBar ratingBar = (RatingBar) tempView.findViewById(R.id.rb_evaluate_edit_show);
            name.setText(lessonEvaluationDSR.getName());
            Float value = lessonEvaluationDSR.getValue();
            if (value != null) {
                // The stored value is applied before the listener is attached, so loading it does
                // not write it back. A null value leaves the layout's default rating.
                ratingBar.setRating(value);
            }
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // Ratings are stored as whole numbers: 3.5 rounds to 4 and is saved as 4.0f,
                    // while 2.4 becomes 2.0f.
                    lessonEvaluationDSR.setValue(Math.round(rating)*1f);
                }
            });

            viewContainer.addView(tempView, layoutParams);
        }
    }

    public List<LessonEvaluationDSR> getLessonEvaluationDSRList() {
        return lessonEvaluationDSRList;
    }
}
