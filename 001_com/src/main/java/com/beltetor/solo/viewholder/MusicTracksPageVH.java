/*
 * Shows one music track as a banner whose height and inner image and title sizes scale with screen
 * width from a 750-unit design, and sends every tap to the music score zone route. Sizing and
 * listeners are set once in the constructor; bindData only loads the two images and the title from
 * a MusicInfo.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.MusicInfo;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = 2131690131)
public class MusicTracksPageVH extends WaterfallRecyclerViewHolder {

    private SimpleDraweeView sdvMusicTrackVhIcon1;//封面图
    private SimpleDraweeView sdvMusicTrackVhIcon2;
    private TextView sdvMusicTrackVhIcon3;

    public MusicTracksPageVH(View itemView) {
        super(itemView);

        sdvMusicTrackVhIcon1 = (SimpleDraweeView) itemView.findViewById(R.id.sdv_music_track_vh_icon_1);
        sdvMusicTrackVhIcon2 = (SimpleDraweeView) itemView.findViewById(R.id.sdv_music_track_vh_icon_2);
        sdvMusicTrackVhIcon3 = (TextView) itemView.findViewById(R.id.sdv_music_track_vh_icon_3);

        int lyWidth = DisplayUtil.getScreenWidth();

        // Each size is design units times screen width / 750, truncated: on a 1080 px screen the
        // row is 302 px tall (302.4), the second image 394 x 138 and the title 325 x 97.
        itemView.getLayoutParams().height = (int) (lyWidth / 750f * 210f);

        sdvMusicTrackVhIcon2.getLayoutParams().width = (int) (lyWidth / 750f * 274f);
        sdvMusicTrackVhIcon2.getLayoutParams().height = (int) (lyWidth / 750f * 96f);

        sdvMusicTrackVhIcon3.getLayoutParams().width = (int) (lyWidth / 750f * 226f);
        sdvMusicTrackVhIcon3.getLayoutParams().height = (int) (lyWidth / 750f * 68f);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FRouter.navigation("/tools/finger_musicScoreZone");
            }
        });

        // The title gets its own listener with the same route as the row.
        sdvMusicTrackVhIcon3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FRouter.navigation("/tools/finger_musicScoreZone");
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // data must be a non-null MusicInfo; the cast is unchecked.
        MusicInfo musicInfo = (MusicInfo) data;
        FrescoUtil.displayImage(sdvMusicTrackVhIcon1, musicInfo.getIconPath(), "?imageView2/1/w/160/q/100");
        FrescoUtil.displayImage(sdvMusicTrackVhIcon2, musicInfo.getImagePath());
        sdvMusicTrackVhIcon3.setText(musicInfo.getTitle());
    }


}
