/*
 * Builds a live-stream video tile: a TextureView with a placeholder image, a microphone-link hint
 * in a small and a big variant, a view-option button, a camera-orientation button and a mirror
 * toggle. Callers configure it through Builder, which passes every flag and click callback to the
 * private constructor. The init block inflates the layout and wires each control once. After that,
 * the public update methods change state and labels from outside. onSizeChanged posts a message to
 * sizeHandler, which swaps the small and big hint variants and shows or hides the camera and
 * mirror buttons after the tile grows or shrinks.
 */
package com.beltetor.partner.view

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.beltetor.partner.R

/**
 * The constructor is private, so Builder.create() is the only way to build an instance. The enable
 * flags decide which controls can ever become visible, and the listeners are called from the click
 * handlers wired in init.
 */
class CustomTextureParentView private constructor(context: Context, private var mIsHost: Boolean, private var mIsExternalCamera: Boolean,
                                                  private var mLiveStateHintViewEnable: Boolean,
                                                  private var mLiveMicStateHintBtnEnable: Boolean,
                                                  private var mLiveMicStateHintBtnClickListener: ((Int) -> Unit)?,
                                                  private var mLiveViewOptionBtnEnable: Boolean,
                                                  private var mLiveViewOptionBtnClickListener: ((View) -> Unit)?,
                                                  private var mCameraOrientationOptionBtnEnable: Boolean,
                                                  private var mCameraOrientationOptionBtnClickListener: ((View) -> Unit)?,
                                                  private var mViewMirrorOptionBtnEnable: Boolean,
                                                  private var mIsOptionHostViewMirror: Boolean,
                                                  private var mViewMirrorOptionBtnClickListener: ((View) -> Unit)?) : RelativeLayout(context) {

    /**
     * The stream ids are only stored and returned here, so callers can find which stream a tile
     * shows.
     */
    private var mStreamId: String? = ""

    private var mStreamUserId: String? = null

    private var mTextureView: TextureView? = null

    private var mLiveHintView: ImageView? = null

    private var mViewOptionBtn: ImageView? = null

    private var mCameraOptionBtn: View? = null

    private var mPublishMirrorOptionBtn: TextView? = null

    private var mMicHintViewSmall: View? = null

    private var mMicHintIvSmall: ImageView? = null

    private var mMicHintTvSmall: TextView? = null

    private var mMicHintViewBig: View? = null

    private var mMicHintIvBig: ImageView? = null

    private var mMicHintTvBig: TextView? = null

    /**
     * Holds the last value given to updateMicHintViewState, and both mic hint click listeners pass
     * it to the callback. Starts at 0, which is MicHintState.STATE_NONE.
     */
    private var mMicState: Int = 0

    private var mIsViewing: Boolean = false

    /**
     * These are the what-codes of the messages that onSizeChanged sends to sizeHandler.
     */
    private val HANDLE_SMALL = 0
    private val HANDLE_BIG = 1

    private val mContext: Context = context

    /**
     * The no-argument Handler uses the looper of the thread that built the view, so visibility
     * changes run as queued messages after the size-change callback returns, not inside the layout
     * pass.
     */
    private val sizeHandler = object: Handler() {

        override fun handleMessage(msg: Message?) {
            // Small layout: camera and mirror buttons are always hidden, and the hint view moves
            // to its small variant only when the mic hint button is enabled.
            if (msg != null && msg.what == HANDLE_SMALL) { //小尺寸视图
                if (mLiveMicStateHintBtnEnable) {
                    mMicHintViewSmall?.visibility = View.VISIBLE
                    mMicHintViewBig?.visibility = View.GONE
                }
                mCameraOptionBtn?.visibility = View.INVISIBLE
                mPublishMirrorOptionBtn?.visibility = View.INVISIBLE
            } else if (msg != null && msg.what == HANDLE_BIG) { //大尺寸视图
                if (mLiveMicStateHintBtnEnable) {
                    mMicHintViewBig?.visibility = View.VISIBLE
                    // Copies the small icon's visibility to the big one, so an icon hidden for a
                    // host in STATE_NONE stays hidden after the switch. It falls back to VISIBLE
                    // if the small icon is null.
                    mMicHintIvBig?.visibility = mMicHintIvSmall?.visibility ?: View.VISIBLE
                    mMicHintViewSmall?.visibility = View.GONE
                }
                // Each option button shows only when its Builder flag allowed it, so a disabled
                // control stays INVISIBLE after a resize.
                if (mCameraOrientationOptionBtnEnable) mCameraOptionBtn?.visibility = View.VISIBLE
                if (mViewMirrorOptionBtnEnable) mPublishMirrorOptionBtn?.visibility = View.VISIBLE
            }
        }

    }

    init {
        // Inflating with this as the root attaches the layout's views as children of this
        // RelativeLayout. The init functions below then look up their views inside it.
        val layout = LayoutInflater.from(mContext).inflate(R.layout.piano_view_custom_texture_view, this)
        mTextureView = layout.findViewById<View>(R.id.view_texture) as TextureView
        mTextureView?.isDrawingCacheEnabled = false
        mLiveHintView = layout.findViewById<View>(R.id.iv_default) as ImageView
        initLiveViewOptionBtn(layout)
        initLiveMicHintView(layout)
        initCameraOptionBtn(layout)
        initLiveViewMirrorBtn(layout)
    }

    /**
     * Both ids are stored as given, including null, with no check.
     */
    fun setStreamId(streamUserId: String?, streamId: String?) {
        mStreamUserId = streamUserId
        mStreamId = streamId
    }

    fun getStreamId(): String? {
        return mStreamId
    }

    fun getStreamUserId(): String? {
        return mStreamUserId
    }

    fun getTextureView(): TextureView? {
        return mTextureView
    }

    /**
     * The placeholder image is the inverse of the viewing state: viewing hides it, and not viewing
     * shows it over the texture.
     */
    fun updateIsViewing(isViewing: Boolean) {
        this.mIsViewing = isViewing
        mLiveHintView?.visibility = if (isViewing) View.GONE else View.VISIBLE
        if (!mIsViewing) {
            // Drops any cached drawing of the texture once viewing stops, so no stale frame is
            // kept.
            mTextureView?.destroyDrawingCache()
        }
    }

    fun getIsViewing() : Boolean {
        return mIsViewing
    }

    /**
     * Only changes the selected state. It does not call the view-option listener.
     */
    fun updateViewOptionState(isSelect: Boolean) {
        mViewOptionBtn?.isSelected = isSelect
    }

    /**
     * Sets the mirror toggle from outside without calling the mirror listener. The label follows
     * the same rule as a click: the cancel text when selected, otherwise the host-view or
     * student-view text chosen by mIsOptionHostViewMirror.
     */
    fun updateMirrorBtnState(isMirror: Boolean) {
        mPublishMirrorOptionBtn?.isSelected = isMirror
        if (mPublishMirrorOptionBtn?.isSelected != true) { //未启动镜像
            mPublishMirrorOptionBtn?.text = if (mIsOptionHostViewMirror) "镜像视角" else "镜像学生视角"
        } else { //启动镜像
            mPublishMirrorOptionBtn?.text = "取消镜像"
        }
    }

    /**
     * Values for updateMicHintViewState. Any other integer is treated like STATE_NONE by the else
     * branch.
     */
    object MicHintState {
        const val STATE_NONE = 0
        const val STATE_WAIT = 1
        const val STATE_VIEWING = 2
    }

    /**
     * Both hint variants always get the same text and icon, so a later resize can switch between
     * them without calling this again.
     */
    fun updateMicHintViewState(micState: Int) {
        mMicState = micState
        when (mMicState) {
            // In the waiting state, a host sees a transparent icon with the not-connected text,
            // and a non-host sees the wait icon. The return only ends the when early and changes
            // no behaviour.
            MicHintState.STATE_WAIT -> {
                mMicHintIvBig?.visibility = View.VISIBLE
                mMicHintIvSmall?.visibility = View.VISIBLE
                if (mIsHost) {
                    mMicHintTvSmall?.text = "学生暂未连麦"
                    mMicHintTvBig?.text = "学生暂未连麦"
                    mMicHintIvSmall?.setImageResource(android.R.color.transparent)
                    mMicHintIvBig?.setImageResource(android.R.color.transparent)
                } else {
                    mMicHintTvSmall?.text = "等待确认..."
                    mMicHintTvBig?.text = "等待确认..."
                    mMicHintIvSmall?.setImageResource(R.drawable.piano_ic_mic_wait)
                    mMicHintIvBig?.setImageResource(R.drawable.piano_ic_mic_wait)
                }
                return
            }
            // The viewing state is the same for host and non-host: both icons are visible with the
            // disconnect image.
            MicHintState.STATE_VIEWING -> {
                mMicHintIvBig?.visibility = View.VISIBLE
                mMicHintIvSmall?.visibility = View.VISIBLE
                mMicHintTvSmall?.text = "关闭连麦"
                mMicHintTvBig?.text = "关闭连麦"
                mMicHintIvSmall?.setImageResource(R.drawable.piano_ic_mic_disconnect)
                mMicHintIvBig?.setImageResource(R.drawable.piano_ic_mic_disconnect)
            }
            else -> {
                // STATE_NONE and unknown values: a host gets no icon at all (GONE), and a non-host
                // gets the connect icon with the apply text.
                if (mIsHost) {
                    mMicHintTvSmall?.text = "学生暂未连麦"
                    mMicHintTvBig?.text = "学生暂未连麦"
                    mMicHintIvSmall?.visibility = View.GONE
                    mMicHintIvBig?.visibility = View.GONE
                } else {
                    mMicHintTvSmall?.text = "申请连麦..."
                    mMicHintTvBig?.text = "申请连麦..."
                    mMicHintIvSmall?.visibility = View.VISIBLE
                    mMicHintIvBig?.visibility = View.VISIBLE
                    mMicHintIvSmall?.setImageResource(R.drawable.piano_ic_mic_connect)
                    mMicHintIvBig?.setImageResource(R.drawable.piano_ic_mic_connect)
                }
            }
        }
    }

    /**
     * Works out the direction from the old and new sizes. For example, 360x640 to 1080x1920 sends
     * HANDLE_BIG, while 1080x1920 to 360x640, or an unchanged size, sends HANDLE_SMALL.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The first layout reports an old size of 0, and there is nothing to compare against, so
        // the controls keep the visibility set in init.
        if (oldh == 0 || oldw == 0) return
        // A growth in either width or height alone counts as big. For example, 400x300 to 300x400
        // sends HANDLE_BIG.
        if (oldh < h || oldw < w) {
            Message.obtain(sizeHandler, HANDLE_BIG).sendToTarget()
            return
        }
        Message.obtain(sizeHandler, HANDLE_SMALL).sendToTarget()
    }

    override fun onDetachedFromWindow() {
        // Clears queued size messages so none of them changes child visibility after the view
        // leaves the window.
        sizeHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    /**
     * 初始化直播观看选项按键
     */
    private fun initLiveViewOptionBtn(parentView: View) {
        mViewOptionBtn = parentView.findViewById<View>(R.id.btn_live_view_option) as ImageView
        // INVISIBLE keeps the button's layout space, unlike GONE. The button starts selected, and
        // updateViewOptionState can change that later.
        mViewOptionBtn?.visibility = if (mLiveViewOptionBtnEnable) View.VISIBLE else View.INVISIBLE
        mViewOptionBtn?.isSelected = true
        mViewOptionBtn?.setOnClickListener {
            // The button is passed to the callback as a non-null view. It is assigned on the line
            // above, before any click can happen.
            mLiveViewOptionBtnClickListener?.invoke(mViewOptionBtn!!)
        }
    }

    /**
     * 初始化连麦请求提示
     */
    private fun initLiveMicHintView(parentView: View) {
        mMicHintViewSmall = parentView.findViewById(R.id.view_mic_hint_small)
        mMicHintIvSmall = parentView.findViewById<View>(R.id.iv_hint_small) as ImageView
        mMicHintTvSmall = parentView.findViewById<View>(R.id.tv_hint_small) as TextView
        mMicHintViewBig = parentView.findViewById(R.id.view_mic_hint_big)
        mMicHintIvBig = parentView.findViewById<View>(R.id.iv_hint_big) as ImageView
        mMicHintTvBig = parentView.findViewById<View>(R.id.tv_hint_big) as TextView
        // Both variants report mMicState at the time of the click, not the state when the listener
        // was wired.
        mMicHintViewSmall?.setOnClickListener { mLiveMicStateHintBtnClickListener?.invoke(mMicState) }
        mMicHintViewBig?.setOnClickListener { mLiveMicStateHintBtnClickListener?.invoke(mMicState) }
        // This flag controls only the starting visibility. The big variant always starts
        // INVISIBLE, and sizeHandler later swaps the variants only if mLiveMicStateHintBtnEnable
        // is true.
        if (mLiveStateHintViewEnable) {
            mMicHintViewSmall?.visibility = View.VISIBLE
            mMicHintViewBig?.visibility = View.INVISIBLE
        } else {
            mMicHintViewSmall?.visibility = View.INVISIBLE
            mMicHintViewBig?.visibility = View.INVISIBLE
        }
        // Fills the texts and icons for the starting state 0, which takes the STATE_NONE branch.
        updateMicHintViewState(mMicState)
    }

    /**
     * 初始化摄像头切换按钮
     */
    private fun initCameraOptionBtn(parentView: View) {
        mCameraOptionBtn = parentView.findViewById(R.id.btn_camera_orientation)
        // Starts hidden whatever its enable flag says. Only a HANDLE_BIG message can show it.
        mCameraOptionBtn?.visibility = View.INVISIBLE
        mCameraOptionBtn?.setOnClickListener { mCameraOrientationOptionBtnClickListener?.invoke(it) }
    }

    /**
     * 初始化学生直播镜像按键
     */
    private fun initLiveViewMirrorBtn(parentView: View) {
        mPublishMirrorOptionBtn = parentView.findViewById<View>(R.id.btn_mirror_change) as TextView
        mPublishMirrorOptionBtn?.visibility = View.INVISIBLE
        // The unselected label depends on mIsOptionHostViewMirror, which defaults to true in
        // Builder.
        mPublishMirrorOptionBtn?.text = if (mIsOptionHostViewMirror) "镜像视角" else "镜像学生视角"
        mPublishMirrorOptionBtn?.setOnClickListener {
            // The toggle flips its selected state and label before calling the callback, so the
            // callback reads the new state from the view's isSelected.
            it.isSelected = !it.isSelected
            if (it.isSelected) { //启动镜像
                mPublishMirrorOptionBtn?.text = "取消镜像"
            } else { //未启动镜像
                mPublishMirrorOptionBtn?.text = if (mIsOptionHostViewMirror) "镜像视角" else "镜像学生视角"
            }
            mViewMirrorOptionBtnClickListener?.invoke(it)
        }
    }

    /**
     * Collects the configuration with chained setters. Every flag defaults to false and every
     * listener to null, except mIsOptionHostViewMirror, which defaults to true.
     */
    class Builder(context: Context) {

        private val mContext: Context = context

        private var mIsHost: Boolean = false

        private var mIsExternalCamera: Boolean = false

        private var mLiveStateHintViewEnable: Boolean = false

        private var mLiveMicStateHintBtnEnable: Boolean = false

        private var mLiveMicStateHintBtnClickListener: ((micState: Int) -> Unit)? = null

        private var mLiveViewOptionBtnEnable: Boolean = false

        private var mLiveViewOptionBtnClickListener: ((View) -> Unit)? = null

        private var mCameraOrientationOptionBtnEnable: Boolean = false

        private var mCameraOrientationOptionBtnClickListener: ((View) -> Unit)? = null

        private var mViewMirrorOptionBtnEnable: Boolean = false

        private var mIsOptionHostViewMirror: Boolean = true

        private var mViewMirrorOptionBtnClickListener: ((View) -> Unit)? = null

        fun setIsHost(isHost: Boolean): Builder {
            this.mIsHost = isHost
            return this
        }

        fun setIsExternalCamera(isExternalCamera: Boolean): Builder {
            this.mIsExternalCamera = isExternalCamera
            return this
        }

        fun setLiveStateHintViewEnable(liveStateHintViewEnable: Boolean): Builder {
            this.mLiveStateHintViewEnable = liveStateHintViewEnable
            return this
        }

        /**
         * One flag enables the small/big hint switching on resize, and the callback receives the
         * current mic state on a click.
         */
        fun setLiveMicStateHintBtn(isEnable: Boolean, liveMicStateHintBtnClickListener: ((Int) -> Unit)?): Builder {
            this.mLiveMicStateHintBtnEnable = isEnable
            this.mLiveMicStateHintBtnClickListener = liveMicStateHintBtnClickListener
            return this
        }

        /**
         * 设置转播观看选项按钮
         * @param isEnable 选项按钮是否可见
         * @param liveViewOptionBtnClickListener 直播观看按钮监听
         */
        fun setLiveViewOptionBtn(isEnable: Boolean, liveViewOptionBtnClickListener: ((View) -> Unit)?): Builder {
            this.mLiveViewOptionBtnEnable = isEnable
            this.mLiveViewOptionBtnClickListener = liveViewOptionBtnClickListener
            return this
        }

        /**
         * 设置摄像头切换按钮
         * @param isEnable 摄像头切换按钮是否可用
         * @param cameraOrientationOptionBtnClickListener 切换按钮点击回调
         */
        fun setCameraOrientationOptionBtn(isEnable: Boolean, cameraOrientationOptionBtnClickListener: ((View) -> Unit)? = null): Builder {
            this.mCameraOrientationOptionBtnEnable = isEnable
            this.mCameraOrientationOptionBtnClickListener = cameraOrientationOptionBtnClickListener
            return this
        }

        /**
         * 设置镜像视角
         * @param isEnable 镜像按钮是否可用
         * @param isOptionHostViewMirror 是否为镜像主播视角
         * @param viewMirrorOptionBtnClickListener 镜像按钮点击回调
         */
        fun setViewMirrorOptionBtn(isEnable: Boolean, isOptionHostViewMirror: Boolean, viewMirrorOptionBtnClickListener: ((View) -> Unit)?): Builder {
            this.mViewMirrorOptionBtnEnable = isEnable
            this.mIsOptionHostViewMirror = isOptionHostViewMirror
            this.mViewMirrorOptionBtnClickListener = viewMirrorOptionBtnClickListener
            return this
        }

        /**
         * Each call builds a new view from the current field values, so one Builder can create
         * several tiles with the same settings.
         */
        fun create(): CustomTextureParentView {
            return CustomTextureParentView(mContext, mIsHost, mIsExternalCamera, mLiveStateHintViewEnable,
                    mLiveMicStateHintBtnEnable, mLiveMicStateHintBtnClickListener, mLiveViewOptionBtnEnable,
                    mLiveViewOptionBtnClickListener, mCameraOrientationOptionBtnEnable, mCameraOrientationOptionBtnClickListener,
                    mViewMirrorOptionBtnEnable, mIsOptionHostViewMirror, mViewMirrorOptionBtnClickListener)
        }
    }
}
