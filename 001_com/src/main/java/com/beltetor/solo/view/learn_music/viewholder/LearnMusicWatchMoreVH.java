/*
 * Shows one clickable line of description text, full width and 40dp high, that starts an activity
 * from an IDataProvider's intent. The constructor finds the text view and sets the row size.
 * bindData sets the text and the click action.
 */
package com.beltetor.solo.view.learn_music.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_learn_music_watch_more)
public class LearnMusicWatchMoreVH extends WaterfallRecyclerViewHolder {

    private TextView tvDesc;

    public LearnMusicWatchMoreVH(View itemView) {
        super(itemView);
        tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
        // getDimension returns a float, which is cast down to whole pixels.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_40)));
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Data that is not a provider leaves the text and listener from an earlier bind on a
        // recycled row. The click uses the context passed to bindData.
        if (data != null && data instanceof IDataProvider) {
            IDataProvider provider = (IDataProvider) data;
            tvDesc.setText(provider.getDesc());
            tvDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(provider.getIntent());
                }
            });
        }
    }

    public interface IDataProvider {
        String getDesc();

        Intent getIntent();
    }
}
