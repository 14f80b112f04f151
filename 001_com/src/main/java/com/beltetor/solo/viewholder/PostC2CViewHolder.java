/*
 * Renders a course card in a waterfall list from any item that implements IProvider. The fields
 * carry ButterKnife @BindView ids for the card's views, and bindData copies each provider value
 * into its view. The constructor fixes the row to full width and a fixed dimension height. If the
 * item supplies a click listener, it becomes the row's click handler.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

@TuoViewHolder(layoutId = R.layout.layout_item_studio_course)
public class PostC2CViewHolder extends WaterfallRecyclerViewHolder {
    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_courseType)
    TextView tvCourseType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.uiw_userIcon)
    UserIconWidget userIcon;
    @BindView(R.id.tv_userName)
    TextView userName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_button)
    TextView tvButton;


    public PostC2CViewHolder(View itemView, Context context) {
        super(itemView, context);
        // Every row gets match-parent width and the dp_120 dimension as its height, replacing the
        // params the inflated root would otherwise use.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_120));
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data != null) {
            // The cast expects every non-null item to implement IProvider. A null item leaves the
            // row unchanged.
            IProvider provider = (IProvider) data;

            FrescoUtil.displayImage(sdvCover, provider.getCover());
            tvCourseType.setText(provider.getCourseType());
            tvTitle.setText(provider.getTitle());
            tvDesc.setText(provider.getDesc());
            userIcon.showIcon(provider.getUserIcon());
            userName.setText(provider.getUserName());
            tvPrice.setText(provider.getPrice());
            tvButton.setText(provider.getButtonText());

            // A null listener is skipped, so a recycled row keeps the listener from its previous
            // item.
            if (provider.getItemClick() != null) {
                itemView.setOnClickListener(provider.getItemClick());
            }
        }
    }

    /**
     * Supplies every display value for one card. getPrice returns a SpannableString, so any price
     * styling comes from the provider.
     */
    public interface IProvider {

        String getCover();

        String getCourseType();

        String getTitle();

        String getDesc();

        UserIconWidgetVO getUserIcon();

        String getUserName();

        SpannableString getPrice();

        String getButtonText();

        View.OnClickListener getItemClick();

    }

}
