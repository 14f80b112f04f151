/*
 * Hosts CourseDetailFragment without an action bar or title, building the fragment from four
 * extras on the launch intent.
 */
package com.beltetor.partner.course.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import com.beltetor.library.common.Description
import com.beltetor.partner.course.fragment.CourseDetailFragment
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity

@Description(name = "Finger钢琴_【我的课程】课程详情")
class CourseDetailActivity : SimpleActivity() {
    override fun getFragment(): Fragment {
        // Any extra missing from the intent arrives as -1. Launching through createIntent keeps
        // these keys in step.
        return CourseDetailFragment.getInstance(intent.getLongExtra("authority_id", -1),
                intent.getIntExtra("authority_type", -1), intent.getLongExtra("goods_id", -1), intent.getIntExtra("partner_perform_way", -1))
    }

    override fun getCenterText(): String {
        // An empty center text leaves the title blank.
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideActionBar()
    }

    companion object {

        /**
         * Writes the four extras under the same keys getFragment reads, so a key changed here must
         * also change there.
         */
        fun createIntent(context: Context, authorityId: Long, authorityType: Int, goodsId: Long, performWay: Int): Intent {
            return Intent(context, CourseDetailActivity::class.java)
                    .putExtra("authority_id", authorityId)
                    .putExtra("authority_type", authorityType)
                    .putExtra("goods_id", goodsId)
                    .putExtra("partner_perform_way", performWay)
        }
    }
}
