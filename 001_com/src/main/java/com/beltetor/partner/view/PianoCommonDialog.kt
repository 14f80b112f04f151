/*
 * Builds and shows a centred confirm dialog with an optional title, optional content, a positive
 * button and an optional negative button. Text and callbacks come either through the constructor,
 * whose defaults supply button labels, or through the Builder, which collects them and passes them
 * to that constructor in create. onCreate inflates the layout, hides empty parts, wires the
 * callbacks and configures the window. Button clicks only call the callbacks with the dialog, so
 * closing it is left to them.
 */
package com.beltetor.partner.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.beltetor.finger.util.StringUtil
import com.beltetor.partner.R
import com.beltetor.partner.view.PianoCommonDialog.Builder as DialogBuilder

class PianoCommonDialog : Dialog {

    companion object {

        /**
         * Calls the nested class through the aliased import, so the call targets the class
         * constructor rather than this same-named function.
         */
        fun Builder(context: Context): Builder {
            return DialogBuilder(context)
        }

    }

    fun interface PCDialogInterface {
        fun onClick(dialog: Dialog)
    }

    /**
     * 带按钮标识的点击回调，which 为 DialogInterface.BUTTON_POSITIVE / BUTTON_NEGATIVE
     */
    fun interface DialogButtonClickCallback {
        fun onClick(dialog: Dialog, which: Int)
    }

    class Builder(context: Context) {
        /**
         * Builder defaults are empty strings, unlike the constructor's. Without setPosTitle the
         * positive button has no text, and without setNegTitle the negative button is hidden.
         */
        private var mTitle: String? = ""
        private var mContent: String? = ""
        private var mPosTitle: String? = ""
        private var mNegTitle: String? = ""
        private var mIsCanCancel = true

        private var mPosClick: PCDialogInterface? = null
        private var mNegClick: PCDialogInterface? = null

        private val mContext: Context = context

        fun setTitle(title: String?): Builder {
            // Null or empty input is ignored, so a setter cannot clear a value already set; the
            // click setters likewise ignore null.
            if (StringUtil.isNotEmpty(title)) {
                mTitle = title
            }
            return this
        }

        fun setContent(content: String?): Builder {
            if (StringUtil.isNotEmpty(content)) {
                mContent = content
            }
            return this
        }

        fun setPosTitle(posTitle: String?): Builder {
            if (StringUtil.isNotEmpty(posTitle)) {
                mPosTitle = posTitle
            }
            return this
        }

        fun setPosClick(posClick: PCDialogInterface?): Builder {
            if (posClick != null) {
                mPosClick = posClick
            }
            return this
        }

        fun setNegTitle(negTitle: String?): Builder {
            if (StringUtil.isNotEmpty(negTitle)) {
                mNegTitle = negTitle
            }
            return this
        }

        fun setNegClick(negClick: PCDialogInterface?): Builder {
            if (negClick != null) {
                mNegClick = negClick
            }
            return this
        }

        fun setCanCancel(canCancel: Boolean): Builder {
            mIsCanCancel = canCancel
            return this
        }

        fun create(): PianoCommonDialog {
            // Arguments follow the constructor's parameter order, where each click comes right
            // after its title.
            return PianoCommonDialog(mContext, mTitle, mContent, mPosTitle, mPosClick, mNegTitle, mNegClick, mIsCanCancel)
        }
    }

    // 主标题
    private var mTitle: String? = ""

    // 文字内容
    private var mContent: String? = ""

    // 正向标题
    private var mPosTitle: String? = "";

    // 负向标题
    private var mNegTitle: String? = "";

    // 是否可以触摸返回
    private var mIsCanCancel: Boolean = true

    // 正向按钮点击事件
    private var mPosClick: PCDialogInterface? = null;

    // 负向按钮点击事件
    private var mNegClick: PCDialogInterface? = null;


    /**
     * JvmOverloads generates Java overloads for the trailing defaults, so Java callers may pass
     * just a context.
     */
    @JvmOverloads
    constructor(context: Context,
                title: String? = "",
                content: String? = "",
                posTitle: String? = "确认",
                posClick: PCDialogInterface? = null,
                negTitle: String? = "取消",
                negClick: PCDialogInterface? = null,
                isCanCancel: Boolean = true) : super(context, R.style.Dialog_Tip) {
        mTitle = title
        mContent = content
        mPosTitle = posTitle
        mNegTitle = negTitle
        mIsCanCancel = isCanCancel
        mPosClick = posClick
        mNegClick = negClick
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.piano_dialog_common)

        // Title and content are hidden when empty, but their text is still set.
        findViewById<TextView>(R.id.tv_title).visibility = if (StringUtil.isEmpty(mTitle)) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_title).text = mTitle
        findViewById<TextView>(R.id.tv_content).visibility = if (StringUtil.isEmpty(mContent)) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_content).text = mContent

        findViewById<TextView>(R.id.btn_pos).text = mPosTitle
        // The positive button is always shown, and with no callback its click does nothing.
        findViewById<TextView>(R.id.btn_pos).setOnClickListener {
            mPosClick?.onClick(this)
        }

        // An empty negative title hides the button and skips attaching its click handler.
        if (StringUtil.isEmpty(mNegTitle)) {
            findViewById<TextView>(R.id.btn_neg).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.btn_neg).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btn_neg).text = mNegTitle
            findViewById<TextView>(R.id.btn_neg).setOnClickListener {
                mNegClick?.onClick(this)
            }
        }


        configDialog()
    }


    private fun configDialog() {

        val dialogWindow = window
        if (dialogWindow != null) {
            val lp = dialogWindow.attributes
            // Centres the window vertically, uses the slide-from-bottom animation style and sizes
            // the window to its content.
            dialogWindow.setGravity(Gravity.CENTER_VERTICAL)
            dialogWindow.setWindowAnimations(R.style.anim_slide_share_from_bottom) // 添加动画
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        // When mIsCanCancel is false, neither the back key nor a touch outside cancels the dialog.
        setCancelable(mIsCanCancel)
    }
}
