/*
 * Shows a read-only preview of a locally composed post, passed in the intent as localPostInfo, by
 * turning each content block into a row of a waterfall RecyclerView, then lets the user pick
 * forums and queue the post for upload. onCreate pairs the post's forums with its sub-forums into
 * contentTypeForumResponseArrayList and builds the rows. The "下一步" button opens forum selection
 * with request 107. onActivityResult stores the choice and calls sendPostAfterSelectForum, then
 * executePostPublish, which may first ask for confirmation when off Wi-Fi. publishPost then either
 * checks the post on the server through getPostDetailById or goes straight to uploadInfo.
 * Full-screen video state is kept in step through EventBus events and orientation changes.
 */
package com.beltetor.solo.view.deploy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.beltetor.library.common.Description;
import com.beltetor.library.utils.DeviceUtils;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.protocol.score.ScoreProviderService;
import com.beltetor.solo.dto.ContentTypeForumResponse;
import com.beltetor.solo.dto.IdNamePair;
import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.dto.LocalPostsContent;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.dto.UploadData;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.event.FullScreenEvent;
import com.beltetor.solo.event.PostUploadPointRefreshEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.manager.TopicManager;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.selfwidget.recyclerview.TuoLinearLayoutManager;
import com.beltetor.solo.service.AudioMediaPlayService;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.LocalPostInfoDraftUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PostConvertUtil;
import com.beltetor.solo.utils.PostPrefUtils;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.deploy.viewholder.MusicTrackItemPCRImpl;
import com.beltetor.solo.viewholder.PicViewHolder;
import com.beltetor.solo.viewholder.PostC2CViewHolder;
import com.beltetor.solo.viewholder.PostDetailAudioViewHolder;
import com.beltetor.solo.viewholder.PostDetailItemViewHolder;
import com.beltetor.solo.viewholder.PostDetailPostViewHolder;
import com.beltetor.solo.viewholder.PostsVideoViewHolder;
import com.beltetor.solo.viewholder.RichTextViewHolder;
import com.beltetor.solo.viewholder.common.OnlyTextViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.viewholder.handler.PostDetailTitleViewHolderHandler;
import com.beltetor.solo.viewholder.handler.PostPassageViewHolderHandler;
import com.beltetor.solo.viewholder.impl.PostC2CImpl;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 文章发布的预览页
 */
@Description(name = "【交流】发帖-帖子预览")
public class PostPreviewActivity extends CommonActionBar {

    private RecyclerViewWithContextMenu recyclerView;
    private LinearLayoutManager layoutManager;
    private WaterfallListFragmentAdapter adapter;
    private LocalPostInfo localPostInfo;
    @Autowired
    ScoreProviderService scoreProviderService;
    /**
     * Runs only when the detail lookup in publishPost succeeds, and it is what continues the
     * upload for posts that already have a server id.
     */
    private OkHttpRequestCallBack<PostWaterfallResponse> ifPostWasDeleteCallBack;
    /**
     * When false, executePostPublish creates a topic from needCreateTagInfo before publishing.
     */
    private boolean hasTopicCreated;
    private TopicManager newTopicManager;
    private TagInfo needCreateTagInfo;
    /**
     * Set by returnToPublishEntry. It keeps sendBackTagListWhenUserQuit from overwriting the
     * RESULT_OK result with RESULT_CANCELED.
     */
    private boolean isNormalPublishFinish;
    /**
     * Row position of the video that went full screen. onConfigurationChanged scrolls back to it
     * when the screen turns landscape.
     */
    private int needScrollPosition = -1;
    /**
     * True while in landscape. It disables the "下一步" button.
     */
    private boolean isFullScreenState = false;
    /**
     * Current forum selection. It is sent to the forum selection page, refilled from its result,
     * and copied into localPostInfo before publishing.
     */
    private ArrayList<ContentTypeForumResponse> contentTypeForumResponseArrayList = new ArrayList<>();
    private List<String> subNewForumNames = new ArrayList<>();//子版块名称
    /**
     * Set by assemblyData when any content block has type 9. It is passed to the forum selection
     * intent.
     */
    private boolean isTrackPost = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_publish_preview);
        // The extra must be present, since the next line dereferences localPostInfo without a null
        // check.
        localPostInfo = (LocalPostInfo)getIntent().getSerializableExtra("localPostInfo");
        List<IdNamePair> forums = localPostInfo.getForums();
        List<IdNamePair> subForums = localPostInfo.getSubForums();
        // Pairs forums with sub-forums only when both lists are non-empty and the same length. For
        // example, forums [A, B] and sub-forums [a1, b1] give two responses, forum ids [A, B] and
        // sub-forum ids [a1, b1]. Otherwise the selection list starts empty here.
        if(ListUtils.isNotEmpty(forums)&&ListUtils.isNotEmpty(subForums)&&subForums.size()==forums.size()){
            ArrayList<Long> fForumsId = new ArrayList<>();
            ArrayList<Long> sForumsId = new ArrayList<>();
            for(int i=0;i<subForums.size();i++){
                ContentTypeForumResponse forumResponse = new ContentTypeForumResponse();
                IdNamePair pair=forums.get(i);
                IdNamePair subPair=subForums.get(i);
                forumResponse.setFather(pair);
                forumResponse.setForum(subPair);
                if(pair!=null&&subPair!=null){
                    fForumsId.add(pair.getId());
                    sForumsId.add(subPair.getId());
                    contentTypeForumResponseArrayList.add(forumResponse);
                }else{
                    ArrayList<ContentTypeForumResponse> contentTypeForumResponses = localPostInfo.getContentTypeForumResponses();
                    if(ListUtils.isNotEmpty(contentTypeForumResponses)&&i<contentTypeForumResponses.size()){
                        contentTypeForumResponseArrayList.add(contentTypeForumResponses.get(i));
                    }
                }
            }
            // The id lists are replaced only when at least one complete pair was found, so the
            // post's existing ids stay otherwise.
            if(ListUtils.isNotEmpty(fForumsId)){
                localPostInfo.setForumIds(fForumsId);
            }
            if(ListUtils.isNotEmpty(sForumsId)){
                localPostInfo.setSubForumIds(sForumsId);
            }
        }
        // Defaults to true, so no topic is created unless the caller passes false.
        hasTopicCreated = getIntent().getBooleanExtra("hasTopicCreated", true);
        if(!hasTopicCreated) {//新建交流主题逻辑
            newTopicManager = TopicManager.getInstance();
            needCreateTagInfo = assemblyTagInfo(localPostInfo);
        }
        ifPostWasDeleteCallBack = new OkHttpRequestCallBack<PostWaterfallResponse>(this) {
            @Override
            public void onBizSuccess(PostWaterfallResponse data) {
                // Null data clears postsId before queueing. A failed lookup never reaches
                // uploadInfo.
                if (data == null) {
                    localPostInfo.setPostsId(null);
                }
                uploadInfo();
            }
        };
        setLeftImage(R.drawable.publish_return, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AudioMediaPlayService.getInstance() != null){
                    AudioMediaPlayService.getInstance().clear();
                }
                finish();
            }
        }).setRightText("下一步",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // While in landscape full screen, the button does nothing.
            if(!isFullScreenState){//全屏时禁用下一步
                    // Request code 107 is the one handled in onActivityResult.
                    startActivityForResult(IntentUtils.redirectToSelectForumForPublish(PostPreviewActivity.this, contentTypeForumResponseArrayList,
                            isTrackPost), 107);
                }
            }
        });
        initView();
        // Registration lets the onEvent methods receive full-screen events. It is undone in
        // onDestroy.
        EventBusUtil.register(this);
        setLeftImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the current forum selection back as RESULT_CANCELED before closing, unless
                // the post was already published.
                sendBackTagListWhenUserQuit();
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case 107:
                    if (data != null){
                        // With RESULT_OK, both lists are replaced by the selection page's result
                        // and the post is published immediately.
                        contentTypeForumResponseArrayList.clear();
                        subNewForumNames.clear();
                        subNewForumNames.addAll((List<String>)data.getSerializableExtra("subNewForums"));
                        contentTypeForumResponseArrayList.addAll((ArrayList<ContentTypeForumResponse>) data.getSerializableExtra("selectForums"));
                        //发帖
                        sendPostAfterSelectForum();
                    }
                    break;
            }
        } else if(resultCode == RESULT_CANCELED){
            // On cancel, the selection page's forums are kept so that reopening it starts from
            // them. The sub-forum names are cleared and not refilled.
            if(data != null) {
                contentTypeForumResponseArrayList.clear();
                subNewForumNames.clear();
                contentTypeForumResponseArrayList.addAll((ArrayList<ContentTypeForumResponse>) data.getSerializableExtra("selectForums"));
            }
        }
    }

    private void initView() {
        recyclerView = (RecyclerViewWithContextMenu) findViewById(R.id.recyclerView);
        // Returning false leaves the touch unconsumed, so the list still scrolls normally.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // With no item animator, rows appear without animation as they are added.
        recyclerView.setItemAnimator(null);
        recyclerView.setBackgroundResource(R.color.white);
        layoutManager = new TuoLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        registerForContextMenu(recyclerView);
        adapter = new WaterfallListFragmentAdapter(this);
        adapter.setRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        if(localPostInfo!=null){
            assemblyData(localPostInfo);
        }
    }

    /**
     * 选完板块后再点击发帖
     */
    private void sendPostAfterSelectForum() {
        //确认发布动态，上次取消动态发布的流量清零置为0，再次执行executePostPublish方法统计流量
        localPostInfo.setPostUploadDataTotalSize(0L);
        localPostInfo.setContentTypeForumResponses(contentTypeForumResponseArrayList);
        localPostInfo.setSubNewForumNames(subNewForumNames);
        ArrayList<Long> fForumsId = new ArrayList<>();
        ArrayList<Long> sForumsId = new ArrayList<>();
        // Father and forum ids are collected independently, so a null on either side leaves the
        // two id lists with different lengths.
        for(int i=0;i<contentTypeForumResponseArrayList.size();i++){
            if(contentTypeForumResponseArrayList.get(i).getFather()!=null){
                fForumsId.add(contentTypeForumResponseArrayList.get(i).getFather().getId());
            }
            if(contentTypeForumResponseArrayList.get(i).getForum()!=null){
                sForumsId.add(contentTypeForumResponseArrayList.get(i).getForum().getId());
            }
        }
        localPostInfo.setForumIds(fForumsId);
        localPostInfo.setSubForumIds(sForumsId);
        // true asks for the Wi-Fi check, which may stop at the confirmation dialog.
        executePostPublish(true);
    }

    /**
     * 将对象添加到SharedPreferences里，并启动上传帖子的服务
     */
    private void uploadInfo() {
        // The post is stored in preferences before the upload service is started, and the activity
        // closes right after queueing.
        PostPrefUtils.addPostInfoDataList(PostPreviewActivity.this, localPostInfo);
        Intent postUploadServiceIntent = IntentUtils.startPostUploadService();
        startService(postUploadServiceIntent);
        ToastUtil.showNormalToast(PostPreviewActivity.this, "帖子文件已加入上传队列中");
        EventBusUtil.post(new PostUploadPointRefreshEvent());
        finish();
    }

    /**
     * 预览页有可能创建新的板块，如果预览页跳动板块页面直接退出后，需要自定义回传控件进行板块选择页的模块展示
     */
    private void sendBackTagListWhenUserQuit(){
        // Only when leaving without publishing, since the publish path already set RESULT_OK.
        if(!isNormalPublishFinish){
            Intent intent = new Intent();
            intent.putExtra("selectForums", contentTypeForumResponseArrayList);
            setResult(RESULT_CANCELED, intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the EventBusUtil.register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the rows in order: a title row for the whole post, then one row per content block
     * chosen by contentType, each followed by a white split line. For example, contents [text(3),
     * picture(2)] give title, text, split, picture, split, which is five rows. Types not listed,
     * such as 5, render as passage text.
     */
    private void assemblyData(LocalPostInfo localPostInfo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("isDetail", true);
        SplitLineViewHolder.Config spliteLineConfig = new SplitLineViewHolder.Config();
        spliteLineConfig.borderWidth = (DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15));
        spliteLineConfig.colorResId = (R.color.white);
        WaterfallViewDataObject dataObject = new WaterfallViewDataObject(OnlyTextViewHolder.class, localPostInfo);
        //添加标题所需要的参数
        dataObject.addParam("key_handler", new PostDetailTitleViewHolderHandler());
        adapter.addData(dataObject);
        for (int i = 0;i <localPostInfo.getLocalPostsContents().size() ; i++) {
            LocalPostsContent localPostsContent = localPostInfo.getLocalPostsContents().get(i);
            switch (localPostInfo.getLocalPostsContents().get(i).getContentType()) {
                case 0:
                    adapter.addData(new WaterfallViewDataObject(PostsVideoViewHolder.class, localPostsContent,params));
                    break;
                case 1:
                    adapter.addData(new WaterfallViewDataObject(PostDetailAudioViewHolder.class, localPostsContent,params));
                    break;
                case 2:
                    adapter.addData(new WaterfallViewDataObject(PicViewHolder.class, localPostsContent));
                    break;
                case 3:
                   WaterfallViewDataObject textDataObject = new WaterfallViewDataObject(OnlyTextViewHolder.class, localPostsContent);
                    textDataObject.addParam("key_handler", new PostPassageViewHolderHandler());
                    adapter.addData(textDataObject);
                    break;
                case 4:
                    adapter.addData(new WaterfallViewDataObject(PostDetailItemViewHolder.class, localPostsContent));
                    break;
                case 6:
                    // Type 6 passes only the content string, not the block itself.
                    adapter.addData(new WaterfallViewDataObject(RichTextViewHolder.class, localPostsContent.getContent()));
                    break;
                case 7:
                    adapter.addData(new WaterfallViewDataObject(PostC2CViewHolder.class, new PostC2CImpl(localPostsContent.getCourseItemInfoResponse(),false)));
                    break;
                case 8:
                    adapter.addData(new WaterfallViewDataObject(PostDetailPostViewHolder.class, localPostsContent,params));
                    break;
                case 9:
                	// The score row is added only if the provider returns a
                	// WaterfallViewDataObject, but the post is marked as a track post either way.
                	if(scoreProviderService != null) {
                		Object obj = scoreProviderService.getScoreWaterfallViewDataObject(new MusicTrackItemPCRImpl(localPostsContent));
                		if (obj != null && obj instanceof WaterfallViewDataObject) {
                			WaterfallViewDataObject waterfallViewDataObject=(WaterfallViewDataObject)obj;
                			adapter.addData(waterfallViewDataObject);
                		}
                	}
                    isTrackPost = true;
                    break;
                default:
                    WaterfallViewDataObject defaultDataObject = new WaterfallViewDataObject(OnlyTextViewHolder.class, localPostsContent);
                    defaultDataObject.addParam("key_handler", new PostPassageViewHolderHandler());
                    adapter.addData(defaultDataObject);
                    break;
            }
            adapter.addData(new WaterfallViewDataObject(SplitLineViewHolder.class, spliteLineConfig));
        }
    }

    /**
     * Only while visible, it records which row went full screen and hides the action bar.
     */
    public void onEvent(final FullScreenEvent fullScreenEvent) {
        if (isCurrentActivityVisible) {
            needScrollPosition = fullScreenEvent.viewHolderPosition;
            getSupportActionBar().hide();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recyclerView.scrollToPosition(needScrollPosition);
            isFullScreenState = true;
        } else {
            isFullScreenState = false;
        }
    }

    public void onEvent(CommonStateEvent closeFullScreenEvent) {
        // Only the CloseFullScreen state restores the action bar.
        if (closeFullScreenEvent.getCommonState() == CommonStateEvent.CommonState.CloseFullScreen) {
            if (isCurrentActivityVisible) {
                getSupportActionBar().show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back leaves full screen by posting an event instead of closing. Both paths
        // clear audio playback.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            EventBusUtil.post(new CommonStateEvent(CommonStateEvent.CommonState.CloseFullScreenByBackPressed));
            isFullScreenState = false;
        } else {
            sendBackTagListWhenUserQuit();
            super.onBackPressed();
        }
        if(AudioMediaPlayService.getInstance() != null){
            AudioMediaPlayService.getInstance().clear();
        }
    }

    //后台强制翻转屏幕时，视频禁止滑动
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Move events are swallowed while landscape is requested, so the list cannot scroll under
        // a full-screen video.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                && ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns a tag for the first hashtag with the post's user id, or null when the post has no
     * hashtags.
     */
    private TagInfo assemblyTagInfo(LocalPostInfo localPostInfo) {
        TagInfo tagInfo = null;
        if (ListUtils.isNotEmpty(localPostInfo.getHashtags())){
            tagInfo = new TagInfo();
            tagInfo.setTagName(localPostInfo.getHashtags().get(0));
            tagInfo.setUserId(localPostInfo.getUserId());
        }
        return tagInfo;
    }

    /**
     * 发布帖子
     */
    private void executePostPublish(boolean needConfirm) {
        // Blocks repeated taps. Only cancelling the Wi-Fi dialog makes the button clickable again.
        getRightText().setClickable(false);
        ArrayList<UploadData> uploadDataList = PostConvertUtil.convertPostInfoContents2UploadDatas(localPostInfo);
        // Asks only on the first pass, off Wi-Fi, and when there is something to upload. The
        // dialog's continue button calls back with false to skip this check.
        if (needConfirm && !DeviceUtils.isWifi() && ListUtils.isNotEmpty(uploadDataList)) {
            AlertDialog alertDialog = createNoWifiDialog(uploadDataList);
            alertDialog.show();
            // 等待用户在提示框中确认
            return;
        }
        if(AudioMediaPlayService.getInstance() != null){
            AudioMediaPlayService.getInstance().clear();
        }
        if (!hasTopicCreated) {
            newTopicManager.createNewTopic(getBaseContext(), needCreateTagInfo, null, PostPreviewActivity.this);
        }
        // The draft is removed before the post is queued. returnToPublishEntry finishes the
        // activity, but publishPost still runs in this same call.
        LocalPostInfoDraftUtil.removePostDraft(PostPreviewActivity.this, localPostInfo);
        returnToPublishEntry();
        publishPost(localPostInfo,uploadDataList);
    }

    /**
     * 返回发布入口页面
     */
    private void returnToPublishEntry() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        isNormalPublishFinish = true;//正常回传标志位
        finish();
    }

    /**
     * 创建非Wifi环境下提示框
     */
    private AlertDialog createNoWifiDialog(final ArrayList<UploadData> uploadDataArrayList) {
        // Bytes to megabytes. For example, 5,242,880 bytes gives 5.00.
        float totalSizeMb = localPostInfo.getPostUploadDataTotalSize() * 1.0f / (1024f * 1024);
        String formattedTotalSize = String.format("%.2f", totalSizeMb);
        String message = "您当前未使用wifi网络,继续上传将消耗约" + formattedTotalSize + "M流量";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message).setCancelable(true).setPositiveButton("继续上传",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        executePostPublish(false);
                    }
                }).setNegativeButton("保存草稿",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Removing before adding leaves the draft store with the current version
                        // only once.
                        LocalPostInfoDraftUtil.removePostDraft(PostPreviewActivity.this, localPostInfo);
                        LocalPostInfoDraftUtil.addPostDraft(localPostInfo);
                        returnToPublishEntry();
                    }
                });
        AlertDialog alertDialog = builder.create();
        // Only cancelling the dialog with back or an outside tap re-enables the button. Both
        // buttons end by publishing or by closing the page.
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                getRightText().setClickable(true);
            }
        });
        return alertDialog;
    }

    /**
     * Stores the upload list under the post's local unique id, using an empty list when there is
     * nothing to upload. A post with a server id is looked up first, and the callback then
     * continues to uploadInfo. Otherwise the post is queued directly. A null post does nothing.
     */
    public void publishPost(LocalPostInfo localPostInfo, ArrayList<UploadData> uploadDataList) {
        if (localPostInfo != null) {
            if (ListUtils.isNotEmpty(uploadDataList)) {
                PostPrefUtils.addUploadDataList(this, localPostInfo.getLocalUniquePostId(), uploadDataList);
            } else {
                PostPrefUtils.addUploadDataList(this, localPostInfo.getLocalUniquePostId(), new ArrayList<UploadData>());
            }
            if (localPostInfo.getPostsId() != null) {
                PostManager
                        .getInstance()
                        .getPostDetailById(this, localPostInfo.getPostsId(), "", ifPostWasDeleteCallBack, true);
            } else {
                uploadInfo();
            }
        }
    }

}
