/*
 * Row holder for a picture content item with an optional caption. The picture is hidden on each
 * bind. It is shown only when the content has a cover URL, an ext map and a "proportion" entry.
 * The caption shows the ext map's "title" when that is non-empty.
 */
package com.beltetor.solo.plugin.pro.course_detail.knowledge.vh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.Map;

@TuoViewHolder(layoutId = R.layout.vip_item_know_pic)
public class VipKnowPicVH extends WaterfallRecyclerViewHolder {

    private SimpleDraweeView sdv_pic;
    private TextView tv_title;

    public VipKnowPicVH(View itemView, Context context) {
        super(itemView, context);
        sdv_pic = (SimpleDraweeView) itemView.findViewById(R.id.sdv_pic);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data instanceof PostsContentResponse) {
            Map<String, String> extMap = ((PostsContentResponse) data).getExtMap();
            // Reset on each bind so a recycled holder does not keep a previous picture visible.
            sdv_pic.setVisibility(View.GONE);
            if (extMap != null && StringUtils.isNotEmpty(((PostsContentResponse) data).getContentCover())) {
                String proportionStr = extMap.get("proportion");
                if (proportionStr != null) {
                    // The proportion "W:H" becomes the view's size in pixels: "750:420" sets width
                    // 750 and height 420.
                    String[] split = proportionStr.split(":");
                    ViewGroup.LayoutParams lp = sdv_pic.getLayoutParams();
                    lp.width = Integer.valueOf(split[0]);
                    lp.height = Integer.valueOf(split[1]);
                    sdv_pic.setVisibility(View.VISIBLE);
                    FrescoUtil.displayImage(sdv_pic, ((PostsContentResponse) data).getContentCover());
                }
            }
            // The caption is shown or hidden on every bind, whether or not the picture shows.
            if(extMap != null && StringUtils.isNotEmpty(extMap.get("title"))){
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(extMap.get("title"));
            }else{
                tv_title.setVisibility(View.GONE);
            }

        }
    }
}
