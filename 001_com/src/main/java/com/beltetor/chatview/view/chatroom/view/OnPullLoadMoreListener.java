/*
 * Watches a RecyclerView that uses a LinearLayoutManager and raises two callbacks: reachBottom
 * when the last item is visible, and onLoadMore when the list is near its top and moving toward
 * it. onScrolled stores the item count, the visible positions and the last dy.
 * onScrollStateChanged reads those stored values, so its check reflects the most recent scroll.
 */
package com.beltetor.chatview.view.chatroom.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class OnPullLoadMoreListener extends RecyclerView.OnScrollListener {

    //记录总条数
    private int itemCount;

    //第一个可见的View的position
    private int firstVisiblePostion;
    //最后一个可见的View的position
    private int lastVisiblePosition;

    private LinearLayoutManager layoutManager;

    //记录滚动
    private int direction = 0;

    //设置是否能上/下拉加载更多
    private boolean pullAble = true;

    /**
     * 是否要滑动到底了。
     */
    public abstract void reachBottom();

    /**
     * 上下拉刷新
     */
    public abstract void onLoadMore();


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Any other layout manager skips everything, so neither callback fires and the stored
        // fields keep their defaults.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {//只支持 LinearLayoutManager
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            itemCount = layoutManager.getItemCount();
            firstVisiblePostion = layoutManager.findFirstVisibleItemPosition();
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

            //最后一条可见时，已滑到底部
            if (lastVisiblePosition == itemCount - 1) {
                // On an empty list findLastVisibleItemPosition gives -1, which matches itemCount -
                // 1, so this fires then too.
                reachBottom();
            }


            direction = dy;
            // Example: with firstVisiblePostion 1 and dy -12, shouldLoadMore passes, so onLoadMore
            // runs on every such scroll event while pullAble is true.
            if (pullAble && shouldLoadMore(dy, recyclerView.getScrollState())) {
                onLoadMore();
            }
        }
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        boolean isEmpty = itemCount == 0;
        // direction starts at 0, so a drag that comes before any scroll counts as moving toward
        // the top.
        boolean isDirectionDown = ((direction > 0) ? false : true);

        if (pullAble && (isEmpty || firstVisiblePostion == 0) && newState == RecyclerView.SCROLL_STATE_DRAGGING && isDirectionDown) {
            onLoadMore();
        }
    }

    private boolean shouldLoadMore(int dir, int state) {
        boolean isDirectionDown = ((dir > 0) ? false : true);
        boolean isEmpty = itemCount == 0;
        boolean isSmall = firstVisiblePostion < 2;//接近顶部
        return isDirectionDown && (isEmpty || isSmall);
    }

    /**
     * 调用方法改变是否可以上/下拉加载
     */
    public void setPullEnable(boolean pullEnable) {
        pullAble = pullEnable;
    }
}
