/*
 * Shows a nested list inside one row of a waterfall list, with its layout set by a caller-supplied
 * IProvider. The constructor creates the inner WaterfallListFragmentAdapter once and attaches it
 * to the RecyclerView found in the row. On each bind, bindData reads the provider's Builder for
 * height, padding and divider settings, installs the provider's layout manager, swaps the divider
 * decoration, and refills the adapter from the provider's items. Builder is a plain settings
 * holder whose defaults apply to anything the caller does not set, and IProvider is the only data
 * shape this holder reacts to.
 */
package com.beltetor.solo.view.category.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.beltetor.partner.R;
import com.beltetor.solo.selfwidget.recyclerview.divider.DividerItemDecoration;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_recycle_view_waterfall)
public class RecycleViewWaterfallVH extends WaterfallRecyclerViewHolder {
    /**
     * Inner list. It is found once in the constructor and reconfigured on every bind.
     */
    private RecyclerView recyclerView;
    private Context mContext;
    private WaterfallListFragmentAdapter mAdapter;
    /**
     * The decoration added by the latest bind, kept so the next bind can remove it first.
     */
    private DividerItemDecoration dividerItemDecoration;

    public RecycleViewWaterfallVH(View itemView, Context mContext) {
        super(itemView, mContext);
        this.mContext = mContext;
        mAdapter = new WaterfallListFragmentAdapter(mContext);
        recyclerView = (RecyclerView) itemView.findViewById(com.beltetor.solo.host.R.id.recyclerView);
        // Nested scrolling is off for the inner list, so it does not dispatch nested scroll events
        // to the outer list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // With null data nothing is touched, and the inner list keeps whatever the previous bind
        // left.
        if (null == data) {
            return;
        }
        // Data of any type other than IProvider is ignored in the same way.
        if (data instanceof IProvider) {
            IProvider provider = (IProvider) data;
            // Width always matches the parent. Height comes from the Builder and is WRAP_CONTENT
            // unless setRecycleViewHeight was called.
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, provider.getBuilder().getRecycleViewHeight()));
            recyclerView.setPadding(provider.getBuilder().getPaddingLeft(), provider.getBuilder().getPaddingTop(), provider.getBuilder().getPaddingRight(), provider.getBuilder().getPaddingBottom());
            // A LayoutManager can be attached to only one RecyclerView at a time, so the provider
            // has to return one that no other list is using.
            recyclerView.setLayoutManager(provider.getLayoutManager());
            // Without this removal, each rebind of a recycled holder would stack one more divider
            // decoration and widen the gaps.
            if (dividerItemDecoration != null) {
                recyclerView.removeItemDecoration(dividerItemDecoration);
            }
            // Dividers run in horizontal orientation, take their size and color resources from the
            // Builder, and are left off after the last item.
            dividerItemDecoration = new DividerItemDecoration.Builder(context)
                    .sizeResId(provider.getBuilder().getSizeResId())
                    .setOrientation(LinearLayoutManager.HORIZONTAL)
                    .colorResId(provider.getBuilder().getColorResId())
                    .hideLastDivider()
                    .build();
            recyclerView.addItemDecoration(dividerItemDecoration);
            // The adapter is emptied and then refilled in provider order, indices 0 to
            // getDataSize()-1. A single notifyDataSetChanged then redraws it. A provider reporting
            // size 0 leaves the inner list empty.
            mAdapter.clearData(0);
            for (int i = 0; i < provider.getDataSize(); i++) {
                mAdapter.addData(provider.getItemData(i));
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns a fresh Builder holding the defaults: zero padding, WRAP_CONTENT height, and the
     * default divider dimen and color.
     */
    public static Builder build() {
        return new Builder();
    }

    /**
     * Supplies everything bindData needs: the layout settings, a layout manager, and the items
     * read by index.
     */
    public interface IProvider {

        Builder getBuilder();

        RecyclerView.LayoutManager getLayoutManager();

        WaterfallViewDataObject getItemData(int index);

        int getDataSize();
    }

    /**
     * Mutable settings with chained setters. bindData reads it through getBuilder() on every bind,
     * so later changes take effect on the next bind.
     */
    public static class Builder {
        private int paddingLeft;
        private int paddingRight;
        private int paddingTop;
        private int paddingBottom;
        private int recycleViewHeight = RecyclerView.LayoutParams.WRAP_CONTENT;
        private int sizeResId = com.beltetor.solo.host.R.dimen.dp_7;
        private int colorResId = com.beltetor.solo.host.R.color.color_10;
        private int layoutId;


        public Builder setPaddingLeft(int paddingLeft) {
            this.paddingLeft = paddingLeft;
            return this;
        }

        public Builder setPaddingRight(int paddingRight) {
            this.paddingRight = paddingRight;
            return this;
        }

        public Builder setPaddingTop(int paddingTop) {
            this.paddingTop = paddingTop;
            return this;
        }

        public Builder setPaddingBottom(int paddingBottom) {
            this.paddingBottom = paddingBottom;
            return this;
        }

        public Builder setRecycleViewHeight(int recycleViewHeight) {
            this.recycleViewHeight = recycleViewHeight;
            return this;
        }

        public Builder setSizeResId(int sizeResId) {
            this.sizeResId = sizeResId;
            return this;
        }

        public Builder setColorResId(int colorResId) {
            this.colorResId = colorResId;
            return this;
        }

        // layout of the rows the provider supplies
        public Builder layoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public int getColorResId() {
            return colorResId;
        }

        public int getSizeResId() {
            return sizeResId;
        }

        public int getPaddingLeft() {
            return paddingLeft;
        }

        public int getPaddingRight() {
            return paddingRight;
        }

        public int getPaddingTop() {
            return paddingTop;
        }

        public int getPaddingBottom() {
            return paddingBottom;
        }

        public int getRecycleViewHeight() {
            return recycleViewHeight;
        }

    }
}
