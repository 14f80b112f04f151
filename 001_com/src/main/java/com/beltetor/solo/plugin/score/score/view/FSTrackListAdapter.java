/*
 * Lists the score's tracks, each row with a name, a select radio button, a solo box, a mute box
 * and a volume seek bar. Each control calls back into the FingerScoreView for its row's track. The
 * mute box and the seek bar keep each other in step: a progress of 0 checks the mute box. A single
 * selected row is kept by selectTrack together with the collected radio buttons.
 */
package com.beltetor.solo.plugin.score.score.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.beltetor.solo.plugin.score.R;

import java.util.ArrayList;
import java.util.List;

import beltetor.solo.score.FingerScoreView;
import beltetor.solo.score.android.drawer.main.TGTrackItem;

public class FSTrackListAdapter extends RecyclerView.Adapter<FSTrackListAdapter.ViewHolder> {

    private Context context;
    private List<TGTrackItem> trackList;
    private FingerScoreView scoreView;
    /**
     * Index of the selected track row; it starts at 0, so the first row is checked before any tap.
     */
    private int selectTrack = 0;

    public FSTrackListAdapter(Context context, List<TGTrackItem> trackList, FingerScoreView scoreView) {
        this.context = context;
        this.trackList = trackList;
        this.scoreView = scoreView;
    }


    /**
     * Each bind appends its radio button, so a button can appear more than once; unchecking every
     * entry still leaves none checked.
     */
    List<RadioButton> trackButtonList = new ArrayList<>();
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.track_list_item,null,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tbTrackSolo.setTag(position);
        holder.sbVolume.setTag(position);
        holder.fsTrackSoundControl.setTag(position);
        holder.tvTrackName.setTag(position);
        holder.iconFsRbTrackTrackShow.setTag(position);
        View.OnClickListener trackLis = new View.OnClickListener() {
            @SuppressLint("InvalidR2Usage")
            @Override
            public void onClick(View v) {
                //选择
                if (v == holder.tvTrackName){
                    // Records the index so later binds check this row's radio button; the radio
                    // buttons already shown are not changed here.
                    scoreView.selectTrack(trackList.get(position).getTrack());
                    selectTrack = position;
                }else
                    //独奏
                if (v == holder.tbTrackSolo){
                    scoreView.switchTrackSolo(trackList.get(position).getTrack());
                }else
                    //静音
                if (v == holder.fsTrackSoundControl) {
                    //如果已经处于静音状态，取消静音
                    if(trackList.get(position).getTrack().isMute()){
                        // The seek bar is set back to the kept volume before unmuting;
                        // onProgressChanged then sees fromUser false and only unchecks the mute
                        // box.
                        holder.sbVolume.setProgress(scoreView.getTrackVolume(trackList.get(position).getTrack()));
                        scoreView.switchTrackMute(trackList.get(position).getTrack());
                    }else {
                        // A track whose volume is already 0 is not muted, since the seek bar
                        // already shows 0.
                        if(scoreView.getTrackVolume(trackList.get(position).getTrack()) != 0) {
                            // The seek bar shows 0 while muted; the track keeps its volume,
                            // which unmuting restores.
                            holder.sbVolume.setProgress(0);
                            scoreView.switchTrackMute(trackList.get(position).getTrack());
                        }
                    }
                } else if (v == holder.iconFsRbTrackTrackShow){
                    // Unchecking every collected button and then checking this one keeps a single
                    // selection across rows.
                    for (RadioButton rb: trackButtonList) {
                        rb.setChecked(false);
                    }
                    holder.iconFsRbTrackTrackShow.setChecked(true);
                    selectTrack = position;
                    scoreView.selectTrack(trackList.get(position).getTrack());
                }
            }
        };
        trackButtonList.add(holder.iconFsRbTrackTrackShow);
        if (holder.tvTrackName.getTag().equals(position)){
            holder.tvTrackName.setText(trackList.get(position).getLabel());
            holder.tvTrackName.setOnClickListener(trackLis);
        }
        // The box shows muted when the track is muted or when its volume is 0, even if the track
        // is not muted.
        holder.fsTrackSoundControl.setChecked(trackList.get(position).getTrack().isMute());
        if (scoreView.getTrackVolume(trackList.get(position).getTrack()) == 0){
            holder.fsTrackSoundControl.setChecked(true);
        }
        holder.fsTrackSoundControl.setOnClickListener(trackLis);
        if (holder.tbTrackSolo.getTag().equals(position)){
            if (trackList.get(position).getTrack().isSolo()){
                holder.tbTrackSolo.setChecked(true);
            }else {
                holder.tbTrackSolo.setChecked(false);
            }
            holder.tbTrackSolo.setOnClickListener(trackLis);
        }

        // A muted track shows 0 on the seek bar while its stored volume is left as it is.
        if (trackList.get(position).getTrack().isMute()){
            holder.sbVolume.setProgress(0);
        }else {
            holder.sbVolume.setProgress(scoreView.getTrackVolume(trackList.get(position).getTrack()));
        }
        holder.sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also fires for setProgress calls made from code; those only update the
                // mute box. A change by the user unmutes the track and then applies the new volume.
                if(progress == 0){
                    holder.fsTrackSoundControl.setChecked(true);
                }else {
                    holder.fsTrackSoundControl.setChecked(false);
                }
                if (!fromUser)
                    return;
                // The user's drag unmutes first, so the volume set next is heard.
                if(trackList.get(position).getTrack().isMute())
                    scoreView.switchTrackMute(trackList.get(position).getTrack());
                scoreView.setTrackVolume(trackList.get(position).getTrack(),seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The final position is applied once more when the drag ends.
                scoreView.setTrackVolume(trackList.get(position).getTrack(),seekBar.getProgress());
            }
        });
        holder.iconFsRbTrackTrackShow.setOnClickListener(trackLis);
        // Only the row whose index equals selectTrack has its radio button checked; all others are
        // cleared, so reused holders lose any old state.
        if (position == selectTrack){
            holder.iconFsRbTrackTrackShow.setChecked(true);
        }else {
            holder.iconFsRbTrackTrackShow.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        // One row per track item, read from the list given to the constructor.
        return trackList.size();
    }
    /**
     * Caches the five controls of a row so that a bind does not have to look them up again.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        CheckBox tbTrackSolo;
        SeekBar sbVolume;
        CheckBox fsTrackSoundControl;
        TextView tvTrackName;
        RadioButton iconFsRbTrackTrackShow;

        ViewHolder(View convertView) {
            super(convertView);
            tbTrackSolo = (CheckBox) convertView.findViewById(R.id.tb_track_solo);
            sbVolume = (SeekBar) convertView.findViewById(R.id.sb_volume);
            fsTrackSoundControl = (CheckBox) convertView.findViewById(R.id.fs_track_sound_control);
            tvTrackName = (TextView) convertView.findViewById(R.id.tv_track_name);
            iconFsRbTrackTrackShow = (RadioButton) convertView.findViewById(R.id.icon_fs_rb_track_track_show);
        }
        }
}
