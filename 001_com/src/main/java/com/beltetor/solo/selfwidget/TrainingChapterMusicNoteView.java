/*
 * Inflates a panel holding a vertical list of music-note resources and a full-screen toggle image,
 * and hands both views to a host. The adapter is built once over a list this object owns, so
 * setData refreshes the display by rewriting that list in place and then notifying the adapter.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.beltetor.solo.dto.MusicNoteResource;
import com.beltetor.solo.dto.TrainingMusicNoteResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.recyclerview.divider.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TrainingChapterMusicNoteView {
    private RelativeLayout rl_trainingChapterMusicNoteView;
    private RecyclerView recyclerView;
    /**
     * Shared with mAdapter from construction on, so it must be edited in place rather than
     * replaced, or the adapter keeps showing the old list.
     */
    private ArrayList<MusicNoteResource> musicNoteResources;
    private ScorePicAdapter mAdapter;
    private ImageView viewToggle;

    public TrainingChapterMusicNoteView(Activity context) {
        rl_trainingChapterMusicNoteView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.training_chapter_musicnote_fr, null, false);
        recyclerView = (RecyclerView) rl_trainingChapterMusicNoteView.findViewById(R.id.rv_trainingChapterMusicNote);
        musicNoteResources = new ArrayList<>();
        mAdapter = new ScorePicAdapter(musicNoteResources);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Puts a gap of the dp_10 dimension in color_1 between rows, with none after the last row.
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(context).sizeResId(R.dimen.dp_10).setOrientation(LinearLayoutManager.VERTICAL).colorResId(R.color.color_1).hideLastDivider().build());
        recyclerView.setAdapter(mAdapter);

        viewToggle = (ImageView) rl_trainingChapterMusicNoteView.findViewById(R.id.iv_trainingChapterMusicNoteFullScreen);
        // The toggle starts unselected; TrainingChapterPop.setIsFullScreen treats a selected
        // toggle as full screen, so this reads as the small state.
        viewToggle.setSelected(false);
    }

    public View getView() {
        return rl_trainingChapterMusicNoteView;
    }

    public void setData(List<TrainingMusicNoteResponse> musicNoteResourceList) {
        musicNoteResources.clear();
        musicNoteResources.addAll(musicNoteResourceList);
        mAdapter.notifyDataSetChanged();
    }

    public View getFullScreenToggle() {
        return viewToggle;
    }
}
