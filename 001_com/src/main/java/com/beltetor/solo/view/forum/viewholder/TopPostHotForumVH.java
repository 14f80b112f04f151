/*
 * Binds one fixed-size card made of a label, a description and an image, all read from an
 * IDataProvider, and a tap that calls back into that provider. The constructor fixes the size and
 * looks up the three child views once, and bindData fills them on each bind. The label is hidden
 * when its text is empty and otherwise gets a provider-supplied background colour.
 */
package com.beltetor.solo.view.forum.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_top_post_hot_forum)
public class TopPostHotForumVH extends WaterfallRecyclerViewHolder {

    private TextView tvForum;
    private TextView tvDesc;
    private SimpleDraweeView sdvPic;

    public TopPostHotForumVH(View itemView) {
        super(itemView);
        // These values replace the inflated size with dp_96 by dp_105. The item view must already
        // carry layout params.
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.width = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_96);
        lp.height = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_105);
        itemView.setLayoutParams(lp);

        tvForum = (TextView) itemView.findViewById(R.id.tv_forum);
        tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
        sdvPic = (SimpleDraweeView) itemView.findViewById(R.id.sdv_pic);
    }

    @Override
    public void bindData(int position, Object data, Context context) {

        if(data != null && data instanceof IDataProvider){
            final IDataProvider provider = (IDataProvider) data;

            tvForum.setText(provider.getTips());
            tvDesc.setText(provider.getDesc());
            FrescoUtil.displayImage(sdvPic, provider.getPic());

            tvForum.setText(provider.getTips());
            // An empty tips string hides the label. Any other value shows it on the colour from
            // getTipsColor, converted by DisplayUtil.getColor.
            if (provider.getTips().equals("")) {
                tvForum.setVisibility(View.GONE);
            } else {
                tvForum.setVisibility(View.VISIBLE);
                tvForum.setBackgroundColor(DisplayUtil.getColor(provider.getTipsColor()));
            }

            // Each bind sets a new listener that replaces the old one, so a recycled card clicks
            // through to the provider bound to it last.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    provider.click();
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
     * Supplies every displayed value and the click action. getTips must not return null, because
     * bindData calls equals on the result.
     */
    public interface IDataProvider{

        String getTips();

        String getTipsColor();

        String getDesc();

        String getPic();

        void click();
    }
}
