package com.beltetor.partner.base;

import android.app.Activity;
import android.view.View;

import com.beltetor.partner.R;
import com.beltetor.partner.base.actionbar.CommonActionBarHelper;
import com.beltetor.partner.base.actionbar.IActionBar;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;

/**
 * Fragment whose layout carries the common action bar. Every IActionBar call is forwarded to one
 * helper, so initView must run before setContent.
 */
public abstract class FragmentMainCommonActionBar extends SimpleFragment implements IActionBar {
        CommonActionBarHelper commonActionBarHelper = new CommonActionBarHelper();

        @Override
        public int getContentViewId() {
            return R.layout.fragment_main_common_action_bar;
        }

        @Override
        protected void initView(View view) {
            super.initView(view);
            // Runs after the base class has set up the view, so the helper finds the bar's views
            // inside this fragment's layout.
            initActionbar(getActivity(), view);

        }

        @Override
        public void initActionbar(Activity activity, View view) {
            commonActionBarHelper.initActionbar(activity, view);
        }

        @Override
        public void setContent(String content) {
            commonActionBarHelper.setContent(content);
        }

        @Override
        public void setLeftImageOnClickListener(View.OnClickListener onClickListener) {
            commonActionBarHelper.setLeftImageOnClickListener(onClickListener);
        }

        @Override
        public void setRightImageOnClickListener(View.OnClickListener onClickListener) {
            commonActionBarHelper.setRightImageOnClickListener(onClickListener);
        }

        @Override
        public void setUserVisibleHint(boolean visible) {
            // Refetches the unread count each time the fragment becomes visible. If this runs
            // before initView, the callback's null check skips the badge.
            super.setUserVisibleHint(visible);
            if (visible) {
                commonActionBarHelper.refreshUnReadMessage();
            }
        }
}
