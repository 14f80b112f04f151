/*
 * Binds one step of a student console timeline into a list row. It alternates row backgrounds,
 * hides the connector line above the first step and below the last, and styles the marker and text
 * by the step's status. The action button, sub text and school card appear only when the step
 * carries them. Their clicks run the step's callback, open a dial-confirm dialog, or go through
 * showThirdMapDialog, which lists installed map apps and starts navigation to the school.
 */
package com.beltetor.partner.course.vh

import android.app.Dialog
import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.finger.util.StringUtil
import com.beltetor.partner.R
import com.beltetor.partner.course.dto.CommonConsoleStepInfo
import com.beltetor.partner.main.student.dto.SchoolInfo
import com.beltetor.finger.util.PhoneUtil as CallUtil
import com.beltetor.partner.utils.DialogUtil
import com.beltetor.partner.utils.ThirdMapJumpUtil
import com.beltetor.partner.view.BottomSelectDialog
import com.beltetor.partner.view.PianoCommonDialog
import com.beltetor.solo.utils.ToastUtil
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder
import kotlinx.android.synthetic.main.piano_vh_student_console_step.view.*
import java.util.LinkedHashMap

@TuoViewHolder(layoutId = R.layout.piano_vh_student_console_step)
class StudentConsoleCommonStepVH(itemView: View?) : WaterfallRecyclerViewHolder(itemView) {
    override fun bindData(pos: Int, data: Any?, context: Context?) {
        // Wrong data type or a null context returns before any view is touched, so the row's views
        // stay as they were.
        if (data == null || data !is CommonConsoleStepInfo) return
        if (context == null) return
        // Even positions are white and odd ones grey, so pos 3 gives grey; the same color resource
        // is reused below for the button colors.
        val bgColor = if (pos % 2 == 0) R.color.white else R.color.grey_FAFAFA
        itemView.setBackgroundResource(bgColor)

        // INVISIBLE rather than GONE keeps the line's space in the layout while hiding it.
        itemView.view_top_line.visibility = if (data.isFirst) View.INVISIBLE else View.VISIBLE
        itemView.view_bottom_line.visibility = if (data.isLast) View.INVISIBLE else View.VISIBLE

        // Status 1 gets the layered drawable stretched to fill its FrameLayout parent; any other
        // status gets a centred 7dp circle.
        itemView.iv_hint.setImageResource(if (data.status == 1) R.drawable.piano_shape_layer_list_0097ff else R.drawable.piano_shape_circle_cccccc)
        val lp = FrameLayout.LayoutParams(
                if (data.status == 1) ViewGroup.LayoutParams.MATCH_PARENT else DensityUtil.dip2px(context, 7f),
                if (data.status == 1) ViewGroup.LayoutParams.MATCH_PARENT else DensityUtil.dip2px(context, 7f))
        lp.gravity = Gravity.CENTER
        itemView.iv_hint.layoutParams = lp

        itemView.tv_content.setText(data.content)
        // Status 1 uses the primary text color, 2 pinkish grey, and anything else, including 0,
        // brownish grey.
        itemView.tv_content.setTextColor(ContextCompat.getColor(context, when (data.status) {
            1 -> R.color.piano_text_color_primary
            2 -> R.color.pinkish_grey_two
            else -> R.color.brownish_grey
        }))

        if (StringUtil.isEmpty(data.btnTitle)) {
            itemView.btn_option.visibility = View.GONE
        } else {
            itemView.btn_option.visibility = View.VISIBLE
            itemView.btn_option.setText(data.btnTitle)
            // With no btnBg, the button takes the row's background so it blends in; with btnBg,
            // the text takes the row's background color on top of the drawable.
            if (data.btnBg == null) {
                itemView.btn_option.setTextColor(ContextCompat.getColor(context, R.color.piano_color_primary))
                itemView.btn_option.setBackgroundColor(ContextCompat.getColor(context, bgColor))
            } else {
                itemView.btn_option.setTextColor(ContextCompat.getColor(context, bgColor))
                itemView.btn_option.setBackgroundResource(data.btnBg!!)
            }
            // btnClick is read when tapped, so a null callback makes the tap do nothing.
            itemView.btn_option.setOnClickListener {
                data.btnClick?.invoke()
            }
        }
        if (StringUtil.isNotEmpty(data.subContent)) {
            itemView.tv_sub_content.visibility = View.VISIBLE
            itemView.tv_sub_content.text = data.subContent
        } else {
            itemView.tv_sub_content.visibility = View.GONE
        }
        // A null schoolInfo hides the whole store card, including the address and phone buttons.
        if (data.schoolInfo == null) {
            itemView.rl_store_info_container.visibility = View.GONE
        } else {
            itemView.rl_store_info_container.visibility = View.VISIBLE
            itemView.tv_store_name.text = data.schoolInfo?.schoolName
            itemView.btn_address.text = data.schoolInfo?.address
            itemView.btn_address.setOnClickListener {
                showThirdMapDialog(context, data.schoolInfo)
            }
            itemView.btn_phone.text = data.schoolInfo?.telephone
            itemView.btn_phone.setOnClickListener {
                // The dialog shows the phone number as its message; a missing number becomes an
                // empty string, and both buttons cancel the dialog.
                DialogUtil.showCommonDialog(context, "拨打客服电话", data.schoolInfo?.telephone
                        ?: "", "呼叫", object : PianoCommonDialog.PCDialogInterface {
                    override fun onClick(dialog: Dialog) {
                        CallUtil.callDial(context, data.schoolInfo?.telephone ?: "")
                        dialog.cancel()
                    }
                }, "取消", object : PianoCommonDialog.PCDialogInterface {
                    override fun onClick(dialog: Dialog) {
                        dialog.cancel()
                    }
                }, true)
            }
        }

    }

    /**
     * Needs both context and info; otherwise it only shows an error toast.
     */
    private fun showThirdMapDialog(context: Context?, info: SchoolInfo?) {
        if (context != null && info != null) {
            val thirdMapList = ThirdMapJumpUtil.getAvailableMap(context)
            // An empty list means no map app was found, so a toast is shown instead of a picker.
            if (thirdMapList.isEmpty()) {
                ToastUtil.showErrorToast(context, "未安装地图软件，请前往应用市场安装")
            } else {
                // LinkedHashMap keeps the order from getAvailableMap, so the picker lists apps in
                // that order, keyed by display name.
                val map = LinkedHashMap<String, Int>()
                // Map type ids as reported by ThirdMapJumpUtil
                thirdMapList.forEach {
                    // Ids other than 1 to 4 get no entry, so those apps never appear in the
                    // picker.
                    when (it) {
                        1 -> map.put("高德地图", it)
                        2 -> map.put("百度地图", it)
                        3 -> map.put("腾讯地图", it)
                        4 -> map.put("谷歌地图", it)
                    }
                }
                BottomSelectDialog(context, "选择导航地图", map.keys.toList(), object : BottomSelectDialog.OnClickListener {
                    override fun onItemClick(pos: Int, text: String) {
                        // The choice is resolved by its text, not by pos; a name not in the map
                        // falls back to id -1.
                        val mapType = map[text]
                        // Passes the school's lat, lng and address, with "GCJ02" as the coordinate
                        // system label.
                        ThirdMapJumpUtil.jumpThirdMap(context, mapType ?: -1, null, null, "", info.lat, info.lng, info.address, "GCJ02")
                    }
                }).show()

            }
        } else {
            ToastUtil.showErrorToast(context, "地址信息异常")
        }
    }

}
