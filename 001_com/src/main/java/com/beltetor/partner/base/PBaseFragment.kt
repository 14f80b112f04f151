/*
 * Mirrors the activity base for fragments. onCreateView inflates the shared frame, places the
 * subclass layout at position 0 of content_view, caches the panel and text views in fields, and
 * wires reloadData to the reload button and the pull gesture. onViewCreated then passes the frame
 * root to afterCreate. The show*View methods call hideAll first so only one panel shows at a time;
 * here hideAll also stops the refresh spinner.
 */
package com.beltetor.partner.base

import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v4.widget.SwipeRefreshLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.beltetor.finger.util.StringUtil
import com.beltetor.partner.R
import com.beltetor.solo.view.base.TuoFragment

abstract class PBaseFragment : TuoFragment() {
    private var mRefreshContainer: SwipeRefreshLayout? = null

    private var mMainView: ViewGroup? = null
    /**
     * Looked up in onCreateView and protected, so subclasses can change the panels directly; every
     * internal use is null-safe.
     */
    protected var mProgressView: ViewGroup? = null
    protected var mEmptyView: ViewGroup? = null
    protected var mErrorView: ViewGroup? = null
    private var mErrorTv: TextView? = null
    private var mErrorDescTv: TextView? = null
    private var mEmptyTv: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated through the host activity's inflater rather than the one passed in. With no
        // activity the cast on the next line throws, so this needs an attached activity.
        val contentView = activity?.layoutInflater?.inflate(R.layout.piano_activity_base, null)
        val parentView = contentView?.findViewById(R.id.content_view) as ViewGroup
        if (getContentViewId() != 0) {
            mMainView = activity!!.layoutInflater.inflate(getContentViewId(), null) as ViewGroup
            // Index 0 makes the subclass view the first child of content_view, unlike the activity
            // base, which inserts at index 2.
            parentView.addView(mMainView, 0)
        }
        val reload = parentView.findViewById<View>(R.id.btn_reload)
        reload.setOnClickListener { reloadData() }
        mProgressView = contentView!!.findViewById(R.id.view_progress) as ViewGroup
        mEmptyView = contentView.findViewById(R.id.view_empty) as ViewGroup
        mErrorView = contentView.findViewById(R.id.view_error) as ViewGroup
        mErrorTv = contentView.findViewById(R.id.tv_error) as TextView?
        mErrorDescTv = contentView.findViewById(R.id.tv_error_desc) as TextView
        mRefreshContainer = contentView.findViewById(R.id.srl_container) as SwipeRefreshLayout?
        mRefreshContainer?.isEnabled = false
        mRefreshContainer?.setOnRefreshListener {
            reloadData()
        }
        return contentView
    }

    @LayoutRes
    protected abstract fun getContentViewId(): Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // view is the frame returned by onCreateView, so the cast holds, and afterCreate receives
        // the whole frame rather than just the subclass layout.
        afterCreate(view as ViewGroup)
    }

    protected open fun afterCreate(parentView: View) {

    }

    protected open fun reloadData() {
    }

    private fun hideAll() {
        mProgressView?.visibility = View.GONE
        mEmptyView?.visibility = View.GONE
        mErrorView?.visibility = View.GONE
        mMainView?.visibility = View.GONE
        // Unlike the activity version, every state change here also ends any running pull refresh.
        mRefreshContainer?.isRefreshing = false
    }

    fun showEmptyView() {
        hideAll()
        mEmptyView?.visibility = View.VISIBLE
    }

    fun showNetErrorView() {
        hideAll()
        mErrorTv?.text = "网络加载失败"
        mErrorView?.visibility = View.VISIBLE
    }

    /**
     * Empty text falls back to showNetErrorView(), which leaves mErrorDescTv showing its earlier
     * text.
     */
    fun showNetErrorView(text: String) {
        if (StringUtil.isEmpty(text)) {
            showNetErrorView()
            return
        } else {
            hideAll()
            mErrorTv?.text = "网络加载失败"
            mErrorDescTv?.text = text
            mErrorView?.visibility = View.VISIBLE
        }
    }

    fun showServerErrorView() {
        hideAll()
        mErrorTv?.text = "服务器开小差，稍后重试"
        mErrorView?.visibility = View.VISIBLE
    }

    fun showServerErrorView(text: String) {
        if (StringUtil.isEmpty(text)) {
            showServerErrorView()
            return
        } else {
            hideAll()
            mErrorTv?.text = "服务器开小差，稍后重试"
            mErrorDescTv?.text = text
            mErrorView?.visibility = View.VISIBLE
        }
    }

    fun enablePullRefresh() {
        mRefreshContainer?.isEnabled = true
    }

    override fun hideProgress() {
        super.hideProgress()
        mRefreshContainer?.isRefreshing = false
    }

    fun showProgressView() {
        hideAll()
        mProgressView?.visibility = View.VISIBLE
    }

    /**
     * Turns the spinner on without hiding any panel; the next show*View call or hideProgress turns
     * it off.
     */
    fun showRefreshProgress() {
        mRefreshContainer?.isRefreshing = true
    }

    fun showContentView() {
        hideAll()
        mMainView?.visibility = View.VISIBLE
    }


}
