/*
 * The screen the teacher lands on after a live lesson is closed. It offers a button that forwards
 * lessonPlanId to the /lesson/review_add route and finishes, plus a later button and a back button
 * that both just finish.
 */
package com.beltetor.solo.plugin.partner.live.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.TuoActivity;

/**
 * 老师结束直播后跳转的界面
 */
@Route(path = "/lesson/teacher_finish")
public class TeacherLiveEndActivity extends TuoActivity {

    /**
     * Filled from the "lessonPlanId" intent extra by the generated injector; it reads 0 when the
     * extra is missing.
     */
    @Autowired
    protected long lessonPlanId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_live_end);
        // The layout supplies its own back button, so the action bar is hidden.
        getSupportActionBar().hide();

        initView();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeacherLiveEndActivity.this.finish();
            }
        });

        findViewById(R.id.btn_write_documemt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after navigating removes this screen from the back stack, so returning
                // from the next screen does not land here again.
                Router.build("/lesson/review_add").withLong("lessonPlanId", lessonPlanId).navigation();
                TeacherLiveEndActivity.this.finish();
            }
        });

        findViewById(R.id.btn_write_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving for later does the same as back: it closes the screen without navigating
                // anywhere.
                TeacherLiveEndActivity.this.finish();
            }
        });

    }
}
