/*
 * Sends web pages, images and local picture files to five social platforms through one shared
 * ShareAction, then reports share attempts to analytics. initSocialMedia (or setActivity) must run
 * before any share call, because it builds the ShareAction that postShare and shareLocalPic use.
 * Each share method picks the content and a Platform from the ForwardType, hands them to the
 * action, and calls doAfterClickShare, which sends an analytics event only when both the notify
 * text and contentType are non-empty. The ShareAction callback shows toasts and passes success,
 * failure or cancel on to the OnForwardComplete listener. QQ results go through shareCallback,
 * which hands an activity result to the Tencent SDK.
 */
package com.beltetor.solo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.tencent.tauth.Tencent;
import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.utils.ImageUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.social.action.ShareAction;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.listener.ShareCallback;
import com.beltetor.social.modle.ShareImage;
import com.beltetor.social.modle.ShareWebPage;
import com.beltetor.social.qq.QQHandler;
import com.beltetor.solo.dto.ForwardType;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.host.R;
import com.beltetor.solo.social.SocialUtil;

import java.io.File;

public class ShareUtil {

    /**
     * Activity from the latest initSocialMedia call. The ShareCallback reads this field when it
     * fires, so toasts go to the current activity, while the ShareAction itself was built with the
     * first one.
     */
    private Activity context;

    /**
     * Built once, on the first initSocialMedia call, and reused. It is null until then, so a share
     * call made earlier throws NullPointerException.
     */
    private ShareAction mShareAction;

    private OnForwardComplete onForwardComplete;
    /**
     * Created lazily on the first successful share and handed to every later onForwardComplete
     * call; its onBizSuccess ignores the result.
     */
    private OkHttpRequestCallBack<Long> pointIncCallback;

    /**
     * Analytics label; null or empty stops the share event from being sent.
     */
    private String contentType;

    /**
     * Text attached to local pictures in shareLocalPic; null leaves the image without text. It
     * stays set for later shares until it is changed.
     */
    private String shareTitle;

    public void initSocialMedia(Activity activity) {
        this.context = activity;
        // Repeated calls only swap the activity; the action and its callback are not rebuilt.
        if (mShareAction == null) {
            initShareAction();
        }
    }

    /**
     * 同 initSocialMedia
     */
    public void setActivity(Activity activity) {
        initSocialMedia(activity);
    }

    /**
     * 分享本地图片时附带的文字（设置后随图片一起分享）
     */
    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setOnForwardComplete(OnForwardComplete onForwardComplete) {
        this.onForwardComplete = onForwardComplete;
    }

    public void postShare(ForwardType forwardType, String picPath, String title, String desc, String targetUrl, String... extendInfo) {
        // The suffix is added only to non-empty paths. A whitespace-only path also gets it, so it
        // is no longer blank below and the default cover is not chosen.
        if (StringUtils.isNotEmpty(picPath)) {
            picPath = StringUtils.https2http(picPath);
            // Appended after https2http, so the fixed query string ends up on the rewritten path.
            picPath += "?imageView2/1/w/160/q/100";
        }
        // A ForwardType without a case here does nothing: no share and no analytics event. Every
        // branch except Weibo sends a link card from getShareWebpage.
        switch (forwardType) {
            case wechat_session:
                mShareAction.with(getShareWebpage(picPath, title, desc, targetUrl)).to(Platform.WeixinChat);
                // The title, not desc, is the notify text for analytics, so a null title skips the
                // event.
                doAfterClickShare(Platform.WeixinChat, title);
                break;
            case wechat_timeline:
                mShareAction.with(getShareWebpage(picPath, title, desc, targetUrl)).to(Platform.WeixinCircle);
                doAfterClickShare(Platform.WeixinCircle, title);
                break;
            case weibo:
                ShareImage shareImage;
                if (StringUtils.isNotBlank(picPath)) {
                    shareImage = new ShareImage(context, picPath, true);
                } else {
                    shareImage = new ShareImage(context, R.drawable.forward_default_cover);
                }

                // string builder 拼装字段
                StringBuffer sb = new StringBuffer();
                // Worked example: extendInfo {"Tom"}, desc "hi" and targetUrl "U" give "Tom。hiU"
                // followed by the Weibo tail. With no extendInfo the text starts at desc, and a
                // null first element passes through nullToEmpty, giving "。hiU…".
                sb.append(extendInfo.length > 0 ? StringUtils.nullToEmpty(extendInfo[0]) + "。" + desc : desc);
                sb.append(targetUrl);
                sb.append(ResStringUtil.getShareWeiboTail());
                shareImage.setText(sb.toString());

                mShareAction.with(shareImage).to(Platform.Weibo);
                doAfterClickShare(Platform.Weibo, title);
                break;
            case qq_session:
                mShareAction.with(getShareWebpage(picPath, title, desc, targetUrl)).to(Platform.QQ);
                doAfterClickShare(Platform.QQ, title);
                break;
            case qq_zone:
                mShareAction.with(getShareWebpage(picPath, title, desc, targetUrl)).to(Platform.QQZone);
                doAfterClickShare(Platform.QQZone, title);
                break;
        }
    }

    /**
     * Builds the link card for WeChat and QQ: the picture comes from picPath (already suffixed by
     * postShare), or from the default cover when picPath is blank, plus the link, title and
     * description.
     */
    private ShareWebPage getShareWebpage(String picPath, String title, String desc, String targetUrl) {
        ShareWebPage webPage = new ShareWebPage();
        if (StringUtils.isNotBlank(picPath)) {
            webPage.setDrawable(new ShareImage(context, picPath, true));
        } else {
            webPage.setDrawable(new ShareImage(context, R.drawable.forward_default_cover));
        }
        webPage.setLinkUrl(targetUrl);
        webPage.setTitle(title);
        webPage.setDescription(desc);
        return webPage;
    }

    /**
     * Hands an activity result to the Tencent SDK together with QQHandler's UI listener.
     */
    public void shareCallback(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, QQHandler.getInstance().getmUiListener());
    }

    //转发结果回调
    public interface OnForwardComplete {

        /**
         * Called for both failure and user cancel, before the matching toast is shown.
         */
        void onForwardFailue();

        /**
         * Called after the success toast; callBack is the shared pointIncCallback, which is never
         * null here.
         */
        void onForwardComplete(Platform platform, OkHttpRequestCallBack<Long> callBack);

    }

    /**
     * Fully qualified class name of the top activity, as reported by AppHolder.
     */
    public static String getTopActivityAnalyseValue() {
        return AppHolder.getTopActivityClass().getName();
    }

    /**
     * 获取分享图片地址
     */
    public static String getImageUrl(Context context, ShareImage image) {
        String imageUrl = image.getImageUrl();
        // Delegates so that a blank image URL falls back to the default cover file.
        return getImageUrl(context, imageUrl);
    }


    /**
     * 获取分享图片地址，为空时使用本地保存的默认封面
     */
    public static String getImageUrl(Context context, String picPath) {
        if (StringUtils.isBlank(picPath)) {//分享图片为空
            // Decodes the bundled cover and stores it again under a fixed name in the external
            // cache directory on every call with a blank path.
            picPath = context.getExternalCacheDir().getPath() + File.separator + "forward_default_cover.jpg";
            if (!ImageUtils.storeImage(BitmapFactory.decodeResource(context.getResources(), R.drawable.forward_default_cover), picPath)) {
                // A failed store yields an empty string rather than a path to a file that was not
                // written.
                picPath = "";
            }
        }
        return picPath;
    }

    @Deprecated
    /**
     * 分享本地图片, 同 shareLocalPic
     */
    public void share(ForwardType forwardType, File picFile, String notifyContent) {
        shareLocalPic(forwardType, picFile, notifyContent);
    }

    public void shareLocalPic(ForwardType forwardType, File picFile) {
        // Supplies a default notify text, so this overload sends the analytics event whenever
        // contentType is set.
        shareLocalPic(forwardType, picFile, "图片分享");
    }

    public void shareLocalPic(ForwardType forwardType, File picFile, String notifyContent) {
        // Unlike postShare, no URL rewriting is done and there is no default-cover fallback.
        ShareImage shareImage = new ShareImage(context, picFile);
        if (shareTitle != null) {
            shareImage.setText(shareTitle);
        }

        switch (forwardType) {
            case wechat_session:
                mShareAction.with(shareImage).to(Platform.WeixinChat);
                doAfterClickShare(Platform.WeixinChat, notifyContent);
                break;
            case wechat_timeline:
                mShareAction.with(shareImage).to(Platform.WeixinCircle);
                doAfterClickShare(Platform.WeixinCircle, notifyContent);
                break;
            case weibo:
                mShareAction.with(shareImage).to(Platform.Weibo);
                doAfterClickShare(Platform.Weibo, notifyContent);
                break;
            case qq_session:
                // QQ targets also get the file's absolute path as the image URL, set before the
                // image is handed to the action.
                shareImage.setImageUrl(picFile.getAbsolutePath());
                mShareAction.with(shareImage).to(Platform.QQ);
                doAfterClickShare(Platform.QQ, notifyContent);
                break;
            case qq_zone:
                shareImage.setImageUrl(picFile.getAbsolutePath());
                mShareAction.with(shareImage).to(Platform.QQZone);
                doAfterClickShare(Platform.QQZone, notifyContent);
                break;
        }
    }

    private void initShareAction() {
        // The callback runs once per share result. It reads the listener and pointIncCallback at
        // that time, so setOnForwardComplete may be called after initSocialMedia.
        mShareAction = SocialUtil.getInstance().getShareAction(context, new ShareCallback() {
            @Override
            public void onSuccess(Platform platform) {

                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                if (pointIncCallback == null) {
                    pointIncCallback = new OkHttpRequestCallBack<Long>(context) {
                        @Override
                        public void onBizSuccess(Long data) {
                        }
                    };
                }
                //通知转发完成
                if (onForwardComplete != null) {
                    onForwardComplete.onForwardComplete(platform, pointIncCallback);
                }
            }

            @Override
            public void onFailure(String message) {
                if (onForwardComplete != null) {
                    onForwardComplete.onForwardFailue();
                }
                // The listener is notified first, then the message from the share layer is shown
                // as it is.
                ToastUtil.showNormalToast(context, message);
            }

            @Override
            public void onCancle() {
                if (onForwardComplete != null) {
                    onForwardComplete.onForwardFailue();
                }
                ToastUtil.showCancleShare(context);
            }
        });
    }

    public void sendAnalyzeEvent(Platform platform, String notifyContent, String contentType) {

        // A Platform without a case leaves shareWay empty, and the event is still sent with that
        // empty value.
        String shareWay = "";
        switch (platform) {
            case QQ:
                shareWay = "QQ";
                break;
            case QQZone:
                shareWay = "QQ空间";
                break;
            case WeixinChat:
                shareWay = "微信好友";
                break;
            case WeixinCircle:
                shareWay = "朋友圈";
                break;
            case Weibo:
                shareWay = "新浪微博";
                break;
        }
        // Checked after the mapping. doAfterClickShare passes getContentType(), which is never
        // null, so an unset type stops here as an empty string.
        if (contentType == null || contentType.equals("")) {
            return;
        }
        AnalyzeUtil.sendEvent(context, EventDesc.e_share_overall, "NOTIFY_CONTENT", notifyContent, "CONTENT_TYPE", contentType, "SHARE_CHANNEL", shareWay);
    }

    private void doAfterClickShare(Platform platform, String notifyContent) {
        // A null notify text suppresses the event.
        if (notifyContent != null) {
            sendAnalyzeEvent(platform, notifyContent, getContentType());
        }
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        // Never returns null: an unset type reads as empty, which sendAnalyzeEvent treats as "no
        // event".
        return contentType != null ? contentType : "";
    }
}
