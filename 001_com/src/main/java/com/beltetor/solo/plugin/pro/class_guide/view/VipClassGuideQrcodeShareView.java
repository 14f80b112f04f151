/*
 * Lays out a QR code image and an icon in a LinearLayout and can write that layout out as a
 * picture. The owning fragment fills it through setImage once its own QR code has loaded. It then
 * calls saveShareImage, which renders the view into a bitmap and stores it using the pictures
 * directory under the app's private files. Bindings are made at construction, released when the
 * view leaves the window and made again on the next attach.
 */
package com.beltetor.solo.plugin.pro.class_guide.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.util.VipBitmapUtil;
import com.beltetor.solo.plugin.pro.util.VipSDCardUtil;
import com.beltetor.solo.plugin.pro.util.VipViewBitmapUtil;

public class VipClassGuideQrcodeShareView extends LinearLayout {
    @BindView(R.id.sdv_share_qr_code)
    SimpleDraweeView sdvShareQrCode;
    @BindView(R.id.sdv_share_wechat)
    SimpleDraweeView sdvShareWechat;
    private Unbinder bind;
    /**
     * Kept for saveShareImage, which needs a Context for the file path and the gallery helper.
     */
    private Context mContext;

    private void init(Context context){
        mContext = context;
        // Inflating with this as the root adds the layout's children to this view and returns this
        // view. Binding the returned view therefore binds this class's own fields.
        View view = LayoutInflater.from(context).inflate(R.layout.vip_view_qr_page_share, this);
        bind = ButterKnife.bind(view);
    }

    public VipClassGuideQrcodeShareView(Context context) {
        this(context, null);
    }

    public VipClassGuideQrcodeShareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so init runs once per instance however the view is created.
     */
    public VipClassGuideQrcodeShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebinds only when a detach has cleared the binding, so the first attach after
        // construction keeps the binding made by init.
        if(bind==null){
            bind = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinding nulls sdvShareQrCode and sdvShareWechat, so setImage needs the view to be
        // bound at the time it is called.
        if(bind!=null){
            bind.unbind();
            bind = null;
        }
    }

    /**
     * Each URL is applied only when non-empty, so a blank icon URL keeps the previous icon.
     */
    public void setImage(String qrCodeUrl,String weChatUrl){
        if(!TextUtils.isEmpty(qrCodeUrl)){
            FrescoUtil.displayImage(sdvShareQrCode,qrCodeUrl);
        }
        if(!TextUtils.isEmpty(weChatUrl)){
            FrescoUtil.displayImage(sdvShareWechat,weChatUrl);
        }
    }

    public void saveShareImage(){
        // The whole view is drawn into the bitmap. When the conversion yields null, nothing is
        // saved.
        Bitmap bitmap = VipViewBitmapUtil.convertViewToBitmap(this);
        if(bitmap!=null){
            VipBitmapUtil.saveImageToGallery(mContext,bitmap,VipSDCardUtil.getSDCardPrivateFilesDir(mContext, Environment.DIRECTORY_PICTURES));

            // The bitmap is recycled after saving to free its pixel memory, so it must not be used
            // past this point.
            if(!bitmap.isRecycled()){
                bitmap.recycle();
            }
        }
    }
}
