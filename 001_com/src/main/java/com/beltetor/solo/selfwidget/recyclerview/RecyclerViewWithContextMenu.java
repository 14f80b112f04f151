package com.beltetor.solo.selfwidget.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

/**
 * 可为条目弹出上下文菜单的 RecyclerView：showContextMenuForChild(view, data) 时，
 * 菜单的 ContextMenuInfo 为 RecyclerContextMenuInfo，带上条目位置、类型和传入的数据
 */
public class RecyclerViewWithContextMenu extends ObservableRecyclerView {

    private RecyclerContextMenuInfo mContextMenuInfo;

    public RecyclerViewWithContextMenu(Context context) {
        super(context);
    }

    public RecyclerViewWithContextMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean showContextMenuForChild(View originalView, Object data) {
        RecyclerContextMenuInfo info = new RecyclerContextMenuInfo();
        int position = getChildAdapterPosition(originalView);
        info.position = position;
        info.data = data;
        if (position != NO_POSITION && getAdapter() != null) {
            info.type = getAdapter().getItemViewType(position);
        }
        mContextMenuInfo = info;
        return super.showContextMenuForChild(originalView);
    }

    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return mContextMenuInfo;
    }

    /**
     * 直接跳到某个位置，让它显示在最上面
     */
    public void moveToPosition(int position) {
        RecyclerView.LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else if (manager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
    }

    /**
     * 竖直方向平滑滚动到某个位置
     */
    public void scrollVerticallyToPosition(int position) {
        smoothScrollToPosition(position);
    }
}
