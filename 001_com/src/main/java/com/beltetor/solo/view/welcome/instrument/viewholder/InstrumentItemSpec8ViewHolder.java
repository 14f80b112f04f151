/*
 * A full-width instrument card, 406dp tall. It binds cover, title, description and click through
 * InstrumentItemViewHolder, then fills its ll_service layout from the provider's list of service
 * views.
 */
package com.beltetor.solo.view.welcome.instrument.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.m7.imkfsdk.R;
import com.beltetor.library.AppHolder;
import com.beltetor.solo.host.R2;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.util.ListUtils;

@TuoViewHolder(layoutId = R.layout.instrument_item_spec_8)
public class InstrumentItemSpec8ViewHolder extends InstrumentItemViewHolder {
    @BindView(R2.id.ll_service)
    LinearLayout llService;

    public InstrumentItemSpec8ViewHolder(View itemView) {
        super(itemView);
        // Replaces the half-width, 90dp params set by the base constructor, so this card fills the
        // whole row that getSpanSize gives it.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                DisplayUtilDoNotUseEverAgin.dp2px(AppHolder.getApplication(), 406));
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        super.bindData(position, data, context);
        InstrumentItemServiceProvider provider = (InstrumentItemServiceProvider) data;
        // Cleared first so a reused holder drops the previous item's service views, even when the
        // new provider has none.
        llService.removeAllViews();
        if(provider==null||ListUtils.isEmpty(provider.getServiceViewList())){
            return;
        }
        // Each view must not have a parent yet, because addView throws IllegalStateException for a
        // child that already has one.
        for(View view : provider.getServiceViewList()){
            llService.addView(view);
        }
    }
}
