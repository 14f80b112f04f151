/*
 * Shows a purchase confirmation that names the bought product, taken from the launching intent. It
 * offers two exits: one closes the screen, the other opens the course list and then closes.
 */
package com.beltetor.partner.purchase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.beltetor.library.common.Description
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.course.activity.MyCourseActivity

@Description(name = "Finger钢琴_【交易】支付成功")
class PayResultActivity : PBaseActivity() {

    companion object {
        const val EXTRA_PRODUCT_NAME = "product_name"

        /**
         * A null productName is stored as null, and the string template later renders it as the
         * text null inside the quotes.
         */
        fun createIntent(context: Context, productName: String?): Intent {
            return Intent(context, PayResultActivity::class.java).putExtra(EXTRA_PRODUCT_NAME, productName)
        }
    }

    override fun getContentViewId() = R.layout.piano_activity_pay_result

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        hideActionBar()

        findViewById<TextView>(R.id.tv_desc).text =
                "你已成功购买\u201C${intent.getStringExtra(EXTRA_PRODUCT_NAME)}\u201D"

        findViewById<TextView>(R.id.btn_complete).setOnClickListener { finish() }
        findViewById<TextView>(R.id.btn_detail).setOnClickListener {
            startActivity(MyCourseActivity.createIntent(this))
            // Finishing after starting the course list takes this screen off the back stack, so
            // pressing back does not return here.
            finish()
        }
    }

}
