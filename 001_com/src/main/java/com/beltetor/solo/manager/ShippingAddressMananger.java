/*
 * Sends the shipping-address HTTP calls: paged listing, create, update, delete and fetching the
 * default address. Each method gets its URL from ResStringUtil and calls the shared
 * OkHttpUtils.sendAsync. That call carries the verb, an optional request body, the caller's
 * callback and the TypeReferenceList entry used to parse the reply. getInstance returns one
 * instance, made lazily with the application context.
 */
package com.beltetor.solo.manager;

import android.content.Context;

import com.beltetor.library.AppHolder;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.constants.TypeReferenceList;
import com.beltetor.solo.dto.UserShippingAddressInfoRequest;
import com.beltetor.solo.dto.UserShippingAddressInfoResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;

import java.util.ArrayList;

public class ShippingAddressMananger {

    private Context context;
    /**
     * Taken from the shared OkHttpUtils singleton each time a manager is constructed.
     */
    private OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();
    private static ShippingAddressMananger instance;

    public static ShippingAddressMananger getInstance() {
        if (instance == null) {
            instance = new ShippingAddressMananger(AppHolder.getApplication());
        }
        return instance;
    }

    public ShippingAddressMananger(Context context) {
        this.context = context;
    }

    /**
     * The only call here that accepts a cancel tag; paging comes from the BaseQuery built into the
     * URL, and the reply is a PaginationResult of address responses.
     */
    public void getShippingAddressList(Context ctx, BaseQuery query,
                                       OkHttpRequestCallBack<PaginationResult<ArrayList<UserShippingAddressInfoResponse>>> callback, Object cancelTag) {
        String url = ResStringUtil.getShippingAddress(query);
        okHttpUtils.sendAsync("GET", url, null, callback, cancelTag, TypeReferenceList.userShippingAddressListRef);
    }

    /**
     * POSTs the request body, and the reply parses as a Long.
     */
    public void createShippingAddress(Context ctx, UserShippingAddressInfoRequest request, OkHttpRequestCallBack<Long> callback) {
        String url = ResStringUtil.createShippingAddress();
        okHttpUtils.sendAsync("POST", url, request, callback, null, TypeReferenceList.longTypeReference);
    }

    /**
     * Uses PUT on the URL built from the address id; the server's answer parses as a Boolean.
     */
    public void modifyShippingAddress(Context ctx, UserShippingAddressInfoRequest request, Long id, OkHttpRequestCallBack<Boolean> callback) {
        String url = ResStringUtil.modifyShippingAddress(id);
        okHttpUtils.sendAsync("PUT", url, request, callback, null, TypeReferenceList.booleanTypeRef);
    }

    /**
     * Reuses the per-id URL from modifyShippingAddress with DELETE as the verb, and still passes
     * the request as the body.
     */
    public void deleteShippingAddress(Context ctx, UserShippingAddressInfoRequest request, Long id, OkHttpRequestCallBack<Boolean> callback) {
        String url = ResStringUtil.modifyShippingAddress(id);
        okHttpUtils.sendAsync("DELETE", url, request, callback, null, TypeReferenceList.booleanTypeRef);
    }

    public void getDefaultShippingAddress(Context ctx, OkHttpRequestCallBack<UserShippingAddressInfoResponse> callback) {
        String url = ResStringUtil.getDefaultShippingAddress();
        okHttpUtils.sendAsync("GET", url, null, callback, null, TypeReferenceList.userShippingAddressRef);
    }
}
