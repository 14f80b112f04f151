/*
 * Screen registered at route /lesson/review_detail that supplies a fixed center text and hosts
 * FragmentReviewDetail, passing along the evaluation id it was launched with.
 */
package com.beltetor.solo.plugin.partner.evaluate.report;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;

@Route(path = "/lesson/review_detail")
public class ActivityReviewDetail extends SimpleActivity {
    @Autowired
    protected long detailId;
    public static final String DETAIL_ID = "detailId";

    @Override
    protected String getCenterText() {
        return "课后陪练单";
    }

    @Override
    protected Fragment getFragment() {
        FragmentReviewDetail fragmentReviewDetail = new FragmentReviewDetail();
        Bundle bundle = new Bundle();
        // Reads the detailId extra straight from the Intent and stores it in the fragment
        // arguments under the same key; without the extra the fragment gets 0.
        bundle.putLong(DETAIL_ID, getIntent().getLongExtra(DETAIL_ID, 0));
        fragmentReviewDetail.setArguments(bundle);
        return fragmentReviewDetail;
    }
}
