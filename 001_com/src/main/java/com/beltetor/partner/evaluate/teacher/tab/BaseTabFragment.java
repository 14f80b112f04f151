/*
 * Fragment base that shows a tab strip with paged child fragments by handing its inflated view to
 * an embedded TabViewProxy. Subclasses supply the titles and per-position fragments, the anonymous
 * proxy calls back into them, and the badge and colour methods forward to the proxy. The colour
 * setters only take effect if called before onCreateView, because the proxy reads them while
 * wiring its views.
 */
package com.beltetor.partner.evaluate.teacher.tab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.partner.R;
import com.beltetor.solo.view.base.TuoFragment;

import java.util.List;

public abstract class BaseTabFragment extends TuoFragment implements ITabView {

    TabViewProxy tabViewProxy = new TabViewProxy() {

        @Override
        public Fragment createTabFragment(int position) {
            return BaseTabFragment.this.createTabFragment(position);
        }

        @Override
        public List<String> createTabTitles() {
            return BaseTabFragment.this.createTabTitles();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        // Passes the child fragment manager, so the tab fragments are owned by this fragment
        // rather than by the activity.
        tabViewProxy.setContentView(getChildFragmentManager(), rootView);
        return rootView;
    }

    public int getLayoutId() {
        return R.layout.activity_base_tab;
    }


    @Override
    public void setMsgDot(int tabPosition, int text) {
        tabViewProxy.setMsgDot(tabPosition, text);
    }

    @Override
    public void setMsgDot(int tabPosition) {
        tabViewProxy.setMsgDot(tabPosition);
    }

    @Override
    public void hideMsgDot(int tabPosition) {
        tabViewProxy.hideMsgDot(tabPosition);
    }

    @Override
    public void setSelectedTextColor(int color) {
        tabViewProxy.setSelectedTextColor(color);
    }

    @Override
    public void setSelectedIndicatorColor(int color) {
        tabViewProxy.setSelectedIndicatorColor(color);
    }


}
