package com.garrotra.whiteboardlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garrotra.whiteboardlib.bean.SketchData;
import com.garrotra.whiteboardlib.bean.StrokeRecord;

/**
 * A score page with its whiteboard: the score image as background, a {@link SketchView} of the same
 * size on top, scrolled vertically inside this view. Out of edit mode a vertical drag scrolls the
 * page and reports the move (relative to the width) to the scroll listener, so the other side can
 * follow with {@link #manualScroll(Float, Float)}.
 */
public class ScaleSketchView extends FrameLayout {

    public interface OnScoreScrollListener {
        /** Scroll change in y (opposite to the finger move), relative to the view width. */
        void onScoreScroll(float yp);
    }

    private final FrameLayout content;
    private final ImageView background;
    private final SketchView sketchView;
    private String currBgPath;
    private float bgRatio;
    private OnScoreScrollListener onScoreScrollListener;
    private final int touchSlop;
    private float lastY;
    private boolean dragging;

    public ScaleSketchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        content = new FrameLayout(context);
        background = new ImageView(context);
        background.setScaleType(ImageView.ScaleType.FIT_XY);
        sketchView = new SketchView(context);
        content.addView(background, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(sketchView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public SketchView getSketchView() {
        return sketchView;
    }

    public void setEditMode(int editMode) {
        sketchView.setEditMode(editMode);
    }

    public int getEditMode() {
        return sketchView.getEditMode();
    }

    public void setOnScoreScrollListener(OnScoreScrollListener listener) {
        this.onScoreScrollListener = listener;
    }

    /** Loads the score image from a file; the page height follows the image's aspect ratio. */
    public void setBackgroundByPath(String path) {
        currBgPath = path;
        Bitmap bitmap = path != null ? decodeSampled(path, getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels) : null;
        background.setImageBitmap(bitmap);
        bgRatio = bitmap != null && bitmap.getWidth() > 0 ? (float) bitmap.getHeight() / bitmap.getWidth() : 0;
        requestLayout();
    }

    private static Bitmap decodeSampled(String path, int reqWidth) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        while (reqWidth > 0 && opts.outWidth / (sample * 2) >= reqWidth) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }

    public String getCurrBgPath() {
        return currBgPath;
    }

    public SketchData getSketchData() {
        return sketchView.getSketchData();
    }

    public void setSketchData(SketchData data) {
        sketchView.setSketchData(data);
    }

    public void addStrokeRecord(StrokeRecord record) {
        sketchView.addRecord(record);
    }

    public void erase(boolean keepRedo, boolean notify) {
        sketchView.erase(keepRedo, notify);
    }

    /**
     * Scrolls the page by the given offsets, relative to the width; null leaves that axis alone.
     */
    public void manualScroll(Float xp, Float yp) {
        int width = getWidth();
        if (width <= 0) {
            return;
        }
        int dx = xp != null ? Math.round(xp * width) : 0;
        int dy = yp != null ? Math.round(yp * width) : 0;
        scrollToClamped(getScrollX() + dx, getScrollY() + dy);
    }

    private void scrollToClamped(int x, int y) {
        int maxX = Math.max(0, content.getWidth() - getWidth());
        int maxY = Math.max(0, content.getHeight() - getHeight());
        scrollTo(Math.max(0, Math.min(x, maxX)), Math.max(0, Math.min(y, maxY)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int pageHeight = bgRatio > 0 ? Math.round(width * bgRatio) : getMeasuredHeight();
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(pageHeight, 0), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (sketchView.getEditMode() == SketchView.EDIT_MODE_DRAW) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - lastY) > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (sketchView.getEditMode() == SketchView.EDIT_MODE_DRAW) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                int before = getScrollY();
                scrollToClamped(getScrollX(), Math.round(before - dy));
                if (getScrollY() != before && getWidth() > 0 && onScoreScrollListener != null) {
                    onScoreScrollListener.onScoreScroll(-dy / getWidth());
                }
                return true;
            default:
                dragging = false;
                return true;
        }
    }
}
