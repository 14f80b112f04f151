/*
 * Adapts a VipKnowledgeResponse to the cover holder's data provider: it fails at construction on
 * null, turns a null title into an empty string and passes the cover through as is, possibly null.
 */
package com.beltetor.solo.plugin.pro.course_detail.knowledge.vh;

import com.beltetor.solo.plugin.pro.pay.dto.VipKnowledgeResponse;

public class VipKnowledgeCoverVHImpl implements VipKnowledgeCoverVH.IDataProvider {
    private VipKnowledgeResponse mData;

    public VipKnowledgeCoverVHImpl(VipKnowledgeResponse data) {
        this.mData = data;

        // Throwing here lets both getters read mData without null checks.
        if (mData == null) {
            throw new RuntimeException("VipKnowledgeResponse can not be null !");
        }
    }

    @Override
    public String getTitle() {
        return mData.getTitle() != null ? mData.getTitle() : "";
    }

    @Override
    public String getCover() {
        return mData.getHeaderCover();
    }
}
