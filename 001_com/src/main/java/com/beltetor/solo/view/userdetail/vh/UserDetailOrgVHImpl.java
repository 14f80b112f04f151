/*
 * Adapts an OrganizationTabResponse to UserDetailOrgVH.IDataProvider, replacing null fields with
 * an empty string or 0.
 */
package com.beltetor.solo.view.userdetail.vh;

import com.beltetor.solo.view.userdetail.dto.OrganizationTabResponse;

public class UserDetailOrgVHImpl implements UserDetailOrgVH.IDataProvider {
    private OrganizationTabResponse mData;

    /**
     * A null response throws here, so the getters never check mData.
     */
    public UserDetailOrgVHImpl(OrganizationTabResponse o) {
        if (o == null) {
            throw new RuntimeException("OrganizationTabResponse can not be null !");
        }

        mData = o;
    }

    @Override
    public String getOrgName() {
        return ((mData.getName()!=null) ? mData.getName() : "");
    }

    @Override
    public String getEvaluationDesc() {
        // A count of 7 becomes "7" followed by the Chinese review suffix. A null count gives an
        // empty string.
        return ((mData.getEvaluationCount()==null)?"":String.format("%d评价", mData.getEvaluationCount()));
    }

    @Override
    public long getOrgUserId() {
        // A null id becomes 0, which UserDetailOrgVH treats as no click target.
        return (mData.getOrganizationUserId()!=null) ? mData.getOrganizationUserId() : 0;
    }
}
