/*
 * Exposes the score module's list item to other modules through a router-registered provider. A
 * caller first passes a Context to init, then either wraps a DTO in a waterfall data object bound
 * to ViewHolderScore, or gets back an item view that is already inflated and bound.
 */
package com.beltetor.solo.plugin.score.output;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.protocol.score.ScoreProviderService;
import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.plugin.score.viewholder.ViewHolderScore;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;

@Route(path = "/tools/output", name = "score模块对外服务")
public class ScoreOutputService implements ScoreProviderService {
    /**
     * Set only by init, and getScoreViewHolder inflates with it, so init has to run before any
     * view is requested.
     */
    private Context mContext;

    @Override
    public Object getScoreWaterfallViewDataObject(Object dto) {
        return new WaterfallViewDataObject(ViewHolderScore.class, dto);
    }

    @Override
    public Object getScoreViewHolder(Object dto) {
        // Inflated with a null parent, so the caller sizes the view once it adds it to a
        // container.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.vh_music_track_search_track_list, null);
        ViewHolderScore viewHolder = new ViewHolderScore(itemView, mContext);
        viewHolder.bindData(0, dto, mContext);
        // Returns the bound view, not the holder, and the holder is not kept anywhere.
        return itemView;
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }
}
