package com.beltetor.solo.dto;

import java.io.Serializable;

public class MusicTrackResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private MusicInfoResponse musicInfoResponse;
    private boolean showDetails;
    private boolean favorite;
    private transient android.view.View.OnLongClickListener onLongClickListener;

    public MusicInfoResponse getMusicInfoResponse() {
        return musicInfoResponse;
    }

    public void setMusicInfoResponse(MusicInfoResponse musicInfoResponse) {
        this.musicInfoResponse = musicInfoResponse;
    }

    public boolean isShowDetails() {
        return showDetails;
    }

    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public android.view.View.OnLongClickListener getOnLongClickListener() {
        return onLongClickListener;
    }

    public void setOnLongClickListener(android.view.View.OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }
}
