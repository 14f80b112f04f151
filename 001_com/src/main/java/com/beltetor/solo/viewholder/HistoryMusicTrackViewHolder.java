/*
 * Shows a horizontally scrolling strip of music tracks inside one waterfall row. The constructor
 * builds one nested adapter and a horizontal layout manager, and each bindData hands the row's
 * track list to that adapter and attaches it. The inner adapter creates one small holder per track
 * and shows its cover and title. A cover tap either routes to a detail page or starts a track
 * activity, then records the analytics source. The inner classes read the outer holder's fields,
 * so the params and analyseMsg they use belong to the enclosing row holder.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.MusicTrackPageDetailResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.selfwidget.recyclerview.TuoLinearLayoutManager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

@TuoViewHolder(layoutId = 2131690092)
public class HistoryMusicTrackViewHolder extends WaterfallRecyclerViewHolder {
    private RecyclerView rvHistoryMusicList;
    /**
     * One adapter per row holder, reused across binds; on each bind its list is swapped rather
     * than a new adapter being made.
     */
    private HistoryMusicListAdapter historyMusicListAdapter;
    private String analyseMsg;

    public HistoryMusicTrackViewHolder(View itemView) {
        super(itemView);
        rvHistoryMusicList = (RecyclerView) itemView.findViewById(R.id.rv_history_music_list);
        // The constructor takes only the view, so this context is the one the superclass already
        // holds.
        historyMusicListAdapter = new HistoryMusicListAdapter(context);
        LinearLayoutManager linearLayoutManager = new TuoLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        historyMusicListAdapter.notifyDataSetChanged();
        rvHistoryMusicList.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        MusicTrackPageDetailResponse musicTrackResponse = (MusicTrackPageDetailResponse) data;
        // The adapter keeps the given list itself rather than a copy, so the response's list backs
        // the strip until the next bind.
        historyMusicListAdapter.setDataList(musicTrackResponse.getMusicWaterfallResponseList());
        // Setting the adapter again on each bind makes the RecyclerView drop its old item views
        // and lay out the new list from scratch.
        rvHistoryMusicList.setAdapter(historyMusicListAdapter);
    }

    private class HistoryMusicListAdapter extends RecyclerView.Adapter {
        List<MusicTrackResponse> dataList = new ArrayList<>();
        Context context;


        public HistoryMusicListAdapter(Context context) {
            this.context = context;
        }

        public List<MusicTrackResponse> getDataList() {
            return dataList;
        }

        public void setDataList(List<MusicTrackResponse> dataList) {
            this.dataList = dataList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With the parent passed but not attached, the item root's XML layout params are
            // applied at inflate time.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_history_music_track_list, parent, false);
            RecyclerView.ViewHolder holder = new HistoryMusicListViewHolder(itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            HistoryMusicListViewHolder viewHolder = (HistoryMusicListViewHolder) holder;
            viewHolder.sdvHistoryMusicCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tracks whose file type is 11 open the /tools/music_pic_detail route by music
                    // id. Every other type is launched through an intent built from the track's
                    // info.
                    if(dataList.get(position).getMusicInfoResponse().getFileType() == 11) {
                        FRouter.build("/tools/music_pic_detail")
                                .withLong("musicId",dataList.get(position).getMusicInfoResponse().getMusicId())
                                .navigation();
                    }else {
                        context.startActivity(IntentUtils.redirectToMusicTrackActivityByLocal(context, dataList.get(position).getMusicInfoResponse()));
                    }
                    // The analytics source is read when the tap happens, so it reflects the outer
                    // holder's params at that moment. A missing value becomes an empty string
                    // before it is added to the analyze path.
                    analyseMsg = StringUtils.nullToEmpty(params.get("anaylyzeSourse"));
                    AnalyzeUtil.addAnalyzePath(analyseMsg);
                }
            });
            // Cover and title come from the same track info that the click handler reads for
            // routing.
            FrescoUtil.displayImage(viewHolder.sdvHistoryMusicCover, dataList.get(position).getMusicInfoResponse().getCoverPic());
            viewHolder.tvHistoryMusicTitle.setText(dataList.get(position).getMusicInfoResponse().getTitle());
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }

    /**
     * Holds one track's cover and label. The label shows the track title even though its layout
     * id says singer.
     */
    private class HistoryMusicListViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdvHistoryMusicCover;
        TextView tvHistoryMusicTitle;

        HistoryMusicListViewHolder(View itemView) {
            super(itemView);
            sdvHistoryMusicCover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_history_music_cover);
            tvHistoryMusicTitle = (TextView) itemView.findViewById(R.id.tv_history_music_singer);
        }
    }
}
