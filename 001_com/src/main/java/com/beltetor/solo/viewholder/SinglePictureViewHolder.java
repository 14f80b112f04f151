/*
 * Shows one full-width picture, 180dp tall, that acts on tap through a listener supplied with it.
 * bindData expects a SinglePictureViewHolder.Config carrying the picture URL and the listener, and
 * loads the URL through FrescoUtil with a fixed suffix string. Null data leaves the image and
 * listener from any earlier binding in place.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

/**
 * 单张图片列表
 <h1>项目详细配置参见{@link SinglePictureViewHolder.Config}</h1>
 */
@TuoViewHolder(layoutId = R.layout.vh_simple_picture)
public class SinglePictureViewHolder extends WaterfallRecyclerViewHolder {
    private SimpleDraweeView simpleDraweeView;


    public SinglePictureViewHolder(View itemView, Context context) {
        super(itemView, context);
        simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_pic);

        // Replaces the inflated layout params so every row is full width and dp_180 tall, whatever
        // the layout file declares.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((int) context.getResources().getDimension(R.dimen.dp_180))));
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data != null) {
            Config config = (Config) data;
            String url = config.getPicUrl();
            FrescoUtil.displayImage(simpleDraweeView, url, "?imageView2/2/w/640/q/100");
            itemView.setOnClickListener(config.getOnClickListener());
        }
    }


    /**
     * Plain holder for the URL and click listener; any non-null data passed to bindData must be
     * this type, or the cast fails.
     */
    public static class Config {
        String picUrl;
        View.OnClickListener onClickListener;


        public Config(String picUrl, View.OnClickListener onClickListener) {
            this.picUrl = picUrl;
            this.onClickListener = onClickListener;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }
    }
}
