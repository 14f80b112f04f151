/*
 * Share popup for a channel: it feeds BaseForwardPopup the title, description, cover image and
 * link built from channelInfo, reports a completed forward to ItemManager, and logs an analytics
 * event after a platform is chosen. contentType stays null until setAnalyseContentType is called.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.modle.ShareImage;
import com.beltetor.solo.dto.ForwardType;
import com.beltetor.solo.dto.ItemChannelResponse;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.ItemManager;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.view.post.PostDetailActivity;

public class ChannelForwardPopup extends BaseForwardPopup implements View.OnClickListener {
    private ItemChannelResponse channelInfo;
    private String contentType;

    public ChannelForwardPopup(Activity parent, ItemChannelResponse channelInfo) {
        super(parent);

        this.channelInfo = channelInfo;
    }

    @Override
    public void onForwardComplete(Platform platform) {
        // Passes pointIncCallback, inherited from the base popup, along with the channel id.
        ItemManager.getInstance().fowardToItemChannel(parent, channelInfo.getChannelId(), pointIncCallback);
    }

    @Override
    public String getAnalyseContentType() {
        return contentType;
    }

    public void setAnalyseContentType(String contentType) {
        this.contentType = contentType;
    }

    public void show() {
        // Anchored at the bottom of the activity's content view, with no offset.
        this.showAtLocation(parent.getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public ShareImage getImage(ForwardType forwardType) {
        // When a cover path exists, uses the channel cover switched from https to http with an
        // image query suffix appended; otherwise uses the bundled default cover.
        return StringUtils.isNotEmpty(channelInfo.getCoverPath()) ? new ShareImage(parent, StringUtils.https2http(channelInfo
                .getCoverPath() + "?imageView2/1/w/160/q/100"), true) :
                new ShareImage(parent, R.drawable.forward_default_cover);
    }

    @Override
    public String getShareTitle(ForwardType forwardType) {
        return channelInfo.getChannelName();
    }

    @Override
    public String getShareDesc(ForwardType forwardType) {
        // A blank or null description falls back to a fixed teaser line.
        return StringUtils.isBlank(channelInfo.getChannelDesc()) ? "还不快来围观" : channelInfo
                .getChannelDesc();
    }

    @Override
    public String getWeiboDesc(ForwardType forwardType) {
        // Weibo text is the description, then the target link, then a shared tail string, joined
        // with no separators.
        return channelInfo.getChannelDesc() + getTargetUrl(forwardType) + ResStringUtil.getShareWeiboTail();
    }

    @Override
    public String getTargetUrl(ForwardType forwardType) {
        return ResStringUtil.getShareChannelServerStr(parent, channelInfo.getChannelId(), forwardType.getChannel());
    }

    @Override
    public void afterForwardClick(Platform platform) {
        // Platforms not listed keep the empty label, which is still passed on.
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
        this.sendAnalyseValue(shareWay);
    }

    private void sendAnalyseValue(String shareWay) {
        // The event is sent only when the top activity is PostDetailActivity and channelInfo is
        // non-null.
        if (PostDetailActivity.class.getName().equals(AppHolder.getTopActivityClass().getName()) && channelInfo !=
                null) {
            AnalyzeUtil.sendEvent(parent, EventDesc.e_other_001, "操作页面", "课程_套", "对象", "帖子", "标题",
                    channelInfo.getChannelName(), "分享渠道", shareWay);
        }
    }
}
