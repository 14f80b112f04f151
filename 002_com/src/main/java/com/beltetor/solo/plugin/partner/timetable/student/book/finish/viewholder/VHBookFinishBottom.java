/*
 * Bottom row of the finish list, built from layout vh_book_finish_bottom. Its button opens
 * "/app/tabbar" and closes the hosting screen, the same action as the finish activity's right-hand
 * text.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.finish.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_book_finish_bottom)
public class VHBookFinishBottom extends WaterfallRecyclerViewHolder {

    @BindView(R.id.tv_button)
    TextView tvButton;


    public VHBookFinishBottom(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object fragment, final Context context) {
        // The listener is set again on every bind and uses the context passed to that bind.
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("/app/tabbar").navigation();
                // The cast expects the context to be a TuoActivity. The null check only covers a
                // null context; a context of another type throws ClassCastException.
                TuoActivity activity = (TuoActivity) context;
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }
}
