/*
 * Shows a music entry from a post as a title and a cover image. Tapping the row opens one of two
 * screens depending on the file type. A file type of 11 routes by music id to the music picture
 * detail page. Any other type starts the activity built by IntentUtils from the whole music
 * object.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.dto.MusicMiniInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

/**
 * 帖子音频
 */
@TuoViewHolder(layoutId = R.layout.vh_post_detail_music)
public class PostDetailMusicViewHolder extends WaterfallRecyclerViewHolder {

    private ImageView ivMusicTrack;
    private SimpleDraweeView sdvMusicCover;
    private TextView tvMusicTitle;

    public PostDetailMusicViewHolder(View itemView, final Context context) {
        super(itemView);
        sdvMusicCover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_musicCover);
        tvMusicTitle = (TextView) itemView.findViewById(R.id.tv_music_title);
        ivMusicTrack = (ImageView) itemView.findViewById(R.id.iv_music_track);

    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        final MusicMiniInfoResponse musicMiniInfoResponse = (MusicMiniInfoResponse) data;
        tvMusicTitle.setText(musicMiniInfoResponse.getTitle());
        // The cover loads with a query suffix appended to the image URL, which asks for a
        // 160-pixel-wide, quality-100 variant.
        FrescoUtil.displayImage(sdvMusicCover, musicMiniInfoResponse.getCoverPic(), "?imageView2/1/w/160/q/100");
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // File type 11 uses the FRouter path with only the music id; every other value
                // passes the full response to IntentUtils.
                if (musicMiniInfoResponse.getFileType() == 11) {
                    FRouter.build("/tools/music_pic_detail").withLong("musicId", musicMiniInfoResponse.getMusicId()).navigation();
                } else {
                    context.startActivity(IntentUtils.redirectToMusicTrackActivityByLocal(context, musicMiniInfoResponse));
                }
            }
        });
    }

}
