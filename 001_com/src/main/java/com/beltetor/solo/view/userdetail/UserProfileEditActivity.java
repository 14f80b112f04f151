/*
 * Lets the signed-in user edit their profile: avatar, nickname, sex, instrument tag, birthday,
 * address and introduction. On create it loads the current profile into the views, and only when
 * that load succeeds does it add the Save action. Save fills the shared userProfileRequest from
 * the views, then runs a chain of steps in order: fetch an upload token, upload the cropped avatar
 * if there is one, then send the update. On success the cached profile is updated, broadcast on
 * the event bus, and the screen finishes with a result. The avatar comes from a context menu
 * offering the camera (behind a runtime permission) or the gallery, and the chosen image is
 * cropped in EditIcon before it is previewed.
 */
package com.beltetor.solo.view.userdetail;

import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.oldqiniu.auth.Authorizer;
import com.oldqiniu.io.IO;
import com.oldqiniu.rs.CallBack;
import com.oldqiniu.rs.CallRet;
import com.oldqiniu.rs.UploadCallRet;
import com.oldqiniu.utils.InputStreamAt;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.beltetor.finger.util.android7.FileProvider7;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.common.Description;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ClickUtils;
import com.beltetor.library.utils.DeviceUtils;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.IdNamePair;
import com.beltetor.solo.dto.MusicalPreferencesBaseResponse;
import com.beltetor.solo.dto.User;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.dto.UserProfileRequest;
import com.beltetor.solo.dto.UserRoleInfos;
import com.beltetor.solo.event.CommonEvent;
import com.beltetor.solo.event.UserProfileUpdateEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.CommonServerManager;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.selfwidget.ExpandSettingItemView;
import com.beltetor.solo.selfwidget.TuoToggle;
import com.beltetor.solo.utils.AnalyzeHelper;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.utils.provider.CategoryProvider;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.library.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 【我的】个人资料编辑
 */

@Description(name = "【我的】个人资料编辑")
@Route(path = "/user/profile_edit")
@RuntimePermissions
public class UserProfileEditActivity extends CommonActionBar implements DatePickerDialog.OnDateSetListener {

    /**
     * Request code for the camera capture. Gallery and crop results use the next two codes, and
     * the address picker uses the literal 112.
     */
    private static final int TAKE_PIC_CODE = 1;
    private static final int GET_PIC_CODE = 2;
    private static final int EDIT_PIC_CODE = 3;

    /**
     * Local image path handed to the crop screen. The camera flow sets it before launching, and
     * picking from the gallery clears it to null so onActivityResult knows to resolve it from the
     * returned URI.
     */
    private String picturePath;
    /**
     * Local path of the cropped avatar returned by EditIcon. Save copies it into the request, and
     * a blank value means no avatar is uploaded.
     */
    private String clipPicPath;

    private SimpleDraweeView edit_profile;
    private EmojiconEditText edit_eet_nick;
    private TuoToggle sexToggle;
    private EmojiconEditText eet_introduction;
    private ExpandSettingItemView ex_instrument;
    private ExpandSettingItemView ex_address;
    private ExpandSettingItemView ex_birth;
    private View edit_profile_layout;
    private View edit_nick_layout;
    private View edit_sex_layout;
    private View ex_sex;
    private LinearLayout layout_vertify;
    private TextView tv_watcher;

    private CommonServerManager commonServerManager;

    private UserProfileRequest userProfileRequest;
    private UserProfile userProfile;
    //出生日期选择器
    private DatePickerDialog datePickerDialog;

    /**
     * Tags sent on save. The profile load replaces this list, and a type 7 CommonEvent replaces it
     * with a single pair.
     */
    private List<IdNamePair> instrumentList = new ArrayList<>();
    private Handler handler;

    /**
     * Counter text for the introduction field; a trimmed length of 12 gives "12/140".
     */
    final String strTxtChange = "%d/140";
    /**
     * Remote key pattern for an uploaded avatar; a timestamp of 12345 gives
     * "/user/avatar/12345.jpg".
     */
    final String uploadKey = "/user/avatar/%s.jpg";
    /**
     * Filled by the token callback in startGetToken just before startUploadPic reads it.
     */
    String uploadToken = "";
    private UserInfoManager userInfoManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because the profile callback writes into the views it
        // looks up. Registering the avatar view for a context menu lets a long press open the same
        // photo menu that a click opens.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_profile_aty);
        setCenterText("编辑资料");
        setLeftImage(R.drawable.publish_return, null);
        initView();
        initData();
        registerForContextMenu(edit_profile);
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so onEvent stops being delivered once the
        // activity is destroyed.
        EventBusUtil.unRegister(this);
    }

    /**
     * Only called from a successful profile load, so Save cannot run before userProfile exists;
     * the register callback writes into that object.
     */
    private void initRightMenu() {
        setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nickname is shown with two leading spaces (see the profile load), and
                // trimming strips them. A nickname made only of spaces is rejected here.
                if (StringUtils.isEmpty(edit_eet_nick.getText().toString().trim())) {
                    ToastUtil.showNormalToast(UserProfileEditActivity.this, "昵称不能为空");
                    return;
                }
                showProgress("", "正在保存", false);
                userProfileRequest.setSex(sexToggle.getStatus());
                userProfileRequest.setUserTags(instrumentList);
                userProfileRequest.setUserId(AccountManager.getInstance().getUserId());
                // The tag holds the raw birthday string, taken from the server or built by
                // onDateSet. A null tag sends a null birthday instead of the displayed age text.
                if (ex_birth.getTag() != null) {
                    userProfileRequest.setBirthday(ex_birth.getTag().toString());
                } else {
                    userProfileRequest.setBirthday(null);
                }
                userProfileRequest.setUserDesc(eet_introduction.getText().toString());
                String location = ex_address.getTextContent();
                if (StringUtils.isNotEmpty(location)) {
                    // The address text is split on '-': "A-B" gives province A and city B, while
                    // "A" gives province A and a null city. An empty address leaves province and
                    // city as they already are in the reused request.
                    String[] splits = location.split("\\-");
                    userProfileRequest.setProvince(splits.length > 0 ? splits[0] : null);
                    userProfileRequest.setCity(splits.length > 1 ? splits[1] : null);
                }

                userProfileRequest.setUserNick(edit_eet_nick.getText().toString().trim());
                // This starts as the local crop path, or null. startUploadPic swaps it for the
                // remote key after a successful upload.
                userProfileRequest.setIconPath(clipPicPath);
                // Begins the token, then upload, then update chain; the progress shown above is
                // hidden by whichever step ends the chain.
                startGetToken();
            }
        });
    }

    /**
     * Creates the managers, the reusable request object and the profile callback, then starts the
     * profile fetch and prepares the birthday picker.
     */
    private void initData() {
        commonServerManager = CommonServerManager.getInstance();
        userInfoManager = UserInfoManager.getInstance();
        userProfileRequest = new UserProfileRequest();
        profileCallBack = new OkHttpRequestCallBack<UserProfile>(this) {
            @Override
            public void onBizSuccess(UserProfile data) {
                // When data is null nothing is filled in and the Save action is never added.
                if (data != null) {
                    initRightMenu();
                    userProfile = data;
                    User userInfo = data.getUser();
                    //显示头像
                    FrescoUtil.displayImage(edit_profile, userInfo.getIconPath(), "?imageView2/1/w/100/q/100");
                    // Two spaces are prepended to the nickname, and the cursor is moved to the end
                    // so typing appends after it.
                    edit_eet_nick.setText("  " + userInfo.getUserNick());
                    edit_eet_nick.setSelection(edit_eet_nick.getText().length());
                    // A missing sex is shown as status 0.
                    sexToggle.setStatus(userInfo.getSex() == null ? 0 : userInfo.getSex());
                    sexToggle.setOnChangeListener(new TuoToggle.OnChangeListener() {
                        @Override
                        public void onChange(int status) {
                            // Keeps the request in sync as the toggle changes; Save also reads the
                            // toggle again before sending.
                            if (userProfileRequest != null)
                                userProfileRequest.setSex(status);
                        }
                    });
                    // The first tag's name is shown as the instrument. With no tags, the
                    // favourite-instrument category name from CategoryProvider is shown instead,
                    // and instrumentList stays as it was.
                    if (ListUtils.isNotEmpty(data.getUserTags())) {
                        instrumentList.clear();
                        instrumentList = convertList(data.getUserTags());
                        ex_instrument.setText(StringUtils.nullToEmpty(instrumentList.get(0).getName()));
                    } else {
                        ex_instrument.setText(CategoryProvider.getFavoriteInstrumentCategoryName());
                    }

                    // The tag keeps the raw birthday for saving, while the visible text is the age
                    // that DateParseUtil computes from it.
                    ex_birth.setTag(userInfo.getBirthday());
                    ex_birth.setText(DateParseUtil.getAgeByBirthday(userInfo.getBirthday(), true));

                    eet_introduction.setText(userInfo.getUserDesc());
                    // The address is shown only when a city is present, and it uses the same
                    // "province-city" form that Save splits on '-'.
                    if (StringUtils.isNotEmpty(userInfo.getCity())) {
                        ex_address.setText(StringUtils.concat(userInfo.getProvince(), "-", userInfo.getCity()));
                    }
                    addRoleBar(data.getUserRoleInfos());
                }
            }

            // Adds one 30dp bar per role, showing its colour code, name and text. Roles of type 2
            // or 3 get an arrow and open their own screen when tapped. Unless some role has type
            // 1, a 49dp bar from addVLayout is appended, and that bar is also added when the list
            // is empty or null.
            private void addRoleBar(List<UserRoleInfos> userRoleInfosList) {
                //添加认证
                layout_vertify.setVisibility(View.VISIBLE);
                if (ListUtils.isNotEmpty(userRoleInfosList)) {
                    boolean hasV = false;
                    for (UserRoleInfos userRoleInfos : userRoleInfosList) {
                        RoleBarLayout layout = new RoleBarLayout(UserProfileEditActivity.this);
                        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            DisplayUtil.dp2px(30)));
                        layout.setArcBtnStatus(userRoleInfos.getColorCode(), userRoleInfos.getName());
                        layout.setRightText(userRoleInfos.getText());
                        if (userRoleInfos.getType() != null && userRoleInfos.getType() == 1)
                            hasV = true;
                        if (userRoleInfos.getType() != null) {

                            // A final copy of the type, so the click listener below can switch on
                            // it.
                            final int type = userRoleInfos.getType();
                            if (type == 2 || type == 3) {
                                layout.showRightArrow(true);
                                layout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = null;
                                        // The switch only sees types 2 and 3, because the listener
                                        // is attached only for those values.
                                        switch (type) {
                                            case 2:
                                                intent = IntentUtils.redirectToActiveStar(UserProfileEditActivity.this);
                                                break;
                                            case 3:
                                                intent = IntentUtils.redirectToTrainingTalentActivity(UserProfileEditActivity.this);
                                                break;
                                        }
                                        AnalyzeUtil.setAnalyseEntryData("个人资料页");
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                        layout_vertify.addView(layout);
                    }
                    if (!hasV)
                        addVLayout();
                } else {
                    addVLayout();
                }
            }
        };
        // Hides the progress indicator from the callback's after-response hook.
        profileCallBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                hideProgress();
            }
        });
        userInfoManager.getCurrentUserInfo(this, profileCallBack, this);
        // The picker opens at 1 January 1980, since months are zero-based and 0 means January. The
        // maximum date of now blocks picking a birthday in the future.
        datePickerDialog = new DatePickerDialog(this, this, 1980, 0, 1);
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
    }


    /**
     * Copies the server tags into a new list. The elements are the same objects, added as
     * IdNamePair, so clearing or replacing the list does not touch the profile's own list.
     */
    private List<IdNamePair> convertList(List<MusicalPreferencesBaseResponse> userTags) {
        List<IdNamePair> idNamePairs = new ArrayList<>();
        for (IdNamePair i : userTags)
            idNamePairs.add(i);
        return idNamePairs;
    }

    /**
     * Appends a 49dp bar labelled as not verified. Tapping it opens the web page given by
     * ResStringUtil.iconVApplyUrl().
     */
    private void addVLayout() {
        RoleBarLayout layout = new RoleBarLayout(this);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            DisplayUtil.dp2px(49)));
        layout.setArcBtnStatus("eeeeee", "V标用户", "ffffff");
        layout.setRightText("未认证");
        layout.showRightArrow(true);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Html5Activity.startH5(ResStringUtil.iconVApplyUrl());
            }
        });
        layout_vertify.addView(layout);
    }

    //初始化控件
    private void initView() {
        edit_profile_layout = findViewById(R.id.edit_profile_layout);
        edit_nick_layout = findViewById(R.id.edit_nick_layout);
        edit_sex_layout = findViewById(R.id.edit_sex_layout);
        ex_sex = findViewById(R.id.ex_sex);
        tv_watcher = (TextView) findViewById(R.id.tv_text_count);
        edit_profile_layout.setVisibility(View.VISIBLE);
        edit_sex_layout.setVisibility(View.VISIBLE);
        edit_nick_layout.setVisibility(View.VISIBLE);
        ex_sex.setVisibility(View.GONE);
        tv_watcher.setVisibility(View.VISIBLE);
        edit_eet_nick = (EmojiconEditText) findViewById(R.id.edit_eet_nick);
        edit_profile = (SimpleDraweeView) findViewById(R.id.edit_profile);
        ex_instrument = (ExpandSettingItemView) findViewById(R.id.ex_instrument);
        ex_address = (ExpandSettingItemView) findViewById(R.id.ex_address);
        ex_birth = (ExpandSettingItemView) findViewById(R.id.ex_birth);
        layout_vertify = (LinearLayout) findViewById(R.id.layout_vertify);
        eet_introduction = (EmojiconEditText) findViewById(R.id.eet_introduction);
        eet_introduction.setEnabled(true);
        sexToggle = (TuoToggle) findViewById(R.id.sex);
        //显示右箭头
        showExpandArrow(ex_instrument, ex_address, ex_birth);
        //添加事件监听
        setViewClickListeners(edit_profile_layout, ex_address, ex_birth, eet_introduction, ex_instrument, edit_profile);
        eet_introduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the trimmed text, so "  hi " shows "2/140".
                tv_watcher.setText(String.format(strTxtChange, eet_introduction.getText().toString().trim().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 判断输入简介的长度，并作出提示
                if (s.length() > 140) {
                    ToastUtil.showNormalToast(UserProfileEditActivity.this, "输入长度超过限制");
                }
            }
        });
    }

    //显示右箭头
    private void showExpandArrow(ExpandSettingItemView... views) {
        for (ExpandSettingItemView view : views)
            view.setShowArrow(true);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The item ids 1, 2 and 3 are the values onContextItemSelected checks. Id 3 matches no
        // branch and only closes the menu.
        menu.add(0, 1, 1, "拍照");
        menu.add(0, 2, 2, "从相册选取");
        menu.add(0, 3, 3, "取消");
        menu.setHeaderTitle("选择图片");
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // Goes through the generated permissions dispatcher, which calls onCameraGranted once
            // permission is held or onCameraDenied if it is refused.
            UserProfileEditActivityPermissionsDispatcher.onCameraGrantedWithPermissionCheck(this);
        } else if (item.getItemId() == 2) {
            // Clearing this stops onActivityResult from reusing the path of an earlier camera shot
            // for a gallery pick.
            picturePath = null;
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, GET_PIC_CODE);
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Returns the imageClip folder under the external storage root, creating it if it is absent.
     * The result of mkdir is not checked.
     */
    private String getCameraFilePath() {
        File rootPath = Environment.getExternalStorageDirectory();
        File filePath = new File(rootPath, "/imageClip");
        if (!filePath.exists()) {
            filePath.mkdir();
        }
        return filePath.getAbsolutePath();
    }

    /**
     * Copies the content behind the URI into a new timestamp-named .jpg in the imageClip folder.
     * Returns its path, or null if the copy reports false or throws an IOException.
     */
    private String copyToCameraFile(Uri uri) {
        File picFile = new File(getCameraFilePath(), System.currentTimeMillis() + ".jpg");
        try {
            return FileUtils.copy(getContentResolver().openInputStream(uri), picFile) ? picFile.getPath() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    //设置生日（出生日期选择）
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The month is zero-based, so year 1990, month 4, day 7 becomes "1990-5-7", with no zero
        // padding. The string goes into the tag for saving, and the age computed from it is what
        // is displayed.
        StringBuilder dateStr = new StringBuilder();
        dateStr.append(year);
        dateStr.append("-");
        dateStr.append(monthOfYear + 1);
        dateStr.append("-");
        dateStr.append(dayOfMonth);
        ex_birth.setTag(dateStr.toString());
        ex_birth.setText(DateParseUtil.getAgeByBirthday(dateStr.toString(), true));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled; a cancelled camera, gallery, crop or address pick changes
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PIC_CODE:
                case GET_PIC_CODE:
                    // A non-null picturePath means the camera wrote to the file chosen in
                    // onCameraGranted. A null one, cleared when the gallery is picked, means the
                    // path must be read from the returned URI. That happens through the DATA
                    // column when the provider can be queried and has it, a local copy of the
                    // image when it does not, or the URI path otherwise.
                    if (picturePath == null) {
                        Uri photoUri = data.getData();
                        ContentResolver cr = getContentResolver();
                        Cursor cursor = cr.query(photoUri, null, null, null, null);
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                                picturePath = dataIndex >= 0 ? cursor.getString(dataIndex) : null;
                            }
                            cursor.close();
                            if (picturePath == null) {
                                picturePath = copyToCameraFile(photoUri);
                            }
                        } else {
                            picturePath = photoUri.getPath();
                        }
                    }
                    // Hands the resolved local path to EditIcon under "picturePath" and expects
                    // the cropped file back under "clipPicPath".
                    Intent intent = new Intent();
                    intent.putExtra("picturePath", picturePath);
                    intent.setClass(this, EditIcon.class);
                    startActivityForResult(intent, EDIT_PIC_CODE);
                    break;
                case EDIT_PIC_CODE:
                    // Only previews the crop and remembers its path; the upload waits until Save
                    // is pressed.
                    clipPicPath = data.getStringExtra("clipPicPath");
                    FrescoUtil.displayImage(edit_profile, clipPicPath);
                    break;
                case 112:
                    // Shows the picked address, which Save later splits on '-' into province and
                    // city.
                    ex_address.setText(data.getStringExtra("selectAddressName"));
                    break;
            }
        }
    }

    /**
     * Assigned in initData before the profile request is made.
     */
    OkHttpRequestCallBack<UserProfile> profileCallBack;
    /**
     * Created lazily in startRegist and reused on every later save.
     */
    OkHttpRequestCallBack<Void> registCallBack;

    @Override
    public void onClick(View v) {
        // Ignores clicks that come too close together, so a double tap cannot open two pickers.
        if (!ClickUtils.isNotFastClick()) {
            return;
        }
        if (v == edit_profile_layout || v == edit_profile) {
            // Both the avatar row and the image open the same camera or gallery menu.
            openContextMenu(edit_profile);
        } else if (v == ex_address) {
            startActivityForResult(IntentUtils.redirectToSelectAddress(this, 2, 0, null, true), 112);
        } else if (v == ex_birth) {
            datePickerDialog.show();
        } else if (v == ex_instrument) {
            // Started without a result code; the chosen instrument comes back through onEvent
            // instead.
            startActivity(IntentUtils.redirectToInstrumentTag(this));
        }
    }

    /**
     * Event type 7 carries an IdNamePair in resp. It replaces all current tags with that single
     * pair and shows its name.
     */
    public void onEvent(CommonEvent commonEvent) {
        switch (commonEvent.eventType) {
            case 7:
                instrumentList.clear();
                IdNamePair idNamePair = (IdNamePair) commonEvent.resp;
                instrumentList.add((idNamePair));
                ex_instrument.setText(idNamePair.getName());
                break;
        }
    }

    /**
     * A new token is fetched on every save, and only its success callback continues to
     * startUploadPic.
     */
    private void startGetToken() {
        OkHttpRequestCallBack<String> tokenCallBack = new OkHttpRequestCallBack<String>(this) {
            @Override
            public void onBizSuccess(String data) {
                uploadToken = data;
                startUploadPic();
            }
        };
        UserInfoManager.getInstance().getUpLoadTokens(this, tokenCallBack);
    }

    /**
     * Turns the request's tags back into response objects for the cached profile, copying id and
     * name. A null or empty list gives an empty list.
     */
    private List<MusicalPreferencesBaseResponse> assembleInstrumentResp(List<IdNamePair> userTags) {
        ArrayList<MusicalPreferencesBaseResponse> musicalPreferencesResponses = new ArrayList<>();
        if (ListUtils.isNotEmpty(userTags)) {
            for (IdNamePair idNamePair : userTags) {
                MusicalPreferencesBaseResponse musicalPreferencesResponse = new MusicalPreferencesBaseResponse();
                musicalPreferencesResponse.setId(idNamePair.getId());
                musicalPreferencesResponse.setName(idNamePair.getName());
                musicalPreferencesResponses.add(musicalPreferencesResponse);
            }
        }
        return musicalPreferencesResponses;
    }

    /**
     * Sends the update request. On success it mirrors every sent field into the cached
     * userProfile, saves and broadcasts that profile, returns RESULT_OK with data_return 104, and
     * finishes.
     */
    private void startRegist() {
        if (registCallBack == null) {
            registCallBack = new OkHttpRequestCallBack<Void>(this) {
                @Override
                public void onBizSuccess(Void data) {
                    AnalyzeHelper.editProfile(UserProfileEditActivity.this, userProfileRequest);
                    userProfile.setUserTags(assembleInstrumentResp(userProfileRequest.getUserTags()));
                    userProfile.getUser().setBirthday(userProfileRequest.getBirthday());
                    userProfile.getUser().setUserNick(userProfileRequest.getUserNick());
                    userProfile.getUser().setUserDesc(userProfileRequest.getUserDesc());
                    userProfile.getUser().setProvince(userProfileRequest.getProvince());
                    userProfile.getUser().setCity(userProfileRequest.getCity());
                    userProfile.getUser().setSex(userProfileRequest.getSex());
                    // The icon is rewritten only when an avatar was uploaded and the old icon URL
                    // is not empty. The host part is everything before the first "/user": an old
                    // value "P/user/a.jpg" and a new key "/user/avatar/5.jpg" give
                    // "P/user/avatar/5.jpg". If the old URL has no "/user", the whole old value
                    // becomes the prefix.
                    if (StringUtils.isNotBlank(userProfileRequest.getIconPath()) && StringUtils.isNotEmpty(userProfile.getUser().getIconPath())) {
                        String userIconPathPrefix = userProfile.getUser().getIconPath().split("/user")[0];
                        userProfile.getUser().setIconPath(userIconPathPrefix + userProfileRequest.getIconPath());
                        userProfile.setIconPath(userIconPathPrefix + userProfileRequest.getIconPath());
                    }
                    // Saves the updated profile through AccountManager and posts it so other
                    // screens can refresh.
                    AccountManager.getInstance().setUserProfile(userProfile, true);
                    EventBusUtil.post(new UserProfileUpdateEvent(userProfile));
                    Intent intent = new Intent();
                    intent.putExtra("data_return", 104);
                    setResult(RESULT_OK, intent);
                    hideProgress();
                    finish();
                }
            };
            registCallBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
                @Override
                public void execute(TuoResult responseResult) {
                    hideProgress();
                }
            });
        }
        // Shows the progress indicator again, because the upload failure path can hide it before a
        // retry reaches this point.
        showProgress();

        userInfoManager.updateUserInfo(this, userProfileRequest, registCallBack, this);
    }

    /**
     * Skips the upload and goes straight to startRegist when no crop path is set. Otherwise it
     * uploads the cropped file under a new timestamp key using uploadToken.
     */
    private void startUploadPic() {
        String iconPath = userProfileRequest.getIconPath();
        if (StringUtils.isBlank(iconPath)) {
            startRegist();
            return;
        }
        // A timestamp of 12345 gives the key "/user/avatar/12345.jpg".
        String userIconPath = String.format(uploadKey, System.currentTimeMillis());
        try {
            Authorizer authorizer = new Authorizer();
            authorizer.setUploadToken(uploadToken);
            IO.put(authorizer, userIconPath, InputStreamAt.FileInput.fromFile(new File(iconPath)), null, new CallBack() {
                @Override
                public void onProcess(long current, long total) {
                }

                @Override
                public void onSuccess(UploadCallRet ret) {
                    // From here the request carries the remote key rather than the local file
                    // path, and the register callback builds the full icon URL from it.
                    userProfileRequest.setIconPath(userIconPath);
                    startRegist();
                }

                @Override
                public void onFailure(CallRet ret) {
                    // A failed upload stops the chain, so the profile update is not sent.
                    hideProgress();
                    ToastUtil.showNormalToast(UserProfileEditActivity.this, "保存失败");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideProgress();
            ToastUtil.showNormalToast(UserProfileEditActivity.this, "保存失败");
        }

    }

    @NeedsPermission("android.permission.CAMERA")
    void onCameraGranted() {
        if (DeviceUtils.isHongMiNote()) {
            // Shows an extra hint string only on devices where DeviceUtils.isHongMiNote() is true.
            ToastUtil.showNormalToast(this, getString(R.string.hdrOpenModelNotificatioInfo));
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            File picFile = new File(getCameraFilePath(), System.currentTimeMillis() + ".jpg");
            picFile.createNewFile();
            picturePath = picFile.getPath();
            // The capture app writes into the file through the URI from FileProvider7, not through
            // a raw file path.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(this, picFile));

        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showNormalToast(this, "创建图片文件失败");
            return;
        }
        startActivityForResult(intent, TAKE_PIC_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to the generated dispatcher; without this, onCameraGranted
        // and onCameraDenied would never be called after the system prompt.
        UserProfileEditActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied("android.permission.CAMERA")
    void onCameraDenied() {
        // The dialog's only button finishes the whole activity, and its cancel callback does
        // nothing.
        DialogUtil.createAlertDialogWithNoCancel(this,
                "权限警告",
                "获取权限失败，请授予应用权限后重试",
                null,
                "退出",
                new CustomAlertDialog.OnBtnClickListener() {
                    @Override
                    public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                        finish();
                    }

                    @Override
                    public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                    }
                }).show();
    }
}
