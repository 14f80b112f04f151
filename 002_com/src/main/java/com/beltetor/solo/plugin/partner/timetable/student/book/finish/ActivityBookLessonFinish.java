/*
 * Shows the last step of booking a lesson at route "/lesson/book_finish". It inflates its layout
 * and puts a new FragmentBookLessonFinish into the container view. It hides the action bar's left
 * image and turns the right-hand text into a button that opens "/app/tabbar" and then finishes
 * this activity.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.finish;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.utils.DimenUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.CommonActionBar;

@Route(path = "/lesson/book_finish")
public class ActivityBookLessonFinish extends CommonActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_finish);
        setCenterText("添加乐谱");

        Fragment fragment = getFragment();
        // The fragment is added only when the layout has a view with id container. Replace, not
        // add, is used, so a second run of onCreate leaves one fragment in the container rather
        // than stacking another.
        if (fragment != null && findViewById(R.id.container) != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
        leftImage.setVisibility(View.GONE);
        setRightText("完成");
        rightText.setTextColor(DimenUtils.getColor(this, R.color.black));
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("/app/tabbar").navigation();
                ActivityBookLessonFinish.this.finish();
            }
        });

    }

    /**
     * This always returns a fresh FragmentBookLessonFinish, so the null check in onCreate never
     * skips the transaction on its account.
     */
    private Fragment getFragment() {
        Fragment fragment;
        fragment = new FragmentBookLessonFinish();
        return fragment;
    }

}
