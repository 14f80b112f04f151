/*
 * Shows one song row with its name and a check icon. Bound data must implement IDataProvider. When
 * the data is editable, the icon is a checkbox that mirrors its selection; when it isn't, the icon
 * is an arrow. Tapping the icon flips its selected look and posts a SongSelectEvent with the song
 * id, and tapping the name hands the click to the data provider.
 */
package com.beltetor.partner.score.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.partner.R;
import com.beltetor.partner.score.event.SongSelectEvent;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_item_song)
public class ItemSongVH extends WaterfallRecyclerViewHolder {
    @BindView(R.id.tv_song_name)
    TextView mSongNameTv;
    @BindView(R.id.iv_check)
    ImageView mCheckIv;

    private IDataProvider mInfo;

    public ItemSongVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object info, Context context) {
        // Items that are not an IDataProvider are ignored, which leaves mInfo and the views as the
        // previous bind left them.
        if (info instanceof IDataProvider) {
            mInfo = (IDataProvider) info;
            mSongNameTv.setText(mInfo.getSongName());
            // Only the editable branch sets the selected state; the arrow branch leaves whatever
            // selected state the recycled view already had.
            if (mInfo.isEditable()) {
                mCheckIv.setBackgroundResource(R.drawable.selector_check_box);
                mCheckIv.setSelected(mInfo.isSelected());
            } else {
                mCheckIv.setBackgroundResource(R.drawable.arrow_right_grey);
            }
        }
    }

    @OnClick(R.id.iv_check)
    void onCheckClick(View view) {
        // The toggle changes only the view; the provider's isSelected is not updated here, so a
        // rebind shows whatever the provider reports.
        view.setSelected(!view.isSelected());
        SongSelectEvent songSelectEvent = new SongSelectEvent();
        songSelectEvent.songId = mInfo.getSongId();
        EventBusUtil.post(songSelectEvent);
    }

    @OnClick(R.id.tv_song_name)
    void onNameClick(){
        mInfo.onItemClick();
    }

    /**
     * Contract for row data: identity and name for display, the editable and selected flags that
     * drive the icon, and the action run when the name is tapped.
     */
    public interface IDataProvider {
        long getSongId();

        String getSongName();

        boolean isEditable();

        boolean isSelected();

        void onItemClick();
    }
}
