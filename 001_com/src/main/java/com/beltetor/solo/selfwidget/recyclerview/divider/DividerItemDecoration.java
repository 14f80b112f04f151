package com.beltetor.solo.selfwidget.recyclerview.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线：竖直列表在条目下方画横线，横向列表在条目右侧画竖线，网格两个方向都留间距。
 * 用 Builder 设置粗细、颜色、方向和是否隐藏最后一条
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSize;
    private final int mOrientation;
    private final boolean mHideLastDivider;
    private final Paint mPaint = new Paint();

    private DividerItemDecoration(Builder builder) {
        mSize = builder.size;
        mOrientation = builder.orientation;
        mHideLastDivider = builder.hideLastDivider;
        mPaint.setColor(builder.color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    private boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter != null && position == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mHideLastDivider && isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            outRect.set(0, 0, mSize, mSize);
        } else if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, mSize, 0);
        } else {
            outRect.set(0, 0, 0, mSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean grid = parent.getLayoutManager() instanceof GridLayoutManager;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mHideLastDivider && isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - lp.leftMargin;
            int right = child.getRight() + lp.rightMargin;
            int top = child.getTop() - lp.topMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            if (grid || mOrientation != LinearLayoutManager.HORIZONTAL) {
                c.drawRect(left, bottom, grid ? right + mSize : right, bottom + mSize, mPaint);
            }
            if (grid || mOrientation == LinearLayoutManager.HORIZONTAL) {
                c.drawRect(right, top, right + mSize, bottom, mPaint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int size = 1;
        private int color = 0x1a000000;
        private int orientation = LinearLayoutManager.VERTICAL;
        private boolean hideLastDivider;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * @param size 粗细（px）
         */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder sizeResId(int sizeResId) {
            this.size = context.getResources().getDimensionPixelSize(sizeResId);
            return this;
        }

        /**
         * @param color 颜色值
         */
        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder colorResId(int colorResId) {
            this.color = ContextCompat.getColor(context, colorResId);
            return this;
        }

        /**
         * @param orientation 列表方向：LinearLayoutManager.HORIZONTAL(0) 或 VERTICAL(1)
         */
        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder hideLastDivider() {
            this.hideLastDivider = true;
            return this;
        }

        public DividerItemDecoration build() {
            return new DividerItemDecoration(this);
        }
    }
}
