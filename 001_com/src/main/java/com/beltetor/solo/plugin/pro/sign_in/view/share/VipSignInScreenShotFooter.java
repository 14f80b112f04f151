/*
 * Footer widget drawn into a shared sign-in screenshot. It inflates its layout into itself, binds
 * its child views, and shows an avatar, a QR code, a sign-in day label, a course category line and
 * a learn-day count with the number enlarged. bindData starts both image loads asynchronously and
 * fills in the texts at once. isLoaded reports whether both image loads have ended, so a caller
 * taking the screenshot can wait for it. Views are bound in init, which runs before bindData can
 * be called.
 */
package com.beltetor.solo.plugin.pro.sign_in.view.share;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.utils.NullCheckUtil;

import java.util.Locale;

/**
 * 打卡签到屏幕截图底部widget
 */

public class VipSignInScreenShotFooter extends RelativeLayout {

    /**
     * The image callbacks set these flags on failure as well as on success, so each one means the
     * load has finished, not that an image is shown.
     */
    private boolean isQrCodeLoaded;  //二维码是否加载完成
    private boolean isAvatarLoaded;  //头像是否加载完成

    private Context mContext;

    public VipSignInScreenShotFooter(Context context) {
        this(context, null);
    }

    public VipSignInScreenShotFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains here, so init runs exactly once per instance however the view is
     * created.
     */
    public VipSignInScreenShotFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        mContext = context;

        // Inflating with this as root attaches the layout's children to the footer and returns the
        // footer itself. bind therefore fills the @BindView fields below from the footer's own
        // tree.
        View view = LayoutInflater.from(context).inflate(R.layout.vip_sign_footer, this);
        ButterKnife.bind(view);
    }

    @BindView(R2.id.sdv_foot_qr_code)
    SimpleDraweeView sdvQrCode;
    @BindView(R2.id.sdv_avatar)
    SimpleDraweeView sdvAvatar;
    @BindView(R2.id.tv_learn_day_desc)
    TextView tvLearnDayDesc;
    @BindView(R2.id.tv_sign_in_day)
    TextView tvSignInDay;
    @BindView(R2.id.tv_scan_tip)
    TextView tvScanTip;
    @BindView(R2.id.tv_learn_day_category)
    TextView tvLearnDayCategory;

    public void bindData(String qrCodeUrl, String avatar, String signInDay, int learnDay, String category) {

        //加载头像
        FrescoUtil.displayImage(sdvAvatar, new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                // onFailure below sets the same flag, so a broken avatar URL cannot leave isLoaded
                // false indefinitely.
                isAvatarLoaded = true;
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                isAvatarLoaded = true;
            }
        }, avatar);

        //加载二维码
        FrescoUtil.displayImage(sdvQrCode, new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                isQrCodeLoaded = true;
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                isQrCodeLoaded = true;
            }
        }, qrCodeUrl);

        // The texts are set synchronously, unlike the images, so only the images can still be
        // pending when isLoaded is checked.
        tvSignInDay.setText(signInDay);
        // category is inserted verbatim after the fixed prefix. A null category prints as "null".
        tvLearnDayCategory.setText(String.format(Locale.getDefault(), "我在Finger学%s", category));
        // The span covers every digit between "第" and the last character. For learnDay 12 the text
        // has 9 characters and the span is [6,8), which enlarges "12". For learnDay 5 it is
        // [6,7), which enlarges "5".
        String learnDayStr = String.format("坚持打卡 第%d天", NullCheckUtil.checkNotNull(learnDay));
        SpannableString studyTimeSpan = new SpannableString(learnDayStr);
        // AbsoluteSizeSpan takes pixels, so 17 sp is converted first.
        int sp21 = DisplayUtil.sp2px(17);
        studyTimeSpan.setSpan(new AbsoluteSizeSpan(sp21), learnDayStr.indexOf("第") + 1, studyTimeSpan.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvLearnDayDesc.setText(studyTimeSpan);

    }

    /**
     * Returns true only after both image loads have reached a final image or a failure. It does
     * not check the texts.
     */
    public boolean isLoaded() {
        return isAvatarLoaded && isQrCodeLoaded;
    }
}
