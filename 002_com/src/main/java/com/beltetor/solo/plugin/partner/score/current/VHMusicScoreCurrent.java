/*
 * Shows one lesson-plan song as a 141dp row with cover, book name and song name. Tapping it posts
 * a ScoreSetting event with the song id and closes the host activity when the row's selectMode
 * parameter is true, and otherwise opens the song detail route.
 */
package com.beltetor.solo.plugin.partner.score.current;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DimenUtils;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.live.settings.ScoreSetting;
import com.beltetor.solo.plugin.partner.score.dto.LessonPlanMusicSongResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_music_score_current)
public class VHMusicScoreCurrent extends WaterfallRecyclerViewHolder {

    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;


    public VHMusicScoreCurrent(View itemView) {
        super(itemView);
        // The fixed layout params set here override the inflated layout's own size, so every row
        // is full width and 141dp tall.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(141));
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void bindData(final int position, Object dataHolder, final Context context) {
        // A null data holder leaves the views and click listener as they were from any earlier
        // binding.
        if (dataHolder != null) {
            final LessonPlanMusicSongResponse lessonPlanMusicSongResponse = (LessonPlanMusicSongResponse) dataHolder;
            // The cast needs a Boolean under selectMode, which FragmentMusicScoreCurrent's
            // assembly puts on every row.
            final boolean selectMode = (boolean) getParam("selectMode");

            FrescoUtil.displayImage(sdvCover, lessonPlanMusicSongResponse.getBookCover());
            // Names that fail the emptiness check are shown as an empty string, so a recycled row
            // never keeps the previous title.
            tvTitle.setText(StringUtils.isNotEmpty(lessonPlanMusicSongResponse.getBookName()) ? lessonPlanMusicSongResponse.getBookName() : "");
            tvDesc.setText(StringUtils.isNotEmpty(lessonPlanMusicSongResponse.getSongName()) ? lessonPlanMusicSongResponse.getSongName() : "");

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectMode) {
                        // The cast requires the context passed to bindData to be an Activity;
                        // finishing it closes the list after the choice is posted.
                        Activity activity = (Activity) context;
                        EventBusUtils.post(new ScoreSetting(lessonPlanMusicSongResponse.getSongId(), true));
                        activity.finish();
                    } else {
                        Router.build("/musicsheet/song_detail")
                                .withLong("songId", lessonPlanMusicSongResponse.getSongId())
                                .navigation();
                    }
                }
            });


        }
    }
}
