/*
 * Keeps the course shopping cart count that is stored in the signed-in user's profile held by
 * AccountManager. Reading falls back to zero when any link of the profile chain is null. Each
 * write reads the profile, changes its counter in place and hands the profile back to
 * AccountManager with a true flag.
 */
package com.beltetor.solo.view.shopping_cart.count;

import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.view.base.AccountManager;

public class ShoppingCartCountHelper {
    public static long getCount() {
        long count = 0;

        UserProfile user = AccountManager.getInstance().getUserProfile();
        if (user != null && user.getUser() != null && user.getUser().getUserCounter() != null) {
            count = user.getUser().getUserCounter().getCourseShoppingCartCount();
        }
        return count;
    }

    public static void increas() {
        increas(1);
    }

    public static void increas(int increaseNumber) {
        calculate(true, increaseNumber);
    }

    public static void decrease() {
        decrease(1);
    }

    public static void decrease(int decreaseNumber) {
        calculate(false, decreaseNumber);
    }

    /**
     * There are no null checks and no catch here, so a missing profile, user or counter throws to
     * the caller.
     */
    public static void setNum(long count) {
        UserProfile user = AccountManager.getInstance().getUserProfile();
        user.getUser().getUserCounter().setCourseShoppingCartCount(count);

        AccountManager.getInstance().setUserProfile(user, true);
    }

    /**
     * Adds or subtracts number from the stored count, e.g. 5 and decrease(2) gives 3. A null link
     * in the chain, or unboxing a null count, throws, and the exception is only printed.
     */
    private static void calculate(boolean isIncrease, int number) {
        try {
            UserProfile user = AccountManager.getInstance().getUserProfile();
            Long shoppingCartCount = user.getUser().getUserCounter().getCourseShoppingCartCount();
            if (isIncrease) {
                shoppingCartCount = shoppingCartCount + number;
            } else {
                shoppingCartCount = shoppingCartCount - number;
            }
            user.getUser().getUserCounter().setCourseShoppingCartCount(shoppingCartCount);
            AccountManager.getInstance().setUserProfile(user, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
