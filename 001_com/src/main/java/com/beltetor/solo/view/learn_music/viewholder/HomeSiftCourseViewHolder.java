/*
 * Shows a course card with a cover, a title and a live indicator in a waterfall list. The
 * constructor keeps the item view as rootView. bindData takes an IProvider, loads the cover
 * through Fresco, sets the title, puts the provider's listener on the whole card and shows or
 * hides the indicator.
 */
package com.beltetor.solo.view.learn_music.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.home_sift_coourse_cell_vh)
public class HomeSiftCourseViewHolder extends WaterfallRecyclerViewHolder {
    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.living_indicator)
    LinearLayout livingIndicator;

    private View rootView;

    public HomeSiftCourseViewHolder(View itemView, Context context) {
        super(itemView, context);
        rootView = itemView;
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Null data, or data that is not an IProvider, is ignored, so a recycled card keeps what
        // an earlier bind put on it.
        if (data == null || !(data instanceof IProvider)) {
            return;
        }

        IProvider provider = (IProvider) data;

        FrescoUtil.displayImage(sdvCover, provider.getCover());
        tvTitle.setText(provider.getTitle());
        rootView.setOnClickListener(provider.getItemClickListener());
        // GONE rather than INVISIBLE, so a hidden indicator takes up no space.
        livingIndicator.setVisibility(provider.isShowLivingIndicator() ? View.VISIBLE : View.GONE);
    }

    public interface IProvider {
        String getCover();

        String getTitle();

        View.OnClickListener getItemClickListener();

        boolean isShowLivingIndicator();
    }
}
