/*
 * Shows a section title in the general search list. The bound data is cast to a String and set as
 * the text of the item view, so the layout's root view must itself be a TextView.
 */
package com.beltetor.solo.viewholder.generalSearch;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.partner.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_general_search_module_title)
public class GeneralSearchModuleTitleVH extends WaterfallRecyclerViewHolder {

    public GeneralSearchModuleTitleVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        String title = (String) data;
        ((TextView)itemView).setText(title);
    }
}
