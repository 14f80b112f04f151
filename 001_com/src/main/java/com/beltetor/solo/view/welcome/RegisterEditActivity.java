package com.beltetor.solo.view.welcome;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.oldqiniu.auth.Authorizer;
import com.oldqiniu.io.IO;
import com.oldqiniu.rs.CallBack;
import com.oldqiniu.rs.CallRet;
import com.oldqiniu.rs.UploadCallRet;
import com.oldqiniu.utils.InputStreamAt;
import com.beltetor.finger.util.android7.FileProvider7;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.CreateUserRequest;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.userdetail.EditIcon;
import com.beltetor.library.utils.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * 注册时填写资料：头像、昵称、性别。第三方账号带来的资料（createRequestInfo）作为默认值。
 * isRegister 为 true 时提交注册，否则补充资料；成功后保存登录信息并返回 RESULT_OK。
 */
public class RegisterEditActivity extends CommonActionBar implements View.OnClickListener {
    private static final int TAKE_PIC_CODE = 101;
    private static final int GET_PIC_CODE = 102;
    private static final int EDIT_PIC_CODE = 103;
    private static final String UPLOAD_KEY = "/user/avatar/%s.jpg";

    private SimpleDraweeView sdvIcon;
    private EditText etNick;
    private RadioButton rbMale;
    private RadioButton rbFemale;
    private Button btnFinish;

    private CreateUserRequest request;
    private boolean isRegister;
    /**
     * 拍照时照片的文件路径；从相册选取时为 null
     */
    private String picturePath;
    /**
     * 裁剪后的本地头像文件
     */
    private String clipPicPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_edit);
        setCenterText("完善资料");
        isRegister = getIntent().getBooleanExtra("isRegister", true);
        request = (CreateUserRequest) getIntent().getSerializableExtra("createRequestInfo");
        if (request == null) {
            request = new CreateUserRequest();
        }
        sdvIcon = (SimpleDraweeView) findViewById(R.id.sdv_register_icon);
        etNick = (EditText) findViewById(R.id.et_register_nick);
        rbMale = (RadioButton) findViewById(R.id.rb_register_male);
        rbFemale = (RadioButton) findViewById(R.id.rb_register_female);
        btnFinish = (Button) findViewById(R.id.btn_register_finish);

        if (StringUtils.isNotEmpty(request.getIconPath())) {
            FrescoUtil.displayImage(sdvIcon, request.getIconPath());
        }
        if (request.getUserNick() != null) {
            etNick.setText(request.getUserNick());
        }
        // sex 1 为男，其他为女
        if (request.getSex() != null && request.getSex() == 1) {
            rbMale.setChecked(true);
        } else {
            rbFemale.setChecked(true);
        }
        registerForContextMenu(sdvIcon);
        sdvIcon.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == sdvIcon) {
            openContextMenu(sdvIcon);
        } else if (v == btnFinish) {
            submit();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(0, 1, 1, "拍照");
        menu.add(0, 2, 2, "从相册选取");
        menu.add(0, 3, 3, "取消");
        menu.setHeaderTitle("选择头像");
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            RegisterEditActivityPermissionsDispatcher.onCameraGrantedWithPermissionCheck(this);
        } else if (item.getItemId() == 2) {
            picturePath = null;
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, GET_PIC_CODE);
        }
        return super.onContextItemSelected(item);
    }

    void onCameraGranted() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), "/imageClip");
            if (!dir.exists()) {
                dir.mkdir();
            }
            File picFile = new File(dir, System.currentTimeMillis() + ".jpg");
            picFile.createNewFile();
            picturePath = picFile.getPath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(this, picFile));
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "无法创建照片文件", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(intent, TAKE_PIC_CODE);
    }

    private String copyToPicFile(Uri uri) {
        File picFile = new File(new File(Environment.getExternalStorageDirectory(), "/imageClip"), System.currentTimeMillis() + ".jpg");
        try {
            return FileUtils.copy(getContentResolver().openInputStream(uri), picFile) ? picFile.getPath() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    void onCamaraDenied() {
        Toast.makeText(getApplicationContext(), "没有相机权限，请从相册选取", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        RegisterEditActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case TAKE_PIC_CODE:
            case GET_PIC_CODE:
                if (picturePath == null && data != null && data.getData() != null) {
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
                            picturePath = copyToPicFile(photoUri);
                        }
                    } else {
                        picturePath = photoUri.getPath();
                    }
                }
                Intent intent = new Intent(this, EditIcon.class);
                intent.putExtra("picturePath", picturePath);
                startActivityForResult(intent, EDIT_PIC_CODE);
                break;
            case EDIT_PIC_CODE:
                clipPicPath = data.getStringExtra("clipPicPath");
                if (StringUtils.isNotEmpty(clipPicPath)) {
                    FrescoUtil.displayImage(sdvIcon, clipPicPath);
                }
                break;
        }
    }

    private void submit() {
        String nick = etNick.getText().toString().trim();
        if (StringUtils.isEmpty(nick)) {
            Toast.makeText(getApplicationContext(), "请输入昵称", Toast.LENGTH_SHORT).show();
            return;
        }
        request.setUserNick(nick);
        request.setSex(rbMale.isChecked() ? 1 : 0);
        showProgress();
        if (StringUtils.isEmpty(clipPicPath)) {
            postRequest();
        } else {
            uploadIconThenPost();
        }
    }

    /**
     * 先取上传凭证，把裁剪后的头像上传后再提交
     */
    private void uploadIconThenPost() {
        UserInfoManager.getInstance().getUpLoadTokens(this, new OkHttpRequestCallBack<String>(this) {
            @Override
            public void onBizSuccess(String uploadToken) {
                final String key = String.format(UPLOAD_KEY, System.currentTimeMillis());
                try {
                    Authorizer authorizer = new Authorizer();
                    authorizer.setUploadToken(uploadToken);
                    IO.put(authorizer, key, InputStreamAt.FileInput.fromFile(new File(clipPicPath)), null, new CallBack() {
                        @Override
                        public void onProcess(long current, long total) {
                        }

                        @Override
                        public void onSuccess(UploadCallRet ret) {
                            request.setIconPath(key);
                            postRequest();
                        }

                        @Override
                        public void onFailure(CallRet ret) {
                            hideProgress();
                            Toast.makeText(getApplicationContext(), "头像上传失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgress();
                }
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                hideProgress();
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                super.onSystemFailure(requestUrl, errorMsg);
                hideProgress();
            }
        });
    }

    private void postRequest() {
        OkHttpRequestCallBack<OAuthUserResponse> callBack = new OkHttpRequestCallBack<OAuthUserResponse>(this) {
            @Override
            public void onBizSuccess(final OAuthUserResponse oAuthUserResponse) {
                if (oAuthUserResponse == null || oAuthUserResponse.getUserId() == 0) {
                    hideProgress();
                    Toast.makeText(getApplicationContext(), "注册失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 先取资料，再保存登录信息
                UserInfoManager.getInstance().getUserProfile(RegisterEditActivity.this, oAuthUserResponse.getUserId(),
                        new OkHttpRequestCallBack<UserProfile>() {
                            @Override
                            public void onBizSuccess(UserProfile userProfile) {
                                AccountManager.getInstance().setUserProfile(userProfile, true);
                                AccountManager.getInstance().initOauth(oAuthUserResponse);
                                hideProgress();
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onBizFailure(TuoResult tuoResult) {
                                hideProgress();
                            }

                            @Override
                            public void onSystemFailure(String requestUrl, String errorMsg) {
                                hideProgress();
                            }
                        }, RegisterEditActivity.this);
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                hideProgress();
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                super.onSystemFailure(requestUrl, errorMsg);
                hideProgress();
            }
        };
        if (isRegister) {
            UserInfoManager.getInstance().postSignUp(this, callBack, request);
        } else {
            UserInfoManager.getInstance().addProfile(this, callBack, request);
        }
    }
}
