/*
 * Adapts a post content item to the score-row contract, reading most fields from its string
 * extension map. The constructor casts the raw object and captures the file type and music id
 * strings once, and later getters parse them, so they must hold numbers when those getters run. An
 * item that is a LocalPostsContent gets no click handler and no layout parameters. Other items get
 * margins and open a detail page by id. These rows always count as post content, are never invalid
 * and show no split line.
 */
package com.beltetor.solo.view.deploy.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.LocalPostsContent;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.ToastUtil;

import java.util.Map;

public class MusicTrackItemPCRImpl implements IVHScore {
    private Object rawData;
    private PostsContentResponse data;
    private Map<String, String> extMap;
    private String fileType;
    private String musicId;

    public MusicTrackItemPCRImpl(Object data) {
        this.rawData = data;
        this.data = (PostsContentResponse) data;
        this.extMap = this.data.getExtMap();
        this.fileType = extMap.get("fileType");
        this.musicId = extMap.get("musicId");
    }

    @Override
    public String getTitle() {
        return data.getContent();
    }

    @Override
    public String getSinger() {
        return extMap.get("singer");
    }

    @Override
    public String getCoverUrl() {
        return data.getContentCover();
    }

    @Override
    public String getHotNum() {
        return null;
    }

    @Override
    public Integer getPicTrackPageNum() {
        // When StringUtils reports photoCount empty, the page count is 0; otherwise the string is
        // parsed as an int.
        return StringUtils.isNotEmpty(extMap.get("photoCount")) ? Integer.parseInt(extMap.get("photoCount")) : 0;
    }

    @Override
    public View.OnClickListener getOnClickListener() {
        return rawData instanceof LocalPostsContent ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (extMap != null) {
                    // Navigation needs both ids to be non-empty; otherwise an error toast is
                    // shown. File type 11 opens the picture detail route, and any other value
                    // opens the source detail route.
                    if (!TextUtils.isEmpty(musicId) && !TextUtils.isEmpty(fileType)) {
                        if (Integer.valueOf(fileType) == 11)
                            FRouter
                                    .build("/tools/music_pic_detail")
                                    .withLong("musicId", Long.valueOf(musicId))
                                    .navigation();
                        else
                            FRouter.build("/tools/music_source_detail")
                                    .withLong("musicId", Long.parseLong(musicId))
                                    .navigation();
                    } else {
                        ToastUtil.showErrorToast("哎呀，该曲谱有问题，请选择其他曲谱~");
                    }
                }
            }
        };
    }

    @Override
    public View.OnLongClickListener getOnLongClickListener() {
        return null;
    }

    @Override
    public RelativeLayout.LayoutParams getLayoutParams() {
        // Width matches the parent, height wraps content, and left and right margins are dp_15.
        // The object is built even for local content and then dropped.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15), 0, DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15), 0);
        if (rawData instanceof LocalPostsContent)
            layoutParams = null;
        return layoutParams;
    }

    @Override
    public Long getMusicId() {
        return Long.parseLong(musicId);
    }

    @Override
    public String getTag() {
        // Commas become two spaces, so "pop,rock" shows as "pop  rock".
        return StringUtils.isNotEmpty(extMap.get("tags")) ? extMap.get("tags").replace(",", "  ") : "";
    }

    @Override
    public Integer getFileType() {
        return Integer.parseInt(fileType);
    }

    @Override
    public boolean isFromDeclare() {
        return false;
    }

    @Override
    public boolean isInPost() {
        return true;
    }

    @Override
    public boolean isInvali() {
        return false;
    }

    @Override
    public boolean isPicTrack() {
        // Uses the same value 11 as the click handler to tell picture scores apart.
        return Integer.parseInt(fileType) == 11;
    }

    @Override
    public boolean isShowSplitLine() {
        return false;
    }
}
