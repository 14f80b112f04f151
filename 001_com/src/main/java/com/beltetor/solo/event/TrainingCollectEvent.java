package com.beltetor.solo.event;

import com.beltetor.solo.dto.TrainingChapterBaseResponse;
import com.beltetor.solo.dto.TrainingMiniSetResponse;

/**
 * There is no constructor, so fields are assigned directly. position starts at -1, and bizId and
 * type start at 0.
 */
public class TrainingCollectEvent {
    public boolean isCollect;
    public long bizId;
    public int type;
    public TrainingChapterBaseResponse trainingChapterResponse;
    public TrainingMiniSetResponse trainingMiniSetResponse;

    public int position = -1;
}
