/*
 * Same player holder, with background playback turned on after the parent constructor has
 * configured the player.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.selfwidget.media.TuoVideoMediaPlayer;

@TuoViewHolderWithView(view = TuoVideoMediaPlayer.class)
public class PostsVideoViewSupportBackgroundPlayHolder extends PostsVideoViewHolder {

    public PostsVideoViewSupportBackgroundPlayHolder(View itemView, Context ctx) {
        super(itemView, ctx);
        mediaPlayer.setIsSupportBackgroundPlay(true);
    }
}
