package com.beltetor.partner.weex

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity

/**
 * 通用 Weex 页面（路由 /app/weex，参数 weexId、url），页面内容由 PianoWeexFragment 加载。
 */
@Route(path = "/app/weex")
class WeexActivity : PBaseActivity() {

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_WEEX_ID = "weexId"
    }

    override fun getContentViewId(): Int = R.layout.piano_activity_fragment_container

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        val url = intent.getStringExtra(EXTRA_URL) ?: ""
        val weexId = intent.getLongExtra(EXTRA_WEEX_ID, 0L)
        val fragment = PianoWeexFragment.newPianoInstance(url, weexId, null, 0, false)
        supportFragmentManager.beginTransaction().replace(R.id.fl_fragment_container, fragment).commit()
    }
}
