/*
 * Lists the user's third-party contacts page by page, and loads the first page only once the tab
 * is both created and visible. The data provider requests pages through UserInfoManager with one
 * shared query whose pageIndex the callback advances, and the callback hands each page to the list
 * fragment. Its worker splits contacts into those that carry a user outline and those that do not.
 * initQuery and initCallBack must have run before the provider is used, since it reads both
 * fields.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.UserThirdRelationResponse;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.query.ThirdRelationQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorkerWithServerIndex;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;
import com.beltetor.solo.viewholder.GrayBackgroundSplitViewHolder;
import com.beltetor.solo.viewholder.UserAddFriendViewHolder;
import com.beltetor.solo.viewholder.UserThirdInvitationViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UserAddFriendContactFragment extends SingleFragmentWithRefreshFrg {

    /**
     * Static, so the flag is shared by every instance of this screen and of ContactFragment; it
     * lets the invitation heading appear once per load, and initDataProvider resets it on every
     * reload.
     */
    private static boolean isFirstInvited = true;

    private ThirdRelationQuery thirdRelationQuery;
    private OkHttpRequestCallBack callBack;

    /**
     * Together these make initData run once, whether visibility is reported before or after the
     * view exists.
     */
    private boolean isViewCreate;
    private boolean isFirstLoaded;

    public static UserAddFriendContactFragment newInstance() {
        UserAddFriendContactFragment fragment = new UserAddFriendContactFragment();
        return fragment;
    }

    @Override
    protected DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean noLoadingAndCache) {
                // Reset together with pageIndex so a refresh starts again at page 1 and shows the
                // invitation heading again.
                isFirstInvited = true;
                thirdRelationQuery.pageIndex = 1;
                UserInfoManager.getInstance().getThirdUserRelation(getActivity(), thirdRelationQuery, callBack);
            }

            @Override
            public void loadMoreDataProvider() {
                // No reset here: the success callback has already advanced pageIndex past the last
                // page received.
                UserInfoManager.getInstance().getThirdUserRelation(getActivity(), thirdRelationQuery, callBack);
            }
        };
    }


    @Override
    public void initCallBack() {
        callBack = new OkHttpRequestCallBack<PaginationResult<List<UserThirdRelationResponse>>>() {
            @Override
            public void onBizSuccess(PaginationResult<List<UserThirdRelationResponse>> data) {
                boolean scroll2Top;
                boolean isEnd;
                // A short page ends the list: with pageSize 20, a page of 12 sets isEnd, while a
                // full page of 20 leaves it open and a later empty page closes it.
                if (ListUtils.isEmpty(data.getPageData()) || data.getPageData().size() < thirdRelationQuery.pageSize) {
                    isEnd = true;
                } else {
                    isEnd = false;
                }
                // Read before the increment below, so only the first page scrolls to the top.
                scroll2Top = thirdRelationQuery.pageIndex == 1;

                fragment.receiveData(data.getPageData(), scroll2Top, isEnd);
                // Incremented only on success, so after a failure load-more asks for the same page
                // again.
                thirdRelationQuery.pageIndex++;
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                // Both failure paths show the error footer after the default handling in super.
                fragment.showErrorFooter();
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                super.onSystemFailure(requestUrl, errorMsg);
                fragment.showErrorFooter();
            }
        }.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                // loadFinish is attached as an after-callback listener so it need not be repeated
                // in the success and failure branches.
                loadFinish();
            }
        });
    }

    @Override
    protected void initQuery() {
        thirdRelationQuery = new ThirdRelationQuery();
        // Source 0 is set once here; in this class only pageIndex changes afterwards.
        thirdRelationQuery.source = 0;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected WaterfallListFragment createFragment() {
        return new ContactFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers a tab that becomes visible after its view exists; before that, isViewCreate is
        // false and onViewCreated does the load instead.
        if (isVisibleToUser && isViewCreate && !isFirstLoaded) {
            isFirstLoaded = true;
            initData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before super builds the view, so a visibility change arriving from here on may
        // trigger the load.
        isViewCreate = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a tab that is already visible when its view is created; isFirstLoaded then stops
        // setUserVisibleHint from loading a second time.
        if (getUserVisibleHint()) {
            isFirstLoaded = true;
            initData();
        }
    }

    public static class ContactFragment extends WaterfallListFragment {
        @Override
        public DataAssemblyWorkerWithServerIndex setDataAssemblyWorker() {
            return new DataAssemblyWorkerWithServerIndex() {
                @Override
                public void assembly(Object input, ArrayList<WaterfallViewDataObject> output, int serverIndex, boolean isLast, boolean isFirst) {
                    // A null entry adds no rows. Entries without a user outline become invitation
                    // rows, and the first of them since the last reset is preceded by the gray
                    // heading; entries with an outline become add-friend rows. Every non-null
                    // entry is followed by a default split line, so A (outline), B and C (none)
                    // give add-friend, split, heading, invitation, split, invitation, split.
                    if (input != null) {
                        UserThirdRelationResponse userThirdRelationResponse = (UserThirdRelationResponse) input;
                        if (userThirdRelationResponse.getUserOutlineResponse() == null) {
                            if (isFirstInvited) {
                                isFirstInvited = false;
                                output.add(new WaterfallViewDataObject(GrayBackgroundSplitViewHolder.class, "邀请好友加入Finger"));
                            }
                            output.add(new WaterfallViewDataObject(UserThirdInvitationViewHolder.class, input));
                        } else {
                            output.add(new WaterfallViewDataObject(UserAddFriendViewHolder.class, input));
                        }
                        output.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config()));
                    }
                }
            };
        }
    }

}
