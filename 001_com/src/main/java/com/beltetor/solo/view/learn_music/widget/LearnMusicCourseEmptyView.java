/*
 * Placeholder for an empty course list. It inflates v_learn_music_course_empty into itself and
 * gives the add-course button a click that opens the add-course screen.
 */
package com.beltetor.solo.view.learn_music.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.beltetor.solo.R;
import com.beltetor.solo.utils.IntentUtils;

public class LearnMusicCourseEmptyView extends RelativeLayout {

    private Button btAddCourse;

    public LearnMusicCourseEmptyView(Context context) {
        // The shorter constructors chain down to the three-argument one, so init runs once whether
        // the view is created from code or from XML.
        this(context, null);
    }

    public LearnMusicCourseEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LearnMusicCourseEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.v_learn_music_course_empty, this);
        btAddCourse = (Button) rootView.findViewById(R.id.bt_add_course);
        btAddCourse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getContext().startActivity(IntentUtils.getAddCourseIntent(getContext()));
            }
        });
    }
}
