/*
 * A TextSwitcher that cycles vertically through a list of strings. A Handler created by
 * setTextStillTime drives the loop. Each start message shows the next item, tells the change
 * listener its index and reposts itself after the still time, while a stop message clears the
 * pending ticks. Attaching to a window starts the loop and detaching stops it, so setTextStillTime
 * must run before the view is attached. currentId counts ticks, and each item is picked by
 * currentId modulo the list size.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * 垂直滚动文字控件
 */

public class VerticalAutoSwitchTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private static final int FLAG_START_AUTO_SCROLL = 0;
    private static final int FLAG_STOP_AUTO_SCROLL  = 1;

    private Context mContext;
    /**
     * Passed to TextView.setTextSize(float), so it is in scaled pixels; the padding is in plain
     * pixels.
     */
    private long    mTextSize;
    private int     mPadding;
    private int     mTextColor;
    private Handler               handler;
    private ArrayList<String>     textList;
    /**
     * -1 means nothing from the current list has been shown yet; the click listener stays silent
     * until the first tick.
     */
    private int                   currentId;
    private OnItemClickListener   itemClickListener;
    private OnItemChangeListener  itemChangeListener;

    public VerticalAutoSwitchTextView(Context context) {
        this(context, null);
    }

    public VerticalAutoSwitchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = 12;
        mPadding = 5;
        mTextColor = Color.parseColor("#a5a7a8");
        currentId = -1;
        mContext = context;
        // ViewSwitcher.setFactory builds both child TextViews immediately, so setTextStyle restyles
        // them itself.
        setFactory(this);
        textList = new ArrayList<>();
    }

    /**
     * Restyles both child views that makeView built.
     */
    public void setTextStyle(long textSize, int padding, int color) {
        this.mTextSize = textSize;
        this.mPadding = padding;
        this.mTextColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setPadding(mPadding, mPadding, mPadding, mPadding);
            tv.setTextColor(mTextColor);
            tv.setTextSize(mTextSize);
        }
    }

    public void setAnimTime(long animDuration) {
        // animDuration serves both as the slide distance in pixels and as the time in ms: with
        // 500, the new text rises from 500 px below and the old one leaves to 500 px above, each
        // over 500 ms.
        Animation in = new TranslateAnimation(0, 0, animDuration, 0);
        in.setDuration(animDuration);
        in.setInterpolator(new AccelerateInterpolator());
        Animation out = new TranslateAnimation(0, 0, 0, -animDuration);
        out.setDuration(animDuration);
        out.setInterpolator(new AccelerateInterpolator());
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setTextStillTime(final long time) {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case FLAG_START_AUTO_SCROLL:
                        // With an empty list nothing changes, but the tick still reposts, so the
                        // loop keeps polling until it is stopped. With 3 items and currentId -1,
                        // successive ticks show items 0, 1, 2, 0.
                        if (textList.size() > 0) {
                            currentId++;
                            setText(textList.get(currentId % textList.size()));
                            if (itemChangeListener != null) {
                                itemChangeListener.onItemChange(currentId % textList.size());
                            }
                        }
                        // Reposting here, after the text changes, is what keeps the loop going;
                        // time is the interval captured when setTextStillTime was called.
                        handler.sendEmptyMessageDelayed(FLAG_START_AUTO_SCROLL, time);
                        break;
                    case FLAG_STOP_AUTO_SCROLL:
                        handler.removeMessages(FLAG_START_AUTO_SCROLL);
                        break;
                }
            }
        };
    }

    public void setTextList(ArrayList<String> titles) {
        textList.clear();
        textList.addAll(titles);
        // Resetting to -1 makes the next tick show item 0 of the new list.
        currentId = -1;
    }

    /**
     * 开始滚动
     */
    public void startAutoScroll() {
        // A tick already queued is dropped, so only one loop runs, and so is a stop still queued
        // from a detach just before, so it cannot end the new loop.
        handler.removeMessages(FLAG_START_AUTO_SCROLL);
        handler.removeMessages(FLAG_STOP_AUTO_SCROLL);
        handler.sendEmptyMessage(FLAG_START_AUTO_SCROLL);
    }

    /**
     * 停止滚动
     */
    public void stopAutoScroll() {
        // Stop is queued rather than done at once, so it runs only after the messages already due
        // ahead of it.
        handler.sendEmptyMessage(FLAG_STOP_AUTO_SCROLL);
    }


    @Override
    public View makeView() {
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tv.setMaxLines(1);
        tv.setPadding(mPadding, mPadding, mPadding, mPadding);
        tv.setTextColor(mTextColor);
        tv.setTextSize(mTextSize);
        tv.setClickable(true);
        tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reports the index of the item on screen, using the same modulo as the ticks.
                if (itemClickListener != null && textList.size() > 0 && currentId != -1) {
                    itemClickListener.onItemClick(currentId % textList.size());
                }
            }
        });
        return tv;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemChangeListener(OnItemChangeListener itemChangeListener) {
        this.itemChangeListener = itemChangeListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemChangeListener {
        void onItemChange(int position);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Needs the handler that setTextStillTime creates.
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }
}
