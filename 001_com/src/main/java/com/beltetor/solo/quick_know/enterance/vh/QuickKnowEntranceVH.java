/*
 * Recycler view holder for one quick-know entrance tile: it binds a cover image, a title and a
 * watch count from an IDataProvider, and a tap opens the quick-know detail route. bindData ignores
 * any object that is not an IDataProvider, and in that case the previous binding stays on screen.
 * The click listener is replaced on each bind, so a tap always uses the item bound most recently.
 */
package com.beltetor.solo.quick_know.enterance.vh;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.partner.R;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.quick_know.analyze.QuickKnowAnalyzeHelper;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.NullCheckUtil;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_quick_know_entrance)
public class QuickKnowEntranceVH extends WaterfallRecyclerViewHolder {

    @BindView(2131494278)
    SimpleDraweeView sdvCover;
    @BindView(2131495131)
    TextView tvTitle;
    @BindView(2131494945)
    TextView tvNum;
    public QuickKnowEntranceVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, final Object object, final Context context) {
        if (object != null && object instanceof IDataProvider) {
            final IDataProvider data = (IDataProvider) object;
            // An empty cover clears the image, so a recycled holder drops the one from its earlier
            // binding.
            if(!TextUtils.isEmpty(data.getCover())){
                FrescoUtil.displayImage(sdvCover,data.getCover());
            } else {
                sdvCover.setImageURI((Uri) null);
            }
            // Title text and visibility are both set on every bind, so a recycled holder cannot
            // keep a GONE state left by an earlier item.
            tvTitle.setText(NullCheckUtil.checkNotNull(data.getTitle()));
            tvTitle.setVisibility(data.isHideTitle() ? View.GONE : View.VISIBLE);
            tvNum.setText(NullCheckUtil.checkNotNull(data.getNum()));

            // A new listener replaces the one from the earlier item and captures this binding's
            // data and context.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the tap with the item title before navigating.
                    QuickKnowAnalyzeHelper.quickKnowClick(context,data.getTitle());
                    // Opens the detail route, passing the item id under the quickKnowId key.
                    FRouter.build("/quick_know/detail")
                            .withLong("quickKnowId",data.getId())
                            .navigation();
                }
            });
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Data the tile binds: getNum is shown as-is in tvNum, isHideTitle collapses the title, and
     * getId feeds the detail route.
     */
    public interface IDataProvider {
        String getCover();
        String getTitle();
        String getNum();
        Long getId();
        boolean isHideTitle();
    }
}
