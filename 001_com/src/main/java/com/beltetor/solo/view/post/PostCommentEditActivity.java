/*
 * Screen for writing a comment or reply on a post, optionally with up to four pictures, one linked
 * post, one linked track, @-mentions and links. Each attachment is picked in another activity
 * started for a result, and onActivityResult stores it by request code (101 users, 105 pictures,
 * 122 post, 123 link, 132 track). Sending validates the input, builds a fresh callback, then
 * either sends at once or first starts an upload service for the pictures. The upload service
 * reports back through the event bus to onEventMainThread, and sendComment runs when the upload
 * completes. picList, picKeyNameList, postInfo, trackInfo and musicIds are shared between these
 * steps and end up in the request built by packagePostCommentRequest.
 */
package com.beltetor.solo.view.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.common.Description;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ClickUtils;
import com.beltetor.library.utils.DeviceUtils;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.protocol.score.ScoreProviderService;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.dto.PostCommentRequest;
import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.dto.PostMiniInfoResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.selfwidget.ImageViewWithRemoveLayout;
import com.beltetor.solo.selfwidget.RichCommentEditText;
import com.beltetor.solo.selfwidget.RichCommentSpan;
import com.beltetor.solo.service.PostsCommentService;
import com.beltetor.solo.utils.AtUser;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.deploy.viewholder.MusicTrackItemMTRImpl;
import com.beltetor.uploader.bean.UploadSubTask;
import com.beltetor.uploader.bean.UploaderEvent;

import java.util.ArrayList;

/**
 * 帖子评论新
 *
 */
@Description(name = "【交流】帖子评论编辑")
public class PostCommentEditActivity extends CommonActionBar implements View.OnClickListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener, EmojiconGridFragment.OnEmojiconClickedListener, TextWatcher {

    /**
     * Id of the post being commented on, passed to PostManager when sending; 0 when the launching
     * intent lacks the extra.
     */
    private long commentPostId;
    /**
     * Boxed from getLongExtra, so it is never null here; 0 means a top-level comment and becomes a
     * null father id in packagePostCommentRequest.
     */
    private Long commentId;

    /**
     * Set when the ARouter injector runs, which throws if no provider exists; used only to build
     * the track preview view.
     */
    @Autowired
    ScoreProviderService scoreProviderService;

    //控件初始化
    private TextView tv_sendComment;
    private RichCommentEditText eet_send_content;
    private TextView tv_watcher;

    /**
     * Cap shared by the check in addPictures and the limit passed to the picture picker.
     */
    private static final int MAX_PICTURE_SHOW_SIZE = 4;

    private View iv_add_link;
    private View iv_add_post;
    private View iv_add_friends;
    private View iv_add_pic;

    private ImageViewWithRemoveLayout view_add_pic;
    private View iv_add_track;

    private View view_add_post;

    private View viewTrackContainer;
    private ViewGroup viewTrack;
    private View trackPreview;

    private EmojiconTextView etv_post_name;
    private SimpleDraweeView sdv_postCorver;

    private View split_line;

    /**
     * At most one linked post: while non-null, addPosts refuses another, and its id goes into the
     * request.
     */
    private PostMiniInfoResponse postInfo;
    private ImageView iv_post_track_del;
    /**
     * At most one linked track: while non-null, addTrack refuses another.
     */
    private MusicTrackResponse trackInfo;
    private View iv_del_post;
    /**
     * Sent as the request's music ids; filled from the chosen track and emptied when the track is
     * removed.
     */
    private ArrayList<String> musicIds = new ArrayList<>();

    private CheckBox ckx_face_switch;
    private EmojiconsFragment emojiconsFragment;
    private LinearLayout ll_comment_bar;

    //@服务调用
    private ArrayList<UserOutlineResponse> userResponseList;
    /**
     * Created together with userResponseList in addFriends; result 101 appends to it, so
     * addFriends must have run first.
     */
    private ArrayList<AtUser> atUserList;

    //图像列表
    private ArrayList<String> picList;
    private AtUser atUserObj;
    /**
     * Remote paths collected from a finished upload; these, not picList, go into the request.
     */
    private ArrayList<String> picKeyNameList=new ArrayList<>();
    /**
     * Data text stored behind a mention span, e.g. user 42 with nick amy gives @{uid:42,nick:amy}.
     */
    final String formatUser="@{uid:%d,nick:%s}";
    /**
     * Data text stored behind a link span, e.g. a link abc gives {link:abc}.
     */
    final String formatLink="{link:%s}";
    final String uploadKey="/posts/comment/%s.jpg";

    /**
     * Rebuilt by initCallBack before each send; sendComment passes whatever is stored here.
     */
    private OkHttpRequestCallBack<PostCommentResponse> sendCommentCallback;
    /**
     * Kept so onDestroy and onProgressCancel can stop the upload service.
     */
    private Intent uploadPicService;
    /**
     * Forwarded unchanged to PostManager with the comment.
     */
    String traceId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_comment_aty);
        // All launch extras are optional: missing ids default to 0, and a missing AtUserObj or
        // traceId stays null.
        commentPostId = getIntent().getLongExtra("postId",0l);
        commentId = getIntent().getLongExtra("commentId",0l);
        atUserObj=(AtUser)getIntent().getSerializableExtra("AtUserObj");
        traceId=getIntent().getStringExtra("traceId");
        initView();
        EventBusUtil.register(this);
    }

    /**
     * 控件初始化
     */
    private void initView() {
        //标题栏设定
        hideReturn();
        // Cancel goes through the confirmation dialog instead of closing at once.
        setLeftText(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leavaThisPage();
            }
        }).setCenterText("评论").setRightText("发送");
        // The right-hand title text acts as the send button and is wired to onClick below.
        tv_sendComment = getRightText();

        //文本输入控件
        eet_send_content = (RichCommentEditText) findViewById(R.id.eet_send_content);
        eet_send_content.requestFocus();
        // The activity watches its own text to update the character counter.
        eet_send_content.addTextChangedListener(this);
        tv_watcher = (TextView) findViewById(R.id.tv_watcher);
        ll_comment_bar = (LinearLayout) findViewById(R.id.ll_comment_bar);

        iv_add_link= findViewById(R.id.iv_add_link);
        iv_add_post= findViewById(R.id.iv_add_post);
        iv_add_friends= findViewById(R.id.iv_add_friends);
        iv_add_pic= findViewById(R.id.iv_add_pic);
        split_line = findViewById(R.id.split_line);
        iv_add_track= findViewById(R.id.iv_add_track);

        view_add_pic = (ImageViewWithRemoveLayout) findViewById(R.id.view_add_pic);

        view_add_post = findViewById(R.id.view_add_post);

        viewTrackContainer = findViewById(R.id.view_add_track);
        viewTrack = (ViewGroup) findViewById(R.id.rl_post_track_item);

        ckx_face_switch= (CheckBox) findViewById(R.id.ckx_face_switch);
        iv_del_post = findViewById(R.id.iv_del_post);
        etv_post_name = (EmojiconTextView) findViewById(R.id.etv_post_name);
        sdv_postCorver = (SimpleDraweeView) findViewById(R.id.sdv_postCover);
        iv_post_track_del = (ImageView) findViewById(R.id.iv_post_track_del);

        emojiconsFragment = (EmojiconsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.frg_face_container);

        // The emoji panel starts hidden; the checkbox toggles it.
        getSupportFragmentManager().beginTransaction().hide(emojiconsFragment).commit();

        // When replying to a user, the hint names them, e.g. nick amy shows 回复 @amy.
        if(atUserObj!=null){
            String strHint="回复 @%s";
            eet_send_content.setHint(String.format(strHint,atUserObj.getUserNick()));
        }


        // All these views share onClick, which tells them apart by identity.
        bondOnClickListener(iv_add_link,iv_add_post,iv_add_friends,iv_add_pic,iv_del_post,iv_add_track,iv_post_track_del,tv_sendComment,eet_send_content);
        ckx_face_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The keyboard is hidden first; after a 100 ms delay the bottom-align rule is
                // removed, unpinning the bar from the parent's bottom, and only then is the panel
                // shown.
                if (isChecked) {
                    hideSoftKeyboard(PostCommentEditActivity.this);
                    ll_comment_bar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout.LayoutParams relativeLayout= (RelativeLayout.LayoutParams) ll_comment_bar.getLayoutParams();
                            relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,0);
                            ll_comment_bar.setLayoutParams(relativeLayout);
                            addEmoji();
                        }
                    },100);

                } else {
                    // Unchecking hides the emoji panel and brings the keyboard back.
                    showSystemSoftInput();
                }
            }
        });
    }

    /**
     * 触发点事件
     * @param views
     */
    private void bondOnClickListener(View ... views){
        for(View view:views){
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on the text field are handled before the fast-click guard, so they are never
        // throttled: if the emoji panel is visible the keyboard is hidden, otherwise the panel is
        // hidden.
        if(v==eet_send_content){
            if(emojiconsFragment.isVisible()){
                hideSoftKeyboard(this);
            }else{
                hideEmoji();
            }
            return;
        }
        // Rapid repeated taps on the other views are dropped.
        if(ClickUtils.isFastClick()){
            return;
        }
        // Every remaining action first closes both the emoji panel and the keyboard.
        hideWindow();
        if(v == tv_sendComment){
            onSendBtnClicked();
            return;
        }
        if(v==iv_add_pic){
            addPictures();
            return;
        }
        if(v==iv_add_friends){
            addFriends();
            return;
        }
        if(v==iv_add_post){
            addPosts();
            return;
        }
        if(v==iv_add_link){
            addLinks();
            return;
        }
        if(v==iv_del_post){
            delPost();
            return;
        }
        if(v==iv_add_track){
            addTrack();
            return;
        }
        if(v==iv_post_track_del){
            delTrack();
            return;
        }
    }

    /**
     * 隐藏键盘触屏事件
     */
    private void hideWindow(){
        hideEmoji();
        hideSoftKeyboard(this);
    }


    /**
     * 人工输入板
     */
    private void showSystemSoftInput() {
        hideEmoji();
        eet_send_content.setFocusable(true);
        eet_send_content.setFocusableInTouchMode(true);
        eet_send_content.requestFocus();
        showSoftKeyboard(eet_send_content);
    }

    /**
     * 隐藏表情窗口
     */
    private void hideEmoji(){
        RelativeLayout.LayoutParams relativeLayout= (RelativeLayout.LayoutParams) ll_comment_bar.getLayoutParams();
        // Pins the bar back to the parent's bottom, undoing the rule removal done when the panel
        // opens.
        relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        getSupportFragmentManager().beginTransaction().hide(emojiconsFragment).commit();
    }

    /**
     * 添加表情窗口
     */
    private void addEmoji() {
        getSupportFragmentManager().beginTransaction().show(emojiconsFragment).commit();
    }


    private void addLinks(){
        // The chosen link comes back under request code 123 and becomes a link span.
        startActivityForResult(IntentUtils.redirectToAddLinks(this), 123);
    }

    /**
     * 添加图片
     */
    private void addPictures() {
        // Created lazily so the picker always receives a non-null list of the current picks.
        if(picList==null) {
            picList = new ArrayList<>();
        }
        // The picker receives the current picks and the cap, and result 105 replaces the list;
        // with four already chosen, only a toast is shown.
        if (picList.size() < MAX_PICTURE_SHOW_SIZE) {
            startActivityForResult(IntentUtils.redirectToSelectImageActivity(this, picList, MAX_PICTURE_SHOW_SIZE), 105);
            AnalyzeUtil.sendPagePath("【交流】帖子评论-添加图片",this,true);
        } else {
            ToastUtil.showErrorToast("只能添加四张图片");
        }
    }

    private void addPosts(){
        // A second post is refused until the current one is deleted through delPost.
        if(postInfo!=null){
            ToastUtil.showErrorToast("单条评论中不能链接更多的帖子");
        }else {
            startActivityForResult(IntentUtils.redirectToAddPosts(this), 122);
        }
    }

    private CustomAlertDialog dialog;
    private CustomAlertDialog trackDialog;
    private void delPost(){
        // Built once and reused; confirming clears postInfo so nothing is sent for it and another
        // post can be linked.
        if (null == dialog) {
            dialog = DialogUtil.createAlertDialog(this, "确定删除该帖子?", new CustomAlertDialog.OnBtnClickListener() {
                @Override
                public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                    customAlertDialog.dismiss();
                    postInfo=null;
                    view_add_post.setVisibility(View.GONE);
                }

                @Override
                public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                    customAlertDialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    private void addTrack(){
        if(trackInfo!=null){
            ToastUtil.showErrorToast("单条评论中不能链接更多的曲谱");
        }else {
            startActivityForResult(IntentUtils.redirectToAddTrack(this),132);
        }
    }
    private void delTrack(){
        // Built once and reused; confirming clears both trackInfo and musicIds, so the request
        // carries no music id either.
        if (null == trackDialog) {
            trackDialog = DialogUtil.createAlertDialog(this, "确定删除该曲谱?", new CustomAlertDialog.OnBtnClickListener() {
                @Override
                public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                    customAlertDialog.dismiss();
                    trackInfo=null;
                    musicIds.clear();
                    viewTrackContainer.setVisibility(View.GONE);
                }

                @Override
                public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                    customAlertDialog.dismiss();
                }
            });
        }
        trackDialog.show();
    }

    /**
     * 添加好友
     */
    private void addFriends() {
        // Both lists are created on first use only, so earlier selections survive later visits to
        // the picker.
        if(userResponseList==null){
            userResponseList=new ArrayList<UserOutlineResponse>();
            atUserList=new ArrayList<AtUser>();
        }
        // Integer.MAX_VALUE is passed as the selection limit.
        startActivityForResult(IntentUtils.redirectToAddFriends(this,Integer.MAX_VALUE), 101);
    }


    /**
     * 回复按钮的点击事件
     */
    private void onSendBtnClicked() {
        // Trimmed plain text is used only for the checks; the text actually sent comes from
        // getTextWithDataText in sendComment.
        String input = eet_send_content.getText().toString().trim();
        //回复的内容是否为空
        if(!StringUtils.isNotEmpty(input)&&!ListUtils.isNotEmpty(picList)&&postInfo==null&&trackInfo==null&&!ListUtils.isNotEmpty(userResponseList)){
            ToastUtil.showNormalToast(PostCommentEditActivity.this, "评论不能为空");
            return;
        }
        //回复的内容超出长度
        if(input.length()>512){
            ToastUtil.showErrorToast("您已超出字符限制");
            return;
        }

        //是否连接了网络
        if (!DeviceUtils.isNetConnected()) {
            ToastUtil.showErrorToast("请检查网络是否连接");
            return;
        }
        // The callback is rebuilt before either path, since sendComment may run later from the
        // upload event.
        showProgress("创建评论中..");
        initCallBack();
        // With pictures, sending waits for the upload service's completion event; without, the
        // comment is sent now.
        if(ListUtils.isNotEmpty(picList)){
            uploadPicService = IntentUtils.startCommentPicUploadService(this, picList);
            startService(uploadPicService);
        }else{
            sendComment();
        }
    }

    /**
     * 图片上传状态回调，全部上传成功后发送评论
     * @param uploaderEvent
     */
    public void onEventMainThread(UploaderEvent uploaderEvent) {
        // Only events whose task tag is PostsCommentService are handled; others are ignored.
        if (uploaderEvent.task.getTag() == PostsCommentService.class) {
            // Status 2 appends each sub-task's remote path to picKeyNameList and then sends the
            // comment.
            if (uploaderEvent.status == 2) {
                for (UploadSubTask subTask : uploaderEvent.task.getSubTaskList()) {
                    picKeyNameList.add(subTask.getRemoteFilePath());
                }
                sendComment();
            }else if(uploaderEvent.status == -1){
                hideProgress();
                ToastUtil.showErrorToast("图片上传失败请重试");
            }else if(uploaderEvent.status == 1){
                showProgress("上传中:"+(int)(uploaderEvent.percent*100)+"%");
            }else if(uploaderEvent.status==-2){
                hideProgress();
            }
        }
    }

    /**
     * 发送评论
     */
    private void sendComment() {
        showProgress("创建评论中..");
        // Unlike the check in onSendBtnClicked, this takes the text including span data, such as
        // the formatUser string for a mention.
        String input = eet_send_content.getTextWithDataText().trim();
        PostManager.getInstance().sendCommentToPost(this, packagePostCommentRequest(input), sendCommentCallback, commentPostId, this,traceId);
    }

    /**
     * 打包PostCommentRequest
     *
     * @return
     */
    private PostCommentRequest packagePostCommentRequest(String input) {
        PostCommentRequest request = new PostCommentRequest(input);
        // commentId 0 becomes a null father id; any other id makes this a reply to that comment.
        request.setFatherId(commentId.longValue()==0?null:commentId);
        // Optional fields are set only when present, so empty lists are never sent.
        if(ListUtils.isNotEmpty(musicIds)){
            request.setMusicIds(musicIds);
        }
        if(ListUtils.isNotEmpty(picKeyNameList)){
            request.setPics(picKeyNameList);
        }
        if(postInfo!=null){
            ArrayList<String> postIdList=new ArrayList<>();
            // The single linked post id is sent as a one-element string list, e.g. id 77 gives
            // ["77"].
            postIdList.add(""+postInfo.getPostsId());
            request.setPostsIds(postIdList);
        }
        if(atUserObj!=null){
            request.setReplyUser(atUserObj);
        }
        return request;
    }

    /**
     * 创建接口回调
     */
    private void initCallBack() {
        sendCommentCallback = new OkHttpRequestCallBack<PostCommentResponse>(this) {
            @Override
            public void onBizSuccess(PostCommentResponse data) {
                Intent intent=new Intent();
                intent.putExtra("sendComment", data);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                // After the default failure handling the page closes on the UI thread and the
                // draft is dropped.
                super.onBizFailure(tuoResult);
                PostCommentEditActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK change nothing.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case 101: {
                    // The selection replaces userResponseList, but atUserList and the spans are
                    // appended, so picking users again adds further mentions.
                    userResponseList =(ArrayList<UserOutlineResponse>) data.getSerializableExtra("selectUser");
                    for(int i=0;i<userResponseList.size();i++){
                        AtUser atUser= userResponseList.get(i).parseToAtUserObj();
                        atUserList.add(atUser);
                        String strCnt= String.format(formatUser,atUser.getUserId(),atUser.getUserNick());
                        RichCommentSpan userSpan=new RichCommentSpan("@"+atUser.getUserNick(),strCnt);
                        eet_send_content.addRichCommentSpan(userSpan);
                    }
                    break;
                }
                case 105:{
                    ArrayList<String> info = (ArrayList<String>) data.getSerializableExtra("select_result");
                    // The picker returns the full selection, so the list and the thumbnail row are
                    // rebuilt from scratch.
                    picList.clear();
                    picList.addAll(info);
                    view_add_pic.removeAllViews();
                    view_add_pic.addPicture(picList, imgClickListener, split_line);
                    break;
                }
                case 122:{
                    PostWaterfallResponse response = (PostWaterfallResponse) data.getSerializableExtra("selectPost");
                    // Wraps the picked waterfall item as the mini info shown in the post preview
                    // and used for the request's post id.
                    postInfo = new PostMiniInfoResponse(response);
                    if(postInfo==null){
                        view_add_post.setVisibility(View.GONE);
                    }else{
                        view_add_post.setVisibility(View.VISIBLE);
                        etv_post_name.setText(postInfo.getPostsTitle());
                        etv_post_name.setTag(postInfo.getPostsId());
                        FrescoUtil.displayImage(sdv_postCorver, postInfo.getShowCover(), "?imageMogr2/auto-orient/thumbnail/!320x240r/gravity/Center/crop/320x240");
                    }
                    break;
                }
                case 123:{
                    String strCnt=data.getStringExtra("selectLink");
                    // The span shows the link itself while its data text uses formatLink.
                    RichCommentSpan span=new RichCommentSpan(strCnt,String.format(formatLink,strCnt));
                    eet_send_content.addRichCommentSpan(span);
                    break;
                }
                case 132:{
                    // The track's music id is added when present; any earlier preview view is
                    // removed before a new one is added, so only one preview is shown.
                    MusicTrackResponse trackResponse = (MusicTrackResponse) data.getSerializableExtra("selectTrack");
                    trackInfo = trackResponse;
                    if (trackInfo == null) {
                        viewTrackContainer.setVisibility(View.GONE);
                    } else {
                        if(trackInfo.getMusicInfoResponse()!=null&&trackInfo.getMusicInfoResponse().getMusicId()!=null){
                            musicIds.add(String.valueOf(trackInfo.getMusicInfoResponse().getMusicId()));
                        }
                        viewTrackContainer.setVisibility(View.VISIBLE);
                        if (trackPreview != null) {
                            viewTrack.removeView(trackPreview);
                            trackPreview = null;
                        }
                        // The provider returns a plain Object, which is added only if it is a
                        // View.
                        if (scoreProviderService != null) {
                            Object object = scoreProviderService.getScoreViewHolder(new MusicTrackItemMTRImpl(trackInfo));
                            if (object != null && object instanceof View) {
                                trackPreview = (View) object;
                                viewTrack.addView(trackPreview);
                            }
                        }

                    }
                    break;
                }
            }
        }
    }

    /**
     * Keeps picList in step with the thumbnail row: the add tile reopens the picker, a tap opens
     * the pager at that picture's index, and delete removes the path.
     */
    public ImageViewWithRemoveLayout.ImgClickListener imgClickListener = new ImageViewWithRemoveLayout.ImgClickListener() {

        @Override
        public void addPicClick() {
            addPictures();
        }

        @Override
        public void imgClick(String str) {
            int index = picList.indexOf(str);
            startActivity(IntentUtils.redirectToImageViewPagerActity(PostCommentEditActivity.this, picList, index, false));
        }

        @Override
        public void delClick(String str) {
            picList.remove(str);
        }
    };

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Deletes from the comment field as the emoji panel's backspace key.
        EmojiconsFragment.backspace(eet_send_content);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(eet_send_content, emojicon);
    }

    /**
     * 确认后退出当前页面
     */
    private void leavaThisPage(){
        // Closes the panels first; leaving needs confirmation, and a new dialog is built on each
        // call.
        hideWindow();
        DialogUtil.createAlertDialog(this, "确定退出?", new CustomAlertDialog.OnBtnClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();
                finish();
            }
            @Override
            public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();
            }
        }).show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter shows the trimmed length, e.g. "  hi  " gives 2/512.
        tv_watcher.setText(String.format(watcher,eet_send_content.getText().toString().trim().length()));

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    String watcher="%d/512";

    @Override
    protected void onDestroy() {
        // Stops any running upload, ends event-bus delivery and cancels pending requests tagged
        // with this activity.
        super.onDestroy();
        if(uploadPicService!=null){
            stopService(uploadPicService);
        }
        EventBusUtil.unRegister(this);
        OkHttpUtils.instance.cancel(this);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation as the cancel button.
        leavaThisPage();
    }

    @Override
    public void onProgressCancel() {
        super.onProgressCancel();
        // Cancelling the progress stops the upload service and logs whether a running service was
        // stopped.
        if(uploadPicService!=null){
            Log.e("stopUploadService:",String.valueOf(stopService(uploadPicService)));
        }
    }
}
