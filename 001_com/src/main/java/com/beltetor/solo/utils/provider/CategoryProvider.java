/*
 * Answers the user's preferred instrument category id, its name and a VIP flag. When the account
 * is logged in and its profile has at least one user tag, the first tag supplies the values;
 * otherwise stored preferences do, with built-in defaults. The name lookup reverses that order and
 * tries the stored preference before the tag.
 */
package com.beltetor.solo.utils.provider;

import android.text.TextUtils;

import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.MusicalPreferencesBaseResponse;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.view.base.AccountManager;

import java.util.List;

/**
 * 类目等供给工具类
 */

public class CategoryProvider {

    /**
     * Example: a logged-in user with no user tags, or a logged-out user with nothing stored, both
     * get the default id 1.
     */
    public static long getFavoriteInstrumentCategoryId() {
        long categoryId;
        if (AccountManager.getInstance().isUserAuthLogined()) {//如果登录
            //如果登录
            MusicalPreferencesBaseResponse musicalPreferencesBaseResponse = getUserMusicalPreferencesBaseResponse();
            if (musicalPreferencesBaseResponse != null) {
                categoryId = musicalPreferencesBaseResponse.getCategoryId();
            } else {
                categoryId = PrefUtils.getLong("favorite_instrument_course_category_id", 1L);
            }
        } else {
            //如果没登陆
            categoryId = PrefUtils.getLong("favorite_instrument_course_category_id", 1L);
        }
        return categoryId;
    }

    /**
     * Whenever no first user tag is available, logged in or not, it falls back to the stored flag,
     * which defaults to true.
     */
    public static boolean isVip(){
        if (AccountManager.getInstance().isUserAuthLogined()) {//如果登录
            //如果登录
            MusicalPreferencesBaseResponse musicalPreferencesBaseResponse = getUserMusicalPreferencesBaseResponse();
            if (musicalPreferencesBaseResponse != null) {
                return musicalPreferencesBaseResponse.getVip();
            }
        }
        return PrefUtils.getBoolean("favorite_instrument_is_vip",true);
    }

    /**
     * 返回favoriteInstrumentCategoryName，如果没有登录就默认为弹唱吉他
     *
     * @return
     */
    public static String getFavoriteInstrumentCategoryName() {
        // When logged in and neither the preference nor a tag gives a name, the result is whatever
        // the preference lookup returned, which may be empty or null.
        String favoriteInstrumentCategoryName = "";
        /**
         * 第一步，判断是不是已经登陆
         */
        if (AccountManager.getInstance().isUserAuthLogined()) {////如果已经登陆
            /**
             * 1.尝试get
             */
            favoriteInstrumentCategoryName = PrefUtils.getString("favoriteInstrumentIdName", null);
            if (TextUtils.isEmpty(favoriteInstrumentCategoryName)) {//如果prefutils里面为空
                /**
                 * 2.那就尝试get category
                 */
                MusicalPreferencesBaseResponse musicalPreferencesBaseResponse = getUserMusicalPreferencesBaseResponse();
                if (musicalPreferencesBaseResponse != null) {//如果get到了category
                    /**
                     * 那就可以从category获取到favoriteInstrumentCategoryName
                     */
                    favoriteInstrumentCategoryName = musicalPreferencesBaseResponse.getName();
                }
            }
        } else {//如果没登陆
            /**
             * 尝试get
             * 如果没有get到，默认为弹唱吉他
             */
            favoriteInstrumentCategoryName = PrefUtils.getString("favoriteInstrumentIdName", "弹唱吉他");
        }
        /**
         * 返回favoriteInstrumentCategoryName
         */
        return favoriteInstrumentCategoryName;
    }

    /**
     * 获取用户的MusicalPreferencesBaseResponse
     *
     * @return
     */
    public static MusicalPreferencesBaseResponse getUserMusicalPreferencesBaseResponse() {
        // Returns the first of the profile's user tags, or null when there is no profile or the
        // tag list is empty; later tags are ignored.
        MusicalPreferencesBaseResponse musicalPreferencesBaseResponse = null;
        UserProfile userProfile = AccountManager.getInstance().getUserProfile();
        if (userProfile != null) {//如果能获取到user profile
            List<MusicalPreferencesBaseResponse> userTags = userProfile.getUserTags();
            if (ListUtils.isNotEmpty(userTags)) {//如果userTags不为空
                musicalPreferencesBaseResponse = userTags.get(0);
            }
        }
        return musicalPreferencesBaseResponse;
    }
}
