/*
 * Builds the empty-timetable page that has two links. One opens the booking route; the other opens
 * the about-us page through the /app/h5 route. The about-us address is the environment's base URL
 * followed by a string resource.
 */
package com.beltetor.solo.plugin.partner.timetable.student.emptypage;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.global.EnvironmentUtils;

/**
 * 空页面：用户没有课程时展示，含预约课程与关于我们入口
 */
public class EmptyLessonNoBookView {

    public View createView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.empty_page_user_no_lesson_without_book, null);
        // The context is passed on so the about-us click can read the string resource later.
        bindViews(rootView,context);
        return rootView;
    }

    private void bindViews(View rootView, final Context context) {
        TextView tvSubscribeLesson = (TextView) rootView.findViewById(R.id.tv_subscribe_lesson);
        TextView tvAboutUs = (TextView) rootView.findViewById(R.id.tv_about_us);
        tvSubscribeLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("/lesson/book").navigation();
            }
        });
        // Underlines the about-us text by setting the paint's flags.
        tvAboutUs.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full address is built at click time from the current base URL plus the
                // about_us resource and sent as the "url" extra.
                Router.build("/app/h5")
                        .withString("url", EnvironmentUtils.getBaseUrl() + context.getResources().getString(R.string.about_us))
                        .navigation();
            }
        });

    }

}
