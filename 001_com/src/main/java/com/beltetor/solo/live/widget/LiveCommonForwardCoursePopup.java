/*
 * A share popup for a live course that feeds the base forward popup with a title, text, image and
 * target URL taken from a ForwardTextResponse, picking one of two URL builders by the isCourseLive
 * flag. After a platform is tapped, afterForwardClick maps it to a display name and passes that
 * name to an optional click callback, but only for course lives. A finished share posts a
 * ShareCompleteEvent on the event bus.
 */
package com.beltetor.solo.live.widget;

import android.app.Activity;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.modle.ShareImage;
import com.beltetor.solo.dto.ForwardTextResponse;
import com.beltetor.solo.dto.ForwardType;
import com.beltetor.solo.event.ShareCompleteEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.BaseForwardPopup;
import com.beltetor.solo.utils.ResStringUtil;

/**
 * 转发课程直播popup（转发页）
 */
public class LiveCommonForwardCoursePopup extends BaseForwardPopup {
    /**
     * Must not be null: every getter reads from it.
     */
    private ForwardTextResponse forwardTextResponse;

    private String contentType;

    private String notifyContent;

    private ShareClickCallback shareClickCallback;

    private long bizId;

    private boolean isCourseLive;

    public LiveCommonForwardCoursePopup(Activity parent, ForwardTextResponse forwardTextResponse, long bizId, boolean isCourseLive) {
        super(parent);
        this.forwardTextResponse = forwardTextResponse;
        this.bizId = bizId;
        this.isCourseLive = isCourseLive;
    }


    @Override
    public ShareImage getImage(ForwardType forwardType) {
        // With no picture the app icon resource is shared; otherwise a fixed image-processing
        // query is appended to the picture URL before it goes through https2http.
        return StringUtils.isEmpty(forwardTextResponse.getPic()) ? new ShareImage(this.parent, R.drawable.beltetor_host_app_icon) : new ShareImage(this.parent, StringUtils.https2http(forwardTextResponse.getPic() + "?imageView2/1/w/160/q/100"), true);
    }

    @Override
    public String getShareTitle(ForwardType forwardType) {
        return forwardTextResponse.getTitle();
    }

    @Override
    public String getShareDesc(ForwardType forwardType) {
        return forwardTextResponse.getText();
    }

    @Override
    public String getWeiboDesc(ForwardType forwardType) {
        // The Weibo text is the share text, one space, then the target URL, so the link is part of
        // the posted message.
        return forwardTextResponse.getText() + " " + getTargetUrl(forwardType);
    }

    @Override
    public String getTargetUrl(ForwardType forwardType) {
        // The same bizId gives a different URL depending on whether the popup was opened for a
        // course live.
        return isCourseLive ? ResStringUtil.getNewLiveForwardUrl(bizId) : ResStringUtil.getEnterLiveForwardUrl(bizId);
    }

    @Override
    public void onForwardComplete(Platform platform) {
        EventBusUtil.post(new ShareCompleteEvent());
    }

    /**
     * Null until setAnalyseContentType is called.
     */
    @Override
    public String getAnalyseContentType() {
        return contentType;
    }

    public void setAnalyseContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setShareClickCallback(ShareClickCallback shareClickCallback) {
        this.shareClickCallback = shareClickCallback;
    }

    @Override
    public void afterForwardClick(Platform platform) {
        // Platforms not listed here reach default and send nothing to the callback.
        switch (platform) {
            case QQ:
                sendAnalyseValue("QQ");
                break;
            case QQZone:
                sendAnalyseValue("QQ空间");
                break;
            case WeixinChat:
                sendAnalyseValue("微信好友");
                break;
            case WeixinCircle:
                sendAnalyseValue("朋友圈");
                break;
            case Weibo:
                sendAnalyseValue("新浪微博");
                break;
            default:
                break;
        }
    }

    private void sendAnalyseValue(String shareWay){
        // Both a course live and a registered callback are required; otherwise the platform name
        // is dropped.
        if(isCourseLive && shareClickCallback != null){
            shareClickCallback.shareClick(shareWay);
        }
    }

    public interface ShareClickCallback {
        void shareClick(String shareWay);
    }
}
