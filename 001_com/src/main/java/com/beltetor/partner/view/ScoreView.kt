/*
 * Shows a sheet-music sketch view, or in its place a shadow overlay with a loading or error child,
 * and switches between these states. setScoreViewPath picks the state: it shows the error overlay
 * when the path is empty, and otherwise shows the main view and loads the path as its background.
 * Tapping the error view switches to loading and then calls the reload listener, which is expected
 * to call setScoreViewPath again. Stroke and sketch-data calls pass straight through to view_main,
 * and view_main's scroll events are relayed to this view's own listener.
 */
package com.beltetor.partner.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.garrotra.whiteboardlib.ScaleSketchView
import com.beltetor.finger.util.StringUtil
import com.beltetor.partner.R
import com.garrotra.whiteboardlib.bean.SketchData
import com.garrotra.whiteboardlib.bean.StrokeRecord
import kotlinx.android.synthetic.main.view_score.view.*

/**
 * @desc 主题：曲谱View
 */
class ScoreView : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    // Both shorter constructors chain into this one, so inflation and listener wiring run exactly
    // once, whichever constructor the framework uses.
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // The synthetic accessors below (view_main, view_error, view_shadow, view_loading) resolve
        // only after the layout has been inflated into this FrameLayout.
        View.inflate(context, R.layout.view_score, this)

        view_main.editMode = 0
        view_main.setOnScoreScrollListener(object : ScaleSketchView.OnScoreScrollListener {
            override fun onScoreScroll(yp: Float) {
            // The offset is passed on unchanged; until setOnScoreScrollListener is called it is
            // dropped.
            mOnScoreScrollListener?.onScoreScroll(yp)
            }
        })
        view_error.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Loading is shown before onReload runs, so a listener that fails at once and
                // calls showErrorView still ends in the error state.
                showLoadingView()
                mOnReloadListener?.onReload()
            }
        })
    }

    // Only view_main and view_shadow change here; view_error and view_loading keep the visibility
    // they had before.
    fun showMainView() {
        Log.e("score_view", "show_main")
        view_main.visibility = View.VISIBLE
        view_shadow.visibility = View.GONE
    }

    fun showLoadingView() {
        Log.e("score_view", "show_loading")
        view_main.visibility = View.GONE
        view_shadow.visibility = View.VISIBLE
        view_error.visibility = View.GONE
        view_loading.visibility = View.VISIBLE
    }

    fun showErrorView() {
        Log.e("score_view", "show_error")
        view_main.visibility = View.GONE
        view_shadow.visibility = View.VISIBLE
        view_error.visibility = View.VISIBLE
        view_loading.visibility = View.GONE
    }

    fun setScoreViewPath(bgPath: String?) {
        // A null or empty path shows the error overlay and leaves the previous background on
        // view_main untouched.
        if (StringUtil.isEmpty(bgPath)) {
            showErrorView()
        } else {
            showMainView()
            // The main view is made visible before its background is set, so it is on screen while
            // the background loads.
            view_main.setBackgroundByPath(bgPath)
        }
    }

    fun getScoreViewPath(): String? {
        return view_main.currBgPath
    }

    fun getScoreView(): ScaleSketchView {
        return view_main
    }

    fun getScoreSketchData(): SketchData? {
        return view_main.sketchData
    }

    fun addScoreStrokeRecode(record: StrokeRecord) {
        view_main.addStrokeRecord(record)
    }

    fun deleteScoreStrokeRecord(uid: Long, sq: Int) {
        // The call is skipped when sketchView is null, and then no record is removed.
        view_main.sketchView?.deleteRecord(uid, sq, false)
    }

    fun setScoreSketchData(data: SketchData) {
        view_main.sketchData = data
    }

    fun clearStrokeCache() {
        view_main.erase(false, false)
    }

    // Holds only one listener; each setter call replaces the previous one, and before any is set
    // an error tap only switches to loading.
    private var mOnReloadListener: OnReloadListener? = null

    fun setOnReloadListener(onReloadListener: OnReloadListener) {
        mOnReloadListener = onReloadListener
    }

    interface OnReloadListener {
        fun onReload()
    }

    private var mOnScoreScrollListener: OnScoreScrollListener? = null

    fun setOnScoreScrollListener(onScoreScrollListener: OnScoreScrollListener) {
        mOnScoreScrollListener = onScoreScrollListener
    }

    interface OnScoreScrollListener {
        fun onScoreScroll(yp: Float)
    }
}
