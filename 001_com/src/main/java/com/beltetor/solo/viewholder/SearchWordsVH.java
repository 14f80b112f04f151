/*
 * Shows recommended search words as a four-column grid of buttons nested inside one waterfall
 * item. bindData copies the strings into mData, which the inner RecommendAdapter reads. It then
 * sizes the nested RecyclerView to fit all rows and notifies the adapter. Tapping a word posts a
 * GoodsSearchEvent with it on the default EventBus.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.event.GoodsSearchEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.recyclerview.TuoGridLayoutManager;
import com.beltetor.solo.selfwidget.recyclerview.divider.DividerItemDecoration;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

@TuoViewHolder(layoutId = 2131690139)
public class SearchWordsVH extends WaterfallRecyclerViewHolder {
    private Context ctx;

    private RecyclerView recyclerView;
    private RecommendAdapter recommendAdapter;

    /**
     * Owned by this holder and shared with the adapter; each bind clears and refills it, and the
     * list object itself is never replaced.
     */
    private ArrayList<String> mData;
    private int dp5;

    public SearchWordsVH(View itemView, Context ctx) {
        super(itemView);
        this.ctx = ctx;
        dp5 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_5);
        recyclerView = (RecyclerView)itemView.findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new TuoGridLayoutManager(ctx, 4);
        recyclerView.setLayoutManager(layoutManager);
        // Puts dp_5 of spacing between grid cells.
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(ctx)
                .size(dp5)
                .build());
        recommendAdapter = new RecommendAdapter();
        mData = new ArrayList<>();
        recyclerView.setAdapter(recommendAdapter);
    }

    @Override
    public void bindData(int position, Object object, Context context) {
        mData.clear();
        ArrayList<String> dataList = (ArrayList<String>) object;
        mData.addAll(dataList);
        int lvHeight = DisplayUtil.dp2px(58);
        // The row count is the size divided by 4, rounded up: e.g. 9 words give 2 full rows plus 1
        // leftover, so 3 rows and a height of 3 × 58dp. 8 words give exactly 2 rows, and an empty
        // list gives height 0.
        int rowNo = dataList.size() / 4;
        int left = dataList.size() % 4;
        if(left > 0){
            rowNo = rowNo + 1;
        }
        // Setting the height directly sizes the nested list to its full content, so all rows are
        // shown at once.
        recyclerView.getLayoutParams().height = lvHeight * rowNo;
        recommendAdapter.notifyDataSetChanged();
    }

    class RecommendHolder extends RecyclerView.ViewHolder {

        private Button btn;

        public RecommendHolder(View itemView) {
            super(itemView);
            btn = (Button) itemView.findViewById(R.id.btn_search_name_only);
        }
    }

    private class RecommendAdapter extends RecyclerView.Adapter<RecommendHolder> {
        @Override
        public RecommendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the layout params declared on the XML root are not
            // applied.
            return new RecommendHolder(LayoutInflater.from(ctx).inflate(R.layout.vh_goods_search_name_only, null,false));
        }

        @Override
        public void onBindViewHolder(final RecommendHolder holder, int position) {
            holder.btn.setText(mData.get(position));

            // A new listener is attached on each bind and reads the button text at tap time, so it
            // always sends the word currently shown.
            holder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new GoodsSearchEvent(holder.btn.getText().toString()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
}
