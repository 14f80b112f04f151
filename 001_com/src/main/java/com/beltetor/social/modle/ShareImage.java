/*
 * Holds an image to share, with optional text and URL, built from a drawable, a file, a byte
 * array, bitmaps or a URL. For a network URL, the constructor starts a background thread that
 * fetches the image. getmMainBmp waits on a shared lock until that thread clears the downloading
 * flag, and falls back to a bundled default drawable when no bitmap was obtained. The thumbnail is
 * built lazily from the main bitmap.
 */
package com.beltetor.social.modle;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;

import com.beltetor.social.R;
import com.beltetor.social.util.Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * description: 该类封装了要分享的图片实体
 */

public class ShareImage {
    /**
     * Guards isDownloading; the download thread notifies on it when it finishes, and getmMainBmp
     * waits on it.
     */
    private final Object mLock = new Object();
    private boolean isDownloading = false;
    /**
     * 缩略图尺寸
     */
    private final int THUMB_SIZE = 100;

    /**
     * These bounds are passed to Util.getBitmap every time this class decodes an image, including
     * the downloaded one and the default.
     */
    private final int BITMAP_WIDTH = 800;
    private final int BITMAP_HEIGHT = 480;

    private Bitmap mMainBmp;
    private Bitmap mThumbBmp;
    private Context mContext;
    private String imageUrl;
    //分享的文本
    private String text;


    /**
     * @param context 上下文
     * @param resId   分享的图片资源id
     */
    public ShareImage(Context context, @DrawableRes int resId) {
        mMainBmp = Util.getBitmap(context.getResources(), resId, BITMAP_WIDTH, BITMAP_HEIGHT);
        mContext = context;
    }

    /**
     * @param context 上下文
     * @param file    存放分享图片的file对象
     */
    public ShareImage(Context context, File file) {
        mMainBmp = Util.getBitmap(file.getAbsolutePath(), BITMAP_WIDTH, BITMAP_HEIGHT);
        mContext = context;
    }

    /**
     * @param context        上下文
     * @param imageByteArray 存放分享图片的字节数组
     */
    public ShareImage(Context context, byte[] imageByteArray) {
        mMainBmp = Util.getBitmap(imageByteArray, 0, imageByteArray.length);
        mContext = context;
    }

    /**
     * @param context 上下文
     * @param mMainBmp   存放分享图片的Bitmap对象
     */
    public ShareImage(Context context, Bitmap mMainBmp) {
        this.mMainBmp = mMainBmp;
        this.mContext = context;
    }

    /**
     * @param context 上下文
     * @param mMainBmp   存放分享图片的Bitmap对象
     * @param mThumbBmp  存放缩略图的Bitmap对象
     */
    public ShareImage(Context context, Bitmap mMainBmp, Bitmap mThumbBmp) {
        this.mMainBmp = mMainBmp;
        this.mThumbBmp = mThumbBmp;
        this.mContext = context;
    }

    public ShareImage setmThumbBmp(Bitmap mThumbBmp) {
        this.mThumbBmp = mThumbBmp;
        return this;
    }


    /**
     * When isNetImage is false, only the URL is stored and the main bitmap stays null, so
     * getmMainBmp returns the default image.
     */
    public ShareImage(Context context, String imageUrl, boolean isNetImage) {
        mContext = context;
        this.imageUrl = imageUrl;
        if (isNetImage) {
            // The flag is set before the thread starts, so a getter called right after
            // construction already waits instead of seeing a null bitmap.
            isDownloading = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HttpURLConnection mConnection = null;
                    InputStream mIn = null;
                    try {

                        URL mUrl = new URL(imageUrl);
                        mConnection = (HttpURLConnection) mUrl.openConnection();
                        mConnection.setDoInput(true);
                        // Connecting may take up to 10 seconds, and each read up to 20 seconds,
                        // before an IOException ends the download.
                        mConnection.setConnectTimeout(10000);
                        mConnection.setReadTimeout(20000);
                        mConnection.connect();
                        mIn = new BufferedInputStream(mConnection.getInputStream());
                        mMainBmp = Util.getBitmap(Util.inputStreamToByte(mIn), BITMAP_WIDTH, BITMAP_HEIGHT);
                    } catch (IOException e) {
                        // 下载失败时 getmMainBmp() 使用默认图片
                        return;
                    } finally {
                        if (mConnection != null) {
                            mConnection.disconnect();
                        }
                        if (mIn != null) {
                            try {
                                mIn.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // This runs on success and on IOException alike, because the early return
                        // in the catch still passes through finally. Waiters are released either
                        // way.
                        synchronized (mLock) {
                            isDownloading = false;
                            mLock.notifyAll();
                        }
                    }
                }
            }).start();

        }
    }

    public Bitmap getmMainBmp() {
        synchronized (mLock) {
            // Each wait is bounded to 200 ms, and the loop re-checks the flag every round until it
            // is false. A call from the main thread therefore blocks for the whole download.
            while (isDownloading) {
                try {
                    mLock.wait(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            mLock.notify();
        }
        // Reached when the download failed or no source produced a bitmap; the default is kept in
        // mMainBmp for later calls.
        if (mMainBmp == null) {
            //设置默认图片
            mMainBmp = Util.getBitmap(mContext.getResources(), R.drawable.ic_default, BITMAP_WIDTH, BITMAP_HEIGHT);
        }
        return mMainBmp;
    }

    public Bitmap getmThumbBmp() {
        // The thumbnail is scaled to exactly 100 by 100 pixels whatever the source shape, so an
        // 800 by 480 bitmap becomes square. The result is kept and reused.
        if (mThumbBmp == null && getmMainBmp() != null) {
            mThumbBmp = Bitmap.createScaledBitmap(getmMainBmp(), THUMB_SIZE, THUMB_SIZE, true);
        }
        return mThumbBmp;
    }

    public String getText() {
        return text;
    }

    public ShareImage setText(String text) {
        this.text = text;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ShareImage setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

}
