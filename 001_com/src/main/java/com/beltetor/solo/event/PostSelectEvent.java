package com.beltetor.solo.event;

import com.beltetor.solo.dto.PostWaterfallResponse;

/**
 * Wraps the selected waterfall post in a public, reassignable field.
 */
public class PostSelectEvent {
    public PostWaterfallResponse postWaterfallResponse;


    public PostSelectEvent(PostWaterfallResponse postWaterfallResponse) {
        this.postWaterfallResponse = postWaterfallResponse;
    }
}
