/*
 * Shows a single play-score text in a waterfall list, taking it from any bound item that
 * implements the nested IProvider interface.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.layout_item_text_play_score)
public class PlayScoreViewHolder extends WaterfallRecyclerViewHolder {
    private TextView playScore;

    public PlayScoreViewHolder(View itemView, Context context) {
        super(itemView, context);
        playScore = (TextView) itemView.findViewById(R.id.tv_play_score);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Items that are null or don't implement IProvider leave the old text in place, which a
        // recycled holder may still be showing.
        if (data != null && data instanceof IProvider) {
            IProvider provider = (IProvider) data;
            playScore.setText(provider.getPlayScore());
        }
    }

    public interface IProvider {
        String getPlayScore();

    }
}
