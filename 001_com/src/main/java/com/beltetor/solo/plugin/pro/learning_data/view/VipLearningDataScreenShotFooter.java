package com.beltetor.solo.plugin.pro.learning_data.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;

/**
 * 学习数据截图分享海报底部widget（二维码）
 */
public class VipLearningDataScreenShotFooter extends RelativeLayout {

    @BindView(R2.id.sdv_foot_qr_code)
    public SimpleDraweeView sdvQrCode;

    public VipLearningDataScreenShotFooter(Context context) {
        this(context, null);
    }

    public VipLearningDataScreenShotFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipLearningDataScreenShotFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as root returns this, so bind fills this view's own fields.
        View view = LayoutInflater.from(context).inflate(R.layout.vip_learning_data_footer, this);
        ButterKnife.bind(view);
    }

    /**
     * Loads the QR code; the listener hears both success and failure, so the caller can build
     * the poster either way.
     */
    public void displayQrCodeUrl(String qrCodeUrl, ControllerListener<ImageInfo> controllerListener) {
        FrescoUtil.displayImage(sdvQrCode, controllerListener, qrCodeUrl);
    }
}
