/*
 * A basic instrument card, sized in its constructor to half of the screen width less 75dp and 90dp
 * tall. It shows the cover image, title and description from an IProvider and uses the provider's
 * click listener for the whole item. The spec-4 and spec-8 holders extend it, reuse this binding
 * and replace its size.
 */
package com.beltetor.solo.view.welcome.instrument.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m7.imkfsdk.R;
import com.beltetor.library.AppHolder;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.host.R2;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

@TuoViewHolder(layoutId = R.layout.instrument_item)
public class InstrumentItemViewHolder extends WaterfallRecyclerViewHolder {
    public InstrumentItemViewHolder(View itemView) {
        super(itemView);
        // Example: a 1080px screen at density 3 subtracts 225px, giving (1080 - 225) / 2 = 427px
        // after integer division.
        int width = (getScreenWidth() - DisplayUtilDoNotUseEverAgin.dp2px(AppHolder.getApplication(), 75)) / 2;
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(width, DisplayUtilDoNotUseEverAgin.dp2px(AppHolder.getApplication(), 90));
        itemView.setLayoutParams(layoutParams);
    }

    @BindView(R2.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R2.id.tv_title)
    TextView         tvTitle;
    @BindView(R2.id.tv_desc)
    TextView         tvDesc;

    @Override
    public void bindData(int position, Object data, Context context) {
        // Null data binds nothing, so a reused holder keeps the previous item's image, text and
        // click listener.
        if (data != null) {
            // data must implement IProvider, or this cast throws ClassCastException.
            IProvider provider = (IProvider) data;
            FrescoUtil.displayImage(sdvCover, provider.getCover());
            tvTitle.setText(provider.getTitle());
            tvDesc.setText(provider.getDesc());
            itemView.setOnClickListener(provider.getItemClick());
        }
    }
    private int getScreenWidth() {
        // Reads the default display's width in pixels through the context field inherited from
        // WaterfallRecyclerViewHolder.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.widthPixels; // 屏幕宽度（像素）
    }
    /**
     * The values bindData reads for one card; getCover's string is passed straight to
     * FrescoUtil.displayImage.
     */
    public interface IProvider{
        View.OnClickListener getItemClick();
        String getTitle();
        String getDesc();
        String getCover();
    }
}
