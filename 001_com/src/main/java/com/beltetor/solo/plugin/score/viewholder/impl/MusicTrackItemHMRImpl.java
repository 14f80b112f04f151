/*
 * Adapts a hot-music response to the IVHScore row interface by reading every field from its nested
 * music info. Most getters forward values directly. A few derive them: the tag string, the page
 * count, the flags taken from status, source and file type, and a click listener that logs an
 * analytics path before opening the score. Post membership is fixed at false, long-click and
 * layout params at null, and the split line is always shown.
 */
package com.beltetor.solo.plugin.score.viewholder.impl;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.HotMusicResponse;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.deploy.viewholder.IVHScore;

import java.util.List;

public class MusicTrackItemHMRImpl implements IVHScore {

    private Context context;
    private HotMusicResponse data;
    private String analyseMsg;


    public MusicTrackItemHMRImpl(Context context, HotMusicResponse data, String analyseMsg) {
        this.context = context;
        this.data = data;
        this.analyseMsg = analyseMsg;
    }

    /**
     * Leaves analyseMsg null, and that null is what the click listener passes to the analytics
     * call.
     */
    public MusicTrackItemHMRImpl(Context context, HotMusicResponse data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public String getTitle() {
        return data.getMusicInfoResponse().getTitle();
    }

    @Override
    public String getSinger() {
        return data.getMusicInfoResponse().getSinger();
    }

    @Override
    public String getCoverUrl() {
        return data.getMusicInfoResponse().getCoverPic();
    }

    @Override
    public String getHotNum() {
        // String concatenation never yields null (a null score becomes the text "null"), so rows
        // for these items always show the hot-count views.
        return data.getMusicInfoResponse().getMusicScore() + "";
    }

    @Override
    public Integer getPicTrackPageNum() {
        // Number of content entries, or 0 when the list is absent, which hides the page-count
        // label in the cover widget.
        return data.getMusicInfoResponse().getMusicContents() != null ? data.getMusicInfoResponse().getMusicContents().size() : 0;
    }

    @Override
    public View.OnClickListener getOnClickListener() {
        // Each call builds a new listener. On click it records the analytics path, then routes
        // picture scores by id and opens other scores with an intent built from the local music
        // info.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyzeUtil.addAnalyzePath(analyseMsg);
                if (isPicTrack())
                    FRouter.build("/tools/music_pic_detail")
                            .withLong("musicId", getMusicId())
                            .navigation();
                else
                    context.startActivity(IntentUtils.redirectToMusicTrackActivityByLocal(context, data.getMusicInfoResponse()));
            }
        };
    }

    @Override
    public View.OnLongClickListener getOnLongClickListener() {
        return null;
    }

    @Override
    public RelativeLayout.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public Long getMusicId() {
        return data.getMusicInfoResponse().getMusicId();
    }

    @Override
    public String getTag() {
        // Joins at most four tags, each followed by three spaces, and appends "..." when there are
        // more. For example, [a,b,c,d,e,f] gives "a   b   c   d   ...", while an empty list gives
        // an empty string.
        String sTag = "";
        if (ListUtils.isNotEmpty(data.getMusicInfoResponse().getInstrumentTags())) {
            List<String> tagList = data.getMusicInfoResponse().getInstrumentTags();
            if (tagList.size() <= 4) {
                for (int i = 0; i < tagList.size(); i++) {
                    sTag += tagList.get(i) + "   ";
                }
            } else if (tagList.size() > 4) {
                for (int i = 0; i <= 4; i++) {
                    if (i == 4) {
                        sTag += "...";
                    } else {
                        sTag += tagList.get(i) + "   ";
                    }
                }
            }
        }
        return sTag;
    }

    @Override
    public Integer getFileType() {
        return data.getMusicInfoResponse().getFileType();
    }

    @Override
    public boolean isFromDeclare() {
        return data.getMusicInfoResponse().getSource() == 1;
    }

    @Override
    public boolean isInPost() {
        // Always false, so rows for these items hide the mark and use the default background.
        return false;
    }

    @Override
    public boolean isInvali() {
        // A null status counts as available; any status other than 1, such as 0 or 2, marks the
        // score as taken down.
        return data.getMusicInfoResponse().getStatus() != null && data.getMusicInfoResponse().getStatus() != 1;
    }

    @Override
    public boolean isPicTrack() {
        // File type 11 alone counts as a picture score, and this flag decides the route both here
        // and in the cover widget's click handler.
        return data.getMusicInfoResponse().getFileType() == 11;
    }

    @Override
    public boolean isShowSplitLine() {
        return true;
    }
}
