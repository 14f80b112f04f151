/*
 * Abstract fragment that shows a tab strip over a ViewPager of child fragments, with subclasses
 * supplying the tab titles and page fragments. An anonymous TabViewProxy forwards its two factory
 * calls back to this fragment. onCreateView inflates the layout and hands it, with the child
 * fragment manager, to the proxy, which wires up the tabs and the pager. Badge and color calls
 * pass straight through to the proxy.
 */
package com.beltetor.solo.view.base.tab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.TuoFragment;

import java.util.List;

/**
 * Fragment中的Tab
 */
public abstract class BaseTabFragment extends TuoFragment implements ITabView {

    /**
     * Tab使用的代理，用来实现tab的具体操作
     */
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


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout from getLayoutId must contain the stl_tabs and viewpager views, because the
        // proxy finds them by id and casts them.
        View rootView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        // The child fragment manager is used because the pager's pages are fragments nested inside
        // this one.
        tabViewProxy.setContentView(getChildFragmentManager(), rootView);
        return rootView;
    }

    public int getLayoutId() {
        return R.layout.activity_base_tab;
    }

    /**
     * 带消息气泡的设置
     *
     * @param tabPosition
     * @param text
     */
    @Override
    public void setMsgDot(int tabPosition, int text) {
        tabViewProxy.setMsgDot(tabPosition, text);
    }

    /**
     * 带field消息气泡（不带显示数字）
     *
     * @param tabPosition
     */
    @Override
    public void setMsgDot(int tabPosition) {
        tabViewProxy.setMsgDot(tabPosition);
    }


    /**
     * 隐藏消息气泡
     * @param tabPosition
     */
    @Override
    public void hideMsgDot(int tabPosition) {
        tabViewProxy.hideMsgDot(tabPosition);
    }

    /**
     * Both color setters take effect only if called before onCreateView, because the proxy stores
     * the colors and applies them in setContentView.
     */
    @Override
    public void setSelectedTextColor(int color) {
        tabViewProxy.setSelectedTextColor(color);
    }

    @Override
    public void setSelectedIndicatorColor(int color) {
        tabViewProxy.setSelectedIndicatorColor(color);
    }

}
