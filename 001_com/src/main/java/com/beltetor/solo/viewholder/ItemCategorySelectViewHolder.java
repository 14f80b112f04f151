/*
 * Shows product categories as a grid nested inside one row of a waterfall list: the row's own view
 * is a RecyclerView, which the constructor styles and fits with a grid layout manager and an inner
 * adapter. bindData copies the bound collection into categoryResponses, the list that
 * CategoryItemAdapter reads for both its count and its rows, then tells the adapter to redraw.
 * Each cell shows a category's name and cover picture and opens that category's goods page when
 * tapped.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.ItemCategoryResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.recyclerview.TuoGridLayoutManager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

import java.util.ArrayList;
import java.util.Collection;

@TuoViewHolderWithView(view = RecyclerView.class)
public class ItemCategorySelectViewHolder extends WaterfallRecyclerViewHolder {

    RecyclerView recyclerView;
    CategoryItemAdapter adapter;
    /**
     * Owned by this holder and read by the inner adapter; it is cleared and refilled in place, so
     * the adapter always works on this same list object.
     */
    private ArrayList<ItemCategoryResponse> categoryResponses = new ArrayList<>();

    public ItemCategorySelectViewHolder(View itemView) {
        super(itemView);

        // The cast requires the item view to be a RecyclerView, which is the view class named in
        // the class annotation.
        recyclerView = (RecyclerView) itemView;
        // Replaces any layout params the view had with full width and a height that wraps the
        // grid's content.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(rl);
        recyclerView.setBackgroundColor(DisplayUtil.getHostColor(R.color.white));
        recyclerView.setPadding(0, DisplayUtil.dp2px(15), 0, 0);

        // Narrow screens show three categories per row, wider ones four
        int spanCount = DisplayUtil.getScreenWidth() < 720 ? 3 : 4;
        GridLayoutManager gridLayoutManager = new TuoGridLayoutManager(context, spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new CategoryItemAdapter();
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void bindData(int position, Object model, Context context) {
        categoryResponses.clear();
        // The model must be a collection of ItemCategoryResponse; a null or non-collection model
        // fails at this line.
        categoryResponses.addAll((Collection<? extends ItemCategoryResponse>) model);
        // A full refresh is used because the whole list was replaced rather than single rows
        // changed.
        adapter.notifyDataSetChanged();
    }

    private class CategoryItemAdapter extends RecyclerView.Adapter<CategoryItemVH> {
        @Override
        public CategoryItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.vh_training_category_select, null);
            return new CategoryItemVH(view);
        }

        @Override
        public void onBindViewHolder(CategoryItemVH holder, int position) {
            // Null entries still count in getItemCount, but their cells get no text, picture or
            // click handler here.
            if (categoryResponses.get(position) != null) {
                final ItemCategoryResponse response = categoryResponses.get(position);

                holder.tv_category_name.setText(response.getCategoryName());

                FrescoUtil.displayImage(holder.iv_category_pic, response.getCoverPath(), "?imageView2/1/w/100/q/100");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures this cell's response, so a tap opens the goods
                        // page for the id and name of the category bound to the cell.
                        context.startActivity(IntentUtils.redirectToGoodsCategory(context, response.getCategoryId(), response.getCategoryName()));
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return categoryResponses.size();
        }

    }

    private class CategoryItemVH extends RecyclerView.ViewHolder {

        private TextView tv_category_name;
        private SimpleDraweeView iv_category_pic;

        public CategoryItemVH(View itemView) {
            super(itemView);
            tv_category_name = (TextView) itemView.findViewById(R.id.tv_category_name);
            iv_category_pic = (SimpleDraweeView) itemView.findViewById(R.id.iv_category_pic);
            // Makes the picture a 60dp square once per created cell; the width copies the height
            // after it has been converted to pixels.
            iv_category_pic.getLayoutParams().height = DisplayUtil.dp2px(60);
            iv_category_pic.getLayoutParams().width = iv_category_pic.getLayoutParams().height;
        }
    }


}
