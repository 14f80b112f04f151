/*
 * Base activity that ties lifecycle events to analytics, page-path tracking and loading dialogs.
 * The constructor takes a page description from a Description annotation, or falls back to the
 * class name. That description goes to the ads collector on each resume and pause, and
 * calculatePagePath sends the page path and sets the visible fragment's hint at the same points.
 * Two loading dialogs are offered: a horizontal ProgressDialog and a custom Dialog. Both appear
 * only while isCurrentActivityVisible is true, and hideProgress dismisses them on pause and
 * destroy. isRunning follows resume and pause, visibility follows resume and stop, and
 * isCurrentActivityRunning follows create and destroy.
 */
package com.beltetor.solo.view.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.analyze.ads.AdsDataCollect;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.MLog;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.analyze.page_time.PageAnalyzer;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.view.welcome.AppStatusManager;

import java.util.List;

public class TuoActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Simple name of the runtime subclass, used in the lifecycle log lines.
     */
    public final String TAG = getClass().getSimpleName();

    protected String description;

    public TuoActivity() {
        super();
        // The annotation is read from the runtime class, so each subclass gets its own
        // description. setDescription can replace it later.
        Description desc = this.getClass().getAnnotation(Description.class);
        if (desc != null) {
            this.description = desc.name();
        } else {
            this.description = this.getClass().getName();
        }
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String pageDescription) {
        this.description = pageDescription;
    }

    public Dialog getCustomLoadinDialog() {
        return customLoadinDialog;
    }


    /**
     * Cache used by isContentViewPager. The window is searched once, and the result is kept even
     * when it is null.
     */
    protected ViewPager viewPagerSearchResult;
    protected boolean hasSearchedViewPager;
    /**
     * True between onResume and onPause.
     */
    protected boolean isRunning;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MLog.d("TAG_ACTIVITY", "TuoActivity->onCreate " + TAG);
        // The app-status check runs before super.onCreate, and FRouter.inject runs right after it.
        AppStatusManager.getInstance().checkAppStatus(this);
        super.onCreate(savedInstanceState);
        FRouter.inject(this);

        //所有Activity都是竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Log.e("currentPage", this.getClass().getSimpleName());
        isCurrentActivityRunning = true;
        // The page analyzer is created here and then gets onResume, onPause and onDestroy calls
        // that follow this activity's lifecycle.
        mPageAnalyzer = new PageAnalyzer(this);
        mPageAnalyzer.onCreate();
    }

    @Override
    protected void onStart() {
        MLog.d("TAG_ACTIVITY", "TuoActivity->onStart " + TAG);
        super.onStart();

    }

    @Override
    protected void onResume() {
        isRunning = true;
        MLog.d("TAG_ACTIVITY", "TuoActivity->onResume " + TAG);
        super.onResume();
        isCurrentActivityVisible = true;
        // Sends the page path as entered and marks the current fragment as visible to the user.
        calculatePagePath(true);
        AnalyzeUtil.onActivityOrFragmentResume(this);
        AdsDataCollect.getInstance().onFragmentStateChanged(getDescription(), true);

        mPageAnalyzer.onResume();
    }

    @Override
    protected void onPause() {
        isRunning = false;
        MLog.d("TAG_ACTIVITY", "TuoActivity->onPause " + TAG);
        super.onPause();
        // Any loading dialog is dismissed whenever the activity leaves the foreground.
        hideProgress();
        calculatePagePath(false);
        AdsDataCollect.getInstance().onFragmentStateChanged(getDescription(), false);

        mPageAnalyzer.onPause();
    }

    @Override
    protected void onStop() {
        MLog.d("TAG_ACTIVITY", "TuoActivity->onStop " + TAG);
        super.onStop();
        // After this point showProgress does nothing, and showLoadingProgress only updates its
        // text.
        isCurrentActivityVisible = false;
    }

    @Override
    protected void onDestroy() {
        MLog.d("TAG_ACTIVITY", "TuoActivity->onDestroy " + TAG);
        // Pending requests are cancelled and dialogs dismissed before super.onDestroy. The page
        // analyzer is told last.
        OkHttpUtils.getInstance().cancel(this);
        hideProgress();
        AnalyzeUtil.onActivityOrFragmentDestroy(this);
        isCurrentActivityRunning = false;
        super.onDestroy();

        mPageAnalyzer.onDestroy();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Analytics parameters travel with the saved instance state and come back in
        // onRestoreInstanceState.
        AnalyzeUtil.onSaveParam(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        AnalyzeUtil.onRestoreParam(savedInstanceState);
    }

    private ProgressDialog mProgressDialog;

    /**
     * Affects only the horizontal ProgressDialog, and only after showProgress with showProgress
     * true has created it.
     */
    public void setDialogProgress(int progress) {
        if (mProgressDialog != null) {
            mProgressDialog.setProgress(progress);
        }
    }

    /**
     * Ends in showLoadingProgress with canCancel true. Back can then cancel the custom dialog and
     * reach onProgressCancel, unless the dialog was already built with canCancel false.
     */
    public void showProgress(String message) {
        showProgress("", message, false);
    }

    public void showProgress() {
        showProgress("", "正在加载", false);
    }

    /**
     * Does nothing unless the activity is visible. With showProgress true it uses a horizontal
     * ProgressDialog that is built once, reused, and advanced through setDialogProgress. Otherwise
     * it passes the message to the custom loading dialog. The title is set only when non-empty, so
     * a reused dialog keeps an earlier title.
     */
    public void showProgress(String title, String message, boolean showProgress) {
        if (isCurrentActivityVisible) {
            if (showProgress) {
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
                    mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    mProgressDialog.setIndeterminate(showProgress ? false : true);
                }

                if (!StringUtils.isEmpty(title)) {
                    mProgressDialog.setTitle(title);
                }
                mProgressDialog.setMessage(message);
                // Exceptions from show are swallowed. If showing fails, no dialog appears and
                // nothing is reported.
                try {
                    mProgressDialog.show();
                } catch (Exception e) {
                }
            } else {
                showLoadingProgress(true, message);
            }
        }
    }

    protected Dialog customLoadinDialog;

    /**
     * The dialog is built once, and canCancel is applied only on that first build, so a later call
     * with another value does not change Back. With canCancel false, the key listener consumes
     * non-repeated Back events so Back does not cancel the dialog.
     */
    protected void showLoadingProgress(boolean canCancel, String message) {
        if (customLoadinDialog == null) {
            customLoadinDialog = new Dialog(this, R.style.customDialogTheme);
            customLoadinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            customLoadinDialog.setContentView(R.layout.custom_loading_dialog);
            customLoadinDialog.setCanceledOnTouchOutside(false);
            customLoadinDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onProgressCancel();
                }
            });
            if (canCancel == false) {
                customLoadinDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                        if (keyCode == KeyEvent.KEYCODE_BACK
                            && keyEvent.getRepeatCount() == 0) {
                            return true;
                        } else {
                            return false; //默认返回 false
                        }
                    }
                });
            }
        }
        // The message text is updated even when the activity is not visible. Only showing depends
        // on visibility, and isShowing prevents a second show.
        TextView textView = ((TextView) customLoadinDialog.findViewById(R.id.tv_dialog_message));
        textView.setText(message);
        if (isCurrentActivityVisible) {
            if (!customLoadinDialog.isShowing()) {
                customLoadinDialog.show();
            }
        }
    }

    protected PageAnalyzer mPageAnalyzer;

    /**
     * Called when the custom loading dialog is cancelled. It is empty by default.
     */
    public void onProgressCancel() {

    }

    /**
     * Works whether or not either dialog exists. Each dialog is dismissed only if it was created
     * and is showing.
     */
    public void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        if (customLoadinDialog != null && customLoadinDialog.isShowing()) {
            customLoadinDialog.dismiss();
        }
    }

    /**
     * Set true in onResume and false in onStop. It decides whether the loading dialogs may be
     * shown.
     */
    public boolean isCurrentActivityVisible;

    private boolean isCurrentActivityRunning;

    /**
     * 计算页面的PagePath;
     *
     * @param isRunning : 当前是onResume还是onPause
     */
    private void calculatePagePath(boolean isRunning) {
        // Any exception here is swallowed, so tracking cannot interrupt resume or pause.
        try {
            AnalyzeUtil.sendPagePath(description, this, isRunning);
            // After the path is sent, one fragment gets setUserVisibleHint(isRunning). It is the
            // current item of the first ViewPager in the window, or, when there is no pager, the
            // first fragment in the support fragment manager.
            ViewPager viewPager = isContentViewPager();
            if (viewPager != null) {

                PagerAdapter pagerAdapter = viewPager.getAdapter();
                if (pagerAdapter != null) {
                    Fragment fragment = null;
                    // The fragment comes from the adapter's getItem at the current position.
                    // Adapters whose class name ends in EmojisPagerAdapter are skipped.
                    if (pagerAdapter instanceof FragmentPagerAdapter) {
                        fragment = ((FragmentPagerAdapter) pagerAdapter).getItem(viewPager.getCurrentItem());

                    } else if (pagerAdapter instanceof FragmentStatePagerAdapter) {
                        if (pagerAdapter.getClass().getName().endsWith("EmojisPagerAdapter")) {
                            //nothing
                        } else {
                            fragment = ((FragmentStatePagerAdapter) pagerAdapter).getItem(viewPager.getCurrentItem());
                        }
                    }
                    if (fragment != null) {
                        fragment.setUserVisibleHint(isRunning);
                    }
                }
            } else {
                List<Fragment> list = getSupportFragmentManager().getFragments();

                if (ListUtils.isNotEmpty(list) && list.get(0) != null) {
                    list.get(0).setUserVisibleHint(isRunning);
                }
            }
        } catch (Exception e) {
            //Nothing to do
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftKeyboard(Activity act) {
        // The window token comes from the given activity's focused view. Nothing happens when no
        // view there has focus.
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (act.getCurrentFocus() != null && act.getCurrentFocus().getWindowToken() != null) {
            manager.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * 显示键盘
     */
    public void showSoftKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Passes flag 0 and ignores the result.
        manager.showSoftInput(view, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Delegates to AccountManager for the current user id.
     */
    protected long getUserId_2() {
        return AccountManager.getInstance().getUserId();
    }


    /**
     * Returns the first ViewPager in the window's view tree, or null. The tree is searched only on
     * the first call and the result is cached, so a pager added later is not found.
     */
    private ViewPager isContentViewPager() {
        if (hasSearchedViewPager) { //只搜索一次
            return viewPagerSearchResult;
        } else {
            viewPagerSearchResult = innerIsContentViewPager((ViewGroup) this.getWindow().getDecorView());
            hasSearchedViewPager = true;
            return viewPagerSearchResult;
        }
    }


    /**
     * Depth-first search in child order: the first ViewPager met at any depth is returned, and a
     * ViewPager's own children are not searched.
     */
    private ViewPager innerIsContentViewPager(ViewGroup viewGroup) {
        ViewPager findViewPager = null;
        int childcount = viewGroup.getChildCount();
        for (int i = 0; i < childcount; i++) {
            View childView = viewGroup.getChildAt(i);
            if (childView instanceof ViewPager) {
                return (ViewPager) childView;
            } else if (childView instanceof ViewGroup) {
                findViewPager = innerIsContentViewPager(((ViewGroup) childView));
                if (findViewPager != null) {
                    return findViewPager; //找到一个，其他的都不需要找了，返回
                }
            }
        }
        return findViewPager;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 设置控件的OnClickListener为当前的Controller
     *
     * @param views
     */
    protected void setViewClickListeners(View... views) {
        // Every view passed in shares this activity's onClick, which is empty here, so subclasses
        // override onClick to tell the views apart.
        for (View v : views) {
            v.setOnClickListener(this);
        }
    }

    /**
     * 当前Activity是否处于onCreate之后、onDestroy之前
     */
    public boolean isCurrentActivityRunning() {
        return this.isCurrentActivityRunning;
    }


}
