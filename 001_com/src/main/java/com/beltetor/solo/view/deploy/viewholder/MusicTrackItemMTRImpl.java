/*
 * Adapts a music track search response to the score-row contract, with every getter reading
 * through the wrapped response's music info. A click either opens the track's detail page or, when
 * details are off, posts a MusicSelectEvent so another screen can take the selection. Both paths
 * also report the click to the search manager. Rows of this type always show a split line and
 * never count as post content.
 */
package com.beltetor.solo.view.deploy.viewholder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.event.MusicSelectEvent;
import com.beltetor.solo.manager.GeneralSearchManager;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.IntentUtils;

import java.util.List;

/**
 * 曲谱数据转换器
 */

public class MusicTrackItemMTRImpl implements IVHScore {
    private MusicTrackResponse data;

    public MusicTrackItemMTRImpl(MusicTrackResponse data) {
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
        // Concatenation turns the score into its decimal string.
        return data.getMusicInfoResponse().getMusicScore() + "";
    }

    @Override
    public Integer getPicTrackPageNum() {
        // A missing content list counts as zero pages.
        return data.getMusicInfoResponse().getMusicContents() != null ? data.getMusicInfoResponse().getMusicContents().size() : 0;
    }

    @Override
    public View.OnClickListener getOnClickListener() {
        Log.e("trackdev", "itemClick: "+data.getMusicInfoResponse().getMusicId() );

        // The branch is chosen from isShowDetails each time the listener is fetched, not when it
        // is clicked.
        return data.isShowDetails() ?
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Context context = view.getContext();
                        GeneralSearchManager.getInstance().sendSearchResultClickEvent(context, data);
                        // Picture scores go to the routed picture detail page by id; all others
                        // start the activity built from the local music info.
                        if (isPicTrack()) {
                            FRouter.build("/tools/music_pic_detail").withLong("musicId", getMusicId()).navigation();
                        } else {
                        context.startActivity(IntentUtils.redirectToMusicTrackActivityByLocal(context, data
                                .getMusicInfoResponse()));
                        }
                    }
                } :
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Context context = view.getContext();
                        EventBusUtil.post(new MusicSelectEvent(data));
                        GeneralSearchManager.getInstance().sendSearchResultClickEvent(context, data);
                    }
                };
    }

    @Override
    public View.OnLongClickListener getOnLongClickListener() {
        // Only favorites get a long-click handler, and it is the one carried by the response
        // itself.
        return data.isFavorite() ? data.getOnLongClickListener() : null;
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
        //曲谱标签最多显示四个,更多时以...结尾
        String sTag = "";
        // Tags ["a","b","c","d","e"] give "a   b   c   d   ...", and ["a","b"] give "a   b   "
        // with a trailing gap. When ListUtils reports the list empty, the result stays "".
        if (ListUtils.isNotEmpty(data.getMusicInfoResponse().getInstrumentTags())) {
            //赋值给标签
            List<String> tagList = data.getMusicInfoResponse().getInstrumentTags();
            if (tagList.size() <= 4) {
                for (int i = 0; i < tagList.size(); i++) {
                    sTag = sTag + tagList.get(i) + "   ";
                }
            } else if (tagList.size() > 4) {
                // The loop runs five times, and the fifth pass only appends the ellipsis, so tags
                // after the fourth are never read.
                for (int i = 0; i <= 4; i++) {
                    if (i == 4) {
                        sTag = sTag + "...";
                    } else {
                        sTag = sTag + tagList.get(i) + "   ";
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
        // Only source value 1 counts as from declare.
        return data.getMusicInfoResponse().getSource() == 1;
    }

    @Override
    public boolean isInPost() {
        return false;
    }

    @Override
    public boolean isInvali() {
        // A null status counts as valid, as does status 1; any other status marks the row invalid.
        return data.getMusicInfoResponse().getStatus() != null && data.getMusicInfoResponse()
                .getStatus() != 1;
    }

    @Override
    public boolean isPicTrack() {
        // Uses the same value 11 that the click handler uses to route to the picture detail page.
        return data.getMusicInfoResponse().getFileType() == 11;
    }

    @Override
    public boolean isShowSplitLine() {
        return true;
    }
}
