/*
 * Shows a booking-method chooser, reached through the router path "/course/book", with a store
 * option and two options that each open a weex page by URI. The router injector fills the three
 * goods fields from extras that share their names. afterCreate then falls back to the "goods_id"
 * and "goods_type" extras for any field still at -1. The teacher and time buttons run the same URI
 * builder and differ only in the weexId it writes.
 */
package com.beltetor.partner.course.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beltetor.library.common.Description
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.browser.PartnerWebActivity
import com.beltetor.solo.router.FRouter
import com.beltetor.solo.utils.global.EnvironmentUtils

@Description(name = "Finger钢琴_【预约】选择预约方式")
@Route(path = "/course/book")
class BookTypeSelectActivity : PBaseActivity() {

    @Autowired
    @JvmField
    var isSupportStorePerform = false

    /**
     * -1 means "not supplied": afterCreate reads the "goods_id" extra only while this is still
     * -1L, so a caller that really passes -1 also triggers the fallback.
     */
    @Autowired
    @JvmField
    var goodsAuthorityId: Long = -1

    @Autowired
    @JvmField
    var goodsAuthorityType: Int = -1

    companion object {

        fun toBookTypeSelect(goodsId: Long, goodsType: Int,
                             isSupportStorePerform: Boolean) {
            FRouter.build("/course/book")
                    .withLong("goodsAuthorityId", goodsId)
                    .withInt("goodsAuthorityType", goodsType)
                    .withBoolean("isSupportStorePerform", isSupportStorePerform)
                    .navigation()
        }
    }

    override fun getContentViewId(): Int = R.layout.piano_activity_book_type_select

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        hideActionBar()
        // A launch that skips the router keys can still supply the goods through "goods_id" and
        // "goods_type". If neither key is present, both fields stay -1 and are sent as -1 in the
        // weex URI.
        if (goodsAuthorityId == -1L)
            goodsAuthorityId = intent.getLongExtra("goods_id", -1)

        if (goodsAuthorityType == -1)
            goodsAuthorityType = intent.getIntExtra("goods_type", -1)

        findViewById<ImageView>(R.id.btn_close).setOnClickListener { finish() }
        // The store option is hidden unless the launcher set isSupportStorePerform, which defaults
        // to false when the extra is missing.
        findViewById<ImageView>(R.id.btn_type_store).visibility = if (isSupportStorePerform) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.btn_type_store).setOnClickListener { PartnerWebActivity.createPWebView(String.format(EnvironmentUtils.getHttpServerUrl() + "/app/school/list"), false) }
        findViewById<ImageView>(R.id.btn_type_teacher).setOnClickListener { toBookWeexView(true) }
        findViewById<ImageView>(R.id.btn_type_time).setOnClickListener { toBookWeexView(false) }
    }

    private fun toBookWeexView(isTypeTeacher: Boolean) {
        // The weex page differs for booking by teacher and booking by time
        val uriString = StringBuilder("ttpl://pp/weex/common")
                .append("?").append("weexId").append("=").append(if (isTypeTeacher) 10031 else 10030)
                .append("&").append("isHideNavigationBar=1")
                .append("&").append("goodsAuthorityId=").append(goodsAuthorityId)
                .append("&").append("goodsAuthorityType=").append(goodsAuthorityType)
                .toString()
        FRouter.build(Uri.parse(uriString)).navigation()
    }
}
