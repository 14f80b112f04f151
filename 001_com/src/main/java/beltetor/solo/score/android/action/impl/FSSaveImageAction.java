/*
 * Action that draws an Android View into an ARGB bitmap and writes it as a PNG to the path given
 * in the action context. Any Throwable raised along the way is rethrown wrapped in
 * TGActionException: an out-of-memory error, a null bitmap, a bad attribute or a write failure.
 * The finally block closes the stream and recycles the bitmap however the action ends.
 */
package beltetor.solo.score.android.action.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import beltetor.solo.score.FingerScoreEngine;
import beltetor.solo.score.action.TGActionContext;
import beltetor.solo.score.action.TGActionException;
import beltetor.solo.score.android.action.TGActionBase;
import beltetor.solo.score.android.util.IOUtils;
import beltetor.solo.score.util.MLog;

public class FSSaveImageAction extends TGActionBase {

    public static final String TAG = FSSaveImageAction.class.getSimpleName();
    public static final String NAME = "action.save.image";
    public static final String ATTRIBUTE_PATH = "path";
    public static final String ATTRIBUTE_VIEW = "view";

    /**
     * Takes its TGContext from the engine singleton instead of a constructor argument.
     */
    public FSSaveImageAction() {
        super(FingerScoreEngine.getInstance().getTgContext(), NAME);
    }


    protected void processAction(final TGActionContext context) {
        String mPath;
        View mView;
        Bitmap mBitmap = null;
        FileOutputStream os = null;
        try {
            mPath = (String) context.getAttribute(ATTRIBUTE_PATH);
            mView = (View) context.getAttribute(ATTRIBUTE_VIEW);
            // The OutOfMemoryError is turned into a plain Throwable, so the outer catch wraps it
            // like any other failure.
            try {
                mBitmap = loadBitmapFromView(mView);
            } catch (OutOfMemoryError e) {
                MLog.d("TAG_EXCEPTION", TAG + "->saveImageFromView 保存图片失败,OOM");
                IOUtils.recycleBitmap(mBitmap);
                throw new Throwable("图片加载失败:内存溢出");
            }
            if (mBitmap == null) {
                throw new Throwable("获取图片失败");
            }

            // Runs before the stream is opened on the same path.
            IOUtils.ensurePathExits(mPath);
            try {
                os = new FileOutputStream(mPath);
                // PNG is lossless, so Bitmap.compress ignores the quality value of 100 for this
                // format.
                mBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.flush();
            } catch (Exception e) {
                MLog.d("TAG_EXCEPTION", TAG + "->saveToFile e = " + e.toString());
                throw new Throwable("保存图片到SD卡失败");
            }
        } catch (Throwable throwable) {
            throw new TGActionException(throwable);
        } finally {
            IOUtils.closeStream(os);
            IOUtils.recycleBitmap(mBitmap);
        }
    }

    /**
     * The bitmap size comes from the view's current width and height, but layout uses the measured
     * size. A view with zero width or height makes createBitmap throw IllegalArgumentException,
     * which the caller wraps. Laying out at (0,0) puts the drawing at the bitmap's top-left
     * corner.
     */
    private static Bitmap loadBitmapFromView(View view) throws OutOfMemoryError {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(canvas);
        return returnedBitmap;
    }

}
