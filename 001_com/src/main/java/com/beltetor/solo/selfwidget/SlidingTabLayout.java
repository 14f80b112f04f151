/*
 * Horizontally scrolling tab bar bound to a ViewPager, with all tab views held in one
 * SlidingTabStrip child that also draws the indicator. setViewPager registers a single internal
 * page listener and builds one tab per adapter page. Page scroll events move the strip's
 * indicator, scale the outgoing and incoming tabs, and are passed on to listeners added with
 * addOnPageChangeListener. Page selection updates selected state, text colours and message views,
 * then scrolls the bar; tab clicks drive the pager. Tab-building settings (layout, text size,
 * icons, mode, even distribution, descriptions) are read only while tabs are built, so they apply
 * at the next setViewPager or refresh.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.host.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager的指示器,可观察SlidingTabStrip的具体代码
 */
public class SlidingTabLayout extends HorizontalScrollView {

	/**
	 * Margin in dp, converted to pixels in the constructor, that scrollToTab keeps between a tab
	 * and the edge it scrolls toward.
	 */
	private static final int TITLE_OFFSET_DIPS = 24;

	private static final int TAB_VIEW_PADDING_DIPS = 15;

	private static final int TAB_VIEW_TEXT_SIZE_SP = 16;

	/**
	 * Scale for a tab being scrolled away from; the incoming tab grows from this value back to 1.
	 */
	private static final float ZOOM_SCALE = 0.9F;

	private int mTitleOffset;

	private int mTabViewLayoutId;

	private int mTabViewTextViewId;

	/**
	 * Left at 0 by the two-argument setCustomTabView, so the icon lookup then falls back to the
	 * root view only if it is an ImageView.
	 */
	private int mTabViewIconViewId;

	/**
	 * When true and msgResId is non-zero, selecting a page sets that tab's message view to GONE.
	 */
	private boolean isHideHint = true;

	/**
	 * Public mutable ints compared against mMode; in MODE_FIXED every tab gets width 0 and weight
	 * 1 so tabs share the width.
	 */
	public static int MODE_SCROLLABLE = 0;

	public static int MODE_FIXED = 1;

	private int mMode = MODE_SCROLLABLE;

	private boolean mDistributeEvenly;

	/**
	 * Drawable resource ids indexed by page; pages past the end of the list get no icon.
	 */
	private List<Integer> mInconList = new ArrayList<>();

	/**
	 * -1 means no selected colour, so the selected tab's text colour is then left unchanged.
	 */
	private int mSelectTextColor = -1;

	/**
	 * Colour state list resource id, not a colour value; used only while
	 * mDefaultTabTextColorCustom is true.
	 */
	private int mDefaultTabTextColor;

	private boolean mDefaultTabTextColorCustom = false;

	/**
	 * Applied to default tab views in dip units, not sp.
	 */
	private int mDefaultTabTextSize = TAB_VIEW_TEXT_SIZE_SP;

	private final SlidingTabStrip mTabStrip;

	private ViewPager mViewPager;

	/**
	 * Descriptions keyed by page index, copied onto tab views only while tabs are being built.
	 */
	private SparseArray<String> mContentDescriptions = new SparseArray<String>();

	/**
	 * Receive every event the internal listener gets, in the order they were added.
	 */
	private ArrayList<ViewPager.OnPageChangeListener> mViewPagerPageChangeListeners = new ArrayList<>();

	private final InternalViewPagerListener mInternalViewPagerListener = new InternalViewPagerListener();

	/**
	 * Id of a message view inside each tab; 0 means tabs have none, and message lookups depend on
	 * it being set.
	 */
	private int msgResId = 0;

	public SlidingTabLayout(Context context) {
		this(context, null);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Disable the Scroll Bar
		setHorizontalScrollBarEnabled(false);
		// Make sure that the Tab Strips fills this View
		setFillViewport(true);

		// Example: at density 2.0 the 24 dp offset becomes 48 px.
		mTitleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);

		mTabStrip = new SlidingTabStrip(context);
		int[] attrsArray = new int[] { android.R.attr.background };
		// Only android:background is read; without it the host action bar colour is used as a
		// plain colour background.
		TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);
		int backgroudColor = ta.getColor(0, DisplayUtil.getHostColor(R.color.actionBarBgColor));
		ta.recycle();
		setBackgroundColor(backgroudColor);
		// The strip is the only child, and setFillViewport stretches it to at least the viewport
		// width.
		addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	public void setShowIndicator(boolean isShowIndicator) {
		mTabStrip.setShowIndicator(isShowIndicator);
	}

	public void setmInconList(List<Integer> inconList) {
		this.mInconList = inconList;
	}

	public void setMsgResId(int msgResId) {
		this.msgResId = msgResId;
	}

	/**
	 * Throws IllegalArgumentException for an index outside the built tabs, via getMsgAtPosition.
	 */
	public void showMsgAtPosition(int position) {
		View v = getMsgAtPosition(position);
		v.setVisibility(View.VISIBLE);
	}

	public void hideMsgAtPosition(int position) {
		View v = getMsgAtPosition(position);
		v.setVisibility(View.GONE);
	}

	public View getMsgAtPosition(int position) {
		if (position < 0 || position >= mTabStrip.getChildCount()) {
			throw new IllegalArgumentException("com.beltetor.solo.selfwidget.SlidingTabLayout.getMsgAtPosition:position Illegal");
		}
		View v = mTabStrip.getChildAt(position);
		// Searches only within that tab's view tree for msgResId.
		return v.findViewById(msgResId);
	}

	/**
	 * Set the custom {@link SlidingTabLayout.TabColorizer} to be used.
	 * 
	 * If you only require simple custimisation then you can use
	 * {@link #setSelectedIndicatorColors(int...)} to achieve similar effects.
	 */
	public void setCustomTabColorizer(TabColorizer tabColorizer) {
		mTabStrip.setCustomTabColorizer(tabColorizer);
	}

	public void setDistributeEvenly(boolean distributeEvenly) {
		mDistributeEvenly = distributeEvenly;
	}

	/**
	 * Sets the colors to be used for indicating the selected tab. These colors
	 * are treated as a circular array. Providing one color as an argument will
	 * cause the entire indicator line to be that one color.
	 */
	public void setSelectedIndicatorColors(int... colors) {
		mTabStrip.setSelectedIndicatorColors(colors);
	}

	/**
	 * Takes a colour state list resource id; it is resolved with getColorStateList when tabs are
	 * built or selected.
	 */
	public void setCustomTabTextColor(int resid) {
		mDefaultTabTextColorCustom = true;
		mDefaultTabTextColor = resid;
	}

	public void setSelectTextColor(int color) {
		mSelectTextColor = color;
	}

	public void setCustomTabTextSize(int spDigit) {
		this.mDefaultTabTextSize = spDigit;
	}

	public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mViewPagerPageChangeListeners.add(listener);
	}

	/**
	 * Set the custom layout to be inflated for the tab views.
	 *
	 * @param layoutResId
	 *            Layout id to be inflated
	 * @param textViewId
	 *            id of the {@link TextView} in the inflated view
	 */
	public void setCustomTabView(int layoutResId, int textViewId) {
		mTabViewLayoutId = layoutResId;
		mTabViewTextViewId = textViewId;
	}

	public void setCustomTabView(int layoutResId, int textViewId, int iconViewId) {
		mTabViewLayoutId = layoutResId;
		mTabViewTextViewId = textViewId;
		mTabViewIconViewId = iconViewId;
	}

	public void setHideHint(boolean isHideHint) {
		this.isHideHint = isHideHint;
	}

	public void setTabMode(int mode) {
		mMode = mode;
	}

	/**
	 * Sets the associated view pager and rebuilds the tabs from its adapter.
	 */
	public void setViewPager(ViewPager viewPager) {
		// The single internal listener moves from the previous pager to the given one.
		mTabStrip.removeAllViews();

		// Detaching first keeps an old pager from driving this bar after the switch.
		if (mViewPager != null) {
			mViewPager.removeOnPageChangeListener(mInternalViewPagerListener);
		}
		mViewPager = viewPager;
		if (viewPager != null) {
			viewPager.addOnPageChangeListener(mInternalViewPagerListener);
			populateTabStrip();
		}
	}

	/**
	 * Rebuilds tabs from the current adapter without re-registering the page listener.
	 */
	public void refresh() {
		mTabStrip.removeAllViews();

		if (mViewPager != null) {
			populateTabStrip();
		}
	}

	/**
	 * Create a default view to be used for tabs. This is called if a custom tab
	 * view is not set via {@link #setCustomTabView(int, int)}.
	 */
	protected TextView createDefaultTabView(Context context) {
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mDefaultTabTextSize);
		textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		TypedValue outValue = new TypedValue();
		// Resolves the theme's selectableItemBackground so default tabs show touch feedback.
		getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
		textView.setBackgroundResource(outValue.resourceId);

		if (this.mDefaultTabTextColorCustom) {
			textView.setTextColor(getResources().getColorStateList(this.mDefaultTabTextColor));
		}

		final int padding = (int) (TAB_VIEW_PADDING_DIPS * getResources().getDisplayMetrics().density);
		textView.setPadding(padding, padding, padding, padding);

		return textView;
	}

	/**
	 * For each adapter page, builds one tab view, sets its title, icon, click listener and
	 * description, then adds it to the strip. The pager's current item is marked selected.
	 */
	private void populateTabStrip() {
		final PagerAdapter adapter = mViewPager.getAdapter();
		final OnClickListener tabClickListener = new TabClickListener();

		for (int i = 0; i < adapter.getCount(); i++) {
			View tabView = null;
			TextView tabTitleView = null;
			ImageView tabIconView = null;

			// Inflated against mTabStrip without attaching, so the view gets layout params
			// generated by the strip.
			if (mTabViewLayoutId != 0) {
				// If there is a custom tab view layout id set, try and inflate
				// it
				tabView = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip, false);
				tabTitleView = (TextView) tabView.findViewById(mTabViewTextViewId);
				tabIconView = (ImageView) tabView.findViewById(mTabViewIconViewId);
			}
			if (tabView == null) {
				tabView = createDefaultTabView(getContext());
			}
			// Without a custom title view id match, the tab root itself is used when it is a
			// TextView; the default tab view always is.
			if (tabTitleView == null && TextView.class.isInstance(tabView)) {
				tabTitleView = (TextView) tabView;
			}
			if (tabIconView == null && ImageView.class.isInstance(tabView)) {
				tabIconView = (ImageView) tabView;
			}

			if (mDistributeEvenly) {
				// Casts the existing params, so a tab view must carry LinearLayout.LayoutParams
				// when distributeEvenly is on.
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
				lp.width = 0;
				lp.weight = 1;
			}

			tabTitleView.setText(adapter.getPageTitle(i));

			// The icon is set as a background only when the page index falls inside mInconList.
			if (tabIconView != null && ListUtils.isNotEmpty(mInconList) && i < mInconList.size()) {
				tabIconView.setBackgroundResource(mInconList.get(i));
			}

			tabView.setOnClickListener(tabClickListener);

			String desc = mContentDescriptions.get(i, null);
			if (desc != null) {
				tabView.setContentDescription(desc);
			}

			// Subclass hook called before fixed-mode params are applied and before the view is
			// added, so MODE_FIXED overrides any width set here.
			processTabView(tabView, i);

			if (SlidingTabLayout.MODE_FIXED == mMode) {
				// Keeps the tab's height and replaces its width with weight 1 across the strip.
				tabView.setLayoutParams(new LinearLayout.LayoutParams(0, tabView.getLayoutParams().height, 1.0f));
			}

			mTabStrip.addView(tabView);

			// Selected colour and state are applied here only for the initial item; later changes
			// come from onPageSelected.
			if (i == mViewPager.getCurrentItem()) {
				if (mSelectTextColor != -1) {
					tabTitleView.setTextColor(mSelectTextColor);
				}
				tabView.setSelected(true);
			}
		}
	}

	/**
	 * Empty by default; subclasses may adjust each tab view before it joins the strip.
	 */
	protected void processTabView(View tabView, int i) {

	}

	/**
	 * Must be called before tabs are built to take effect.
	 */
	public void setContentDescription(int i, String desc) {
		mContentDescriptions.put(i, desc);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (mViewPager != null) {
			// Brings the current tab into view once the bar is attached and laid out.
			scrollToTab(mViewPager.getCurrentItem(), 0);
		}
	}

	/**
	 * Scrolls so that the tab after the selected one stays visible, or so that
	 * the tab before it is shown when it has scrolled out on the left.
	 */
	public void scrollToTab(int tabIndex, int positionOffset) {
		final int tabStripChildCount = mTabStrip.getChildCount();
		if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
			return;
		}

		// Checks the tab after tabIndex, clamped to the last tab, so the next choice stays in
		// view. positionOffset is added as pixels.
		View selectedChild = mTabStrip.getChildAt(Math.min(tabIndex + 1, tabStripChildCount - 1));
		if (selectedChild != null) {
			// Right edge of that tab relative to the visible left edge. Example: left 900, width
			// 200, scrollX 0 gives 1100. On a 1080 px screen with a 48 px offset, the bar scrolls
			// to 900+200-1080+48 = 68.
			int targetScrollX = selectedChild.getLeft() + selectedChild.getMeasuredWidth() - getScrollX() + positionOffset;
			if (targetScrollX > DisplayUtil.getScreenWidth()) {
				smoothScrollTo(selectedChild.getLeft() + selectedChild.getMeasuredWidth() + positionOffset + mTitleOffset - DisplayUtil.getScreenWidth(),
						0);
			} else {
				// Otherwise the previous tab, clamped to index 0, is revealed if it lies left of
				// the visible area, leaving mTitleOffset of space but never scrolling below 0.
				View prechild = mTabStrip.getChildAt(Math.max(tabIndex - 1, 0));
				if (prechild.getLeft() < getScrollX()) {
					smoothScrollTo(Math.max(0, prechild.getLeft() - mTitleOffset), 0);
				}
			}

		}
	}

	private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
		/**
		 * Latest pager scroll state, read by onPageSelected to decide who moves the indicator.
		 */
		private int mScrollState;

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			int tabStripChildCount = mTabStrip.getChildCount();
			// Ignores positions outside the built tabs, for example when the adapter changed
			// without refresh.
			if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
				return;
			}

			mTabStrip.onViewPagerPageChanged(position, positionOffset);

			View selectedTitle = mTabStrip.getChildAt(position);

			// Offset is above 0 only while a next page exists. Example: at offset 0.5 both tabs
			// scale to 0.95, since 1-0.1*0.5 equals 0.9+0.1*0.5.
			if (positionOffset > 0) {
				View nextTitle = mTabStrip.getChildAt(position + 1);
				selectedTitle.setScaleX(1 - (1 - ZOOM_SCALE) * positionOffset);
				selectedTitle.setScaleY(1 - (1 - ZOOM_SCALE) * positionOffset);
				nextTitle.setScaleX(ZOOM_SCALE + (1 - ZOOM_SCALE) * positionOffset);
				nextTitle.setScaleY(ZOOM_SCALE + (1 - ZOOM_SCALE) * positionOffset);
			}

			if (ListUtils.isNotEmpty(mViewPagerPageChangeListeners)) {
				for (int i = 0; i < mViewPagerPageChangeListeners.size(); i++) {
					ViewPager.OnPageChangeListener tempListener = mViewPagerPageChangeListeners.get(i);
					tempListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
				}
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			mScrollState = state;

			if (ListUtils.isNotEmpty(mViewPagerPageChangeListeners)) {
				for (int i = 0; i < mViewPagerPageChangeListeners.size(); i++) {
					ViewPager.OnPageChangeListener tempListener = mViewPagerPageChangeListeners.get(i);
					tempListener.onPageScrollStateChanged(state);
				}
			}
		}

		@Override
		public void onPageSelected(int position) {
			// During a drag or settle onPageScrolled already moves the indicator, so it is snapped
			// here only when idle, as with programmatic selection.
			if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
				mTabStrip.onViewPagerPageChanged(position, 0f);
			}

			// Every tab's selected flag is reset so exactly the selected page is marked.
			for (int i = 0; i < mTabStrip.getChildCount(); i++) {
				mTabStrip.getChildAt(i).setSelected((position == i));
				if ((position == i) && (msgResId != 0) && (isHideHint)) {
					View tnView = mTabStrip.getChildAt(i);
					tnView.findViewById(msgResId).setVisibility(View.GONE);
				}
				// Text colour is updated only for tabs whose root is a TextView, or a
				// RelativeLayout whose first child is a TextView. Colours follow the pager's
				// current item rather than the position argument.
				if (mTabStrip.getChildAt(i) instanceof TextView) {
					TextView tnView = (TextView) mTabStrip.getChildAt(i);
					if (mSelectTextColor != -1) {
						if (mViewPager.getCurrentItem() == i) {
							tnView.setTextColor(mSelectTextColor);
						} else if (mDefaultTabTextColorCustom) {
							tnView.setTextColor(getResources().getColorStateList(mDefaultTabTextColor));
						}
					}
				} else if ((mTabStrip.getChildAt(i) instanceof RelativeLayout) && (((RelativeLayout) mTabStrip.getChildAt(i)).getChildAt(0) instanceof TextView)) {
					TextView tnView = (TextView) ((RelativeLayout) mTabStrip.getChildAt(i)).getChildAt(0);
					if (mSelectTextColor != -1) {
						if (mViewPager.getCurrentItem() == i) {
							tnView.setTextColor(mSelectTextColor);
						} else if (mDefaultTabTextColorCustom) {
							tnView.setTextColor(getResources().getColorStateList(mDefaultTabTextColor));
						}
					}
				}
			}

			if (ListUtils.isNotEmpty(mViewPagerPageChangeListeners)) {
				for (int i = 0; i < mViewPagerPageChangeListeners.size(); i++) {
					ViewPager.OnPageChangeListener tempListener = mViewPagerPageChangeListeners.get(i);
					tempListener.onPageSelected(position);
				}
			}

			// Runs after the listeners so the bar scrolls to the newly selected tab.
			scrollToTab(position, 0);
		}

	}

	/**
	 * Finds the clicked tab by identity among the strip's children. Adjacent tabs scroll smoothly;
	 * farther ones jump. Example: current 0, tapping tab 3 calls setCurrentItem(3, false).
	 */
	private class TabClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			int currentViewPageItem = mViewPager.getCurrentItem();
			for (int i = 0; i < mTabStrip.getChildCount(); i++) {
				if (v == mTabStrip.getChildAt(i)) {
					if (Math.abs(i - currentViewPageItem) <= 1) {
						mViewPager.setCurrentItem(i);
					} else {
						mViewPager.setCurrentItem(i, false);
					}
					return;
				}
			}
		}
	}

	/**
	 * Supplied through setCustomTabColorizer and handed directly to the strip, which asks it for
	 * the indicator colour of each position.
	 */
	public static interface TabColorizer {

		/**
		 * @return return the color of the indicator used when {@code position}
		 *         is selected.
		 */
		int getIndicatorColor(int position);

	}

}
