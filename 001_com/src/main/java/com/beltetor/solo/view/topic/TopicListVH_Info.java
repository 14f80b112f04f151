/*
 * Gives the layout name `vh_all_topics`, the same layout named in `TopicListVH`'s annotation.
 */
package com.beltetor.solo.view.topic;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TopicListVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_all_topics";
    }
}
