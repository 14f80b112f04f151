/*
 * Binds one promotional recommendation row in the search results from any IDataProvider: a title,
 * a description, an optional icon and a link label. Tapping the link logs an analytics event and
 * routes to the link URI. Tapping close stores a preference and posts
 * SearchCloseProRecommendEvent. The general search fragment stops adding these rows while that
 * preference is set.
 */
package com.beltetor.solo.view.search.general;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.analyze.Event;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.partner.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.NullCheckUtil;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.search.general.event.SearchCloseProRecommendEvent;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.search_vh_pro_recommend)
public class SearchProRecommendVH extends WaterfallRecyclerViewHolder {
    @BindView(R.id.sdv_icon)
    SimpleDraweeView sdvIcon;

    /**
     * Bound to the view with id ll_close and held as an ImageView; a click on it closes the
     * recommendation.
     */
    @BindView(R.id.ll_close)
    ImageView ivClose;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_des)
    TextView tvDes;

    @BindView(R.id.tv_link)
    TextView tvLink;



    public SearchProRecommendVH(View itemView) {
        super(itemView);
    }

    /**
     * Data of any other type binds nothing, so recycled views keep the values they showed before.
     */
    @Override
    public void bindData(int position, final Object data, final Context context) {
        if (data != null && data instanceof IDataProvider) {
            final IDataProvider provider = (IDataProvider) data;
            tvTitle.setText(NullCheckUtil.checkNotNull(provider.getTitle()));
            tvDes.setText(NullCheckUtil.checkNotNull(provider.getDes()));
            // The icon loads only when it is non-empty; otherwise the view keeps whatever image it
            // had.
            if(!TextUtils.isEmpty(provider.getIcon())) {
                FrescoUtil.displayImage(sdvIcon, provider.getIcon());
            }
            tvLink.setText(NullCheckUtil.checkNotNull(provider.getLinkDes()));
            tvLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The analytics event is sent on every tap, even when the link is empty and no
                    // navigation happens.
                    Event event = new Event("CLICK_AD_AT_TOP_SEARCH", "【VIP】点击搜索的Pro入口");
                    AnalyzeUtil.sendEvent(context, event);
                    if (!TextUtils.isEmpty(provider.getLink())){
                        FRouter.build(Uri.parse(provider.getLink())).navigation();
                    }
                }
            });

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preference is set before the event is posted, so a list rebuild
                    // triggered by the event already finds the flag and leaves these rows out.
                    PrefUtils.setCloseSearchProRecommend();
                    EventBusUtil.post(new SearchCloseProRecommendEvent());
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
     * Data contract for this row. bindData tolerates null from each getter: text goes through
     * NullCheckUtil, and the icon and link are checked with TextUtils.isEmpty.
     */
    public interface IDataProvider {
        String getTitle();
        String getDes();
        String getIcon();
        String getLink();
        String getLinkDes();

    }

}
