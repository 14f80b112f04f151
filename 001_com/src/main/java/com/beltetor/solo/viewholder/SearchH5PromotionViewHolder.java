/*
 * Shows a promotion card with a cover image and a title, fed by any object that implements the
 * nested IProvider interface; the provider also supplies the card's click listener.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.partner.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

@TuoViewHolder(layoutId = R.layout.search_h5_promotion)
public class SearchH5PromotionViewHolder extends WaterfallRecyclerViewHolder
{

    /**
     * Filled by ButterKnife view binding, matched by these resource ids.
     */
    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_title_tag)
    TextView tvTitleTag;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public SearchH5PromotionViewHolder(View itemView)
    {
        super(itemView);
        // Forces full width and a fixed height taken from the host's dp_160 dimension, replacing
        // whatever layout params the inflated view had.
        RecyclerView.LayoutParams layoutParams=new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getHostDimensionPixelSize(com.beltetor.solo.host.R.dimen.dp_160));
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void bindData(int position, Object object, Context context)
    {
        // A null object leaves the previous cover, title and click listener in place.
        if (object != null)
        {
            IProvider provider = (IProvider) object;
            FrescoUtil.displayImage(sdvCover, provider.getCover());
            tvTitle.setText(provider.getTitle());
            itemView.setOnClickListener(provider.getItemClick());
        }
    }

    /**
     * The contract the bound object must meet; bindData casts to it, so any other type fails with
     * a ClassCastException.
     */
    public interface IProvider
    {
        String getCover();

        String getTitle();

        View.OnClickListener getItemClick();
    }
}
