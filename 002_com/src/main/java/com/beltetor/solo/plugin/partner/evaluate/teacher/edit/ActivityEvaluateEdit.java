/*
 * Routed screen that hosts a FragmentEvaluateEdit for one lesson plan, handing it the plan id
 * received through ARouter and showing a fixed title.
 */
package com.beltetor.solo.plugin.partner.evaluate.teacher.edit;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;

@Route(path = "/lesson/review_add")
public class ActivityEvaluateEdit extends SimpleActivity {

    @Autowired
    long lessonPlanId;

    public static final String PARAM_PLAN_ID = "lessonPlanId";


    @Override
    protected String getCenterText() {
        return "课后陪练单";
    }

    @Override
    protected Fragment getFragment() {
        FragmentEvaluateEdit fragmentEvaluateEdit = new FragmentEvaluateEdit();
        // The id must be set before the fragment's view is created, because its initView uses the
        // id at once to load the defaults.
        fragmentEvaluateEdit.setPlanId(lessonPlanId);
        return fragmentEvaluateEdit;
    }
}
