package com.beltetor.solo.selfwidget.downloadprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.selfwidget.WidgetClickListener;

/**
 * 下载按钮：按状态显示文字，下载中时底部画出进度；点击交给 WidgetClickListener 处理
 */
public class DownloadProgressWidget extends TextView {

    public static final int STATE_ERROR = -3;
    public static final int STATE_NOT_DOWNLOAD = -2;
    public static final int STATE_INIT = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_FINISHED = 4;
    public static final int STATE_END = 5;

    private DownloadProgressVO mData;
    private WidgetClickListener mWidgetClickListener;
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public DownloadProgressWidget(Context context) {
        this(context, null);
    }

    public DownloadProgressWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mProgressPaint.setColor(0x3300b38a);
        mData = new DownloadProgressVO(STATE_NOT_DOWNLOAD);
        showState();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWidgetClickListener != null) {
                    mWidgetClickListener.onClick(mData.getState());
                }
            }
        });
    }

    public void setWidgetClickListener(WidgetClickListener widgetClickListener) {
        mWidgetClickListener = widgetClickListener;
    }

    public void receiveData(DownloadProgressVO data) {
        if (data == null) {
            return;
        }
        mData = data;
        showState();
    }

    /**
     * 从头开始下载：进度清零，进入等待状态
     */
    public void restartDownload() {
        mData.setProgress(0);
        mData.setErrorReason(null);
        mData.setState(STATE_READY);
        showState();
    }

    private void showState() {
        switch (mData.getState()) {
            case STATE_ERROR:
                setText("下载失败");
                break;
            case STATE_NOT_DOWNLOAD:
                setText("下载");
                break;
            case STATE_INIT:
            case STATE_READY:
                setText("等待中");
                break;
            case STATE_DOWNLOADING:
                setText(mData.getProgress() + "%");
                break;
            case STATE_PAUSED:
                setText("继续下载");
                break;
            default:
                setText("已下载");
                break;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int state = mData.getState();
        if (state == STATE_DOWNLOADING || state == STATE_PAUSED) {
            mRect.set(0, 0, getWidth() * Math.max(0, Math.min(100, mData.getProgress())) / 100f, getHeight());
            canvas.drawRect(mRect, mProgressPaint);
        }
        super.onDraw(canvas);
    }
}
