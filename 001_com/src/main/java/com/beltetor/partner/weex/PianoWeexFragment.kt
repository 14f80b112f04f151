/*
 * Shows a Weex page inside a fragment. The construction arguments give either a page URL or an id;
 * when no URL is given, the fragment fetches one from the server before rendering. A Weex instance
 * is created only after both the view and the activity exist. A resolved page is cached in a local
 * file named from its URL, so the first visit renders from the network while the file downloads,
 * and later visits render the file's contents. The flags mIsInit and mIsLoaded allow at most one
 * load per view, and onDestroyView releases the instance and clears both flags.
 */
package com.beltetor.partner.weex

import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.taobao.weex.IWXRenderListener
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.common.WXRenderStrategy
import com.taobao.weex.utils.WXFileUtils
import com.beltetor.library.net.result.TuoResult
import com.beltetor.library.utils.MLog
import com.beltetor.library.utils.StringUtils
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseFragment
import com.beltetor.partner.net.LoaderService
import com.beltetor.partner.weex.fragment.dto.WeexUrlResponse
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.okplugin.OkDownloadHelper

import java.io.File

/**
 * As its own render listener, the fragment receives the view that Weex builds and places it in
 * fl_container.
 */
class PianoWeexFragment : PBaseFragment(), IWXRenderListener {

    companion object {

        private const val KEY_WEEX_ID = "WEEX_ID"
        private const val KEY_WEEX_URL = "WEEX_URL"
        private const val KEY_IS_TEST = "WEEX_IS_TEST"
        private const val KEY_WEEX_PARAMS = "WEEX_PARAMS"
        private const val KEY_IS_NEED_LAZY_LOAD = "WEEX_IS_NEED_LAZY_LOAD"

        /**
         * A null weexId is stored as -1, the value later sent to the URL lookup when no id was
         * given; an empty url makes the fragment fetch the address first.
         */
        fun newPianoInstance(url: String, weexId: Long?, params: String?, isTest: Int, isNeedLazyLoad: Boolean): PianoWeexFragment {
            return PianoWeexFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_WEEX_URL, url)
                    putLong(KEY_WEEX_ID, weexId ?: -1)
                    putString(KEY_WEEX_PARAMS, params)
                    putInt(KEY_IS_TEST, isTest)
                    putBoolean(KEY_IS_NEED_LAZY_LOAD, isNeedLazyLoad)
                }
            }
        }
    }

    private var weexId: Long? = null
    private var url: String? = null
    private var isTest: Int = 0
    private var mFlContainer: FrameLayout? = null
    private var params: MutableMap<String, Any>? = null
    private var mIsNeedLazyLoad = true
    /**
     * True between onCreateView and onDestroyView; both load triggers check it, so no instance is
     * made before the view exists.
     */
    private var mIsInit = false
    /**
     * Set when loading begins rather than when it ends, so the two triggers below cannot start a
     * second load.
     */
    private var mIsLoaded = false
    private var mWXSDKInstance: WXSDKInstance? = null


    override fun getContentViewId(): Int {
        return R.layout.piano_fragment_weex
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mIsInit = true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mFlContainer = view.findViewById(R.id.fl_container)
        if (arguments != null) {
            arguments?.let {
                weexId = it.getLong(KEY_WEEX_ID, -1)
                url = it.getString(KEY_WEEX_URL, "")
                isTest = it.getInt(KEY_IS_TEST, 0)
                mIsNeedLazyLoad = it.getBoolean(KEY_IS_NEED_LAZY_LOAD, true)
                val paramsString = it.getString(KEY_WEEX_PARAMS, "")
                // Only a string containing "?" is parsed; otherwise params stays null and the page
                // is rendered with no options.
                if (!TextUtils.isEmpty(paramsString) && paramsString.contains("?")) {
                    // The cast to a mutable map lets handleWeexUrl add a bundleUrl entry later.
                    params = StringUtils.splitQueryParameters(Uri.parse(paramsString)) as MutableMap<String, Any>
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With mIsNeedLazyLoad true, or the page already visible, loading starts as soon as the activity is created.
        if ((mIsNeedLazyLoad || userVisibleHint) && mIsInit && !mIsLoaded) {
            loadWeexView()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // With mIsNeedLazyLoad false, loading waits for the first visibility-hint call after the
        // view exists, whether the value is true or false, unless the page was already visible.
        if (!mIsNeedLazyLoad && mIsInit && !mIsLoaded) {
            loadWeexView()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The instance is told the host is gone before it is dropped; clearing both flags lets a
        // re-created view load again from scratch.
        mWXSDKInstance?.onActivityDestroy()
        mWXSDKInstance = null
        mIsInit = false
        mIsLoaded = false
    }

    private fun loadWeexView() {
        mIsLoaded = true
        mWXSDKInstance = WXSDKInstance(activity)
        mWXSDKInstance?.also {
            // Registering this fragment as the listener is what delivers the rendered view to
            // onViewCreated(instance, view) below.
            it.registerRenderListener(this)
            it.onActivityCreate()
        }
        requestWeexUrl()
    }

    override fun reloadData() {
        super.reloadData()
        // Once handleWeexUrl has stored a URL, a reload skips both the server lookup and the local
        // cache and renders that URL directly.
        requestWeexUrl()
    }

    private fun requestWeexUrl() {
        // An empty url means only an id was given, so the address is fetched first; a null
        // response shows the empty view, a business failure the network-error view, and a system
        // failure the server-error view.
        if (TextUtils.isEmpty(url)) {
            showProgressView()
            if (context != null) {
                LoaderService.getPianoWeexUrl(weexId ?: -1, isTest, object : OkHttpRequestCallBack<WeexUrlResponse>() {
                    override fun onBizSuccess(response: WeexUrlResponse?) {
                        if (response == null) {
                            showEmptyView()
                        } else {
                            showContentView()
                            handleWeexUrl(response)
                        }
                    }

                    override fun onBizFailure(tuoResult: TuoResult<out Any?>?) {
                        super.onBizFailure(tuoResult)
                        showNetErrorView()
                    }

                    override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                        super.onSystemFailure(requestUrl, errorMsg)
                        showServerErrorView(errorMsg ?: "")
                    }
                }, context!!)
            }
        } else {
            // A URL given at construction is rendered straight from the network, without using the
            // local cache.
            mWXSDKInstance?.renderByUrl(javaClass.simpleName, url, params, null, WXRenderStrategy.APPEND_ASYNC)
        }
    }

    private fun handleWeexUrl(response: WeexUrlResponse) {
        if (StringUtils.isEmpty(response.url)) {
            showServerErrorView("地址错误")
            return
        }
        url = response.url
        val fileNameList = url?.split("/")?.toTypedArray()
        fileNameList?.let { fileNames ->
            var split = arrayOf<String>()
            var indexLast = -1
            val toMutableList = fileNames.asList().toMutableList()
            for (i in toMutableList.indices.reversed()) {
                if (toMutableList[i].isNotEmpty() && i > indexLast) {
                    indexLast = i;
                }
            }
            if (indexLast > -1) {
                split = fileNames.sliceArray(0..indexLast)
            }
            // With that example the name is the URL's hashCode, an underscore and "b.js", so two
            // URLs ending in the same file get different cache names.
            val fileName = split?.let { "${response.url.hashCode()}_" + it[it.size - 1] }
            // The local cache file is keyed by the full URL's hash and that last segment, under
            // Downloads/weex in app external storage.
            val saveFolder = activity?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + "weex"
            val localUrl = "$saveFolder/$fileName"
            params?.also {
                // bundleUrl is added only when query parameters were given at construction.
                it["bundleUrl"] = url ?: ""
            }
            val file = File(localUrl)
            // Without a cached copy, the page renders from the network while the same URL
            // downloads into the cache. The listener only logs the outcome, so after a failed
            // download the next load goes to the network again.
            if (!file.exists()) {
                mWXSDKInstance?.also {
                    it.renderByUrl(javaClass.simpleName, url, params ?: mutableMapOf(), null, WXRenderStrategy.APPEND_ASYNC)
                }
                val okDownloadHelper = OkDownloadHelper()
                okDownloadHelper.download(activity, response.url, saveFolder, fileName, object : OkDownloadHelper.FileDownloadListener {
                    override fun loadSuccess(folderPath: String, name: String) {
                        MLog.d("TAG_WEEX", "weex文件下载成功，路径名：" + folderPath + "文件名" + name)
                    }

                    override fun loadFailure(folderPath: String, errorMsg: String) {
                        MLog.d("TAG_WEEX", "weex文件下载失败，路径名：" + folderPath + "错误：" + errorMsg)
                    }

                }, this)
            } else {
                mWXSDKInstance?.also {
                    // The cached file's text is passed to render as the page source, so the bundle
                    // is not fetched again.
                    it.render(javaClass.simpleName, WXFileUtils.loadFileOrAsset(localUrl, activity),
                            params ?: mutableMapOf(), null, WXRenderStrategy.APPEND_ASYNC);
                }
            }
        }
    }


    /**
     * 渲染目标View创建成功的回调。
     *
     * @param instance SDKInstance
     * @param view     渲染得到的View
     */
    override fun onViewCreated(instance: WXSDKInstance?, view: View?) {
        // mFlContainer stays null until onViewCreated has run; while it is null, the rendered view
        // is not shown.
        mFlContainer?.addView(view)
    }

    /**
     * Render success, refresh and exceptions are all ignored, so a failed render shows no error
     * view from this fragment.
     */
    override fun onRenderSuccess(instance: WXSDKInstance?, width: Int, height: Int) {}

    override fun onRefreshSuccess(instance: WXSDKInstance?, width: Int, height: Int) {}

    override fun onException(instance: WXSDKInstance?, errorCode: String?, msg: String?) {}
}
