/*
 * Shows one forum post with its comments: the post and its first page of comments arrive in one
 * detail request, and later pages come through the fragment's load-more path. beforeInitView reads
 * the intent extras, builds postInfoQuery, binds the views and builds every request callback. The
 * callbacks must exist before the DataProvider first hands them to PostManager.
 * postWaterfallResponse is the shared cached post: the detail callback replaces it, and the
 * favorite, praise, reward and counter handlers change it in place while also updating the
 * matching adapter rows. EventBus events from other screens keep this page in step, and a floating
 * video view plays video items over the list and switches the window into landscape full screen.
 */
package com.beltetor.solo.view.post;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ClickUtils;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.common.needlogin.NeedLoginAction;
import com.beltetor.solo.constants.TuoConstants;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.dto.PostInfoRequest;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.dto.SendCommentPraiseEvent;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.dto.analyze.PrivateChatAnalyze;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.event.PostCommentObject;
import com.beltetor.solo.event.PostCounterEvent;
import com.beltetor.solo.event.PostDetailPageExpandCommentEvent;
import com.beltetor.solo.event.RewardEvent;
import com.beltetor.solo.event.UserFocusChangeEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.query.PostInfoQuery;
import com.beltetor.solo.selfwidget.GlobleVideoPlayer;
import com.beltetor.solo.selfwidget.PostForwardPopup;
import com.beltetor.solo.selfwidget.media.TuoVideoMediaPlayer;
import com.beltetor.solo.selfwidget.media.VideoDataSource;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerContextMenuInfo;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NumberParseUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.RelationshipUtils;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.utils.helper.BehaviourCounterHelper;
import com.beltetor.solo.view.ImageViewPagerViewDownLoadActivity;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.CommonNeedLoginDialogFrament;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.PostCommentCounterViewHolder;
import com.beltetor.solo.viewholder.PostCommentFollowedViewHolder;
import com.beltetor.solo.viewholder.PostDetailCommentViewHolder;
import com.beltetor.solo.viewholder.PostRewardUserIconListVH;
import com.beltetor.solo.viewholder.RewardViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.viewholder.common.UserInfoWithRelationViewHolder;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reachable through the ARouter path shown; the router can inject postId through the Autowired
 * field, and beforeInitView then overwrites it from the intent extras.
 */
@Route(path = "/forum/post_detail", name = "帖子详情页")
public class PostDetailActivity extends SingleFragmentWithRefreshAndActionbarActivity implements View.OnClickListener {

    /**
     * These are positional indices passed to Menu.getItem, not item ids, so they must follow the
     * order of items in post_detail_list_menu; reordering the menu file without updating them
     * toggles the wrong entries in showMenu and privateToPublicCb.
     */
    public static int MENU_FOWARD = 0;
    public static int MENU_COLLECT = 1;
    public static int MENU_REPORT = 2;
    public static int MENU_PM = 3;
    public static int MENU_DEL = 4;
    public static int MENU_EDIT = 5;
    public static int MENU_PRIVATE = 6;
    //长按菜单
    private static final int REPLY_COMMENT = Menu.FIRST;
    private static final int REPORT_COMMENT = Menu.FIRST + 1;
    private BehaviourCounterHelper behaviourCounterHelper;
    /**
     * Set by the expand-comment event and consumed once by the next comment page callback, which
     * scrolls to the first comment and clears it.
     */
    boolean needScroll = false;
    /**
     * 0 means no post id is known; onDestroy and the comment praise handler both skip their work
     * in that case.
     */
    @Autowired(desc = "帖子id")
    long postId;
    private ImageView praise;
    private TextView collectDesc;
    private ImageView collect;
    private TextView praiseCounter;
    private View view_send_content;
    private PostManager postManager;
    private PostInfoQuery postInfoQuery;
    /**
     * May arrive as an intent extra before any network result and is then replaced by the detail
     * callback; it is null until one of those happens, which the praise, collect and menu handlers
     * check.
     */
    private PostWaterfallResponse postWaterfallResponse;
    private PostDetailInnerFragment fragment;
    private CustomAlertDialog delDlg;
    /**
     * Set by onCreateContextMenu when the user long-presses their own comment; read both by the
     * confirm button of the delete dialog and by deleteCommentCallBack to find the rows to drop.
     */
    private Long delCommentId;
    private PopupMenu popup;
    private Integer isFromRec;
    private String postTitle;
    private PostForwardPopup postForwardPopup;
    private PostDetailFloatVideoView floatVideoView;
    /**
     * Comment to scroll to after the first load, taken from the "commentId" intent extra; -1 means
     * none, and the expand-comment event resets it to -1.
     */
    private long commentId = -1;
    /**
     * Creation time in milliseconds of the located comment, sent with every load-more request so
     * paging continues relative to it; -1 when nothing is located.
     */
    private long lastGmtCreated = -1;

    /**
     * Starts true and is only recomputed when detail data arrives, so until then the edit menu
     * entry stays hidden; it also makes the analytics content type read as a training update.
     */
    private boolean isFeedBack = true;
    /**
     * URL-encoded "traceId" extra, empty when absent; it is sent with the detail, praise, comment
     * and forward requests, and a non-empty value labels the analytics entry page as the
     * related-recommendation list.
     */
    private String traceId = "";

    /**
     * Last long-pressed comment, kept so onContextItemSelected can still reach it after the menu
     * markers are cleared.
     */
    private PostCommentObject comment = null;

    /**
     * Request callbacks are built once in initCallback and reused for every request of their kind,
     * so a failed request does not need a new callback.
     */
    private OkHttpRequestCallBack<PostWaterfallResponse> postDetailCallback;
    private OkHttpRequestCallBack<PaginationResult<ArrayList<PostCommentResponse>>> postCommentResponseCallback;
    private OkHttpRequestCallBack<Void> sendFavoriteCallBack;
    private OkHttpRequestCallBack<Void> deleteFavoriteCallBack;
    private OkHttpRequestCallBack<Void> deleteCommentCallBack;
    private OkHttpRequestCallBack<Integer> deletePostCallback;
    private OkHttpRequestCallBack<Long> privateToPublicCb; //帖子转公开的回调
    private OkHttpRequestCallBack<Void> sendCommentPraiseCallBack;

    /**
     * Joins forum names with commas and drops the trailing comma, for example forums A and B give
     * "A,B"; a null or empty list gives an empty string.
     */
    public static String joinSubForums(List<ForumInfoResponse> forums) {
        String join = "";
        if (forums != null && forums.size() > 0) {
            for (ForumInfoResponse item : forums) {
                join += item.getForumName() + ",";
            }
        }

        if (join.length() > 0) {
            join = join.substring(0, join.length() - 1);
        }
        return join;
    }

    @Override
    public int getLayoutId() {
        return R.layout.post_detail_aty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helper needs the activity as its context, and registration here is matched by the
        // unregister call in onDestroy so the onEvent handlers stop after destruction.
        super.onCreate(savedInstanceState);
        behaviourCounterHelper = new BehaviourCounterHelper(this);
        EventBusUtil.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback is paused unless the new top activity is the comment editor or the image pager,
        // so video state survives a trip to those two screens; an unknown top activity also
        // pauses.
        if (AppHolder.getTopActivityClass() == null ||
                (AppHolder.getTopActivityClass() != PostCommentEditActivity.class &&
                        AppHolder.getTopActivityClass() != ImageViewPagerViewDownLoadActivity.class)) {
            GlobleVideoPlayer.getInstance().pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The global player is stopped only if its context is a PostDetailActivity; any other
        // owner keeps playing.
        if (GlobleVideoPlayer.getInstance().getContext() instanceof PostDetailActivity) {
            GlobleVideoPlayer.getInstance().stop();
        }
        EventBusUtil.unRegister(this);
        // Pending requests tagged with this activity are cancelled so no callback later touches
        // destroyed views or the fragment.
        OkHttpUtils.getInstance().cancel(this);
        // Stay time is uploaded only when a post id was resolved.
        if (0 != postId) {
            mPageAnalyzer.uploadPageStayTime(postId, 4L, 10000L, 1200000L);
        }
    }

    @Override
    public WaterfallListFragment createFragment() {
        // The fragment is kept in a field because almost every callback and event handler reads
        // its adapter and recycler view.
        fragment = new PostDetailInnerFragment();
        initVideoSupport(fragment);
        return fragment;
    }

    private boolean needLocateComment() {
        return commentId != -1;
    }

    //初始化视频支持
    public void initVideoSupport(final PostDetailInnerFragment fragment) {
        fragment.setVideoCoverDisplayListener(new PostDetailInnerFragment.VideoCoverDisplayListener() {
            @Override
            public void onShow(VideoDataSource videoDataSource) {
            }

            @Override
            public void onClick(VideoDataSource videoDataSource, int position) {
                if (position != floatVideoView.getCurrentAdapterPosition()) {
                    floatVideoView.stop();
                    floatVideoView.setVisibility(View.VISIBLE);
                    RecyclerView.ViewHolder viewHolder = fragment.getRecyclerView().
                            findViewHolderForAdapterPosition(position);
                    if (viewHolder != null) {
                        View itemView = viewHolder.itemView;
                        if (floatVideoView.getContainer() == null) {
                            floatVideoView.setContainer(fragment.getRecyclerView());
                        }
                        floatVideoView.setCurrentAdapterPosition(position);
                        floatVideoView.setData(videoDataSource);
                        floatVideoView.changeVideoViewSize(PostDetailFloatVideoView.STYLE_NORMAL, itemView);
                        floatVideoView.keepPostion(itemView);
                        floatVideoView.play();
                    } else {
                        floatVideoView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Expanding comments drops any located-comment bound and resets paging to page 1, so the next
     * page is loaded from the start rather than after the located comment; needScroll then makes
     * that page's callback scroll to the first comment.
     */
    public void onEventMainThread(PostDetailPageExpandCommentEvent event) {
        commentId = -1;
        lastGmtCreated = -1;
        postInfoQuery.pageIndex = 1;
        if (fragment != null) {
            fragment.expandComment();
        }
        needScroll = true;
    }

    @Override
    public DataProvider getDataProvider() {
        return new DataProvider() {

            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                postInfoQuery.pageIndex = 1;
                // The "isFromRec" extra defaults to -1, which is read as absent; any other value
                // selects the recommendation variant and is forwarded to it.
                if (getIntent().getIntExtra("isFromRec", -1) != -1) {
                    postManager.getPostDetailByIdFromRec(PostDetailActivity.this, postId, traceId, commentId, postDetailCallback, true, getIntent().getIntExtra("isFromRec", -1));
                } else {
                    postManager.getPostDetailById(PostDetailActivity.this, postId, traceId, commentId, postDetailCallback, true);
                }
            }

            @Override
            public void loadMoreDataProvider() {
                // Each further page uses the current page index plus lastGmtCreated, so after
                // locating a comment, paging is anchored to that comment's creation time.
                postManager.getPostDetailComments(PostDetailActivity.this, postInfoQuery, lastGmtCreated, postCommentResponseCallback);
            }

        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        return postInfoQuery;
    }

    @Override
    public void beforeInitView() {
        postManager = PostManager.getInstance();
        // A serialized response passed by the caller gives the post id at once and lets praise,
        // collect and the menu work before the detail request returns; otherwise the "postId"
        // extra is used, with 0 when missing.
        postWaterfallResponse = (PostWaterfallResponse) getIntent().getSerializableExtra("postWaterfallResponse");
        if (postWaterfallResponse != null) {
            postId = postWaterfallResponse.getPostsInfoResponse().getPostsId();
        } else {
            postId = getIntent().getLongExtra("postId", 0L);
        }
        commentId = getIntent().getLongExtra("commentId", -1);
        traceId = StringUtils.encodeUrl(StringUtils.nullToEmpty(getIntent().getStringExtra("traceId")));
        postInfoQuery = new PostInfoQuery();
        postInfoQuery.postId = postId;
        // Views are bound before the callbacks are built; the callbacks only read those views when
        // a response arrives.
        initView();
        initCallback();
    }

    private void initView() {
        setCenterText("帖子详情")
                .setRightImage(R.drawable.more_icon, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMenu(v);
                    }
                })
                .setLeftImage(R.drawable.publish_return, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PostDetailActivity.this.onBackPressed();
                    }
                });

        initFloatVideoView();

        praise = (ImageView) findViewById(R.id.praise);
        collect = (ImageView) findViewById(R.id.iv_postCollect);
        collectDesc = (TextView) findViewById(R.id.tv_collectDesc);
        praiseCounter = (TextView) findViewById(R.id.praise_counter);
        view_send_content = findViewById(R.id.view_send_content);
        view_send_content.setOnClickListener(this);
        //点赞
        praise.setOnClickListener(new NeedLoginAction.NeedLoginActionListener() {
            @Override
            public void loginedAction(View view) {
                if (postWaterfallResponse != null) {
                    praiseAnimation(view);
                    behaviourCounterHelper.postPraise(postWaterfallResponse.isPraise(), postWaterfallResponse.getPostsInfoResponse().getPostsId(), traceId);
                }
            }
        });

        //收藏
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (postWaterfallResponse == null) {
                    ToastUtil.showErrorToast("哎呀，出错了");
                } else if (isAuthLogined()) {
                    if (!postWaterfallResponse.isFavorite()) {
                        postManager.collectPost(PostDetailActivity.this, sendFavoriteCallBack, postId);
                    } else {
                        postManager.cancelCollectPost(PostDetailActivity.this, deleteFavoriteCallBack, postId);
                    }

                } else {
                    CommonNeedLoginDialogFrament.showNeedLoginDialogFragment(getSupportFragmentManager());
                }
            }
        });
    }

    private void initFloatVideoView() {
        floatVideoView = (PostDetailFloatVideoView) findViewById(R.id.float_view);
        floatVideoView.setParent(this);

        // Entering full screen first scrolls the playing item to the top of the list with zero
        // offset, then switches the window on the UI thread; leaving full screen only restores the
        // window.
        floatVideoView.setFullScreenSwitchListener(new TuoVideoMediaPlayer.FullScreenSwitchListener() {
            @Override
            public void fullScreen() {
                LinearLayoutManager layoutManager = ((LinearLayoutManager) fragment.getRecyclerView().getLayoutManager());
                layoutManager.scrollToPositionWithOffset(floatVideoView.getCurrentAdapterPosition(), 0);
                PostDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        changeViewWhenFullScreen(true);
                    }
                });
            }

            @Override
            public void closeFullScreen() {
                changeViewWhenFullScreen(false);
            }
        });
    }

    /**
     * 初始化回调
     */
    private void initCallback() {

        postDetailCallback = new OkHttpRequestCallBack<PostWaterfallResponse>(this) {
            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                fragment.showErrorFooter();
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                fragment.showErrorFooter();
            }

            @Override
            public void onBizSuccess(PostWaterfallResponse data) {
                // A successful response with no data is treated as a deleted post: a toast is
                // shown and the activity finishes after 1000 ms, posted on the praise view's
                // handler.
                if (data == null) {
                    praise.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showNormalToast(PostDetailActivity.this, "该贴子已删除");
                            finish();
                        }
                    }, 1000);
                } else {
                    postTitle = data.getPostsInfoResponse().getPostsTitle();
                    postWaterfallResponse = data;
                    isFeedBack = postWaterfallResponse.getPostsInfoResponse() != null && postWaterfallResponse.getPostsInfoResponse().isFeedbackPost();
                    // The bottom bar praise and favorite states are taken from the fresh response,
                    // overwriting anything set from the intent copy.
                    praise.setSelected(postWaterfallResponse.isPraise());
                    praiseCounter.setText(postWaterfallResponse.getPostsInfoResponse().getPostsCounter().getPraiseNum() + "");

                    collect.setSelected(postWaterfallResponse.isFavorite());
                    collectDesc.setText(postWaterfallResponse.isFavorite() ? "已收藏" : "收藏");
                    boolean isEnd = true;
                    PaginationResult<ArrayList<PostCommentResponse>> postsComments = postWaterfallResponse.getPostsComments();
                    // Page 1 of the comments comes inside the detail response, so the index is
                    // moved on, for example from 1 to 2, only when that page is present; otherwise
                    // the list is treated as finished.
                    if (postsComments != null) {
                        isEnd = postsComments.getPagination().hasMorePages() ? false : true;
                        postInfoQuery.pageIndex++;
                    }
                    // Any non-zero count of hidden comments shows the expand button; a later event
                    // for it triggers onEventMainThread above.
                    if (postWaterfallResponse.getMoreCommentCount() != 0) {
                        fragment.setNeedShowExpandButton(true);
                    }
                    fragment.receiveData(postWaterfallResponse, true, isEnd);
                    // The located comment is searched only in the first comment page of this
                    // response; if it is not there lastGmtCreated becomes -1 and paging is not
                    // anchored.
                    if (needLocateComment()) {
                        //查找目标评论的创建时间，用于加上这个参数来查询给目标评论之前的评论
                        lastGmtCreated = findLocateCommentGmt(postWaterfallResponse, commentId);
                        fragment.locateComment(commentId);
                    }


                    // The list position from the "postServerInex" extra is reported one-based, for
                    // example "4" becomes "5"; a value that isInteger rejects is sent as an empty
                    // string.
                    String serverIndex = getIntent().getStringExtra("postServerInex");
                    if (StringUtils.isInteger(serverIndex)) {
                        serverIndex = Long.parseLong(serverIndex) + 1 + "";
                    } else {
                        serverIndex = "";
                    }

                    String pathFilter = AnalyzeUtil.pathFilter("课外讲堂-发现页", "课外讲堂", TuoConstants.PAGE_DESCRIPTION.POST_DETAIL_FINGER_SPECIAL,
                            "交流_mini音频播放", "单章详情_相关帖子",
                            "发现页_Banner",
                            TuoConstants.PAGE_DESCRIPTION.MESSAGE_LIST,
                            "标签页",
                            "推送",
                            "交流_热门", "交流_最新", "交流_关注", "搜索",
                            "个人中心_收藏的帖子",
                            "个人中心_发布的帖子",
                            "用户个人主页",
                            "训练计划_训练动态");
                    // 参数集有效性验证
                    if (StringUtils.isEmpty(pathFilter)) {
                        MobclickAgent.reportError(PostDetailActivity.this, pathFilter);
                    }
                    // Feedback posts are always reported as training updates, other posts by the
                    // media kinds found in their content; the featured flag counts only when it
                    // equals 1.
                    AnalyzeUtil.sendEvent(PostDetailActivity.this, EventDesc.e_sns_002,
                            "入口页面", !StringUtils.isEmpty(traceId) ? "帖子详情相关推荐" : pathFilter,
                            "序号", serverIndex,
                            "帖子标题", postWaterfallResponse.getPostsInfoResponse().getPostsTitle(),
                            "关联标签", joinSubForums(postWaterfallResponse.getPostsInfoResponse().getForumResponses()),
                            "发帖时间", DateParseUtil.parse2mean(postWaterfallResponse.getPostsInfoResponse().getGmtCreate()),
                            "正文类型", isFeedBack ? "训练动态" : getContentByPostContentArray(postWaterfallResponse.getPostsInfoResponse().getPostsContents()),
                            "是否加精华", postWaterfallResponse.getPostsInfoResponse().getIsFeatured() == 1 ? "是" : "否",
                            "评论数", postWaterfallResponse.getPostsInfoResponse().getPostsCounter().getCommentNum(),
                            "点赞数", postWaterfallResponse.getPostsInfoResponse().getPostsCounter().getPraiseNum());
                }
            }


        };

        // Ends the loading state through loadFinish once the detail response has been handled.
        postDetailCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });

        // Comments already shown are filtered out of each new page by id before it reaches the
        // fragment, for example shown ids 10 and 11 with an incoming page of 11 and 12 add only
        // 12.
        postCommentResponseCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<PostCommentResponse>>>(this) {

            @Override
            public void onBizSuccess(PaginationResult<ArrayList<PostCommentResponse>> data) {
                boolean isEnd = true;
                // The last page is reached when the pagination reports no more pages; the fragment
                // is told so even if the deduplicated page ends up empty.
                isEnd = data.getPagination().hasMorePages() ? false : true;
                ArrayList<PostCommentResponse> recieveData = data.getPageData();
                if (ListUtils.isNotEmpty(recieveData)) {
                    ArrayList<PostCommentResponse> nowCommendList = fragment.getAdapter().getDataByFilter(new ListUtils.FilterFunction() {
                        @Override
                        public boolean isMatch(Object object) {
                            return object instanceof PostCommentResponse;
                        }
                    });
                    ArrayList<Long> nowCommendIds = ListUtils.transform(nowCommendList, new ListUtils.Function<PostCommentResponse, Long>() {
                        @Override
                        public Long apply(PostCommentResponse commentResponse) {
                            return commentResponse.getId();
                        }
                    });
                    Iterator<PostCommentResponse> iterator = recieveData.iterator();
                    while (iterator.hasNext()) {
                        if (nowCommendIds.contains(iterator.next().getId())) {
                            iterator.remove();
                        }
                    }
                }
                fragment.receiveData(recieveData, false, isEnd);
                if (needScroll) {
                    fragment.scrollToFirstComment();
                    needScroll = false;
                }
                baseQuery.pageIndex++;
                afterOnBizSuccess(data);
            }
        };
        // Ends the loading state through loadFinish once each page has been handled.
        postCommentResponseCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });

        //收藏帖子
        sendFavoriteCallBack = new OkHttpRequestCallBack<Void>(this) {
            @Override
            public void onBizSuccess(Void data) {
                postWaterfallResponse.setFavorite(true);

                EventBus.getDefault().post(new PostCounterEvent(postWaterfallResponse.getPostsInfoResponse().getPostsId(), 6));

                ToastUtil.showSuccessToast("收藏成功");
                collect.setSelected(true);
                collectDesc.setText("已收藏");
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                ToastUtil.showErrorToast("收藏失败");
            }
        };

        // Cancelling also lowers the cached favorites count by one; the type 7 event, like type 6,
        // only refreshes the counter row here.
        deleteFavoriteCallBack = new OkHttpRequestCallBack<Void>(this) {
            @Override
            public void onBizSuccess(Void data) {
                ToastUtil.showNormalToast(PostDetailActivity.this, "已取消收藏");
                postWaterfallResponse.getPostsInfoResponse().getPostsCounter().addFavoritesNum(-1);
                postWaterfallResponse.setFavorite(false);

                EventBusUtil.post(new PostCounterEvent(postWaterfallResponse.getPostsInfoResponse().getPostsId(), 7));
                collect.setSelected(false);
                collectDesc.setText("收藏");

            }
        };

        //删除评论
        deleteCommentCallBack = new OkHttpRequestCallBack<Void>(this) {
            @Override
            public void onBizSuccess(Void data) {
                ToastUtil.showNormalToast(PostDetailActivity.this, "删除成功");

                List<WaterfallViewDataObject> dataList = fragment.getAdapter().getDataList();
                for (int i = 0; i < dataList.size(); i++) {//遍历找出需要删除的元素
                    if (dataList.get(i).classType == PostDetailCommentViewHolder.class) {
                        PostCommentResponse commentResponses = (PostCommentResponse) dataList.get(i).data;
                        if (commentResponses.getId().equals(delCommentId)) {
                            if (commentResponses.getFatherPostsComment() != null) {
                                //只有在回复之后，移除时才移除分割线
                                Class itemViewClassType = fragment.getAdapter().getItemViewClassType(i + 2);
                                if (SplitLineViewHolder.class == itemViewClassType) {
                                    fragment.getAdapter().removeData(i);
                                    fragment.getAdapter().removeData(i);
                                    fragment.getAdapter().removeData(i);
                                    fragment.getAdapter().notifyItemRangeRemoved(i, 3);
                                }
                            } else {
                                Class itemViewClassType = fragment.getAdapter().getItemViewClassType(i + 1);
                                if (SplitLineViewHolder.class == itemViewClassType) {
                                    fragment.getAdapter().removeData(i);
                                    fragment.getAdapter().removeData(i);
                                    fragment.getAdapter().notifyItemRangeRemoved(i, 2);
                                } else {
                                    fragment.getAdapter().removeData(i);
                                    fragment.getAdapter().notifyItemRemoved(i);
                                }
                            }
                        }
                    }
                }
                EventBusUtil.post(new PostCounterEvent(postWaterfallResponse.getPostsInfoResponse().getPostsId(), 5));
            }
        };

        deletePostCallback = new OkHttpRequestCallBack<Integer>(this) {
            @Override
            public void onBizSuccess(Integer data) {
                // The server reports success only as the value 1; null or any other value shows
                // the failure toast and the page stays open.
                if (data != null && data == 1) {
                    ToastUtil.showNormalToast(PostDetailActivity.this, "删除成功");
                    // The deletePost event carries the post id so other screens can drop the post
                    // before this one finishes.
                    EventBusUtil.post(new DefaultEvent(DefaultEvent.EventType.deletePost, -1, postWaterfallResponse.getPostsInfoResponse().getPostsId()));
                    finish();
                } else {
                    ToastUtil.showErrorToast("删除失败");
                }
            }
        };

        // Status 1 marks the cached post as public, and the "make public" entry is hidden if the
        // menu has already been created; showMenu also recomputes it from isPrivate.
        privateToPublicCb = new OkHttpRequestCallBack<Long>(this) {

            @Override
            public void onBizSuccess(Long data) {
                ToastUtil.showBigToast(AppHolder.getApplication().getString(R.string.stringPrivateToPublic));
                postWaterfallResponse.getPostsInfoResponse().setStatus(1); //更改帖子状态
                if (popup != null) {
                    popup.getMenu().getItem(MENU_PRIVATE).setVisible(false);
                }
            }
        };

        sendCommentPraiseCallBack = new OkHttpRequestCallBack<Void>(this) {
            @Override
            public void onBizSuccess(Void data) {
                // The request's user tag is cast to Long and compared with comment ids; every row
                // whose comment matches is toggled from its current praise state, not just the
                // first, and each is refreshed.
                Long commendId = (Long) getUserTag();
                if (commendId != null) {
                    List<WaterfallViewDataObject> dataList = fragment.getAdapter().getDataList();
                    if (ListUtils.isNotEmpty(dataList)) {
                        for (int i = 0; i < dataList.size(); i++) {

                            WaterfallViewDataObject waterfallViewDataObject = dataList.get(i);
                            if (waterfallViewDataObject.data instanceof PostCommentResponse) {
                                if (((PostCommentResponse) waterfallViewDataObject.data).getId().equals(commendId)) {
                                    PostCommentResponse commentResponse = (PostCommentResponse) dataList.get(i).data;
                                    commentResponse.isSupport(!commentResponse.getIsPraise());
                                    fragment.getAdapter().notifyItemChanged(i);
                                }
                            }
                        }
                    }
                }
            }
        };

    }

    /**
     * Only the comment page embedded in the detail response is searched; the id is compared after
     * unboxing, and -1 is returned when the comment is not found or the page is empty.
     */
    private long findLocateCommentGmt(PostWaterfallResponse postWaterfallResponse, long commentId) {
        PaginationResult<ArrayList<PostCommentResponse>> postsComments = postWaterfallResponse.getPostsComments();
        ArrayList<PostCommentResponse> pageData = postsComments.getPageData();
        if (pageData != null && pageData.size() > 0) {
            for (PostCommentResponse postCommentResponse : pageData) {
                if (postCommentResponse.getId() == commentId) {
                    return postCommentResponse.getGmtCreate().getTime();
                }
            }
        }
        return -1L;
    }

    /**
     * The popup is created once and reused, but the visibility of every entry is recomputed on
     * each open from the current post. Private posts hide forward and offer "make public"; collect
     * is always hidden here since the bottom bar handles it. Visitors and users who do not own the
     * post see private message and report; the owner sees delete, plus edit unless the post is a
     * training update.
     */
    private void showMenu(View v) {
        if (postWaterfallResponse != null) {
            //新建PopupMenu 对象
            if (popup == null) {
                popup = new PopupMenu(this, v);
                //解析菜单文件
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.post_detail_list_menu, popup.getMenu());
            }
            if (postWaterfallResponse != null && postWaterfallResponse.getPostsInfoResponse().isPrivate()) {
                popup.getMenu().getItem(MENU_FOWARD).setVisible(false);
                popup.getMenu().getItem(MENU_PRIVATE).setVisible(true);
            } else {
                popup.getMenu().getItem(MENU_FOWARD).setVisible(true);
                popup.getMenu().getItem(MENU_PRIVATE).setVisible(false);
            }
            popup.getMenu().getItem(MENU_COLLECT).setVisible(false);
            if (!AccountManager.getInstance().isUserAuthLogined() ||
                    (AccountManager.getInstance().isUserAuthLogined() && postWaterfallResponse.getUser().getUserId() != AccountManager.getInstance().getUserId())) {
                popup.getMenu().getItem(MENU_PM).setVisible(true);
                popup.getMenu().getItem(MENU_REPORT).setVisible(true);
                popup.getMenu().getItem(MENU_DEL).setVisible(false);
                popup.getMenu().getItem(MENU_REPORT).setVisible(true);
                popup.getMenu().getItem(MENU_EDIT).setVisible(false);
            } else {
                popup.getMenu().getItem(MENU_EDIT).setVisible(!isFeedBack);
                popup.getMenu().getItem(MENU_PM).setVisible(false);
                popup.getMenu().getItem(MENU_REPORT).setVisible(false);
                popup.getMenu().getItem(MENU_DEL).setVisible(true);
                popup.getMenu().getItem(MENU_REPORT).setVisible(false);
            }
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @SuppressLint("InvalidR2Usage")
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Clicks are dispatched on resource ids, unlike the visibility code above,
                    // which uses positional indices.
                    int itemId = item.getItemId();
                    if (itemId == R.id.foward) {//转发
                        showForwardPopup(postWaterfallResponse);
                    } else if (itemId == R.id.report) {//举报
                        if (AccountManager.getInstance().isUserAuthLogined()) {
                            // Report and private message need a logged-in user; otherwise the
                            // login dialog is shown and nothing else happens.
                            startActivity(IntentUtils.redirectToReport(PostDetailActivity.this, postWaterfallResponse.getPostsInfoResponse().getPostsId(), 1));
                        } else {
                            CommonNeedLoginDialogFrament.showNeedLoginDialogFragment(getSupportFragmentManager());
                        }
                    } else if (itemId == R.id.pm) {
                        if (AccountManager.getInstance().isUserAuthLogined()) {
                            UserOutlineResponse user = postWaterfallResponse.getUser();
                            IntentUtils.redirectToImPrivateMessage(PostDetailActivity.this, user.getUserId(), new PrivateChatAnalyze(user.getPriorityIdentity(), user.getUserNick()));
                        } else {
                            CommonNeedLoginDialogFrament.showNeedLoginDialogFragment(getSupportFragmentManager());
                        }
                    } else if (itemId == R.id.menu_edit) {//编辑
                        editPost();
                    } else if (itemId == R.id.delete) {//帖子删除
                        //新建一个AlertDialog 对象
                        AlertDialog alertDialog = new AlertDialog.Builder(PostDetailActivity.this)
                                .setTitle("注意")
                                .setMessage("确定要删除吗？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Deletion is only requested after confirmation; the
                                                // result goes to deletePostCallback, which finishes
                                                // the page on success.
                                                postManager.deletePost(PostDetailActivity.this, deletePostCallback, postId);
                                            }
                                        }).create();
                        alertDialog.show();
                    } else if (itemId == R.id.menu_private) {//帖子转公开
                        // Going public keeps the post's mentioned user ids and sets status 1; the
                        // server result is handled by privateToPublicCb.
                        PostsInfoResponse postInfoResponse = postWaterfallResponse.getPostsInfoResponse();
                        LocalPostInfo localPostInfo = postInfoResponse.getLocalPostInfo();
                        PostInfoRequest postInfoRequest = new PostInfoRequest();
                        postInfoRequest.setAtUserIds(localPostInfo.getAtUserIds());
                        postInfoRequest.setStatus(1);
                        postManager.postPrivateToPublic(PostDetailActivity.this, privateToPublicCb, postId, postInfoRequest);
                    }
                    return false;
                }
            });

            popup.show();
        }
    }

    /**
     * The popup is kept in a field so onActivityResult can pass share results to it and dismiss
     * it.
     */
    public void showForwardPopup(PostWaterfallResponse postWaterfallResponse) {
        postForwardPopup = new PostForwardPopup(this, postWaterfallResponse, traceId);
        postForwardPopup.showAtLocation(this.getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    private void editPost() {
        PostsInfoResponse postInfoResponse = postWaterfallResponse.getPostsInfoResponse();
        if (postInfoResponse != null) {
            LocalPostInfo localPostInfo = postInfoResponse.getLocalPostInfo();
            // The editor opens with request code 0, which onActivityResult does not handle beyond
            // the forward popup.
            Intent intent = IntentUtils.redirectToPostPublishAty(this, localPostInfo);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // A logged-out user gets the login dialog and an empty context menu.
        if (!AccountManager.getInstance().isUserAuthLogined()) {
            CommonNeedLoginDialogFrament.showNeedLoginDialogFragment(getSupportFragmentManager());
        } else {
            // The long-pressed comment is taken from the recycler context-menu info, or from the
            // view tag when that is empty.
            PostCommentObject comment = (PostCommentObject) ((RecyclerContextMenuInfo) menuInfo).data;
            if (comment == null) {
                comment = (PostCommentObject) v.getTag(R.id.tag_comment_recycle_view);
            }
            if (comment != null) {
                this.comment = comment;
                delCommentId = comment.comentId;
                // A comment whose atUser is the current user opens the delete dialog instead of
                // adding menu items; other comments get reply and report.
                if (comment.atUser.getUserId() == AccountManager.getInstance().getUserId()) {//删除评论，
                    if (delDlg == null)
                        createDelDialog();
                    delDlg.show();
                } else {
                    menu.add(0, REPLY_COMMENT, 1, "回复");
                    menu.add(0, REPORT_COMMENT, 2, "举报");
                }
                //用完后清空标记
                ((RecyclerContextMenuInfo) menuInfo).data = null;
                v.setTag(R.id.tag_comment_recycle_view, null);
            }
        }
    }

    //评论点赞
    public void onEvent(SendCommentPraiseEvent event) {
        // Only praise events for this post are handled, and only after a post id is known;
        // requestCheck returns false in this class, so it never blocks here.
        if (postId != 0 && event.postId != null && postId == event.postId && !requestCheck()) {
            postManager.handlePostCommentPraise(this, event.opusCommentId, sendCommentPraiseCallBack, this, event.isPraise);
        }
    }

    public void onEvent(final UserFocusChangeEvent event) {
        // The user info row is located by matching user id; -1 means no such row is shown, and
        // then nothing is refreshed.
        int position = fragment.getAdapter().getPositionByFilter(new ListUtils.FilterFunction<WaterfallViewDataObject>() {
            @Override
            public boolean isMatch(WaterfallViewDataObject waterfallViewDataObject) {
                if (waterfallViewDataObject.classType == UserInfoWithRelationViewHolder.class) {
                    UserOutlineResponse userInfo = (UserOutlineResponse) waterfallViewDataObject.data;
                    if (userInfo.getUserId().equals(event.userId)) {
                        userInfo.setRelationship(RelationshipUtils.getNextStatus(userInfo.getRelationship(), event.operate));
                        return true;
                    }
                }
                return false;
            }
        });
        if (position != -1) {
            WaterfallViewDataObject waterfallViewDataObject = fragment.getAdapter().getData(position);
            if (waterfallViewDataObject.classType == UserInfoWithRelationViewHolder.class) {
                UserOutlineResponse userInfo = (UserOutlineResponse) waterfallViewDataObject.getData();
                if (userInfo.getUserId().equals(event.userId)) {
                    userInfo.setRelationship(RelationshipUtils.getNextStatus(userInfo.getRelationship(), event.operate));
                    fragment.getAdapter().notifyItemChanged(new WaterfallViewDataObject(UserInfoWithRelationViewHolder.class, userInfo));
                }
            }
        }
    }

    public void onEvent(PostCounterEvent postCounterEvent) {
        // Events for other posts are ignored. Types 1 and 2 switch the bottom bar praise icon and
        // count and the cached flag; every other type goes to updatePostCounter, for example type
        // 3 raises the comment count by one.
        if (postCounterEvent.postId == postId) {
            switch (postCounterEvent.type) {
                case 1:
                    praise.setSelected(true);//点赞计数加1
                    postWaterfallResponse.setPraise(true);
                    postWaterfallResponse.getPostsInfoResponse().getPostsCounter().addPraiseNum(1);
                    praiseCounter.setText(NumberParseUtil.parse02Blank(postWaterfallResponse.getPostsInfoResponse().getPostsCounter().getPraiseNum()));
                    break;
                case 2:
                    praise.setSelected(false);//点赞计数减1
                    postWaterfallResponse.setPraise(false);
                    postWaterfallResponse.getPostsInfoResponse().getPostsCounter().addPraiseNum(-1);
                    praiseCounter.setText(NumberParseUtil.parse02Blank(postWaterfallResponse.getPostsInfoResponse().getPostsCounter().getPraiseNum()));
                    break;
                default:
                    updatePostCounter(postCounterEvent.postId, postCounterEvent.type);
                    break;
            }
        }
    }

    public void onEvent(RewardEvent rewardEvent) {
        // Only rewards to the post author (type 0) are handled, and they raise the reward user
        // count by one.
        if (rewardEvent != null && rewardEvent.getRewardType() == 0) {//打赏的是楼主
            Long totalPerson = postWaterfallResponse.getPostsInfoResponse().getPostsRewardInfo().getTotalRewardUserCount() + 1L;
            postWaterfallResponse.getPostsInfoResponse().getPostsRewardInfo().setTotalRewardUserCount(totalPerson);

            UserOutlineResponse userOutlineResponse = new UserOutlineResponse();
            // The current user's icon and role come from the in-memory profile, or from the stored
            // preference copy when that is null.
            if (AccountManager.getInstance().getUserProfile() != null) {
                userOutlineResponse.setIconPath(AccountManager.getInstance().getUserProfile().getUser().getIconPath());
                userOutlineResponse.setUserRoleInfo(AccountManager.getInstance().getUserProfile().getUserRoleInfo());
            } else {
                UserProfile userProfile = AccountManager.getInstance().getUserProfileFromPreference();
                userOutlineResponse.setIconPath(userProfile.getUser().getIconPath());
                userOutlineResponse.setUserRoleInfo(userProfile.getUserRoleInfo());
            }

            if (postWaterfallResponse.getPostsInfoResponse().getPostsRewardInfo().getTopUserList() == null) {
                postWaterfallResponse.getPostsInfoResponse().getPostsRewardInfo().setTopUserList(new ArrayList<UserOutlineResponse>());
            }
            // The top list keeps at most five users: with five present the last is dropped before
            // the current user is put first, so a, b, c, d, e becomes me, a, b, c, d.
            if (postWaterfallResponse.getPostsInfoResponse().getPostsRewardInfo().getTopUserList().size() == 5) {
                postWaterfallResponse.getPostsInfoResponse().getPostsRewardInfo().getTopUserList().remove(4);
            }
            postWaterfallResponse.getPostsInfoResponse().getPostsRewardInfo().getTopUserList().add(0, userOutlineResponse);
            fragment.getAdapter().notifyItemChanged(fragment.getAdapter().getFirstPositionByClassType(RewardViewHolder.class));
            fragment.getAdapter().notifyItemChanged(fragment.getAdapter().getFirstPositionByClassType(PostRewardUserIconListVH.class));
            // A reward that carries a comment has it inserted directly after the comment counter
            // row.
            if (rewardEvent.getPostCommentResponse() != null) {
                int newCommentPosition = fragment.getAdapter().getFirstPositionByClassType(PostCommentCounterViewHolder.class) + 1;
                fragment.getAdapter().insertData(new WaterfallViewDataObject(PostDetailCommentViewHolder.class, rewardEvent.getPostCommentResponse()), newCommentPosition);
                fragment.getAdapter().notifyItemInserted(newCommentPosition);
            }
        }
    }

    /**
     * Full screen hides the action bar, forces landscape, sets the window full-screen flag and
     * hides the bottom praise and send controls; leaving reverses each step and returns to
     * portrait.
     */
    void changeViewWhenFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            hideActionBar();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            showActionBar();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        praise.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        praiseCounter.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        view_send_content.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        findViewById(R.id.fl_send_container).setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
    }

    /**
     * The counter row holds the whole PostWaterfallResponse; it is changed only when its post id
     * matches. Types 1 to 5 adjust praise, comment and forward counts; any other type changes
     * nothing, but the row is still refreshed.
     */
    public void updatePostCounter(long postId, int type) {
        int position = fragment.getAdapter().getFirstPositionByClassType(PostCommentCounterViewHolder.class);
        if (position != -1) {
            PostWaterfallResponse response = (PostWaterfallResponse) fragment.getAdapter().getData(position).data;
            if (response.getPostsInfoResponse().getPostsId().equals(postId)) {
                switch (type) {
                    case 1:
                        response.getPostsInfoResponse().getPostsCounter().addPraiseNum(1);
                        response.setPraise(true);
                        break;
                    case 2:
                        response.getPostsInfoResponse().getPostsCounter().addPraiseNum(-1);
                        response.setPraise(false);
                        break;
                    case 3:
                        response.getPostsInfoResponse().getPostsCounter().addCommentNum(1);
                        break;
                    case 4:
                        response.getPostsInfoResponse().getPostsCounter().addForwardNum(1);
                        break;
                    case 5:
                        response.getPostsInfoResponse().getPostsCounter().addCommentNum(-1);
                        break;
                }
                fragment.getAdapter().notifyItemChanged(position);
            }
        }
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case REPLY_COMMENT:
                // Replying opens the comment editor with request code 124, targeting the held
                // comment and its atUser; onActivityResult inserts the result.
                startActivityForResult(IntentUtils.redirectToCommentEdit(this, postId, Long.valueOf(comment.comentId), comment.atUser, postTitle, traceId), 124);
                break;
            case REPORT_COMMENT:
                // Comments are reported with type 4, which is different from the type 1 used for
                // posts in showMenu.
                startActivity(IntentUtils.redirectToReport(this, comment.comentId, 4, 0));
                break;
            default:
                break;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Gate checked before a comment praise request; in this class it never blocks.
     */
    public boolean requestCheck() {
        return false;
    }

    /**
     * The dialog is built once and reused; the confirm button reads delCommentId when clicked, so
     * it deletes the comment most recently long-pressed.
     */
    private void createDelDialog() {
        delDlg = DialogUtil.createAlertDialog(this, "确认要删除评论?", new CustomAlertDialog.OnBtnClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                postManager.deletePostDetailComment(PostDetailActivity.this, delCommentId, deleteCommentCallBack, this, traceId);
                customAlertDialog.dismiss();
            }

            @Override
            public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();
            }
        });
    }

    private void praiseAnimation(View v) {
        // Scales the view to 1.4 times around its centre over 300 ms; no fill-after is set, so the
        // view returns to normal size when the animation ends.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        v.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are ignored by ClickUtils.
        if (!ClickUtils.isFastClick()) {
            if (v == view_send_content) {
                if (AccountManager.getInstance().isUserAuthLogined()) {
                    // A new top-level comment is opened with no target comment or user and the
                    // same request code 124 as replies.
                    startActivityForResult(IntentUtils.redirectToCommentEdit(this, postId, null, null, postTitle, traceId), 124);
                } else {
                    // A logged-out user is sent to the welcome page, and the "comment" analytics
                    // path is recorded first.
                    AnalyzeUtil.addAnalyzePath("评论");
                    startActivity(IntentUtils.redirectFromNeedLoginToWelcomePage(this));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the video is full screen, landscape orientation is what tells this method to leave
        // full screen instead of closing the page.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            floatVideoView.closeFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The new comment goes after the counter row and after the hot comments, which are counted as
     * two rows each. For example, counter at 3 with two hot comments gives 3 + 1 + 2 * 2 = 8. A
     * reply adds its parent row and then a split line; a top-level comment adds only a split line.
     * Nothing happens when there is no counter row.
     */
    public void addCommentData(PostCommentResponse postCommentResponse) {
        WaterfallListFragmentAdapter adapter = fragment.getAdapter();
        int position = adapter.getFirstPositionByClassType(PostCommentCounterViewHolder.class);
        if (position != -1) {
            SplitLineViewHolder.Config config = new SplitLineViewHolder.Config();
            config.paddingLeft = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_65);
            config.topMargin = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15);
            int hotSize = 0;
            if (postWaterfallResponse.getHotComments() != null &&
                    ListUtils.isNotEmpty(postWaterfallResponse.getHotComments().getPageData())) {
                hotSize = postWaterfallResponse.getHotComments().getPageData().size();
            }
            int basePosition = 0;
            if (hotSize > 0) {
                basePosition = position + 1 + hotSize * 2;
            } else {
                basePosition = position + 1;
            }

            adapter.insertData(new WaterfallViewDataObject(PostDetailCommentViewHolder.class, postCommentResponse), basePosition);
            if (postCommentResponse.getFatherPostsComment() != null) {
                adapter.insertData(new WaterfallViewDataObject(PostCommentFollowedViewHolder.class, postCommentResponse.getFatherPostsComment()), basePosition + 1);
                adapter.insertData(new WaterfallViewDataObject(SplitLineViewHolder.class, config), basePosition + 2);
            } else {
                adapter.insertData(new WaterfallViewDataObject(SplitLineViewHolder.class, config), basePosition + 1);
            }
            // Every row from the insert point to the end is marked changed, then the list scrolls
            // to the new comment.
            adapter.notifyItemRangeChanged(basePosition, adapter.getItemCount() - basePosition);
            fragment.getRecyclerView().scrollToPosition(basePosition);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result is passed to the forward popup first, which then dismisses it, whatever the
        // request code.
        if (postForwardPopup != null) {
            postForwardPopup.shareCallback(requestCode, resultCode, data);
            postForwardPopup.dismiss();
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 124:
                    // A comment sent from the editor raises the comment count through a type 3
                    // event, then the returned "sendComment" is inserted into the list.
                    if (postWaterfallResponse != null && postWaterfallResponse.getPostsInfoResponse() != null) {
                        EventBusUtil.post(new PostCounterEvent(postWaterfallResponse.getPostsInfoResponse().getPostsId(), 3));//发表评论后，评论数加1
                    }
                    addCommentData((PostCommentResponse) data.getSerializableExtra("sendComment"));
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On landscape, the float video view updates its placement for the new size.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (floatVideoView != null) {
                floatVideoView.updatePosition();
            }
        }
    }

    /**
     * Content type codes map as 0 video, 1 audio, 2 picture and 3 text; other codes are ignored.
     * The media labels are joined in the fixed order video, audio, picture, for example codes 3, 2
     * and 0 give "视频图片"; an empty list gives an empty string.
     */
    private String getContentByPostContentArray(ArrayList<PostsContentResponse> contents) {
        String contentStr = "";
        boolean hasPic = false;
        boolean hasVideo = false;
        boolean hasAudio = false;
        boolean hasText = false;
        for (PostsContentResponse content : contents) {
            switch (content.getContentType()) {
                case 2:
                    hasPic = true;
                    break;
                case 3:
                    hasText = true;
                    break;
                case 0:
                    hasVideo = true;
                    break;
                case 1:
                    hasAudio = true;
                    break;
                default:
                    break;
            }
        }
        contentStr += hasVideo ? "视频" : "";
        contentStr += hasAudio ? "音频" : "";
        contentStr += hasPic ? "图片" : "";
        // "纯文字" is added only when no media label was added and text is present.
        contentStr += (contentStr.length() == 0 & hasText) ? "纯文字" : "";
        return contentStr;
    }
}
