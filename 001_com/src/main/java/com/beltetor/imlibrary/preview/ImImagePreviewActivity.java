/*
 * Shows one image full-screen and, in send mode, lets the user confirm sending it with an optional
 * "original image" checkbox. Callers launch it with start or startForResult, which pack the path
 * and flags into intent extras. onCreate runs initView to bind the views, then reads those extras
 * back and chooses between the send layout and a plain viewer. Tapping send returns RESULT_OK,
 * with the checkbox state under KEY_IS_ORIGIN, to the fragment that used startForResult; the back
 * icon only finishes.
 */
package com.beltetor.imlibrary.preview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.imlibrary.R;

import java.io.File;
import java.util.Locale;

public class ImImagePreviewActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String KEY_IS_SEND = "IS_SEND";
    private static final String KEY_IMAGE_PATH = "IMAGE_PATH";
    private static final String KEY_USERNAME = "USERNAME";
    /**
     * Public so the caller's onActivityResult can read the checkbox state from the result intent.
     */
    public static final String KEY_IS_ORIGIN = "KEY_IS_ORIGIN";
    /**
     * Passed to startActivityForResult, so the receiving fragment can tell this activity's result
     * apart from others.
     */
    public static final int REQUEST_CODE = 100;

    /**
     * Read from the intent in onCreate; it decides whether the send button and the original-image
     * row are shown.
     */
    private boolean mIsSend;

    private ImageView ivBack;
    private ImageView ivMore;
    private TextView tvSend;
    private RelativeLayout llImageOrigin;
    private CheckBox cbOrigin;
    private TextView tvImageSize;
    private SimpleDraweeView sdvImage;

    /**
     * @param path       要发送图片的路径
     * @param isSend     是否可以发送
     */
    public static void start(Context context, String path, boolean isSend) {
        Bundle mBundle = new Bundle();
        mBundle.putString(KEY_IMAGE_PATH, path);
        mBundle.putBoolean(KEY_IS_SEND, isSend);
        Intent intent = new Intent(context, ImImagePreviewActivity.class);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }

    /**
     * @param path       要发送的图片路径
     * @param userName   用户名
     * @param isSend     是否能发送
     */
    public static void startForResult(Context context, Fragment fragment, String path, String userName, boolean isSend) {
        Bundle mBundle = new Bundle();
        mBundle.putString(KEY_IMAGE_PATH, path);
        mBundle.putString(KEY_USERNAME, userName);
        mBundle.putBoolean(KEY_IS_SEND, isSend);
        Intent intent = new Intent(context, ImImagePreviewActivity.class);
        intent.putExtras(mBundle);
        // Launched from the fragment, so the result goes to that fragment's onActivityResult with
        // REQUEST_CODE.
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        setContentView(R.layout.tuoim_activity_image_preview);
        // Must follow setContentView, because findViewById only finds views once the layout is
        // inflated.
        initView();
        if (getIntent() != null) {
            mIsSend = getIntent().getBooleanExtra(KEY_IS_SEND, false);
            String mPath = getIntent().getStringExtra(KEY_IMAGE_PATH);
            // With no path, the image is never loaded and the views keep their layout defaults.
            if (mPath != null) {
                if (mIsSend) {
                    tvSend.setVisibility(View.VISIBLE);
                    llImageOrigin.setVisibility(View.VISIBLE);
                    String size = "原图发送";
                    // File.length returns 0 for a missing or empty file, so the label then shows
                    // no size.
                    if (0 != new File(mPath).length()) {
                        size = String.format(Locale.getDefault(), "原图发送（%s）", getFileSize(new File(mPath).length()));
                    }
                    tvImageSize.setText(size);
                    // Send mode expects a plain filesystem path, so the file scheme is prepended
                    // to form a URI.
                    sdvImage.setImageURI(Uri.parse("file://" + mPath));
                } else {
                    tvSend.setVisibility(View.GONE);
                    llImageOrigin.setVisibility(View.GONE);
                    // View-only mode parses the string as given, so it must already be a complete
                    // URI.
                    sdvImage.setImageURI(Uri.parse(mPath));
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initView() {
        sdvImage = (SimpleDraweeView) findViewById(R.id.sdv_image);

        tvSend = (TextView) findViewById(R.id.tv_send);
        tvSend.setOnClickListener(this);

        tvImageSize = (TextView) findViewById(R.id.tv_image_size);
        cbOrigin = (CheckBox) findViewById(R.id.cb_origin_check);

        llImageOrigin = (RelativeLayout) findViewById(R.id.rl_image_origin);

        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        ivMore = (ImageView)findViewById(R.id.iv_more);
        ivMore.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity against the fields bound in initView.
        if (tvSend == v) {
            Intent intent = new Intent();
            intent.putExtra(KEY_IS_ORIGIN, cbOrigin.isChecked());
            setResult(RESULT_OK, intent);
            finish();
        } else if (ivBack == v) {
            // Finishing without setResult means the caller receives RESULT_CANCELED.
            finish();
        }
    }

    /**
     * Formats a byte count with integer division, which truncates rather than rounds: 512 gives
     * "512B", 1536 gives 1536/1024 = "1K", and 5000000 gives 5000000/1024 = 4882, then 4882/1024 =
     * "4M".
     */
    private String getFileSize(long size) {
        StringBuilder strSize = new StringBuilder();
        if (size < 1024) {
            strSize.append(size).append("B");
        } else if (size < 1048576) {
            strSize.append(size / 1024).append("K");
        } else {
            strSize.append(size / 1024 / 1024).append("M");
        }
        return strSize.toString();
    }

}
