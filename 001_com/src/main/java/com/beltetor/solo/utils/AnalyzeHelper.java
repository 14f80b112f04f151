/*
 * Turns user data from login, registration, profile edits and account binding into a UserInfo,
 * then into a JSON object of analytics properties sent through AnalyzeUtil under the user's id.
 * Each entry point fills only the fields it has. userInfoToJsonObject writes a key only for fields
 * that are present, so the properties sent depend on which path built the UserInfo. Only userLogin
 * goes through AnalyzeUtil.userLogin; the others share updateUserInfo.
 */
package com.beltetor.solo.utils;

import android.content.Context;

import com.beltetor.library.analyze.AbstractAnalyzer;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.utils.DeviceUtils;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.AccountInfoDO;
import com.beltetor.solo.dto.CreateUserRequest;
import com.beltetor.solo.dto.IdNamePair;
import com.beltetor.solo.dto.MusicalPreferencesBaseResponse;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.dto.UserProfileRequest;
import com.beltetor.solo.view.base.AccountManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyzeHelper {

    public static void userLogin(Context context, UserProfile userProfile) {
        UserInfo userInfo = userProfileToUserInfo(userProfile);
        JSONObject userJsonObject = userInfoToJsonObject(userInfo);
        // The id is sent as its decimal string form, e.g. 42 becomes "42".
        AnalyzeUtil.userLogin(context, String.valueOf(userInfo.getUserId()), userJsonObject);
    }

    public static void updateUserInfo(Context context, UserInfo userInfo) {
        JSONObject userJsonObject = userInfoToJsonObject(userInfo);
        AnalyzeUtil.updateUserInfo(context, String.valueOf(userInfo.getUserId()), userJsonObject);
    }

    /**
     * Builds the record from the registration request plus the id the OAuth response returned;
     * social fields are added only when the request names a provider.
     */
    public static void userRegister(Context context, CreateUserRequest request, OAuthUserResponse oAuthUserResponse) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserNick(request.getUserNick());
        userInfo.setSex(request.getSex());
        userInfo.setUserId(oAuthUserResponse.getUserId());
        userInfo.setProvince(request.getProvince());
        userInfo.setCity(request.getCity());
        userInfo.setDistrict(request.getDistrict());
        userInfo.setVersion(DeviceUtils.getVersionName());
        if (request.getProviderId() != null) {
            assemblySocialInfo(userInfo, request.getProviderId(), request.getAccountNo(), request.getUserNick());
        }
        // Registration reports through updateUserInfo, not userLogin.
        updateUserInfo(context, userInfo);
    }

    /**
     * Takes the id from AccountManager's current user and adds birthday and device model, but no
     * social source.
     */
    public static void editProfile(Context context, UserProfileRequest request) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserNick(request.getUserNick());
        userInfo.setSex(request.getSex());
        userInfo.setBirthday(request.getBirthday());
        userInfo.setUserId(AccountManager.getInstance().getUserId());
        userInfo.setProvince(request.getProvince());
        userInfo.setCity(request.getCity());
        userInfo.setVersion(DeviceUtils.getVersionName());
        userInfo.setDeviceName(DeviceUtils.getDeviceModel());
        updateUserInfo(context, userInfo);
    }

    /**
     * Records the newly bound account as the source, keyed by the account type's numeric value,
     * for the current user.
     */
    public static void bindAccount(Context context, AccountInfoDO data) {
        UserInfo userInfo = new UserInfo();
        assemblySocialInfo(userInfo, data.getAccountType().getValue(), data.getAccountNo(), data.getUserNick());
        userInfo.setUserId(AccountManager.getInstance().getUserId());
        userInfo.setVersion(DeviceUtils.getVersionName());
        userInfo.setDeviceName(DeviceUtils.getDeviceModel());
        updateUserInfo(context, userInfo);
    }

    /**
     * Maps a provider id to the field it fills: 0 stores account_no as the phone, while 1, 2 and 3
     * store the nickname as Weibo, WeChat or QQ. Any other id leaves userInfo unchanged, so no
     * source is sent.
     */
    private static void assemblySocialInfo(UserInfo userInfo, int type_id, String account_no, String userNick) {
        switch (type_id) {
            case 0:
                userInfo.setSource(type_id);
                userInfo.setMobilePhone(account_no);
                break;
            case 1:
                userInfo.setSource(type_id);
                userInfo.setWeibo(userNick);
                break;
            case 2:
                userInfo.setSource(type_id);
                userInfo.setWeixin(userNick);
                break;
            case 3:
                userInfo.setSource(type_id);
                userInfo.setQq(userNick);
                break;
        }
    }

    /**
     * Builds the analytics property object, skipping empty or null fields; a JSONException stops
     * the filling and the object built so far is returned.
     */
    public static JSONObject userInfoToJsonObject(UserInfo userInfo) {
        JSONObject userInfoObject = new JSONObject();
        try {
            if (StringUtils.isNotEmpty(userInfo.getUserNick())) {
                userInfoObject.put("name", userInfo.getUserNick());//用户昵称
            }
            if (userInfo.getSex() != null) {
                // Only 0 and 1 map to a gender label, female and male; any other value writes no
                // gender key.
                if (userInfo.getSex() == 0) {
                    userInfoObject.put("gender", "女");
                }
                if (userInfo.getSex() == 1) {
                    userInfoObject.put("gender", "男");
                }
            }

            if (StringUtils.isNotEmpty(userInfo.getBirthday())) {
                userInfoObject.put("birthday", userInfo.getBirthday());
            }
            if (StringUtils.isNotEmpty(userInfo.getProvince())) {
                userInfoObject.put("location", userInfo.getProvince());//地区
            }
            if (StringUtils.isNotEmpty(userInfo.getCity())) {
                userInfoObject.put(AbstractAnalyzer.CITY, userInfo.getCity());
            }
            if (StringUtils.isNotEmpty(userInfo.getDeviceName())) {
                userInfoObject.put(AbstractAnalyzer.DEVICE_NAME, userInfo.getDeviceName());
            }
            if (userInfo.getSource() != null) {
                // The source picks both the registration-source label and the one account field
                // sent with it, so for source 0 only the phone is sent even if other account
                // fields are set.
                switch (userInfo.getSource()) {
                    case 0:
                        userInfoObject.put(AbstractAnalyzer.REGISTER_SOURCE, "手机号");
                        // JSONObject.put with a null value removes the key rather than storing
                        // null, so a missing phone yields no mobile key.
                        userInfoObject.put("mobile", userInfo.getMobilePhone());
                        break;
                    case 1:
                        userInfoObject.put(AbstractAnalyzer.REGISTER_SOURCE, "新浪");
                        userInfoObject.put("weibo", userInfo.getWeibo());
                        break;
                    case 2:
                        userInfoObject.put(AbstractAnalyzer.REGISTER_SOURCE, "微信");
                        userInfoObject.put("weixin", userInfo.getWeixin());
                        break;
                    case 3:
                        userInfoObject.put(AbstractAnalyzer.REGISTER_SOURCE, "QQ");
                        userInfoObject.put("qq", userInfo.getQq());
                        break;
                }
            }
            if (ListUtils.isNotEmpty(userInfo.getUserTags())) {
                String tags = "";
                for (IdNamePair pair : userInfo.getUserTags()) {
                    // Each name is followed by two spaces, so tags Jazz and Rock become "Jazz
                    // Rock  ".
                    tags += pair.getName() + "  ";
                }
                if (StringUtils.isNotEmpty(tags)) {
                    userInfoObject.put(AbstractAnalyzer.USER_TAGS, tags);
                }
            }
            if (StringUtils.isNotEmpty(userInfo.getConstellation())) {
                userInfoObject.put(AbstractAnalyzer.CONSTELLATION, userInfo.getConstellation());
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userInfoObject;
    }

    /**
     * Copies the profile's user fields and tags; when a birthday is set, it also passes its month
     * and day to DateParseUtil.getConstellation.
     */
    public static UserInfo userProfileToUserInfo(UserProfile userProfile) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserTags(convertList(userProfile.getUserTags()));
        userInfo.setUserNick(userProfile.getUser().getUserNick());
        userInfo.setUserId(userProfile.getUser().getUserId());
        userInfo.setSex(userProfile.getUser().getSex());
        userInfo.setBirthday(userProfile.getUser().getBirthday());

        if (StringUtils.isNotEmpty(userProfile.getUser().getBirthday())) {
            // The birthday is parsed as yyyy-MM-dd. Calendar.MONTH is zero-based, hence the +1, so
            // "1990-03-21" gives month 3 and day 21.
            Date date = DateParseUtil.stringToDate(userProfile.getUser().getBirthday(), "yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            userInfo.setConstellation(DateParseUtil.getConstellation(month, day));
        }
        userInfo.setUserTags(convertList(userProfile.getUserTags()));
        userInfo.setProvince(userProfile.getUser().getProvince());
        userInfo.setCity(userProfile.getUser().getCity());
        userInfo.setSource(userProfile.getUser().getSource());
        userInfo.setMobilePhone(userProfile.getUser().getMobilePhone());
        return userInfo;
    }

    /**
     * Each tag response is added as-is, since it is an IdNamePair; userTags must be non-null or
     * the for-each throws.
     */
    public static List<IdNamePair> convertList(List<MusicalPreferencesBaseResponse> userTags) {
        List<IdNamePair> idNamePairs = new ArrayList<>();
        for (MusicalPreferencesBaseResponse userTag : userTags) {
            idNamePairs.add(userTag);
        }
        return idNamePairs;
    }

}
