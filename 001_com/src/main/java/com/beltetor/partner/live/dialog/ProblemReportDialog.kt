/*
 * Lets the user send feedback about a live session by combining free text with optional toggleable
 * tags. Each name in mTags becomes a TextView in a flex layout. Each name also gets a
 * DemandTagInfo at the same index in mTagInfos, and clicking the view sets that entry's id to 1 or
 * 0. On confirm, the typed text and the names of the tags reporting isSelect are joined into one
 * string. That string is sent with the live id through LoaderService, and the dialog closes only
 * on business success.
 */
package com.beltetor.partner.live.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.google.android.flexbox.FlexboxLayout
import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.finger.util.StringUtil
import com.beltetor.library.utils.ClickUtils
import com.beltetor.partner.R
import com.beltetor.partner.net.LoaderService
import com.beltetor.partner.timetable.DemandTagInfo
import com.beltetor.partner.utils.DialogUtil
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.ToastUtil

class ProblemReportDialog(context: Context,
                          private val mLiveId: Long,
                          private val mTags: List<String>?) : Dialog(context, R.style.Dialog_Tip) {

    private val mContext: Context = context
    /**
     * Filled in onCreate in the same order as mTags, so index i matches the i-th tag view; the tag
     * click handler depends on this.
     */
    private val mTagInfos = mutableListOf<DemandTagInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_problem_report)
        setCanceledOnTouchOutside(false)
        //关闭按钮点击
        findViewById<ImageView>(R.id.btn_close).setOnClickListener { cancel() }
        //问题反馈点击提交
        findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            // Taps that ClickUtils.isFastClick(1000) flags do nothing, so no request is sent for
            // them.
            if (!ClickUtils.isFastClick(1000)) {
                var fbStr = ""
                val text = findViewById<EditText>(R.id.et_content)
                fbStr += text.text


                mTagInfos.filter {
                    it.isSelect()
                }.forEach {
                    // Tag names are appended directly after the typed text, each followed by a
                    // tab. For example, text "abc" with tags A and B selected gives
                    // "abcA<tab>B<tab>".
                    fbStr += it.name + "\t"
                }
                // The string is empty only when nothing was typed and no tag is selected. In that
                // case a toast asks for input and no request is made.
                if (StringUtil.isEmpty(fbStr)) {
                    ToastUtil.showNormalToast(mContext, "请输入内容或者选择标签再提交")
                    return@setOnClickListener
                }

                // On failure the dialog stays open, because only onBizSuccess closes it.
                LoaderService.addLiveFeedback(fbStr, mLiveId, object : OkHttpRequestCallBack<Void>() {
                    override fun onBizSuccess(result: Void?) {
                        ToastUtil.showNormalToast(mContext, "反馈成功")
                        cancel()
                    }
                }, mContext)
            }
        }
        // With no tags, the flex layout is hidden and only typed text can be submitted.
        if (mTags != null && mTags.isNotEmpty()) {
            val layout = findViewById<FlexboxLayout>(R.id.fbl_problem_tag)
            layout.visibility = View.VISIBLE
            mTags.forEachIndexed { index, item ->
                val tagTv = TextView(mContext)

                val lp = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                tagTv.layoutParams = lp
                tagTv.background = ContextCompat.getDrawable(mContext, R.drawable.selector_cor_4_border_grey_blue)
                tagTv.text = item
                tagTv.textSize = 11f
                tagTv.tag = false
                tagTv.isSelected = false
                tagTv.setTextColor(ContextCompat.getColorStateList(mContext, R.color.selector_txt_999999_light_blue))
                tagTv.setOnClickListener {
                    // The view holds the selection state, and the matching id mirrors it. Clicks
                    // can only come after the loop has added the entry for this index.
                    tagTv.isSelected = !tagTv.isSelected
                    mTagInfos[index].id = if (tagTv.isSelected) 1 else 0
                }
                tagTv.setPadding(DensityUtil.dip2px(mContext, 8f), DensityUtil.dip2px(mContext, 4f), DensityUtil.dip2px(mContext, 8f), DensityUtil.dip2px(mContext, 4f))
                // Setting margins on lp after assigning it still takes effect, because addView
                // runs afterward.
                lp.setMargins(0, DensityUtil.dip2px(mContext, 5f), DensityUtil.dip2px(mContext, 10f), 0)
                findViewById<FlexboxLayout>(R.id.fbl_problem_tag).addView(tagTv)
                // Added right after its view, which keeps mTagInfos aligned with mTags by index.
                // Each entry starts with id 0, matching the unselected view.
                val tagInfo = DemandTagInfo(item, 0)
                mTagInfos.add(tagInfo)
            }
        } else {
            val layout = findViewById<FlexboxLayout>(R.id.fbl_problem_tag)
            layout.visibility = View.GONE
        }
        //初始化dialog样式
        DialogUtil.configBottomDialog(this)

    }

}
