/*
 * Section header for the search list, with a left title, an optional clear button and an optional
 * divider, all set from a SparseArray. Tapping the clear button posts a ClearWordHistory state
 * event on the event bus for a listener to act on.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.m7.imkfsdk.R;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.search_listview_header_one)
public class SearchListHeaderVH extends WaterfallRecyclerViewHolder implements View.OnClickListener {
    private TextView tv_history_left, tv_right;
    private View line;

    public SearchListHeaderVH(View itemView, Context ctx) {
        super(itemView);
        itemView.setMinimumHeight(DisplayUtil.dp2px(48));
        tv_history_left = (TextView)itemView.findViewById(com.beltetor.solo.host.R.id.tv_history_left);
        tv_right = (TextView)itemView.findViewById(com.beltetor.solo.host.R.id.tv_clear);
        line = itemView.findViewById(com.beltetor.solo.host.R.id.line1);
    }

    @Override
    public void bindData(int position, Object object, Context context) {
        // Keys used: any non-null value at 0 shows the clear button, 1 holds the title and 2 holds
        // a Boolean for the divider. Keys 1 and 2 must be set because they are dereferenced and
        // unboxed; e.g. {0:"x", 1:"History", 2:true} shows everything.
        SparseArray array = (SparseArray)object;
        if(array.get(0) != null){
            tv_right.setVisibility(View.VISIBLE);
            // The listener is attached only when the button is shown; a GONE button cannot be
            // tapped.
            tv_right.setOnClickListener(this);
        }else {
            tv_right.setVisibility(View.GONE);
        }
        if((Boolean)array.get(2)){
            line.setVisibility(View.VISIBLE);
        }else {
            line.setVisibility(View.GONE);
        }
        tv_history_left.setText(array.get(1).toString());
    }

    @Override
    public void onClick(View v) {
        if(v == tv_right){
            EventBusUtil.post(new CommonStateEvent(CommonStateEvent.CommonState.ClearWordHistory));
        }
    }
}
