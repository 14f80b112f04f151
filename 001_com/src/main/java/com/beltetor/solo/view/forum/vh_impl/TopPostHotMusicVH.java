/*
 * Shows one music card, with cover, category, title and description, and opens a detail page on
 * click. It reads everything through its DataProvider interface, so any object passed to bindData
 * that does not implement it is ignored and leaves the views as they were. The destination page
 * depends on the provider's type.
 */
package com.beltetor.solo.view.forum.vh_impl;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_top_post_hot_music)
public class TopPostHotMusicVH extends WaterfallRecyclerViewHolder {
    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;


    public TopPostHotMusicVH(View itemView) {
        super(itemView);
    }


    @Override
    public void bindData(int position, Object object, Context context) {
        // Objects that are null or of another type leave the recycled view unchanged, so it may
        // still show an earlier item's data.
        if (object == null || !(object instanceof DataProvider)) {return;}

        final DataProvider dataProvider = (DataProvider) object;
        FrescoUtil.displayImage(sdvCover, dataProvider.getCover());
        tvCategory.setText(dataProvider.getCategory());
        tvTitle.setText(dataProvider.getTitle());
        tvDesc.setText(dataProvider.getDesc());

        // A new listener is set on every bind, replacing the previous one, so a recycled view
        // always opens the item it currently shows.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long musicId = dataProvider.getMusicId();
                // file type 11 is a picture score
                if (dataProvider.getType() == 11) {
                    FRouter.build("/tools/music_pic_detail").withLong("musicId", musicId).navigation();
                } else {
                    FRouter.build("/tools/music_source_detail").withLong("musicId", musicId).navigation();
                }
            }
        });
    }


    /**
     * The values the holder needs; getType chooses the destination page and getMusicId is passed
     * to it.
     */
    public interface DataProvider {
        String getCover();

        String getTitle();

        String getDesc();

        String getCategory();

        int getType();

        long getMusicId();
    }
}
