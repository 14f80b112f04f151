/*
 * A list of one VIP chapter's courseware attachments built on SimpleFragment. The chapter id
 * travels through fragment arguments and is read back in onViewCreated. One GET request returns
 * the whole list, with no paging. assembly turns each VipLessonAttachmentInfoResponse into a
 * VipChapterCoursewareVH row. While resumed, the fragment listens on the event bus for
 * VipCoursewareRefreshEvent and reloads the data when one arrives.
 */
package com.beltetor.solo.plugin.pro.courseware;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.courseware.dto.VipLessonAttachmentInfoResponse;
import com.beltetor.solo.plugin.pro.courseware.event.VipCoursewareRefreshEvent;
import com.beltetor.solo.plugin.pro.courseware.vh.VipChapterCoursewareVH;
import com.beltetor.solo.plugin.pro.courseware.vh.VipChapterCoursewareVHImpl;
import com.beltetor.solo.selfwidget.recyclerview.divider.DividerItemDecoration;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 章节课件列表
 */

public class VipChapterCoursewareFragment extends SimpleFragment {

    /**
     * The argument key used by both the constructor and onViewCreated.
     */
    private static final String KEY_CHAPTER_ID = "CHAPTER_ID";

    /**
     * The value is 0 when no arguments are set, and then the request URL contains chapter 0.
     */
    private long mChapterId;

    /**
     * The divider is added at most once for each created view.
     */
    private boolean mDividerAdded;

    public VipChapterCoursewareFragment() {
        super();
    }

    /**
     * The chapter id is stored in the arguments, not a field, so a fragment that the framework
     * recreates through the no-arg constructor still gets it back.
     */
    public VipChapterCoursewareFragment(long chapterId) {
        super();
        Bundle args = new Bundle();
        args.putLong(KEY_CHAPTER_ID, chapterId);
        setArguments(args);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // This runs before super.onViewCreated, so anything the parent starts there already sees
        // the chapter id.
        if (getArguments() != null) {
            mChapterId = getArguments().getLong(KEY_CHAPTER_ID, 0L);
        }
        // Reset on each new view so the rebuilt RecyclerView gets its divider again.
        mDividerAdded = false;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void beforeNetworkCallBack(TuoResult responseResult) {
        // The divider waits for the first response because the inner fragment's RecyclerView may
        // not exist yet when the view is created.
        if (!mDividerAdded && getInnerFragment() != null && getInnerFragment().getRecyclerView() != null && getActivity() != null) {
            mDividerAdded = true;
            getInnerFragment().getRecyclerView().addItemDecoration(new DividerItemDecoration.Builder(getActivity())
                    .sizeResId(R.dimen.dp_0_5)
                    .colorResId(R.color.color_9)
                    .build());
        }
        super.beforeNetworkCallBack(responseResult);
    }

    @Override
    protected INetwork getFirstPageNetwork() {
        return new INetwork() {
            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public String getUrl() {
                // For user 42 and chapter 7 this gives
                // "/api/v1.0/users/42/vip/chapter/7/attachment/list".
                return String.format(Locale.US, "/api/v1.0/users/%d/vip/chapter/%d/attachment/list",
                        AccountManager.getInstance().getUserId(), mChapterId).toString();
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                return new OkHttpRequestCallBack<List<VipLessonAttachmentInfoResponse>>() {
                    @Override
                    public void onBizSuccess(List<VipLessonAttachmentInfoResponse> data) {
                        // The whole list arrives in one response, which is passed to the inner
                        // fragment in a single call.
                        getInnerFragment().receiveData(data, true, true);
                    }
                };
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<TuoResult<List<VipLessonAttachmentInfoResponse>>>() {
                };
            }

            // Together with the null more-page network, this keeps the list to a single request.
            @Override
            public boolean pagenation() {
                return false;
            }
        };
    }

    @Override
    protected INetwork getMorePageNetwork() {
        return null;
    }

    @Override
    protected void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst, String pageDescription) {
        // The parent handles the input first, and then each attachment adds one row with its
        // activity-bound implementation.
        super.assembly(input, outputs, isLast, isFirst, pageDescription);
        if (input instanceof VipLessonAttachmentInfoResponse) {
            outputs.add(new WaterfallViewDataObject(VipChapterCoursewareVH.class, new VipChapterCoursewareVHImpl(getActivity(), (VipLessonAttachmentInfoResponse) input)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onStop means refresh events only arrive
        // between those two calls.
        EventBusUtil.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusUtil.unRegister(this);
    }

    public void onEvent(VipCoursewareRefreshEvent event) {
        if (event != null) {
            // initData reloads the first page, so the whole attachment list is fetched again.
            initData();
        }
    }
}
