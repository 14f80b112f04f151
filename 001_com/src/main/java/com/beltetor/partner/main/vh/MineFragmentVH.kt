/*
 * Fills a profile row in a waterfall list from a user profile and wires each entry to where it
 * leads. bindData reads the profile from an IDataProvider, writes avatar, name, phone, course
 * count and level, and attaches click handlers that start activities or route URIs through
 * FRouter. Whether the current account is a student, read from AccountManagerPartner during each
 * bind, decides which entries show and what the score entry opens. Device and network detection
 * are handed back to the provider, while the device entry's label comes from a per-user preference
 * read at bind time.
 */
package com.beltetor.partner.main.vh

import android.content.Context
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.beltetor.library.image.FrescoUtil
import com.beltetor.partner.PartnerValue
import com.beltetor.partner.R
import com.beltetor.partner.browser.PartnerWebActivity
import com.beltetor.partner.course.activity.CourseRecordActivity
import com.beltetor.partner.dev.LivingTestDialog
import com.beltetor.partner.liveBase.deviceDetect.DeviceDetectProcessor
import com.beltetor.partner.score.activity.MaterialLibCenterActivity
import com.beltetor.partner.score.activity.ScoreSquareActivity
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.user.dto.UserProfileResponse
import com.beltetor.partner.user.mine.ModifyUserInfoActivity
import com.beltetor.partner.utils.DialogUtil
import com.beltetor.partner.view.ItemChoose
import com.beltetor.solo.router.FRouter
import com.beltetor.solo.utils.PrefUtils
import com.beltetor.solo.utils.global.EnvironmentUtils
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

import java.util.Locale

@TuoViewHolder(layoutId = R.layout.piano_vh_mine_fragment)
class MineFragmentVH(itemView: View?) : WaterfallRecyclerViewHolder(itemView) {
    private var mDetectProcessor: DeviceDetectProcessor? = null

    /**
     * Runs on every bind, so texts and listeners are replaced each time; no view references are
     * cached and each view is looked up by id again.
     */
    override fun bindData(pos: Int, info: Any?, context: Context?) {
        // Any missing piece (null info, info that is not a provider, null context or null profile)
        // returns before touching views, so a recycled holder keeps whatever its previous bind
        // set.
        if (info == null || (info !is IDataProvider) || context == null || info.data == null) {
            return
        }
        // The check above reads data through an interface property, which the compiler cannot
        // smart-cast, so the non-null assertion is needed here.
        val data = info.data!!
        itemView.findViewById<SimpleDraweeView>(R.id.sdv_avatar)
                .also { sdv -> FrescoUtil.displayImage(sdv, BaseControllerListener<Any>(), data.userInfo.iconPath) }
        itemView.findViewById<TextView>(R.id.tv_name).text = data.userInfo.realName
        itemView.findViewById<TextView>(R.id.tv_phone).text = data.userInfo.mobilePhone

        // One listener shared by avatar, name and phone, so all three open the same edit screen.
        val onUserModifyClick = View.OnClickListener {
            context.startActivity(ModifyUserInfoActivity.createIntent(context))
        }
        itemView.findViewById<SimpleDraweeView>(R.id.sdv_avatar).setOnClickListener(onUserModifyClick)
        itemView.findViewById<TextView>(R.id.tv_name).setOnClickListener(onUserModifyClick)
        itemView.findViewById<TextView>(R.id.tv_phone).setOnClickListener(onUserModifyClick)

        // A null record count is shown as "0".
        itemView.findViewById<TextView>(R.id.tv_course_record).text = (data.goodsPerformRecordCount
                ?: 0L).toString()
        itemView.findViewById<LinearLayout>(R.id.btn_course_record).setOnClickListener {
            context.startActivity(CourseRecordActivity.createIntent(context, false, -1L))
        }
        // Booking and order entries show only for students; for others GONE removes them from the
        // layout so they take no space.
        itemView.findViewById<ItemChoose>(R.id.btn_book).visibility = if (AccountManagerPartner.getInstance().isStudent) View.VISIBLE else View.GONE
        itemView.findViewById<ItemChoose>(R.id.btn_book).setHintIv(ContextCompat.getDrawable(context, R.drawable.piano_ic_book))
        itemView.findViewById<ItemChoose>(R.id.btn_book).setOnClickListener {
            // The server base URL is substituted into the extUrl query parameter of a webview
            // route; building it on click picks up the environment current at that moment.
            val url = String.format("ttpl://pp/webview/basic?extUrl=%s/app/order-cls&isNeedPhysicalBack=true&isNeedToolBar=false", EnvironmentUtils.getHttpServerUrl())
            FRouter.build(Uri.parse(url))
                    .navigation()
        }
        itemView.findViewById<ItemChoose>(R.id.btn_order).visibility = if (AccountManagerPartner.getInstance().isStudent) View.VISIBLE else View.GONE
        itemView.findViewById<ItemChoose>(R.id.btn_order).setHintIv(ContextCompat.getDrawable(context, R.drawable.piano_ic_order))
        itemView.findViewById<ItemChoose>(R.id.btn_order).setOnClickListener {
            // Locale.US keeps the %d digits ASCII in any device locale; for userId 1234 the path
            // becomes /app/order?userId=1234 after the server base URL.
            val url = EnvironmentUtils.getHttpServerUrl() + String.format(Locale.US, "/app/order?userId=%d", AccountManagerPartner.getInstance().userId)
            PartnerWebActivity.createPWebView(url, false)
        }
        itemView.findViewById<ItemChoose>(R.id.btn_score_square).setHintIv(ContextCompat.getDrawable(context, R.drawable.piano_ic_score))
        // Title and destination depend on role, and both branches reassign the listener, so a
        // recycled holder never keeps the other role's handler.
        if (AccountManagerPartner.getInstance().isStudent) {
            itemView.findViewById<ItemChoose>(R.id.btn_score_square).setTitle("曲谱库")
            itemView.findViewById<ItemChoose>(R.id.btn_score_square).setOnClickListener {
                context.startActivity(ScoreSquareActivity.createIntent(context, 0L, 0L, false))
            }
        } else {
            itemView.findViewById<ItemChoose>(R.id.btn_score_square).setTitle("教材中心")
            itemView.findViewById<ItemChoose>(R.id.btn_score_square).setOnClickListener {
                context.startActivity(MaterialLibCenterActivity.createIntent(context))
            }
        }
        // The key is the user id followed by the detection constant, so each account on the device
        // keeps its own result; for user 42 it is "42" plus that constant, and -1 comes back when
        // nothing was stored.
        val detectDeviceResult = PrefUtils.getInt("${AccountManagerPartner.getInstance().userId}${PartnerValue.EXTRA_DEVICE_DETECT_RESULT}", -1)
        // Only 0 and 1 get their own labels; the default -1 or any other value falls to the
        // not-detected label.
        when (detectDeviceResult) {
            0 -> itemView.findViewById<ItemChoose>(R.id.btn_device_detect).setContent("未通过")
            1 -> itemView.findViewById<ItemChoose>(R.id.btn_device_detect).setContent("已通过")
            else -> itemView.findViewById<ItemChoose>(R.id.btn_device_detect).setContent("未检测")
        }
        // Detection itself runs in the provider; this row only shows the stored result, which
        // changes on the next bind.
        itemView.findViewById<ItemChoose>(R.id.btn_device_detect).setOnClickListener { info.detectDevice() }
        itemView.findViewById<ItemChoose>(R.id.btn_net_detect).setOnClickListener { info.detectNet() }
        // The inverse of the student-only rows: hidden for students, shown to others without an
        // arrow.
        itemView.findViewById<ItemChoose>(R.id.ic_level).visibility = if (AccountManagerPartner.getInstance().isStudent) View.GONE else View.VISIBLE
        itemView.findViewById<ItemChoose>(R.id.ic_level).setHintIv(ContextCompat.getDrawable(context, R.drawable.mine_lv))
        itemView.findViewById<ItemChoose>(R.id.ic_level).setArrowVisible(false)
        // A null level shows the unknown label; level 3 becomes "V3".
        itemView.findViewById<ItemChoose>(R.id.ic_level)
                .setContent(if (data.level == null) "未知" else String.format("V${data.level}"))
        itemView.findViewById<ItemChoose>(R.id.btn_inspection).visibility = if (AccountManagerPartner.getInstance().isStudent) View.VISIBLE else View.GONE
        itemView.findViewById<ItemChoose>(R.id.btn_inspection).setHintIv(ContextCompat.getDrawable(context, R.drawable.piano_ic_inquiry))
        itemView.findViewById<ItemChoose>(R.id.btn_inspection).setOnClickListener {
            // Read when clicked, not when bound; the value must be a String or absent, since reading
            // it as a String throws on any other type, and absent routes to an empty Uri.
            val inspectRoute = data.extendInfo["inspectRoute"]
            FRouter.build(Uri.parse(inspectRoute ?: "")).navigation()
        }
        itemView.findViewById<ItemChoose>(R.id.btn_service).visibility = if (AccountManagerPartner.getInstance().isStudent) View.VISIBLE else View.GONE
        itemView.findViewById<ItemChoose>(R.id.btn_service).setHintIv(ContextCompat.getDrawable(context, R.drawable.piano_ic_service))
        itemView.findViewById<ItemChoose>(R.id.btn_service).setOnClickListener {
            // The third argument is a label string chosen by role when the entry is clicked,
            // passed along with the service phone resource.
            DialogUtil.showServiceCallDialog(context,
                    context.getString(R.string.service_phone),
                    if (AccountManagerPartner.getInstance().isStudent) "Finger钢琴_【TAB】我的" else "Finger钢琴_【讲师端】Tab3_我的")
        }
        itemView.findViewById<ItemChoose>(R.id.btn_question).setHintIv(ContextCompat.getDrawable(context, R.drawable.piano_ic_question))
        itemView.findViewById<ItemChoose>(R.id.btn_question).setOnClickListener {
            // The FAQ path from resources is appended to the server base URL and passed as the url
            // extra to the /app/h5 route.
            FRouter.build("/app/h5").withString("url", "${EnvironmentUtils.getHttpServerUrl()}${context.resources?.getString(R.string.faq)}").navigation()
        }
        // This entry is set GONE on every bind regardless of role, while its icon and listener are
        // still set.
        itemView.findViewById<ItemChoose>(R.id.btn_test_living).visibility = View.GONE
        itemView.findViewById<ItemChoose>(R.id.btn_test_living).setHintIv(ContextCompat.getDrawable(context, R.drawable.ic_score))
        itemView.findViewById<ItemChoose>(R.id.btn_test_living).setOnClickListener {
            LivingTestDialog(context).show()
        }
    }

    /**
     * Contract that bindData requires of its info argument: it supplies the profile and carries
     * out the two detection actions the rows trigger.
     */
    interface IDataProvider {
        /**
         * A null value here makes bindData skip the whole bind.
         */
        val data: UserProfileResponse?

        fun detectDevice()
        fun detectNet()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
