package com.beltetor.partner.purchase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.solo.event.CouponChooseEvent
import com.beltetor.solo.live.models.http.UserCouponInfoResponse
import java.util.ArrayList

/**
 * Route "/product/order_coupon_list": the order's usable coupons plus a "不使用" row. The pick goes
 * back to ProductDetailActivity as a CouponChooseEvent (null coupon = none) and the page closes.
 */
class ProCouponChooseActivity : PBaseActivity() {

    override fun getContentViewId(): Int = R.layout.piano_activity_coupon_choose

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        initializeHeader("选择优惠券")
        @Suppress("UNCHECKED_CAST")
        val couponList = (intent.getSerializableExtra(EXTRA_COUPON_LIST) as? List<UserCouponInfoResponse>) ?: listOf()
        // Row 0 is "不使用"; row i (i >= 1) is couponList[i - 1].
        val names = mutableListOf("不使用")
        couponList.forEach { names.add("" + (it.couponInfo?.amount ?: "") + "元" + (it.couponInfo?.name ?: "")) }
        val listView = findViewById<ListView>(R.id.lv_coupon)
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, names)
        listView.setOnItemClickListener { _, _, position, _ ->
            EventBusUtil.post(CouponChooseEvent(if (position == 0) null else couponList[position - 1]))
            finish()
        }
        showContentView()
    }

    companion object {
        /** Same key as the route's parameter. */
        const val EXTRA_COUPON_LIST = "couponList"

        @JvmStatic
        fun createIntent(context: Context, couponList: List<UserCouponInfoResponse>): Intent {
            return Intent(context, ProCouponChooseActivity::class.java)
                    .putExtra(EXTRA_COUPON_LIST, ArrayList(couponList))
        }
    }
}
