/*
 * Fills one courseware row of a waterfall list from any object that implements the nested
 * IDataProvider. bindData copies the title, description and time text into the views. The picture
 * and the music score widget are each shown only when the provider returns a non-null value for
 * them, and hidden otherwise. A tap on the row calls the provider's intentTo, so navigation is
 * left to the provider.
 */
package com.beltetor.solo.plugin.pro.courseware.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.plugin.pro.view.VipMusicScoreWidget;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vip_chapter_courseware_vh)
public class VipChapterCoursewareVH extends WaterfallRecyclerViewHolder {

    @BindView(R2.id.sdv_pic)
    SimpleDraweeView sdvPic;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_des)
    TextView tvDes;
    @BindView(R2.id.v_music_score)
    VipMusicScoreWidget vMusicScore;
    @BindView(R2.id.tv_time_des)
    TextView tvTimeDes;

    public VipChapterCoursewareVH(View itemView) {
        super(itemView);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Data of any other type, including null, returns without touching the views, so a
        // recycled holder keeps the text, images and click listener from its previous bind.
        if (data != null && data instanceof VipChapterCoursewareVH.IDataProvider) {
            final VipChapterCoursewareVH.IDataProvider provider = (VipChapterCoursewareVH.IDataProvider) data;
            tvTitle.setText(provider.getTitle());
            tvDes.setText(provider.getDes());
            // Only null hides the picture; an empty string still makes the view visible and is
            // passed to FrescoUtil.
            if (provider.getPic() != null) {
                sdvPic.setVisibility(View.VISIBLE);
                FrescoUtil.displayImage(sdvPic, provider.getPic());
            } else {
                sdvPic.setVisibility(View.GONE);
            }

            // The score widget is driven by the score cover alone; the music id is passed along
            // but does not decide visibility.
            if (provider.getScoreCover() != null) {
                vMusicScore.setVisibility(View.VISIBLE);
                vMusicScore.bindData(false, true, provider.getMusicId(), provider.getScoreCover(), 0);
            } else {
                vMusicScore.setVisibility(View.GONE);
            }
            tvTimeDes.setText(provider.getTimeDes());
            // The listener is replaced on each bind, so a recycled row always calls intentTo on
            // the provider it was last bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    provider.intentTo();
                }
            });
        }
    }

    /**
     * Contract for row data: a null getPic or getScoreCover hides that view, and intentTo runs on
     * the main thread when the row is tapped.
     */
    public interface IDataProvider {
        public String getTitle();
        public String getDes();

        public String getPic();
        public String getScoreCover();
        public long getMusicId();

        public String getTimeDes();


        public void intentTo();
    }
}
