/*
 * Wraps PostPrefUtils draft storage and announces changes on the default EventBus. Adding a draft
 * always posts a LocalPostInfoEvent of type 11. Removing posts type 12 only when PostPrefUtils
 * reports that the draft existed and was removed. The draft count reads the stored list and treats
 * null as zero.
 */
package com.beltetor.solo.utils;

import android.content.Context;

import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.event.LocalPostInfoEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class LocalPostInfoDraftUtil {

    public static void removePostDraft(Context context, final LocalPostInfo localPostInfo) {
        boolean hasExistedAndRemove = PostPrefUtils.removePostDraft(context, localPostInfo);
        // When nothing was removed, no event is posted, so subscribers see no change.
        if (hasExistedAndRemove) {
            LocalPostInfoEvent localPostInfoEvent = new LocalPostInfoEvent(localPostInfo);
            localPostInfoEvent.setEventType(12);
            EventBus.getDefault().post(localPostInfoEvent);
        }
    }

    public static void addPostDraft(final LocalPostInfo localPostInfo) {
        PostPrefUtils.addPostDraft(localPostInfo);
        LocalPostInfoEvent localPostInfoEvent = new LocalPostInfoEvent(localPostInfo);
        localPostInfoEvent.setEventType(11);
        EventBus.getDefault().post(localPostInfoEvent);
    }

    public static int getPostDraftNum() {
        ArrayList<LocalPostInfo> postDraftList = PostPrefUtils.getPostDraftList();
        return postDraftList != null ? postDraftList.size() : 0;
    }
}
