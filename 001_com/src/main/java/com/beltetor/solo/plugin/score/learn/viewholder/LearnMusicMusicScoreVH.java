/*
 * Grid cell for one music score that reads everything through the IDataProvider interface. Cover,
 * id, page count and the invalid and picture flags go to the score widget, and the name and
 * category go to two text views. A delete request from the widget goes back to the provider
 * together with the bound position. A long press posts a delete event carrying the music id on the
 * event bus.
 */
package com.beltetor.solo.plugin.score.learn.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.plugin.score.mine.EventDeleteScore;
import com.beltetor.solo.plugin.score.viewholder.MusicScoreWidget;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.learn_music_music_score_vh)
public class LearnMusicMusicScoreVH extends WaterfallRecyclerViewHolder {

    private MusicScoreWidget scoreWidget;
    private TextView tvName;
    private TextView tvCategory;

    public LearnMusicMusicScoreVH(View itemView) {
        super(itemView);
        scoreWidget = (MusicScoreWidget) itemView.findViewById(R.id.v_music_score);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvCategory = (TextView) itemView.findViewById(R.id.tv_category);
    }


    /**
     * Contract between the cell and its data: bindData asks for each value again on every bind,
     * and passes deleteMusicScore the music id together with the adapter position.
     */
    public interface IDataProvider {
        boolean isInvali();

        boolean isPicScore();

        int getCount();

        long getMusicId();

        String getCategory();

        String getName();

        String getCover();

        void deleteMusicScore(long musicId, int position);
    }

    @Override
    public void bindData(final int position, Object data, Context context) {
        // Data that is null or is not an IDataProvider leaves the cell untouched, so it keeps
        // whatever it showed after an earlier bind.
        if (data != null && data instanceof IDataProvider) {
            final IDataProvider res = (IDataProvider) data;
            scoreWidget.bindData(res.isInvali(), res.isPicScore(), res.getMusicId(), res.getCover(), res.getCount());
            scoreWidget.setOnDeleteListener(new MusicScoreWidget.OnDeleteListener() {
                @Override
                public void delete() {
                    res.deleteMusicScore(res.getMusicId(), position);
                }
            });
            // setFlags replaces the whole flag set, so the else branch must reset the flags to
            // antialiasing only; without that, a recycled cell would keep the strike-through from
            // an earlier invalid item.
            if (res.isInvali()) {
                tvName.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvCategory.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                tvName.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                tvCategory.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            }
            tvCategory.setText(res.getCategory());
            tvName.setText(res.getName());
            scoreWidget.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    EventDeleteScore eventDeleteScore = new EventDeleteScore(res.getMusicId());
                    EventBusUtil.post(eventDeleteScore);
                    return true;
                }
            });

        }
    }


}
