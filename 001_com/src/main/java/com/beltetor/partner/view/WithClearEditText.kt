/*
 * Wraps an edit field with a clear button and an optional bottom line inside a frame. The
 * constructor reads the hint, the input mode and the line flag from XML, then inflates the layout
 * and applies them. A text watcher keeps the clear button and mShowClear in step with the text and
 * forwards each change to an optional listener. A focus listener hides the button on blur and
 * shows it again on focus only if there is text.
 */
package com.beltetor.partner.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.beltetor.finger.util.StringUtil
import com.beltetor.partner.R
import com.youzan.spiderman.utils.StringUtils
import kotlinx.android.synthetic.main.view_edit_text_with_clear.view.*

class WithClearEditText : FrameLayout {
    // Custom input modes taken from the XML attribute or from setInputType; getInputType maps them
    // to Android input type flags.
    object EtInputType {
        const val TYPE_TEXT = 0
        const val TYPE_NUMBER = 1
        const val TYPE_NUMBER_DECIMAL = 2
        const val TYPE_TEXT_PWD = 3//可见密码
        const val TYPE_TEXT_PWD_HIDE = 4//隐藏密码
    }

    private var mInputType: Int = 0
    private var mHintContent: String = ""
    private var mIsBottomLineShow: Boolean = true
    private var mShowClear: Boolean = false
    private var mAfterTextChangedListener: AfterTextChangedListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // The attributes are read by position 0, 1 and 2 in the styleable, before initView, so the
        // inflated views get these values.
        context.obtainStyledAttributes(attrs, R.styleable.WithClearEditText).apply {
            mInputType = getInt(0, 0)
            mHintContent = getString(1) ?: ""
            mIsBottomLineShow = getBoolean(2, true)
            recycle()
        }

        initView(context)
    }

    fun setAfterTextChangedListener(afterTextChangedListener : AfterTextChangedListener){
        mAfterTextChangedListener = afterTextChangedListener
    }

    fun setHintContent(hintContent: String) {
        mHintContent = hintContent
        et_content.hint = mHintContent
    }

    fun setInputLength(length: Int) {
        // Replaces every existing filter with this single length limit.
        et_content.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
    }

    fun setInputType(inputType: Int) {
        mInputType = inputType
        et_content.inputType = getInputType()
        // Puts the cursor at the end of the current text, or at 0 when it is empty.
        et_content.setSelection(if (StringUtil.isEmpty(et_content.text.toString())) 0 else et_content.text.toString().length)
    }

    fun setBottomLineShow(isShow: Boolean) {
        mIsBottomLineShow = isShow
        view_line.visibility = if (mIsBottomLineShow) View.VISIBLE else View.GONE
    }

    private fun getInputType(): Int {
        return when (mInputType) {
            EtInputType.TYPE_NUMBER -> InputType.TYPE_CLASS_NUMBER
            EtInputType.TYPE_NUMBER_DECIMAL -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            EtInputType.TYPE_TEXT_PWD -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            EtInputType.TYPE_TEXT_PWD_HIDE -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            else -> InputType.TYPE_CLASS_TEXT
        }
    }

    val content: String get() {
        return et_content.text.toString()
    }

    fun setContent(content: String) {
        et_content.setText(content)
    }

    private fun initView(context: Context) {
        // Inflates into this frame, so et_content, btn_clear and view_line can be found only after
        // this call.
        LayoutInflater.from(context).inflate(R.layout.view_edit_text_with_clear, this)

        et_content.inputType = getInputType()
        et_content.hint = mHintContent

        view_line.visibility = if (mIsBottomLineShow) View.VISIBLE else View.GONE

        et_content.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // This runs whether or not the field has focus, so setContent("abc") shows the
                // button even on an unfocused field.
                btn_clear.visibility = if (StringUtils.isEmpty(s?.toString())) View.GONE else View.VISIBLE
                mShowClear = StringUtils.isNotEmpty(s?.toString())
                mAfterTextChangedListener?.afterTextChanged(s)
            }
        })

        btn_clear.setOnClickListener {
            // Clearing fires afterTextChanged with empty text, which hides the button and resets
            // mShowClear.
            et_content.text.clear()
        }

        et_content.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                if (mShowClear) {
                    btn_clear.visibility = View.VISIBLE
                }
            } else {
                btn_clear.visibility = View.GONE
            }
        }
    }

    interface AfterTextChangedListener{
        fun afterTextChanged(s : Editable?)
    }
}
