/*
 * Feeds a RecyclerView from a mixed list of title, selectable content and detail entries, choosing
 * each row's holder by the entry's class and binding it through an anonymous IDataProvider made
 * per bind. The entry's dimension id picks its icon, colours and backgrounds through the private
 * lookups. Content taps come back through onClick, which keeps one selection per id in mSelectMap
 * and clears the previously selected row with a Boolean payload handled by the payload overload of
 * onBindViewHolder. Callers fill the list with addAllData and read the choices with getSelectData.
 */
package com.beltetor.partner.evaluate.vh

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.beltetor.partner.PartnerValue
import com.beltetor.partner.R
import com.beltetor.partner.evaluate.dto.EvaluationDSRContentInfo
import com.beltetor.partner.evaluate.dto.EvaluationDSRTitleInfo
import com.beltetor.partner.evaluate.dto.LessonEvaluationDSR
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolderFactory

class EvaluatePerformAdapter(private val mContext: Context) : RecyclerView.Adapter<WaterfallRecyclerViewHolder>() {

    /**
     * Entries are told apart only by class in getItemViewType; an entry of any other class gets
     * view type 0.
     */
    private var mDataList = mutableListOf<Any>()
    //key: type  value: selected pos and content
    private val mSelectMap = mutableMapOf<Int?, DSRContentDTO?>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaterfallRecyclerViewHolder {
        // View types other than the three constants, including the 0 given to unknown entries, get
        // a detail holder.
        val viewHolder = when (viewType) {
            TYPE_VIEW_TITLE -> {
                TuoViewHolderFactory.getInstance().getViewHolder(mContext, EvaluatePerformTitleVH::class.java, parent)
            }
            TYPE_VIEW_CONTENT -> {
                TuoViewHolderFactory.getInstance().getViewHolder(mContext, EvaluatePerformContentVH::class.java, parent)
            }
            TYPE_VIEW_DETAIL -> {
                TuoViewHolderFactory.getInstance().getViewHolder(mContext, EvaluatePerformDetailVH::class.java, parent)
            }
            else ->
                TuoViewHolderFactory.getInstance().getViewHolder(mContext, EvaluatePerformDetailVH::class.java, parent)
        }
        return viewHolder
    }

    override fun getItemCount(): Int = mDataList.size

    override fun onBindViewHolder(vh: WaterfallRecyclerViewHolder, pos: Int) {
        // The entry is read by adapterPosition and captured here, so the provider methods answer
        // for the object that was bound at this time.
        val data = mDataList[vh.adapterPosition]

        if (vh is EvaluatePerformTitleVH) {
            vh.bindData(vh.adapterPosition, object : EvaluatePerformTitleVH.IDataProvider {
                override fun getName(): String {
                    return (data as EvaluationDSRTitleInfo).name ?: ""
                }

                override fun getTxtColor(): Int {
                    // getColor gives a hex string, e.g. "#1CA3FF" for TYPE_RHYTHM, which
                    // Color.parseColor turns into an int colour.
                    return Color.parseColor(getColor((data as EvaluationDSRTitleInfo).id))
                }

                override fun getImgResource(): Int {
                    return getImgResource((data as EvaluationDSRTitleInfo).id)
                }

            }, mContext)
        } else if (vh is EvaluatePerformContentVH) {

            vh.bindData(vh.adapterPosition, object : EvaluatePerformContentVH.IDataProvider {
                override fun onClick(isSelect: Boolean) {
                    val key = (data as EvaluationDSRContentInfo).id ?: -1
                    if (isSelect) {//选中
                        if (mSelectMap[key] != null) {//已经选中了，取消上个，选中当前
                            // Entries sharing an id act as one single-choice group. With row 3
                            // stored and row 5 tapped, payload false unselects row 3 without a
                            // full rebind, and the record then holds pos 5 and row 5's name.
                            notifyItemChanged(mSelectMap[key]!!.pos, false)
                            mSelectMap[key]?.pos = vh.adapterPosition
                            mSelectMap[key]?.content = data.name ?: ""

                        } else {
                            // The first choice for an id creates its record; a null name is stored
                            // as an empty string.
                            mSelectMap[data.id ?: -1] = DSRContentDTO().apply {
                                this.pos = vh.adapterPosition
                                content = data.name ?: ""
                            }
                        }
                    } else {//取消
                        // The key remains in the map, now mapped to null.
                        mSelectMap[key] = null
                    }
                }

                override fun getContent(): String {
                    return (data as EvaluationDSRContentInfo).name ?: ""
                }

                override fun getTxtColor(): Int {
                    // Returns a colour resource id, which the content holder loads as a
                    // ColorStateList rather than as a single colour.
                    return getSelectTxtColorResource((data as EvaluationDSRContentInfo).id)
                }

                override fun getBgRes(): Int {
                    return getBgResource((data as EvaluationDSRContentInfo).id)
                }
            }, mContext)
        } else if (vh is EvaluatePerformDetailVH) {
            vh.bindData(vh.adapterPosition, object : EvaluatePerformDetailVH.IDataProvider {
                override fun getTxtColor(): String {
                    // Returns the raw hex string; the detail holder parses it for both its title
                    // and its content text.
                    return getColor((data as LessonEvaluationDSR).id)
                }

                override fun getTitle(): String {
                    return (data as LessonEvaluationDSR).name ?: ""
                }

                override fun getContent(): String {
                    return (data as LessonEvaluationDSR).content ?: ""
                }

                override fun getHintImgRes(): Int {
                    return getImgResource((data as LessonEvaluationDSR).id)
                }

                override fun getDottedLineRes(): Int {
                    return getDottedLineResource((data as LessonEvaluationDSR).id)
                }

                override fun getBgRes(): Int {
                    return getDetailBgResource((data as LessonEvaluationDSR).id)
                }
            }, mContext)
        }
    }

    /**
     * An empty payload list means a full bind. Otherwise only the first payload is read as the
     * selected flag, with null counting as false, and only content rows apply it.
     */
    override fun onBindViewHolder(vh: WaterfallRecyclerViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(vh, position)
        } else {
            val param = payloads[0] as Boolean?
            if (vh is EvaluatePerformContentVH) {
                vh.itemView.isSelected = param ?: false
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val data = mDataList[position]
        return if (data is EvaluationDSRTitleInfo) {
            TYPE_VIEW_TITLE
        } else if (data is EvaluationDSRContentInfo) {
            TYPE_VIEW_CONTENT
        } else if (data is LessonEvaluationDSR) {
            TYPE_VIEW_DETAIL
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * Null or unknown ids fall back to the TYPE_TECHNIQUE icon, while every other lookup below
     * falls back to its TYPE_PITCH value.
     */
    private fun getImgResource(type: Int?): Int {
        return when (type) {
            PartnerValue.EvaluateDimension.TYPE_PITCH -> R.drawable.piano_ic_pitch
            PartnerValue.EvaluateDimension.TYPE_RHYTHM -> R.drawable.piano_ic_rhythm
            PartnerValue.EvaluateDimension.TYPE_EXPRESSION -> R.drawable.piano_ic_expression
            PartnerValue.EvaluateDimension.TYPE_TECHNIQUE -> R.drawable.piano_ic_technique
            PartnerValue.EvaluateDimension.TYPE_FOCUS -> R.drawable.piano_ic_focus
            PartnerValue.EvaluateDimension.TYPE_COHERENCE -> R.drawable.piano_ic_coherence
            else -> R.drawable.piano_ic_technique
        }
    }

    /**
     * Hex strings, which title rows parse here and which detail rows receive unparsed.
     */
    private fun getColor(type: Int?): String {
        return when (type) {
            PartnerValue.EvaluateDimension.TYPE_PITCH -> "#FF7A0C"
            PartnerValue.EvaluateDimension.TYPE_RHYTHM -> "#1CA3FF"
            PartnerValue.EvaluateDimension.TYPE_EXPRESSION -> "#AF85F0"
            PartnerValue.EvaluateDimension.TYPE_TECHNIQUE -> "#15BB82"
            PartnerValue.EvaluateDimension.TYPE_FOCUS -> "#EE50A3"
            PartnerValue.EvaluateDimension.TYPE_COHERENCE -> "#F0B604"
            else -> "#FF7A0C"
        }
    }

    /**
     * Like the lookups after it, returns one resource per dimension; this one gives the background
     * of content rows.
     */
    private fun getBgResource(type: Int?): Int {
        return when (type) {
            PartnerValue.EvaluateDimension.TYPE_PITCH -> R.drawable.piano_selector_border_white_ff7a0c
            PartnerValue.EvaluateDimension.TYPE_RHYTHM -> R.drawable.piano_selector_border_white_1ca3ff
            PartnerValue.EvaluateDimension.TYPE_EXPRESSION -> R.drawable.piano_selector_border_white_9c68ec
            PartnerValue.EvaluateDimension.TYPE_TECHNIQUE -> R.drawable.piano_selector_border_white_15bb82
            PartnerValue.EvaluateDimension.TYPE_FOCUS -> R.drawable.piano_selector_border_white_ee50a3
            PartnerValue.EvaluateDimension.TYPE_COHERENCE -> R.drawable.piano_selector_border_white_f0b604
            else -> R.drawable.piano_selector_border_white_ff7a0c
        }
    }

    private fun getSelectTxtColorResource(type: Int?): Int {
        return when (type) {
            PartnerValue.EvaluateDimension.TYPE_PITCH -> R.color.selector_txt_999999_ff7a0c
            PartnerValue.EvaluateDimension.TYPE_RHYTHM -> R.color.selector_txt_999999_1ca3ff
            PartnerValue.EvaluateDimension.TYPE_EXPRESSION -> R.color.selector_txt_999999_9c68ec
            PartnerValue.EvaluateDimension.TYPE_TECHNIQUE -> R.color.selector_txt_999999_15bb82
            PartnerValue.EvaluateDimension.TYPE_FOCUS -> R.color.selector_txt_999999_ee50a3
            PartnerValue.EvaluateDimension.TYPE_COHERENCE -> R.color.selector_txt_999999_f0b604
            else -> R.color.selector_txt_999999_ff7a0c
        }
    }

    private fun getDetailBgResource(type: Int?): Int {
        return when (type) {
            PartnerValue.EvaluateDimension.TYPE_PITCH -> R.drawable.piano_cor_rect_4_solid_19ff7a0c
            PartnerValue.EvaluateDimension.TYPE_RHYTHM -> R.drawable.piano_cor_rect_4_solid_191ca3ff
            PartnerValue.EvaluateDimension.TYPE_EXPRESSION -> R.drawable.piano_cor_rect_4_solid_199c68ec
            PartnerValue.EvaluateDimension.TYPE_TECHNIQUE -> R.drawable.piano_cor_rect_4_solid_1915bb82
            PartnerValue.EvaluateDimension.TYPE_FOCUS -> R.drawable.piano_cor_rect_4_solid_19ee50a3
            PartnerValue.EvaluateDimension.TYPE_COHERENCE -> R.drawable.piano_cor_rect_4_solid_19f0b604
            else -> R.drawable.piano_cor_rect_4_solid_19ff7a0c
        }
    }

    private fun getDottedLineResource(type: Int?): Int {
        return when (type) {
            PartnerValue.EvaluateDimension.TYPE_PITCH -> R.drawable.piano_shape_dotted_line_ff7a0c_1_px
            PartnerValue.EvaluateDimension.TYPE_RHYTHM -> R.drawable.piano_shape_dotted_line_1ca3ff_1_px
            PartnerValue.EvaluateDimension.TYPE_EXPRESSION -> R.drawable.piano_shape_dotted_line_9c68ec_1_px
            PartnerValue.EvaluateDimension.TYPE_TECHNIQUE -> R.drawable.piano_shape_dotted_line_15bb82_1_px
            PartnerValue.EvaluateDimension.TYPE_FOCUS -> R.drawable.piano_shape_dotted_line_ee50a3_1_px
            PartnerValue.EvaluateDimension.TYPE_COHERENCE -> R.drawable.piano_shape_dotted_line_f0b604_1_px
            else -> R.drawable.piano_shape_dotted_line_ff7a0c_1_px
        }
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws all rows. mSelectMap is left as it
     * is, so the positions it stores still refer to indices from before the call.
     */
    fun addAllData(dataList: MutableList<Any>) {
        mDataList = dataList
        notifyDataSetChanged()
    }

    /**
     * Returns the live map, not a snapshot, so later taps change what the caller holds.
     */
    fun getSelectData() = mSelectMap

    /**
     * For a list of 4, positions 0 to 3 return an entry, and -1 or 4 return null instead of
     * throwing.
     */
    fun getItem(pos: Int) =
            if (pos <= mDataList.size - 1 && pos >= 0) {
                mDataList[pos]
            } else null


    /**
     * Inner class, so each record keeps a reference to its adapter; onClick sets both fields when
     * it creates one.
     */
    inner class DSRContentDTO {
        //位置
        var pos: Int = -1
        //内容
        var content: String = ""
    }

    /**
     * View type ids shared by getItemViewType and onCreateViewHolder; none of them equals 0, the
     * default for unknown entries.
     */
    companion object {
        const val TYPE_VIEW_TITLE = 1
        const val TYPE_VIEW_CONTENT = 2
        const val TYPE_VIEW_DETAIL = 3

    }
}
