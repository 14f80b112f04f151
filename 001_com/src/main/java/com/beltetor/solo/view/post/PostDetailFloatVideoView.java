/*
 * Shows a video player that floats over a RecyclerView and follows one list item: while that item
 * is attached it sits over the item at full width, and when the item's view is detached it shrinks
 * to a square mini window near the right edge. setContainer hooks the adapter's attach/detach
 * callbacks and a scroll listener; scrolling re-aligns the player through updatePosition and
 * keepPostion, detach calls switch2MiniStyle and re-attach calls switch2NormalStyle. In normal
 * mode a drag is sorted as horizontal, kept by the player, or vertical, rewritten and passed to
 * the list so it scrolls under the player. setContainer and setCurrentAdapterPosition must be
 * called before this tracking or touch forwarding can work.
 */
package com.beltetor.solo.view.post;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.nineoldandroids.view.ViewHelper;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.media.TuoVideoMediaPlayer;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;

/**
 * 帖子详情中的悬浮视频播放器
 * <p/>
 * 需要处理的问题：
 * <p/>
 * 1：STYLE_MINI和STYLE_NORMAL状态切换
 * 2：横向切换的处理
 * 3：固定视频播放的滚动问题
 * 4：小屏状态下拖动问题
 * 5：是否打开视频控制条
 */

public class PostDetailFloatVideoView extends TuoVideoMediaPlayer {
    //迷你模式
    public static int STYLE_MINI = 1;
    //普通模式
    public static int STYLE_NORMAL = 2;
    //当前播放的类型
    public int currentStyle = STYLE_NORMAL;
    //点击关闭按钮
    private View floatCloseView;
    //视频所在的列表项View
    private View targetView;
    /**
     * Set only by setContainer; vertical drags are forwarded to it and mini-mode taps scroll it,
     * so those paths need setContainer to have run.
     */
    private RecyclerView container;
    /**
     * Adapter position of the item the video belongs to; reset sets it to -1, which makes
     * updatePosition skip tracking.
     */
    private int currentAdapterPosition;

    private RecyclerView.Adapter adapter;
    /**
     * Taken by a cast in setContainer, so the container must use a LinearLayoutManager;
     * updatePosition uses it to test whether the item is on screen.
     */
    private LinearLayoutManager layoutManager;


    public PostDetailFloatVideoView(Context context) {
        super(context);
        init(context);
    }

    public PostDetailFloatVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public void initLayout(Context context) {
        super.initLayout(context);
        floatCloseView = findViewById(R.id.float_close_view);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) floatCloseView.getLayoutParams();
        // A 40dp square touch target; with 5dp padding at top and left and 15dp at right and
        // bottom, 20dp is left for the content.
        lp.width = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_40);
        lp.height = lp.width;
        int dp5 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_5);
        int dp15 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15);
        floatCloseView.setPadding(dp5, dp5, dp15, dp15);
        floatCloseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
            }
        });
    }


    public int getCurrentAdapterPosition() {
        return currentAdapterPosition;
    }

    public void setCurrentAdapterPosition(int currentAdapterPosition) {
        this.currentAdapterPosition = currentAdapterPosition;
    }

    public RecyclerView getContainer() {
        return container;
    }

    private void init(Context context) {
        // Plain clicks go to the player's own click handling; changeVideoViewSize later replaces
        // this listener depending on the mode.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //交给父类处理点击
                PostDetailFloatVideoView.super.onClick(v);
            }
        });
    }

    /**
     * Gesture state for normal mode, reset on each ACTION_DOWN; the horizontal/vertical decision
     * holds until the next press.
     */
    float actionDownX;
    float actionDownY;
    float actionDownTop;
    boolean isHorizontalScroll;
    boolean calculteComplete;
    private MotionEvent downEvent;
    /**
     * Raw pixels, not dp, that a finger must move before the drag direction is decided.
     */
    float minScrollUnit = 40;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Starts true, so in normal mode events passed to the list are still reported as consumed
        // by the player.
        boolean consume = true;
        if (currentStyle == STYLE_MINI) {
            //小屏拖动事件
            consume = miniStyleDragEvent(event);
        } else if (isFullScreen) {
            //全屏事件处理
            consume = super.onTouchEvent(event);
        } else {
            // Only DOWN, MOVE and UP are handled here; any other action, such as CANCEL, falls
            // through and returns true.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    actionDownX = event.getRawX();
                    actionDownY = event.getRawY();
                    // The top at press time is used as a fixed Y offset for every event passed to
                    // the list during this gesture.
                    actionDownTop = getTop();
                    isHorizontalScroll = false;
                    calculteComplete = false;
                    // A copy is kept so it can be replayed to the list once a vertical drag is
                    // recognised.
                    downEvent = MotionEvent.obtain(event);
                    //一进来就先消耗这个事件，为了拖动事件的连贯性需求
                    super.onTouchEvent(event);
                    break;
                case MotionEvent.ACTION_UP:
                    //如果已经计算了是横向还是纵向的滚动
                    if (calculteComplete && !isHorizontalScroll) {
                        //向下透传事件
                        container.onTouchEvent(obtainTouchEventForRecyclerView(event));
                    } else {
                        // The player gets UP after a horizontal drag, or after a gesture that
                        // never passed the threshold, such as a tap.
                        super.onTouchEvent(event);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    //如果已经计算了是横向还是纵向的滚动
                    if (calculteComplete && isHorizontalScroll) {
                        super.onTouchEvent(event);
                    } else {
                        if (!calculteComplete) {
                            // Example: press at (100,500), move to (130,560): moveX 30, moveY 60,
                            // which is over 40, and 30 is not greater than 60, so the drag is
                            // vertical.
                            float moveX = Math.abs(event.getRawX() - actionDownX);
                            float moveY = Math.abs(event.getRawY() - actionDownY);
                            if (moveX > minScrollUnit || moveY > minScrollUnit) {
                                isHorizontalScroll = moveX > moveY;
                                calculteComplete = true;
                                //如果是纵向移动事件，要先向下传递按下事件，再分发其他事件
                                if (!isHorizontalScroll) {
                                    //向下透传事件
                                    container.onTouchEvent(obtainTouchEventForRecyclerView(downEvent));
                                }
                            }
                        }

                        if (calculteComplete && !isHorizontalScroll) {
                            //向下透传事件
                            container.onTouchEvent(obtainTouchEventForRecyclerView(event));
                        } else if (!calculteComplete) {
                            // Until the direction is known the player itself receives the moves.
                            consume = super.onTouchEvent(event);
                        }
                    }
                    break;
            }
        }

        return consume;
    }

    /**
     * 转换一个MotionEvent以便传递给RecyclerView
     */
    private MotionEvent obtainTouchEventForRecyclerView(MotionEvent event) {
        // Uses raw screen coordinates with Y shifted by the player's top at press time; the same
        // offset applies to the whole gesture, so the Y steps the list sees match the finger's
        // movement.
        MotionEvent localMotionEvent = MotionEvent.obtain(event.getDownTime(),
                event.getEventTime(), event.getAction(), event.getRawX(),
                event.getRawY() - actionDownTop, event.getMetaState());
        return localMotionEvent;
    }

    private int lastX = 0;
    private int originLeft = 0;

    /**
     * Mini mode drags only along X; the window's top and bottom never change here.
     */
    public boolean miniStyleDragEvent(MotionEvent event) {
        boolean consume = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                originLeft = getLeft();
                consume = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getRawX() - lastX;
                // Both edges move by the finger's step since the last event, then are clamped to
                // the screen.
                int left = getLeft() + dx;
                int right = getRight() + dx;
                if (left < 0) {
                    left = 0;
                    right = left + getWidth();
                }
                // Example: screen 1080 and width 403; if right would pass 1080 it becomes 1079 and
                // left becomes 676.
                if (right > DisplayUtil.getScreenWidth()) {
                    right = DisplayUtil.getScreenWidth() - 1;
                    left = right - getWidth();
                }
                // Moves the view with layout() directly and leaves its layout params unchanged.
                layout(left, getTop(), right, getBottom());
                lastX = (int) event.getRawX();
                break;
            case MotionEvent.ACTION_UP:
                int moveDistanceX = getLeft() - originLeft;
                // With a 1080 screen the limit is 360: a net drag of 400 stops playback, while 200
                // snaps the window back to originLeft.
                if (Math.abs(moveDistanceX) > DisplayUtil.getScreenWidth() / 3) {
                    stop();
                } else {
                    layout(originLeft, getTop(), originLeft + getWidth(), getBottom());
                }
                //当移动距离不超过20的时候，CLICK事件开始生效
                if (Math.abs(moveDistanceX) <= 20) {
                    // Otherwise the gesture counts as a drag and the player never sees the UP.
                    consume = super.onTouchEvent(event);
                }
                break;
        }
        return consume;
    }

    @Override
    public void fullScreen() {
        // The size is set before super.fullScreen() runs.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        // Full-screen height is set to the screen width.
        layoutParams.height = DisplayUtil.getScreenWidth();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.leftMargin = 0;
        super.fullScreen();
    }

    @Override
    public void closeFullScreen() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        // Restores the size from the tracked item; with no target the full-screen values stay in
        // the params.
        if (targetView != null) {
            layoutParams.height = targetView.getHeight();
            layoutParams.width = DisplayUtil.getScreenWidth() - targetView.getPaddingLeft() - targetView.getPaddingRight();
            layoutParams.leftMargin = targetView.getPaddingLeft();
        }
        super.closeFullScreen();
    }

    public void setContainer(RecyclerView container) {
        this.container = container;
        adapter = container.getAdapter();
        layoutManager = (LinearLayoutManager) container.getLayoutManager();
        ((WaterfallListFragmentAdapter) adapter).setViewAttachDetachListener(new WaterfallListFragmentAdapter.ViewAttachDetachListener() {
            @Override
            public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
                int attatchAdapterPosition = holder.getAdapterPosition();
                // When the tracked item scrolls back into view while the player is mini, the
                // player returns to normal size and lines up with the item.
                if (attatchAdapterPosition == currentAdapterPosition && currentStyle == STYLE_MINI) {
                    switch2NormalStyle(holder.itemView);
                    keepPostion(holder.itemView);
                }
            }

            @Override
            public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
                int detachedAdapterPosition = holder.getAdapterPosition();
                // Leaving the tracked item switches to mini whatever the current mode is.
                if (detachedAdapterPosition == currentAdapterPosition) {
                    switch2MiniStyle(holder.itemView);
                }
            }
        });

        this.container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll step re-aligns the player with its item.
                updatePosition();
            }
        });
    }

    /**
     * 修改视频播放器大小
     */
    public void changeVideoViewSize(int style, View targetView) {
        // Without a data source nothing changes here, not even targetView; the switch2 methods set
        // currentStyle themselves before calling this.
        if (videoDataSource != null) {
            this.targetView = targetView;
            currentStyle = style;
            float ratio = videoDataSource.getProportion();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
            if (style == STYLE_NORMAL) {
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //交给父类处理点击
                        PostDetailFloatVideoView.super.onClick(v);
                    }
                });

                layoutParams.width = DisplayUtil.getScreenWidth() - targetView.getPaddingLeft() - targetView.getPaddingRight();
                // Example: screen 1080 and item padding 30 on each side give width 1020; a ratio
                // of 16/9 gives height 573.
                layoutParams.height = (int) (layoutParams.width / ratio);
                layoutParams.leftMargin = targetView.getPaddingLeft();
                changeSurfaceViewRatio(false);

            } else if (style == STYLE_MINI) {
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancels any fling first, then scrolls the tracked item to 15dp below the
                        // list's top.
                        container.stopScroll();
                        ((LinearLayoutManager) container.getLayoutManager())
                                .scrollToPositionWithOffset(currentAdapterPosition, DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15));
                    }
                });

                // 140/375 of the screen width, square; a 1080 screen gives 403.
                layoutParams.width = (int) (DisplayUtil.getScreenWidth() / 375f * 140);
                layoutParams.height = layoutParams.width;
                // With 1080 and 403 this gives 678, so the right edge lands at 1081.
                layoutParams.leftMargin = DisplayUtil.getScreenWidth() - layoutParams.width + 1;
                changeSurfaceViewRatio(true);
            }
        }
    }

    public void keepPostion(View targetView) {
        if (targetView != null) {
            // Example: item top 200, top padding 30, player top 0 give a translation of 230, so
            // the video sits over the item's content.
            ViewHelper.setTranslationY(this, targetView.getTop() + targetView.getPaddingTop() - getTop());
        }
    }

    @Override
    public void reset() {
        //非全屏时隐藏并恢复普通模式
        if (!isFullScreen) {
            setVisibility(GONE);
            // -1 stops updatePosition and the attach callback from tracking an item.
            currentAdapterPosition = -1;
            switch2NormalStyle(targetView);
            changeSurfaceViewRatio(false);
        }
        super.reset();
    }

    public void switch2MiniStyle(View targetView) {
        currentStyle = STYLE_MINI;
        floatCloseView.setVisibility(View.VISIBLE);
        hideController();
        setIsAllowControllerVisible(false);
        changeVideoViewSize(STYLE_MINI, targetView);
        // Clears the item offset so the mini window sits at its layout top.
        ViewHelper.setTranslationY(this, 0);
    }

    public void switch2NormalStyle(View targetView) {
        currentStyle = STYLE_NORMAL;
        floatCloseView.setVisibility(View.GONE);
        setIsAllowControllerVisible(true);
        changeVideoViewSize(STYLE_NORMAL, targetView);
    }

    public void updatePosition() {
        // Only repositions while the tracked item is between the first and last visible positions;
        // otherwise the last translation stays.
        if (layoutManager != null && currentAdapterPosition != -1 && currentAdapterPosition >= layoutManager.findFirstVisibleItemPosition()
                && currentAdapterPosition <= layoutManager.findLastVisibleItemPosition()) {
            keepPostion(layoutManager.findViewByPosition(currentAdapterPosition));
        }
    }

}
