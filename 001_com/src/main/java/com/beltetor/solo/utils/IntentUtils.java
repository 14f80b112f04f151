/*
 * Builds Android Intents for many screens, services and system actions of the app, mostly as
 * static factories that name the target by explicit class, by a route path resolved through
 * FRouter, or by an implicit action string. The methods that return an Intent only build it, and
 * the caller starts it; callOffical, refreshTokenError, redirectToImPrivateMessage and
 * showUpDateDlg start activities themselves. Server-driven navigation enters through
 * getIntentByLinkType, which maps a numeric link type plus JSON params to one of these factories
 * and hands the result to a Callback, in a few cases only after a network reply.
 * getIntentFromBanner does the same mapping synchronously for banner protocols, and type 200 in
 * both goes through getRouterIntent, which turns a key/value map into a route URI. Overloads
 * usually delegate to a base builder and then add extras, so keys set in the base are shared by
 * every variant.
 */
package com.beltetor.solo.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.MLog;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.media.utils.ActivityUtil;
import com.beltetor.solo.common.InstrumentTagActivity;
import com.beltetor.solo.dto.CommonRecommendResponse;
import com.beltetor.solo.dto.ContentTypeForumResponse;
import com.beltetor.solo.dto.CreateUserRequest;
import com.beltetor.solo.dto.ImageViewPagerData;
import com.beltetor.solo.dto.ItemSkuResponse;
import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.dto.LogisticsOrderResponse;
import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.MusicInfoResponse;
import com.beltetor.solo.dto.MusicMiniInfoResponse;
import com.beltetor.solo.dto.OpusInfo;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.TrainingSetDetailMiniResponse;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.dto.UserMessageType;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserShippingAddressInfoResponse;
import com.beltetor.solo.dto.analyze.PrivateChatAnalyze;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.manager.LiveManager;
import com.beltetor.solo.live.models.http.CourseCategoryResponse;
import com.beltetor.solo.live.models.http.CourseItemContentRequest;
import com.beltetor.solo.live.models.http.CourseItemContentSkuScheduleResponse;
import com.beltetor.solo.live.models.http.HostClosedResponse;
import com.beltetor.solo.live.models.http.LiveBaseResponse;
import com.beltetor.partner.liveBase.dto.LiveInfoResponse;
import com.beltetor.solo.live.models.http.StudentClosedResponse;
import com.beltetor.solo.live.models.http.TeacherWaitLiveResponse;
import com.beltetor.solo.live.models.model.AttachmentOpus;
import com.beltetor.solo.live.models.model.CourseIdNamePair;
import com.beltetor.solo.live.models.model.CourseItemClassModel;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.manager.TrainingManager;
import com.beltetor.solo.query.TrainingQuery;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.selfwidget.BigPictureActivity;
import com.beltetor.solo.service.CommonDownloadService;
import com.beltetor.solo.service.PostUploadService;
import com.beltetor.solo.service.PostsCommentService;
import com.beltetor.solo.view.address.ShippingAddressDetailActivity;
import com.beltetor.solo.view.address.ShippingAddressManageActivity;
import com.beltetor.solo.view.address.ShippingAddressSelectActivity;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.BaseInputActivity;
import com.beltetor.solo.view.base.CommentSelectAtUserActivity;
import com.beltetor.solo.view.base.CommentSelectPostActivity;
import com.beltetor.solo.view.base.ForwardSelectUserActivity;
import com.beltetor.solo.view.chat.SelectItemActivity;
import com.beltetor.solo.view.base.CommentSelectTrackActivity;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.deploy.AllForumActivity;
import com.beltetor.solo.view.deploy.PostPublishActivity;
import com.beltetor.solo.view.deploy.Preview;
import com.beltetor.solo.view.deploy.Publish;
import com.beltetor.solo.view.deploy.PublishForumSelectActivity;
import com.beltetor.solo.view.deploy.SelectCoverActivity;
import com.beltetor.solo.view.discover.ActiveTalentActivity;
import com.beltetor.solo.view.discover.AspectCommentListActivity;
import com.beltetor.solo.view.discover.AspectDetailActivity;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.view.discover.PostsExtendActivity;
import com.beltetor.solo.view.forum.ForumDetailActivity;
import com.beltetor.solo.view.forum.ForumDetailRecommendActivity;
import com.beltetor.solo.view.forum.TopPageActivity;
import com.beltetor.solo.view.item.ItemDetailActivity;
import com.beltetor.solo.view.main.MainFragmentActivity;
import com.beltetor.solo.view.mall.GoodsCategoryActivity;
import com.beltetor.solo.view.mall.GoodsRecommendActivity;
import com.beltetor.solo.view.mall.InItemChannelActivity;
import com.beltetor.solo.view.mall.ItemCategoryActivity;
import com.beltetor.solo.view.mall.ItemSaleChannelActivity;
import com.beltetor.solo.view.mall.NormalItemChannelActivity;
import com.beltetor.solo.view.message.ImPrivateMessageActivity;
import com.beltetor.solo.view.message.MessageActivity;
import com.beltetor.solo.view.message.MessageListByTypeActivity;
import com.beltetor.solo.view.order.OrderConfirmActivity;
import com.beltetor.solo.view.order.OrderDetailActivity;
import com.beltetor.solo.view.order.OrderPaySuccessActivity;
import com.beltetor.solo.view.order.OrderStateActivity;
import com.beltetor.solo.view.order.OrderStateTaoBaoActivity;
import com.beltetor.solo.view.order.SignUpOrderActivty;
import com.beltetor.solo.view.point.IncPointActivity;
import com.beltetor.solo.view.point.IncPointExchangeActivity;
import com.beltetor.solo.view.post.AddLinkActivity;
import com.beltetor.solo.view.post.FingerClassRoomActivity;
import com.beltetor.solo.view.post.FingerClassRoomListActivity;
import com.beltetor.solo.view.post.MorePostRecommendActivity;
import com.beltetor.solo.view.post.PostCommentEditActivity;
import com.beltetor.solo.view.post.PostDetailActivity;
import com.beltetor.solo.view.post.RewarderListActivity;
import com.beltetor.solo.view.prop.PropCommentActivity;
import com.beltetor.solo.view.purse.MyPurseActivity;
import com.beltetor.solo.view.purse.PayOrderDetailActivity;
import com.beltetor.solo.view.purse.PayOrderLogListActivity;
import com.beltetor.solo.view.purse.PurchaseFreezeActivity;
import com.beltetor.solo.view.purse.PurchaseLogDetailActivity;
import com.beltetor.solo.view.purse.PurchaseLogListActivity;
import com.beltetor.solo.view.purse.RechargeActivity;
import com.beltetor.solo.view.purse.WithdrawActivity;
import com.beltetor.solo.view.recommend_user.RecommendUsersActivity;
import com.beltetor.solo.view.search.GoodsSearchResultActivity;
import com.beltetor.solo.view.search.SearchActivity;
import com.beltetor.solo.view.search.general.GeneralSearchActivity;
import com.beltetor.solo.view.setting.AccountInfoActivity;
import com.beltetor.solo.view.setting.Agreement;
import com.beltetor.solo.view.setting.DeleteFeedbackActivity;
import com.beltetor.solo.view.setting.FingerTvLoginActivity;
import com.beltetor.solo.view.setting.MessageSettings;
import com.beltetor.solo.view.setting.PostDraftBoxActivity;
import com.beltetor.solo.view.setting.PostUploadDataListActivity;
import com.beltetor.solo.view.setting.ReportActivity;
import com.beltetor.solo.view.setting.SettingActivity;
import com.beltetor.solo.view.setting.UserFeedbackActivity;
import com.beltetor.solo.view.shopping_cart.view.ShoppingCartActivity;
import com.beltetor.solo.view.topic.TopicCreateActivity;
import com.beltetor.solo.view.topic.TopicDetail;
import com.beltetor.solo.view.training.courseupdate.TrainingCourseUpdateActivity;
import com.beltetor.solo.view.userdetail.ActiveStarActivity;
import com.beltetor.solo.view.userdetail.FansActivity;
import com.beltetor.solo.view.userdetail.FollowingActivity;
import com.beltetor.solo.view.userdetail.MyCreateTopic;
import com.beltetor.solo.view.userdetail.MyEnterLiveActivity;
import com.beltetor.solo.view.userdetail.MyFavoriteItemList;
import com.beltetor.solo.view.userdetail.MyFollowingTagList;
import com.beltetor.solo.view.userdetail.MyPostsListActivity;
import com.beltetor.solo.view.userdetail.MyVisitorListActivity;
import com.beltetor.solo.view.userdetail.OtherEnterLiveActivity;
import com.beltetor.solo.view.userdetail.PropertyActivity;
import com.beltetor.solo.view.userdetail.TrainingTalentActivity;
import com.beltetor.solo.view.userdetail.UserCenterActivity;
import com.beltetor.solo.view.userdetail.UserCenterCollectActivity;
import com.beltetor.solo.view.userdetail.UserCenterLivingActivity;
import com.beltetor.solo.view.userdetail.UserCenterPostActivity;
import com.beltetor.solo.view.userdetail.UserCenterTeacherActivity;
import com.beltetor.solo.view.userdetail.UserDetailActivity;
import com.beltetor.solo.view.userdetail.UserDetailMyTrainingActivity;
import com.beltetor.solo.view.userdetail.UserLevelSystemActivity;
import com.beltetor.solo.view.userdetail.UserProfileActivity;
import com.beltetor.solo.view.userdetail.UserProfileEditActivity;
import com.beltetor.solo.view.welcome.MobileLoginActivity;
import com.beltetor.solo.view.welcome.RegisterEditActivity;
import com.beltetor.solo.view.welcome.ResetPasswordActivity;
import com.beltetor.solo.view.welcome.SelectAddressActivity;
import com.beltetor.solo.view.welcome.VerifyCodeForMobileRegisterActivity;
import com.beltetor.solo.view.welcome.VerifyCodeForResetPwdActivity;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Holds only static members, so every method works from its arguments and global singletons such
 * as AccountManager and AppHolder rather than from instance state.
 */
public class IntentUtils {
    static CustomAlertDialog updateDlg;

    /**
     * Returns null while the app is in the foreground, so callers must treat null as "nothing to
     * launch". Otherwise it returns the package's launcher Intent.
     */
    public static Intent openApp(Context ctx) {
        Intent intent = null;
        if (!BaseComponentUtils.isAppForeground(ctx)) {
            intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            // NEW_TASK lets a non-Activity context start it, and RESET_TASK_IF_NEEDED brings an
            // existing task to the front in its launch state instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }
        return intent;
    }


    public static Intent redirectToOpusDetail(long opusId, Context context) {
        Toast.makeText(context, "opusDetail都没了", Toast.LENGTH_SHORT).show();
        return new Intent();
    }

    /**
     * Delegates to the id-only overload, so no nick extra is set and the detail screen gets only
     * "userId".
     */
    public static Intent redirectToUserDetail(UserOutlineResponse user, Context context) {
        return redirectToUserDetail(user.getUserId(), context);
    }

    /**
     * Same target and "userId" key as the id-only overload, plus "userNick", which the detail
     * screen can show before its own data loads.
     */
    public static Intent redirectToUserDetail(long uid, String uName, Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, UserDetailActivity.class);
        intent.putExtra("userId", uid);
        intent.putExtra("userNick", uName);
        return intent;
    }

    public static Intent redirectToUserDetail(long uid, Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, UserDetailActivity.class);
        intent.putExtra("userId", uid);
        return intent;
    }

    public static Intent redirectToHtml5(String url, Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, Html5Activity.class);
        intent.putExtra("url", url);
        return intent;
    }

    /**
     * Reuses the plain Html5 builder and adds the "needCheck" flag, so both variants share the
     * "url" key and the Html5Activity target.
     */
    public static Intent redirectToHtml5(String url, Context context, boolean isNeedCheck) {
        Intent intent = redirectToHtml5(url, context);
        intent.putExtra("needCheck", isNeedCheck);
        return intent;
    }

    public static Intent redirectToTaobaoOrderListHtml5(String url, Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, OrderStateTaoBaoActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    /**
     * Opens the topic screen with a fixed pageType of 7 and the topic name under "tagName";
     * getIntentByLinkType case 3 and banner case 0 both land here.
     */
    public static Intent redirectTopicDetail(String name, Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, TopicDetail.class);
        intent.putExtra("pageType", 7);
        intent.putExtra("tagName", name);
        return intent;
    }

    public static Intent redirectToRegisterEdit(CreateUserRequest createRequestInfo, Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, RegisterEditActivity.class);
        intent.putExtra("createRequestInfo", createRequestInfo);
        return intent;
    }

    public static Intent redirectToAgreement(Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, Agreement.class);
        return intent;
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes every activity in the task before the login screen
     * starts, so Back from it leaves the app instead of returning to a signed-in page.
     */
    public static Intent redirectToWelcomePage(Context context) {
        final Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(context, MobileLoginActivity.class);
        return intent;
    }

    /**
     * Shared base for the two public music-detail overloads: it resolves the music source route
     * with the id, then adds the title and file type as plain extras, which the public overloads
     * extend with instrument tags and singer.
     */
    private static Intent redirectToMusicTrackActivityByLocal(Context context, long musicId, String musicTitle, int fileType) {
        Intent intent = FRouter.build("/tools/music_source_detail")
                .withLong("musicId", NullCheckUtil.checkNotNull(musicId))
                .getIntent(context);

        intent.putExtra("music_title", musicTitle);
        intent.putExtra("music_type", fileType);
        return intent;
    }

    /**
     * The instrument tag list is cast to Serializable, so the list the response returns must be
     * Serializable at runtime or the cast throws ClassCastException before any extra is set.
     */
    public static Intent redirectToMusicTrackActivityByLocal(Context context, MusicInfoResponse musicInfoResponse) {
        Intent intent = redirectToMusicTrackActivityByLocal(context, musicInfoResponse.getMusicId(), musicInfoResponse.getTitle(), musicInfoResponse.getFileType());
        intent.putExtra("music_instrument_list", (Serializable) musicInfoResponse.getInstrumentTags());
        intent.putExtra("music_singer", musicInfoResponse.getSinger());
        return intent;
    }

    public static Intent redirectToMusicTrackActivityByLocal(Context context, MusicMiniInfoResponse musicMiniInfoResponse) {
        Intent intent = redirectToMusicTrackActivityByLocal(context, musicMiniInfoResponse.getMusicId(), musicMiniInfoResponse.getTitle(), musicMiniInfoResponse.getFileType());
        intent.putExtra("music_instrument_list", (Serializable) musicMiniInfoResponse.getInstrumentTags());
        intent.putExtra("music_singer", musicMiniInfoResponse.getSinger());
        return intent;
    }

    /**
     * Puts "musicId" on the routed Intent as an ordinary extra instead of through the route
     * builder, so only the id reaches the screen, with no title, type or singer.
     */
    public static Intent redirectToMusicTrackActivityById(Context context, long musicId) {
        Intent intent = FRouter.build("/tools/music_source_detail")
                .getIntent(context);

        intent.putExtra("musicId", musicId);
        return intent;
    }

    /**
     * Unlike redirectToWelcomePage it keeps the current task and marks the login screen with
     * "isFromNeedLogin", so the user can come back to the page that asked for a login.
     */
    public static Intent redirectFromNeedLoginToWelcomePage(Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, MobileLoginActivity.class);
        intent.putExtra("isFromNeedLogin", true);
        return intent;
    }

    /**
     * Skips the jump when the login screen is already on top, so repeated token failures do not
     * stack several login screens; otherwise it starts the login screen from the application
     * context.
     */
    public static void refreshTokenError() {
        if (BaseComponentUtils.isTopActivity(AppHolder.getApplication(), MobileLoginActivity.class.getName())) {
            return;
        } else {
            // 直接跳转会把当前的记录都清空
            final Intent intent = new Intent();
            // The application context is not an Activity, so NEW_TASK is required for
            // startActivity to succeed from it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setClass(AppHolder.getApplication(), MobileLoginActivity.class);
            AppHolder.getApplication().startActivity(intent);
        }
    }

    /**
     * Built on the application context, so the service Intent does not depend on any activity; the
     * caller still has to start the service.
     */
    public static Intent startPostUploadService() {
        return new Intent(AppHolder.getApplication(), PostUploadService.class);
    }

    /**
     * Both path arguments are single strings; getPreviewIntent joins a list with commas before
     * calling this, so the viewer receives several paths inside one extra.
     */
    public static Intent redirectToBigPicActivity(String mPaths, String mPreviewPaths, boolean isLocal, Context mContext) {
        Intent intent = new Intent();
        intent.putExtra("picturePath", mPaths);
        intent.putExtra("previewPicturePath", mPreviewPaths);
        intent.putExtra("isLocal", isLocal);
        intent.setClass(mContext, BigPictureActivity.class);
        return intent;
    }

    /**
     * Base report builder: "id" is the reported object and "feedbackType" its kind; the two
     * overloads below add one more extra each on top of this.
     */
    public static Intent redirectToReport(Context context, long id, int type) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("feedbackType", type);
        return intent;
    }

    /**
     * Overload resolution picks this one when the third argument is an int: redirectToReport(ctx,
     * 5L, 3, 1) stores 1 under "extraIsPostComment".
     */
    public static Intent redirectToReport(Context context, long id, int type, int isPostComment) {
        Intent intent = redirectToReport(context, id, type);
        intent.putExtra("extraIsPostComment", isPostComment);
        return intent;
    }

    /**
     * Reached only when the third argument is a long, as in redirectToReport(ctx, 5L, 99L, 3); the
     * course id is stored under "extraIsLive".
     */
    public static Intent redirectToReport(Context context, long id, long courseId, int type) {
        Intent intent = redirectToReport(context, id, type);
        intent.putExtra("extraIsLive", courseId);
        return intent;
    }

    public static Intent redirectToInItemDailyChannel(long channelId, Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, InItemChannelActivity.class);
        intent.putExtra("channelId", channelId);
        return intent;
    }

    /**
     * Only the first varargs value is read and any further values are ignored. With no value the
     * target stays NormalItemChannelActivity and no "channelType" extra is written.
     */
    public static Intent redirectToCommonItemChannel(long channelId, Context context, int... channelType) {
        final Intent intent = new Intent();
        intent.setClass(context, NormalItemChannelActivity.class);
        intent.putExtra("channelId", channelId);
        if (channelType.length > 0) {
            // Type 2 swaps the target to the sale channel screen but still records the type, so
            // redirectToCommonItemChannel(7, ctx, 2) opens ItemSaleChannelActivity with
            // channelType 2.
            if (channelType[0] == 2) {
                intent.setClass(context, ItemSaleChannelActivity.class);
            }
            intent.putExtra("channelType", channelType[0]);
        }
        return intent;
    }

    public static Intent redirectToItemDetail(long skuId, Context context, String sourceName) {
        Intent intent = new Intent();
        intent.setClass(context, ItemDetailActivity.class);
        intent.putExtra("itemId", skuId);
        // The caller's screen description is passed on only when the context is a TuoActivity; a
        // service or application context yields an Intent without "prevActivityDescription".
        if (context instanceof TuoActivity) {
            intent.putExtra("prevActivityDescription", ((TuoActivity) context).getDescription());
        }
        return intent;
    }

    public static Intent redirectToGoodsCategory(Context context, String categoryId, String title) {
        Intent intent = new Intent(context, GoodsCategoryActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("title", title);
        return intent;
    }

    public static Intent redirectToGoodsRecommend(Context context) {
        Intent intent = new Intent(context, GoodsRecommendActivity.class);
        return intent;
    }

    public static Intent redirectToItemCategory(Context context) {
        return new Intent(context, ItemCategoryActivity.class);
    }

    public static Intent redirectMessagePage(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MessageActivity.class);
        return intent;
    }

    /**
     * Builds the main route through FRouter and then replaces its flags; CLEAR_TOP returns to an
     * existing main screen by finishing the activities above it.
     */
    public static Intent redirectToMainPage(Context context) {
        Intent intent = FRouter.build("/app/main").getIntent(context);
        // setFlags overwrites any flags the router set, so only CLEAR_TOP and the NO_ANIMATION
        // added next remain.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        return intent;
    }

    /**
     * Restarts from the launcher activity: CLEAR_TASK only takes effect together with NEW_TASK,
     * and the pair empties the task before the launcher screen starts. Like openApp it depends on
     * getLaunchIntentForPackage returning an Intent.
     */
    public static Intent redirectToHostStartActivity(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(
                context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }

    public static Intent redirectToPostDetail(Context mContext, long postId) {
        final Intent intent = new Intent();
        intent.putExtra("postId", postId);
        intent.setClass(mContext, PostDetailActivity.class);
        return intent;
    }

    public static Intent redirectToPostDetailLocateComment(Context mContext, long postId, long commentId) {
        final Intent intent = new Intent();
        intent.putExtra("postId", postId);
        intent.putExtra("commentId", commentId);
        intent.setClass(mContext, PostDetailActivity.class);
        return intent;
    }

    public static Intent redirectToPostDetail(Context mContext, long postId, String traceId) {
        Intent intent = redirectToPostDetail(mContext, postId);
        intent.putExtra("traceId", traceId);
        return intent;
    }

    /**
     * The index is stored as text under the key "postServerInex" as spelled: index 3 becomes the
     * string "3", so the receiver has to read a String extra, not an int.
     */
    public static Intent redirectToPostDetail(Context mContext, long postId, int index) {
        Intent intent = redirectToPostDetail(mContext, postId);
        intent.putExtra("postServerInex", index + "");
        return intent;
    }

    /**
     * Same string-typed index as the overload above, plus a boxed "isFromRec" flag, which a null
     * argument leaves null.
     */
    public static Intent redirectToPostDetail(Context mContext, long postId, int index, Integer isFromRec) {
        Intent intent = redirectToPostDetail(mContext, postId);
        intent.putExtra("postServerInex", index + "");
        intent.putExtra("isFromRec", isFromRec);
        return intent;
    }


    public static Intent redirectToPostUploadList(Context mContext) {
        final Intent intent = new Intent();
        intent.setClass(mContext, PostUploadDataListActivity.class);
        return intent;
    }

    public static Intent redirectMyCreateTopic(Context context, long userId) {
        final Intent intent = new Intent();
        intent.putExtra("userId", userId);
        intent.setClass(context, MyCreateTopic.class);
        return intent;
    }

    public static Intent rediectToSetting(Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, SettingActivity.class);
        return intent;
    }

    public static Intent rediectToPostDraftBox(Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, PostDraftBoxActivity.class);
        return intent;
    }

    /**
     * Passes the whole waterfall item instead of an id, so the detail screen can show the post
     * from that object; the two overloads differ only in the "postServerInex" string.
     */
    public static Intent redirectToPostDetail(Context mContext, PostWaterfallResponse postWaterfallResponse) {
        final Intent intent = new Intent();
        intent.putExtra("postWaterfallResponse", postWaterfallResponse);
        intent.setClass(mContext, PostDetailActivity.class);
        return intent;
    }

    public static Intent redirectToPostDetail(Context mContext, PostWaterfallResponse postWaterfallResponse, int index) {
        final Intent intent = new Intent();
        intent.putExtra("postWaterfallResponse", postWaterfallResponse);
        intent.putExtra("postServerInex", index + "");
        intent.setClass(mContext, PostDetailActivity.class);
        return intent;
    }

    public static Intent redirectToPostPublishAty(Context context, LocalPostInfo localPostInfo) {
        final Intent intent = new Intent(context, PostPublishActivity.class);
        intent.putExtra("localPostInfo", localPostInfo);
        return intent;
    }


    /**
     * Entry source 1 marks a publish started from a topic, with the topic name preset under
     * "tagName".
     */
    public static Intent redirectToPostPublish(Context context, String tagName) {
        final Intent intent = new Intent();
        intent.setClass(context, PostPublishActivity.class);
        intent.putExtra("postPublishEntrySource", 1);
        intent.putExtra("tagName", tagName);
        return intent;
    }

    /**
     * Wraps the single forum in a list under "selectForums", the same key
     * redirectToSelectForumForPublish uses, so the publish screen reads a list either way.
     */
    public static Intent redirectToPostPublish(Context context, ContentTypeForumResponse contentTypeForumResponse) {
        final Intent intent = new Intent();
        intent.setClass(context, PostPublishActivity.class);
        intent.putExtra("selectForums", ListUtils.asList(contentTypeForumResponse));
        return intent;
    }

    public static Intent redirectToReCommendUsers(Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, RecommendUsersActivity.class);
        return intent;
    }

    public static Intent redirectToPostPublish(Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, PostPublishActivity.class);
        return intent;
    }

    /**
     * The current selection goes in under "selectForums" and comes back edited; "isTrack" changes
     * which forums the picker offers.
     */
    public static Intent redirectToSelectForumForPublish(Context context, ArrayList<ContentTypeForumResponse> selectForums, boolean isTrack) {
        final Intent intent = new Intent();
        intent.setClass(context, PublishForumSelectActivity.class);
        intent.putExtra("selectForums", selectForums);
        intent.putExtra("isTrack", isTrack);
        return intent;
    }

    public static Intent redirectToPreview(boolean isFromPostPublish, OpusInfo opusInfo, Context context) {
        final Intent intent = new Intent();
        intent.putExtra("isFromPostPublish", isFromPostPublish);
        intent.putExtra("opusInfo", opusInfo);
        intent.setClass(context, Preview.class);
        return intent;
    }

    public static Intent redirectToSelectVideo(Context context) {
        final Intent intent = new Intent();
        intent.putExtra("isSelectVideo", true);
        intent.setClass(context, Publish.class);
        return intent;
    }

    /**
     * Implicit GET_CONTENT for any video MIME type; no component is named, so the system lets the
     * user pick an app, and the context argument is not used.
     */
    public static Intent redirectToSelectVideoFromLocal(Context context) {
        final Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        return intent;
    }

    public static Intent redirectToCreateTopic(Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, TopicCreateActivity.class);
        return intent;
    }

    public static Intent redirectToTopPageActivity(Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, TopPageActivity.class);
        return intent;
    }

    public static Intent redirectToCollectionTracksActivity(Context context, long userId) {
        final Intent intent = new Intent();
        return intent;
    }

    public static Intent redirectToMyFavouriteItem(Context context, long userId) {
        final Intent intent = new Intent();
        intent.setClass(context, MyFavoriteItemList.class);
        intent.putExtra("userId", userId);
        return intent;
    }


    public static Intent redirectToMyPostsList(Context context, long userId) {
        final Intent intent = new Intent();
        intent.setClass(context, MyPostsListActivity.class);
        intent.putExtra("userId", userId);
        return intent;
    }

    public static Intent redirectToMyFollowingTagList(Context context, long userId) {
        final Intent intent = new Intent();
        intent.setClass(context, MyFollowingTagList.class);
        intent.putExtra("userId", userId);
        return intent;
    }


    /**
     * Both point pages are web pages whose address ResStringUtil supplies, opened through the
     * shared Html5 screen.
     */
    public static Intent redirectToIncPointSignHtml5(Context context) {
        String url = ResStringUtil.getIncPointHtml5();
        return redirectToHtml5(url, context);
    }

    public static Intent redirectToWhatsIncPoint(Context context) {
        String url = ResStringUtil.getWhatsIncPoint();
        return redirectToHtml5(url, context);
    }

    public static Intent redirectToAccount(Context context) {
        return new Intent(context, AccountInfoActivity.class);
    }

    /**
     * A boxed Boolean selects the Serializable putExtra overload, so a null argument is stored as
     * null instead of false.
     */
    public static Intent redirectToAddShippingAddress(Context context, Boolean hasAddedAddress) {
        final Intent intent = new Intent(context, ShippingAddressDetailActivity.class);
        intent.putExtra("hasAddedAddress", hasAddedAddress);
        return intent;
    }

    /**
     * Edit mode uses the same detail screen as add, told apart by the presence of "addressInfo"
     * instead of "hasAddedAddress".
     */
    public static Intent redirectToEditShippingAddress(Context context, UserShippingAddressInfoResponse addressInfo) {
        final Intent intent = new Intent(context, ShippingAddressDetailActivity.class);
        intent.putExtra("addressInfo", addressInfo);
        return intent;
    }


    public static Intent redirectToShippingAddressSelect(Context context, UserShippingAddressInfoResponse addressInfo) {
        final Intent intent = new Intent(context, ShippingAddressSelectActivity.class);
        intent.putExtra("addressInfo", addressInfo);
        return intent;

    }

    /**
     * Configures the region picker: the maximum depth, the selection type, the child data to show
     * and whether it should locate the device first, all passed straight through as extras.
     */
    public static Intent redirectToSelectAddress(Context context, int selectAddressMaxLevel, int selectAddressType, JSONArray selectAddressChildrenData, boolean selectAddressAutoLocate) {
        Intent intent = new Intent();
        intent.setClass(context, SelectAddressActivity.class);
        intent.putExtra("selectAddressChildrenData", selectAddressChildrenData);
        intent.putExtra("selectAddressMaxLevel", selectAddressMaxLevel);
        intent.putExtra("selectAddressType", selectAddressType);
        intent.putExtra("selectAddressAutoLocate", selectAddressAutoLocate);
        return intent;
    }

    /**
     * Hands the paid order code, the amount actually paid and the delivery address to the success
     * page, so it can show them without another request.
     */
    public static Intent redirectToPaySuccess(Context context, String orderCode, Money actualPay, UserShippingAddressInfoResponse addressInfo) {
        Intent intent = new Intent();
        intent.setClass(context, OrderPaySuccessActivity.class);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("addressInfo", addressInfo);
        intent.putExtra("actualPay", actualPay);
        return intent;
    }

    public static Intent redirectToOrderStates(Context context) {
        return new Intent(context, OrderStateActivity.class);
    }


    public static Intent redirectToShippingAddressManage(Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, ShippingAddressManageActivity.class);
        return intent;
    }

    /**
     * Starts the call at once instead of returning an Intent. ACTION_CALL dials without a
     * confirmation screen and needs the CALL_PHONE permission; the number comes from a string
     * resource appended to "tel:".
     */
    public static void callOffical(Context context) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.CALL");
        intent.setData(Uri.parse("tel:" + context.getString(R.string.officalPhone)));
        context.startActivity(intent);
    }

    public static Intent redirectToOrderDetail(Context context, String orderCode) {
        Intent intent = new Intent();
        intent.setClass(context, OrderDetailActivity.class);
        intent.putExtra("orderCode", orderCode);
        return intent;
    }

    /**
     * Writes the chosen quantity into the SKU's inventory field before sending it, so the caller's
     * SKU object is changed too. Buying 2 units sets inventory to 2 and the confirm page reads the
     * count from there.
     */
    public static Intent redirectToOrderConfirm(Context context, ItemSkuResponse itemSkuDetail, int count) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        itemSkuDetail.setInventory(count);
        intent.putExtra("itemSkuResponse", itemSkuDetail);
        return intent;
    }

    /**
     * The tracking page is a web page whose address ResStringUtil derives from the logistics
     * order.
     */
    public static Intent redirectToLogisticsInfo(Context context, LogisticsOrderResponse logisticOrder) {
        String url = ResStringUtil.getLogisticsInfo(logisticOrder);
        return redirectToHtml5(url, context);
    }

    public static Intent redirectToMobileLogin(Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, MobileLoginActivity.class);
        return intent;
    }

    /**
     * First step of password recovery: the verification screen gets only the phone number.
     */
    public static Intent redirectToRetrievePwd(Context ctx, String mobileNum) {
        final Intent retrieveIntent = new Intent(ctx, VerifyCodeForResetPwdActivity.class);
        retrieveIntent.putExtra("mobileNum", mobileNum);
        return retrieveIntent;
    }

    /**
     * Next step: the reset screen receives the same phone number together with the SMS key under
     * "uniqueSmsKey".
     */
    public static Intent redirectToResetPwd(Context ctx, String mobileNum, String uniqueKey) {
        final Intent retrieveIntent = new Intent(ctx, ResetPasswordActivity.class);
        retrieveIntent.putExtra("mobileNum", mobileNum);
        retrieveIntent.putExtra("uniqueSmsKey", uniqueKey);
        return retrieveIntent;
    }

    public static Intent redirectToMobileRegister(Context ctx) {
        return new Intent(ctx, VerifyCodeForMobileRegisterActivity.class);
    }

    public static Intent redirectToGoodsSearch(Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, GoodsSearchResultActivity.class);
        return intent;
    }

    public static Intent redirectToTrainingCategorySelect(Context context) {
        final Intent intent = new Intent();

        return intent;
    }

    /**
     * Asynchronous: the training set is fetched first and the callback fires from the network
     * reply, never from this call's own thread of control. A reply with no set opens the main page
     * instead.
     */
    public static void notificatonRedirectToTrainingPlan(final Context ctx, Long trainingSetId, final Callback<Intent> callback) {

        TrainingQuery detailQueryRequest = new TrainingQuery();
        detailQueryRequest.userId = AccountManager.getInstance().getUserId();
        detailQueryRequest.courseId = trainingSetId;
        TrainingManager.getInstance().postTrainingSetDetail(ctx, trainingSetId, new OkHttpRequestCallBack<TrainingSetDetailMiniResponse>(ctx) {
            @Override
            public void onBizSuccess(TrainingSetDetailMiniResponse trainingSet) {
                Intent targetIntent = null;
                // getTrainingMiniSetResponse() is called on the reply without a check, so a set
                // that comes back with that part empty would throw inside onBizSuccess.
                if (trainingSet != null) {
                    targetIntent = redirectToTrainingPlan(ctx, trainingSet.getTrainingMiniSetResponse().getId(), "通知");
                } else {
                    targetIntent = IntentUtils.redirectToMainPage(ctx);
                }

                callback.onCallback(targetIntent);
            }

            @Override
            public void onBizFailure(TuoResult resultDTO) {
                // Business and system failures both end in onFailure without an Intent, so the
                // caller decides what to show.
                callback.onFailure();
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                callback.onFailure();
            }
        }, null);
    }

    /**
     * The source string is passed as "openSource"; the notification path uses a fixed label and
     * the discover banner another.
     */
    public static Intent redirectToTrainingPlan(Context ctx, long trainingCourseId, String source) {
        Intent intent = FRouter.build("/training/chapter_plan_list")
                .withLong("trainingCourseId", trainingCourseId)
                .withString("openSource", source)
                .getIntent(ctx);
        return intent;
    }

    /**
     * Service Intent for a single download: the remote url, the local path and the range value
     * travel as extras, and the caller starts the service.
     */
    public static Intent redirectToDownloadService(Context context, long downloadRange, String downLoadUrl, String localPath) {
        Intent intent = new Intent(context, CommonDownloadService.class);
        intent.putExtra("downloadUrl", downLoadUrl);
        intent.putExtra("localPath", localPath);
        intent.putExtra("downloadRange", downloadRange);
        return intent;
    }

    public static Intent redirectToRewarderListActivity(Context context, Long bizId, int type) {
        Intent intent = new Intent(context, RewarderListActivity.class);
        intent.putExtra("bizId", bizId);
        intent.putExtra("rewardType", type);
        return intent;
    }

    /**
     * Defaults landscape to false and delegates to the five-argument version.
     */
    public static Intent redirectToImageViewPagerActity(Context context, ArrayList<String> imageUrls, int startIndex, boolean canClickDown) {
        return redirectToImageViewPagerActity(context, imageUrls, startIndex, canClickDown, false);
    }

    public static Intent redirectToImageViewPagerActity(Context context, ArrayList<String> imageUrls, int startIndex, boolean canClickDown, boolean landscape) {
        ImageViewPagerData imageViewPagerData = new ImageViewPagerData(imageUrls, startIndex, landscape);
        Intent intent = null;
        // canClickDown selects the route: the viewer with downloading, or the plain one. Both
        // receive the same ImageViewPagerData built from the urls, start index and orientation.
        if (canClickDown) {
            intent = FRouter.build("/tool/image_viewpager_download")
                    .withObject("imageData", imageViewPagerData)
                    .getIntent(context);
        } else {
            intent = FRouter.build("/tool/image_viewpager")
                    .withObject("imageData", imageViewPagerData)
                    .getIntent(context);
        }

        return intent;
    }

    public static Intent redirectToMyTrainingFeedBack(Context context, Long userId, Long trainingTotalTime, Long trainingFinishCount) {
        Intent intent = new Intent(context, UserDetailMyTrainingActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("trainingTotalTime", trainingTotalTime);
        intent.putExtra("trainingFinishCount", trainingFinishCount);
        return intent;
    }

    public static Intent redirectToTrainingTalentActivity(Context context) {
        Intent intent = new Intent(context, TrainingTalentActivity.class);
        return intent;
    }

    /**
     * Returns null for any message type not listed below, so callers must check before starting
     * it.
     */
    public static Intent getIntentByUserMessageType(Context ctx, UserMessage userMessage) {
        Intent intent = null;
        UserMessageType type = userMessage.getUserMessageType();
        // Post interactions such as likes, comments, mentions, forwards, rewards and focus all
        // open the post whose id arrives in the params under "opusId".
        if (type == UserMessageType.OPUS_ATUSER
                || type == UserMessageType.PRAISE
                || type == UserMessageType.FAVORITE
                || type == UserMessageType.COMMENT
                || type == UserMessageType.COMMENT_ATUSER
                || type == UserMessageType.COMMENT_CONTENT_ATUSER
                || type == UserMessageType.PARTICIPATE_MSG_COMMENT
                || type == UserMessageType.PRAISE_POSTS_COMMENT
                || type == UserMessageType.FORWARD
                || type == UserMessageType.REWARD_MESSAGE
                || type == UserMessageType.FOCUS_MESSAGE) {
            // Long.parseLong needs the "opusId" param to be a decimal number; a missing or
            // malformed value throws NumberFormatException out of this method.
            intent = redirectToPostDetail(ctx, Long.parseLong(userMessage.getParams().get("opusId")));
        } else if (type == UserMessageType.FOLLOWING) {
            intent = redirectToUserDetail(userMessage.getFromUserId(), ctx);
        } else if (type == UserMessageType.PRIVATE_MESSAGE) {
            // A private message carries the sender's id, nick and icon; these are packed into a
            // UserOutlineResponse so the chat analytics object can be built from it.
            UserOutlineResponse userInfo = new UserOutlineResponse(userMessage.getFromUserId(), userMessage.getFromUserNick(), userMessage.getIconPath());

            intent = getImPrivateMessage(ctx, userInfo.getUserId(), new PrivateChatAnalyze(userInfo.getPriorityIdentity(), userInfo.getUserNick()));
        } else if (type == UserMessageType.ITEM_COMMENT
                || type == UserMessageType.ITEM_COMMENT_ATUSER
                || type == UserMessageType.ITEM_FORWARE
                || type == UserMessageType.ITEM_FAVORITE) {
            // Item interactions open the item page from the "itemId" param, parsed the same way as
            // the post id above.
            intent = redirectToItemDetail(Long.parseLong(userMessage.getParams().get("itemId")), ctx, "私信");
        }
        return intent;
    }

    /**
     * Every path reports exactly once through the callback: synchronous cases fall through to the
     * final onCallback, while cases 13, 16 and a signed-in case 70 return early and report later
     * from a network reply. A null Intent in the callback means there was nothing to open.
     */
    public static void getIntentByLinkType(final Context ctx, int type, JSONObject params, boolean fromNotification, final Callback<Intent> callback) {
        Intent intent = null;

        // Every parse, cast and builder call sits inside this try, so a bad param turns into a
        // null Intent instead of an exception for the caller.
        try {
            switch (type) {
                // Type 200 hands the whole param map to getRouterIntent, which builds a route URI
                // from "target" and the remaining keys.
                case 200:
                    Map<String, Object> objMap = params.getInnerMap();
                    intent = getRouterIntent(ctx, objMap);

                    break;
                // getLong returns null for a missing "otherUserId", which leaves the Intent null;
                // the analytics entry is recorded only when an Intent is built.
                case 2:
                    Long otherUserId = params.getLong("otherUserId");
                    if (otherUserId != null) {
                        AnalyzeUtil.setAnalyseEntryData("推送");
                        intent = redirectToUserDetail(otherUserId, ctx);
                    }
                    break;
                // The nested messageType picks the destination: 0 to 4 open that message list, 5
                // opens a private chat, 8 opens the signed-in user's own page, and any other value
                // leaves the Intent null.
                case 0:
                    Integer messageType = params.getInteger("messageType");
                    if (messageType != null) {
                        AnalyzeUtil.addAnalyzePath("推送");
                        switch (messageType) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                intent = redirectToMessageListByType(ctx, messageType);
                                break;
                            // The chat target comes from "otherUserId" and "otherUserNick"; a
                            // UserOutlineResponse is filled with them so the analytics object can
                            // be built the same way as in getIntentByUserMessageType.
                            case 5:
                                UserOutlineResponse userInfo = new UserOutlineResponse();
                                userInfo.setUserId(params.getLong("otherUserId"));
                                userInfo.setUserNick(params.getString("otherUserNick"));

                                intent = getImPrivateMessage(ctx, userInfo.getUserId(), new PrivateChatAnalyze(userInfo.getPriorityIdentity(), userInfo.getUserNick()));
                                break;
                            // A user id of 0 means nobody is signed in, in which case the Intent
                            // stays null.
                            case 8:
                                if (AccountManager.getInstance().getUserId() != 0L) {
                                    intent = redirectToUserDetail(AccountManager.getInstance().getUserId(), ctx);
                                }
                                break;
                        }
                    }
                    break;
                case 1:
                    Long postId = params.getLong("opusId");
                    if (postId != null) {
                        intent = redirectToPostDetail(ctx, postId);
                    }
                    break;
                case 3:
                    String tagName = params.getString("tagName");
                    if (StringUtils.isNotBlank(tagName)) {
                        intent = redirectTopicDetail(tagName, ctx);
                    }
                    break;
                // An item id of 0 is treated like a missing one, and the same guard appears for
                // channels and forums in cases 6, 7 and 8.
                case 5:
                    Long itemId = params.getLong("itemId");
                    if (itemId != null && itemId != 0) {
                        intent = redirectToItemDetail(itemId, ctx, "链接");
                    }
                    break;
                case 6:
                    Long channelId = params.getLong("channelId");
                    if (channelId != null && channelId != 0) {
                        intent = redirectToCommonItemChannel(channelId, ctx);
                    }
                    break;
                case 7:
                    Long forumId = params.getLong("childForumId");
                    if (forumId != null && forumId != 0) {
                        intent = redirectToForumDetailActivity(ctx, forumId);
                    }
                    break;
                case 8:
                    Long inItemChannelId = params.getLong("channelId");
                    if (inItemChannelId != null && inItemChannelId != 0) {
                        intent = redirectToInItemDailyChannel(inItemChannelId, ctx);
                    }
                    break;
                case 9:
                    intent = redirectToReCommendUsers(ctx);
                    break;
                case 10:
                    intent = redirectToGoodsCategory(ctx, params.getString("categoryId"), params.getString("categoryName"));
                    break;
                case 11:
                    intent = redirectToGoodsRecommend(ctx);
                    break;
                case 12:
                    // String.valueOf turns a missing "tradeOrderCode" into the text "null", so the
                    // order screen still opens, with that text as the code.
                    intent = redirectToOrderDetail(ctx, String.valueOf(params.get("tradeOrderCode")));
                    break;
                case 13:
                    // Type 13 fetches the page address first and reports from the reply, so it
                    // returns right after starting the request.
                    final String urlId = params.getString("urlId");
                    NewCommonServerManager.getInstance().getNotificationH5url(ctx, urlId, new OkHttpRequestCallBack<String>(ctx) {

                        @Override
                        public void onBizSuccess(String data) {
                            if (!TextUtils.isEmpty(data)) {
                                long uid = AccountManager.getInstance().getUserId();
                                final Intent intent = redirectToHtml5(String.format("%s?id=%s&userId=%s",
                                        data, uid == 0 ? "" : uid, uid == 0 ? "" : uid), ctx);
                                callback.onCallback(intent);
                            } else {
                                callback.onCallback(null);
                            }
                        }

                        @Override
                        public void onBizFailure(TuoResult resultDTO) {
                            callback.onFailure();
                        }

                        @Override
                        public void onSystemFailure(String requestUrl, String errorMsg) {
                            callback.onFailure();
                        }
                    });
                    // Returning here skips the final onCallback, which would otherwise report a
                    // null Intent before the request finishes.
                    return;
                case 14:
                    // Type 14 is the sale channel: channel type 2 makes
                    // redirectToCommonItemChannel switch to ItemSaleChannelActivity. A missing
                    // "channelId" becomes the text "null", parseLong throws, and the catch reports
                    // null.
                    intent = redirectToCommonItemChannel(Long.parseLong(String.valueOf(params.get("channelId"))), ctx, 2);
                    break;
                case 15:
                    intent = redirectToMainPage(ctx);
                    break;
                case 16:
                    // Passes the callback on and returns, so the training request alone decides
                    // what the caller receives.
                    notificatonRedirectToTrainingPlan(ctx, Long.parseLong(String.valueOf(params.get("setId"))), callback);
                    return;
                case 17:
                    intent = redirectToMainPage(ctx);
                    break;
                case 19://被举报的帖子
                    // Appeal pages for a reported post, comment or user open only from in-app
                    // links; when the link comes from a notification the Intent stays null.
                    if (!fromNotification) {
                        String postTitle = String.valueOf(params.get("postsTitle"));
                        long opusId = NumberParseUtil.parseLong(params.getString("opusId"));
                        intent = redirectToAppealPost(ctx, 3, opusId, null, postTitle);
                    }
                    break;
                case 20://被举报的评论
                    if (!fromNotification) {
                        long commentId = NumberParseUtil.parseLong(params.getString("commentId"));
                        int commentType = NumberParseUtil.parseInteger(params.getString("commentType"));
                        String feedbackTitle = params.getString("feedbackTitle");
                        intent = redirectToAppealPost(ctx, 6, commentId, commentType, feedbackTitle);
                    }
                    break;
                case 21://被举报的用户
                    if (!fromNotification) {
                        intent = redirectToAppealPost(ctx, 7, AccountManager.getInstance().getUserId(), null, null);
                    }
                    break;
                case 23:
                    intent = redirectToIncPoint(ctx);
                    break;
                case 24:
                    intent = redirectToPurse(ctx);
                    break;
                case 25:
                    intent = redirectToTopPageActivity(ctx);
                    break;
                case 26:
                    // Types 15 and 17 both open the main page, and 23 to 26 map to points, purse,
                    // top page and one purse log; a missing "purseLogId" fails on unboxing to long
                    // and ends in the catch.
                    intent = redirectToPurchaseLogDetail(ctx, params.getLong("purseLogId"));
                    break;
                case 30:
                    intent = redirectToActiveStar(ctx);
                    break;
                case 31:
                    intent = redirectToTrainingTalentActivity(ctx);
                    break;
                case 32:
                    // The index arrives as any JSON value and is parsed from its text, so "2" and
                    // 2 both give 2.
                    int selectedIndex = Integer.parseInt(String.valueOf(params.get("selectedIndex")));
                    intent = rediretToFingerProgramPostActivity(ctx, selectedIndex);
                    break;
                case 33:
                    intent = redirectToLevelSystemActivity(ctx);
                    break;
                case 35:
                    long courseId = Long.parseLong(String.valueOf(params.get("courseId")));
                    intent = redirectToCourseDetailActivity(ctx, courseId, "消息");
                    break;
                case 36:
                    long teacherId = Long.parseLong(String.valueOf(params.get("teacherId")));
                    intent = redirectToTeacherCenter(ctx, teacherId);
                    break;
                case 37:
                    intent = redirectToLivingSquareActivity(ctx);
                    break;
                case 38:
                    intent = redirectToUserProfileEdit(ctx);
                    break;
                case 39:
                    intent = redirectToAccount(ctx);
                    break;
                case 40:
                    intent = redirectToCourseByTypeList(ctx, 1);
                    break;
                case 41:
                    intent = redirectToCourseByTypeList(ctx, 2);
                    break;
                case 42:
                    intent = redirectToCourseByStatusList(ctx, 1);
                    break;
                case 43:
                    intent = redirectToCouponActivity(ctx, 0);
                    break;
                case 44:
                    intent = FRouter.build("/live/signed_course").getIntent(ctx);
                    break;
                case 46:
                    intent = redirectToMessageListByType(ctx, 0);
                    break;
                case 47:
                case 49:
                    // Types 47 and 49 share the music detail target, opened by id only.
                    intent = redirectToMusicTrackActivityById(ctx, params.getLong("musicId"));
                    break;
                case 48: {
                    intent = FRouter.build("/tools/finger_musicScoreZone").getIntent(ctx);
                    break;
                }
                case 50:
                    intent = redirectToCourseItemManageActivity(ctx);
                    break;
                case 51:
                    intent = redirectToTeacherLiveEntryActivity(ctx, params.getLong("scheduleId"));
                    break;
                case 52:
                    intent = redirectToStudentLiveEntryActivity(ctx, params.getLong("scheduleId"), 1);
                    break;
                case 53:
                    intent = redirectToCourseItemDetailActivity(ctx, params.getLong("courseItemId"));
                    break;
                case 54:
                    intent = redirectToLivingSquareActivity(ctx);
                    break;
                case 55:
                    intent = redirectToTeacherStore(ctx, params.getLong("teacherId"));
                    break;
                case 56:
                    intent = redirectToCooperationEnterListActivity(ctx);
                    break;

                case 57:
                    intent = redirectToLivingCourseLandingPage(ctx, params.getString("title"), params.getString("channelId"), params.getString("categoryId"));
                    break;
                case 58:
                    intent = redirectToCityStation(ctx);
                    break;
                case 59:
                    intent = redirectToLivingCourseLandingPage(ctx, params.getString("title"), params.getString("channelId"), params.getString("categoryId"));
                    break;
                case 61:
                    intent = redirectToCityStationEnterSuccessActivity(ctx);
                    break;
                case 62:
                    intent = redirectToOrganizationDetail(ctx, params.getLong("organizationUserId"));
                    break;
                case 63:
                    intent = redirectToCityStationApplyWelcome(ctx);
                    break;
                case 64:
                    intent = redirectToPageEnter(ctx);
                    break;
                case 65:
                    intent = redirectToCourseEnter(ctx);
                    break;
                case 66:
                    intent = redirectToAdEnter(ctx);
                    break;
                case 67:
                    intent = redirectToTeacherApplyWelCome(ctx);
                    break;
                case 69:
                    intent = redirectToShoppingCart(ctx);
                    break;
                case 70:
                    // A signed-out user is sent to login; break, not return, so the final callback
                    // reports the login Intent at once.
                    if (AccountManager.getInstance().getUserId() == 0) {
                        intent = redirectToMobileLogin(ctx);
                        break;
                    }
                    // Both ids are parsed before the request is sent; a missing or non-numeric
                    // value throws here, the catch sets the Intent to null and the final callback
                    // still runs.
                    final Long entertainmentId = Long.valueOf(params.getString("entertainmentId"));
                    final Long userId = Long.valueOf(params.getString("userId"));
                    LiveManager.getInstance().getEnterLiveInfo(ctx, entertainmentId, new OkHttpRequestCallBack<LiveBaseResponse>() {
                        @Override
                        public void onBizSuccess(LiveBaseResponse data) {
                            final Intent intent = redirectToEntertainLiveActivity(ctx, data);
                            callback.onCallback(intent);
                        }

                        @Override
                        public void onBizFailure(TuoResult resultDTO) {
                            callback.onFailure();
                            // On business failure the caller gets onFailure, and an event carrying
                            // the parsed userId is posted so other screens can react to the live
                            // room being unavailable.
                            EventBusUtil.post(new DefaultEvent(DefaultEvent.EventType.enterLivingMiss, userId));
                        }
                    }, ctx);
                    // Return here for the same reason as type 13: the live room reply reports the
                    // Intent.
                    return;
                case 72:
                    intent = redirectToFingerClassRoomListActivity(ctx);
                    break;
                case 73:
                    intent = redirectToCourseMarket(ctx);
                    break;
                case 74:
                    intent = redirectToAspectDetailActivity(ctx, params.getLong("opusId"));
                    break;
                case 107:
                    intent = TrainingCourseUpdateActivity.getIntent(ctx);
                    break;
                case 108:
                    // Type 108 starts the evaluation list itself instead of returning it, so the
                    // Intent stays null and the callback receives null after the screen has
                    // already been launched.
                    ctx.startActivity(redirectToEvaluationListActivity(ctx, params.getLong("courseItemId"), 2, params.getLong("evaluationId"), params.getInteger("skuType")));
                    break;
                case 109:
                    intent = redirectToUserCenterProper(ctx, 1);
                    break;
                case 110:
                    boolean isTeacher = false;
                    Long isT = params.getLong("isTeacher");
                    // Only a value equal to 1 counts as a teacher; a missing key or any other
                    // number opens balance management in the non-teacher mode.
                    if (isT != null && 1 == isT) {
                        isTeacher = true;
                    }
                    intent = redirectToBalanceManageActivity(ctx, isTeacher);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            MLog.d("TAG_PUSH", "IntentUtils->getIntentByLinkType " + e.getCause());
            e.printStackTrace();
            // Any exception discards a half-built Intent, so callers get null instead of a partial
            // destination.
            intent = null;
        }

        // Reached by every synchronous case, including the unknown types in default, which all
        // report null.
        callback.onCallback(intent);
    }

    public static Intent redirectToCourseMarket(Context ctx) {
        Intent intent = FRouter.build("/training/course_market").getIntent(ctx);
        return intent;
    }

    /**
     * Builds a route URI from a flat map: "target" is the path, and each other key except
     * "linkType" becomes a query pair. {target: "/a/b", id: "5", linkType: "200"} gives
     * "/a/b?id=5". A null map returns null without touching FRouter.
     */
    private static Intent getRouterIntent(Context ctx, Map objMap) {
        Intent intent = null;
        if (objMap != null) {
            Iterator<Map.Entry<String, Object>> it = objMap.entrySet().iterator();

            StringBuffer sb = new StringBuffer();
            // The target is written first so the query separator checks below see it; without a
            // "target" key the URI starts with "?".
            if (objMap.containsKey("target")) {
                String target = (String) objMap.get("target");
                sb.append(target);
            }

            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                String key = entry.getKey();
                String value = (String) entry.getValue();
                // Values that look like web addresses are percent-encoded so their own "?", "&"
                // and "=" do not split the outer query. Every value must be a String or the cast
                // above throws ClassCastException.
                if (StringUtils.isWebUrl(value)) {
                    value = URLEncoder.encode(value);
                }

                // These keys drive routing and are not passed to the page; the value above is
                // already encoded, but nothing is appended for them.
                if (key.equals("target") || key.equals("linkType")) {
                    continue;
                }
                // Uses "&" once any "?" is present, which covers a target that already has a
                // query: "/a?x=1" plus id=5 becomes "/a?x=1&id=5".
                if (sb.toString().contains("?")) {
                    sb.append("&");
                } else {
                    sb.append("?");
                }
                sb.append(key).append("=").append(value);
            }

            // The finished string is parsed as a Uri and resolved through FRouter, so the page
            // receives the query pairs from the router.
            intent = FRouter.build(Uri.parse(sb.toString())).getIntent(ctx);
        }

        return intent;
    }

    public static Intent redirectToAllForums(Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, AllForumActivity.class);
        return intent;
    }

    /**
     * Single pick with the camera shown and nothing preselected.
     */
    public static Intent redirectToSelectSingleImageActivity(Activity activity) {
        return redirectToSelectImageActivity(activity, new ArrayList<String>(), 1);
    }

    public static Intent redirectToSelectImageActivity(Activity activity, ArrayList<String> picList, int maxCount) {
        return redirectToSelectImageActivity(activity, picList, maxCount, true);
    }

    /**
     * Configures the image picker: whether to show the camera, the maximum count, the mode derived
     * from it and the paths to preselect.
     */
    public static Intent redirectToSelectImageActivity(Activity activity, ArrayList<String> picList, int maxCount, boolean showCamera) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", showCamera);
        intent.putExtra("max_select_count", maxCount);
        // single selection mode when only one picture may be picked
        intent.putExtra("select_count_mode", maxCount == 1 ? 0 : 1);
        // Paths passed here are shown as already selected, so the caller can reopen the picker
        // with the earlier choice.
        intent.putStringArrayListExtra("default_list", picList);
        return intent;
    }

    public static Intent rediectToSearchActivity(Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, SearchActivity.class);
        return intent;
    }

    /**
     * Same search screen as rediectToSearchActivity, flagged through the screen's FROM_MUSIC_PAGE
     * key so it knows it was opened from the music page.
     */
    public static Intent rediectToSearchActivityFromMusicPage(Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, SearchActivity.class);
        intent.putExtra(SearchActivity.FROM_MUSIC_PAGE, true);
        return intent;
    }

    /**
     * commentId is boxed and may be null; it is stored next to the post id, title and the @-user
     * object under "AtUserObj".
     */
    public static Intent redirectToCommentEdit(Context context, long postId, Long commentId, AtUser atUserObj, String postTitle) {
        Intent intent = new Intent(context, PostCommentEditActivity.class);
        intent.putExtra("postId", postId);
        intent.putExtra("commentId", commentId);
        intent.putExtra("postTitle", postTitle);
        intent.putExtra("AtUserObj", atUserObj);
        return intent;
    }

    public static Intent redirectToCommentEdit(Context context, long postId, Long commentId, AtUser atUserObj, String postTitle, String traceId) {
        Intent intent = redirectToCommentEdit(context, postId, commentId, atUserObj, postTitle);
        intent.putExtra("traceId", traceId);
        return intent;
    }

    /**
     * The picked image paths go to the comment upload service, and the caller starts it.
     */
    public static Intent startCommentPicUploadService(Context context, ArrayList<String> selectPicture) {
        Intent intent = new Intent(context, PostsCommentService.class);
        intent.putExtra("selectPicture", selectPicture);
        return intent;
    }

    public static Intent redirectToMessageListByType(Context context, int messageType) {
        Intent intent = new Intent();
        intent.setClass(context, MessageListByTypeActivity.class);
        intent.putExtra("messageType", messageType);
        return intent;
    }

    public static Intent redirectToMessageSetting(Context context) {
        return new Intent(context, MessageSettings.class);
    }

    public static Intent redirectToAddPosts(Activity mActivity) {
        final Intent intent = new Intent();
        intent.setClass(mActivity, CommentSelectPostActivity.class);
        return intent;
    }

    public static Intent redirectToAddTrack(Activity mActivity) {
        final Intent intent = new Intent();
        intent.setClass(mActivity, CommentSelectTrackActivity.class);
        return intent;
    }

    public static Intent redirectToAddFriends(Activity mActivity, int maxCount) {
        // Passes a null preselection, which is stored as a null "selectUser" extra.
        return redirectToAddFriends(mActivity, null, maxCount);
    }

    public static Intent redirectToAddFriends(Activity mActivity, ArrayList<UserOutlineResponse> selectUser, int maxCount) {
        final Intent intent = new Intent();
        intent.setClass(mActivity, CommentSelectAtUserActivity.class);
        intent.putExtra("selectUser", selectUser);
        intent.putExtra("maxCount", maxCount);
        return intent;
    }

    public static Intent redirectToAddLinks(Activity mActivity) {
        final Intent intent = new Intent();
        intent.setClass(mActivity, AddLinkActivity.class);
        return intent;
    }

    public static Intent redirectToFollowersList(Context context, long userId, long newFollowerCount) {
        Intent intent = new Intent(context, FansActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("newFollowerCount", newFollowerCount);
        return intent;
    }

    public static Intent redirectToFollowing(Context context, long userId) {
        Intent intent = new Intent(context, FollowingActivity.class);
        intent.putExtra("userId", userId);
        return intent;
    }

    /**
     * The same appeal screen serves posts, comments and users, told apart by feedbackType;
     * getIntentByLinkType uses 3, 6 and 7 for those three. commentType is null except for
     * comments.
     */
    public static Intent redirectToAppealPost(Context context, int feedBackType, long id, Integer commentType, String feedbackTitle) {
        Intent intent = new Intent(context, DeleteFeedbackActivity.class);
        intent.putExtra("feedbackType", feedBackType);
        intent.putExtra("id", id);
        intent.putExtra("commentType", commentType);
        intent.putExtra("feedbackTitle", feedbackTitle);
        return intent;
    }

    /**
     * The analytics object is put into a Bundle with putParcelable, so PrivateChatAnalyze has to
     * be Parcelable; the Bundle's entries are then copied into the Intent's extras.
     */
    public static Intent getImPrivateMessage(Context context, long chatId, PrivateChatAnalyze extraAnalyze) {
        Intent intent = new Intent();
        intent.setClass(context, ImPrivateMessageActivity.class);
        intent.putExtra("chatUserId", chatId);
        Bundle bundle = new Bundle();
        bundle.putParcelable("extraAnalyze", extraAnalyze);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Signed-out users are sent to the login screen with "isFromNeedLogin" instead of the chat,
     * and the context starts whichever Intent applies.
     */
    public static void redirectToImPrivateMessage(Context context, long chatId, PrivateChatAnalyze extraAnalyze) {
        if (!AccountManager.getInstance().isUserAuthLogined()) {
            context.startActivity(IntentUtils.redirectFromNeedLoginToWelcomePage(context));
        } else {
            Intent intent = getImPrivateMessage(context, chatId, extraAnalyze);
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }


    /**
     * trainChapterId is boxed, so a null id is allowed and stored as null.
     */
    public static Intent redirectToFeedBack(Context context, int feedBackType, Long trainChapterId) {
        Intent intent = new Intent();
        intent.putExtra("feedbackType", feedBackType);
        intent.putExtra("trainChapterId", trainChapterId);
        intent.setClass(context, UserFeedbackActivity.class);
        return intent;
    }

    public static Intent redirectToIncPoint(Context context) {
        return new Intent(context, IncPointActivity.class);
    }

    public static Intent redirectToMyVisitorList(Context context) {
        return new Intent(context, MyVisitorListActivity.class);
    }

    public static Intent redirectToPointExchange(Context context) {
        return new Intent(context, IncPointExchangeActivity.class);
    }


    /**
     * A null filter adds no extra, so the list screen sees no "isFreeze" key at all, which differs
     * from passing false.
     */
    public static Intent redirectToPurchaseLogList(Context context, Boolean isFreeze) {
        if (isFreeze == null) {
            return new Intent(context, PurchaseLogListActivity.class);
        } else {
            final Intent intent = new Intent(context, PurchaseLogListActivity.class);
            intent.putExtra("isFreeze", isFreeze);
            return intent;
        }
    }

    public static Intent redirectToUserCenter(Context context) {
        return new Intent(context, UserCenterActivity.class);
    }

    public static Intent redirectToUserProfile(Context context, long userId) {
        final Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("userId", userId);
        return intent;
    }

    /**
     * Implicit Intent by action string: it resolves only if some component declares this action,
     * and the context is not used.
     */
    public static Intent redirectToMetro(Context context) {
        Intent intent = new Intent("com.beltetor.solo.plugin.instrument.MetroActivity");
        return intent;
    }

    /**
     * Same action-based resolution as the metronome, plus an int under "tunaExtras".
     */
    public static Intent redirectToTuna(Context context, int type) {
        Intent intent = new Intent("com.beltetor.solo.plugin.instrument.TunaActivity");
        intent.putExtra("tunaExtras", type);
        return intent;
    }


    public static Intent redirectToPurse(Context context) {
        Intent intent = new Intent(context, MyPurseActivity.class);
        return intent;
    }

    public static Intent redirectToRecharge(Context context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        return intent;
    }

    public static Intent redirectToInstrumentTag(Context context) {
        return new Intent(context, InstrumentTagActivity.class);
    }

    public static Intent redirectToUserProfileEdit(Context context) {
        return new Intent(context, UserProfileEditActivity.class);
    }

    public static Intent redirectToPurchaseLogDetail(Context context, long purchaseLogId) {
        Intent intent = new Intent(context, PurchaseLogDetailActivity.class);
        intent.putExtra("purchaseLogId", purchaseLogId);
        return intent;
    }

    public static Intent redirectToPurchaseFreezeDetail(Context context, long id) {
        Intent intent = new Intent(context, PurchaseFreezeActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    public static Intent redirectToWithdraw(Context context, Money money) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtra("withdrawMoney", money);
        return intent;
    }

    public static Intent redirectToFingerTvScan(Context context) {
        Intent intent = new Intent(context, FingerTvLoginActivity.class);
        return intent;
    }

    /**
     * A null relationEvaluationId becomes 0; the other boxed ids go straight to the route builder.
     */
    public static Intent redirectToLiveCommentActivty(Context context, int skuType, Long courseItemId, Long scheduleId, Long skuId, Integer evaluationType, Long relationEvaluationId) {
        Intent intent = FRouter.build("/live/evaluation")
                .withInt("skuType", skuType)
                .withLong("courseItemId", courseItemId)
                .withLong("scheduleId", scheduleId)
                .withLong("skuId", skuId)
                .withInt("evaluationType", evaluationType)
                .withLong("relationEvaluationId", relationEvaluationId == null ? 0l : relationEvaluationId)
                .getIntent(context);
        return intent;
    }

    /**
     * The lighter overload sets only the schedule id on the same evaluation route.
     */
    public static Intent redirectToLiveCommentActivty(Context context, Long scheduleId) {
        Intent intent = FRouter.build("/live/evaluation")
                .withLong("scheduleId", scheduleId)
                .getIntent(context);
        return intent;
    }

    /**
     * Synchronous counterpart of getIntentByLinkType for banners. The protocol value is the id,
     * name or url for the target; unknown types show the update dialog and return null.
     */
    public static Intent getIntentFromBanner(Context ctx, IBannerProtocol bannerProtocol) {
        int type = bannerProtocol.getProtocolType();
        String typeValue = bannerProtocol.getProtocolValue();
        // TextUtils.isEmpty is true for null, so a null value stays null and only a non-empty one
        // is trimmed.
        if (!TextUtils.isEmpty(typeValue)) {
            typeValue = typeValue.trim();
        }
        String title = bannerProtocol.getProtocolTitle();
        Map<String, String> extendInfoHashMap = bannerProtocol.getExtendInfo();

        Intent intent = null;
        switch (type) {
            case 0:
                intent = redirectTopicDetail(typeValue, ctx);
                break;
            case 1:
                // Numeric cases need the trimmed value to be a decimal long; otherwise
                // Long.parseLong throws NumberFormatException, and this method catches nothing, so
                // the exception reaches the caller.
                Long oid = Long.parseLong(typeValue);
                intent = redirectToPostDetail(ctx, oid);
                break;
            case 2:
                Long userId = Long.parseLong(typeValue);
                intent = redirectToUserDetail(userId, ctx);
                break;
            case 3:
                String webUrl = typeValue;
                intent = redirectToHtml5(webUrl, ctx);
                break;
            case 4:
                Long skuId = Long.parseLong(typeValue);
                intent = redirectToItemDetail(skuId, ctx, "banner");
                break;
            case 5:
                Long channelId = Long.parseLong(typeValue);
                intent = redirectToCommonItemChannel(channelId, ctx);
                break;
            case 6:
                Long postId = Long.parseLong(typeValue);
                intent = redirectToPostDetail(ctx, postId);
                break;
            case 7:
                if (!TextUtils.isEmpty(typeValue)) {
                    // Only the part before the first underscore is the forum id: "123_abc" opens
                    // forum 123. An empty value shows an error toast and leaves the Intent null.
                    intent = redirectToForumDetailActivity(ctx, Long.parseLong(typeValue.split("_")[0]));
                } else {
                    ToastUtil.showErrorToast("帖子id为空");
                }
                break;
            case 8:
                Long inItemDailyChannelId = Long.parseLong(typeValue);
                intent = redirectToInItemDailyChannel(inItemDailyChannelId, ctx);
                break;
            case 16:
                Long setId = Long.parseLong(typeValue);
                intent = redirectToTrainingPlan(ctx, setId, "发现_banner");
                break;
            case 18:
                intent = redirectToLivingSquareActivity(ctx);
                break;
            case 19:
                intent = redirectToCourseDetailActivity(ctx, Long.parseLong(typeValue));
                break;
            case 20:
                intent = redirectToMusicTrackActivityById(ctx, Long.parseLong(typeValue));
                break;
            case 21:
                intent = FRouter.build("/tools/finger_musicScoreZone").getIntent(ctx);
                break;
            case 30:
                intent = redirectToCourseItemDetailActivity(ctx, Long.parseLong(typeValue));
                break;
            case 31:
                intent = redirectToTeacherApplyWelCome(ctx);
                break;
            case 32:
                intent = redirectToTeacherStore(ctx, Long.parseLong(typeValue));
                break;
            case 33:
                intent = redirectToLivingSquareActivity(ctx);
                break;
            case 34:
                String categoryId = "";
                // The course category comes from the banner's extend info and defaults to the
                // empty string; the value itself is used as the channel id and the banner title as
                // the page title.
                if (extendInfoHashMap.containsKey("courseCategoryId")) {
                    categoryId = extendInfoHashMap.get("courseCategoryId");
                }
                intent = redirectToLivingCourseLandingPage(ctx, title, typeValue, categoryId);
                break;
            case 42:
                intent = redirectToCityStation(ctx);
                break;
            case 45:
                intent = redirectToCooperationEnterListActivity(ctx);
                break;
            case 46:
                intent = redirectToCityStationApplyWelcome(ctx);
                break;
            case 47:
                intent = redirectToPageEnter(ctx);
                break;
            case 48:
                intent = redirectToCourseEnter(ctx);
                break;
            case 49:
                intent = redirectToAdEnter(ctx);
                break;
            case 50:
                intent = redirectToItemCategory(ctx);
                break;
            case 52:
                intent = redirectToFingerClassRoomListActivity(ctx);
                break;
            case 53:
                intent = FRouter.build("/training/course_market").getIntent(ctx);
                break;
            case 54:
                long liveId = Long.parseLong(typeValue);
                intent = redirectToEntertainLiveActivity(ctx, liveId);
                break;
            case 55:
                Long postsId = Long.parseLong(typeValue);
                intent = redirectToAspectDetailActivity(ctx, postsId);
                break;
            case 100://直播中课程列表
                // A null value falls back to category 0 instead of failing to parse.
                intent = redirectMyLivingCourseActivity(ctx, typeValue == null ? 0l : Long.valueOf(typeValue));
                break;
            case 107://版本更新
                intent = TrainingCourseUpdateActivity.getIntent(ctx);
                break;
            case 109://用户资产
                intent = redirectToUserCenterProper(ctx, 1);
                break;
            case 200://调用App内页面
                // Like link type 200, the banner's extend info map is turned into a route URI by
                // getRouterIntent.
                intent = getRouterIntent(ctx, extendInfoHashMap);
                break;
            // Unknown types mean the installed app does not support the banner, so the update
            // prompt is shown and null is returned.
            default:
                //当前版本不支持
                showUpDateDlg(ctx);
                break;
        }

        return intent;
    }

    /**
     * A dialog needs an Activity window, so an application context is first replaced by an
     * Activity found through ActivityUtil when there is one; otherwise the given context is used
     * as it is.
     */
    public static void showUpDateDlg(Context ctx) {
        Context activity = null;
        if (ctx instanceof Application) {
            activity = ActivityUtil.scanForActivity(ctx);
        }
        DialogUtil.createAlertDialog(activity == null ? ctx : activity, "当前版本不支持此功能\n请下载最新版本", new CustomAlertDialog.OnBtnClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog dialog) {
                Intent aboutIntent = IntentUtils.redirectToAboutActivity(ctx);
                // startActivity from a non-Activity context requires NEW_TASK, so the flag is
                // added only in that case; the original ctx, not the scanned activity, starts the
                // about page.
                if (!(ctx instanceof Activity)) {
                    aboutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                ctx.startActivity(aboutIntent);
                dialog.dismiss();

            }

            @Override
            public void onCancelClicked(CustomAlertDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    public static Intent redirectToLevelSystemActivity(Context context) {
        Intent intent = new Intent(context, UserLevelSystemActivity.class);
        return intent;
    }

    public static Intent redirectToActiveStar(Context context) {

        return new Intent(context, ActiveStarActivity.class);
    }

    /**
     * Builds on the main-page Intent with its flags and adds the tab to select.
     */
    public static Intent redirectToMainPage(Context context, int tabPosition) {
        Intent intent = IntentUtils.redirectToMainPage(context);
        intent.putExtra("indexPageTabPosition", tabPosition);
        return intent;
    }

    public static Intent rediretToFingerProgramPostActivity(Context context, int selectedIndex) {
        return redirectToFingerClassRoomActivity(context, selectedIndex);
    }

    /**
     * Type and status lists share one route; only the extra key differs, "courseType" here and
     * "courseStatus" below, so link types 40/41 and 42 reach the same screen in different modes.
     */
    public static Intent redirectToCourseByTypeList(Context context, int groupType) {
        Intent intent = FRouter.build("/live/course_type_list")
                .withInt("courseType", groupType)
                .getIntent(context);
        return intent;
    }

    public static Intent redirectToCourseByStatusList(Context context, int groupType) {
        Intent intent = FRouter.build("/live/course_type_list")
                .withInt("courseStatus", groupType)
                .getIntent(context);
        return intent;
    }

    public static Intent redirectToCourseLiveActivity(Context context, LiveInfoResponse liveInitResponse) {
        Intent intent = FRouter.build("/live/course")
                .withSerializable("liveInfoResponse", liveInitResponse)
                .getIntent(context);
        return intent;
    }

    public static Intent redirectToLiveExceptionOutActivity(Context context, Integer timeoutReason, String apiAnnounceMsg, LiveBaseResponse liveInfoResponse) {
        Intent intent = FRouter.build("/live/exception_out")
                .withInt("timeoutReason", timeoutReason)
                .withString("closeTip", apiAnnounceMsg)
                .withSerializable("liveInfoResponse", liveInfoResponse)
                .getIntent(context);
        return intent;
    }

    public static Intent redirectToLiveStudentEndActivity(Context context, LiveInfoResponse liveInfoResponse, StudentClosedResponse studentClosedResponse) {
        Intent intent = FRouter.build("/live/student_end")
                .withSerializable("liveInfoResponse", liveInfoResponse)
                .withSerializable("studentClosedResponse", studentClosedResponse)
                .getIntent(context);
        return intent;
    }

    public static Intent redirectToLiveTeacherEndActivity(Context context, LiveInfoResponse liveInfoResponse, HostClosedResponse hostClosedResponse) {
        Intent intent = FRouter.build("/live/teacher_end")
                .withSerializable("liveInfoResponse", liveInfoResponse)
                .withSerializable("hostClosedResponse", hostClosedResponse)
                .getIntent(context);
        return intent;
    }

    public static Intent redirectToEnterStudentEndActivity(Context context, StudentClosedResponse studentClosedResponse) {
        Intent intent = FRouter.build("/live/entertainment_student_end")
                .withSerializable("studentClosedResponse", studentClosedResponse)
                .getIntent(context);
        return intent;
    }

    public static Intent redirectToEnterTeacherEndActivity(Context context, HostClosedResponse hostClosedResponse) {
        Intent intent = FRouter.build("/live/entertainment_teacher_end")
                .withSerializable("hostClosedResponse", hostClosedResponse)
                .getIntent(context);
        return intent;
    }

    /**
     * Passes a null enter page; link type 35 passes a fixed source label instead.
     */
    public static Intent redirectToCourseDetailActivity(Context context, long courseId) {
        return redirectToCourseDetailActivity(context, courseId, null);
    }

    public static Intent redirectToCourseDetailActivity(Context context, long courseId, String enterPage) {
        Intent intent = FRouter.build("/live/course_detail")
                .withLong("courseId", courseId)
                .withString("enterPage", enterPage)
                .getIntent(context);
        return intent;
    }

    public static Intent redirectToReplayLiveActivity(Context context, CourseItemContentSkuScheduleResponse replayResponse, UserOutlineResponse hostInfo, int screenType, boolean isCourseLive) {
        Intent intent = FRouter.build("/live/record/playback")
                .withSerializable("courseResponse", replayResponse)
                .withSerializable("userInfo", hostInfo)
                .withInt("screenDirection", screenType)
                .withBoolean("courseLive", isCourseLive)
                .getIntent(context);
        return intent;
    }

    /**
     * Identical to the five-argument version except for the "isSingleReplay" flag.
     */
    public static Intent redirectToReplayLiveActivity(Context context, CourseItemContentSkuScheduleResponse replayResponse, UserOutlineResponse hostInfo, int screenType, boolean isCourseLive, boolean isSingeReplay) {
        Intent intent = FRouter.build("/live/record/playback")
                .withSerializable("courseResponse", replayResponse)
                .withSerializable("userInfo", hostInfo)
                .withInt("screenDirection", screenType)
                .withBoolean("courseLive", isCourseLive)
                .withBoolean("isSingleReplay", isSingeReplay)
                .getIntent(context);
        return intent;
    }


    public static Intent redirectToTeacherCenter(Context context, long teacherId) {
        Intent intent = FRouter.build("/live/teacher_center")
                .withLong("teacherId", teacherId)
                .getIntent(context);
        return intent;
    }

    /**
     * Null ids are sent as 0 rather than handed to the route builder.
     */
    public static Intent redirectToSignUpActivity(Context context, Long courseId, Long skuId) {
        Intent intent = FRouter.build("/live/course_item_sign_up")
                .withLong("courseId", courseId == null ? 0 : courseId)
                .withLong("skuId", skuId != null ? skuId : 0)
                .getIntent(context);
        return intent;
    }

    public static Intent redirectToAuditionSignUpActivity(Context context, Long courseId, Long skuId, Long scheduleId) {
        Intent intent = FRouter.build("/live/course_audition_sign_up")
                .withLong("courseId", courseId)
                .withLong("skuId", skuId)
                .withLong("scheduleId", scheduleId)
                .getIntent(context);
        return intent;
    }

    public static Intent redirectToTeacherRules(Context context) {
        String teacherProtocolUrl = ResStringUtil.teacherRules();
        return redirectToHtml5(teacherProtocolUrl, context);
    }

    /**
     * Link type 43 opens it with 0, which selects the coupon list by the isExpired value.
     */
    public static Intent redirectToCouponActivity(Context context, Integer isExpired) {
        Intent coupon = FRouter.build("/live/coupon_manager")
                .withInt("isExpired", isExpired)
                .getIntent(context);

        return coupon;
    }

    public static Intent redirectToLiveAgreementActivity(Context context) {
        String teacherProtocolUrl = ResStringUtil.getLiveAgreement();
        return redirectToHtml5(teacherProtocolUrl, context);
    }

    public static Intent redirectToPayOrderLogActivity(Context context) {
        Intent intent = new Intent(context, PayOrderLogListActivity.class);
        return intent;
    }

    public static Intent redirectToPayOrderDetailActivity(Context context, long id) {
        Intent intent = new Intent(context, PayOrderDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    public static Intent redirectToCourseResign(Context context, long courseId) {
        Intent intent = FRouter.build("/live/course_resign")
                .withLong("courseId", courseId)
                .getIntent(context);
        return intent;
    }

    public static Intent redirectToAboutActivity(Context ctx) {
        return FRouter.build("/app/about").getIntent(ctx);
    }

    public static Intent redirectToSelectCoverActivity(Context context, OpusInfo opusInfo) {
        Intent intent = new Intent(context, SelectCoverActivity.class);
        intent.putExtra("opusInfo", opusInfo);
        return intent;
    }

    public static Intent redirectToPostExtendActivity(Context context, Long childForumId) {
        Intent intent = new Intent(context, PostsExtendActivity.class);
        intent.putExtra("categoryId", childForumId);
        return intent;
    }

    public static Intent redirectToFingerClassRoomActivity(Context context, int selectedIndex) {
        Intent intent = new Intent(context, FingerClassRoomActivity.class);
        intent.putExtra("type", selectedIndex);
        return intent;
    }

    public static Intent redirectToFingerClassRoomActivityWithTitle(Context context, int selectedIndex, int defaultOrderType, String title) {
        Intent intent = new Intent(context, FingerClassRoomActivity.class);
        intent.putExtra("type", selectedIndex);
        intent.putExtra("title", title);
        intent.putExtra("orderType", defaultOrderType);
        return intent;
    }

    public static Intent redirectToForumDetail(Context context, long forumId, String forumName) {
        Intent intent = new Intent(context, ForumDetailActivity.class);
        intent.putExtra("forumId", forumId);
        intent.putExtra("actionBarTitle", forumName);
        return intent;
    }

    public static Intent redirectToForumDetailActivity(Context context, long forumId) {
        Intent intent = new Intent();
        intent.setClass(context, ForumDetailActivity.class);
        intent.putExtra("forumId", forumId);
        return intent;
    }

    public static Intent redirectToForumRecommend(Context context, long categoryId, String categoryName) {
        Intent intent = new Intent(context, ForumDetailRecommendActivity.class);
        intent.putExtra("forumId", categoryId);
        intent.putExtra("forumName", categoryName);
        return intent;
    }

    public static Intent redirectToDeployCourseMainActivity(Context context, long courseId) {
        Intent intent = FRouter.build("/live/deploy_course_main")
                .withLong("courseId", courseId)
                .getIntent(context);
        return intent;
    }

    /**
     * Defaults to a full editor: content may be added or removed and the order may be adjusted.
     */
    public static Intent redirectToDeployCourseOutlineActivity(Context context) {
        return redirectToDeployCourseOutlineActivity(context, true, true);
    }

    public static Intent redirectToDeployCourseOutlineActivity(Context context, boolean addOrDeleteCourseItemContent, boolean canAdjustSequence) {
        Intent intent = FRouter.build("/live/deploy_course_outlines")
                .withBoolean("courseItemAddContent", addOrDeleteCourseItemContent)
                .withBoolean("canAdjustSequence", canAdjustSequence)
                .getIntent(context);
        return intent;
    }

    public static Intent redirectToDeployCourseAddOutlineActivity(Context context, CourseItemContentRequest courseItemContentRequest, int index) {
        Intent intent = FRouter.build("/live/deploy_course_add_outline")
                .withSerializable("courseItemContent", courseItemContentRequest)
                .withInt("index", index)
                .getIntent(context);
        return intent;
    }

    /**
     * The list variant always uses attachment mode 0, while the id variant below lets the caller
     * choose the mode.
     */
    public static Intent redirectToCourseAttachmentActivity(Context context, ArrayList<AttachmentOpus> attachmentArray) {
        Intent intent = FRouter.build("/live/deploy_course_attachment")
                .withSerializable("attachmentArray", attachmentArray)
                .withInt("attachmentMode", 0)
                .getIntent(context);
        return intent;
    }

    public static Intent redirectToCourseAttachmentActivity(Context context, Long id, int mode) {
        Intent intent = FRouter.build("/live/deploy_course_attachment")
                .withLong("courseId", id)
                .withInt("attachmentMode", mode)
                .getIntent(context);
        return intent;
    }

    public static Intent redirectToDeployCourseEditLabelActivity(Context context, ArrayList<String> defaultLabels) {
        Intent intent = FRouter.build("/live/deploy_course_edit_label")
                .withSerializable("defaultLabels", defaultLabels)
                .getIntent(context);
        return intent;
    }

    public static Intent redirectToCourseItemDetailActivity(Context context, long courseId) {
        Intent intent = FRouter.build("/live/teach_shop_detail")
                .withLong("courseId", courseId)
                .getIntent(context);
        return intent;
    }

    public static Intent redirectToUnDeployCourseItemDetailActivity(Context context, long courseId) {
        Intent intent = FRouter.build("/live/course_undeploy_detail")
                .withLong("courseId", courseId)
                .getIntent(context);
        return intent;
    }

    public static Intent redirectToDeployCourseAddClassActivity(Context context, CourseItemClassModel periodRequest) {
        Intent intent = FRouter.build("/live/deploy_course_add_class")
                .withSerializable("periodRequest", periodRequest)
                .getIntent(context);
        return intent;
    }

    public static Intent redirectToDeployCoursePeriodSettingActivity(Context context, Date startDate, ArrayList<Date> firstDate) {
        Intent intent = FRouter.build("/live/deploy_course_period_setting")
                .withSerializable("startDate", startDate)
                .withSerializable("firstDateBatch", firstDate)
                .getIntent(context);
        return intent;
    }

    /**
     * Chains to the six-argument builder with no hint, index 0 and input limit 0.
     */
    public static Intent redirectToBaseInputActivity(Context context, String title, String result) {
        return redirectToBaseInputActivity(context, title, result, 0);
    }

    /**
     * Keeps index and limit at 0 but passes a hint.
     */
    public static Intent redirectToBaseInputActivity(Context context, String title, String result, String hint) {
        return redirectToBaseInputActivity(context, title, result, hint, 0, 0);
    }

    public static Intent redirectToBaseInputActivity(Context context, String title, String result, int index) {
        return redirectToBaseInputActivity(context, title, result, null, index, 0);
    }

    /**
     * Base input screen: title, prefilled text, hint, a caller-chosen index (handy for telling
     * several fields apart) and an input limit.
     */
    public static Intent redirectToBaseInputActivity(Context context, String title, String defaultInput, String defaultHint, int index, int inputLimit) {
        Intent intent = new Intent(context, BaseInputActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("index", index);
        intent.putExtra("defaultInput", defaultInput);
        intent.putExtra("defaultHint", defaultHint);
        intent.putExtra("inputLimit", inputLimit);
        return intent;
    }

    /**
     * Adds a description under "extra_key_description" on top of the base input extras.
     */
    public static Intent redirectToBaseInputActivity(Context context, String title, String defaultInput, String defaultHint, int index, int inputLimit, String description) {
        Intent intent = redirectToBaseInputActivity(context, title, defaultInput, defaultHint, index, inputLimit);
        intent.putExtra("extra_key_description", description);
        return intent;
    }

    public static Intent redirectToTeacherApplyWelCome(Context context) {
        return FRouter.build("/live/certification_lecturer").getIntent(context);
    }

    /**
     * The hint is added after the base pick route, under the same "defaultHint" key the input
     * screen uses.
     */
    public static Intent redirectToTeacherApplyPickInstrument(Context context, ArrayList<CourseCategoryResponse> responses, ArrayList<CourseIdNamePair> selectedPairs, String hint) {
        Intent intent = redirectToTeacherApplyPickInstrument(context, responses, selectedPairs);
        intent.putExtra("defaultHint", hint);
        return intent;
    }

    /**
     * Base instrument picker: the full category list and the already-chosen id/name pairs are
     * passed through as Serializable lists.
     */
    public static Intent redirectToTeacherApplyPickInstrument(Context context, ArrayList<CourseCategoryResponse> responses, ArrayList<CourseIdNamePair> selectedPairs) {
        Intent intent = FRouter.build("/live/teacher_apply_pick_instrument")
                .withSerializable("courseCategoryArray", responses)
                .withSerializable("idNamePairArray", selectedPairs)
                .getIntent(context);
        return intent;
    }

    public static Intent redirectToTeacherApplyPickInstrument(Context context, ArrayList<CourseCategoryResponse> responses, ArrayList<CourseIdNamePair> selectedPairs, boolean isSingleSelect) {
        Intent intent = redirectToTeacherApplyPickInstrument(context, responses, selectedPairs);
        intent.putExtra("isSingleSelect", isSingleSelect);
        return intent;
    }

    /**
     * Chains through the single-select overload, so the result has both lists, the select mode and
     * the title.
     */
    public static Intent redirectToTeacherApplyPickInstrument(Context context, ArrayList<CourseCategoryResponse> responses, ArrayList<CourseIdNamePair> selectedPairs, boolean isSingleSelect, String title) {
        Intent intent = redirectToTeacherApplyPickInstrument(context, responses, selectedPairs, isSingleSelect);
        intent.putExtra("title", title);
        return intent;
    }

    public static Intent redirectToDeployQAInputActivity(Context context) {
        return FRouter.build("/live/deploy_course_qa_input").getIntent(context);
    }

    public static Intent redirectToCourseItemManageActivity(Context context) {
        return FRouter.build("/live/course_management").getIntent(context);
    }

    /**
     * Opens course management on the tab given by "targetPosition"; the overload without an index
     * leaves that extra out.
     */
    public static Intent redirectToCourseItemManageActivity(Context context, int selectedIndex) {
        Intent intent = FRouter.build("/live/course_management")
                .withInt("targetPosition", selectedIndex)
                .getIntent(context);
        return intent;
    }

    public static Intent redirectToTeacherStore(Context context, Long userId) {
        Intent intent = FRouter.build("/live/teach_lecturer_shop")
                .withLong("userId", userId)
                .getIntent(context);
        return intent;
    }

    public static Intent redirectToCourseTableActivity(Context context, boolean isTeacher) {
        Intent intent = FRouter.build("/live/teach_task")
                .withBoolean("isTeacher", isTeacher)
                .getIntent(context);
        return intent;
    }

    public static Intent redirectToBalanceManageActivity(Context context, boolean isTeacher) {
        Intent intent = FRouter.build("/live/balance_manage")
                .withBoolean("balanceIsTeacher", isTeacher)
                .getIntent(context);
        return intent;
    }

    /**
     * Same target and "url" key as redirectToHtml5, without the "needCheck" flag.
     */
    public static Intent redirectToDeployHelpActivity(String url, Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, Html5Activity.class);
        intent.putExtra("url", url);
        return intent;
    }

    public static Intent redirectToTeacherLiveEntryActivity(Context context, long scheduleId) {
        Intent intent = FRouter.build("/live/teacher_entry_course")
                .withLong("scheduleId", scheduleId)
                .getIntent(context);
        return intent;
    }

    public static Intent redirectToSingleLiveEntryActivity(Context context, Long courseItemId, Long scheduleId) {
        Intent intent = FRouter.build("/live/single_replay")
                .withLong("courseItemId", courseItemId)
                .withLong("scheduleId", scheduleId)
                .getIntent(context);
        return intent;
    }

    /**
     * Link type 52 calls this with skuType 1; the schedule id comes from the link params.
     */
    public static Intent redirectToStudentLiveEntryActivity(Context context, Long scheduleId, Integer skuType) {
        Intent intent = FRouter.build("/live/student_entry_course")
                .withLong("scheduleId", scheduleId)
                .withInt("skuType", skuType)
                .getIntent(context);
        return intent;
    }

    public static Intent redirectToLiveAdjustDateActivity(Context context, TeacherWaitLiveResponse teacherLiveDetailResponse, int type) {
        Intent intent = FRouter.build("/live/adjust_date")
                .withSerializable("adjustDateInfo", teacherLiveDetailResponse)
                .withInt("adjustType", type)
                .getIntent(context);
        return intent;
    }

    public static Intent redirectToCourseSignUpSuccessActivity(Context context, long courseItemId, long skuId) {
        Intent intent = FRouter.build("/live/course_sign_up_success")
                .withLong("skuId", skuId)
                .withLong("courseItemId", courseItemId)
                .getIntent(context);
        return intent;
    }

    /**
     * Chains with query type 0 and first evaluation id 0.
     */
    public static Intent redirectToEvaluationListActivity(Context context, Long bizId, Integer bizType, Integer skuType) {
        return redirectToEvaluationListActivity(context, bizId, bizType, 0, 0l, skuType);
    }

    /**
     * Link type 108 lands here with its evaluation id and query type 0.
     */
    public static Intent redirectToEvaluationListActivity(Context context, Long bizId, Integer bizType, Long firstEvaluationId, Integer skuType) {
        return redirectToEvaluationListActivity(context, bizId, bizType, 0, firstEvaluationId, skuType);
    }

    /**
     * Base evaluation list builder: a null skuType becomes 0, while the other boxed values go
     * straight to the route builder.
     */
    public static Intent redirectToEvaluationListActivity(Context context, Long bizId, Integer bizType, Integer queryType, Long firstEvaluationId, Integer skuType) {
        Intent intent = FRouter.build("/live/common_evaluation_list")
                .withLong("evaluationBizId", bizId)
                .withInt("evaluationType", bizType)
                .withInt("evaluationQueryType", queryType)
                .withLong("evaluationId", firstEvaluationId)
                .withInt("skuType", skuType != null ? skuType : 0)
                .getIntent(context);
        return intent;
    }

    /**
     * Two ways into the same live room route: with a full LiveBaseResponse, as link type 70 does
     * after fetching it, or with only the live id, as banner type 54 does.
     */
    public static Intent redirectToEntertainLiveActivity(Context context, LiveBaseResponse liveBaseResponse) {
        Intent intent = FRouter.build("/live/entertainment")
                .withSerializable("liveBaseResponse", liveBaseResponse)
                .getIntent(context);
        return intent;
    }

    public static Intent redirectToEntertainLiveActivity(Context context, long liveId) {
        Intent intent = FRouter.build("/live/entertainment")
                .withLong("liveId", liveId)
                .getIntent(context);
        return intent;
    }


    public static Intent redirectToMorePostRecommendViewHolder(Context context, ArrayList<CommonRecommendResponse> recommendList) {
        Intent intent = new Intent(context, MorePostRecommendActivity.class);
        intent.putExtra(MorePostRecommendActivity.RECOMMEND_LIST, recommendList);
        return intent;
    }

    public static Intent redirectToSaleCourseTableActivity(Context context, Long skuId, Long courseItemId) {
        return FRouter.build("/live/course_table").withLong("skuId", skuId).withLong("courseId", courseItemId).getIntent(context);
    }

    public static Intent redirectToCourseSettingReplayActivity(Context context, Long courseItemId) {
        Intent intent = FRouter.build("/live/course_setting_replay").withLong("courseItemId", courseItemId).getIntent(context);
        return intent;
    }

    public static Intent redirectToLivingSquareActivity(Context context) {
        Intent intent = FRouter.build("/live/teach_square").getIntent(context);
        return intent;
    }

    public static Intent redirectToGeneralSearchActivity(Context context, int fromPage) {
        Intent intent = new Intent(context, GeneralSearchActivity.class);
        intent.putExtra("fromPage", fromPage);
        return intent;
    }

    /**
     * Link types 57 and 59 and banner type 34 all end here; the page id is passed on as
     * "channelId" and the category as "courseCategoryId".
     */
    public static Intent redirectToLivingCourseLandingPage(Context context, String pageTitle, String pageId, String categoryId) {
        Intent intent = FRouter.build("/live/special_area")
                .withString("title", pageTitle)
                .withString("channelId", pageId)
                .withString("courseCategoryId", categoryId)
                .getIntent(context);
        return intent;
    }


    public static Intent redirectToCityEnterMapActivity(Context context) {
        Intent intent = FRouter.build("/app/enter_map").getIntent(context);
        return intent;
    }

    public static Intent redirectToCooperationEnterListActivity(Context context) {
        Intent intent = FRouter.build("/live/certification_cooperation_list").getIntent(context);
        return intent;
    }

    public static Intent redirectToCityStationApplyWelcome(Context context) {
        Intent intent = FRouter.build("/live/certification_cooperation").getIntent(context);
        return intent;
    }

    public static Intent redirectToCityStationAgreement(Context context) {
        return redirectToHtml5(ResStringUtil.getOrganizationAgreement(), context);
    }

    public static Intent redirectToCityStationApplySuccess(Context context) {
        Intent intent = FRouter.build("/city/station_apply_success").getIntent(context);
        return intent;
    }

    public static Intent redirectToCityStationEnterSuccessActivity(Context context) {
        Intent intent = FRouter.build("/city/station_enter_success").getIntent(context);
        return intent;
    }

    public static Intent redirectToOrganizationDetail(Context context, Long organizationUserId) {
        Intent intent = FRouter.build("/citystation/cooperation_center").withLong("organizationUserId", organizationUserId).getIntent(context);
        return intent;
    }

    public static Intent redirectToOrganizationEvaluation(Context context, Long organizationId, Long organizationUserId) {
        Intent intent = FRouter.build("/organization/evaluation")
                .withLong("organizationId", organizationId)
                .withLong("organizationUserId", organizationUserId)
                .getIntent(context);
        return intent;
    }


    public static Intent redirectToOrganizationDescActivity(Context context, Long organizationUserId) {
        Intent intent = FRouter.build("/organization/desc")
                .withLong("organizationUserId", organizationUserId)
                .getIntent(context);
        return intent;
    }

    public static Intent redirectToOrganizationBookingListActivity(Context context) {
        Intent intent = FRouter.build("/organization/booking_list").getIntent(context);
        return intent;
    }

    public static Intent redirectToCityStationOrderSuccess(Context context) {
        Intent intent = FRouter.build("/city/station_order_success").getIntent(context);
        return intent;
    }

    public static Intent redirectToOrganizationBuyPackages(Context context) {
        return FRouter.build("/organization/buy_package").getIntent(context);
    }

    public static Intent redirectToCityStation(Context context) {
        return FRouter.build("/city/station_list").getIntent(context);
    }

    /**
     * Two overloads on the same payment route; this one adds the package type, the other sends
     * only the package id.
     */
    public static Intent redirectToOrganizationBuyPackageSignUp(Context context, Long productId, Integer productType) {
        Intent intent = FRouter.build("/payment/sl_cooperationPayment")
                .withLong("tariffPackagesId", productId)
                .withInt("tariffPackagesType", productType)
                .getIntent(context);
        return intent;
    }

    public static Intent redirectToOrganizationBuyPackageSignUp(Context context, Long productId) {
        return FRouter.build("/payment/sl_cooperationPayment")
                .withLong("tariffPackagesId", productId)
                .getIntent(context);
    }

    public static Intent redirectToPageEnter(Context context) {
        return redirectToHtml5(ResStringUtil.getPageEnterUrl(), context);
    }

    public static Intent redirectToCourseEnter(Context context) {
        return redirectToHtml5(ResStringUtil.getCourseEnterUrl(), context);
    }

    public static Intent redirectToAdEnter(Context context) {
        return redirectToHtml5(ResStringUtil.getAdEnterUrl(), context);
    }

    /**
     * Each boxed id passes through NullCheckUtil.checkNotNull before reaching the route builder.
     */
    public static Intent redirectToSingleReplayEvaluation(Context context, Long courseItemId, Long scheduleId,
                                                          Integer evaluationType, Long firstEvaluationId) {
        Intent intent = FRouter.build("/live/single_replay_evaluation")
                .withLong("courseItemId", NullCheckUtil.checkNotNull(courseItemId))
                .withLong("scheduleId", NullCheckUtil.checkNotNull(scheduleId))
                .withInt("evaluationType", NullCheckUtil.checkNotNull(evaluationType))
                .withLong("relationEvaluationId", NullCheckUtil.checkNotNull(firstEvaluationId))
                .getIntent(context);

        return intent;
    }

    public static Intent redirectToPropComment(Context context, String propComment) {
        Intent intent = new Intent(context, PropCommentActivity.class);
        intent.putExtra("prop_comment", propComment);
        return intent;
    }

    public static Intent redirectToFingerClassRoomListActivity(Context context) {
        Intent intent = new Intent(context, FingerClassRoomListActivity.class);
        return intent;
    }

    public static Intent redirectToUserCenterCollect(Context context) {
        Intent intent = new Intent(context, UserCenterCollectActivity.class);
        return intent;
    }

    public static Intent redirectToUserCenterPost(Context context) {
        Intent intent = new Intent(context, UserCenterPostActivity.class);
        return intent;
    }

    public static Intent redirectToUserCenterLiving(Context context) {
        Intent intent = new Intent(context, UserCenterLivingActivity.class);
        return intent;
    }

    public static Intent redirectToUserCenterProper(Context context) {
        Intent intent = new Intent(context, PropertyActivity.class);
        return intent;
    }

    /**
     * Link and banner type 109 both open the property screen with index 1 preselected.
     */
    public static Intent redirectToUserCenterProper(Context context, int defaultSelectedIndex) {
        Intent intent = new Intent(context, PropertyActivity.class);
        intent.putExtra("propertyIndex", defaultSelectedIndex);
        return intent;
    }

    public static Intent redirectToUserCenteOrganization(Context context) {
        return FRouter.build("/user/center_organization").getIntent(context);
    }


    public static Intent redirectToUserCenteTeacher(Context context) {
        Intent intent = new Intent(context, UserCenterTeacherActivity.class);
        return intent;
    }

    public static Intent redirectToShoppingCart(Context context) {
        Intent intent = new Intent(context, ShoppingCartActivity.class);
        return intent;
    }

    /**
     * returnRoute tells the identity screen where to go after verification.
     */
    public static Intent redirectToEnterLiveAuth(Context context, String returnRoute) {
        return FRouter.build("/user/identify")
                .withString("returnRoute", returnRoute)
                .getIntent(context);
    }

    public static Intent redirectToMyEnterLives(Context context) {
        Intent intent = new Intent(context, MyEnterLiveActivity.class);
        return intent;
    }

    public static Intent redirectToOtherEnterLives(Context context, Long otherId) {
        Intent intent = new Intent(context, OtherEnterLiveActivity.class);
        intent.putExtra("userId", otherId);
        return intent;
    }

    public static Intent redirectToAspectDetailActivity(Context context, long postId) {
        Intent intent = new Intent(context, AspectDetailActivity.class);
        intent.putExtra("postId", postId);
        return intent;
    }

    public static Intent redirectToActiveTalentActivity(Context context) {
        Intent intent = new Intent(context, ActiveTalentActivity.class);
        return intent;
    }

    public static Intent redirectToActiveTalentActivity(Context context, int selectPosition) {
        Intent intent = new Intent(context, ActiveTalentActivity.class);
        intent.putExtra("extra_page_index", selectPosition);
        return intent;
    }

    public static Intent redirectToAspectCommentActivity(Context context, long postsId, String postsTitle) {
        Intent intent = new Intent(context, AspectCommentListActivity.class);
        intent.putExtra("postId", postsId);
        intent.putExtra("postTitle", postsTitle);
        return intent;
    }

    public static Intent redirectToMyMusicTrackActivity(Context context) {
        return FRouter.build("/tools/music_score_mine").getIntent(context);
    }

    public static Intent redirectToMainFragmentActivity(Context context) {
        Intent intent = new Intent(context, MainFragmentActivity.class);
        return intent;
    }

    public static Intent redirectToSignUpOrderActivity(Context context) {
        Intent intent = new Intent(context, SignUpOrderActivty.class);
        return intent;
    }

    public static Intent redirectMyLivingCourseActivity(Context context, long courseCategoryId) {
        Intent intent = FRouter.build("/live/living_list")
                .withLong("courseCategoryId", courseCategoryId)
                .getIntent(context);
        return intent;
    }

    /**
     * Aliases such as this one keep the older builders' behaviour, so this can also return null
     * while the app is in the foreground.
     */
    public static Intent getLaunchIntent(Context context) {
        return openApp(context);
    }

    public static Intent getMainIntent(Context context) {
        return redirectToMainPage(context);
    }

    public static Intent toMainPage(Context context) {
        return redirectToMainPage(context);
    }

    public static Intent toMobileLogin(Context context) {
        return redirectToMobileLogin(context);
    }

    public static Intent toMobileRegister(Context context) {
        return redirectToMobileRegister(context);
    }

    public static Intent toUserComplement(CreateUserRequest createUserRequest, Context context) {
        return redirectToRegisterEdit(createUserRequest, context);
    }

    public static Intent getAgreementIntent(Context context) {
        return redirectToAgreement(context);
    }

    public static Intent getUrlIntent(String url, Context context, boolean isNeedCheck) {
        return redirectToHtml5(url, context, isNeedCheck);
    }

    public static Intent getPostDetailIntent(Context context, long postId) {
        return redirectToPostDetail(context, postId);
    }

    public static Intent getItemDetailIntent(long skuId, Context context, String sourceName) {
        return redirectToItemDetail(skuId, context, sourceName);
    }

    public static Intent getPrivateMessageIntent(Context context, long chatId, PrivateChatAnalyze extraAnalyze) {
        return getImPrivateMessage(context, chatId, extraAnalyze);
    }

    /**
     * 选择关注的用户(结果回到 onActivityResult)
     */
    public static Intent createFollowingIntent(Activity activity) {
        // Starts with nothing preselected and allows one user.
        return redirectToAddFriends(activity, new ArrayList<UserOutlineResponse>(), 1);
    }

    /**
     * 选择转发给谁(最近联系人, 或我关注的)
     */
    public static Intent getForwardIntent(Activity activity) {
        return new Intent(activity, ForwardSelectUserActivity.class);
    }

    /**
     * 私信里选一个帖子发出去(结果 selectPost)
     */
    public static Intent getAlbumIntent(Activity activity) {
        return redirectToAddPosts(activity);
    }

    /**
     * 私信里选一件 in货 发出去(结果 OpenImPrivateMessageActivity.EXTRA_SELECT_ITEM)
     */
    public static Intent getCameraIntent(Activity activity) {
        return new Intent(activity, SelectItemActivity.class);
    }

    public static Intent getPickImageIntent(Activity activity, ArrayList<String> selectedPaths, int maxCount, boolean showCamera) {
        return redirectToSelectImageActivity(activity, selectedPaths, maxCount, showCamera);
    }

    /**
     * 大图浏览: 从第 position 张开始
     */
    public static Intent getPreviewIntent(Context context, ArrayList<String> picUrls, int position, boolean isLocal) {
        // Joins the urls with commas and no spaces: ["a", "b", "c"] becomes "a,b,c", and an empty
        // list gives an empty string.
        StringBuilder paths = new StringBuilder();
        for (int i = 0; i < picUrls.size(); i++) {
            if (i > 0) {
                paths.append(",");
            }
            paths.append(picUrls.get(i));
        }
        // The joined string is used as both the full and the preview path, and the start picture
        // goes separately under "position".
        Intent intent = redirectToBigPicActivity(paths.toString(), paths.toString(), isLocal, context);
        intent.putExtra("position", position);
        return intent;
    }

    /**
     * Passing a String picks this overload and a Long picks the schedule one; a bare null matches
     * both and does not compile without a cast.
     */
    public static Intent getCourseItemIntent(Context context, long courseId, String sourceName) {
        Intent intent = redirectToCourseItemDetailActivity(context, courseId);
        intent.putExtra("sourceName", sourceName);
        return intent;
    }

    /**
     * Opens the course item at the given schedule (the last one the user attended).
     */
    public static Intent getCourseItemIntent(Context context, long courseId, Long scheduleId) {
        Intent intent = redirectToCourseItemDetailActivity(context, courseId);
        // The schedule extra is added only when an id is given, so without one the course opens at
        // its default schedule.
        if (scheduleId != null) {
            intent.putExtra("scheduleId", scheduleId.longValue());
        }
        return intent;
    }

    /**
     * A null skuType is sent as 0; the schedule id goes to the route builder as given.
     */
    public static Intent getScheduleIntent(Context context, Long scheduleId, Integer skuType) {
        return FRouter.build("/live/schedule_detail")
                .withLong("scheduleId", scheduleId)
                .withInt("skuType", skuType == null ? 0 : skuType)
                .getIntent(context);
    }

    public static Intent getAddCourseIntent(Context context) {
        return FRouter.build("/live/course_add").getIntent(context);
    }

    public static Intent getAuditionIntent(Context context) {
        return FRouter.build("/live/course_audition").getIntent(context);
    }
}
