/*
 * A rating row showing a title, an optional description and a star bar whose value picks a
 * matching text from a list of grade entries. The title and description come from XML attributes
 * in the three-argument constructor, or later from setText. setGrade installs the listener that
 * maps the rating to a text and a colour, so rating changes made before it is called leave the
 * text as it was.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.GradeCommonResponse;

import java.util.List;

public class LiveEvaluationItem extends RelativeLayout {
    private RatingBar rate_bar;
    private TextView tv_primary;
    private TextView tv_desc;
    private TextView tv_rate_desc;

    public LiveEvaluationItem(Context context) {
        this(context, null);
    }

    public LiveEvaluationItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveEvaluationItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // init must run first because it creates the text views that the attribute values are
        // written into.
        init();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LiveEvaluationItem);
        String primary = typedArray.getString(R.styleable.LiveEvaluationItem_evaluationPrimary);
        String desc = typedArray.getString(R.styleable.LiveEvaluationItem_evaluationDesc);
        typedArray.recycle();

        tv_primary.setText(primary);
        // The description view is made visible only when the attribute is present; setText does
        // not change this visibility.
        if (desc != null) {
            tv_desc.setVisibility(View.VISIBLE);
            tv_desc.setText(desc);
        }
    }

    public void setGrade(final List<GradeCommonResponse> courseGradeCommonResponseList) {
        // With exactly five entries the fifth entry's text is shown at once; with any other count
        // the text stays empty until the rating changes.
        if (courseGradeCommonResponseList.size() == 5) {
            tv_rate_desc.setText(courseGradeCommonResponseList.get(4).getDesc());
        }

        rate_bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The rating is truncated, so 3.5 gives index 3 and the entry at position 2; a
                // rating of 0 keeps the previous text. The list needs an entry for every star the
                // bar can show, or get throws.
                int index = (int) rating;
                if (index > 0) {
                    tv_rate_desc.setText(courseGradeCommonResponseList.get(index - 1).getDesc());
                }

                // Ratings below 3 use the primary colour and the rest use the secondary text
                // colour; at 0 the colour still changes even though the text does not.
                if ((int) rating < 3) {
                    tv_rate_desc.setTextColor(DisplayUtil.getHostColor(R.color.primaryColor));
                } else {
                    tv_rate_desc.setTextColor(DisplayUtil.getHostColor(R.color.secondaryTextColor));
                }
            }
        });

    }

    public void setText(String primary, String desc) {
        tv_primary.setText(primary);
        tv_desc.setText(desc);
    }

    public Integer getRate() {
        // Fractions are cut off, so a rating of 4.5 returns 4.
        return (int) rate_bar.getRating();
    }

    public void setRate(float rating) {
        rate_bar.setRating(rating);
    }

    private void init() {
        inflate(getContext(), R.layout.view_live_evaluation_item, this);

        rate_bar = (RatingBar) findViewById(R.id.rate_bar);
        tv_primary = (TextView) findViewById(R.id.tv_primary);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_rate_desc = (TextView) findViewById(R.id.tv_rate_desc);
    }
}
