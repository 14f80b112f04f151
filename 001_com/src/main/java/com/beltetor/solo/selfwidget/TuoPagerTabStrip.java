/*
 * Tab bar for a ViewPager: a horizontal row of equally weighted tab views, plus an optional
 * indicator bar along the bottom. Tabs are added first, each with a fragment, and setViewPager
 * then builds a FragmentPagerAdapter over the same list. Tab clicks and page changes both go
 * through changeTab to setCurrentTab. That method flips the selected state of the tab views, so
 * their text color follows a ColorStateList, moves the pager without animation and shifts the
 * indicator. onDraw recomputes the indicator's width and position from the measured tab row.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.host.R;

import java.util.ArrayList;

public class TuoPagerTabStrip extends RelativeLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * One entry per tab in tab order; each index matches the tab's position in tabsContainer and
     * in the pager.
     */
    private ArrayList<PagerTabStripData> dataList = new ArrayList<PagerTabStripData>();
    private ViewPager viewPager;
    private int currentTab = 0;
    private LinearLayout tabsContainer;

    public int typeNotSmooth;
    private boolean smooth;
    private Context context;

    private View indicator;

    private int indicatorColor;
    private int indicatorHeight;
    private int indicatorWidth;
    /**
     * True when an indicatorWidth attribute gave a non-zero size; otherwise the width follows the
     * tab width.
     */
    private boolean userSetIndicatorWidth;
    private int indicatorBottom;
    private int indicatorPadding;

    private int textColorSelected;
    private int textColorUnselected;

    private ColorStateList colorStateList;
    private boolean showIndicator;
    private int containerPadding;
    private FragmentPagerAdapter adapter;
    private int titleSize;

    private OnTabClickListener tabClickListener;
    private AfterTabChangedListener afterTabChangedListener;

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    public int getTextColorSelected() {
        return textColorSelected;
    }

    public void setTextColorSelected(int textColorSelected) {
        this.textColorSelected = textColorSelected;
        colorStateList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_selected}, new int[]{-android.R.attr.state_selected}}, new int[]{this.textColorSelected, textColorUnselected});
    }

    public int getTextColorUnselected() {
        return textColorUnselected;
    }

    public void setTextColorUnselected(int textColorUnselected) {
        this.textColorUnselected = textColorUnselected;
        colorStateList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_selected}, new int[]{-android.R.attr.state_selected}}, new int[]{textColorSelected, this.textColorUnselected});
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public TuoPagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        tabsContainer = new LinearLayout(context);
        ViewGroup.LayoutParams tabParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tabsContainer.setLayoutParams(tabParams);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setGravity(Gravity.CENTER_VERTICAL);
        // The id lets the indicator align its left edge to this row.
        tabsContainer.setId(R.id.tab_id);
        addView(tabsContainer);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.tuo_pager_indicator);

        textColorSelected = typedArray.getColor(R.styleable.tuo_pager_indicator_textColorSelected, DisplayUtil.getHostColor(R.color.primaryColor));
        textColorUnselected = typedArray.getColor(R.styleable.tuo_pager_indicator_textColorUnSelected, DisplayUtil.getHostColor(R.color.black));
        indicatorColor = typedArray.getColor(R.styleable.tuo_pager_indicator_indicatorColor, DisplayUtil.getHostColor(R.color.primaryColor));
        // Defaults when attributes are absent: indicator height 6 px, indicator width 0
        // (automatic), title size 20 px, indicator shown, no container padding.
        indicatorHeight = typedArray.getDimensionPixelSize(R.styleable.tuo_pager_indicator_indicatorHeight, 6);
        indicatorWidth = typedArray.getDimensionPixelSize(R.styleable.tuo_pager_indicator_indicatorWidth, 0);
        userSetIndicatorWidth = indicatorWidth != 0;
        indicatorPadding = typedArray.getDimensionPixelSize(R.styleable.tuo_pager_indicator_indicatorPadding, DisplayUtil.dp2px(45f / 4));
        indicatorBottom = typedArray.getDimensionPixelSize(R.styleable.tuo_pager_indicator_indicatorBottom, 0);
        titleSize = typedArray.getDimensionPixelSize(R.styleable.tuo_pager_indicator_titleSize, 20);
        showIndicator = typedArray.getBoolean(R.styleable.tuo_pager_indicator_showIndicator, true);
        containerPadding = typedArray.getDimensionPixelSize(R.styleable.tuo_pager_indicator_containerPadding, 0);
        typedArray.recycle();

        super.setPadding(containerPadding, 0, containerPadding, 0);

        // Built here and rebuilt by setTextColorSelected or setTextColorUnselected; tabs already
        // added keep the list they were given.
        colorStateList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_selected}, new int[]{-android.R.attr.state_selected}}, new int[]{textColorSelected, textColorUnselected});
        // Added after the tab row, so the indicator is drawn above it. This is the only place the
        // indicator is created; setShowIndicator later neither creates nor removes it.
        if (showIndicator) {
            indicator = initIndicator();
            addView(indicator);
        }

    }

    public void setTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public void setAfterTabChangedListener(AfterTabChangedListener afterTabChangedListener) {
        this.afterTabChangedListener = afterTabChangedListener;
    }

    /**
     * Installs this strip as the pager's single page-change listener and wraps dataList in an
     * adapter. Tabs must already be added, and from now on the two-argument addTab throws. The
     * adapter reads dataList live but is not notified of later changes.
     */
    public void setViewPager(final ViewPager viewPager, FragmentManager fm) {
        this.viewPager = viewPager;
        this.viewPager.setOnPageChangeListener(this);
        adapter = new FragmentPagerAdapter(fm) {

            @Override
            public Fragment getItem(int position) {
                return dataList.get(position).fragment;
            }

            @Override
            public int getCount() {
                return dataList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // 不销毁 fragment
            }
        };
        this.viewPager.setAdapter(adapter);
    }

    /**
     * Returns the tag stored by the addTab overload taking an Object, or null for other tabs;
     * position must name an existing tab.
     */
    public Object getUserTag(int position) {
        return tabsContainer.getChildAt(position).getTag(R.id.user_tag);
    }

    /**
     * 属性 setSelected 控制tab颜色切换
     * @param currentTab
     */
    public void setCurrentTab(int currentTab, int typeNotSmooth) {
        // Both indices must exist in dataList: the old tab is deselected first, then the new one
        // selected, which switches their text colors.
        dataList.get(this.currentTab).textView.setSelected(false);
        dataList.get(currentTab).textView.setSelected(true);
        if (viewPager != null) {
            this.viewPager.setCurrentItem(currentTab, false);
        }
        if (showIndicator) {
            changeIndicatorLeftAndColor(currentTab, 0, 0, true);
        }
        // currentTab is assigned last, so any page-change callback raised by setCurrentItem above
        // still sees the previous tab.
        this.currentTab = currentTab;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void addTab(String title, Fragment fragment, Object userDefinedTag) {
        addTab(title, fragment).setTag(R.id.user_tag, userDefinedTag);
    }

    /**
     * The color list and title size are read now, so later calls to their setters do not restyle
     * this tab.
     */
    public TextView addTab(String title, Fragment fragment) {
        if (this.viewPager != null) {
            throw new RuntimeException("addTab must execute before setViewPager");
        }
        TextView textView = new TextView(context);
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(colorStateList);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        addTab(title, textView, fragment);
        return textView;
    }

    /**
     * currentTab and the pager adapter are left as they are.
     */
    public void cleanAllTabs() {
        tabsContainer.removeAllViews();
        dataList.clear();
    }

    /**
     * Every tab gets weight 1 of the row and the indicator padding on both sides. With an
     * automatic indicator the width is the measured row width over the tab count, e.g. 1080 / 3 =
     * 360. Before the first layout the row measures 0, and onDraw corrects the width later.
     */
    public void addTab(String title, View view, Fragment fragment) {
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        view.setPadding(indicatorPadding, 0, indicatorPadding, 0);
        tabsContainer.addView(view, tabParams);
        PagerTabStripData data = new PagerTabStripData();
        data.name = title;
        data.fragment = fragment;
        data.position = dataList.size();
        data.textView = view;
        dataList.add(data);
        if (!userSetIndicatorWidth) {
            setIndicatorWidth(tabsContainer.getMeasuredWidth() / dataList.size());
        }
        view.setTag(R.id.tab_info, data);
        view.setOnClickListener(this);
    }

    private View initIndicator() {
        indicator = new View(getContext());
        RelativeLayout.LayoutParams ilp = new RelativeLayout.LayoutParams(indicatorWidth, indicatorHeight);
        indicator.setBackgroundColor(indicatorColor);
        indicator.setPadding(indicatorPadding, 0, indicatorPadding, 0);
        // -1 is RelativeLayout.TRUE. Only the bottom and left edge are fixed here; the horizontal
        // place comes from translationX in changeIndicatorLeftAndColor.
        ilp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        ilp.addRule(RelativeLayout.ALIGN_LEFT, tabsContainer.getId());
        ilp.bottomMargin = indicatorBottom;
        indicator.setLayoutParams(ilp);
        return indicator;
    }

    public void setIndicatorWidth(int indicatorWith) {
        // the indicator only exists when showIndicator was set at construction
        if (indicator != null) {
            indicator.getLayoutParams().width = indicatorWith;
            indicator.requestLayout();
        }
        this.indicatorWidth = indicatorWith;
    }

    /**
     * Centers the indicator under tab position. Example: a 1080 px row, 3 tabs and a 200 px
     * indicator give tabs of 360, a centering offset of (360 - 200) / 2 = 80, and 80 + 360 * 2 =
     * 800 for tab 2. It returns early when there is no indicator, no measurement yet or no tab.
     */
    private void changeIndicatorLeftAndColor(int position, float positionOffset, int positionOffsetPixels, boolean force) {
        int containerWidth = tabsContainer.getMeasuredWidth();
        if (indicator == null || containerWidth == 0 || ListUtils.isEmpty(dataList)) {
            return;
        }

        int baseIndicatorLeftMargin = (containerWidth / dataList.size() - indicatorWidth) / 2;
        indicator.setTranslationX(baseIndicatorLeftMargin + containerWidth / dataList.size() * position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Runs before changeTab, so currentTab still holds the index the listener reports as
        // previous.
        int preTab = this.currentTab;
        if (this.afterTabChangedListener != null) {
            this.afterTabChangedListener.afterTabChanged(preTab, position);
        }
        changeTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View field) {
        // onBeforeTabClick fires on every click, even on the selected tab, which changeTab then
        // ignores.
        PagerTabStripData data = (PagerTabStripData) field.getTag(R.id.tab_info);
        if (this.tabClickListener != null) {
            this.tabClickListener.onBeforeTabClick(data.position);
        }
        changeTab(data.position);
    }

    private void changeTab(int position) {
        // Ignoring the current index keeps a repeated selection from redoing the switch or
        // deselecting the tab.
        if (position == currentTab) {
            return;
        }

        setCurrentTab(position, -1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each draw recomputes the automatic width from the measured row and re-places the
        // indicator. setIndicatorWidth runs only when the width differs, since it requests a new
        // layout.
        if (!userSetIndicatorWidth && ListUtils.isNotEmpty(dataList)) {
            int dimensionPixelSize = tabsContainer.getMeasuredWidth() / dataList.size();
            if (indicatorWidth != dimensionPixelSize) {
                setIndicatorWidth(dimensionPixelSize);
            }
        }
        changeIndicatorLeftAndColor(currentTab, 0, 0, true);
    }

    /**
     * Receives the previous and new index from onPageSelected.
     */
    public interface AfterTabChangedListener {

        public void afterTabChanged(int previousTab, int newTab);
    }

    /**
     * Receives the target index of a clicked tab before any switch.
     */
    public interface OnTabClickListener {

        public void onBeforeTabClick(int newTab);
    }
}
