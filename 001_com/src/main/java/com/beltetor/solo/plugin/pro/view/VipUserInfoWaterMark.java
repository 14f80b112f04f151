/*
 * Overlays the user's id as a watermark in two text views. The first view sits at a fixed top-left
 * offset chosen by orientation at construction; the second flashes at a randomly picked position.
 * startAnimate sets both texts and posts a random position from 1 to 4 to a WeakHandler, whose
 * listener passes msg.what to changeLayoutParams. That method alternates: a position message
 * places and shows the second label, then schedules position 0, and position 0 hides the label and
 * schedules a new random position, so the cycle keeps itself going. showNum counts the placements
 * and, after the third, shortens both the display time and the hidden gap.
 */
package com.beltetor.solo.plugin.pro.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.live.utils.WeakHandler;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

import java.util.Random;

public class VipUserInfoWaterMark extends RelativeLayout{

    /**
     * Message code meaning "hide"; getRandomInt never returns 0, so this code arrives only from
     * the scheduling inside changeLayoutParams.
     */
    private final int WATERMARK_INVISIBLE = 0;

    private TextView userWatermark1;
    private TextView userWatermark2;

    private WeakHandler weakHandler;
    private Random random;
    /**
     * Only stops the second label from being made visible; positions still change and messages
     * keep being scheduled while paused.
     */
    private boolean isPause;
    /**
     * Counts how many times the second label has been placed; it is never reset, so once it passes
     * 3 the faster timing stays.
     */
    private int showNum;
    public VipUserInfoWaterMark(Context context) {
        this(context, null);
    }

    public VipUserInfoWaterMark(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.vip_view_user_info_watermark, this);
        userWatermark1 = (TextView)findViewById(R.id.tv_user_watermark1);
        RelativeLayout.LayoutParams layoutParams = (LayoutParams)userWatermark1.getLayoutParams();
        // Orientation is read once here, so the first label's margins stay as set at construction
        // even if orientation changes later.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.topMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_70);
            layoutParams.leftMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_30);
        } else {
            layoutParams.topMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_50);
            layoutParams.leftMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_20);
        }

        userWatermark2 = (TextView)findViewById(R.id.tv_user_watermark2);
    }

    public void setPause(boolean pause) {
        this.isPause = pause;
    }

    public void startAnimate(String userId) {
        userWatermark1.setText("ID:" + userId);
        userWatermark2.setText("ID:" + userId);
        userWatermark1.setVisibility(VISIBLE);
        userWatermark2.setVisibility(VISIBLE);

        // Created on the first start and reused on later calls.
        if (weakHandler == null) {
            weakHandler = new WeakHandler(handlerListener);
        }

        weakHandler.sendEmptyMessage(getRandomInt());
    }

    private void changeLayoutParams(int position) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)userWatermark2.getLayoutParams();
        // Clears every RelativeLayout rule and all four margins first, so alignment from the
        // previous position cannot mix with the new one. For example, ALIGN_PARENT_BOTTOM left
        // over from case 3 would otherwise drag case 2 away from the top-right.
        for (int i = 0; i < layoutParams.getRules().length; i++) {
            layoutParams.addRule(i, 0);
        }
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = 0;
        layoutParams.rightMargin = 0;
        layoutParams.bottomMargin = 0;
        switch (position) {
            case WATERMARK_INVISIBLE:
                userWatermark2.setVisibility(GONE);
                // Hidden interval: 30 s while showNum is 3 or less, then 10 s.
                if (showNum <= 3) {
                    weakHandler.sendEmptyMessageDelayed(getRandomInt(), 30000);
                } else {
                    weakHandler.sendEmptyMessageDelayed(getRandomInt(), 10000);
                }
                return;
            case 1:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.topMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_130);
                layoutParams.rightMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_10);
                break;
            case 2:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // With all margins zeroed above, position 2 is the exact top-right corner.
                break;
            case 3:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Positions 3 and 4 sit above the bottom edge, with a smaller lift in landscape
                // (dp_150) than in portrait (dp_250).
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    layoutParams.bottomMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_150);
                } else {
                    layoutParams.bottomMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_250);
                }
                layoutParams.leftMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_10);
                break;
            case 4:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    layoutParams.bottomMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_150);
                } else {
                    layoutParams.bottomMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_250);
                }
                layoutParams.rightMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_10);
                break;
            default:
                break;

        }
        userWatermark2.setLayoutParams(layoutParams);

        if (!isPause) {
            userWatermark2.setVisibility(VISIBLE);
        }
        // Trace: placements 1 to 3 leave showNum at most 3, so each lasts 80 ms followed by a 30 s
        // gap. From the fourth placement on, each lasts 20 ms and the gaps drop to 10 s.
        showNum = showNum + 1;
        if (showNum <= 3) {
            weakHandler.sendEmptyMessageDelayed(WATERMARK_INVISIBLE, 80);
        } else {
            weakHandler.sendEmptyMessageDelayed(WATERMARK_INVISIBLE, 20);
        }
    }

    private int getRandomInt() {
        if (random == null) {
            random = new Random();
        }
        // nextInt(4) gives 0–3, so the result is 1–4, matching the four placement cases and never
        // the hide code.
        return random.nextInt(4) + 1;
    }

    WeakHandler.HandlerListener handlerListener = new WeakHandler.HandlerListener() {
        @Override
        public void onMessage(Message msg) {
            changeLayoutParams(msg.what);
        }
    };
}
