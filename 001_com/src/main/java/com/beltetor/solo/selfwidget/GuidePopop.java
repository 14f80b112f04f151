/*
 * Builds a full-screen modal popup that shows five guide images in a ViewPager, with skip and join
 * buttons and a row of dot indicators, and passes clicks to a GuideClickListener. The constructor
 * inflates and wires everything. showAtLocation shows the window and then calls afterShow, and
 * dismiss hides it. The indicator row is built and updated while paging, but it is set to GONE, so
 * it is not displayed.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.host.R;

import java.util.ArrayList;

public class GuidePopop {

    private PopupWindow window;
    /**
     * Its length sets both the page count and the number of indicator dots, and its last entry is
     * the page that reacts to taps.
     */
    private int[] guidePicIds = new int[]{R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3, R.drawable.guide_4, R.drawable.guide_5};
    private View container;
    private LinearLayout bannerIndicator;
    private ViewPager banner;

    private AfterShowListener afterShowListener;

    /**
     * showAtLocation calls afterShowListener without a check, so a listener must be given; the
     * button handlers tolerate a null guideClickListener.
     */
    public GuidePopop(final Activity parent, final GuideClickListener guideClickListener, AfterShowListener afterShowListener) {
        this.afterShowListener = afterShowListener;
        // Inflated without a parent, because the PopupWindow created at the end of the constructor
        // becomes its container.
        container = LayoutInflater.from(parent).inflate(R.layout.self_image_slider, null);
        bannerIndicator = (LinearLayout) container.findViewById(R.id.indicator_container);
        Button skip = (Button) container.findViewById(R.id.btn_left);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guideClickListener != null) {
                    guideClickListener.skipClicked();
                }
            }
        });
        Button join = (Button) container.findViewById(R.id.btn_right);
        join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guideClickListener != null) {
                    guideClickListener.joinClicked();
                }
            }
        });

        final ArrayList<View> indicatorList = new ArrayList<>();
        for (int i = 0; i < guidePicIds.length; i++) {
            View indicator = new View(parent);
            // Each dot is a square twice the dimension wide, with that same margin on every side.
            // Example: a value of 4 px gives an 8×8 dot taking 16 px per slot.
            int width = parent.getResources().getDimensionPixelSize(R.dimen.indicator_margin);
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(2 * width, 2 * width);
            layout.bottomMargin = width;
            layout.topMargin = layout.bottomMargin;
            layout.leftMargin = layout.bottomMargin;
            layout.rightMargin = layout.bottomMargin;

            indicator.setLayoutParams(layout);
            // The first dot starts highlighted to match the ViewPager's initial page 0.
            if (i == 0) {
                indicator.setBackgroundResource(R.drawable.indicator_corner_bg_highlight);
            } else {
                indicator.setBackgroundResource(R.drawable.indicator_corner_bg);
            }
            indicatorList.add(indicator);
            bannerIndicator.addView(indicator);
        }
        // The whole indicator row is hidden; the page listener still updates the dots.
        bannerIndicator.setVisibility(View.GONE);
        banner = (ViewPager) container.findViewById(R.id.banner);
        banner.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return guidePicIds.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a new SimpleDraweeView that fills the pager and center-crops its
                // drawable, loaded through FrescoUtil.
                SimpleDraweeView imageView = new SimpleDraweeView(parent);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                FrescoUtil.displayImage(imageView, guidePicIds[position]);
                // Only the last guide page is tappable, and tapping it reports lastPicClicked.
                if (position == guidePicIds.length - 1) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            guideClickListener.lastPicClicked();
                        }
                    });
                }
                // The view itself is returned as the page key, which is why isViewFromObject can
                // compare by identity and destroyItem can cast the object back to a View.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                View view = (View) object;
                container.removeView(view);
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (int i = 0; i < indicatorList.size(); i++) {
                    View indicator = indicatorList.get(i);
                    indicator.setBackgroundResource(R.drawable.indicator_corner_bg);
                }
                View indicator = indicatorList.get(position);
                indicator.setBackgroundResource(R.drawable.indicator_corner_bg_highlight);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With five pages, a limit of four keeps every created page alive from any position, so
        // pages are not rebuilt when swiping back and forth.
        banner.setOffscreenPageLimit(4);
        banner.setVisibility(View.VISIBLE);

        // The popup is focusable and ignores outside touches, so it captures input until dismiss
        // is called.
        window = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setOutsideTouchable(false);
        window.setAnimationStyle(R.style.popup_animation);
    }

    public interface GuideClickListener {

        void skipClicked();

        void joinClicked();

        void lastPicClicked();

    }


    public interface AfterShowListener {

        void afterShow();

    }

    public void showAtLocation(View view, int gravity, int x, int y) {
        window.showAtLocation(view, gravity, x, y);
        afterShowListener.afterShow();
    }

    public void dismiss() {
        window.dismiss();
    }

}
