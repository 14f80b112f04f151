/*
 * Shows the current user's material libraries as a paged list inside a SimpleFragment. One
 * anonymous INetwork supplies the GET URL, the response type and the success callback. The
 * callback tints the inner fragment's view and passes each page's items and end flag to
 * innerFragment.receiveData. The same INetwork object is returned for both first and later pages.
 * assembly then turns each MaterialLibInfo input into a MaterialLibVH row and an Int input into an
 * empty footer row.
 */
package com.beltetor.partner.score.temp

import android.support.v4.content.ContextCompat
import com.alibaba.fastjson.TypeReference
import com.beltetor.library.net.result.PaginationResult
import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.R
import com.beltetor.partner.score.viewHolder.MaterialLibVH
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.global.EnvironmentUtils
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment
import com.beltetor.solo.view.base.fragment.waterfall.EmptyFooterViewHolder
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject
import java.util.Locale

class MaterialLibCenterFragment : SimpleFragment() {

    companion object {
        /**
         * The getter builds a new fragment on every access, so each read of instance returns a
         * different object.
         */
        val instance: MaterialLibCenterFragment
            get() = MaterialLibCenterFragment()
    }

    /**
     * 网络数据源
     */
    private val mINetwork: INetwork = object : INetwork {

        override fun getRequestBody(): Any? {
            return null
        }

        override fun getUrl(): String {
            // Locale.US keeps the formatted id in ASCII digits whatever the device locale is. For
            // example, user id 42 gives "<server>/api/v1.0/users/42/teachingsystem/material/list".
            return String.format(Locale.US, "%s/api/v1.0/users/%d/teachingsystem/material/list", EnvironmentUtils.getHttpServerUrl(), AccountManagerPartner.getInstance().userId)
        }

        override fun getTypeReference(): TypeReference<*> {
            // The anonymous subclass keeps the full generic type at runtime, so fastjson can parse
            // the nested paginated list.
            return object : TypeReference<TuoResult<PaginationResult<List<MaterialLibInfo>>>>() {}

        }

        override fun pagenation(): Boolean {
            return true
        }

        override fun getCallBack(): OkHttpRequestCallBack<*> {
            return object : OkHttpRequestCallBack<PaginationResult<List<MaterialLibInfo>>>() {
                override fun onBizSuccess(data: PaginationResult<List<MaterialLibInfo>>?) {
                    //NOTE 更改外层背景色
                    innerFragment.view?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.piano_bg_color))
                    // When data is null the background is still changed, but no items are passed
                    // on.
                    data?.run {
                        innerFragment.receiveData(pageData, true, pagination.isEnd);
                    }
                }
            }
        }

        override fun getHttpMethod(): String {
            return "GET"
        }
    }

    /**
     * The first and later pages share one INetwork instance, and its URL has no page argument of
     * its own.
     */
    override fun getFirstPageNetwork(): INetwork {
        return mINetwork
    }

    override fun getMorePageNetwork(): INetwork {
        return mINetwork
    }

    override fun assembly(input: Any?, outputs: ArrayList<WaterfallViewDataObject>?, isLast: Boolean, isFirst: Boolean, pageDescription: String?) {
        // The base assembly runs first, so anything it appends to outputs comes before the rows
        // added here.
        super.assembly(input, outputs, isLast, isFirst, pageDescription)
        input?.run {
            if (this is MaterialLibInfo) {
                outputs?.add(WaterfallViewDataObject(MaterialLibVH::class.java, this))
            }
            // The Int's value is not used, and the footer row is bound with null data.
            if (this is Int) {
                outputs?.add(WaterfallViewDataObject(EmptyFooterViewHolder::class.java, null))
            }
        }
    }
}
