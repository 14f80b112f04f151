/*
 * Adapts a MusicTrackResponse to the cell's data interface by reading each field from its nested
 * music info. Name, cover and id are passed straight across, and the category is built by joining
 * the instrument tags. Deletion first shows a confirmation dialog. Once confirmed, it asks
 * MusicTrackManager to remove the invalid music and then posts UpdateMyMusicTrackEvent so that
 * listening lists reload.
 */
package com.beltetor.solo.plugin.score.learn.viewholder;

import android.content.Context;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.manager.MusicTrackManager;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.learn_music.dto.event.UpdateMyMusicTrackEvent;

import java.util.List;

public class TrackVHImpl implements LearnMusicMusicScoreVH.IDataProvider {

    private MusicTrackResponse data;
    private Context context;

    public TrackVHImpl(Context context, MusicTrackResponse data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public String getName() {
        return data.getMusicInfoResponse().getTitle();
    }

    @Override
    public String getCategory() {
        // Tags are joined with a slash between them and none after the last, e.g. [guitar, piano]
        // gives "guitar/piano"; when ListUtils reports the list empty, an empty string is
        // returned.
        StringBuilder stringBuilder = new StringBuilder();
        if (ListUtils.isNotEmpty(data.getMusicInfoResponse().getInstrumentTags())) {
            List<String> tagList = data.getMusicInfoResponse().getInstrumentTags();
            for (int i = 0; i < tagList.size(); i++) {
                if (i == tagList.size() - 1) {
                    stringBuilder.append(tagList.get(i));
                } else {
                    stringBuilder.append(tagList.get(i) + "/");
                }
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public String getCover() {
        return data.getMusicInfoResponse().getCoverPic();
    }

    @Override
    public boolean isInvali() {
        // A null status counts as valid; any status other than 1, e.g. 0 or 2, marks the score
        // invalid, and the cell then strikes it through.
        return data.getMusicInfoResponse().getStatus() != null && data.getMusicInfoResponse().getStatus() != 1;
    }

    @Override
    public int getCount() {
        // Only picture scores report a count, which is the size of the music contents list; every
        // other file type reports 0.
        return isPicScore() ? data.getMusicInfoResponse().getMusicContents().size() : 0;
    }

    @Override
    public long getMusicId() {
        return data.getMusicInfoResponse().getMusicId();
    }

    @Override
    public void deleteMusicScore(final long musicId, final int position) {
        DialogUtil.createAlertDialog(context, "注意", "该曲谱已经失效，是否删除？", new CustomAlertDialog.OnBtnClickListener() {
            @Override
            public void onConfirmClicked(final CustomAlertDialog customAlertDialog) {
                MusicTrackManager.getInstance().deleteInvalidMusic(context, musicId, new OkHttpRequestCallBack<Void>() {
                    @Override
                    public void onBizSuccess(Void data) {
                        // The dialog is dismissed only here, after the server confirms the delete.
                        EventBusUtil.post(new UpdateMyMusicTrackEvent());
                        customAlertDialog.dismiss();
                    }
                }, context);
            }

            @Override
            public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();
            }
        }).show();
    }


    @Override
    public boolean isPicScore() {
        // The chain is checked for null at each level, and file type 11 is the only one treated as
        // a picture score.
        return data != null && data.getMusicInfoResponse() != null && data.getMusicInfoResponse().getFileType() != null && data.getMusicInfoResponse().getFileType() == 11;
    }
}
