/*
 * Displays one post image as a full-width tile and opens a large-image screen when it is tapped.
 * The constructor gives the view a screen-width square with horizontal padding. bindData then
 * resets the height from the image's width/height pair and loads the picture, either from a local
 * path or from a remote one with a thumbnail suffix. The click listener reads the response stored
 * by the latest bindData, so a tap before any binding does nothing.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolderWithView(view = SimpleDraweeView.class)
public class PicViewHolder extends WaterfallRecyclerViewHolder {

    public SimpleDraweeView pic;
    private PostsContentResponse response;

    public PicViewHolder(View itemView, final Context ctx) {
        super(itemView);
        pic = (SimpleDraweeView) itemView;
        // The default layout is a square of screen width, which stays in place until bindData
        // finds a proportion array.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(DisplayUtil.getScreenWidth(), DisplayUtil.getScreenWidth());
        pic.setLayoutParams(params);
        pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int px30 = DisplayUtil.getHostDimensionPixelSize(R.dimen.base_onehalf_margin);
        pic.setPadding(px30, 0, px30, 0);

        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (response != null && StringUtils.isNotEmpty(response.getContentPath())) {
                    // Passes the plain path, the same path with a fixed image-processing query
                    // suffix, and the local flag to the big-picture intent.
                    Intent intent = IntentUtils.redirectToBigPicActivity(response.getContentPath(), response.getContentPath() + "?imageView2/1/w/640/q/100",
                            response.getIsFromLocal(), ctx);
                    ctx.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context ctx) {
        pic.setVisibility(View.GONE);
        pic.setVisibility(View.VISIBLE);
        response = (PostsContentResponse) data;
        double proportion = 1;
        // An empty proportion array keeps proportion at 1, so the square layout stays. Otherwise
        // height = width × size[1] / size[0]. For example, size {800, 600} on a 1080 px screen
        // gives 0.75 and a height of 810 px.
        if (response.getProportionArray().length != 0) {
            int[] size = response.getProportionArray();
            proportion = (double) size[1] / size[0];
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(DisplayUtil.getScreenWidth(), (int) (DisplayUtil.getScreenWidth() * proportion));
            pic.setLayoutParams(params);
            pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int px30 = DisplayUtil.getHostDimensionPixelSize(R.dimen.base_onehalf_margin);
            pic.setPadding(px30, 0, px30, 0);
        }
        if (data != null) {
            if (StringUtils.isNotEmpty(response.getContentPath())) {
                // Local content is decoded at the computed width and height with rotation
                // handling. Remote content is loaded through a fixed crop-thumbnail query suffix.
                if (response.getIsLocalCnt()) {
                    FrescoUtil.displayImageWithAutoRotateAndGeometricZoom(pic, response.getContentPath(), DisplayUtil.getScreenWidth(), (int) (DisplayUtil.getScreenWidth() * proportion));
                } else {
                    FrescoUtil.displayImage(pic, response.getContentPath(), "?imageMogr2/thumbnail/!640x640r/gravity/Center/crop/640x640");
                }
            }
        }
    }

}
