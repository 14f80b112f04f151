/*
 * Row of menu entrances built at bind time: for each MenuDO in the bound list, one EntranceView is
 * inflated, added to the row's LinearLayout with equal weight, filled and wired to open the menu's
 * target on click. The row's height and bottom padding are fixed once in the constructor.
 */
package com.beltetor.solo.view.main.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.MenuDO;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.main.view.EntranceView;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

import java.util.List;

@TuoViewHolderWithView(view = LinearLayout.class)
public class MainpageEntranceViewholder extends WaterfallRecyclerViewHolder {

    private LinearLayout mLayout;

    public MainpageEntranceViewholder(View itemView) {
        super(itemView);
        mLayout = (LinearLayout)itemView;

        // Requires the item view to already have layout params; only the height is overridden, to
        // the dp_100 dimension.
        ViewGroup.LayoutParams params = mLayout.getLayoutParams();
        params.height = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_100);
        int padding_15 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15);
        mLayout.setPadding(0, 0, 0, padding_15);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        List<MenuDO> entranceDOList = (List<MenuDO>)data;
        if (mLayout != null) {
            // Children from an earlier bind are removed so entries do not pile up when the holder
            // is bound again; an empty list leaves the row empty.
            mLayout.removeAllViews();
        }

        int size = entranceDOList.size();
        for (int i = 0; i < size; i++) {
            EntranceView entranceView = new EntranceView(context);
            LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Weight 1 on every child shares the layout's leftover space equally among the
            // entries.
            params.weight = 1;
            mLayout.addView(entranceView.rootView, params);

            final MenuDO entranceDO = entranceDOList.get(i);
            entranceView.init(entranceDO);
            entranceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = IntentUtils.getIntentFromBanner(context, entranceDO);
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

}
