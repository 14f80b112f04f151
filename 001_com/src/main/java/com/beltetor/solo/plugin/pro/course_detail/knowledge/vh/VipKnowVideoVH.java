/*
 * Row holder for a video content item. Data comes through IProvider, and the bound TuoVideoView
 * gets a player from PlayerFactory plus a media source built from the provider's path. The holder
 * remembers the path it last set. Rebinding the same video leaves the view and its playback alone,
 * while a new path replaces both cover and source.
 */
package com.beltetor.solo.plugin.pro.course_detail.knowledge.vh;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.beltetor.media.PlayerFactory;
import com.beltetor.media.TuoMediaSource;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vip_item_know_video)
public class VipKnowVideoVH extends WaterfallRecyclerViewHolder {

    @BindView(R2.id.v_video)
    TuoVideoView vVideo;

    /**
     * Path of the source currently set on the view; null until the first bind.
     */
    private String mBoundVideoPath;

    public VipKnowVideoVH(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if(data instanceof VipKnowVideoVH.IProvider){
            IProvider provider = (IProvider) data;
            // The player is set only while the view has no media source, so rebinding does not create
            // another player.
            boolean noSource = vVideo.getMediaSource() == null;
            if (noSource) {
                vVideo.setPlayer(PlayerFactory.getExoPlayerProxyInstance(context));
            }
            // Example: a recycled holder showing path A is bound to path B. It already has a
            // source, but A differs from B, so cover and source are replaced. A further bind to B
            // changes nothing.
            if (noSource || !TextUtils.equals(mBoundVideoPath, provider.getVideoPath())) {
                vVideo.setCover(Uri.parse(provider.getVideoCover()));
                vVideo.setMediaSource(new TuoMediaSource(PlayerFactory.getExoDefaultMediaSource(context, provider.getVideoPath()), provider.getVideoPath()));
                mBoundVideoPath = provider.getVideoPath();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public interface IProvider{
        String getVideoPath();
        String getVideoCover();
    }
}
