package com.beltetor.solo.selfwidget;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.image.photoview.OnPhotoTapListener;
import com.beltetor.library.image.photoview.OnViewTapListener;
import com.beltetor.library.image.photoview.PhotoDraweeView;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.TuoActivity;

@Route(path = "/app/big_picture")
public class BigPictureActivity extends TuoActivity {

    private PhotoDraweeView pv_bigPic;
    private SimpleDraweeView previewImageView;
    private ProgressBarCircularIndeterminate progressBar;

    /**
     * ARouter may inject this field, but onCreate reads the same extra straight from the Intent
     * and assigns it again, so the Intent value is the one used.
     */
    @Autowired(name = "picturePath")
    protected String picPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.self_big_pic_popup);
        pv_bigPic = (PhotoDraweeView) findViewById(R.id.pv_bigPic);
        previewImageView = (SimpleDraweeView) findViewById(R.id.preview_img);
        progressBar = (ProgressBarCircularIndeterminate) findViewById(R.id.progress);

        String previewPicPath = getIntent().getStringExtra("previewPicturePath");
        picPath = getIntent().getStringExtra("picturePath");
        getIntent().getBooleanExtra("isLocal",false);
        // The preview and spinner appear only when a preview path was passed; with none, both are
        // hidden and the screen stays blank until the main picture arrives.
        if(StringUtils.isNotEmpty(previewPicPath)){
            previewImageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            FrescoUtil.displayImage(previewImageView, previewPicPath);
        }else{
            previewImageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        pv_bigPic.setImageBitmap(null);

        PhotoDraweeView.CallBack callBack = new PhotoDraweeView.CallBack() {

            // Tap-to-close listeners are attached only after a successful load, so taps while
            // loading or after a failure do not close the screen.
            @Override
            public void onSuccess() {
                previewImageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                pv_bigPic.setOnPhotoTapListener(new OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        finish();
                    }
                });

                pv_bigPic.setOnViewTapListener(new OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        finish();
                    }
                });
            }

            @Override
            public void onFailure() {
                // On failure the preview and spinner are left as they were; only a toast is shown.
                ToastUtil.showNormalToast(BigPictureActivity.this, "图片加载失败");
            }
        };

        // A null or empty path skips loading entirely.
        if (!TextUtils.isEmpty(picPath)) {
            if (picPath.startsWith("/storage/")) {
                picPath = "file://" +picPath;
            } else {
                picPath = picPath + "?imageView2/0/w/640";
            }
            pv_bigPic.setPhotoUri(Uri.parse(picPath), this, callBack);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
