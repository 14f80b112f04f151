package com.beltetor.solo.selfwidget;

import android.app.Activity;

import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.modle.ShareImage;
import com.beltetor.solo.dto.ForwardType;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.ItemManager;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.view.post.PostDetailActivity;

public class ItemForwardPopup extends BaseForwardPopup {

    private ItemInfo itemInfo;

    public ItemForwardPopup(Activity parent,ItemInfo itemInfo) {
        super(parent);
        this.parent = parent;
        this.itemInfo = itemInfo;
    }

    @Override
    public void onForwardComplete(Platform platform) {
        ItemManager.getInstance().fowardToItem(parent, itemInfo.getItemId(), pointIncCallback);
    }


    @Override
    public String getAnalyseContentType() {
        return "【商品】商品详情";
    }

    @Override
    public ShareImage getImage(ForwardType forwardType) {
        if (itemInfo.getPics() == null || itemInfo.getPics().isEmpty() || !StringUtils.isNotEmpty(itemInfo.getPics().get(0))) {
            return new ShareImage(this.parent, R.drawable.forward_default_cover);
        }
        return new ShareImage(this.parent, StringUtils.https2http(itemInfo.getPics().get(0)), true);
    }

    @Override
    public String getShareTitle(ForwardType forwardType) {
        return "【in货】" + itemInfo.getItemTitle();
    }

    @Override
    public String getShareDesc(ForwardType forwardType) {
        if (StringUtils.isNotBlank(itemInfo.getItemDesc())){
            return itemInfo.getItemDesc();
        }else {
            return ResStringUtil.getShareTitle();
        }

    }

    @Override
    public String getWeiboDesc(ForwardType forwardType) {
        return "【in货分享】" + itemInfo.getItemTitle() + getTargetUrl(forwardType) + ResStringUtil
                .getShareWeiboTail();
    }

    @Override
    public String getTargetUrl(ForwardType forwardType) {
        return ResStringUtil.getFowardItemStr(parent,itemInfo.getItemId(), forwardType.getChannel());
    }

    @Override
    public void afterForwardClick(Platform platform) {
        String channelName = "";
        switch (platform) {
            case QQ:
                channelName = "QQ";
                break;
            case QQZone:
                channelName = "QQ空间";
                break;
            case WeixinChat:
                channelName = "微信好友";
                break;
            case WeixinCircle:
                channelName = "朋友圈";
                break;
            case Weibo:
                channelName = "新浪微博";
                break;
        }
        sendAnalyseValue(channelName);
    }

    private void sendAnalyseValue(String channelName) {
        Class<?> top = AppHolder.getTopActivityClass();
        if (PostDetailActivity.class.getName().equals(top.getName()) && parent != null && itemInfo != null) {
            AnalyzeUtil.sendEvent(parent, EventDesc.e_other_001, "操作页面", "商品_商品详情页", "对象", "商品", "标题", itemInfo
                    .getItemTitle(), "分享渠道", channelName);
        }
    }

}
