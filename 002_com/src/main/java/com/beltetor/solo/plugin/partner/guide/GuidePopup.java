/*
 * Builds a full-screen popup that pages through the guide images in a view pager. The skip button
 * is shown on every page but the last, and the confirm button only on the last. Tapping an image
 * either moves on, acts as skip, or closes the guide, depending on its index. skip either jumps to
 * the last page or closes, based on the user's remaining trial amount. showGuide connects
 * listeners that open the lesson-booking route on confirm and store the guide flag once shown,
 * then posts the show call to the activity's decor view so it runs later on the UI thread.
 */
package com.beltetor.solo.plugin.partner.guide;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltetor.library.utils.DimenUtils;
import com.beltetor.partner.guide.NoScrollViewPager;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.PreferenceUtils;

import java.lang.ref.WeakReference;

public class GuidePopup {

    private PopupWindow popupWindow;

    private View contentView;

    public static final String GUIDE_KEY = "is_guide";

    /**
     * The page count and order come from this array, and every index check below uses its length.
     * With 6 entries, taps on pages 0 to 3 advance, page 4 acts as skip and page 5 closes.
     */
    private int[] imageResIds = {R.drawable.pguide_1, R.drawable.pguide_2, R.drawable.pguide_3,
            R.drawable.pguide_4, R.drawable.pguide_5, R.drawable.pguide_6};

    private NoScrollViewPager viewPager;

    private TextView skipButton;

    private TextView confirmButton;

    private GuideClickListener guideClickListener;

    private AfterShowListener afterShowListener;

    public GuidePopup(final Activity parent,
                      final GuideClickListener guideClickListener,
                      final AfterShowListener afterShowListener,
                      boolean isFirst) {

        this.afterShowListener = afterShowListener;

        this.guideClickListener = guideClickListener;
        // Inflated without a parent, so no layout params come from a root. The PopupWindow created
        // at the end sets the size instead.
        contentView = LayoutInflater.from(parent).inflate(R.layout.guide_image_slider, null);

        viewPager = (NoScrollViewPager) contentView.findViewById(R.id.banner);

        skipButton = (TextView) contentView.findViewById(R.id.tv_skip);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skip();
            }
        });
        // These visibilities fit the first page. The page-change listener below switches them as
        // pages are selected.
        skipButton.setVisibility(View.VISIBLE);

        confirmButton = (TextView) contentView.findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before onStartLesson runs, so the listener's navigation
                // happens with the guide already gone.
                dismiss();
                if (guideClickListener != null) {
                    guideClickListener.onStartLesson();
                }
            }
        });
        confirmButton.setVisibility(View.GONE);

        // Each page is a new ImageView that is added to the container and used as its own key
        // object. That is why isViewFromObject compares by identity and destroyItem just removes
        // it.
        PagerAdapter pagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return imageResIds.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(parent);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(layoutParams);

                imageView.setImageResource(imageResIds[position]);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // position is captured as final, so each page's handler compares its own index
                // against the array length.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Advance page by page; the second-to-last page acts like skip, the last one closes the guide
                        if (position < imageResIds.length - 2) {
                            viewPager.setCurrentItem(position + 1);
                        } else if (position == imageResIds.length - 2) {
                            skip();
                        } else {
                            // Closing from the last page calls onDismiss. The confirm button
                            // instead calls onStartLesson.
                            popupWindow.dismiss();
                            if (guideClickListener != null) {
                                guideClickListener.onDismiss();
                            }
                        }
                    }
                });

                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                View view = (View) object;
                container.removeView(view);
            }

        };

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateButtonVisibility(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setAdapter(pagerAdapter);

        // With 6 pages, a limit of 5 keeps every page alive around any selection. For example,
        // from page 0 pages 1 to 5 stay, so destroyItem is not reached during normal paging.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setVisibility(View.VISIBLE);
        // isFirst chooses the entry point. true starts at page 0 with swiping on. false opens
        // straight on the last page with swiping off, so the user can only confirm or tap that
        // page.
        if (isFirst) {
            viewPager.setCurrentItem(0);
            viewPager.setScrollble(true);
        } else {
            viewPager.setCurrentItem(imageResIds.length - 1);
            viewPager.setScrollble(false);
        }



        // Created focusable, at full width and screen height, and not closed by outside touches.
        // It can only be closed through the buttons or image taps.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.getScreenHeight(), true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.guide_popup_animation);
    }

    /**
     * With 6 pages, positions 0 to 4 show skip and position 5 shows confirm.
     */
    private void updateButtonVisibility(int position) {
        if (position < imageResIds.length - 1) {
            confirmButton.setVisibility(View.GONE);
            skipButton.setVisibility(View.VISIBLE);
        } else {
            confirmButton.setVisibility(View.VISIBLE);
            skipButton.setVisibility(View.GONE);
        }

    }

    public void show(View anchorView, int gravity, int offsetX, int offsetY) {
        popupWindow.showAtLocation(anchorView, gravity, offsetX, offsetY);
        // afterShowListener is called without a null check, so it must be non-null, unlike
        // guideClickListener.
        afterShowListener.onShown();
    }

    public void skip() {
        // Users with trial lessons left jump to the last page, others close the guide
        if (UserSession.getInstance().getUserProfile().getTicketInfo().getTrialLeftAmount() > 0) {
            viewPager.setCurrentItem(imageResIds.length - 1);
        } else {
            dismiss();
        }
    }

    /**
     * Only hides the popup. No listener is notified, unlike closing from the last page.
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Builds the popup at once but shows it from a queued runnable on the activity's decor view.
     */
    public static final void showGuide(final Activity activity, boolean isFirst) {

        final GuidePopup guidePopup = new GuidePopup(activity, new GuideClickListener() {
            @Override
            public void onStartLesson() {
                Router.build("/lesson/book").navigation();
            }

            @Override
            public void onDismiss() {

            }
        }, new AfterShowListener() {
            @Override
            public void onShown() {
                // The flag is stored as soon as the popup appears, not when the user finishes or
                // closes the guide.
                PreferenceUtils.putBoolean(GUIDE_KEY, true);
            }
        }, isFirst);

        // The runnable reads the activity through this weak reference and returns without showing
        // if it has been cleared.
        final WeakReference<Activity> weakReference = new WeakReference<Activity>(activity);
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                final Activity activity = weakReference.get();
                if (activity == null) {
                    return;
                }
                // Anchored to the content view at the top with no offset, which together with the
                // screen-height size covers the whole screen.
                guidePopup.show(activity.getWindow().getDecorView().findViewById(android.R.id.content), Gravity.TOP, 0, 0);
            }
        });
    }

    /**
     * Callbacks for the two ways the guide ends: confirm calls onStartLesson, and a tap on the
     * last page calls onDismiss.
     */
    public interface GuideClickListener {

        void onStartLesson();

        void onDismiss();

    }

    /**
     * Called once right after the popup is shown.
     */
    public interface AfterShowListener {

        void onShown();

    }
}
