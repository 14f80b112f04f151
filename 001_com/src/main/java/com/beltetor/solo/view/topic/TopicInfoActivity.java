/*
 * Shows a topic's details and lets a logged-in user follow it, while the topic's creator can also
 * edit its description and change its cover. onCreate takes a TagInfo from the intent and
 * refetches the topic by name. The reply replaces tagInfo, and every later action reads and writes
 * that one shared object. A cover change goes from the context menu to the camera, gallery or
 * default picker, then through EditIcon cropping where needed, then to innerModifyTopic. Handler
 * messages then run in a fixed order: get an upload token, upload the image, then send the modify
 * request. Leaving the screen by back or the title icon saves the creator's edited description.
 */
package com.beltetor.solo.view.topic;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.oldqiniu.auth.Authorizer;
import com.oldqiniu.io.IO;
import com.oldqiniu.rs.CallBack;
import com.oldqiniu.rs.CallRet;
import com.oldqiniu.rs.UploadCallRet;
import com.oldqiniu.utils.InputStreamAt;
import com.beltetor.library.AppHolder;
import com.beltetor.library.common.Description;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DeviceUtils;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ImageUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.event.UserFocusTopicChangeEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.CommonServerManager;
import com.beltetor.solo.manager.TopicManager;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.selfwidget.TopicForwardPopup;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.fragment.CommonNeedLoginDialogFrament;
import com.beltetor.solo.view.userdetail.EditIcon;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;

@Description(name = "话题信息")
public class TopicInfoActivity extends CommonActionBar implements Handler.Callback {
    /**
     * Request codes for startActivityForResult; TAKE_PIC_CODE and GET_PIC_CODE are also the
     * context menu item IDs that start those requests.
     */
    private static final int GET_PIC_CODE = 2;
    private static final int TAKE_PIC_CODE = 1;
    private static final int EDIT_PIC_CODE = 3;
    private static final int DEFAULT_PIC_CODE = 4;

    /**
     * Handler message codes for the cover save chain: WHAT_GET_TOKEN leads to
     * WHAT_PIC_UPLOAD_BEGIN, which leads to WHAT_MODIFY_BEGIN, and any failing step posts
     * WHAT_MODIFY_FAILED.
     */
    private static final int WHAT_PIC_UPLOAD_BEGIN = 1;
    private static final int WHAT_MODIFY_BEGIN = 3;
    private static final int WHAT_MODIFY_FAILED = 5;
    private static final int WHAT_GET_TOKEN = 6;

    /**
     * Local path of the shot or picked image; the camera branch sets it before launching, the
     * gallery branch clears it so onActivityResult resolves it from the returned URI.
     */
    private String picturePath;
    /**
     * Path of the cropped image returned by EditIcon; it takes priority over picturePath when the
     * cover is saved.
     */
    private String clipPicPath;
    private EditText introduction;                    //介绍
    /**
     * Drawable ID returned by SelectTopicCover; 0 means no default cover was picked.
     */
    private int resId;
    private TextView star;
    private SimpleDraweeView topicImage;                 //话题封面
    private TextView topicName;                       //话题名称
    private TextView counter;                         //关注数,和产生了多少条话题
    private TextView userNick;                        //发起人名字
    private UserIconWidget userIcon;
    private TagInfo tagInfo;                         //话题实体
    private CommonServerManager commonServerManager;
    private TopicManager topicManager;               //话题相关操作
    private ImageView arrow;
    private Handler handler;
    private OkHttpRequestCallBack<TagInfo> tagInfoCallBack;//获取话题信息
    /**
     * Besides saving edits, this callback is also passed to the follow and unfollow requests, so
     * all three end by posting the same change event.
     */
    private OkHttpRequestCallBack<Void> callBack;//修改话题信息
    private TopicForwardPopup forwardPopup;

    /**
     * A cover path starting with this is sent as it is, with no upload; innerModifyTopic builds
     * such names from the default cover's resource entry name.
     */
    private static final String PREFIX = "default_cover";                            //默认花图的前缀
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_info);
        initTitle();
        initLayout();
        tagInfo = (TagInfo) getIntent().getSerializableExtra("tagInfo");
        commonServerManager = CommonServerManager.getInstance();
        topicManager = TopicManager.getInstance();
        initCallback();
        if (tagInfo != null) {
            topicManager.getTopicInfo(this, tagInfo.getTagName(), tagInfoCallBack, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests that were started with this activity as their tag, so their callbacks
        // no longer update this screen after it is destroyed.
        OkHttpUtils.getInstance().cancel(this);
    }

    private void initTitle() {
        this.setLeftImage(R.drawable.publish_return, new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.setRightImage(R.drawable.share_icon);
        // For the creator, leaving by this icon saves the trimmed description with the cover path
        // nulled. finish() does not wait for the request, which has no cancel tag so that
        // onDestroy does not drop it.
        leftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tagInfo != null && tagInfo.getCreatorInfo() != null && AccountManager.getInstance().getUserId() == tagInfo.getCreatorInfo().getUserId()) {
                    tagInfo.setCoverPath(null);
                    tagInfo.setTagDesc(introduction.getText().toString().trim());
                    topicManager.modifyTagInfo(TopicInfoActivity.this, tagInfo, callBack, null);
                    finish();
                } else {
                    finish();
                }
            }
        });

        rightImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the fetch returns, this shares the TagInfo taken from the intent rather
                // than the server copy.
                showForwardPopup(tagInfo);
            }
    });
}

    private void initCallback() {
        // On success, the fetched topic replaces the shared tagInfo, and every view is then filled
        // from it.
        tagInfoCallBack = new OkHttpRequestCallBack<TagInfo>(this) {

            @Override
            public void onBizSuccess(TagInfo data) {
                tagInfo = data;
                // Title shows names under 15 characters whole and cuts longer ones to 14 plus
                // "...": a 20-character name becomes its first 14 characters followed by "...".
                setCenterText("#" + (tagInfo.getTagName().length() < 15 ? tagInfo.getTagName() : tagInfo.getTagName().substring(0, 14) + "..."));
                // Moves the title from the center to the left, 40dp in and vertically centered, to
                // make room for the truncated name.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                layoutParams.leftMargin = DisplayUtil.dp2px(40);
                centerText.setLayoutParams(layoutParams);
                // A name of 13 characters or fewer is shown whole; a 14-character name is cut to
                // its first 12 characters plus "...".
                if (tagInfo.getTagName().length() > 13 && !tagInfo.getTagName().equals("")) {
                    topicName.setText(tagInfo.getTagName().substring(0, 12) + "...");
                } else {
                    topicName.setText(tagInfo.getTagName());
                }
                introduction.setText(tagInfo.getTagDesc());
                // Puts the cursor after the existing text, so the creator's edits start at the
                // end.
                if(introduction.getText().length()!=0){
                    introduction.setSelection(introduction.getText().length());
                }
                counter.setText(tagInfo.getTagCount().getFollowerCount() + "人关注   共产生" + tagInfo.getTagCount().getOpusCount() + "条内容");
                if (tagInfo.isFollowing()) {
                    star.setText("取消关注");
                } else {
                    star.setText("关注");
                }
                // Only the creator gets the footer icon and the primary text color; for everyone
                // else the key listener is removed, which leaves the description read-only.
                if (tagInfo.getCreatorInfo() != null && AccountManager.getInstance().getUserId() == tagInfo.getCreatorInfo().getUserId()) {
                    findViewById(R.id.footer_icon).setVisibility(View.VISIBLE);
                    introduction.setTextColor(getResources().getColor(R.color.primaryTextColor));
                } else {
                    introduction.setKeyListener(null);
                }
                // The followed state uses the e1 background, the same one the star click sets when
                // following; otherwise the layout's own background stays.
                if (tagInfo.isFollowing()) {
                    star.setBackgroundColor(getResources().getColor(R.color.e1));
                }
                FrescoUtil.displayImage(topicImage, tagInfo.getCoverPath(), "?imageView2/1/w/160/q/100");
                if (tagInfo.getCreatorInfo() != null) {
                    userNick.setText(tagInfo.getCreatorInfo().getUserNick());
                    UserIconWidgetVO userIconVO = new UserIconWidgetVO();
                    userIconVO.setUserIconPath(tagInfo.getCreatorInfo().getIconPath());
                    userIcon.showIcon(userIconVO);
                }
            }

        };
        // Sends the shared tagInfo, in whatever follow state or fields it holds at that moment, to
        // listeners through the EventBus.
        callBack = new OkHttpRequestCallBack<Void>(TopicInfoActivity.this) {

        @Override
        public void onBizSuccess(Void data) {
            UserFocusTopicChangeEvent userFocusTopicChangeEvent = new UserFocusTopicChangeEvent(tagInfo);
            EventBus.getDefault().post(userFocusTopicChangeEvent);

        }
    };
        // Needs a login, and if there is none it shows the login dialog instead. The label,
        // background and local follow flag change at once, before the request. The request's
        // outcome does not reverse them.
        star.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!AccountManager.getInstance().isUserAuthLogined()) {
                CommonNeedLoginDialogFrament.showNeedLoginDialogFragment(getSupportFragmentManager());
                return;
            }
            if (tagInfo != null) {
                if (tagInfo.isFollowing()) {
                    star.setText("关注当前话题");
                    star.setBackgroundColor(getResources().getColor(R.color.primaryColor));
                    tagInfo.setFollowing(false);
                    topicManager.cancelFocusTopic(TopicInfoActivity.this, AccountManager.getInstance().getUserId(), tagInfo.getTagName(),
                            callBack, TopicInfoActivity.this);
                    // Posts a count change of -1 when unfollowing; the follow branch below posts
                    // +1.
                    EventBus.getDefault().post(new DefaultEvent(DefaultEvent.EventType.addTopicFollow, -1));
                } else {
                    star.setText("取消关注");
                    star.setBackgroundColor(getResources().getColor(R.color.e1));
                    tagInfo.setFollowing(true);
                    topicManager.focusTopic(TopicInfoActivity.this, AccountManager.getInstance().getUserId(), tagInfo.getTagName(),
                            callBack, TopicInfoActivity.this);
                    EventBus.getDefault().post(new DefaultEvent(DefaultEvent.EventType.cancelTopicFollow, 1));
                }
            }
        }
    });

}

    public void initLayout() {
        // The handler uses this activity as its callback, so every cover save step runs in
        // handleMessage on the main thread.
        handler = new Handler(this);
        topicName = (TextView) findViewById(R.id.topic_name);
        topicImage = (SimpleDraweeView) findViewById(R.id.image_topic);
        userNick = (TextView) findViewById(R.id.user_nick);
        userIcon = (UserIconWidget) findViewById(R.id.user_info_icon);
        introduction = (EditText) findViewById(R.id.infomation);
        star = (TextView) findViewById(R.id.follow_topic);
        counter = (TextView) findViewById(R.id.counter);
        arrow = (ImageView) findViewById(R.id.iv_load_left);
        // Registering the cover is what lets openContextMenu show the cover menu for it. A tap by
        // the creator opens this menu, while a tap by anyone else opens the full-size picture
        // view.
        registerForContextMenu(topicImage);
        topicImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tagInfo != null && tagInfo.getCreatorInfo() != null && AccountManager.getInstance().getUserId() == tagInfo.getCreatorInfo().getUserId()) {
                    openContextMenu(v);
                } else if (tagInfo != null) {
                    Intent intent = IntentUtils.redirectToBigPicActivity(tagInfo.getCoverPath(), null, false, TopicInfoActivity.this);
                    startActivity(intent);
                }
            }
        });
        // One listener opens the creator's profile for the arrow, avatar and nickname, and does
        // nothing when the topic has no creator info.
        OnClickListener toUserDetailListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tagInfo.getCreatorInfo() != null) {
                    Intent intent = IntentUtils.redirectToUserDetail(tagInfo.getCreatorInfo().getUserId(), TopicInfoActivity.this);
                    startActivity(intent);
                }
            }
        };
        arrow.setOnClickListener(toUserDetailListener);
        userIcon.setOnClickListener(toUserDetailListener);
        userNick.setOnClickListener(toUserDetailListener);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        // Item IDs 1 to 4 are the ones onContextItemSelected tests: camera, gallery, default
        // covers (3) and cancel (4).
        menu.add(0, TAKE_PIC_CODE, 1, "拍照");
        menu.add(0, GET_PIC_CODE, 2, "从相册选取");
        menu.add(0, 3, 3, "默认图库");
        menu.add(0, 4, 4, "取消");
        menu.setHeaderTitle("更换封面");
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == TAKE_PIC_CODE) {
            //适配小米Note相机
            if(DeviceUtils.isHongMiNote()){
                Toast.makeText(AppHolder.getApplication(), getResources().getString(R.string.hdrOpenModelNotificatioInfo), Toast.LENGTH_SHORT).show();
            }

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //初始化图片存储路径
            try {
                // The camera writes to a new timestamped file. Its path is kept because the camera
                // result then carries no data URI to read. If creating the file throws, the camera
                // is not started.
                File picFile = new File(ImageUtils.getImageClipFilePath(), System.currentTimeMillis() + ".jpg");
                picFile.createNewFile();
                picturePath = picFile.getPath();
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picFile));
            } catch (IOException e) {
                e.printStackTrace();
                return super.onContextItemSelected(item);
            }
            startActivityForResult(intent, TAKE_PIC_CODE);
        }
        if (item.getItemId() == GET_PIC_CODE) {
            // Clearing the path tells onActivityResult that the picker's result URI must be
            // resolved to a file.
            picturePath = null;
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, GET_PIC_CODE);
        }
        // Item 3 opens the default cover picker, whose result returns under DEFAULT_PIC_CODE.
        if (item.getItemId() == 3) {
            Intent intent = new Intent();
            intent.setClass(this, SelectTopicCover.class);
            startActivityForResult(intent, DEFAULT_PIC_CODE);
        }
        if (item.getItemId() == 4) {
            return super.onContextItemSelected(item);
        }
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to the share popup first, if one was ever shown, whatever its
        // request code.
        if (forwardPopup != null) {
            forwardPopup.shareCallback(requestCode, resultCode, data);
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == TAKE_PIC_CODE || requestCode == GET_PIC_CODE) {
                // Only the gallery case gets here with a null path. The file path is read from the
                // URI's "_data" column, or taken from the URI path when the query gives no cursor.
                // Either way, the image is then sent to EditIcon for cropping.
                if (picturePath == null) {
                    Uri photoUri = data.getData();
                    ContentResolver cr = this.getContentResolver();
                    Cursor cursor = cr.query(photoUri, null, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            picturePath = cursor.getString(cursor.getColumnIndex("_data"));
                        }
                        cursor.close();
                    } else {
                        picturePath = photoUri.getPath();
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("picturePath", picturePath);
                intent.setClass(this, EditIcon.class);
                startActivityForResult(intent, EDIT_PIC_CODE);
            }
            if (requestCode == EDIT_PIC_CODE) {
                // The cropped file path is shown at once and becomes the cover candidate for the
                // save below.
                clipPicPath = data.getStringExtra("clipPicPath");
                FrescoUtil.displayImage(topicImage, clipPicPath);
            }
            if (requestCode == DEFAULT_PIC_CODE) {
                // Both file paths are cleared, so innerModifyTopic falls through to the default
                // cover's resource ID.
                resId = data.getIntExtra("resId", 0);
                clipPicPath = null;
                picturePath = null;
                FrescoUtil.displayImage(topicImage, resId);
            }
            if (requestCode == EDIT_PIC_CODE || requestCode == DEFAULT_PIC_CODE) {
                innerModifyTopic();
            }
        }
    }

    /**
     * Sets the cover path to the first one available: the cropped path, then the picked path, then
     * the default cover's resource name. The description is set to null on the object that is
     * sent. If none applies, the cover path keeps its previous value.
     */
    private void innerModifyTopic() {
        tagInfo.setTagDesc(null);
        if (clipPicPath != null) {
            tagInfo.setCoverPath(clipPicPath);
        } else if (picturePath != null) {
            tagInfo.setCoverPath(picturePath);
        } else {
            String resPath = null;
            if (resId != 0) {
                resPath = getResources().getResourceName(resId);
            }
            if (resPath != null) {
                // Keeps the entry part of the resource name and adds ".jpg": "pkg:drawable/name"
                // becomes "name.jpg".
                tagInfo.setCoverPath(resPath.substring(resPath.lastIndexOf("/") + 1, resPath.length()) + ".jpg");
            }
        }

        // The token request runs first, because the upload step needs its result in msg.obj.
        handler.sendEmptyMessage(WHAT_GET_TOKEN);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // A cover path starting with "http" matches neither branch, so no further message is
            // posted for it.
            case WHAT_PIC_UPLOAD_BEGIN:
                String iconPath = tagInfo.getCoverPath();
                if (!iconPath.startsWith("http")) {
                    if (iconPath.startsWith(PREFIX)) {
                        handler.sendEmptyMessage(WHAT_MODIFY_BEGIN);
                        break;
                    }
                    // Comes from the token callback through obtainMessage.
                    String token = (String) msg.obj;
                    // The remote key gets a timestamp, for example "/hashtag/cover/" + millis +
                    // ".jpg".
                    final String tagPath = StringUtils.concat("/hashtag/cover/", String.valueOf(System.currentTimeMillis()), ".jpg");
                    try {
                        Authorizer duoduoAuthorizer = new Authorizer();
                        duoduoAuthorizer.setUploadToken(token);
                        // Uploads the local file under tagPath. On success the cover path is
                        // swapped for the remote key before the modify request. Both upload
                        // callbacks go back through the handler, so the next step runs in
                        // handleMessage.
                        IO.put(duoduoAuthorizer, tagPath, InputStreamAt.FileInput.fromFile(new File(iconPath)), null, new CallBack() {

                            @Override
                            public void onProcess(long current, long total) {
                            }

                            @Override
                            public void onSuccess(UploadCallRet ret) {
                                tagInfo.setCoverPath(tagPath);
                                handler.sendEmptyMessage(WHAT_MODIFY_BEGIN);
                            }

                            @Override
                            public void onFailure(CallRet ret) {
                                handler.sendEmptyMessage(WHAT_MODIFY_FAILED);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(WHAT_MODIFY_FAILED);
                    }
                }
                break;
            case WHAT_MODIFY_BEGIN:
                Intent intent = new Intent(this, TopicDetail.class);
                // The OK result is set before the modify request, so the caller sees it even if
                // the request later fails.
                setResult(RESULT_OK);
                // This request is tagged with the activity, so onDestroy cancels it if it is still
                // pending.
                topicManager.modifyTagInfo(this, tagInfo, callBack,this);
                break;
            case WHAT_MODIFY_FAILED:
                hideProgress();
                Toast.makeText(getApplicationContext(), "修改失败", Toast.LENGTH_SHORT).show();
                break;
            // The token is fetched on each save. A business failure ends in WHAT_MODIFY_FAILED,
            // while a system failure only hides the progress after the base class handles it.
            case WHAT_GET_TOKEN:
                OkHttpRequestCallBack<String> tokenCallBack = new OkHttpRequestCallBack<String>(this) {

                    @Override
                    public void onBizFailure(TuoResult result) {
                        handler.sendEmptyMessage(WHAT_MODIFY_FAILED);
                    }

                    @Override
                    public void onSystemFailure(String requestUrl, String errorMsg) {
                        super.onSystemFailure(requestUrl, errorMsg);
                        hideProgress();
                    }

                    @Override
                    public void onBizSuccess(String data) {
                        handler.obtainMessage(WHAT_PIC_UPLOAD_BEGIN, data).sendToTarget();
                    }
                };
                UserInfoManager.getInstance().getUpLoadTokens(this, tokenCallBack);
                break;
        }

        // Returns true for every message, including unknown codes, so the handler does nothing
        // more with them.
        return true;
    }

    @Override
    public void onBackPressed() {
        // With no topic or no creator info there is nothing to save, so the screen just closes.
        if(tagInfo==null||tagInfo.getCreatorInfo()==null){
            finish();
            return;
        }
        // The creator gets the same save and exit as the title bar's back icon, and everyone else
        // gets the default back behavior.
        if(tagInfo.getCreatorInfo()!=null&&AccountManager.getInstance().getUserId()==tagInfo.getCreatorInfo().getUserId()){
            tagInfo.setCoverPath(null);
            tagInfo.setTagDesc(introduction.getText().toString().trim());
            topicManager.modifyTagInfo(this,tagInfo,callBack,null);
            finish();
        }
        else{
           super.onBackPressed();
        }
    }

    /**
     * A new popup is built each time and stored in the field, so onActivityResult can pass share
     * results to it.
     */
    public void showForwardPopup(TagInfo tagInfo) {
        forwardPopup = new TopicForwardPopup(this, tagInfo);
        forwardPopup.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }
}
