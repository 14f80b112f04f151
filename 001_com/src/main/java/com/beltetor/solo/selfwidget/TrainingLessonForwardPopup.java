/*
 * Share popup for a training course or chapter that supplies titles, descriptions, images and
 * links for each share target. Its constructor starts a request for server-side share texts; until
 * that succeeds, or if it fails silently, every getter falls back to the name, picture and
 * category given to the constructor. After a share completes, the popup reports the forward to the
 * server, and after a platform is clicked it may send an analytics event with a channel label.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.view.View;

import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.modle.ShareImage;
import com.beltetor.solo.dto.ForwardTextRequest;
import com.beltetor.solo.dto.ForwardTextResponse;
import com.beltetor.solo.dto.ForwardType;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.TrainingManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.post.PostDetailActivity;

import java.util.ArrayList;

public class TrainingLessonForwardPopup extends BaseForwardPopup implements View.OnClickListener {
    private TrainingManager trainingManager;
    private String shareLevelName;
    private String categoryName;
    private String shareLevelPic;
    private Integer levelType;
    private Long levelTypeId;
    private String contentType;
    private ArrayList<ForwardTextResponse> forwardTextResponses;
    /**
     * Receives the share texts; its success handler only stores the list, and both of its error
     * notices are switched off below.
     */
    private OkHttpRequestCallBack<ArrayList<ForwardTextResponse>> callBack;

    public TrainingLessonForwardPopup(Activity parent, String shareLevelName, String shareLevelPic, String categoryName, int levelType, Long levelTypeId) {
        super(parent);
        this.parent = parent;
        this.levelType = levelType;
        this.levelTypeId = levelTypeId;

        this.shareLevelName = shareLevelName;
        this.shareLevelPic = shareLevelPic;
        this.categoryName = categoryName;

        trainingManager = TrainingManager.getInstance();
        callBack = new OkHttpRequestCallBack<ArrayList<ForwardTextResponse>>(parent) {
            @Override
            public void onBizSuccess(ArrayList<ForwardTextResponse> data) {
                forwardTextResponses = data;
            }
        };

        callBack.setDisableErrorInfo(true);
        callBack.setDisableSystemErrorInfo(true);

        ForwardTextRequest forwardTextRequest = new ForwardTextRequest();
        forwardTextRequest.setLevelType(levelType);
        forwardTextRequest.setLevelTypeId(levelTypeId);
        // Always asks for forward type 1, whatever platform is chosen later; the reply is filtered
        // per platform by getForwardTextResponseByType.
        forwardTextRequest.setForwardType(1);
        forwardTextRequest.setUserId(AccountManager.getInstance().getUserId());
        trainingManager.getForwardText(parent, forwardTextRequest, callBack);
    }

    private ForwardTextResponse getForwardTextResponseByType(ForwardType forwardType) {
        // A null or empty list, or a null type, yields null; otherwise the first entry whose type
        // equals the type's value wins.
        if (ListUtils.isNotEmpty(forwardTextResponses) && forwardType != null) {
            for (int i = 0; i < forwardTextResponses.size(); i++) {
                if (forwardTextResponses.get(i).getType().equals(forwardType.getValue())) {
                    return forwardTextResponses.get(i);
                }

            }
        }

        return null;
    }

    @Override
    public void onForwardComplete(Platform platform) {
        if (levelType != null) {
            // Unlike the constructor's request, this callback keeps both error notices enabled,
            // and its success handler does nothing with the returned Long.
            trainingManager.forwardTraining(parent, levelType, levelTypeId,
                    new OkHttpRequestCallBack<Long>(parent) {

                        @Override
                        public void onBizSuccess(Long data) {

                        }
                    }.setDisableErrorInfo(false).setDisableSystemErrorInfo(false), this);
        }

    }

    @Override
    public String getAnalyseContentType() {
        return contentType;
    }

    public void setAnalyseContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public ShareImage getImage(ForwardType forwardType) {
        ForwardTextResponse forwardTextResponse = getForwardTextResponseByType(forwardType);
        // Three-step fallback: the server picture, then the constructor's picture, both passed
        // through https2http, and finally the bundled default cover.
        if (forwardTextResponse != null) {
            return new ShareImage(parent, StringUtils.https2http(forwardTextResponse.getPic()), true);
        } else if (StringUtils.isNotEmpty(shareLevelPic)) {
            return new ShareImage(parent, StringUtils.https2http(shareLevelPic), true);
        } else {
            return new ShareImage(parent, R.drawable.forward_default_cover);
        }
    }

    @Override
    public String getShareTitle(ForwardType forwardType) {
        ForwardTextResponse forwardTextResponse = getForwardTextResponseByType(forwardType);
        if (forwardTextResponse != null) {
            // The WeChat timeline gets the title and text joined by a space; other targets get the
            // title alone.
            return (forwardType == ForwardType.wechat_timeline) ? (forwardTextResponse.getTitle() + " " + forwardTextResponse.getText()) : forwardTextResponse.getTitle();
        } else {
            if (forwardType == ForwardType.wechat_timeline) {
                // Fallback example: with shareLevelName Scales and categoryName Guitar, this
                // returns Scales, a space, and the sentence with Scales and Guitar filled into its
                // two placeholders.
                return shareLevelName + " " + String.format("这是我刚发现的%s教程，点开你就离%s大师又近了一步。", shareLevelName, categoryName);
            } else {
                return shareLevelName;
            }
        }
    }

    @Override
    public String getShareDesc(ForwardType forwardType) {
        ForwardTextResponse forwardTextResponse = getForwardTextResponseByType(forwardType);
        if (forwardTextResponse != null) {
            return forwardTextResponse.getText();
        } else {
            return String.format("这是我刚发现的%s教程，点开你就离%s大师又近了一步。", shareLevelName, categoryName);
        }
    }

    @Override
    public String getWeiboDesc(ForwardType forwardType) {
        // The three parts are joined with no separator, so any spacing has to come from the parts
        // themselves.
        return getShareDesc(forwardType) + getTargetUrl(forwardType) + ResStringUtil.getShareWeiboTail();
    }

    @Override
    public String getTargetUrl(ForwardType forwardType) {
        // levelType 1 selects the set-course link and every other value selects the chapter link;
        // levelTypeId and the target's channel go into both.
        return levelType == 1 ? ResStringUtil.getSetCourseTrainingForwardUrl(levelTypeId, forwardType.getChannel()) : ResStringUtil.getChapterTrainingForwardUrl(levelTypeId, forwardType.getChannel());
    }

    @Override
    public void afterForwardClick(Platform platform) {
        String shareWay = "";
        // Platforms outside these five leave shareWay empty, and the event is still sent with that
        // empty channel.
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
            default:
                break;
        }
        sendAnalyseValue(shareWay);
    }

    private void sendAnalyseValue(String shareWay) {
        // The event fires only when the top activity is PostDetailActivity, compared by class
        // name; from any other screen the click is not recorded.
        if (PostDetailActivity.class.getName().equals(AppHolder.getTopActivityClass().getName())) {
            AnalyzeUtil.sendEvent(parent, EventDesc.e_other_001, "操作页面", "课程_套",
                    "对象", "帖子", "标题", shareLevelName, "分享渠道", shareWay);
        }
    }
}
