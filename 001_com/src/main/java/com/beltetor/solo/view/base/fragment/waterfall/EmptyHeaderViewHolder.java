/*
 * Transparent spacer row whose height comes from a RecyclerViewEmptyHeader and which can pass its
 * touches on to a target view.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.beltetor.solo.dto.RecyclerViewEmptyHeader;
import com.beltetor.solo.host.R;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

@TuoViewHolderWithView(view = FrameLayout.class)
public class EmptyHeaderViewHolder extends WaterfallRecyclerViewHolder {

    public EmptyHeaderViewHolder(View itemView, Context ctx) {
        super(itemView);
        itemView.setBackgroundResource(R.color.transparent);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        final RecyclerViewEmptyHeader emptyHeader = (RecyclerViewEmptyHeader) data;
        // A FrameLayout built without layout params gets new full-width ones; otherwise only the
        // height changes and the other params are kept.
        if (itemView.getLayoutParams() == null) {
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, emptyHeader.height));
        } else {
            itemView.getLayoutParams().height = emptyHeader.height;
        }
        itemView.setPadding(0, emptyHeader.height, 0, 0);

        if (emptyHeader.targetView != null) {
            // Every touch goes to targetView and is consumed here. The listener is only set when
            // targetView is non-null and is never cleared, so a reused holder keeps its earlier
            // target.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    emptyHeader.targetView.dispatchTouchEvent(event);
                    return true;
                }
            });
        }
    }

    /**
     * Reads the height without a holder; null data throws NullPointerException.
     */
    public static int getHeight(RecyclerViewEmptyHeader data) {
        return data.height;
    }
}
