/*
 * Hosts the post editor: a title, a draggable column of content blocks, location, mentions,
 * privacy and one related tag. Blocks come from a draft in the Intent, from activity results or
 * from EventBus events. Each block passes through addPostEditArea, which inflates its view, parks
 * its LocalPostsContent on the remove button's tag and keeps postEditAreaCount and the position
 * tags in step. The next button validates the post, rebuilds a LocalPostInfo from the views in
 * setLocalPostInfo and opens the preview screen. The return icon and the back key open a menu that
 * saves a draft or leaves.
 */
package com.beltetor.solo.view.deploy;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.finger.util.android7.FileProvider7;
import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.common.Description;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.ClickUtils;
import com.beltetor.library.utils.DeviceUtils;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.FileUtils;
import com.beltetor.library.utils.ImageUtils;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.LogUtils;
import com.beltetor.library.utils.MLog;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.protocol.score.ScoreProviderService;
import com.beltetor.solo.dto.CityMapResponse;
import com.beltetor.solo.dto.CommonPostEditArea;
import com.beltetor.solo.dto.CommonPostEditAreaEvent;
import com.beltetor.solo.dto.ContentTypeForumResponse;
import com.beltetor.solo.dto.IdNamePair;
import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.dto.LocalPostsContent;
import com.beltetor.solo.dto.MusicInfoResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.dto.OpusInfo;
import com.beltetor.solo.dto.OpusInfoEvent;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.event.DraftsPointRefreshEvent;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.event.OpusChangeEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.manager.TopicManager;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.selfwidget.AutoWrapView;
import com.beltetor.solo.selfwidget.DragLinearLayout;
import com.beltetor.solo.selfwidget.DraggableScrollView;
import com.beltetor.solo.utils.DataUploadUtils;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.LocalPostInfoDraftUtil;
import com.beltetor.solo.utils.LocationUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PostConvertUtil;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.utils.UitlsStorage;
import com.beltetor.solo.utils.VideoUtils;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.deploy.utils.PrivateCheckBoxHelper;
import com.beltetor.solo.view.deploy.utils.UtilsCheckDeploy;
import com.beltetor.solo.view.deploy.viewholder.MusicTrackItemPCRImpl;
import com.beltetor.solo.viewholder.PostC2CViewHolder;
import com.beltetor.solo.viewholder.impl.PostC2CImpl;
import com.beltetor.solo.widgetlibrary.htmltextview.HtmlTextViewUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * Reached through the router path given here. The runtime-permission annotation makes the
 * permissions library generate the PostPublishActivityPermissionsDispatcher used by takePhoto and
 * takeVideo. The activity itself is the click listener for every toolbar button and the swap
 * listener of the block container.
 */
@Description(name = "【交流】发帖-帖子编辑")
@Route(path = "/forum/post_editor")
@RuntimePermissions
public class PostPublishActivity extends CommonActionBar implements DragLinearLayout.OnViewSwapListener,
        View.OnFocusChangeListener {

    /**
     * checkStorageThenJump passes these four thresholds to UtilsCheckDeploy.checkStorageAvailable
     * as its min and ok arguments: the audio pair for PublishAudio, the video pair for every other
     * target.
     */
    public static final int STORAGE_AUDIO_MIN = 1;//音频录制最小空间
    public static final int STORAGE_VIDEO_MIN = 20;//视频录制最小空间
    public static final int STORAGE_AUDIO_OK = 10;//音频录制提示空间
    public static final int STORAGE_VIDEO_OK = 600;//视频录制提示空间
    /**
     * Number of content blocks now in the container. addPostEditArea raises it and every delete
     * lowers it. It is also the index given to the next appended block and the empty check before
     * preview.
     */
    private int postEditAreaCount;

    /**
     * Placeholder kept in the container only while it holds no blocks. addPostEditArea removes it,
     * and refreshViewIndexTag adds it back when the count drops to zero.
     */
    private TextView clickBlankAddTextView;

    private DragLinearLayout postEditAreaContainer;

    private DraggableScrollView scrollView;

    private RelativeLayout postEditRelativeLayout;

    private ImageView postEditAreaTypeGuideImage;

    /**
     * Target file of the last camera capture. It is set before the camera starts and read when
     * request 106 returns, and it is null when the file could not be created.
     */
    String picturePath;

    private EmojiconEditText postTitleEditText;

    private AutoWrapView view_tag;

    private ImageView picAddBtn;
    private ImageView videoAddBtn;
    private ImageView trackAddImage;
    private ImageView audioAddBtn;
    private ImageView textAddBtn;
    private ImageView teacherPublishCourse;//老师发布一节C2C直播课程
    private TextView selectedLocationTextView;

    private ImageView selectLocationImageView;

    private ImageView selectAtFriendImageView;

    private PrivateCheckBoxHelper mCbPostVisible;

    /**
     * Mentioned users keyed by user id, so picking the same user twice keeps one entry. It stays
     * null until a draft or the friend picker fills it.
     */
    private HashMap<Long, UserOutlineResponse> atUserMap;

    /**
     * Draft passed in as the localPostInfo extra. When present, its blocks are rebuilt on start,
     * and saving a draft rewrites this same object instead of making a new one.
     */
    private LocalPostInfo draftLocalPostInfo;

    /**
     * Trailing helper view, inflated anew by each addPostEditArea and always re-added as the
     * container's last child. Loops over blocks stop one child short of the end so they skip it.
     */
    private View postEditLongClickAdjustPositionView;

    /**
     * True between a location request and its answer. The callback drops its result once this is
     * false, so resetting the location cancels a pending fetch.
     */
    private boolean isLoadingLocationInfo;

    /**
     * Five slots: province, city, district, then longitude and latitude as text. setLocalPostInfo
     * copies the coordinates only when both of the last two slots are non-null.
     */
    private String[] locationInfo = new String[5];

    private ArrayList<ContentTypeForumResponse> postTagList;//从帖子标签传递过来的帖子参数

    private ArrayList<String> selectedHashTags = new ArrayList<>();//选择的热门话题

    /**
     * Sent to the preview screen with the post. It is replaced from this activity's own Intent
     * when a topic result returns.
     */
    private boolean hasTopicCreated = true;//是否从编辑话题页面发上来的

    private ArrayList<ContentTypeForumResponse> trackContentArr = new ArrayList<>();

    /**
     * Format of the thumbnail suffix. thumbSize fills its two %d with the pixel sizes of dp_100
     * and dp_75, and FrescoUtil receives the result as the size argument for most cover images.
     */
    final private String THUMB_SIZE = "?imageView2/1/w/%d/h/%d";
    String thumbSize = String.format(Locale.US, THUMB_SIZE, DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_100),
            DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_75));

    /**
     * Holds the one tag chosen in the tag strip, or null. setLocalPostInfo appends it after the
     * selected topics.
     */
    private String relatedTag;//相关标签

    /**
     * These three fields are filled from Intent extras by the generated injector class of the same
     * name. Only when the two ids are non-zero and the name is non-empty do they replace the
     * selectForums extra at preview.
     */
    @Autowired
    long forumId;

    @Autowired
    String forumName;

    @Autowired
    long fatherForumId;

    /**
     * Labels for the block kinds and options used. They are gathered as blocks are added and read
     * only when a draft is saved, for its analytics event. Deleting a block does not remove its
     * label.
     */
    private Set<String> postContentTypeSet = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_publish);
        // initView must run before initHead, because rebuilding a draft in initHead uses the
        // container, title, location and privacy views looked up here.
        initView();
        initHead();
        AnalyzeUtil.sendEvent(this, EventDesc.e_sns_007, "入口页面", AnalyzeUtil.pathFilter("标签页", "积分任务", "草稿箱", "帖子详情", "发现页", "交流"));
        // Registers for the onEvent handlers below: block edits, new works and cover changes.
        EventBusUtil.register(this);
    }

    private void initHead() {
        // When the draft carries a server post id, that id is copied into the local unique id, so
        // the rebuilt post and any draft saved from it keep that identity.
        draftLocalPostInfo = (LocalPostInfo) this.getIntent().getSerializableExtra("localPostInfo");

        if (draftLocalPostInfo != null) {
            if (draftLocalPostInfo.getPostsId() != null) {
                draftLocalPostInfo.setLocalUniquePostId(draftLocalPostInfo.getPostsId());
            }
            if (draftLocalPostInfo.getLocalPostsContents() != null) {
                for (int i = 0; i < draftLocalPostInfo.getLocalPostsContents().size(); i++) {
                    if ((draftLocalPostInfo.getLocalPostsContents().get(i).getContentPath() != null) && (draftLocalPostInfo.getLocalPostsContents().get(i).getContentPath().contains("http://"))) {
                        draftLocalPostInfo.getLocalPostsContents().get(i).setIsLocalCnt(false);
                    }
                }
            }
        }

        // tagName is read through getSerializableExtra and cast, so only a String extra is
        // accepted.
        String tagName = (String) this.getIntent().getSerializableExtra("tagName");
        // The left icon takes clicks and owns a context menu, so tapping it opens the save-draft
        // or leave menu. The right text starts validation and preview.
        setLeftImage(R.drawable.publish_return, this).setRightText("下一步", this);
        registerForContextMenu(getLeftImage());

        // A tagName extra preselects one topic. The whole list is replaced if the topic picker
        // later returns under request 108.
        if (StringUtils.isNotBlank(tagName)) {
            selectedHashTags.add(tagName);
        }

        if (draftLocalPostInfo != null) {
            setPostShowValue();
        }

        // The guide overlay is dropped at once if it was already dismissed (the pref is false), or
        // when the draft has a server post id.
        if (!PrefUtils.getFromPrefs(this, "postPulishGuide", true) || draftLocalPostInfo != null && draftLocalPostInfo.getPostsId() != null)
            postEditRelativeLayout.removeView(postEditAreaTypeGuideImage);

        // Related tags load asynchronously, and addHashTags runs on success. It may mark a tag
        // selected from the draft, so draftLocalPostInfo must already be set by this point.
        TopicManager.getInstance().getRelatedHashTags(this, new OkHttpRequestCallBack<ArrayList<TagInfo>>() {
            @Override
            public void onBizSuccess(ArrayList<TagInfo> data) {
                addHashTags(data);
            }
        });
    }


    /**
     * 初始化控件
     */
    private void initView() {
        view_tag = (AutoWrapView) findViewById(R.id.view_tag);
        postEditAreaContainer = (DragLinearLayout) findViewById(R.id.post_edit_area_container);
        clickBlankAddTextView = (TextView) findViewById(R.id.click_blank_add_text);
        postEditAreaContainer.setClickable(true);
        scrollView = (DraggableScrollView) findViewById(R.id.scrollView);
        // The container and scroll view hold references to each other, which the drag support of
        // these custom widgets uses during a drag.
        postEditAreaContainer.setContainerScrollView(scrollView);
        scrollView.setDragLinearLayout(postEditAreaContainer);
        postEditRelativeLayout = (RelativeLayout) findViewById(R.id.post_edit_layout);
        selectAtFriendImageView = (ImageView) findViewById(R.id.select_at_friend_image);
        selectLocationImageView = (ImageView) findViewById(R.id.location_image);
        selectedLocationTextView = (TextView) findViewById(R.id.selected_location);
        mCbPostVisible = new PrivateCheckBoxHelper((TextView) findViewById(R.id.cb_post_publish_visible));
        postTitleEditText = (EmojiconEditText) findViewById(R.id.post_title_edit);
        postEditAreaTypeGuideImage = (ImageView) findViewById(R.id.post_edit_area_type_guide_image);
        videoAddBtn = (ImageView) findViewById(R.id.video_add_image);
        trackAddImage = (ImageView) findViewById(R.id.track_add_image);
        audioAddBtn = (ImageView) findViewById(R.id.audio_add_image);
        picAddBtn = (ImageView) findViewById(R.id.pic_add_image);
        textAddBtn = (ImageView) findViewById(R.id.text_add_image);
        teacherPublishCourse = (ImageView) findViewById(R.id.teacher_publish_course);
        // These three buttons open a context menu on tap instead of acting at once.
        // onCreateContextMenu builds the choices for each button.
        registerForContextMenu(picAddBtn);
        registerForContextMenu(videoAddBtn);
        registerForContextMenu(trackAddImage);

        selectLocationImageView.setOnClickListener(this);
        selectAtFriendImageView.setOnClickListener(this);
        videoAddBtn.setOnClickListener(this);
        trackAddImage.setOnClickListener(this);
        audioAddBtn.setOnClickListener(this);
        picAddBtn.setOnClickListener(this);
        textAddBtn.setOnClickListener(this);
        clickBlankAddTextView.setOnClickListener(this);
        postEditAreaContainer.setOnViewSwapListener(this);
        postTitleEditText.setOnFocusChangeListener(this);
        view_tag.setHorizontalSpace(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_25));
        view_tag.setVerticalSpace(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_20));
        // Toggling privacy goes through updatePrivateStatus, which shows a toast in both
        // directions.
        mCbPostVisible.setOnCheckChangedListener(new PrivateCheckBoxHelper.OnCheckChangeListener() {
            @Override
            public void checkChange(boolean isChecked) {
                updatePrivateStatus(isChecked);
            }
        });

        // The course button's visibility depends on an asynchronous teacher check. Until the check
        // answers, the button keeps its layout default.
        TopicManager.getInstance().getIsTeacherLogin(this, new OkHttpRequestCallBack<Boolean>() {
            @Override
            public void onBizSuccess(Boolean data) {
                teacherPublishCourse.setVisibility(data?View.VISIBLE:View.GONE);
            }
        });
        teacherPublishCourse.setOnClickListener(this);
    }

    /**
     * Re-applies the checked state before the toast, because this is also called directly when a
     * draft is restored, not only from the check listener.
     */
    private void updatePrivateStatus(boolean isChecked) {
        mCbPostVisible.setChecked(isChecked);
        if (isChecked) {
            ToastUtil.showBigToast("这篇帖子将被设为私密状态，大家都看不到哟~");
        } else {
            ToastUtil.showBigToast(AppHolder.getApplication().getString(R.string.stringPrivateToPublic));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the title had focus, clearing it runs onFocusChange, so an out-of-range title shows
        // its length warning again after returning from a sub-screen.
        postTitleEditText.clearFocus();
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are ignored for every button handled here.
        if (ClickUtils.isFastClick()) {
            return;
        }
        Intent mIntent = new Intent();
        if (v == textAddBtn || v == clickBlankAddTextView) {
            // An empty Intent opens the text editor for a new block. The block click handler
            // passes a CommonPostEditArea holding the index of an existing block instead.
            jumpTo(mIntent, PostAddEditTextAreaActivity.class);
        } else if (v == picAddBtn) {
            openContextMenu(v);
        } else if (v == teacherPublishCourse) {
            removePostGuideImage();
            // Request code 134 comes back to onActivityResult as a chosen live course.
            FRouter.build("/forum/post_teacher_c2c_course").navigation(this, 134);
        } else if (v == audioAddBtn) {
            checkStorageThenJump(mIntent, PublishAudio.class);
        } else if (v == videoAddBtn) {
            openContextMenu(v);
        } else if (v == trackAddImage) {
            openContextMenu(v);
        } else if (v == selectAtFriendImageView) { //@好友
            // The current mentions go to the picker, and its result under request 101 replaces
            // atUserMap entirely.
            mIntent = IntentUtils.redirectToAddFriends(PostPublishActivity.this, atUserMap == null ? null : ListUtils.asList(atUserMap.values()), 7);
            startActivityForResult(mIntent, 101);
        } else if (v == selectLocationImageView) {
            // The label is non-empty both while a location is shown and while the fetching
            // placeholder is up. A tap in either state clears the location and cancels the pending
            // fetch.
            if (StringUtils.isNotEmpty(selectedLocationTextView.getText().toString())) {
                resetLocationInfo();
            } else {
                if (!isLoadingLocationInfo) {
                    isLoadingLocationInfo = true;
                    selectedLocationTextView.setText("正在获取...");
                } else {
                    resetLocationInfo();
                    return;
                }

                LocationUtil.getInstance().getLocationInfo(LocationUtil.Hight_Accuracy, new LocationUtil.LocationInfoListener() {

                    @Override
                    public void onLocationResponseListener(CityMapResponse response) {
                        // Ignored when resetLocationInfo cancelled the fetch in the meantime.
                        if (isLoadingLocationInfo) {
                            locationInfo[0] = response.getProvince();
                            locationInfo[1] = response.getCity();
                            locationInfo[2] = response.getDistrict();
                            // Coordinates are kept as text so all five slots fit in one String
                            // array.
                            locationInfo[3] = response.getLongitude() + "";
                            locationInfo[4] = response.getLatitude() + "";
                            setLocationInfo(locationInfo[0], locationInfo[1], locationInfo[2]);
                            isLoadingLocationInfo = false;
                        }
                    }

                    // On error the flag stays true and the placeholder stays shown. The next tap
                    // clears both.
                    @Override
                    public void onError() {
                    }
                });
            }
        } else if (v == leftImage) {
            openContextMenu(v);
        } else if (v == rightText) {
            // i counts failed checks, and when several fail the toast shows the hint of the last
            // one checked. For example, a 3-character title with no blocks gives i = 2 and shows
            // the empty-content hint. analyseHint also ends on the content reason.
            int i = 0;
            String validHint = "";//验证提示
            String analyseHint = "";//统计提示
            // Length is measured after trimming, so surrounding spaces do not count toward the 4
            // to 30 range.
            int postTitleLen = StringUtils.trim(postTitleEditText.getText().toString()).length();
            if (postTitleLen < 4 || postTitleLen > 30) {
                ++i;
                validHint = "标题长度须在4-30字之间";
                analyseHint = "标题不合法";
            }

            if (postEditAreaCount == 0) {
                ++i;
                validHint = "内容不能为空";
                analyseHint = "正文内容不合法";
            }

            // Building the post here also writes the current text, order and upload flags into
            // each block's LocalPostsContent, even when validation then fails.
            LocalPostInfo localPostInfo = generateLocalPostInfo();
            // A short-text failure changes only the toast hint. analyseHint keeps the title or
            // content reason set above, or stays empty.
            if (StringUtils.isNotEmpty(validLength(localPostInfo))) {
                validHint = validLength(localPostInfo);
                ++i;
            }
            if (i > 0) {
                ToastUtil.showNormalToast(this, validHint);
                sendUmengAnalyse(localPostInfo, analyseHint);
            } else {
                // Forum precedence: a forum routed in by id and name wins, then the selectForums
                // extra, then postTagList returned earlier as a cancelled result.
                ArrayList<ContentTypeForumResponse> contentTypeForumResponseFromIntent = (ArrayList<ContentTypeForumResponse>) getIntent().getSerializableExtra("selectForums");
                if (forumId != 0 && !TextUtils.isEmpty(forumName) && fatherForumId != 0) {
                    String decodedForumName = forumName;
                    try {
                        // The name may arrive URL-encoded. If decoding throws, the raw value is
                        // used.
                        decodedForumName = URLDecoder.decode(forumName, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ContentTypeForumResponse contentTypeForumResponse = new ContentTypeForumResponse();
                    IdNamePair forumIdNamePair = new IdNamePair(forumId, decodedForumName, true);
                    contentTypeForumResponse.setForum(forumIdNamePair);
                    IdNamePair fatherIdNamePair = new IdNamePair(fatherForumId, null, false);
                    contentTypeForumResponse.setFather(fatherIdNamePair);
                    contentTypeForumResponseFromIntent = ListUtils.asList(contentTypeForumResponse);
                }
                if (contentTypeForumResponseFromIntent != null) {
                    localPostInfo.setContentTypeForumResponses(contentTypeForumResponseFromIntent);
                } else if (postTagList != null) {
                    localPostInfo.setContentTypeForumResponses(postTagList);
                }
                mIntent.putExtra("localPostInfo", localPostInfo);
                mIntent.putExtra("hasTopicCreated",hasTopicCreated);
                mIntent.setClass(this, PostPreviewActivity.class);
                // Request 109 returns RESULT_OK on publish, which closes this editor as well.
                startActivityForResult(mIntent, 109);

                // On success the event is still sent, with an empty blocking reason.
                sendUmengAnalyse(localPostInfo, analyseHint);

            }
        }
    }

    /**
     * 发布视频、音频跳转前进行可用空间检测
     */
    private void checkStorageThenJump(final Intent mIntent, final Class target) {
        // Audio uses the small thresholds (1 and 10), and every other target uses the video ones
        // (20 and 600). The warning message presents ok as the megabytes needed.
        int min = target == PublishAudio.class ? STORAGE_AUDIO_MIN : STORAGE_VIDEO_MIN;
        int ok = target == PublishAudio.class ? STORAGE_AUDIO_OK : STORAGE_VIDEO_OK;
        int strategy = UtilsCheckDeploy.checkStorageAvailable(min, ok);
        // Strategy 1 goes straight on. Strategy 0 first asks with a continue or cancel dialog.
        // Strategy -1 only shows an error toast. Any other value does nothing.
        switch (strategy) {
            case 0:
                MLog.d("TAG_POST", "PostPublishActivity->checkStorageThenJump 警告");
                DialogUtil.createAlertDialog(this, "当前可用存储空间" + UitlsStorage.getAvailableExternalMemorySizeStr(this) + ",请确保充足的空间(大于" + ok + "MB)再进行录制", "存储空间不足可能导致录制失败", "继续录制", "取消", new CustomAlertDialog.OnBtnClickListener() {
                    @Override
                    public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                        jumpTo(mIntent, target);
                    }

                    @Override
                    public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                        customAlertDialog.dismiss();
                        ToastUtil.showBigToast("请清理手机存储空间后再进行录制");
                    }
                }).show();
                break;
            case 1:
                MLog.d("TAG_POST", "PostPublishActivity->checkStorageThenJump 直接录制");
                jumpTo(mIntent, target);
                break;
            case -1:
                MLog.d("TAG_POST", "PostPublishActivity->checkStorageThenJump 提示清理");
                ToastUtil.showErrorToast("存储空间不足，请确保充足的存储空间再进行录制");
                break;
        }
    }


    /**
     * Returns an empty string at the first block whose type is not 3, so the 20-character minimum
     * applies only to posts made purely of plain text blocks. Example: two type-3 blocks of 8 and
     * 9 characters total 17, below 20, so the hint is returned. Adding an image block anywhere
     * returns empty instead.
     */
    private String validLength(LocalPostInfo localPostInfo) {
        String result = "";
        int length = 0;
        for (LocalPostsContent content : localPostInfo.getLocalPostsContents()) {
            if (3 != content.getContentType()) {
                return result;
            } else {
                length += content.getContent().length();
            }
        }
        if (length < 20) {
            result = "内容过于短小精悍，不能少于20个字哦~";
        }
        return result;
    }

    /**
     * Every path into a capture or editing screen dismisses the guide overlay first.
     */
    private void jumpTo(Intent mIntent, Class mClass) {
        removePostGuideImage();
        mIntent.setClass(this, mClass);
        startActivity(mIntent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Acts only while the guide pref is still true, so the pref is written once and later calls do
     * nothing.
     */
    private void removePostGuideImage() {
        if (postEditAreaTypeGuideImage != null && PrefUtils.getFromPrefs(this, "postPulishGuide", true)) {
            PrefUtils.saveToPrefs("postPulishGuide", false);
            postEditRelativeLayout.removeView(postEditAreaTypeGuideImage);
        }
    }

    /**
     * Handles results from the text editor. The event's areaIndex is used directly as a child
     * position, which works because each block's tag index equals its position. Event type 0
     * replaces the shown text, and type 1 deletes the block and reindexes.
     */
    public void onEvent(CommonPostEditAreaEvent commonPostEditAreaEvent) {
        int index = -1;
        CommonPostEditArea commonPostEditArea = commonPostEditAreaEvent.getCommonPostEditArea();
        if (commonPostEditArea != null) {
            index = commonPostEditArea.getAreaIndex();
        }

        View currentEditView = postEditAreaContainer.getChildAt(index);
        TextView postDescTextView = (TextView) currentEditView.findViewById(R.id.post_desc_text);

        if (commonPostEditAreaEvent.getEventType().equals(0)) {
            postDescTextView.setText(commonPostEditArea.getDesc());

        } else if (commonPostEditAreaEvent.getEventType().equals(1)) {
            postEditAreaContainer.removeView(currentEditView);
            postEditAreaCount--;
            refreshViewIndexTag();
        }
    }

    /**
     * When the last block is gone, the placeholder returns and the helper view is removed, leaving
     * the placeholder as the only child. Every child, helper included, then gets its current
     * position as its tag, so tags match positions after a removal.
     */
    public void refreshViewIndexTag() {
        if (postEditAreaCount == 0) {
            postEditAreaContainer.addView(clickBlankAddTextView);
            if (postEditLongClickAdjustPositionView != null) {
                postEditAreaContainer.removeView(postEditLongClickAdjustPositionView);
            }
        }

        for (int i = 0; i < postEditAreaContainer.getChildCount(); i++) {
            View view = postEditAreaContainer.getChildAt(i);
            view.setTag(i);
        }
    }

    /**
     * Rebuilds the editor from the draft in this order: blocks in stored order, then location,
     * mentions, the title with the cursor at its end, and privacy.
     */
    private void setPostShowValue() {
        //自定义顺序结构
        if (ListUtils.isNotEmpty(draftLocalPostInfo.getLocalPostsContents())) {
            List<LocalPostsContent> postsContents = draftLocalPostInfo.getLocalPostsContents();
            for (int i = 0; i < postsContents.size(); i++) {
                // Indices 0 to n-1 match positions, because each call appends one block just
                // before the helper.
                addPostEditArea(postsContents.get(i), i);
            }
        }

        setLocationInfo(draftLocalPostInfo.getProvince(), draftLocalPostInfo.getCity(), draftLocalPostInfo.getDistrict());

        // The draft's mention map is reused as is, and the mention icon is marked selected.
        if (!ListUtils.isEmpty(draftLocalPostInfo.getAtUserMap())) {
            atUserMap = draftLocalPostInfo.getAtUserMap();
            selectAtFriendImageView.setSelected(true);
        }

        if (draftLocalPostInfo.getPostsTitle() != null) {
            postTitleEditText.setText(draftLocalPostInfo.getPostsTitle());
            postTitleEditText.setSelection(draftLocalPostInfo.getPostsTitle().length());
        }
        // A public draft gets the privacy toggle unchecked and hidden. A private draft keeps it
        // visible and checked.
        if (draftLocalPostInfo.isPrivate()) {

            updatePrivateStatus(draftLocalPostInfo.isPrivate());


        } else {
            updatePrivateStatus(false);
            mCbPostVisible.setVisibility(View.GONE);

        }
    }

    /**
     * Inflates one block view for the content and appends it before a freshly inflated helper
     * view. The placeholder and the old helper are removed first, so afterwards the children are
     * the blocks in order followed by one helper. Example: with A0, A1 and the helper present,
     * adding a block gives A0, A1, A2 and the helper, with A2 tagged 2 and postEditAreaCount at 3.
     */
    private void addPostEditArea(final LocalPostsContent localPostsContent, final int index) {

        postEditAreaContainer.removeView(clickBlankAddTextView);
        if (postEditLongClickAdjustPositionView != null)
            postEditAreaContainer.removeView(postEditLongClickAdjustPositionView);
        final View postEditArea = View.inflate(this, R.layout.post_edit_area_add_common_style, null);
        // A new helper replaces the old one on each call. Only the latest is kept in the field and
        // in the container.
        postEditLongClickAdjustPositionView = View.inflate(this, R.layout.post_edit_long_click_adjust_position, null);
        EmojiconTextView postDescTextView = (EmojiconTextView) postEditArea.findViewById(R.id.post_desc_text);
        SimpleDraweeView postMultimediaCoverImage = (SimpleDraweeView) postEditArea.findViewById(R.id.post_multimedia_cover_image);
        ImageView iv_tag = (ImageView) postEditArea.findViewById(R.id.iv_tag);
        RelativeLayout postMultimediaContainer = (RelativeLayout) postEditArea.findViewById(R.id.post_multimedia_container);
        ImageView postEditAreaRemoveImageView = (ImageView) postEditArea.findViewById(R.id.post_edit_area_remove_image);

        postDescTextView.setVisibility(View.VISIBLE);
        // The content object rides on the remove button's tag. setLocalPostInfo and the
        // cover-change handler read it back from there.
        postEditAreaRemoveImageView.setTag(localPostsContent);

        // Content types handled: 0 video, 1 audio, 2 image, 3 and 6 text (6 is shown as HTML and
        // locked), 7 live course, 8 quoted post, 9 score sheet. Any other type falls to a text
        // view.
        switch (localPostsContent.getContentType()) {
            case 0: {
                postDescTextView.setVisibility(View.GONE);
                postMultimediaContainer.setVisibility(View.VISIBLE);

                // Local videos show their local cover file and remote ones the content cover URL,
                // both with the video badge.
                if (localPostsContent.getIsLocalCnt()) {
                    FrescoUtil.displayImage(postMultimediaCoverImage, localPostsContent.getLocalCoverPath(), thumbSize);
                    iv_tag.setImageResource(R.drawable.post_video_cover_icon);
                } else {
                    FrescoUtil.displayImage(postMultimediaCoverImage, localPostsContent.getContentCover(), thumbSize);
                    iv_tag.setImageResource(R.drawable.post_video_cover_icon);
                }
                postContentTypeSet.add("视频");
                break;
            }
            case 1: {
                postMultimediaContainer.setVisibility(View.VISIBLE);
                postDescTextView.setVisibility(View.GONE);
                if (localPostsContent.getIsLocalCnt()) {
                    // A local audio cover is either a built-in drawable (resId set) or an image
                    // path. Remote audio always uses the cover URL.
                    if (localPostsContent.getResId() != null) {
                        FrescoUtil.displayImage(postMultimediaCoverImage, localPostsContent.getResId().intValue());
                        iv_tag.setImageResource(R.drawable.post_audio_cover_icon);
                    } else {
                        FrescoUtil.displayImage(postMultimediaCoverImage, localPostsContent.getContentCover(), thumbSize);
                        iv_tag.setImageResource(R.drawable.post_audio_cover_icon);
                    }
                } else {
                    FrescoUtil.displayImage(postMultimediaCoverImage, localPostsContent.getContentCover(), thumbSize);
                    iv_tag.setImageResource(R.drawable.post_audio_cover_icon);
                }
                postContentTypeSet.add("录音");
                break;
            }
            case 2: {
                postMultimediaContainer.setVisibility(View.VISIBLE);
                postDescTextView.setVisibility(View.GONE);
                // Images without a local cover path show no picture. Local ones are decoded at the
                // dp_100 by dp_75 pixel size, and remote ones get the thumbnail suffix.
                if (localPostsContent.getLocalCoverPath() != null) {
                    if (localPostsContent.getIsLocalCnt()) {
                        FrescoUtil.displayImage(postMultimediaCoverImage, localPostsContent.getLocalCoverPath(), DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_100), DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_75));
                    } else {
                        FrescoUtil.displayImage(postMultimediaCoverImage, localPostsContent.getContentCover(), thumbSize);
                    }
                }
                postContentTypeSet.add("图片");
                break;
            }
            case 3:
            case 6: {
                postMultimediaContainer.setVisibility(View.GONE);
                postDescTextView.setVisibility(View.VISIBLE);
                postEditArea.setBackgroundColor(getResources().getColor(R.color.b1));
                postDescTextView.setClickable(false);
                boolean isRichText = (localPostsContent.getContentType().intValue() == 6);
                if (localPostsContent.getContent() != null) {
                    postDescTextView.setText(isRichText ? new HtmlTextViewUtil().fromHtml(this, localPostsContent.getContent()) : localPostsContent.getContent());
                    postContentTypeSet.add("文本");
                }

                // The unEditable tag marks rich text, so setLocalPostInfo keeps its stored HTML
                // content instead of copying the displayed plain text back.
                if (isRichText) {
                    postDescTextView.setTag("unEditable");
                }
                postContentTypeSet.add("文本");

                break;
            }

            case 7: {
                postMultimediaContainer.setVisibility(View.VISIBLE);
                postDescTextView.setVisibility(View.GONE);
                // Course blocks replace the media container's content with a course card and fix
                // the container at dp_120 high. The card's first child loses its margins.
                postMultimediaContainer.removeAllViews();

                ViewGroup c2CCourseView = (ViewGroup) (LayoutInflater.from(this).inflate(R.layout.vh_post_c2c, postMultimediaContainer, false));
                PostC2CViewHolder postC2CViewHolder = new PostC2CViewHolder(c2CCourseView, this);
                postC2CViewHolder.bindData(0, new PostC2CImpl(localPostsContent.getCourseItemInfoResponse(), true), this);
                postMultimediaContainer.addView(c2CCourseView);

                //设置高度
                ViewGroup.LayoutParams layoutParams = postMultimediaContainer.getLayoutParams();
                layoutParams.height = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_120);
                postMultimediaContainer.setLayoutParams(layoutParams);

                final RelativeLayout rl_child = (RelativeLayout) c2CCourseView.getChildAt(0);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_child.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                rl_child.setLayoutParams(params);
                break;
            }

            case 8: {
                //展示引用的帖子
                postMultimediaContainer.setVisibility(View.VISIBLE);
                postDescTextView.setVisibility(View.GONE);
                postMultimediaContainer.removeAllViews();
                postMultimediaContainer.setBackgroundResource(R.color.defaultBgGray);

                View postView = LayoutInflater.from(this).inflate(R.layout.view_edit_post_post, postMultimediaContainer, false);
                TextView tv_postTitle = (TextView) postView.findViewById(R.id.tv_post_title);
                tv_postTitle.setText(localPostsContent.getContent());

                SimpleDraweeView sdv_cover = (SimpleDraweeView) postView.findViewById(R.id.sdv_postCover);
                // Quoted posts use a fixed 320x240 crop suffix instead of thumbSize.
                FrescoUtil.displayImage(sdv_cover, localPostsContent.getContentCover(), "?imageMogr2/auto-orient/thumbnail/!320x240r/gravity/Center/crop/320x240");

                postMultimediaContainer.addView(postView);
                break;
            }

            case 9: {
                postMultimediaContainer.setVisibility(View.VISIBLE);
                postDescTextView.setVisibility(View.GONE);
                postMultimediaContainer.removeAllViews();
                // Score sheets are drawn by a view holder from the service found at router path
                // /tools/output. If that service or its view is missing, the container stays empty
                // on a white background.
                Object navigation = FRouter.build("/tools/output").navigation();
                if (navigation != null && navigation instanceof ScoreProviderService) {
                    ScoreProviderService scoreProviderService = (ScoreProviderService) navigation;
                    Object scoreVH = scoreProviderService.getScoreViewHolder(new MusicTrackItemPCRImpl(localPostsContent));
                    if (scoreVH != null && scoreVH instanceof View) {
                        postMultimediaContainer.addView((View) scoreVH);
                    }
                }
                postMultimediaContainer.setBackgroundResource(R.color.white);
                postContentTypeSet.add("曲谱");
                break;
            }

            default: {
                postMultimediaCoverImage.setVisibility(View.GONE);
                postDescTextView.setVisibility(View.VISIBLE);
                postEditArea.setBackgroundColor(getResources().getColor(R.color.b1));
                postDescTextView.setClickable(false);
                if (localPostsContent.getContent() != null) {
                    postDescTextView.setText(localPostsContent.getContent());
                } else {
                    // Other types without text are locked and show a fixed message saying they can
                    // only be moved or deleted.
                    postDescTextView.setTag("unEditable");
                    postDescTextView.setText("该类型只可以调整位置,或者删除");
                }
            }
        }
        postEditAreaRemoveImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.createAlertDialog(PostPublishActivity.this, "温馨提示", "确定删除该内容?", new CustomAlertDialog.OnBtnClickListener() {
                    @Override
                    public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                        // Removed through the container's removeDragView, the counterpart of
                        // setViewDraggable below, after which the count and position tags are
                        // refreshed.
                        postEditAreaContainer.removeDragView(postEditArea);
                        postEditAreaCount--;
                        refreshViewIndexTag();
                        customAlertDialog.dismiss();
                    }

                    @Override
                    public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                        customAlertDialog.dismiss();
                    }
                }).show();
            }
        });

        postEditArea.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Text blocks reopen the editor with their index and text. Videos always open
                // preview, and audio opens it only when local. Images open a large view of the
                // local or remote cover, and courses open the course detail page.
                switch (localPostsContent.getContentType()) {
                    case 3: {
                        Intent mIntent = new Intent(PostPublishActivity.this, PostAddEditTextAreaActivity.class);
                        CommonPostEditArea commonPostEditArea = new CommonPostEditArea();
                        // The index is read from the view's tag at click time, so it follows drags
                        // and deletions.
                        commonPostEditArea.setAreaIndex(getPostEditAreaIndex(postEditArea));
                        commonPostEditArea.setDesc(postDescTextView.getText().toString());
                        mIntent.putExtra("postEditArea", commonPostEditArea);
                        startActivity(mIntent);
                        break;
                    }
                    case 0: {
                        OpusInfo opusInfo = PostConvertUtil.convertPostInfoContents2OpusInfo(localPostsContent);
                        startActivity(IntentUtils.redirectToPreview(opusInfo.getIsLocalCnt(), opusInfo, PostPublishActivity.this));
                        break;
                    }

                    case 1: {
                        if (localPostsContent.getIsLocalCnt()) {
                            OpusInfo opusInfo = PostConvertUtil.convertPostInfoContents2OpusInfo(localPostsContent);
                            startActivity(IntentUtils.redirectToPreview(opusInfo.getIsLocalCnt(), opusInfo, PostPublishActivity.this));
                        }
                        break;
                    }
                    case 2: {

                        if (localPostsContent.getIsLocalCnt()) {
                            startActivity(IntentUtils.redirectToBigPicActivity(localPostsContent.getLocalCoverPath(), null, true, PostPublishActivity.this));
                        } else {
                            startActivity(IntentUtils.redirectToBigPicActivity(localPostsContent.getContentCover(), null, false, PostPublishActivity.this));
                        }
                        break;
                    }

                    case 7: {
                        // Course detail opens with a fixed courseStatus of 1.
                        FRouter.build("/live/teach_shop_detail")
                                .withLong("courseId", localPostsContent.getCourseItemInfoResponse().getCourseItemId())
                                .withLong("courseStatus", 1L)
                                .navigation();
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        // The tag index must equal the position the view is appended at. Callers pass
        // postEditAreaCount, or the loop index when restoring a draft, for that reason.
        setPostEditAreaIndex(postEditArea, index);
        postEditAreaContainer.addView(postEditArea);

        // The whole block serves as its own drag handle.
        postEditAreaContainer.setViewDraggable(postEditArea, postEditArea);

        // The helper is re-added last on every call, so it stays after all blocks.
        postEditAreaContainer.addView(postEditLongClickAdjustPositionView);

        postEditAreaCount++;
        // Tapping the helper opens the text editor with an empty Intent, the same as the text
        // button.
        postEditLongClickAdjustPositionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.setClass(PostPublishActivity.this, PostAddEditTextAreaActivity.class);
                startActivity(mIntent);
            }
        });
    }


    /**
     * Rewrites a draft in place from the current views, but only when it already has a local id.
     */
    public void resetLocalPostInfo(LocalPostInfo localPostInfo) {
        if (localPostInfo.getLocalUniquePostId() != null) {
            setLocalPostInfo(localPostInfo.getLocalUniquePostId(), localPostInfo);
        }
    }

    /**
     * A draft is updated in place and keeps its id. A new post gets the current time in
     * milliseconds as its local unique id.
     */
    public LocalPostInfo generateLocalPostInfo() {
        LocalPostInfo info = null;
        if (draftLocalPostInfo != null) {
            info = setLocalPostInfo(draftLocalPostInfo.getLocalUniquePostId(), draftLocalPostInfo);
        } else {
            Long localUniquePostId = System.currentTimeMillis();
            LocalPostInfo localPostInfo = new LocalPostInfo();
            info = setLocalPostInfo(localUniquePostId, localPostInfo);
        }
        return info;
    }

    /**
     * Copies the title, privacy, location, topics, mentions and blocks from the views into
     * localPostInfo, replacing its content list with a fresh one. A null id becomes the current
     * time, and post type and cover type are always set to 0.
     */
    private LocalPostInfo setLocalPostInfo(Long localUniquePostId, LocalPostInfo localPostInfo) {
        if (localUniquePostId == null) {
            localUniquePostId = System.currentTimeMillis();
        }
        List<LocalPostsContent> localPostsContents = new ArrayList<>();

        localPostInfo.setPostsTitle(postTitleEditText.getText().toString());
        localPostInfo.setCoverType(0);
        localPostInfo.setPostsType(0);
        localPostInfo.setPrivate(mCbPostVisible.isChecked());

        localPostInfo.setProvince(locationInfo[0]);
        localPostInfo.setCity(locationInfo[1]);
        localPostInfo.setDistrict(locationInfo[2]);
        if (locationInfo[3] != null && locationInfo[4] != null) {
            // The location callback stored the coordinates as strings, so they are parsed back
            // here.
            localPostInfo.setLng(Double.valueOf(locationInfo[3]));
            localPostInfo.setLat(Double.valueOf(locationInfo[4]));
        }

        // A copy, so adding relatedTag leaves selectedHashTags unchanged.
        ArrayList<String> postHashTags = new ArrayList<>(selectedHashTags);
        if (relatedTag != null) {
            postHashTags.add(relatedTag);
        }
        localPostInfo.setHashtags(postHashTags);

        localPostInfo.setLocalUniquePostId(localUniquePostId);
        localPostInfo.setUserId(AccountManager.getInstance().getUserId());
        localPostInfo.setLocalPostsContents(localPostsContents);
        if (!ListUtils.isEmpty(atUserMap)) {
            localPostInfo.setAtUserIds(new ArrayList<>(atUserMap.keySet()));
            localPostInfo.setAtUserMap(atUserMap);
        }

        // Walks every child but the last, which is the helper. With no blocks the only child is
        // the placeholder, and the loop does nothing.
        for (int i = 0; i < postEditAreaContainer.getChildCount() - 1; i++) {
            View postEditAreaView = postEditAreaContainer.getChildAt(i);
            ImageView postEditAreaRemoveImageView = (ImageView) postEditAreaView.findViewById(R.id.post_edit_area_remove_image);
            // Read from the remove button's tag, where addPostEditArea stored it. The same object
            // is modified and collected here, not a copy.
            LocalPostsContent localPostsContent = (LocalPostsContent) postEditAreaRemoveImageView.getTag();
            TextView postDescTextView = (TextView) postEditAreaView.findViewById(R.id.post_desc_text);
            Integer contentType = localPostsContent.getContentType();

            //帖子、曲谱、C2C内容不做处理直接加入
            if (contentType == 8 || contentType == 9 || contentType == 7) {
                // Course, quoted-post and score blocks are collected as received, with no
                // sequence, file name or flags. Blank text blocks of types 3 and 6 are dropped,
                // but their position still counts toward later sequences.
                localPostsContents.add(localPostsContent);
                continue;
            } else if ((contentType == 3 || contentType == 6) && StringUtils.isBlank(postDescTextView.getText().toString()))
                continue;

            // Only blocks whose text view has no tag take the displayed text. Locked rich-text and
            // unknown-type blocks keep their stored content.
            if (postDescTextView.getTag() == null)
                localPostsContent.setContent(postDescTextView.getText().toString());
            // Sequence is the 1-based child position, so it follows the current drag order and
            // leaves gaps where blank text was dropped.
            localPostsContent.setSequence(i + 1);
            // Nothing is uploaded for plain text (type 3) or for content that is already remote.
            boolean isTextContent = contentType != null && (contentType.equals(3) || !localPostsContent.getIsLocalCnt());
            localPostsContent.setIsNeedUpload(isTextContent ? false : true);

            // Example: id 1234, sequence 2 and a selected file ending in .mp4 give 1234_2.mp4.
            // Images take the suffix from the cover path instead.
            String localUniqueFileName = localUniquePostId + "_" + localPostsContent.getSequence() + "." + FileUtils.getFileNameSuffix(localPostsContent.getLocalSelectFilePath());
            if (contentType.equals(2)) {
                localUniqueFileName = localUniquePostId + "_" + localPostsContent.getSequence() + "." + FileUtils.getFileNameSuffix(localPostsContent.getLocalCoverPath());
            }
            localPostsContent.setLocalUniqueContentFileName(localUniqueFileName);
            // The content id is the post id and the sequence joined as digits and parsed as a
            // long, so 1234 and 2 give 12342.
            localPostsContent.setLocalUniquePostContentId(Long.parseLong("" + localUniquePostId + localPostsContent.getSequence()));
            // Images and plain text carry no separate cover, and every other type reaching this
            // point does.
            if (!contentType.equals(2) && !contentType.equals(3)) {
                localPostsContent.setIsContainCover(true);
            } else {
                localPostsContent.setIsContainCover(false);
            }

            localPostsContent.setLocalUniqueContentFileName(localUniqueFileName);
            // Built-in drawable covers need no upload.
            if (localPostsContent.getIsCoverImageFromProjectRes()) {
                localPostsContent.setIsCoverNeedUpload(false);
            } else {
                localPostsContent.setIsCoverNeedUpload(true);
            }

            localPostsContents.add(localPostsContent);
        }
        return localPostInfo;
    }


    /**
     * A work delivered by event is converted to a block and appended at the end, then the list
     * scrolls to show it.
     */
    public void onEvent(OpusInfoEvent opusInfoEvent) {
        addPostEditArea(PostConvertUtil.convertOpusInfo2LocalPostContent(opusInfoEvent.getOpusInfo()), postEditAreaCount);
        scrollToTop();
    }

    /**
     * Null parts count as empty. The location icon is marked selected only when the joined text is
     * non-empty.
     */
    private void setLocationInfo(String province, String city, String district) {
        String locationStr = StringUtils.concat(StringUtils.nullToEmpty(province), StringUtils.nullToEmpty(city), StringUtils.nullToEmpty(district));
        if (StringUtils.isNotEmpty(locationStr)) {
            selectedLocationTextView.setText(locationStr);
            selectLocationImageView.setSelected(true);
        } else {
            selectedLocationTextView.setText("");
            selectLocationImageView.setSelected(false);
        }
    }

    /**
     * Clears all five slots and the loading flag, which also makes a pending location callback
     * discard its result.
     */
    private void resetLocationInfo() {
        locationInfo[0] = null;
        locationInfo[1] = null;
        locationInfo[2] = null;
        locationInfo[3] = null;
        locationInfo[4] = null;
        selectedLocationTextView.setText("");
        selectLocationImageView.setSelected(false);
        isLoadingLocationInfo = false;
    }


    /**
     * 作品封面变更后刷新对应内容的封面
     */
    public void onEvent(OpusChangeEvent opusChangeEvent) {
        // Handles only change type 0 carrying a work. The block whose local content id equals the
        // work's id gets its cover updated, and the helper (the last child) is skipped.
        if (opusChangeEvent.getOpusInfo() != null && opusChangeEvent.getChangeEventType().equals(0)) {

            OpusInfo opusInfo = opusChangeEvent.getOpusInfo();
            Long virtualOpusId = opusChangeEvent.getOpusInfo().getOpusId();

            if (virtualOpusId != null) {
                for (int i = 0; i < postEditAreaContainer.getChildCount() - 1; i++) {
                    View view = postEditAreaContainer.getChildAt(i);
                    ImageView postEditAreaRemoveImageView = (ImageView) view.findViewById(R.id.post_edit_area_remove_image);
                    LocalPostsContent localPostsContent = (LocalPostsContent) postEditAreaRemoveImageView.getTag();
                    if (virtualOpusId.equals(localPostsContent.getLocalUniquePostContentId())) {
                        SimpleDraweeView postMultimediaCoverImage = (SimpleDraweeView) view.findViewById(R.id.post_multimedia_cover_image);
                        ImageView iv_tag = (ImageView) view.findViewById(R.id.iv_tag);

                        // A built-in audio cover stores a file name that always ends in .jpg, plus
                        // the drawable id. Any other cover stores its path as both the local and
                        // the content cover and clears the cover resource id.
                        if (opusInfo.isAudio() && opusInfo.isCoverImageFromProjectRes()) {
                            if (opusInfo.getCoverPath().endsWith(".jpg")) {
                                localPostsContent.setContentCover(FileUtils.getFileNameFromFilePath(opusInfo.getCoverPath()));
                            } else {
                                localPostsContent.setContentCover(FileUtils.getFileNameFromFilePath(opusInfo.getCoverPath()) + ".jpg");
                            }
                            localPostsContent.setResId(opusInfo.getCoverPathResId());
                        } else {
                            localPostsContent.setLocalCoverPath(opusInfo.getCoverPath());
                            localPostsContent.setContentCover(opusInfo.getCoverPath());
                            localPostsContent.setCoverPathResId(null);
                        }

                        localPostsContent.setIsCoverImageFromProjectRes(opusInfo.isCoverImageFromProjectRes());
                        // Built-in covers show the drawable. Otherwise audio and video blocks show
                        // the new cover with their type badge, and other types are left unchanged
                        // on screen.
                        if (localPostsContent.getIsCoverImageFromProjectRes()) {
                            FrescoUtil.displayImage(postMultimediaCoverImage, localPostsContent.getResId().intValue());
                        } else {
                            if (opusInfo.isAudio()) {
                                FrescoUtil.displayImage(postMultimediaCoverImage, localPostsContent.getLocalCoverPath(), thumbSize);
                                iv_tag.setImageResource(R.drawable.post_audio_cover_icon);
                            } else if (opusInfo.isVideo()) {
                                FrescoUtil.displayImage(postMultimediaCoverImage, localPostsContent.getLocalCoverPath(), thumbSize);
                                iv_tag.setImageResource(R.drawable.post_video_cover_icon);
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancelled result that carries selectForums updates postTagList, which the next
        // preview and a saved draft use.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (data != null && data.hasExtra("selectForums")) {
                postTagList = (ArrayList<ContentTypeForumResponse>) data.getSerializableExtra("selectForums");
            }
        }

        // Request codes: 101 mentions, 105 gallery images, 106 camera, 108 topics, 109 preview,
        // 131 video file, 132 score, 134 live course.
        switch (requestCode) {
            case 101:
                if (data == null) {
                    return;
                }
                // Rebuilds the mentions from the picker's list, keyed by user id. The icon's
                // selected state shows whether any remain.
                atUserMap = ListUtils.uniqueIndex((ArrayList<UserOutlineResponse>) data.getExtras().get("selectUser"), new ListUtils.Function<UserOutlineResponse, Long>() {
                    @Override
                    public Long apply(UserOutlineResponse userOutlineResponse) {
                        return userOutlineResponse.getUserId();
                    }
                });
                selectAtFriendImageView.setSelected(!ListUtils.isEmpty(atUserMap));
                break;
            case 105: //本地图片返回
                if (resultCode == RESULT_OK && data != null) {
                    // Each picked image path becomes its own block, in the order returned.
                    ArrayList<String> picList = (ArrayList<String>) data.getSerializableExtra("select_result");
                    if (ListUtils.isNotEmpty(picList)) {
                        for (int i = 0; i < picList.size(); i++) {
                            String path = picList.get(i);
                            receivePhoto(path);
                        }
                    }
                }
                break;
            case 106:
                //拍照
                if (resultCode == RESULT_OK) {
                    // picturePath is normally set before the camera starts. If it is empty, the
                    // path comes from the returned URI: through the media store's data column when
                    // the query gives a cursor, otherwise from the URI path.
                    if (StringUtils.isEmpty(picturePath)){
                        Uri photoUri = data.getData();
                        Cursor cursor = getContentResolver().query(photoUri, null, null, null, null);
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                picturePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            }

                            cursor.close();
                        } else {
                            picturePath = photoUri.getPath();
                        }
                    }
                    receivePhoto(picturePath);
                }
                break;
            case 108://选择话题返回
                if (data != null && data.getSerializableExtra("selectedTopic") != null) {
                    // The topic list replaces the previous selection entirely. hasTopicCreated is
                    // then read from this activity's launching Intent, not from the result.
                    selectedHashTags = (ArrayList<String>) data.getSerializableExtra("selectedTopic");
                    //是否是创建话题页面
                    hasTopicCreated = getIntent().getBooleanExtra("hasTopicCreated", true);
                }
                break;
            case 109:
                //发布成功
                if (resultCode == RESULT_OK) {
                    // Passes success back to the screen that opened the editor before closing.
                    setResult(RESULT_OK);
                    this.finish();
                }
                // Returns before scrollToTop, since the editor has either finished or has nothing
                // new to show.
                return;
            case 131:
                //选择本地视频
                if (resultCode == Activity.RESULT_OK && data != null) {
                    receiveRecordingVideo(data);
                }
                break;

            case 132:
                //选择曲谱
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Only the music info inside the selected track is used.
                    MusicTrackResponse trackResponse = (MusicTrackResponse)data.getSerializableExtra("selectTrack");
                    if (trackResponse != null) {
                        MusicInfoResponse musicInfoResponse = trackResponse.getMusicInfoResponse();
                        receiveTrack(musicInfoResponse);
                    }
                }
                break;



            case 134:
                //选择C2C课程
                if (resultCode == Activity.RESULT_OK && data != null) {
                    CourseItemInfoResponse courseItemInfoResponse = (CourseItemInfoResponse)data.getSerializableExtra("selectC2CCourse");
                    if (courseItemInfoResponse != null) {
                        receiveC2CCourse(courseItemInfoResponse);
                    }
                }
                break;

            default:
                break;
        }
        // Every other handled result ends by scrolling to the last block.
        scrollToTop();
    }


    /**
     * Wraps a picked or captured image as an image work (type 2), with the current time as its id
     * and the image's measured proportion, then appends it as a block.
     */
    private void receivePhoto(String path) {
        OpusInfo opusInfo = new OpusInfo();
        opusInfo.setOpusId(System.currentTimeMillis());
        opusInfo.setOpusType(2);
        opusInfo.setGmtCreate(new Date());
        opusInfo.setCoverPath(path);
        double proportion = ImageUtils.getLocalPicProportion(path);
        opusInfo.setProportion(proportion);
        addPostEditArea(PostConvertUtil.convertOpusInfo2LocalPostContent(opusInfo), postEditAreaCount);
    }

    private void receiveTrack(MusicInfoResponse musicInfo) {
        // Scores without a music id are ignored.
        if (musicInfo == null || musicInfo.getMusicId() == null) return;

        // Score blocks are marked remote, so nothing is uploaded. They carry the title, file,
        // instrument tags joined by commas and page count for the score view holder.
        LocalPostsContent localPostsContent = new LocalPostsContent();
        localPostsContent.setIsLocalCnt(false);
        localPostsContent.setContentCover(musicInfo.getCoverPic());
        localPostsContent.setContentPath(musicInfo.getFilePath());
        localPostsContent.setContent(musicInfo.getTitle());
        localPostsContent.setTrackId(String.valueOf(musicInfo.getMusicId()));
        localPostsContent.setFileTrackType(musicInfo.getFileType());
        localPostsContent.setContentType(9);
        localPostsContent.setTrackSinger(musicInfo.getSinger());
        localPostsContent.setTrackTags(ListUtils.listToStringWithSeparator(musicInfo.getInstrumentTags(),","));
        if (musicInfo.getMusicContents() != null) {
            localPostsContent.setTrackPageSize(String.valueOf(musicInfo.getMusicContents().size()));
        }

        addPostEditArea(localPostsContent, postEditAreaCount);
    }

    private void receiveC2CCourse(CourseItemInfoResponse courseItemInfoResponse) {
        LocalPostsContent localPostsContent = new LocalPostsContent();
        localPostsContent.setIsLocalCnt(false);
        localPostsContent.setContentType(7);
        localPostsContent.setCourseItemInfoResponse(courseItemInfoResponse);

        addPostEditArea(localPostsContent, postEditAreaCount);
    }


    /**
     * Checks the picked video and hands it to the Preview screen. This method adds no block
     * itself.
     */
    private void receiveRecordingVideo(Intent data) {
        String videoPath = FileUtils.getRealPathFromURI(this, data.getData());
        // The check lowercases the path and tests only its ending, so mp4, mpg4, 3gp and avi pass.
        // An empty path skips this check and goes straight to the duration test.
        if (StringUtils.isNotEmpty(videoPath) && (!videoPath.toLowerCase(Locale.ROOT).endsWith("mp4") && !videoPath.toLowerCase(Locale.ROOT).endsWith("mpg4") && !videoPath.toLowerCase(Locale.ROOT).endsWith("3gp") && !videoPath.toLowerCase(Locale.ROOT).endsWith("avi"))) {
            ToastUtil.showNormalToast(this, "只支持mp4文件格式");
        } else {
            // Durations are in milliseconds, so anything under 10 000 ms is refused.
            if (VideoUtils.getVideoDuration(videoPath) < 10 * 1000) {
                ToastUtil.showNormalToast(this, "视频频文件时间小于10s不允许上传");
            } else {
                OpusInfo opusInfo = new OpusInfo();
                // The work is marked as a picked file rather than a live recording, with a
                // timestamp id and the total time and proportion measured from the file.
                opusInfo.setIsLiveRecording(false);
                opusInfo.setLocalSelectFilePath(videoPath);
                opusInfo.setOpusType(0);
                opusInfo.setOpusId(System.currentTimeMillis());
                opusInfo.setGmtCreate(new Date());
                opusInfo.setTime(VideoUtils.getMillSecondTotalTime(videoPath));
                opusInfo.setProportion(VideoUtils.getVideoProportion(videoPath));

                Intent intent = new Intent();
                intent.setClass(this, Preview.class);
                intent.putExtra("opusInfo", opusInfo);
                startActivity(intent);
                // Zero animations make the preview appear without a transition.
                overridePendingTransition(0, 0);
            }
        }
    }


    private void scrollToTop() {
        // Scrolls to the bottom, where new blocks are appended. The 200 ms delay lets the scroll
        // happen after the views just added are in place.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        }, 200);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Item ids repeat across menus (1 to 3 appear more than once), so each item carries its
        // button as action view, and onContextItemSelected checks that first.
        if (v == picAddBtn) {
            menu.add(0, 1, 1, "本地照片").setActionView(v);
            menu.add(0, 2, 2, "拍照").setActionView(v);
            menu.add(0, 3, 3, "上传图片曲谱").setActionView(v);
        } else if (v == videoAddBtn) {
            menu.add(0, 3, 1, "本地视频").setActionView(v);
            menu.add(0, 4, 2, "录制").setActionView(v);
        } else if (v == trackAddImage) {
            menu.add(0, 1, 1, "上传本地图片曲谱").setActionView(v);
            menu.add(0, 2, 2, "我的曲谱").setActionView(v);
        } else {
            // Items without an action view belong to the leave menu opened by the return icon and
            // the back key.
            menu.add(0, 5, 1, "保存草稿");
            menu.add(0, 6, 3, "直接退出");
            menu.add(0, 7, 4, "取消");
        }
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Any menu choice dismisses the guide overlay.
        removePostGuideImage();
        if (item.getActionView() == picAddBtn) {
            if (item.getItemId() == 1) {
                removePostGuideImage();
                // Gallery picks return under request 105.
                startActivityForResult(IntentUtils.redirectToSelectImageActivity(this, null, 6, false), 105);
            } else if (item.getItemId() == 2) {
                takePhoto();
            } else if (item.getItemId() == 3){//跳转我来编简谱页面-上传文件
                // Score uploads return under request 132, the same code as picking an existing
                // score.
                FRouter.build("/tools/finger_Create_PhotoMusicScore").withBoolean("IS_FOR_UPLOAD_RESULT_B", true).navigation(this, 132);

            }
        } else if (item.getActionView() == videoAddBtn) {
            // Id 3 picks a video file, returning under 131. Id 4, recording, goes through the
            // camera permission check first.
            if (item.getItemId() == 3) {
                Intent intent = new Intent();
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, 131);
            } else {
                takeVideo();
            }
        } else if (item.getActionView() == trackAddImage) {
            if (item.getItemId() == 1) {
                FRouter.build("/tools/finger_Create_PhotoMusicScore").withBoolean("IS_FOR_UPLOAD_RESULT_B", true).navigation(this, 132);
            } else if (item.getItemId() == 2){
                removePostGuideImage();
                startActivityForResult(IntentUtils.redirectToAddTrack(this), 132);
            }
        } else {
            switch (item.getItemId()) {
                case 5:
                    // An existing draft is rewritten from the views, removed, and added again with
                    // the latest forums. Otherwise a new draft is built and stamped with the
                    // current time.
                    if (draftLocalPostInfo != null && draftLocalPostInfo.getLocalUniquePostId() != null) {
                        resetLocalPostInfo(draftLocalPostInfo);
                        LocalPostInfoDraftUtil.removePostDraft(this, draftLocalPostInfo);
                        if (postTagList != null) {
                            draftLocalPostInfo.setContentTypeForumResponses(postTagList);
                        }
                        LocalPostInfoDraftUtil.addPostDraft(draftLocalPostInfo);
                    } else {
                        LocalPostInfo localPostInfo = generateLocalPostInfo();
                        localPostInfo.setGmtCreate(new Date());
                        // postTagList may be null here, in which case the draft has no forums.
                        localPostInfo.setContentTypeForumResponses(postTagList);
                        LocalPostInfoDraftUtil.addPostDraft(localPostInfo);
                    }
                    // Other screens are told the drafts changed before the analytics event is sent
                    // and the editor closes.
                    EventBusUtil.post(new DraftsPointRefreshEvent());
                    LogUtils.i("草稿", draftLocalPostInfo + "");
                    AnalyzeUtil.sendEvent(this, EventDesc.e_sns_010, "放弃方式", "保存草稿");

                    List<Object> resultList = new ArrayList<>();
                    String title = postTitleEditText.getText().toString();
                    resultList.add("POST_TITLE");
                    resultList.add(DataUploadUtils.generateNullStringIfStringEmpty(title));
                    resultList.add("POST_CONTENTS_TYPE");

                    // Location, mention and privacy labels are added here from the current state.
                    // Public and private replace each other.
                    if (selectLocationImageView.isSelected()) {
                        postContentTypeSet.add("位置");
                    }
                    if (selectAtFriendImageView.isSelected()) {
                        postContentTypeSet.add("AT用户");
                    }
                    if (mCbPostVisible.isChecked()) {
                        postContentTypeSet.add("私密");
                        postContentTypeSet.remove("公开");
                    } else {
                        postContentTypeSet.remove("私密");
                        postContentTypeSet.add("公开");
                    }

                    // Fixed label order for the event, independent of the set's iteration order.
                    List<String> orderedTypeList = new ArrayList<>();


                    if (postContentTypeSet.contains("文本")) {
                        orderedTypeList.add("文本");
                    }
                    if (postContentTypeSet.contains("图片")) {
                        orderedTypeList.add("图片");
                    }
                    if (postContentTypeSet.contains("录音")) {
                        orderedTypeList.add("录音");
                    }
                    if (postContentTypeSet.contains("视频")) {
                        orderedTypeList.add("视频");
                    }
                    if (postContentTypeSet.contains("曲谱")) {
                        orderedTypeList.add("曲谱");
                    }
                    if (postContentTypeSet.contains("AT用户")) {
                        orderedTypeList.add("AT用户");
                    }
                    if (postContentTypeSet.contains("位置")) {
                        orderedTypeList.add("位置");
                    }
                    if (postContentTypeSet.contains("公开")) {
                        orderedTypeList.add("公开");
                    }
                    if (postContentTypeSet.contains("私密")) {
                        orderedTypeList.add("私密");
                    }
                    // The labels go as one token string, followed by the forum names when forums
                    // were chosen.
                    resultList.add(DataUploadUtils.generateTokenString(orderedTypeList));
                    if (!ListUtils.isEmpty(postTagList)) {
                        resultList.add("POST_CONTENTS_TAG");
                        List<String> tagNameList = new ArrayList<>();
                        for (ContentTypeForumResponse tagResponse : postTagList) {
                            tagNameList.add(tagResponse.getForum().getName());
                        }
                        resultList.add(DataUploadUtils.generateTokenString(tagNameList));
                    }
                    AnalyzeUtil.sendEvent(this, EventDesc.e_sns_save_draft, resultList.toArray());

                    finish();
                    break;
                case 6:
                    // Leaving without saving only reports whether anything was entered.
                    boolean hasContent = hasContentWhenLeave();
                    AnalyzeUtil.sendEvent(this, EventDesc.e_sns_007, "放弃状态", hasContent ? "有内容" : "无内容");
                    AnalyzeUtil.sendEvent(this, EventDesc.e_sns_010, "放弃方式", "取消编辑");
                    finish();
                    break;
                case 7:
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    private void takePhoto() {
        // The generated dispatcher calls onCameraGranted when the camera permission is held or
        // granted, and onCameraDenied otherwise.
        PostPublishActivityPermissionsDispatcher.onCameraGrantedWithPermissionCheck(this);
    }

    private void takeVideo() {
        PostPublishActivityPermissionsDispatcher.onVideoGrantedWithPermissionCheck(this);
    }


    private boolean hasContentWhenLeave() {
        // An empty editor holds one child, the placeholder. Any block adds itself and the helper,
        // so the count differs from one.
        return StringUtils.isNotEmpty(postTitleEditText.getText().toString()) || postEditAreaContainer.getChildCount() != 1;
    }

    /**
     * Creates an imageClip folder on external storage when it is missing and returns its path.
     */
    private String getCameraFilePath() {
        File rootPath = Environment.getExternalStorageDirectory();
        File filePath = new File(rootPath, "/imageClip");
        if (!filePath.exists()) {
            filePath.mkdir();
        }
        return filePath.getAbsolutePath();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the editor directly. It opens the leave menu owned by the return icon.
        this.openContextMenu(getLeftImage());
    }

    /**
     * Swaps the index tags of the two views so tags keep matching positions after a drag. The
     * positions passed by the container are not used.
     */
    @Override
    public void onSwap(View firstView, int firstPosition, View secondView, int secondPosition) {
        int firstIndex = getPostEditAreaIndex(firstView);
        int secondIndex = getPostEditAreaIndex(secondView);
        setPostEditAreaIndex(firstView, secondIndex);
        setPostEditAreaIndex(secondView, firstIndex);
    }

    @Override
    public void onSwapFinished() {
    }

    private void setPostEditAreaIndex(View note, int index) {
        note.setTag(index);
    }

    /**
     * Returns -1 for an untagged view.
     */
    private int getPostEditAreaIndex(View postEditAreaView) {
        Object tag = postEditAreaView.getTag();
        if (tag == null)
            return -1;
        return (Integer) tag;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Uses the untrimmed length, unlike the check behind the next button.
            if (postTitleEditText.length() < 4 || postTitleEditText.length() > 30) {
                ToastUtil.showNormalToast(this, "标题长度须在4-30字之间");
            }
        }
    }

    /**
     * Sends the preview event with block types, the title, whether anyone is mentioned, whether
     * location is shown, and the reason preview was blocked, which is empty when it was not.
     */
    private void sendUmengAnalyse(LocalPostInfo localPostInfo, String analyseHint) {
        //Umeng数据统计
        AnalyzeUtil.sendEvent(this, EventDesc.e_sns_008, "正文类型", joinMainContent(localPostInfo),
                "帖子标题", localPostInfo.getPostsTitle(),
                "是否@其他人", localPostInfo.getAtUserIds() != null ? "是" : "否",
                "是否显示地理位置", localPostInfo.getPostLocalStatus() == 1 ? "是" : "否",
                "预览受阻原因", analyseHint);
    }

    /**
     * Only types 0, 1 and 2 count, and their labels join in the fixed order video, audio, picture.
     * A post with a picture and a video gives the video label followed by the picture label, and
     * one with none of these gives the pure-text label.
     */
    private String joinMainContent(LocalPostInfo localPostInfo) {
        String result;
        if (localPostInfo == null) {
            result = "";
        } else {
            boolean hasVideo = false, hasAudio = false, hasPic = false;
            for (LocalPostsContent content : localPostInfo.getLocalPostsContents()) {
                switch (content.getContentType()) {
                    case 0:
                        hasVideo = true;
                        break;
                    case 1:
                        hasAudio = true;
                        break;
                    case 2:
                        hasPic = true;
                        break;
                }
            }

            if (!hasVideo && !hasAudio && !hasPic) {
                result = "纯文字";
            } else {
                result = (hasVideo ? "视频" : "") + (hasAudio ? "音频" : "") + (hasPic ? "图片" : "");
            }
        }
        return result;
    }

    /**
     * 添加话题
     */
    private void addHashTags(ArrayList<TagInfo> tagInfos) {

        // Shows the tag strip only when tags exist, with one TextView per tag. Each view stores
        // the name under tag_object and the selection flag under select_status.
        if (ListUtils.isNotEmpty(tagInfos)) {
            findViewById(R.id.ll_tag_container).setVisibility(View.VISIBLE);
            findViewById(R.id.view_tag_split).setVisibility(View.VISIBLE);

            for (TagInfo taginfo : tagInfos) {
                //创建文本
                TextView tv = new TextView(this);
                tv.setText(taginfo.getTagName());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                int dp10 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10);
                int dp5 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_5);
                tv.setPadding(dp10, dp5, dp10, dp5);
                tv.setTag(R.id.tag_object, taginfo.getTagName());

                //设置默认是否选中
                if (draftLocalPostInfo != null && ListUtils.isNotEmpty(draftLocalPostInfo.getHashtags())) {
                    // A tag starts selected when the draft's hashtags contain its name, and
                    // relatedTag is then set to it. The loop breaks on a match, so earlier
                    // mismatches leave no trace.
                    List<String> hashtags = draftLocalPostInfo.getHashtags();
                    for (String hashtag : hashtags) {
                        if (hashtag.equals(taginfo.getTagName())) {


                            relatedTag = taginfo.getTagName();
                            tv.setTextColor(DisplayUtil.getHostColor(R.color.disRecoTagOranger));
                            tv.setBackgroundResource(R.drawable.tag_rounder_selected);
                            tv.setTag(R.id.select_status, true);
                            break;
                        } else {

                            tv.setTextColor(DisplayUtil.getHostColor(R.color.secondaryTextColor));
                            tv.setBackgroundResource(R.drawable.tag_rounder_unselected);
                            tv.setTag(R.id.select_status, false);
                        }
                    }
                } else {

                    tv.setTextColor(DisplayUtil.getHostColor(R.color.secondaryTextColor));
                    tv.setBackgroundResource(R.drawable.tag_rounder_unselected);
                    tv.setTag(R.id.select_status, false);
                }

                //点击事件 单选
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single choice: tapping a selected tag clears relatedTag, and tapping
                        // another selects it while every other child is reset to unselected.
                        boolean isSelect = (boolean) v.getTag(R.id.select_status);

                        if (isSelect) {
                            relatedTag = null;
                            v.setBackgroundResource(R.drawable.tag_rounder_unselected);
                            ((TextView) v).setTextColor(DisplayUtil.getHostColor(R.color.secondaryTextColor));
                            v.setTag(R.id.select_status, false);
                        } else {
                            relatedTag = (String) v.getTag(R.id.tag_object);
                            v.setBackgroundResource(R.drawable.tag_rounder_selected);
                            ((TextView) v).setTextColor(DisplayUtil.getHostColor(R.color.disRecoTagOranger));
                            v.setTag(R.id.select_status, true);

                        }

                        //实现单选效果
                        for (int i = 0; i < view_tag.getChildCount(); i++) {
                            if (!view_tag.getChildAt(i).equals(v)) {
                                view_tag.getChildAt(i).setTag(R.id.select_status, false);
                                view_tag.getChildAt(i).setBackgroundResource(R.drawable.tag_rounder_unselected);
                                ((TextView) view_tag.getChildAt(i)).setTextColor(DisplayUtil.getHostColor(R.color.secondaryTextColor));
                            }
                        }
                    }
                });

                //添加
                view_tag.addView(tv);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated dispatcher, which calls the granted or the denied
        // method.
        PostPublishActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraDenied() {

        // Denying the camera offers only an exit button, which closes the editor.
        DialogUtil.createAlertDialogWithNoCancel(this, "权限警告", "获取权限失败，请授予应用权限后重试", null, "退出", new CustomAlertDialog.OnBtnClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                PostPublishActivity.this.finish();
            }

            @Override
            public void onCancelClicked(CustomAlertDialog customAlertDialog) {

            }
        }).show();
    }


    @NeedsPermission(Manifest.permission.CAMERA)
    void onCameraGranted() {
        //拍照
        if (DeviceUtils.isHongMiNote()) {
            // A notice is shown before launching the camera on devices matched by the DeviceUtils
            // check.
            ToastUtil.showNormalToast(this, getString(R.string.hdrOpenModelNotificatioInfo));
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //按照指定的路径创建文件
        try {
            // The file is created before launch so the camera writes into it through a
            // FileProvider URI. If creation fails, picturePath is null, the camera still starts,
            // and request 106 falls back to the returned URI.
            File picFile = new File(getCameraFilePath(), System.currentTimeMillis() + ".jpg");
            picFile.createNewFile();
            picturePath = picFile.getPath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(this, picFile));
        } catch (IOException e) {
            e.printStackTrace();
            picturePath = null;
        }
        startActivityForResult(intent, 106);
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void onVideoGranted() {
        // Video recording shares the camera permission, then runs the storage check with Publish
        // as target, so the video thresholds apply.
        checkStorageThenJump(new Intent(), Publish.class);
    }
}
