/*
 * Resolves the user's current instrument category as an id, a name and a VIP flag. Each getter
 * prefers the first user tag of a logged-in user's profile and otherwise falls back to
 * CategoryProvider. Each getter calls getUserTag twice, so the source it reads can change if login
 * state changes between those calls.
 */
package com.beltetor.solo.vip;

import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.MusicalPreferencesBaseResponse;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.utils.provider.CategoryProvider;
import com.beltetor.solo.view.base.AccountManager;

import java.util.List;

/**
 * 首先用户必须登录，访问User Profile里面的User Tags属性。
 * 如果没有的话，就从本地拿默认的乐器ID、乐器Name
 */
public class SelectCategoryHunter {

    public static long getCategoryId() {
        if (getUserTag() != null) {
            return getUserTag().getCategoryId();
        } else {
            return CategoryProvider.getFavoriteInstrumentCategoryId();
        }
    }

    public static String getCategoryName() {
        if (getUserTag() != null) {
            return getUserTag().getName();
        } else {
            String categoryName = null;
            // Any exception from the provider is printed and treated like a missing name, so this
            // method returns the fallback string instead of throwing.
            try {
                categoryName = CategoryProvider.getFavoriteInstrumentCategoryName();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (categoryName == null) {
                categoryName = "没有获取到Name";
            }
            return categoryName;
        }
    }

    public static boolean isVipCategory() {
        if (getUserTag() != null) {
            return getUserTag().getVip();
        } else {
            return CategoryProvider.isVip();
        }
    }

    /**
     * Returns null when the user is not logged in, when the profile is null, or when it has no
     * tags. Only the first tag counts; any later ones are ignored.
     */
    private static MusicalPreferencesBaseResponse getUserTag() {
        if (AccountManager.getInstance().isUserAuthLogined()) {
            UserProfile userProfile = AccountManager.getInstance().getUserProfile();
            if (userProfile != null) {
                List<MusicalPreferencesBaseResponse> userTags = userProfile.getUserTags();
                if (ListUtils.isNotEmpty(userTags)) {
                    return userTags.get(0);
                }
            }
        }
        return null;
    }
}
