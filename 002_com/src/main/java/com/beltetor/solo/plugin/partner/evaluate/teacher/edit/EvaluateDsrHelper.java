/*
 * Builds one named RatingBar row per DSR item inside a container and writes each user change back
 * into that item, so the same list, read later through getDsrList, carries the chosen ratings.
 */
package com.beltetor.solo.plugin.partner.evaluate.teacher.edit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.beltetor.library.utils.DimenUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.evaluate.report.dto.LessonEvaluationDSR;

import java.util.List;

public class EvaluateDsrHelper {

    /**
     * Same list instance passed to renderRatings; the rating listeners mutate its items in place.
     */
    List<LessonEvaluationDSR> dsrList;

    public void renderRatings(LinearLayout viewContainer, List<LessonEvaluationDSR> list) {
        dsrList = list;
        LayoutInflater inflater = LayoutInflater.from(viewContainer.getContext());
        //每个评价之间的间距写死
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One params object is shared by every row, giving each a full width and a 19dp top
        // margin.
        layoutParams.topMargin = DimenUtils.dpToPx(19f);

        for (final LessonEvaluationDSR lessonEvaluationDSR : dsrList) {
            View tempView = inflater.inflate(R.layout.fragment_evaluate_edit_show, null);
            TextView name = (TextView) tempView.findViewById(R.id.tv_evaluate_edit_show);
            RatingBar ratingBar = (RatingBar) tempView.findViewById(R.id.rb_evaluate_edit_show);
            name.setText(lessonEvaluationDSR.getName());
            Float value = lessonEvaluationDSR.getValue();
            // A null value leaves the bar at its layout default rating.
            if (value != null) {
                ratingBar.setRating(value);
            }
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // Ratings are rounded to whole stars before being stored, e.g. 3.5 becomes 4
                    // and 2.4 becomes 2.
                    lessonEvaluationDSR.setValue((float) Math.round(rating) * 1.0f);
                }
            });
            viewContainer.addView(tempView, layoutParams);
        }
    }

    public List<LessonEvaluationDSR> getDsrList() {
        return dsrList;
    }
}
