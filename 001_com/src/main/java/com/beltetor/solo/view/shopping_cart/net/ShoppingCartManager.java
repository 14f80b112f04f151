/*
 * Sends the cart's three HTTP calls (add, list, delete) through the shared OkHttpUtils instance.
 * Each call builds its URL with ShoppingCartResStringUtil and passes a type reference that tells
 * the request how to decode the reply body. Results reach the caller only through the passed
 * callback, and cancelTag is passed along with the request.
 */
package com.beltetor.solo.view.shopping_cart.net;

import android.content.Context;

import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.solo.constants.TypeReferenceList;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.shopping_cart.bean.request.GetShoppingCartRequest;
import com.beltetor.solo.view.shopping_cart.bean.response.CourseShoppingCartResponse;

/**
 * @Description: 移动端接口api
 */
public class ShoppingCartManager {
    /**
     * The field is volatile so that the double-checked locking in getInstance hands other threads
     * a fully built instance.
     */
    private static volatile ShoppingCartManager instance;

    public static ShoppingCartManager getInstance() {

        // The first check skips the lock once the instance exists. The second check, made under
        // the lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ShoppingCartManager.class) {
                if (instance == null) {
                    instance = new ShoppingCartManager();
                }
            }
        }
        return instance;
    }

    private OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();

    public void addShoppingCart(Context context, GetShoppingCartRequest getShoppingCartRequest, OkHttpRequestCallBack<Long> okHttpRequestCallBack, Object cancelTag) {
        String url = ShoppingCartResStringUtil.getAddShoppingCartUrl();
        // The request object is sent as the POST body, and the reply decodes as a Long.
        okHttpUtils.sendAsync("POST", url, getShoppingCartRequest, okHttpRequestCallBack, cancelTag, TypeReferenceList.longTypeReference);
    }

    public void getShoppingCart(Context context, OkHttpRequestCallBack<CourseShoppingCartResponse> okHttpRequestCallBack, Object cancelTag) {
        String url = ShoppingCartResStringUtil.getShoppingCartUrl();
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, cancelTag, TypeReferenceList.getShoppingCartResponse);
    }

    public void deleteShoppingCart(Context context, long courseShoppingCartItemVOId, OkHttpRequestCallBack<Void> okHttpRequestCallBack, Object cancelTag) {
        String url = ShoppingCartResStringUtil.deleteShoppingCartUrl(courseShoppingCartItemVOId);
        // The item id travels only in the URL, so no body is sent, and a Void type reference is
        // used for the reply.
        okHttpUtils.sendAsync("DELETE", url, null, okHttpRequestCallBack, cancelTag, TypeReferenceList.voidTypeReference);
    }
}
