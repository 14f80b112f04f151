/*
 * Shows a fixed hint row from the vh_general_search_empty_hint layout named in the annotation; the
 * content is static, so bindData ignores position and model.
 */
package com.beltetor.solo.view.search.general;

import android.content.Context;
import android.view.View;

import com.beltetor.partner.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_general_search_empty_hint)
public class GeneralSearchEmptyHintVH extends WaterfallRecyclerViewHolder {

    public GeneralSearchEmptyHintVH(View v) {
        super(v);
    }

    @Override
    public void bindData(int position, Object model, Context ctx) {

    }
}
