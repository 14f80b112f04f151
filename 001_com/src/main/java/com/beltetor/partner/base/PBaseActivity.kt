/*
 * Wraps a subclass's layout in a shared frame that also holds progress, empty and error panels and
 * a swipe-to-refresh container. onCreate builds the frame, inserts the subclass view, and wires
 * both the reload button and the pull gesture to reloadData. It then hands over to afterCreate.
 * The show*View methods call hideAll first, so only one panel is visible at a time. The
 * showProgress overloads route either to a lazily built horizontal ProgressDialog or to the
 * inherited showLoadingProgress.
 */
package com.beltetor.partner.base

import android.app.AlertDialog
import android.app.ProgressDialog
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.beltetor.finger.util.StringUtil
import com.beltetor.library.utils.StringUtils
import com.beltetor.partner.R
import com.beltetor.partner.view.CustomSwipeRefreshLayout
import com.beltetor.solo.view.base.CommonActionBar

abstract class PBaseActivity : CommonActionBar() {
    /**
     * Root of the subclass layout. It stays null when getContentViewId returns 0, so every use
     * goes through a safe call.
     */
    private var mMainView: ViewGroup? = null
    /**
     * Created on the first showProgress call with showProgress true and reused afterwards, so its
     * style settings are applied only once.
     */
    private var mPProgressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.piano_activity_base)
        val refreshContainer = findViewById(R.id.srl_container) as CustomSwipeRefreshLayout
        // Pull-to-refresh starts off, and only enablePullRefresh turns it on, so the refresh
        // listener set below cannot fire before that call.
        refreshContainer.isEnabled = false
        supportReturn()
        showActionbarBottomLine()
        if (getContentViewId() != 0) {
            // Inflated with a null parent, so content_view supplies no layout params for it.
            // Adding at position 2 requires content_view to already hold at least two children;
            // otherwise addView throws IndexOutOfBoundsException.
            mMainView = layoutInflater.inflate(getContentViewId(), null) as ViewGroup
            (findViewById(R.id.content_view) as FrameLayout).addView(mMainView, 2)
        }

        (findViewById(R.id.btn_reload) as TextView).setOnClickListener { view -> reloadData() }
        (findViewById(R.id.srl_container) as CustomSwipeRefreshLayout).setOnRefreshListener { reloadData() }

        // Runs last, so overrides can look up both base-layout views and subclass views.
        afterCreate(savedInstanceState)
    }

    protected open fun afterCreate(savedInstanceState: Bundle?) {

    }

    @LayoutRes
    protected abstract fun getContentViewId(): Int

    /**
     * Shared target of the reload button and the pull gesture; it does nothing by default.
     */
    protected open fun reloadData() {

    }

    protected fun initializeHeader(title: String) {
        setCenterText(title)
    }

    protected fun setEmptyIcon(resId: Int) {
        (findViewById(R.id.iv_empty) as ImageView).setImageResource(resId)
    }

    protected fun setEmptyContent(content: String) {
        val tv = findViewById(R.id.tv_empty) as TextView
        tv.text = content
    }

    /**
     * Hides the three state panels and the subclass view but leaves the refresh spinner running;
     * showContentView and hideProgress are what stop it.
     */
    private fun hideAll() {
        (findViewById(R.id.view_progress) as FrameLayout).visibility = View.GONE
        (findViewById(R.id.view_empty) as RelativeLayout).visibility = View.GONE
        (findViewById(R.id.view_error) as RelativeLayout).visibility = View.GONE
        mMainView?.visibility = View.GONE
    }

    fun showEmptyView() {
        hideAll()
        (findViewById(R.id.view_empty) as RelativeLayout).visibility = View.VISIBLE
    }

    fun showNetErrorView() {
        hideAll()
        (findViewById(R.id.tv_error) as TextView).text = "网络加载失败"
        (findViewById(R.id.view_error) as RelativeLayout).visibility = View.VISIBLE
    }

    /**
     * An empty text falls back to the no-argument form, which leaves tv_error_desc untouched, so a
     * description from an earlier call stays on screen.
     */
    fun showNetErrorView(text: String) {
        if (StringUtil.isEmpty(text)) {
            showNetErrorView()
            return
        } else {
            hideAll()
            (findViewById(R.id.tv_error) as TextView).text = "网络加载失败"
            (findViewById(R.id.tv_error_desc) as TextView).text = text
            (findViewById(R.id.view_error) as RelativeLayout).visibility = View.VISIBLE
        }
    }

    fun showServerErrorView() {
        hideAll()
        (findViewById(R.id.tv_error) as TextView).text = "服务器开小差，稍后重试"
        (findViewById(R.id.view_error) as RelativeLayout).visibility = View.VISIBLE
    }

    /**
     * Same fallback as showNetErrorView(text): with empty text, whatever description was set
     * before stays on screen.
     */
    fun showServerErrorView(text: String) {
        if (StringUtil.isEmpty(text)) {
            showServerErrorView()
            return
        } else {
            hideAll()
            (findViewById(R.id.tv_error) as TextView).text = "服务器开小差，稍后重试"
            (findViewById(R.id.tv_error_desc) as TextView).text = text
            (findViewById(R.id.view_error) as RelativeLayout).visibility = View.VISIBLE
        }
    }

    fun enablePullRefresh() {
        (findViewById(R.id.srl_container) as CustomSwipeRefreshLayout).isEnabled = true
    }

    //覆写取消父类弹窗方法
    override fun hideProgress() {
        // After the inherited behaviour, also stops the pull spinner, so a refresh ends together
        // with the request.
        super.hideProgress()
        (findViewById(R.id.srl_container) as CustomSwipeRefreshLayout).isRefreshing = false
    }

    fun showProgressView() {
        hideAll()
        (findViewById(R.id.view_progress) as FrameLayout).visibility = View.VISIBLE
    }

    fun showContentView() {
        hideAll()
        (findViewById(R.id.srl_container) as CustomSwipeRefreshLayout).isRefreshing = false
        mMainView?.visibility = View.VISIBLE
    }

    //覆写弹窗方法
    override fun showProgress(message: String) {
        // Passes false for showProgress, so this always ends in showLoadingProgress(true,
        // message).
        showProgress("", message, false)
    }

    override fun showProgress() {
        showProgress("", "正在加载", false)
    }

    fun showProgress(message: String, isBackEffect: Boolean) {
        // Calls showLoadingProgress with false as the first argument, whereas the overloads above
        // reach it with true through the else branch below.
        showLoadingProgress(false, message)
    }

    override fun showProgress(title: String, message: String, showProgress: Boolean) {
        // Does nothing at all while the activity is not visible, so no dialog or loading indicator
        // appears for a background request.
        if (!isCurrentActivityVisible) {
            return
        }
        if (showProgress) {
            if (mPProgressDialog == null) {
                mPProgressDialog = ProgressDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                mPProgressDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                mPProgressDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                mPProgressDialog!!.setCanceledOnTouchOutside(false)
                // This line is only reached with showProgress true, so it always sets
                // indeterminate to false.
                mPProgressDialog!!.isIndeterminate = !showProgress
                mPProgressDialog!!.setCancelable(false)
            }
            // An empty title is not applied, so a reused dialog keeps the title from an earlier
            // call.
            if (!StringUtils.isEmpty(title)) {
                mPProgressDialog!!.setTitle(title)
            }
            mPProgressDialog!!.setMessage(message)
            // Any exception from show() is swallowed, and the call returns without a dialog on
            // screen.
            try {
                mPProgressDialog!!.show()
            } catch (e: Exception) {
            }

        } else {
            showLoadingProgress(true, message)
        }
    }
}
