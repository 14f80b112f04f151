/*
 * Pairs a sliding tab strip with a ViewPager of fragments in one layout. The constructor reads the
 * paging and tab attributes, falling back to the DEFAULT_ fields, and initView then inflates the
 * layout and applies them to both children. Callers supply title and fragment lists through
 * setDataList, which builds a state-saving fragment adapter and binds the tabs to the pager. The
 * other methods pass settings and listeners on to the two children.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑动Tab
 * 数据ViewPager都在这里
 */
public class SlidingTAbWithFragment extends RelativeLayout {

    /**
     * Replaced by setDataList. The adapter counts pages from the title list and fetches fragments
     * by the same index, so the fragment list must be at least as long.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();

    private SlidingTabLayout sliding_tab;
    private ViewPager view_pager;

    /**
     * Kept so setDataList can reach the support FragmentManager when the context is a
     * FragmentActivity.
     */
    private Context mContext;


    // 页面限制
    private int DEFAULT_OFFSCREE_PAGELIMIT = 4;
    // 默认的 TabID
    private int DEFAULT_TAB_LAYOUTID = R.layout.tab_only_text_indicator;
    private int DEFAULT_TAB_TEXTID = android.R.id.text1;
    // 默认的指示器颜色资源
    private int DEFAULT_SELECTEDINDICATORCOLORIS = R.color.primary;
    // 是否显示指示器
    private boolean DEFAULT_SHOWINDICATOR = true;
    // 是否平分Tab宽度
    private boolean DEFAULT_DISTRIBUTEEVENLY = false;


    // 实际使用的配置
    private int mOffscreenPageLimit = DEFAULT_OFFSCREE_PAGELIMIT;
    private int mTabLayoutId = DEFAULT_TAB_LAYOUTID;
    private int mTabTextId = DEFAULT_TAB_TEXTID;
    // 是否显示指示器
    private boolean mShowIndicator = DEFAULT_SHOWINDICATOR;
    private boolean mDistributeEvenly = DEFAULT_DISTRIBUTEEVENLY;
    /**
     * Holds a colour resource id, which is resolved to a colour only in initView.
     */
    private int mSelectedIndicatorColors = DEFAULT_SELECTEDINDICATORCOLORIS;

    public SlidingTAbWithFragment(Context context) {
        this(context, null);
    }

    public SlidingTAbWithFragment(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTAbWithFragment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // defStyleAttr is passed so a style attribute can supply these values. When nothing
        // resolves, each read returns its DEFAULT_ field.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlidingTAbWithFragment, defStyleAttr, 0);

        mOffscreenPageLimit = typedArray.getInteger(R.styleable.SlidingTAbWithFragment_offscreenPageLimit, DEFAULT_OFFSCREE_PAGELIMIT);
        // Read as resource references; the defaults are resource ids.
        mTabLayoutId = typedArray.getResourceId(R.styleable.SlidingTAbWithFragment_tabLayoutId, DEFAULT_TAB_LAYOUTID);
        mTabTextId = typedArray.getResourceId(R.styleable.SlidingTAbWithFragment_tabTextId, DEFAULT_TAB_TEXTID);
        mShowIndicator = typedArray.getBoolean(R.styleable.SlidingTAbWithFragment_isShowIndicator, DEFAULT_SHOWINDICATOR);
        mDistributeEvenly = typedArray.getBoolean(R.styleable.SlidingTAbWithFragment_distributeEvenly, DEFAULT_DISTRIBUTEEVENLY);
        mSelectedIndicatorColors = typedArray.getResourceId(R.styleable.SlidingTAbWithFragment_selectedIndicatorColors, DEFAULT_SELECTEDINDICATORCOLORIS);

        typedArray.recycle();

        // initView must run after the reads above, since it applies the m* fields to the children.
        initView(context);
    }


    /**
     * Sends the new layout id to the tab strip, paired with the current text id.
     */
    public void setTabLayoutId(int mTabLayoutId) {
        this.mTabLayoutId = mTabLayoutId;
        sliding_tab.setCustomTabView(mTabLayoutId, mTabTextId);
    }

    public void setTabBackgroundColor(@ColorInt int color) {
        sliding_tab.setBackgroundColor(color);
    }

    private void initView(Context context) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.sliding_tab_with_frag, this, true);
        sliding_tab = (SlidingTabLayout) findViewById(R.id.sliding_tab);
        view_pager = (ViewPager) findViewById(R.id.view_pager);
        // The offscreen limit is set once here. The default 4 keeps up to four pages on each side
        // of the current one alive.
        view_pager.setOffscreenPageLimit(mOffscreenPageLimit);
        sliding_tab = (SlidingTabLayout) findViewById(R.id.sliding_tab);
        sliding_tab.setCustomTabView(mTabLayoutId, mTabTextId);
        sliding_tab.setShowIndicator(mShowIndicator);
        sliding_tab.setSelectedIndicatorColors(DisplayUtilDoNotUseEverAgin.getColor(context, mSelectedIndicatorColors));
        sliding_tab.setDistributeEvenly(mDistributeEvenly);
        // Tab text size is fixed at 13 here and is not exposed as an attribute.
        sliding_tab.setCustomTabTextSize(13);
    }

    public void setTabMode(int mode) {
        sliding_tab.setTabMode(mode);
    }

    public void setDataList(List<String> titleList, List<Fragment> fragmentList) {
        mTitleList = titleList;
        mFragmentList = fragmentList;

        // The adapter needs the support FragmentManager, so it is only created for a
        // FragmentActivity context. Otherwise the pager keeps whatever adapter it already had
        // before the tabs are bound.
        if (mContext instanceof FragmentActivity) {
            view_pager.setAdapter(new FragmentStatePagerAdapter(((FragmentActivity) mContext).getSupportFragmentManager()) {

                @Override
                public int getCount() {
                    // The page count comes from the titles; for example, three titles and three
                    // fragments give three pages.
                    return mTitleList.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return mTitleList.get(position);
                }

                @Override
                public Fragment getItem(int position) {
                    return mFragmentList.get(position);
                }
            });
        }

        // Called after the adapter is set, so the tab strip sees the new pager contents.
        sliding_tab.setViewPager(view_pager);
    }

    public void setCurrentItem(int item) {
        view_pager.setCurrentItem(item);
    }

    public void addOnPageChangedListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        view_pager.addOnPageChangeListener(onPageChangeListener);
    }
}
