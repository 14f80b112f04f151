/*
 * Turns its item view into a horizontal RecyclerView strip inside one cell of an outer list. The
 * constructor sizes, pads and decorates the strip once and attaches a
 * WaterfallListFragmentAdapter. bindData refills that adapter from an IProvider, and the adapter
 * renders each WaterfallViewDataObject it receives.
 */
package com.beltetor.solo.view.forum.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.recyclerview.divider.DividerItemDecoration;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

@TuoViewHolderWithView(view = RecyclerView.class)
public class TopPostHotForumListVH extends WaterfallRecyclerViewHolder {

    /**
     * Index-based source for the strip's items, read for indices 0 through getDataSize() - 1.
     */
    public interface IProvider {

        WaterfallViewDataObject getItemData(int index);

        int getDataSize();

    }

    private RecyclerView recyclerView;

    private Context mContext;

    private WaterfallListFragmentAdapter mAdapter;

    public TopPostHotForumListVH(View itemView) {
        super(itemView);

        mContext = itemView.getContext();
        mAdapter = new WaterfallListFragmentAdapter(mContext);

        // The cast needs the item view to be a RecyclerView, the view class named in the
        // annotation; any other view throws ClassCastException.
        this.recyclerView = (RecyclerView) itemView;

        // The strip is full width and dp_105 high. The item view must already carry layout params,
        // or lp is null here.
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_105);
        recyclerView.setLayoutParams(lp);

        int dp_15 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15);
        recyclerView.setPadding(dp_15, 0, dp_15, 0);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(context)
                .sizeResId(R.dimen.dp_6)
                .setOrientation(LinearLayoutManager.HORIZONTAL)
                .colorResId(R.color.color_10)
                .hideLastDivider()
                .build());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if(data != null && data instanceof IProvider){
            IProvider provider = (IProvider) data;

            // The adapter is reset before it is refilled, so a holder that is rebound rebuilds its
            // list rather than appending to it.
            mAdapter.clearData(0);

            for(int i = 0; i < provider.getDataSize(); i++){
                mAdapter.addData(provider.getItemData(i));
            }
            // One full refresh follows the loop, not one per item; a provider of 5 items causes a
            // single rebind of all 5.
            mAdapter.notifyDataSetChanged();

        }
    }
}
