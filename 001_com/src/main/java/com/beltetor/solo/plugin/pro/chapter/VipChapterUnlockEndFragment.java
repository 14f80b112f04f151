/*
 * Shows the screen at the end of unlocking, whose single button opens a web page for modifying the
 * learning plan. newInstance stores the category and plan ids in the arguments, onViewCreated
 * copies them into fields, and the click handler builds the page URL from the server base URL and
 * both ids.
 */
package com.beltetor.solo.plugin.pro.chapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.discover.Html5Activity;
import java.util.Locale;

public class VipChapterUnlockEndFragment extends TuoFragment {

    private static final String KEY_CATEGORY_ID = "CATEGORY_ID";
    private static final String KEY_PLAN_ID = "PLAN_ID";

    /**
     * Use this factory rather than the constructor, so the ids are already in the arguments when
     * onViewCreated reads them.
     */
    public static VipChapterUnlockEndFragment newInstance(long categoryId, long planId) {
        VipChapterUnlockEndFragment vipChapterUnlockEndFragment = new VipChapterUnlockEndFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_CATEGORY_ID, categoryId);
        bundle.putLong(KEY_PLAN_ID, planId);
        vipChapterUnlockEndFragment.setArguments(bundle);

        return vipChapterUnlockEndFragment;
    }

    private long mCategoryId;
    private long mPlanId;

    @OnClick(R2.id.tv_adjust_learning_plan)
    public void onAdjustLearningPlan() {
        // Zero is the fallback when the arguments lack an id, so a missing id makes the tap do
        // nothing.
        if (0L == mPlanId || 0L == mCategoryId) {
            return;
        }
        // For example, categoryId 3 and planId 42 give the server URL followed by
        // /activity/vip-exam/plan.html?categoryId=3&editModel=modify&planId=42. Locale.US keeps
        // the number in ASCII digits.
        Html5Activity.startH5(EnvironmentUtils.getServerUrl()
                + String.format(Locale.US, "/activity/vip-exam/plan.html?categoryId=%d", mCategoryId)
                + "&editModel=modify&planId=" + mPlanId);
    }

    Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false so that the fragment manager adds the view to the container
        // itself.
        View view = inflater.inflate(R.layout.vip_frag_chapter_unlock_end, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();

        if (bundle != null) {
            // Without arguments both ids stay 0, which onAdjustLearningPlan treats as missing.
            mCategoryId = bundle.getLong(KEY_CATEGORY_ID, 0L);
            mPlanId = bundle.getLong(KEY_PLAN_ID, 0L);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }
}
