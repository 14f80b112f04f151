/*
 * Builds the hot and regular comment list for one post and keeps praise state in step with praise
 * events. The first page comes from the aspect comments endpoint for the current user. Its success
 * callback hands the whole response to the inner fragment, and assembly flattens it into view
 * rows. Later pages use the paginated posts comments endpoint. A SendCommentPraiseEvent for this
 * post triggers a praise request through PostManager. The shared callback then toggles each
 * matching comment row and redraws it. The list is reloaded on every resume.
 */
package com.beltetor.solo.view.discover;

import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.dto.PostsAspectCommentResponse;
import com.beltetor.solo.dto.SendCommentPraiseEvent;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.LineWithTextVH;
import com.beltetor.solo.viewholder.PostCommentFollowedViewHolder;
import com.beltetor.solo.viewholder.PostDetailCommentViewHolder;

import java.util.ArrayList;
import java.util.Locale;

public class AspectCommentListFragment extends SimpleFragment {
    /**
     * A boxed Long, so onEvent can compare it with equals. It is 0 when the intent has no "postId"
     * extra.
     */
    private Long postsId;
    private PostManager postManager;
    private String postTitle;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Reads the host activity's intent rather than fragment arguments, so it depends on the
        // extras AspectCommentListActivity was started with.
        postsId = getActivity().getIntent().getLongExtra("postId", 0);
        postTitle = getActivity().getIntent().getStringExtra("postTitle");
        postManager = new PostManager();
        // EventBus registration starts here and is paired with unRegister in onDestroy.
        EventBusUtil.register(this);
        // Must run before any praise event arrives. Otherwise onEvent would pass a null
        // sendCommentPraiseCallBack to PostManager.
        initSelfCallback();
    }

    @Override
    public int getContentViewId() {
        return super.getContentViewId();
    }

    @Override
    protected void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst, String pageDescription) {
        // Only PostsAspectCommentResponse input produces rows; any other input adds nothing.
        if (input instanceof PostsAspectCommentResponse) {
            PostsAspectCommentResponse data = (PostsAspectCommentResponse) input;
            // Each hot comment adds its own row, plus a follow-up row for the parent comment when
            // it has one. For example, two hot comments where one has a parent give three rows.
            // The divider label then makes four.
            if (data.getHotComments() != null) {
                for (int i = 0; i < data.getHotComments().getPageData().size(); i++) {
                    Class clz = PostDetailCommentViewHolder.class;
                    PostCommentResponse hotItemData = data.getHotComments().getPageData().get(i);
                    outputs.add(new WaterfallViewDataObject(clz, hotItemData));
                    if (hotItemData.getFatherPostsComment() != null) {
                        outputs.add(new WaterfallViewDataObject(PostCommentFollowedViewHolder.class, hotItemData.getFatherPostsComment()));
                    }
                }
                // This label is appended whenever the hot section object exists, even if its page
                // data is empty.
                outputs.add(new WaterfallViewDataObject(LineWithTextVH.class, "以上为热门评论"));
            }
            // Regular comments follow the same comment-then-parent pattern but get no closing
            // label.
            if (data.getPostsComments() != null) {
                for (int i = 0; i < data.getPostsComments().getPageData().size(); i++) {
                    Class clz = PostDetailCommentViewHolder.class;
                    PostCommentResponse postItemData = data.getPostsComments().getPageData().get(i);
                    outputs.add(new WaterfallViewDataObject(clz, postItemData));
                    if (postItemData.getFatherPostsComment() != null) {
                        outputs.add(new WaterfallViewDataObject(PostCommentFollowedViewHolder.class, postItemData.getFatherPostsComment()));
                    }
                }
            }

        }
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
                // Locale.US keeps the digits ASCII whatever the device locale. The current user id
                // is sent so the response can reflect that user's state.
                return String.format(Locale.US, "/api/v1.0/aspect/%d/aspect_comments?userId=%d", postsId, AccountManager.getInstance().getUserId());
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                OkHttpRequestCallBack callBack = new OkHttpRequestCallBack() {
                    @Override
                    public void onBizSuccess(Object data) {
                        PostsAspectCommentResponse respData = (PostsAspectCommentResponse) data;
                        if (respData.getPostsComments() != null) {
                            // isLast is the inverse of hasMorePages on the regular comments. When
                            // regular comments are absent, the response is delivered as the last page.
                            getInnerFragment().receiveData(respData, true, !(respData.getPostsComments().getPagination().hasMorePages()));

                        } else {
                            getInnerFragment().receiveData(respData, true, true);
                        }
                    }
                };
                // Runs loadFinish after the callback has handled the response, so it ends the
                // loading state once the page is delivered.
                callBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
                    @Override
                    public void execute(TuoResult responseResult) {
                        loadFinish();
                    }
                });
                return callBack;
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<TuoResult<PostsAspectCommentResponse>>() {
                };
            }

            @Override
            public boolean pagenation() {
                // The first page is one composite object, not a PaginationResult, so it is read
                // without pagination.
                return false;
            }
        };
    }

    @Override
    protected INetwork getMorePageNetwork() {
        return new INetwork() {

            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public String getUrl() {
                // Later pages come from a different API version and carry no user id. Their
                // payload type is a paginated list of PostCommentResponse.
                return String.format(Locale.US, "/api/v1.1/posts/%d/posts_comments", postsId);
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                return null;
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<TuoResult<PaginationResult<ArrayList<PostCommentResponse>>>>() {
                };
            }

            @Override
            public boolean pagenation() {
                return true;
            }
        };
    }

    public void onEvent(SendCommentPraiseEvent event) {
        // All three checks must pass. Events for another post, or with a null post id on either
        // side, are ignored.
        if (postsId != null && event.postId != null && postsId.equals(event.postId)) {
            postManager.handlePostCommentPraise(getContext(), event.opusCommentId, sendCommentPraiseCallBack, getContext(), event.isPraise);
        }
    }

    /**
     * One callback instance serves every praise request made by this fragment.
     */
    private OkHttpRequestCallBack<Void> sendCommentPraiseCallBack;

    private void initSelfCallback() {
        sendCommentPraiseCallBack = new OkHttpRequestCallBack<Void>(getContext()) {

            @Override
            public void onBizSuccess(Void data) {
                // The user tag is read as the id of the praised comment. When it is null, no row
                // is touched.
                Long commendId = (Long) getUserTag();
                if (commendId != null) {
                    final ArrayList<WaterfallViewDataObject> dataList = getInnerFragment().getAdapter().getDataList();
                    if (ListUtils.isNotEmpty(dataList)) {
                        // The loop does not stop at the first match. Every row whose data is a
                        // PostCommentResponse with this id is toggled and redrawn.
                        for (int i = 0; i < dataList.size(); i++) {
                            WaterfallViewDataObject waterfallViewDataObject = dataList.get(i);
                            if (waterfallViewDataObject.data instanceof PostCommentResponse && ((PostCommentResponse) waterfallViewDataObject.data).getId().equals(commendId)) {
                                PostCommentResponse commentResponse = ((PostCommentResponse) dataList.get(i).data);
                                // Flips the stored state: a comment with getIsPraise true becomes
                                // unsupported, and vice versa.
                                commentResponse.isSupport(!commentResponse.getIsPraise());
                                getInnerFragment().getAdapter().notifyItemChanged(i);
                            }
                        }
                    }
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means a comment posted from the editor appears when the user
        // returns.
        getInnerFragment().initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the registration in initView, so events stop after the
        // fragment is destroyed.
        EventBusUtil.unRegister(this);
    }
}
