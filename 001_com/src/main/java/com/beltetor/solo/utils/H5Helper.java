package com.beltetor.solo.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.ShareForward;
import com.beltetor.solo.event.IncPointEvent;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.view.base.TuoActivity;

import java.net.URLDecoder;
import java.util.HashMap;

public class H5Helper {
    public static final String ERROR_PAGE_PATH = "file:///android_asset/error_page.html";
    /**
     * Query key checked by needFinishH5Activity; only the value "1" makes it return true.
     */
    private static final String PARAM_FINISH_ACTIVITY = "isPopView";

    /**
     * Returns null when no prefix matches and for signSuccess, so callers must handle a null
     * Intent. Prefixes are tested in order with startsWith and the first match wins, so a new
     * route whose text begins with an existing prefix must go above that prefix. Numeric
     * parameters go through Long.parseLong or Integer.parseInt without checks, so a missing or
     * non-numeric value throws NumberFormatException out of this method.
     */
    public static Intent getH5Intent(String url, Context context) {
        Intent intent = null;
        HashMap<String, String> params = splitQuery(url);
        if (url.startsWith("kedouinc://user/personal_center")) {
            intent = IntentUtils.redirectToUserDetail(Long.parseLong(params.get("otherUserId")), context);

        } else if (url.startsWith("kedouinc://opus/detail")) {
            intent = IntentUtils.redirectToPostDetail(context, Long.parseLong(params.get("opusId")));

        } else if (url.startsWith("kedouinc://hashtag/waterwall")) {
            intent = IntentUtils.redirectTopicDetail(params.get("tagName"), context);

        } else if (url.startsWith("kedouinc://mallchannel/waterwall")) {
            intent = IntentUtils.redirectToCommonItemChannel(Long.parseLong(params.get("channelId")), context);

        } else if (url.startsWith("kedouinc://mallitem/detail")) {
            intent = IntentUtils.redirectToItemDetail(Long.parseLong(params.get("itemId")), context, "H5");

        } else if (url.startsWith("kedouinc://post/detail")) {
            intent = IntentUtils.redirectToPostDetail(context, Long.parseLong(params.get("opusId")));

        } else if (url.startsWith("kedouinc://subform/waterwall")) {
            intent = IntentUtils.redirectToForumDetailActivity(context, Long.parseLong(params.get("childFormId")));

        } else if (url.startsWith("kedouinc://inGoodsDetail")) {
            intent = IntentUtils.redirectToInItemDailyChannel(Long.parseLong(params.get("channelId")), context);

        } else if (url.startsWith("kedouinc://signSuccess")) {
            // Posts an IncPointEvent through EventBusUtil instead of building an intent, so intent
            // stays null. An amount of zero posts nothing, and the amount is narrowed to int for
            // the event.
            Long pointAmount = Long.parseLong(params.get("pointAmount"));
            if (pointAmount != null && pointAmount != 0) {
                IncPointEvent pointEvent = new IncPointEvent();
                pointEvent.setPointAmount(pointAmount.intValue());
                EventBusUtil.post(pointEvent);
            }
        } else if (url.startsWith("kedouinc://limitTimeSale")) {
            intent = IntentUtils.redirectToCommonItemChannel(Long.parseLong(params.get("channelId")), context, 2);

        } else if (url.startsWith("kedouinc://trainingCategory") || url.startsWith("kedouinc://train/main")) {
            // context must be a TuoActivity here or the cast throws ClassCastException. The
            // current activity is finished, while the returned Intent still has to be started by
            // the caller.
            intent = IntentUtils.redirectToMainPage(context, 1);
            ((TuoActivity) context).finish();

        } else if (url.startsWith("kedouinc://oneSetDetail")) {
            long setId = Long.parseLong(params.get("setId"));
            intent = IntentUtils.redirectToTrainingPlan(context, setId, "H5");

        } else if (url.startsWith("kedouinc://activeStar")) {
            intent = IntentUtils.redirectToActiveStar(context);

        } else if (url.startsWith("kedouinc://trainingTalent")) {
            intent = IntentUtils.redirectToTrainingTalentActivity(context);

        } else if (url.startsWith("kedouinc://column")) {
            // selectedIndex is parsed as an int, not a long, and passed on as the channel index.
            int channel = Integer.parseInt(params.get("selectedIndex"));
            intent = IntentUtils.rediretToFingerProgramPostActivity(context, channel);

        } else if (url.startsWith("kedouinc://itemChannel")) {
            intent = IntentUtils.redirectToItemCategory(context);
        } else if (url.startsWith("kedouinc://inGoodDetail")) {
            long channelId = Long.parseLong(params.get("channelId"));
            intent = IntentUtils.redirectToInItemDailyChannel(channelId, context);
        } else if (url.startsWith("kedouinc://item/recommendList")) {
            intent = IntentUtils.redirectToGoodsRecommend(context);
        } else if (url.startsWith("kedouinc://bindingMobile")) {
            intent = IntentUtils.redirectToAccount(context);
        } else if (url.startsWith("kedouinc://profileComplete")) {
            intent = IntentUtils.redirectToUserProfileEdit(context);
        } else if (url.startsWith("kedouinc://deployCourse")) {
            intent = IntentUtils.redirectToDeployCourseMainActivity(context, 0L);
        } else if (url.startsWith("kedouinc://courseDetail")) {
            long courseId = Long.parseLong(params.get("courseId"));
            intent = IntentUtils.redirectToCourseDetailActivity(context, courseId);
        } else if (url.startsWith("kedouinc://profileComplete")) {
            intent = IntentUtils.redirectToUserProfileEdit(context);
        } else if (url.startsWith("kedouinc://bindingMobile")) {
            intent = IntentUtils.redirectToAccount(context);
        } else if (url.startsWith("kedouinc://coursePlaza")) { //线上课直播
            intent = IntentUtils.redirectToLivingSquareActivity(context);
        } else if (url.startsWith("kedouinc://oneyuanCourse")) { //线上课一元课
            intent = IntentUtils.redirectToCourseByTypeList(context, 1);
        } else if (url.startsWith("kedouinc://subjectCourse")) { //专题课程
            intent = IntentUtils.redirectToCourseByTypeList(context, 2);
        } else if (url.startsWith("kedouinc://livingCourse")) { //线上直播课
            intent = IntentUtils.redirectToCourseByStatusList(context, 1);
        } else if (url.startsWith("kedouinc://couponList")) { //优惠券
            intent = IntentUtils.redirectToCouponActivity(context, 0);
        } else if (url.startsWith("kedouinc://teacherCenter")) { //老师个人主页中心
            long userId = Long.parseLong(params.get("userId"));
            intent = IntentUtils.redirectToTeacherCenter(context, userId);
        } else if (url.startsWith("kedouinc://signedCourse")) {//我的课程
            // This route is resolved by an FRouter path rather than an IntentUtils method.
            intent = FRouter.build("/live/signed_course").getIntent(context);
        } else if (url.startsWith("kedouinc://live/lecturercertification")) {          //达人认证
            intent = IntentUtils.redirectToTeacherApplyWelCome(context);
        } else if (url.startsWith("kedouinc://live/courseItemPlaza")) {           //授课广场
            intent = IntentUtils.redirectToMainPage(context, 1);
        } else if (url.startsWith("kedouinc://live/liveTeacherStore")) {           //老师主页
            intent = IntentUtils.redirectToTeacherStore(context, Long.parseLong(params.get("teacherId")));
        } else if (url.startsWith("kedouinc://live/courseItemDetail")) {           //课程详情
            intent = IntentUtils.redirectToCourseItemDetailActivity(context, Long.parseLong(params.get("courseItemId")));
        } else if (url.startsWith("kedouinc://user/privateChat")) {           //im私聊
            intent = IntentUtils.getImPrivateMessage(context, Long.parseLong(params.get("userId")), null);
        }
        return intent;
    }

    public static boolean isRedirectToNative(String url) {
        return StringUtils.isNotBlank(url) && (url.startsWith("kedouinc:") || RouterName.isScheme(url));
    }

    /**
     * finger: URLs form a separate scheme from the kedouinc: routes and are not matched by
     * getH5Intent.
     */
    public static boolean isInvokeNativeMethod(String url) {
        return StringUtils.isNotBlank(url) && url.startsWith("finger:");
    }

    /**
     * Everything after the first '?' is split on '&'; with no '?', indexOf gives -1 and the whole
     * URL is parsed as the query. Keys and values are URL-decoded as UTF-8. For example,
     * a?x=1&y&z= gives {x=1, y=null, z=null}, and a pair starting with '=' keeps the whole pair,
     * undecoded, as its key. A repeated key keeps its last value. A decoding failure is caught and
     * printed, and the pairs parsed before it stay in the map; null or empty input gives an empty
     * map.
     */
    public static HashMap<String, String> splitQuery(String url) {
        HashMap<String, String> query_pairs = new HashMap<String, String>();
        if (!TextUtils.isEmpty(url)) {
            try {
                String s = url.substring(url.indexOf("?") + 1);
                String[] pairs = s.split("&");
                for (String pair : pairs) {
                    int idx = pair.indexOf("=");
                    String key = idx > 0 ? URLDecoder.decode(pair.substring(0, idx), "UTF-8") : pair;
                    query_pairs.put(key, idx > 0 && pair.length() > idx + 1 ? URLDecoder.decode(pair.substring(idx + 1), "UTF-8") : null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return query_pairs;
    }

    /**
     * True only when isPopView is present with exactly the value "1"; values such as "true" or
     * "01" give false.
     */
    public static boolean needFinishH5Activity(String url) {
        HashMap<String, String> param = splitQuery(url);
        return param.containsKey(PARAM_FINISH_ACTIVITY) && "1".equals(param.get(PARAM_FINISH_ACTIVITY));
    }

    /**
     * Uses fastjson to map the JSON text onto ShareForward fields; parse errors are not caught
     * here.
     */
    public static ShareForward parseShareContent2Object(String cnt) {
        return JSON.parseObject(cnt, ShareForward.class);
    }
}
