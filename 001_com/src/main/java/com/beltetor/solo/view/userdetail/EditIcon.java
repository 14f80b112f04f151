package com.beltetor.solo.view.userdetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 头像/封面裁剪：取 picturePath 图片中间的正方形，缩放后保存为 JPEG，
 * 点“使用”时以 clipPicPath 返回文件路径。
 */
public class EditIcon extends CommonActionBar {
    /**
     * 裁剪结果的边长（像素）
     */
    private static final int CLIP_SIZE = 640;

    private Bitmap clipBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_icon);
        setCenterText("裁剪图片");
        ImageView ivClip = (ImageView) findViewById(R.id.iv_edit_icon_clip);
        String picturePath = getIntent().getStringExtra("picturePath");
        clipBitmap = TextUtils.isEmpty(picturePath) ? null : clipCenterSquare(picturePath);
        if (clipBitmap == null) {
            Toast.makeText(getApplicationContext(), "无法读取图片", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ivClip.setImageBitmap(clipBitmap);
        findViewById(R.id.tv_edit_icon_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.tv_edit_icon_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String clipPicPath = save(clipBitmap);
                if (clipPicPath == null) {
                    Toast.makeText(getApplicationContext(), "保存图片失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent data = new Intent();
                data.putExtra("clipPicPath", clipPicPath);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * 按拍摄方向摆正后，取中间的正方形并缩放到不超过 CLIP_SIZE
     */
    private Bitmap clipCenterSquare(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        // 例如 4000x3000 的照片，短边 3000，inSampleSize 为 4，解码成 1000x750
        int shortSide = Math.min(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        while (shortSide / (sample * 2) >= CLIP_SIZE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            return null;
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - side) / 2;
        int y = (source.getHeight() - side) / 2;
        Matrix matrix = new Matrix();
        float scale = side > CLIP_SIZE ? (float) CLIP_SIZE / side : 1f;
        matrix.postScale(scale, scale);
        matrix.postRotate(readRotation(path));
        Bitmap clip = Bitmap.createBitmap(source, x, y, side, side, matrix, true);
        if (clip != source) {
            source.recycle();
        }
        return clip;
    }

    private int readRotation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private String save(Bitmap bitmap) {
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File file = new File(dir, "clip_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
