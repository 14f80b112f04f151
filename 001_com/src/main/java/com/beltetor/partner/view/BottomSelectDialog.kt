/*
 * Shows a bottom-anchored choice list: a dialog holding an optional title, a RecyclerView of text
 * rows and a cancel button. Each constructor stores the title, the items, optional per-row colors
 * and the item listener. onCreate then inflates the layout, and initView wires everything up,
 * handing the items and colors to ItemAdapter. A row tap goes from the adapter's
 * OnItemClickListener back to the dialog, which reports the position and text to its
 * OnClickListener and then cancels itself.
 */
package com.beltetor.partner.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.beltetor.finger.util.StringUtil
import com.beltetor.partner.R
import com.beltetor.partner.utils.DialogUtil

import kotlinx.android.synthetic.main.dialog_bottom_select.*
import kotlinx.android.synthetic.main.item_bottom_select.view.*

import java.util.Arrays

class BottomSelectDialog : Dialog {

    private var mTitle: String? = null

    /**
     * Every constructor sets this (the resource-id one through delegation), so it is initialised
     * before onCreate reads it.
     */
    private lateinit var mItems: List<CharSequence>

    private var mListener: BottomSelectDialog.OnClickListener? = null

    private var mCancelListener: OnCancelListener? = null

    /**
     * Color resource ids, one per item in item order; only the constructor without a title sets
     * them.
     */
    private var mColors: IntArray? = null

    constructor(context: Context, title: String, items: List<CharSequence>, listener: BottomSelectDialog.OnClickListener) : super(context, R.style.Dialog_Tip) {
        mTitle = title
        mItems = items
        mListener = listener
    }

    constructor(context: Context, title: String, items: Array<CharSequence>, listener: BottomSelectDialog.OnClickListener) : super(context, R.style.Dialog_Tip) {
        mTitle = title
        mItems = Arrays.asList(*items)
        mListener = listener
    }

    constructor(context: Context, items: Array<CharSequence>, @ColorRes colors: IntArray, listener: BottomSelectDialog.OnClickListener) : super(context, R.style.Dialog_Tip) {
        mItems = Arrays.asList(*items)
        mColors = colors
        mListener = listener
    }

    /**
     * Loads the title string and the string array from resources and delegates to the List
     * constructor.
     */
    constructor(context: Context, resId: Int, arrayId: Int, listener: BottomSelectDialog.OnClickListener) : this(context, context.getString(resId), context.resources.getStringArray(arrayId).asList(), listener)

    /**
     * The cancel button reads this field at click time, so it may be set before or after the
     * dialog is shown.
     */
    fun setCancelListener(cancelListener: OnCancelListener) {
        mCancelListener = cancelListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_bottom_select)
        initView()
    }

    private fun initView() {
        // A dialog built without a title keeps mTitle null, and the title view is hidden.
        if (StringUtil.isEmpty(mTitle)) {
            tv_title_select.visibility = View.GONE
        } else {
            tv_title_select.text = mTitle
            tv_title_select.visibility = View.VISIBLE
        }
        tv_bottom_select_cancel.setOnClickListener {
            // With a cancel listener set, cancel() is not called here, so closing the dialog is
            // left to that listener.
            if (mCancelListener == null) {
                cancel()
            } else {
                mCancelListener!!.onCancelClick()
            }
        }
        rv_bottom_select.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val adapter = ItemAdapter(context, mItems)
        // The adapter keeps the colors only if their count equals the item count; for example,
        // three items with two colors leave every row in its default text color.
        if (mColors != null) {
            adapter.setColors(mColors!!)
        }
        adapter.setOnItemClickListener(object : ItemAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The text comes from mItems at the tapped position. The dialog cancels after this
                // call whether or not an item listener was given.
                mListener?.onItemClick(position, mItems.get(position).toString())
                cancel()
            }
        })
        rv_bottom_select.adapter = adapter
        // Called only once the content view and the list are fully set up.
        DialogUtil.configBottomDialog(this)
    }

    interface OnClickListener {
        fun onItemClick(pos: Int, text: String)//回调接口
    }

    interface OnCancelListener {
        fun onCancelClick()//回调接口
    }

    /**
     * Binds each CharSequence to one item_bottom_select row and forwards row taps by position.
     */
    class ItemAdapter : RecyclerView.Adapter<ItemVH> {

        private val mContext: Context
        private val mList: List<CharSequence>
        private var mColors: IntArray? = null

        constructor(context: Context, list: List<CharSequence>) : super() {
            mContext = context
            mList = list
        }

        private var mOnItemClickListener: OnItemClickListener? = null

        fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
            mOnItemClickListener = onItemClickListener
        }

        fun setColors(colors: IntArray?) {
            if (colors != null && colors.size == itemCount) {
                mColors = colors
                notifyDataSetChanged()
            }
        }

        /**
         * The view-type argument is ignored, because every row uses the same layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, resId: Int): ItemVH {
            return ItemVH(LayoutInflater.from(mContext).inflate(R.layout.item_bottom_select, parent, false))
        }

        override fun getItemCount(): Int {
            return mList.size
        }

        override fun onBindViewHolder(holder: ItemVH, position: Int) {
            holder.itemView.tv_select_content.text = mList.get(position)
            if (mColors != null) {
                // The resource id at this position is resolved to a color value at bind time
                // through ContextCompat.getColor, so each entry must be a valid color resource.
                holder.itemView.tv_select_content.setTextColor(ContextCompat.getColor(mContext,
                        if (mColors != null) {
                            mColors!!.get(position)
                        } else {
                            R.color.piano_text_color_primary
                        }
                ))
            }
            // The listener captures the position passed to this bind.
            holder.itemView.setOnClickListener {
                mOnItemClickListener?.onItemClick(position)
            }
        }

        interface OnItemClickListener {
            fun onItemClick(position: Int)
        }
    }

    /**
     * Holds no fields; rows are reached through the synthetic view properties on itemView.
     */
    class ItemVH : RecyclerView.ViewHolder {
        constructor(itemView: View) : super(itemView) {

        }
    }
}
