/*
 * Queues gift messages and shows them as animated rows in a vertical LinearLayout, with new rows
 * created only while fewer than NUM_GIFT_MAX are present. init loads the enter and exit animations
 * and starts a Timer that ticks every TIME_GIFT_INTERVAL ms. Each tick either starts removing one
 * row older than TIME_GIFT_CLEAR ms or drains the queue, posting showGift to the UI thread for
 * each message. showGift reuses the row tagged with the message's rank and id or obtains a new
 * one, then handleGiftNum updates its count, timestamp and place by rank. The queue is shared and
 * used as the lock; destroy stops the timer.
 */
package com.beltetor.liverewardview;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 礼物动画管理的类
 */
public class LPAnimationManager {


    public static final int TIME_GIFT_CLEAR = 3000;

    private LinearLayout mAnimViewContainer;
    /**
     * Static, so all manager instances share one queue; it also serves as the lock for ticks and
     * teardown.
     */
    private static ArrayList<AnimMessage> mGiftList = new ArrayList<>();
    private Context mContext;
    private TranslateAnimation inAnim;
    private TranslateAnimation outAnim;
    private Timer timer;

    public static final int NUM_GIFT_MAX = 3;
    public static final int TIME_GIFT_INTERVAL = 100;
    private List<View> giftViewCollection = new ArrayList<View>();
    private AnimeManager.NumAnim giftNumAnim = new AnimeManager.NumAnim();
    /**
     * true evicts the oldest row when the container is full; false puts the message back on the
     * queue.
     */
    private boolean replaceOldestView = true;

    public void init(LinearLayout giftContainer) {
        // A null or horizontal container is rejected before any state is set.
        if (giftContainer == null || giftContainer.getOrientation() == LinearLayout.HORIZONTAL) {
            throw new RuntimeException("礼物布局必须使用垂直的线性布局");
        }
        this.mContext = giftContainer.getContext();
        // The gift_in and gift_out resources must be translate animations, or these casts throw.
        inAnim = (TranslateAnimation) AnimationUtils.loadAnimation(mContext, R.anim.gift_in);
        outAnim = (TranslateAnimation) AnimationUtils.loadAnimation(mContext, R.anim.gift_out);
        mAnimViewContainer = giftContainer;
        startGiftTimer();
    }

    private void startGiftTimer() {
        TimerTask task = new TimerTask() {
            // Runs on the Timer thread; view work that needs the UI thread is posted to the
            // container.
            public void run() {
                synchronized (mGiftList) {
                    if (mAnimViewContainer != null) {
                        int count = mAnimViewContainer.getChildCount();
                        for (int i = 0; i < count; i++) {
                            // At most one expired row is handled per tick, and the early return
                            // leaves the queue for a later tick.
                            if ((System.currentTimeMillis() - getAddedTimeByViewIndex(i)) >= TIME_GIFT_CLEAR) {
                                removeGiftView(i);
                                return;
                            }
                        }
                    }

                    while (mAnimViewContainer != null && mGiftList.size() > 0) {
                        final AnimMessage animMessage = mGiftList.remove(0);
                        mAnimViewContainer.post(new Runnable() {
                            @Override
                            public void run() {
                                // Rechecked because destroy may run between posting and running.
                                if (mAnimViewContainer != null) {
                                    showGift(animMessage);
                                }
                            }
                        });
                    }
                }
            }
        };

        timer = new Timer();
        timer.schedule(task, 0, TIME_GIFT_INTERVAL);
    }

    public void showGift(AnimMessage animMessage) {
        boolean flagNewGiftView = false;
        // Rows are matched by this tag, so a message with the same rank and id updates the
        // existing row instead of adding another.
        String flag = animMessage.getGiftRank() + animMessage.getId();
        View giftView = mAnimViewContainer.findViewWithTag(flag);
        if (giftView == null) {
            // 最多显示3个控件
            if (mAnimViewContainer.getChildCount() >= NUM_GIFT_MAX) {
                if (isReplaceOldestView()) {
                    removeOldestGiftView();
                } else {
                    synchronized (mGiftList) {
                        mGiftList.add(animMessage);
                    }
                    return;
                }
            }

            giftView = getGiftView(animMessage);
            giftView.setTag(flag);
            Log.e("siokagami", "showGift: " + animMessage);
            flagNewGiftView = true;
        }

        handleGiftNum(giftView, animMessage, flagNewGiftView);

    }

    /**
     * 显示礼物数量增加动画
     *
     * @param downPoint
     * @param msg
     * @param firstAdd  是否是第一次增加
     */
    private void handleGiftNum(View downPoint, AnimMessage msg, boolean firstAdd) {
        final MagicTextView giftNum = downPoint.findViewById(R.id.giftNum);
        // If the message still reports hasGifts, it is queued again so a later tick updates this
        // row once more.
        int currCount = msg.getGiftNumAndIncreaseFrom();
        giftNum.setText("x" + currCount);
        giftNum.setTag(currCount);
        if(msg.hasGifts()){
            synchronized (mGiftList) {
                mGiftList.add(msg);
            }
        }

        // Refreshing the timestamp restarts this row's TIME_GIFT_CLEAR countdown.
        setAddedTime(downPoint);

        if (firstAdd) {
            // The rank is the first character of the tag read as a digit, e.g. a tag starting with
            // "2" gives 2.
            int currentItemRank = Character.getNumericValue(downPoint.getTag().toString().charAt(0));
            if (mAnimViewContainer.getChildCount() == 0) {
                mAnimViewContainer.addView(downPoint);
            } else {
                // The view goes before the first child with a higher rank, otherwise it is
                // appended.
                int insertIndex = mAnimViewContainer.getChildCount();
                for (int i = 0; i < mAnimViewContainer.getChildCount(); i++) {
                    // The strict comparison places a new row after existing rows of equal rank.
                    if (currentItemRank < Character.getNumericValue(mAnimViewContainer.getChildAt(i).getTag().toString().charAt(0))) {
                        insertIndex = i;
                        break;
                    }
                }
                mAnimViewContainer.addView(downPoint, insertIndex);
            }
            mAnimViewContainer.invalidate();
            downPoint.startAnimation(inAnim);

            // inAnim is shared by all rows, so this listener replaces any set earlier; the count
            // animation starts when the slide-in ends.
            inAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    giftNumAnim.start(giftNum);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            // An existing row only replays the count animation.
            giftNumAnim.start(giftNum);
        }
    }

    /**
     * 是否替换礼物控件
     */
    private boolean isReplaceOldestView() {
        return mAnimViewContainer.getChildCount() >= NUM_GIFT_MAX && replaceOldestView;
    }

    /**
     * 移除最老的礼物控件
     */
    private void removeOldestGiftView() {
        // Picks the row with the smallest add time among the first NUM_GIFT_MAX children; callers
        // reach this only when at least that many children exist.
        int oldestViewIndex = -1;
        long tempTime = Long.MAX_VALUE;
        for (int i = 0; i < NUM_GIFT_MAX; i++) {
            long time = getAddedTimeByViewIndex(i);
            if (time < tempTime) {
                oldestViewIndex = i;
                tempTime = time;
            }
        }
        removeGiftView(oldestViewIndex);
    }

    /**
     * 获取view加入的时间
     *
     * @param index 第几个view
     * @return 时间戳
     */
    private long getAddedTimeByViewIndex(int index) {
        // The add time is a Long tag on the user-icon child, written by setAddedTime, so every row
        // must pass through handleGiftNum before this is read.
        return (Long) mAnimViewContainer.getChildAt(index).findViewById(R.id.iv_gift_user_icon).getTag();
    }

    /**
     * 设置view加入的时间(当前时间)
     */
    private void setAddedTime(View view) {
        view.findViewById(R.id.iv_gift_user_icon).setTag(System.currentTimeMillis());
    }

    /**
     * 重新获取(或新创建)礼物控件
     */
    private View getGiftView(AnimMessage msg) {
        View giftView;
        // The pool holds detached rows only: detaching adds a row and attaching removes it. The
        // listener is attached only when a row is first built, so pooled rows already carry it.
        if (giftViewCollection.size() <= 0) {
            giftView = new LPGiftView(mContext, msg);
            giftView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    giftViewCollection.remove(v);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    giftViewCollection.add(v);
                }
            });
        } else {
            giftView = giftViewCollection.get(0);
            giftViewCollection.remove(giftView);
        }
        return giftView;
    }

    /**
     * 移除礼物view
     *
     * @param index 礼物view的index
     */
    private void removeGiftView(final int index) {
        final View removeView = mAnimViewContainer.getChildAt(index);
        // A row that still has an animation attached is skipped, so repeated ticks do not restart
        // an exit already under way.
        if (removeView.getAnimation() == null) {
            // outAnim is shared, and this listener captures the row being removed, which stays a
            // child until the exit animation ends.
            outAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removes the view that was animated.
                    if (mAnimViewContainer != null) {
                        mAnimViewContainer.removeView(removeView);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // Posted because this can run on the Timer thread, while animations must start on the
            // UI thread.
            mAnimViewContainer.post(new Runnable() {
                @Override
                public void run() {
                    removeView.startAnimation(outAnim);
                }
            });
        }
    }


    /**
     * The timer is cancelled first so no new tick starts, and the container is cleared under the
     * lock so a running tick sees either the whole container or null. The static queue is not
     * cleared.
     */
    public void destroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        synchronized (mGiftList) {
            mAnimViewContainer.removeAllViews();
            mAnimViewContainer = null;
            mContext = null;
        }
    }
}
