/*
 * Stores and reads app settings and cached data through two Android SharedPreferences files: the
 * app's default preferences and a private file named "finger_solo_user_relate" for per-user values
 * such as the login token, profile and training sync queue. Static fields open both files once,
 * when the class loads, from the application held by AppHolder, and keep one shared editor per
 * file. Flags, numbers and short strings are written directly. Lists, maps and objects are turned
 * into JSON with fastjson and read back, changed and written again as a whole. Methods that take a
 * Context open the default file from that context instead of using the cached field. Every write
 * ends with a synchronous commit.
 */
package com.beltetor.solo.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.constants.TypeReferenceList;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.dto.OpusInfo;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.dto.TrainingCategoryMiniResponse;
import com.beltetor.solo.dto.TrainingInfoSyncRequest;
import com.beltetor.solo.view.base.AccountManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PrefUtils {
    public static String TAG = PrefUtils.class.getName();
    /**
     * Opened while the class initializes, so AppHolder must already hold the application the first
     * time any member of this class is used.
     */
    private static SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppHolder.getApplication());
    /**
     * One editor shared by every writer of the default file below; each writer commits right after
     * its put, so no edit stays pending between calls.
     */
    private static SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();

    /**
     * Private per-user file, kept apart from the default file. The token, profile, sync queue and
     * the other WithUserRelate values are stored here.
     */
    public static SharedPreferences userRelatesharedPreferences = AppHolder.getApplication().getSharedPreferences("finger_solo_user_relate", Context.MODE_PRIVATE);
    /**
     * Shared editor for the per-user file, used the same way as the default-file editor: put, then
     * commit at once.
     */
    public static SharedPreferences.Editor userRelatesharedPreferencesEditor = userRelatesharedPreferences.edit();

    /**
     * Type token that lets fastjson rebuild an ArrayList<String> with its element type, which
     * erasure would otherwise lose. The search history and the per-user string lists are parsed
     * with it.
     */
    public static TypeReference<ArrayList<String>> stringListTypeRef = new TypeReference<ArrayList<String>>() {
    };

    /**
     * Type token used by getOAuthToken(Context) to turn the stored token JSON back into an
     * OAuthUserResponse.
     */
    public static TypeReference<OAuthUserResponse> oAuthTypeRef = new TypeReference<OAuthUserResponse>() {
    };

    /**
     * Type token for the training progress sync queue stored under "uploadTrainingProgress".
     */
    public static TypeReference<ArrayList<TrainingInfoSyncRequest>> infoSyncRequestTypeRef = new TypeReference<ArrayList<TrainingInfoSyncRequest>>() {
    };

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static boolean getHasReadMusicTrack(Context context) {
        try {
            // The default is true, so this returns true until updateHasReadMusicTrack has run. Any
            // exception gives false.
            return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean("hasReadMusicTrack", true);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void updateHasReadMusicTrack(Context context, boolean isFirst) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            SharedPreferences.Editor editor = sp.edit();
            // Writes false under the key read by getHasReadMusicTrack, which switches that getter
            // away from its default of true.
            editor.putBoolean("hasReadMusicTrack", false);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static boolean getHasReadMusicMore(Context context) {
        try {
            // The default is true when the key is absent. Exceptions are printed and give false.
            return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean("hasReadMusicMore", true);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void updateHasReadMusicMore(Context context, boolean isFirst) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            SharedPreferences.Editor editor = sp.edit();
            // Writes false under the key that getHasReadMusicMore reads.
            editor.putBoolean("hasReadMusicMore", false);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static boolean getIsClickedPlatformServer(Context context) {
        // Starts as false, so a failed read also reports "not clicked".
        boolean isClicked = false;
        try {
            isClicked = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean("isClickPlatformServer", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isClicked;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void updateIsClickedPlatformServer(Context context, boolean isCLicked) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            SharedPreferences.Editor editor = sp.edit();
            // Unlike the flag writers above, this one stores the caller's value as given.
            editor.putBoolean("isClickPlatformServer", isCLicked);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static boolean getFirstSignUpCourse(Context context) {
        try {
            // True on first use because the key is absent. It becomes false once
            // updateFirstSignUpCourse has committed.
            return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean("firstSignUpCourse", true);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void updateFirstSignUpCourse(Context context, boolean isFirst) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            SharedPreferences.Editor editor = sp.edit();
            // Writes false under the key read by getFirstSignUpCourse.
            editor.putBoolean("firstSignUpCourse", false);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static boolean getFirstDeployCourse(Context context) {
        try {
            // Reads true until updateFirstDeployCourse has stored false. An exception yields
            // false.
            return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean("firstDeployCourse", true);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void updateFirstDeployCourse(Context context) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("firstDeployCourse", false);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void saveOrganizationReservationInfo(Context context, String realName, String mobile) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            SharedPreferences.Editor editor = sp.edit();
            // Name and mobile go into one editor and one commit, so both are written together.
            editor.putString("organizationReservationRealName", realName);
            editor.putString("organizationReservationRealMobile", mobile);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static String getOrganizationReservationInfoRealName(Context context) {
        // Returns null when saveOrganizationReservationInfo has never run. There is no try/catch
        // here, so a value of another type under this key throws.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString("organizationReservationRealName", null);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static String getOrganizationReservationInfoRealMobile(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString("organizationReservationRealMobile", null);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void saveOAuthToken(String oAuthToken) {
        // Stored as a raw string. getOAuthToken(Context) later parses it as JSON for
        // OAuthUserResponse, so the caller should pass that serialized form.
        userRelatesharedPreferencesEditor.putString("oauthToken", oAuthToken).commit();
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void removeOAuthtoken() {
        // After removal both getOAuthToken variants return null.
        userRelatesharedPreferencesEditor.remove("oauthToken").commit();
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static OAuthUserResponse getOAuthToken(Context context) {
        String oauthToken = null;
        // The contains check separates "never saved", which returns null before any parsing, from
        // a stored value.
        if (userRelatesharedPreferences.contains("oauthToken")) {
            oauthToken = userRelatesharedPreferences.getString("oauthToken", "");
        } else {
            return null;
        }
        // Uses oAuthTypeRef to rebuild the response object from the stored JSON text.
        OAuthUserResponse oAuthUserResponse = JSON.parseObject(oauthToken, oAuthTypeRef);
        return oAuthUserResponse;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static String getOAuthToken() {
        String oauthToken = null;
        // Same lookup as the Context variant, but returns the raw stored string, or null when the
        // key is absent.
        if (userRelatesharedPreferences.contains("oauthToken")) {
            oauthToken = userRelatesharedPreferences.getString("oauthToken", "");
        } else {
            return null;
        }
        return oauthToken;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static String getUserProfile() {
        String userProfile = "";
        // Returns an empty string, not null, when no profile has been saved.
        if (userRelatesharedPreferences.contains("UserProfile")) {
            userProfile = userRelatesharedPreferences.getString("UserProfile", "");
        } else {
            return "";
        }
        return userProfile;
    }
    public static void saveUserProfile(String userProfile) {
        // Writes to the per-user file; getUserProfile reads it back from there.
        userRelatesharedPreferencesEditor.putString("UserProfile", userProfile).commit();
    }


    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void saveToPrefs(String key, String value) {
        // The three saveToPrefs overloads write to the default file. Java picks the overload from
        // the value's static type, so saveToPrefs("isGuide", true) stores a boolean.
        sharedPreferencesEditor.putString(key, value);
        sharedPreferencesEditor.commit();
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void saveToPrefs(String key, boolean value) {
        sharedPreferencesEditor.putBoolean(key, value);
        sharedPreferencesEditor.commit();
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void saveToPrefs(String key, long value) {
        // A key written here as a long must be read with a long getter. Android's typed getters
        // throw ClassCastException when the stored type differs, and the getFromPrefs wrappers
        // below catch that.
        sharedPreferencesEditor.putLong(key, value);
        sharedPreferencesEditor.commit();
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void saveStringToPrefs(String key, String value) {
        // Same effect as saveToPrefs(String, String), with put and commit chained.
        sharedPreferencesEditor.putString(key, value).commit();
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static long getLong(String key, long defaultValue) {
        // No try/catch, so a key that holds a non-long value throws to the caller.
        return sharedPreferences.getLong(key, defaultValue);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static String getStringFromPrefs(String key, String defValue) {
        // Returns defValue when the key is absent. A value of another type throws.
        return sharedPreferences.getString(key, defValue);
    }


    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void removeKey(String key) {
        // Removes from the default file only. Per-user keys need removeInUserRelateUseKey.
        sharedPreferencesEditor.remove(key).commit();
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void removeInUserRelateUseKey(String key) {
        // Removes from the per-user file, for example the sync queue through
        // removeTrainingInfoSyncs.
        userRelatesharedPreferencesEditor.remove(key).commit();
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void saveLongWithUserRelate(String key, long value) {
        // Long, String, Boolean and int values written through the WithUserRelate methods all land
        // in the per-user file, not the default one.
        userRelatesharedPreferencesEditor.putLong(key, value).commit();
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static long getLongWithUserRelate(String key, long defValue) {
        // Returns defValue when the key is absent from the per-user file.
        return userRelatesharedPreferences.getLong(key, defValue);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void saveStringWithUserRelate(String key, String value) {
        userRelatesharedPreferencesEditor.putString(key, value).commit();
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static String getStringWithUserRelate(String key, String defValue) {
        return userRelatesharedPreferences.getString(key, defValue);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void saveBooleanWithUserRelate(String key, Boolean value) {
        // The Boolean is unboxed for putBoolean, so passing null throws NullPointerException.
        userRelatesharedPreferencesEditor.putBoolean(key, value).commit();
    }

    public static void saveStringWithTeacherLiveShare(String value) {
        // Stored in the default file under "teacherLiveShare", which getTeacherLiveShare reads
        // back.
        PrefUtils.saveToPrefs("teacherLiveShare", value);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void saveIntegerWithUserRelate(String key, int value) {
        userRelatesharedPreferencesEditor.putInt(key, value).commit();
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static boolean getBooleanWithUserRelate(String key, Boolean defValue) {
        // defValue is unboxed as well, so a null default throws even when the key exists.
        return userRelatesharedPreferences.getBoolean(key, defValue);
    }

    public static String getFromPrefs(Context ctx, String key, String defValue) {
        // Opens the default file through the given context's application context. Only the read
        // sits inside the try.
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
        try {
            return sharedPrefs.getString(key, defValue);
        } catch (Exception e) {
            // A failed read, such as a key that holds a non-string, is logged and the method falls
            // through to return defValue.
            Log.e("getFromPrefs", e.getMessage(), e);
        }
        return defValue;

    }

    public static String getTeacherLiveShare(Context ctx) {
        // The fallback used when nothing is saved or the read fails.
        String defValue = "wechat_timeline";
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
        try {
            return sharedPrefs.getString("teacherLiveShare", defValue);
        } catch (Exception e) {
            Log.e("getFromPrefs", e.getMessage(), e);
        }
        return defValue;

    }

    public static boolean getFromPrefs(Context ctx, String key, boolean defValue) {

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
        try {
            // Boolean overload. A call like getFromPrefs(ctx, "isGuide", false) resolves here
            // because of the literal's type.
            return sharedPrefs.getBoolean(key, defValue);
        } catch (Exception e) {
            Log.e("getFromPrefs", e.getMessage(), e);
        }
        return defValue;

    }

    public static int getFromPrefs(Context ctx, String key, int defValue) {

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
        try {
            // Int overload. It returns defValue both when the key is absent and when the stored
            // type is not an int.
            return sharedPrefs.getInt(key, defValue);
        } catch (Exception e) {
            Log.e("getFromPrefs", e.getMessage(), e);
        }
        return defValue;

    }

    public static long getFromPrefs(Context ctx, String key, long defValue) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
        try {
            // Long overload, with the same fallback rules as the other getFromPrefs variants.
            return sharedPrefs.getLong(key, defValue);
        } catch (Exception e) {
            Log.e("getFromPrefs", e.getMessage(), e);
        }
        return defValue;
    }

    public static void saveNewWordList(ArrayList<String> historyList) {
        // The whole list is saved as one JSON array string. For example ["a","b"] is written under
        // "historyKeyword".
        PrefUtils.saveToPrefs("historyKeyword", JSON.toJSONString(historyList));
    }

    public static ArrayList<String> getHasSavedHistoryWord(Context ctx) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        String keywords = "";

        try {
            // If this read throws, the stored history is removed and keywords stays "", so the
            // method returns an empty list.
            keywords = sharedPrefs.getString("historyKeyword", "");
        } catch (Exception e) {
            removeSearchHistory(ctx);
        }
        if (!StringUtils.isEmpty(keywords)) {
            // Parses the JSON array back into a list with stringListTypeRef.
            ArrayList<String> hasSavedHistrory = JSON.parseObject(keywords, stringListTypeRef);
            return hasSavedHistrory;
        } else {
            // An empty or absent value gives a new empty list, never null.
            return new ArrayList<String>();
        }
    }

    public static void removeSearchHistory(Context ctx) {
        // Removes the key through removeFromPrefs, which uses the context's own editor on the
        // default file.
        removeFromPrefs(ctx, "historyKeyword");
    }

    public static void removeFromPrefs(Context ctx, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        // Uses a fresh editor from the context rather than the shared static one. Both act on the
        // same default file.
        editor.remove(key);
        editor.commit();
    }


    public static void removeFromDraft(OpusInfo opusInfo) {
        // Read, change, write: the whole stored draft list is loaded, edited in memory and saved
        // again.
        ArrayList<OpusInfo> draftList = getDraft();
        Iterator<OpusInfo> itera = draftList.iterator();
        while (itera.hasNext()) {
            OpusInfo next = itera.next();
            // Compares drafts by opusId. The break stops after the first match, so if the same id
            // was added twice, each call removes one copy.
            if (next.getOpusId().equals(opusInfo.getOpusId())) {
                itera.remove();
                break;
            }
        }
        // The list is rewritten even when nothing matched, which leaves the stored content as it
        // was.
        PrefUtils.saveToPrefs("draft", JSON.toJSONString(draftList));
    }

    public static void addDraft(OpusInfo opusInfo) {
        ArrayList<OpusInfo> draftList = getDraft();
        // Appends without checking for an existing opusId, so the same draft can be stored more
        // than once.
        draftList.add(opusInfo);


        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppHolder.getApplication());
        SharedPreferences.Editor editor = prefs.edit();
        // Writes under the same "draft" key that getDraft reads and removeFromDraft rewrites.
        editor.putString("draft", JSON.toJSONString(draftList));
        editor.commit();

    }

    public static ArrayList<OpusInfo> getDraft() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppHolder.getApplication());
        ArrayList<OpusInfo> result = new ArrayList<OpusInfo>();
        // Without the key, the empty list created above is returned. Callers can always add to it.
        if (prefs.contains("draft")) {
            String value = prefs.getString("draft", "");
            // Rebuilds the OpusInfo list from the stored JSON array.
            result = JSON.parseObject(value, new TypeReference<ArrayList<OpusInfo>>() {
            });
        }
        return result;
    }

    /**
     * 是否看过给乐器找课程的指导页面
     */
    public static boolean isInstrumentSeen() {
        // Starts as true, but getFromPrefs already catches read errors and returns false. The true
        // survives only if that call itself throws, for example while opening the preferences.
        boolean seen = true;
        try {
            // Reads the boolean that setGuideSeen stores. It is false until then.
            seen = PrefUtils.getFromPrefs(AppHolder.getApplication(), "isGuide", false);
        } catch (Exception e) {
        }
        return seen;
    }

    /**
     * 设置看过给乐器找课程的指导页面
     */
    public static void setGuideSeen() {
        try {
            // The literal true selects the boolean overload of saveToPrefs.
            PrefUtils.saveToPrefs("isGuide", true);
        } catch (Exception e) {
        }
    }

    public static void updateTopicLastReadTime(String tagName) {
        // The whole map of tag to last read time is kept as one JSON object string, with "" when
        // nothing is stored yet.
        String topicLastReadTimeStr = PrefUtils.getFromPrefs(AppHolder.getApplication(), "topicLastReadTime", "");
        String newLastReadTimeStr;
        if (StringUtils.isNotEmpty(topicLastReadTimeStr)) {
            HashMap<String, Long> topicLastReadTimeMap = JSON.parseObject(topicLastReadTimeStr, TypeReferenceList.topicLastReadTimeTypeRef);
            // Adds or overwrites the tag's time. For example, stored {"a":100} with tagName "b" at
            // time 200 becomes {"a":100,"b":200}; calling again for "a" later replaces its 100.
            topicLastReadTimeMap.put(tagName, System.currentTimeMillis());
            newLastReadTimeStr = JSON.toJSONString(topicLastReadTimeMap);
        } else {
            // First use starts a fresh map with this single tag.
            HashMap<String, Long> topicLastReadTimeMap = new HashMap<>();
            topicLastReadTimeMap.put(tagName, System.currentTimeMillis());
            newLastReadTimeStr = JSON.toJSONString(topicLastReadTimeMap);
        }

        // Both branches end with the serialized map written back in one commit.
        PrefUtils.saveToPrefs("topicLastReadTime", newLastReadTimeStr);
    }

    public static void saveForumInfo(Context context, ArrayList<ForumInfoResponse> data) {
        // Saved as a JSON array under "forumInfo" in the default file.
        PrefUtils.saveToPrefs("forumInfo", JSONObject.toJSONString(data));

    }

    // 固定的首页版块配置，不读取已保存的值
    public static ArrayList<ForumInfoResponse> getForumInfo(Context context) {
        String value = "[\n" +
                "    {\n" +
                "        \"childrens\":[\n" +
                "            {\n" +
                "                \"childrens\":[\n" +
                "\n" +
                "                ],\n" +
                "                \"displayType\":0,\n" +
                "                \"fatherId\":1,\n" +
                "                \"forumCover\":\"http://cdn.example/forum_cover_sy.png\",\n" +
                "                \"forumDesc\":\"首页精华版块\",\n" +
                "                \"forumId\":8,\n" +
                "                \"forumName\":\"热门\",\n" +
                "                \"gmtCreate\":1441001239000,\n" +
                "                \"gmtModified\":1441001239000,\n" +
                "                \"orderType\":1\n" +
                "            },\n" +
                "            {\n" +
                "                \"childrens\":[\n" +
                "\n" +
                "                ],\n" +
                "                \"displayType\":0,\n" +
                "                \"fatherId\":1,\n" +
                "                \"forumCover\":\"http://cdn.example/forum_cover_sy.png\",\n" +
                "                \"forumDesc\":\"首页最新版块\",\n" +
                "                \"forumId\":9,\n" +
                "                \"forumName\":\"最新\",\n" +
                "                \"gmtCreate\":1441001239000,\n" +
                "                \"gmtModified\":1441001239000,\n" +
                "                \"orderType\":0\n" +
                "            },\n" +
                "            {\n" +
                "                \"childrens\":[\n" +
                "\n" +
                "                ],\n" +
                "                \"displayType\":0,\n" +
                "                \"fatherId\":1,\n" +
                "                \"forumCover\":\"http://cdn.example/forum_cover_sy.png\",\n" +
                "                \"forumDesc\":\"首页关注版块\",\n" +
                "                \"forumId\":10,\n" +
                "                \"forumName\":\"关注\",\n" +
                "                \"gmtCreate\":1441001239000,\n" +
                "                \"gmtModified\":1441001239000,\n" +
                "                \"orderType\":2\n" +
                "            }\n" +
                "        ],\n" +
                "        \"displayType\":0,\n" +
                "        \"fatherId\":0,\n" +
                "        \"forumCover\":\"http://cdn.example/forum_cover_sy.png\",\n" +
                "        \"forumDesc\":\"首页版块\",\n" +
                "        \"forumId\":1,\n" +
                "        \"forumName\":\"首页\",\n" +
                "        \"gmtCreate\":1441001238000,\n" +
                "        \"gmtModified\":1441001238000,\n" +
                "        \"orderType\":0\n" +
                "    }\n" +
                "]";
        // Parses the fixed JSON text into the forum list, with child forums nested under
        // "childrens".
        return StringUtils.isNotEmpty(value) ? JSONObject.parseObject(value, new TypeReference<ArrayList<ForumInfoResponse>>() {
        }) : null;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void addTrainingInfoSyncs(Context context, TrainingInfoSyncRequest infoSyncRequest) {
        // Read, append, write back: the new request joins the end of the queued list, which is
        // saved again as one JSON array.
        ArrayList<TrainingInfoSyncRequest> infoSyncRequests = getTrainingInfoSyncs(context);
        infoSyncRequests.add(infoSyncRequest);
        // The queue lives in the per-user file, so removeTrainingInfoSyncs clears the whole queue
        // at once.
        saveStringWithUserRelate("uploadTrainingProgress", JSON.toJSONString(infoSyncRequests));
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static ArrayList<TrainingInfoSyncRequest> getTrainingInfoSyncs(Context context) {
        ArrayList<TrainingInfoSyncRequest> syncs;
        try {
            // A null default separates "no queue yet" from a stored value.
            String syncStr = userRelatesharedPreferences.getString("uploadTrainingProgress", null);
            if (syncStr != null)
                syncs = JSON.parseObject(syncStr, infoSyncRequestTypeRef);
            else
                syncs = new ArrayList<>();
        } catch (Exception e) {
            // A value that cannot be read or parsed is treated as an empty queue. The next
            // addTrainingInfoSyncs then replaces it with a list holding only the new request.
            syncs = new ArrayList<>();
        }
        return syncs;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void removeTrainingInfoSyncs(Context context) {
        // Deletes the whole queue key from the per-user file.
        removeInUserRelateUseKey("uploadTrainingProgress");
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static String getTrainingDownloadCacheInfos() {
        // Returns the raw stored string from the per-user file, or null when the key is absent.
        String downloadInfos = userRelatesharedPreferences.getString("downloadCacheInfo", null);
        return downloadInfos;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void setPushMessagePlatform(int flag) {
        // An int flag in the default file under "pushPlatform".
        sharedPreferencesEditor.putInt("pushPlatform", flag).commit();
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static int getSystemMessageUnReadCount() {
        return 0;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void clearSystemMessageUnReadCount() {
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void updateSystemMessageUnReadCount(int update) {
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static boolean getClearAllUnReadFlag() {
        // False until setClearAllUnReadFlag stores true.
        return sharedPreferences.getBoolean("clearAllUnReadFlag", false);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void setClearAllUnReadFlag() {
        // Only ever stores true.
        sharedPreferencesEditor.putBoolean("clearAllUnReadFlag", true).commit();
    }

    public static long getParticipateCategoryId() {
        // 0 when no category has been saved. The value is read from the per-user file.
        return userRelatesharedPreferences.getLong("participateCategoryId", 0);
    }

    public static void setParticipateCategoryId(Long categoryId) {
        // The Long is unboxed for putLong, so null throws NullPointerException.
        userRelatesharedPreferencesEditor.putLong("participateCategoryId", categoryId).commit();
    }

    public static long getLastUploadLogTime() {
        // 0 means no upload time has been stored.
        return sharedPreferences.getLong("lastUploadLogTime", 0);
    }

    public static void setLastUploadLogTime(Long time) {
        // Unboxed like setParticipateCategoryId, so null throws.
        sharedPreferencesEditor.putLong("lastUploadLogTime", time).commit();
    }


    public static boolean getHasShownRecommendFollowingUsers() {
        // Both tip flags below default to false when unset.
        return sharedPreferences.getBoolean("hasShownRecommendFollowingUsers", false);
    }

    public static void setHasShownRecommendFollowingUsers(boolean hasShown) {
        sharedPreferencesEditor.putBoolean("hasShownRecommendFollowingUsers", hasShown).commit();
    }

    public static boolean getHasShownAudioPlayerTips() {
        return sharedPreferences.getBoolean("hasShownAudioPlayerTips", false);
    }

    public static void setHasShownAudioPlayerTips(boolean hasShown) {
        // Stores the caller's value, so the flag can be switched back to false.
        sharedPreferencesEditor.putBoolean("hasShownAudioPlayerTips", hasShown).commit();
    }

    /**
     * 保存配置信息
     */
    public static void saveServiceConfig(ServiceConfig serviceConfig) {
        // The whole config is saved as one JSON object string.
        PrefUtils.saveToPrefs("serviceConfig", JSON.toJSONString(serviceConfig));
    }

    /**
     * 获取服务器的配置信息
     */
    public static ServiceConfig getServiceConfig(Context context) {
        String serviceConfigStr = PreferenceManager.getDefaultSharedPreferences(context).getString("serviceConfig", "");
        ServiceConfig serviceConfig = null;
        // An absent or empty value returns null without trying to parse.
        if (StringUtils.isNotEmpty(serviceConfigStr)) {
            try {
                serviceConfig = JSON.parseObject(serviceConfigStr, ServiceConfig.class);
            } catch (Exception e) {
                // A value that fails to parse is removed, so later calls return null at once
                // instead of failing again.
                clearServiceConfig();
            }
        }
        return serviceConfig;
    }

    /**
     * 清理
     */
    public static void clearServiceConfig() {
        sharedPreferencesEditor.remove("serviceConfig").commit();
    }

    public static void saveLivingInfo(Context context, Long courseId) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // The Long is unboxed, so null throws. getLivingInfo reads this key back.
        editor.putLong("livingInfo_courseId", courseId);
        editor.commit();
    }

    public static void saveEntertainLivingInfo(Context context, Long courseId) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // Separate key from the plain living course, so both ids can be stored at the same time.
        editor.putLong("livingInfo_entertain_courseId", courseId);
        editor.commit();
    }

    public static void clearEntertainLivingInfo() {
        // Removes only the entertainment course id. clearLivingInfo removes the other one.
        PrefUtils.removeFromPrefs(AppHolder.getApplication(), "livingInfo_entertain_courseId");
    }

    public static void clearLivingInfo() {
        PrefUtils.removeFromPrefs(AppHolder.getApplication(), "livingInfo_courseId");
    }

    public static Long getLivingInfo(Context context) {
        // -1 stands for "nothing saved". If -1 itself is saved, it also reads back as null.
        Long courseId = PreferenceManager.getDefaultSharedPreferences(context).getLong("livingInfo_courseId", -1);
        // The Long is unboxed for the comparison with -1, then null or the id is returned.
        return courseId == -1 ? null : courseId;
    }

    public static Long getEntertainLivingInfo(Context context) {
        // Same -1 to null mapping as getLivingInfo, applied to the entertainment key.
        Long courseId = PreferenceManager.getDefaultSharedPreferences(context).getLong("livingInfo_entertain_courseId", -1);
        return courseId == -1 ? null : courseId;
    }

    public static void saveIsTrainingClockOn(boolean onOff) {
        sharedPreferencesEditor.putBoolean("trainingClockOn", onOff);
        sharedPreferencesEditor.commit();
    }

    public static boolean getIsTrainingClockOn() {
        // False when the clock has never been switched on.
        return sharedPreferences.getBoolean("trainingClockOn", false);
    }

    public static void saveTrainingClockTime(int hour, int min) {
        // No zero padding: hour 7 and min 5 are stored as "7:5", while 19 and 30 give "19:30".
        sharedPreferencesEditor.putString("trainingClockTime", hour + ":" + min);
        sharedPreferencesEditor.commit();
    }

    public static String getTrainingClockTime() {
        // An empty string when no time has been saved.
        return sharedPreferences.getString("trainingClockTime", "");
    }

    public static void saveChatRoomInfo(Context context, String sig, Long timeMillions) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // The sig and its time go in one commit. clearChatRoomInfo removes them with two separate
        // commits.
        editor.putString("chat_room_sig", sig);
        editor.putLong("chat_room_sig_time", timeMillions);
        editor.commit();
    }

    public static void clearChatRoomInfo() {
        PrefUtils.removeFromPrefs(AppHolder.getApplication(), "chat_room_sig");
        PrefUtils.removeFromPrefs(AppHolder.getApplication(), "chat_room_sig_time");
    }

    public static String getWeiboUid() {
        // Null when no uid is stored in the default file.
        return sharedPreferences.getString("weiboUid", null);
    }

    public static ArrayList<String> getStringArrayListInUserRelated(String key) {
        // Reads from the per-user file, with "" as the default when the key is absent.
        String historyWords = getStringWithUserRelate(key, "");
        // An empty value gives a new empty list. Otherwise the JSON array is parsed with
        // stringListTypeRef.
        ArrayList<String> historyWordList = StringUtils.isEmpty(historyWords) ? new ArrayList<String>() :
                JSON.parseObject(historyWords, stringListTypeRef);
        return historyWordList;
    }

    public static void savePerferenceTrainingCategoryMiniList(List<TrainingCategoryMiniResponse> categoryObjectList) {
        // First saved as JSON in the default file, then copied into the loaded user profile when
        // one exists.
        PrefUtils.saveStringToPrefs("preferenceCategoryObjects", JSON.toJSONString(categoryObjectList));

        if (AccountManager.getInstance().getUserProfile() != null) {
            AccountManager.getInstance().getUserProfile().setSelectedCategoryList(categoryObjectList);
            // The profile is stored again with the updated list through AccountManager, passing
            // true as its second argument.
            AccountManager.getInstance().setUserProfile(AccountManager.getInstance().getUserProfile(), true);
        }
    }

    public static List<TrainingCategoryMiniResponse> getPerferenceCategoryObjects() {
        List<TrainingCategoryMiniResponse> resultList = new ArrayList<>();
        // Reads the list saved by savePerferenceTrainingCategoryMiniList, with an empty JSON array
        // as the default.
        String jsonString = getStringFromPrefs("preferenceCategoryObjects", "[]");
        if (jsonString != "[]") {
            resultList = JSON.parseObject(jsonString, new TypeReference<List<TrainingCategoryMiniResponse>>() {
            });
        }
        return resultList;
    }

    public static List<Long> getPerferenceCategoryIds() {
        return new ArrayList<>();
    }

    public static List<String> getPerferenceCategoryStrIds() {
        List<TrainingCategoryMiniResponse> perferenceCategoryObjects = getPerferenceCategoryObjects();
        List<String> idList = new ArrayList<>();
        // Keeps the saved order and turns each id into a string. For example, ids 3 and 12 become
        // ["3", "12"].
        for (int i = 0; i < perferenceCategoryObjects.size(); i++) {
            idList.add(String.valueOf(perferenceCategoryObjects.get(i).getId()));
        }
        return idList;
    }

    public static void setIsAnalyzedInstalledApp(Context context, boolean isAnalyzed) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // Stored in the default file opened from the given context.
        editor.putBoolean("isAnalyzedInstalledApp", isAnalyzed);
        editor.commit();
    }

    public static boolean getIsAnalyzedInstalledApp(Context context) {
        // False until setIsAnalyzedInstalledApp has stored true.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isAnalyzedInstalledApp", false);
    }

    public static long getMarketLastUpdateTime(){
        // 0 means no update time has been recorded.
        return sharedPreferences.getLong("marketLastUpdateTime",0);
    }


    public static void setMarketLastUpdateTime(long time){
        sharedPreferencesEditor.putLong("marketLastUpdateTime", time);
        sharedPreferencesEditor.commit();
    }

    public static void setIsShowFirstAddTagDialog(boolean filterType){
        sharedPreferencesEditor.putBoolean("firstAddTagDialog", filterType);
        sharedPreferencesEditor.commit();
    }

    public static boolean isShowFirstAddTagDialog(){
        // Defaults to false when the key has never been written.
        return sharedPreferences.getBoolean("firstAddTagDialog",false);
    }

    public static void setRecommendUsersNearbyFilterType(int filterType){
        sharedPreferencesEditor.putInt("key_filter_type", filterType);
        sharedPreferencesEditor.commit();
    }

    public static int getRecommendUsersNearbyFilterType(){
        // 0 is the filter type returned when none has been saved.
        return sharedPreferences.getInt("key_filter_type",0);
    }

    /**
     * The synchronized methods lock on PrefUtils.class. They exclude each other, but not the
     * unsynchronized methods that use the same editor.
     */
    public synchronized static boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }


    public synchronized static void setBoolean(String key, boolean value) {
        // Put and commit run under the class lock, so no other synchronized setter can slip an
        // edit in between them.
        sharedPreferencesEditor.putBoolean(key, value).commit();
    }

    public synchronized static String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }


    public synchronized static void setString(String key, String value) {
        // Writes a string to the default file under the class lock.
        sharedPreferencesEditor.putString(key, value).commit();
    }

    public synchronized static int getInt(String key, int defValue) {
        // Type rules are the same as for the other typed getters: a non-int value under this key
        // throws.
        return sharedPreferences.getInt(key, defValue);
    }


    public synchronized static void setInt(String key, int value) {
        sharedPreferencesEditor.putInt(key, value).commit();
    }


    public synchronized static void setLong(String key, long value) {
        // Pairs with getLong above, which reads without the lock.
        sharedPreferencesEditor.putLong(key, value).commit();
    }

    public static void setMessageTabNum(int tabNum) {
        sharedPreferencesEditor.putInt("MessageTabNum", tabNum);
        sharedPreferencesEditor.commit();
    }

    public static int getMessageTabNum(int defValue) {
        // The caller supplies the default used when no tab number has been saved.
        return sharedPreferences.getInt("MessageTabNum", defValue);
    }

    public static void setHasShowedVipGuide(boolean value) {
        // Can store either value, unlike the one-way setters that follow.
        sharedPreferencesEditor.putBoolean("hasShowedVipGuide", value);
        sharedPreferencesEditor.commit();
    }

    public static boolean getHasShowedVipGuide() {
        return sharedPreferences.getBoolean("hasShowedVipGuide", false);
    }


    public static void setHasShowedVipLevelTestVideoGuide() {
        // Only sets true. The getter defaults to false.
        sharedPreferencesEditor.putBoolean("hasShowedVipLevelTestVideoGuide", true);
        sharedPreferencesEditor.commit();
    }

    public static boolean getHasShowedVipLevelTestVideoGuide() {
        return sharedPreferences.getBoolean("hasShowedVipLevelTestVideoGuide", false);
    }

    public static void setCloseSearchProRecommend() {
        // One-way switch to true, read by getCloseSearchProRecommend.
        sharedPreferencesEditor.putBoolean("closeSearchProRecommend", true);
        sharedPreferencesEditor.commit();
    }

    public static boolean getCloseSearchProRecommend() {
        return sharedPreferences.getBoolean("closeSearchProRecommend", false);
    }

    public static void setHasShowedVipChapterGuide() {
        // Stores true. getHasShowedVipChapterGuide returns false before this runs.
        sharedPreferencesEditor.putBoolean("hasShowedVipChapterGuide", true);
        sharedPreferencesEditor.commit();
    }

    public static boolean getHasShowedVipChapterGuide() {
        return sharedPreferences.getBoolean("hasShowedVipChapterGuide", false);
    }


    public static void setGuitarTrainingCollapse(boolean isCollapse) {
        // Stores the caller's collapse state. isGuitarTrainingCollapse returns false until it is
        // first set.
        sharedPreferencesEditor.putBoolean("guitarTrainingCollapse", isCollapse);
        sharedPreferencesEditor.commit();
    }

    public static boolean isGuitarTrainingCollapse() {
        return sharedPreferences.getBoolean("guitarTrainingCollapse", false);
    }
}
