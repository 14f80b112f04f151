/*
 * Binds a fixed-height course row from any object that implements the nested IProvider interface.
 * The provider supplies the title, cover image, description, page-view text and a click listener.
 * The constructor forces the row to full width and a 110 dp height. bindData then copies the
 * provider's values into views annotated for ButterKnife binding.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.partner.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

@TuoViewHolder(layoutId = R.layout.vh_discover_course_column)
public class DiscoveryCourseColumn extends WaterfallRecyclerViewHolder {

    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.tv_page_view)
    TextView tvPageView;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.iv_cover)
    SimpleDraweeView ivCover;

    public DiscoveryCourseColumn(View itemView, Context context) {
        super(itemView, context);

        // The new LayoutParams replace whatever the layout file set, so the row height is fixed
        // here regardless of its content.
        int itemHeight = DisplayUtilDoNotUseEverAgin.dp2px(context, 110.0F);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, itemHeight);
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void bindData(final int position, Object data, Context context) {
        // Null data leaves the views as an earlier bind left them.
        if (data != null) {
            IProvider provider = (IProvider) data;
            tvTitle.setText(provider.getTitle());
            // A null cover URI skips the call, so a recycled row keeps its previous cover.
            if (provider.getCoverImageUri() != null) {
                ivCover.setImageURI(provider.getCoverImageUri());
            }

            tvDescribe.setText(provider.getDescribe());
            tvPageView.setText(provider.getPageView());
            rlContainer.setOnClickListener(provider.getOnClickListener());
        }
    }

    public interface IProvider {
        String getTitle();

        Uri getCoverImageUri();

        String getDescribe();

        String getPageView();

        View.OnClickListener getOnClickListener();
    }
}
