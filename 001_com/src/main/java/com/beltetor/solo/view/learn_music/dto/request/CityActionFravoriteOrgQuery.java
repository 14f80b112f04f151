/*
 * Holds a request query together with the callback that receives a paginated list of organization
 * outlines. The getters and setters only store and return the references, with no copying or
 * checks.
 */
package com.beltetor.solo.view.learn_music.dto.request;

import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.plugin.protocol.city.bean.OrganizationOutlineResponse;
import com.beltetor.solo.utils.BizCallback;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 城市行事跳转至机构收藏页需要的参数
 */
public class CityActionFravoriteOrgQuery implements Serializable {
    /**
     * Query sent to load the favorite organizations. It stays null until its setter is called.
     */
    private BaseQuery mFavoriteOrgQuery;
    /**
     * Receives the paged result list for that query.
     */
    private BizCallback<PaginationResult<ArrayList<OrganizationOutlineResponse>>> mFavoriteOrgCallback;

    public BaseQuery getmFavoriteOrgQuery() {
        return mFavoriteOrgQuery;
    }

    public void setmFavoriteOrgQuery(BaseQuery mFavoriteOrgQuery) {
        this.mFavoriteOrgQuery = mFavoriteOrgQuery;
    }

    public BizCallback<PaginationResult<ArrayList<OrganizationOutlineResponse>>> getmFavoriteOrgCallback() {
        return mFavoriteOrgCallback;
    }

    public void setmFavoriteOrgCallback(BizCallback<PaginationResult<ArrayList<OrganizationOutlineResponse>>> mFavoriteOrgCallback) {
        this.mFavoriteOrgCallback = mFavoriteOrgCallback;
    }
}
