/*
 * Shows a bottom dialog with one non-cyclic wheel of option names and passes the chosen option to
 * the listener when the confirm button is pressed. The options are split once into two
 * index-aligned lists, so one wheel position picks both a value and a name. The title and the
 * initial selection are kept in fields and reach the views only after onCreate has set mHasInit.
 */
package com.beltetor.partner.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import com.beltetor.partner.R
import com.beltetor.partner.utils.DialogUtil

class SinglePickerDialog(
        context: Context,
        optionList: List<IDataProvider>,
        private val mOnItemSelectedListener: ((IDataProvider) -> Unit)?
) : Dialog(context, R.style.Dialog_Tip) {

    /**
     * Becomes true in onCreate once the content view exists; before that, the setters only store
     * their argument.
     */
    private var mHasInit:Boolean = false
    private var mTitle: String = ""
    private var mPickValue: Any? = null
    private val mValueList:List<Any?>
    private val mDisplayList:List<String>
    init {
        // Element i of mValueList and of mDisplayList come from the same option, which the confirm
        // and selection code rely on.
        mValueList = optionList.map { Pair(it.getValue(),it.getName()) }.map { it.first }
        mDisplayList = optionList.map { Pair(it.getValue(),it.getName()) }.map { it.second }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.piano_dialog_single_picker)
        mHasInit = true

        findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            cancel()
        }

        findViewById<TextView>(R.id.btn_sure).setOnClickListener {
            // The provider reads the wheel position on every call, so the listener sees the
            // wheel's item at the time it asks.
            val pickData = object : IDataProvider{
                override fun getValue(): Any? {
                    return mValueList[findViewById<WheelView>(R.id.wv_option).currentItem]
                }

                override fun getName(): String {
                    return mDisplayList[findViewById<WheelView>(R.id.wv_option).currentItem]
                }
            }
            mOnItemSelectedListener?.invoke(pickData)

            cancel()
        }

        findViewById<WheelView>(R.id.wv_option).setCyclic(false)
        findViewById<WheelView>(R.id.wv_option).adapter = WheelViewAdapter(mDisplayList)
        // A null or unknown mPickValue gives indexOf -1; with duplicate values the first match
        // wins.
        findViewById<WheelView>(R.id.wv_option).currentItem = mValueList.indexOf(mPickValue)

        findViewById<TextView>(R.id.tv_title).text = mTitle
        DialogUtil.configBottomDialog(this)
    }

    fun setCurrentItem(value: Any?) {
        mPickValue = value
        if (mHasInit){
            if (mValueList.contains(value)){
                findViewById<WheelView>(R.id.wv_option).currentItem = mValueList.indexOf(mPickValue)
            }else{
                // After creation, an unknown value selects index 0, e.g. "x" in [a, b] picks a.
                findViewById<WheelView>(R.id.wv_option).currentItem = 0
            }
        }
    }

    fun setTitle(title: String) {
        mTitle = title
        if (mHasInit) {
            findViewById<TextView>(R.id.tv_title).text = mTitle
        }
    }

    interface IDataProvider {
        fun getValue(): Any?

        fun getName(): String
    }

    class WheelViewAdapter(private val mOptionList: List<String>) : WheelAdapter<Any> {
        override fun getItemsCount(): Int {
            return mOptionList.size
        }

        override fun getItem(index: Int): Any {
            return mOptionList[index]
        }

        override fun indexOf(o: Any?): Int {
            return mOptionList.indexOf(o)
        }
    }
}
