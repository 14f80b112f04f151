package com.beltetor.solo.widgetlibrary.shareImgWidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.solo.host.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 训练分享图：把 ShareImgWidgetVO 的内容排成一张图（头像、昵称、分类图标、累计数据、提示语、二维码），
 * createShareFile 在屏幕外按固定宽度排版、绘制并存成 PNG，返回文件路径。图标都从本地文件读取。
 */
public class ShareImgWidget extends LinearLayout {

    /**
     * 分享图宽度（px）
     */
    private static final int SHARE_IMG_WIDTH = 720;

    private final ShareImgWidgetVO vo;

    public ShareImgWidget(Context context, ShareImgWidgetVO vo) {
        super(context);
        this.vo = vo;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        LayoutInflater.from(context).inflate(R.layout.widget_share_img, this, true);
        bindData();
    }

    private void bindData() {
        setBitmap((ImageView) findViewById(R.id.iv_shareImgUserIcon), decode(vo.getUserIconPath()));
        setBitmap((ImageView) findViewById(R.id.iv_shareImgClassIcon), decode(vo.getClassIconPath()));
        ((TextView) findViewById(R.id.tv_shareImgUserName)).setText(nullToEmpty(vo.getUserName()));
        ((TextView) findViewById(R.id.tv_shareImgTotalStudy)).setText(nullToEmpty(vo.getTotalStudy()));
        ((TextView) findViewById(R.id.tv_shareImgTotalTime)).setText(nullToEmpty(vo.getTotalTime()));
        ((TextView) findViewById(R.id.tv_shareImgCompleteClass)).setText(nullToEmpty(vo.getCompleteClass()));
        ((TextView) findViewById(R.id.tv_shareImgTips)).setText(nullToEmpty(vo.getTips()));
        ImageView qrCode = (ImageView) findViewById(R.id.iv_shareImgQrCode);
        TextView qrCodeLink = (TextView) findViewById(R.id.tv_shareImgQrCodeLink);
        if (vo.getQrCodeBmp() != null) {
            qrCode.setImageBitmap(vo.getQrCodeBmp());
            qrCodeLink.setVisibility(GONE);
        } else {
            // 没有二维码图时显示二维码对应的链接
            qrCode.setVisibility(GONE);
            qrCodeLink.setText(nullToEmpty(vo.getQrCodePath()));
        }
    }

    /**
     * 排版、绘制并保存分享图，返回 PNG 文件的绝对路径（保存失败时文件不存在）
     */
    public String createShareFile() {
        int widthSpec = MeasureSpec.makeMeasureSpec(SHARE_IMG_WIDTH, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(widthSpec, heightSpec);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(getMeasuredWidth(), Math.max(1, getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);

        File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        File folder = new File(dir, "share");
        folder.mkdirs();
        File file = new File(folder, "share_training_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            file.delete();
        } finally {
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }

    private static Bitmap decode(String path) {
        return TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
    }

    private static void setBitmap(ImageView imageView, Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
