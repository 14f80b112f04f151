/*
 * Builds the empty-timetable page that offers a way to book. It inflates the layout and routes a
 * tap on its book button to /lesson/book, the route that ActivityBookLesson is registered under.
 */
package com.beltetor.solo.plugin.partner.timetable.student.emptypage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.router.Router;

/**
 * 空页面：用户没有课程，提供预约入口
 */
public class EmptyLessonBookView {

    public View createView(Context context) {
        // Inflating with no parent means the root's XML layout parameters are not applied until
        // the caller adds the view.
        View rootView = LayoutInflater.from(context).inflate(R.layout.empty_page_user_no_lesson_book, null);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View rootView) {
        TextView tvBook = (TextView) rootView.findViewById(R.id.tv_book);
        tvBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("/lesson/book").navigation();
            }
        });
    }

}
