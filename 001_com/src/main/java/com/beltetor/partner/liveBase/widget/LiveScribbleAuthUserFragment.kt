/*
 * Lets the user choose which live-class audience members may scribble and submits that choice for
 * the live id passed in the arguments. The host hands in the audience through updateUserList, and
 * every onResume fetches the currently authorized users into mCurAuthUsers. assembleUserData then
 * merges both lists into the adapter, whose rows are toggled in place by item clicks. The confirm
 * button reads those rows back, compares the selected ids with the authorized ids, and calls
 * authScribble only when the two sets differ.
 */
package com.beltetor.partner.liveBase.widget

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.beltetor.library.net.result.TuoResult
import com.beltetor.library.utils.ClickUtils
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseFragment
import com.beltetor.partner.liveBase.LiveLoaderService
import com.beltetor.partner.liveBase.dto.LiveAudienceInfo
import com.beltetor.partner.liveBase.event.ClearUserScribbleEvent
import com.beltetor.partner.liveBase.vh.LiveScribbleAuthUserVH
import com.beltetor.partner.main.student.dto.UserIconInfo
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.ToastUtil
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolderFactory

class LiveScribbleAuthUserFragment : PBaseFragment() {

    private var mDismissListener: (() -> Unit)? = null

    fun setDismissListener(dismissListener: (() -> Unit)?) {
        mDismissListener = dismissListener
    }

    private var mAuthSuccessListener: (() -> Unit)? = null

    fun setAuthSuccessListener(authSuccessListener: (() -> Unit)?) {
        mAuthSuccessListener = authSuccessListener
    }

    private var mCurAuthUsers: MutableList<UserIconInfo> = ArrayList()
    private var mLiveUserList: MutableList<LiveAudienceInfo>? = null

    private var mAdapter: AuthUserAdapter? = null

    override fun getContentViewId(): Int {
        return R.layout.piano_fragment_live_scribble_auth_user
    }

    override fun afterCreate(parentView: View) {
        super.afterCreate(parentView)
        // The RecyclerView is looked up from getView() here and on the next lines, so this relies
        // on the view already being attached when afterCreate runs.
        getView()!!.findViewById<RecyclerView>(R.id.rv_user)?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mAdapter = AuthUserAdapter(context!!)
        getView()!!.findViewById<RecyclerView>(R.id.rv_user)?.adapter = mAdapter
        getView()!!.findViewById<TextView>(R.id.btn_sure)?.setOnClickListener {
            // Nothing happens when the audience is null or empty, even if authorized users are
            // listed, because only a non-empty mLiveUserList lets the submit go ahead.
            if (!ClickUtils.isFastClick() && mLiveUserList?.isNotEmpty() == true) {
                val userList = mAdapter?.getData()
                val submitList = ArrayList<Long>()
                if (!userList.isNullOrEmpty()) {
                    for (item in userList) {
                        if (item.isSelect) {
                            // Each selected row contributes its userId_2, whether it was built
                            // from an authorized user or taken from the audience list.
                            submitList.add(item.userId_2)
                        }
                    }
                }
                // Authorized users with a null userId count as -1, so they still take up a slot in
                // the size comparison inside hasChanged.
                val oldList = mCurAuthUsers.flatMap { mutableListOf(it.userId ?: -1L) }.toMutableList()
                if (!hasChanged(submitList, oldList)) {
                    ToastUtil.showNormalToast(context, "请选择需要授权或者取消授权的学生")
                    return@setOnClickListener
                }
                if (activity != null) {
                    // A missing argument falls back to live id -1, and success only shows the
                    // toast and fires the listener when the response is exactly true.
                    LiveLoaderService.authScribble(arguments?.getLong(EXTRA_LIVE_ID, -1L) ?: -1L, submitList, object : OkHttpRequestCallBack<Boolean>() {
                        override fun onBizSuccess(response: Boolean?) {
                            if (response == true) {
                                ToastUtil.showNormalToast(activity, "操作成功")
                                mAuthSuccessListener?.invoke()
                            }
                        }
                    }, activity!!)
                }
            }
        }
    }

    /**
     * Returns true if the sizes differ, and otherwise if any id in listTwo is absent from listOne.
     * For example, [1,2] against [2,1] is unchanged, while [1,2] against [2,3] is changed because
     * 3 is missing. Duplicates are not counted, so [1,2] against [1,1] reports no change.
     */
    private fun hasChanged(listOne: MutableList<Long>, listTwo: MutableList<Long>): Boolean {
        if (listOne.size != listTwo.size) {
            return true
        } else {
            val cmpMap = LinkedHashMap<Long, Int>()
            listOne.forEach { cmpMap[it] = 1 }
            listTwo.forEach {
                if (cmpMap[it] == null) {
                    return true
                }
            }
            return false
        }
    }

    fun updateUserList(audienceList: MutableList<LiveAudienceInfo>?) {
        // Skip audience entries that are a "second device" login
        mLiveUserList = audienceList?.filter { it.userName?.contains("第二设备") != true } as MutableList<LiveAudienceInfo>?
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dismiss callback fires from onDestroy, so the host is told only once the fragment
        // itself is destroyed.
        mDismissListener?.invoke()
    }

    override fun onResume() {
        super.onResume()
        // The authorized list is fetched again on every resume and replaces all adapter rows,
        // which drops any toggles that were not submitted.
        showProgress()
        if (activity != null) {
            LiveLoaderService.getCurScribbleAuthUsers(arguments?.getLong(EXTRA_LIVE_ID, -1L) ?: -1L, object : OkHttpRequestCallBack<List<UserIconInfo>>() {
                // Progress is hidden on success, on business failure and on system failure, so the
                // spinner is cleared whichever way the request ends.
                override fun onBizSuccess(data: List<UserIconInfo>) {
                    hideProgress()
                    mCurAuthUsers = data.toMutableList()
                    mAdapter?.addAllData(assembleUserData())
                }

                override fun onBizFailure(tuoResult: TuoResult<*>?) {
                    super.onBizFailure(tuoResult)
                    hideProgress()
                }

                override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                    super.onSystemFailure(requestUrl, errorMsg)
                    hideProgress()
                }
            }, activity!!)
        }
    }

    /**
     * Authorized users come first as fresh rows that are already selected, followed by the
     * audience members who are not authorized. Every audience item is reset to unselected, and any
     * item whose userId_2 matches an authorized userId is re-marked selected so that the final
     * filter leaves it out. For example, audience 5,6,7 with authorized 6,9 gives rows 6,9,5,7,
     * where 6 and 9 are the new selected entries.
     */
    private fun assembleUserData(): MutableList<LiveAudienceInfo> {
        val userList = ArrayList<LiveAudienceInfo>()
        val tempMap = LinkedHashMap<Long, LiveAudienceInfo>()
        mLiveUserList?.forEach {
            tempMap[it.userId_2] = it
            it.isSelect = false
        }
        mCurAuthUsers.forEach {
            val tempAudience = LiveAudienceInfo()
            tempAudience.isSelect = true
            tempAudience.userName = it.realName
            tempAudience.userIcon = it.iconPath
            tempAudience.userId = it.userId.toString()
            if (tempMap[it.userId ?: -1] != null) {
                tempMap[it.userId ?: -1]?.isSelect = true
            }
            userList.add(tempAudience)
        }
        userList.addAll(mLiveUserList?.filter { !it.isSelect } ?: ArrayList())
        return userList
    }

    companion object {
        const val EXTRA_LIVE_ID = "live_id"

        fun getInstance(liveId: Long?): LiveScribbleAuthUserFragment {
            val liveScribbleOrderDialogFragment = LiveScribbleAuthUserFragment()
            val bundle = Bundle()
            // A null liveId is stored as -1, the same fallback the readers use.
            bundle.putLong(EXTRA_LIVE_ID, liveId ?: -1)
            liveScribbleOrderDialogFragment.arguments = bundle
            return liveScribbleOrderDialogFragment
        }
    }

    /**
     * Owns its own row list, but getData returns that backing list itself, so flag changes made
     * through item clicks are exactly what the confirm button reads.
     */
    class AuthUserAdapter(private val mContext: Context) : RecyclerView.Adapter<WaterfallRecyclerViewHolder>() {

        private val mList = ArrayList<LiveAudienceInfo>()

        override fun getItemCount(): Int {
            return mList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, pos: Int): WaterfallRecyclerViewHolder {
            return TuoViewHolderFactory.getInstance().getViewHolder(mContext, LiveScribbleAuthUserVH::class.java, parent)
        }

        override fun onBindViewHolder(vh: WaterfallRecyclerViewHolder, pos: Int) {
            val info = mList[pos]
            vh.bindData(pos, object : LiveScribbleAuthUserVH.IDataProvider {
                override fun getIsSelect(): Boolean = info.isSelect

                // Reports the same flag as getIsSelect.
                override fun getHasSelected(): Boolean = info.isSelect

                override fun clearScreenClick(): (() -> Unit)? {
                    return {
                        val clearUserEvent = ClearUserScribbleEvent()
                        // The clear request is keyed by userId_2 and posted on the event bus
                        // instead of going through a network call here.
                        clearUserEvent.userId = info.userId_2
                        EventBusUtil.post(clearUserEvent)
                    }
                }

                override fun itemChooseClick(): (() -> Unit)? {
                    return {
                        // Only flips the flag on the shared row object, and no notify call is made
                        // from this lambda.
                        info.isSelect = !info.isSelect
                    }
                }

                override fun getAvatarPath(): String? {
                    return info.userIcon
                }

                override fun getName(): String? {
                    return info.userName
                }
            }, mContext)
        }

        fun addAllData(list: MutableList<LiveAudienceInfo>?) {
            // The old rows are replaced instead of appended, and a null list leaves the adapter
            // empty.
            mList.clear()
            list?.let { mList.addAll(it) }
            notifyDataSetChanged()
        }

        fun getData(): MutableList<LiveAudienceInfo> {
            return mList
        }
    }
}
