/*
 * Decodes preview frames with ZXing on the thread whose looper it was created on. A decode message
 * carries the NV21 bytes, with arg1 and arg2 read as frame width and height. Each frame is rotated
 * 90 degrees to portrait and cropped to the viewfinder area, which initMeasure maps from
 * FinderView proportions into preview pixels. The handler then posts success (with a JPEG
 * thumbnail), failure and a redraw request back to the fragment's CaptureHandler. A quit message
 * stops the looper and ignores any later messages.
 */
package com.beltetor.solo.scanner;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayOutputStream;
import java.util.Map;

public class DecodeHandler extends Handler {

    private MultiFormatReader multiFormatReader;
    private CaptureFragment fragment;
    /**
     * Once cleared by quit, every message that arrives later is ignored.
     */
    private boolean isRunning = true;
    private int left;
    private int top;

    /**
     * Stays false until the camera reports a preview size. decode retries initMeasure each frame
     * until it succeeds.
     */
    private boolean init = false;
    private float rectWidth;
    private float rectHeight;
    private float widthRate;
    private float heightRate;

    public DecodeHandler(CaptureFragment fragment, Map<DecodeHintType, Object> hints) {
        super();
        this.fragment = fragment;
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
        widthRate = fragment.getFinderView().getWidthRate();
        heightRate = fragment.getFinderView().getHeightRate();
        //初始化测量出视图
        initMeasure();
    }

    //handler的回调函数

    @Override
    public void handleMessage(Message message) {
        if (isRunning) {
            switch (message.what) {
                case R.id.scanner_decode:
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                    break;
                case R.id.scanner_quit:
                    isRunning = false;
                    // Ends the loop of the thread this handler runs on, which lets
                    // CaptureHandler's join return.
                    Looper.myLooper().quit();
                    break;
            }
        }
    }

    /**
     * 解码
     * 竖屏，data是不断变化的预览图
     */
    private void decode(byte[] data, int width, int height) {
        if (!init) {
            initMeasure();
        }
        Result rawResult = null;
        // The frame is rotated 90 degrees to match the portrait display, so a 1920x1080 frame
        // becomes 1080 wide and 1920 high.
        byte[] rotatedData = YUVImageUtil.rotateNV21(data, width, height, 90, false);
        //旋转90度后宽高互换
        int tWidth = height;
        int tHeight = width;
        // left, top and the rect size are in rotated-frame pixels. Only that crop is binarized and
        // decoded.
        RoteSupportLuminanceSource source = new RoteSupportLuminanceSource(rotatedData, tWidth, tHeight, left, top, (int) rectWidth, (int) rectHeight,false);

        if (source != null) {
            try {
                BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                rawResult = multiFormatReader.decodeWithState(binaryBitmap);
            } catch (ReaderException re) {

            } finally {
                // The reader is reset after every attempt, whether it found a code or not, so no
                // state from one frame carries into the next.
                multiFormatReader.reset();
            }
        }
        Handler handler = fragment.getHandler();
        if (rawResult != null) {
            // 发送Decode成功的消息
            if (null != handler) {
                Message message = Message.obtain(handler, R.id.scanner_decode_succeeded, rawResult);
                Bundle bundle = new Bundle();
                // The thumbnail is built only on success and rides along in the message's data
                // Bundle.
                bundleThumbnail(source, bundle);
                message.setData(bundle);
                message.sendToTarget();
                Log.e("Decode Result", "find code :" + rawResult.getText() + " code format:" + rawResult.getBarcodeFormat().name());
            }
        } else {
            //Decode失败的消息
            if (null != handler) {
                Message message = Message.obtain(handler, R.id.scanner_decode_failed);
                message.sendToTarget();
            }
        }
        //通知FinderView重绘
        Message message = Message.obtain(handler, R.id.scanner_find_possible_result_points, rawResult);
        if (message != null) {
            if (null != handler) {
                message.sendToTarget();
            }
        }
    }

    private static void bundleThumbnail(RoteSupportLuminanceSource source, Bundle bundle) {
        int[] pixels = source.renderThumbnail();
        int width = source.getThumbnailWidth();
        int height = source.getThumbnailHeight();
        Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
        bundle.putByteArray("barcode_bitmap", out.toByteArray());
        // The scale factor relates the thumbnail to the cropped source. A thumbnail half as wide
        // as the crop gives 0.5.
        bundle.putFloat("barcode_scaled_factor", (float) width / source.getWidth());
    }

    // 初始化取景框所占的rect
    private void initMeasure() {
        if (fragment.getCameraSize() != null) {
            int width = fragment.getCameraSize().width;
            int height = fragment.getCameraSize().height;

            // Preview sizes are landscape, so the rotated frame is camera height wide. For a
            // 1920x1080 preview with rates 0.773 and 0.4348, rectWidth and rectHeight are both
            // about 834.8, left is 122 and top is 542: the same centered square FinderView draws.
            rectWidth = (float) height * widthRate;
            rectHeight = (float) width * heightRate;
            left = (int) (((float) height - rectWidth) / 2);
            top = (int) (((float) width - rectHeight) / 2);
            init = true;
        }
    }

}
