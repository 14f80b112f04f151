/*
 * Builds the shopping cart endpoint URLs by appending a formatted string resource to the server
 * base URL from EnvironmentUtils. Each format gets the current user id, and the delete format also
 * gets the item id. Locale.US keeps the formatted numbers in ASCII digits whatever the device
 * language.
 */
package com.beltetor.solo.view.shopping_cart.net;

import com.beltetor.library.AppHolder;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.AccountManager;
import java.util.Locale;

public class ShoppingCartResStringUtil {
    /**
     * Each call returns a new builder, so callers can append to it without affecting one another.
     */
    public static StringBuilder getServerBuilder() {
        return new StringBuilder(EnvironmentUtils.getServerUrl());
    }


    public static StringBuilder getHttpServerBuilder() {
        return new StringBuilder(EnvironmentUtils.getHttpServerUrl());
    }

    public static String getAddShoppingCartUrl() {
        StringBuilder res = new StringBuilder(EnvironmentUtils.getServerUrl());
        res.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.getAddShoppingCart), AccountManager.getInstance().getUserId()));
        return res.toString();

    }

    public static String getShoppingCartUrl() {
        StringBuilder res = new StringBuilder(EnvironmentUtils.getServerUrl());
        res.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.getShoppingCart), AccountManager.getInstance().getUserId()));
        return res.toString();
    }

    public static String deleteShoppingCartUrl(long id) {
        StringBuilder res = new StringBuilder(EnvironmentUtils.getServerUrl());
        // The user id is the first format argument and the item id the second, matching the
        // resource's placeholder order.
        res.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.deleteShoppingCart), AccountManager.getInstance().getUserId(), id));
        return res.toString();
    }
}
