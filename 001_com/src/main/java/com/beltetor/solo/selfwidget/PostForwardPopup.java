/*
 * Supplies the post-specific content for a share popup by overriding BaseForwardPopup hooks: the
 * description, title, image, target URL and Weibo text for a chosen channel, all read from one
 * PostWaterfallResponse kept for the popup's lifetime. getWeiboDesc builds on getShareDesc and
 * getTargetUrl. After a share, onForwardComplete reports it through PostManager with the optional
 * trace id. afterForwardClick maps the platform to a channel label and sends two analytics events,
 * but only while PostDetailActivity is the top activity.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.content.Context;

import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.library.utils.UtilFlat;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.modle.ShareImage;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.dto.ForwardType;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.dto.UserRoleInfos;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.view.post.PostDetailActivity;

import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * 创建说明：内容详情分享功能
 * </p>
 *
 */
public class PostForwardPopup extends BaseForwardPopup {

    private Context context;
    private PostWaterfallResponse postWaterfallResponse;
    private PostManager postManager;
    /**
     * Stays null when the two-argument constructor is used; it is passed as-is to fowardPost.
     */
    private String traceId;

    /**
     * Chains to the two-argument constructor first, so traceId is the only extra state set here.
     */
    public PostForwardPopup(Activity parent, PostWaterfallResponse postWaterfallResponse, String traceId) {
        this(parent, postWaterfallResponse);
        this.traceId = traceId;
    }

    public PostForwardPopup(Activity parent, PostWaterfallResponse postWaterfallResponse) {
        super(parent);
        context = parent;
        this.postWaterfallResponse = postWaterfallResponse;
        postManager = PostManager.getInstance();
    }

    @Override
    public String getShareDesc(ForwardType forwardType) {
        PostsInfoResponse postsInfoResponse = postWaterfallResponse.getPostsInfoResponse();// 获取posts对象
        String content = "还不快来围观!";
        if (postsInfoResponse != null) {
            if (forwardType == ForwardType.wechat_timeline && StringUtils.isNotBlank(postsInfoResponse.getPostsTitle())) {
                content = postsInfoResponse.getPostsTitle();
            } else if (ListUtils.isNotEmpty(postsInfoResponse.getPostsContents())) {
                for (int i = 0; i < postsInfoResponse.getPostsContents().size(); i++) {
                    PostsContentResponse contentResponse = postsInfoResponse.getPostsContents().get(i);
                    // Entries of other types, and blank type 3 or 6 entries, are passed over; the
                    // loop ends at the first usable one.
                    if (contentResponse.getContentType() == 3) {
                        if (StringUtils.isNotBlank(contentResponse.getContent())) {
                            content = contentResponse.getContent();
                            break;
                        }
                    } else if (contentResponse.getContentType() == 6) {
                        if (StringUtils.isNotBlank(contentResponse.getContent())) {
                            // Type 6 content has its XML tags stripped before use, while type 3
                            // content is used verbatim.
                            content = StringUtils.removeXMLTag(contentResponse.getContent());
                            break;
                        }
                    }
                }
            }
            // Caps the description at 1024 bytes in the platform default charset; e.g. 1500 bytes
            // keeps only the whole characters that fit within the first 1024 bytes.
            if (content.getBytes().length > 1024) {
                // A prefix longer than 1024 chars cannot fit in 1024 bytes when every char encodes
                // to at least one byte, so the search starts there.
                int end = Math.min(content.length(), 1024);
                // Drops one char at a time and re-encodes the whole prefix each pass, stopping at
                // the longest prefix within 1024 bytes.
                while (end > 0 && content.substring(0, end).getBytes().length > 1024) {
                    end--;
                }
                // Drops a trailing high surrogate so the cut never separates the two halves of a
                // surrogate pair, such as an emoji.
                if (end > 0 && Character.isHighSurrogate(content.charAt(end - 1))) {
                    end--;
                }
                content = content.substring(0, end);
            }
        }
        return content;
    }

    @Override
    public void onForwardComplete(Platform platform) {
        // Unlike getShareDesc, this reads getPostsInfoResponse without a null check, so the post
        // info must be present.
        postManager.fowardPost(parent, "", this.getForwardTypeByShareMedia(platform), pointIncCallback
                , postWaterfallResponse.getPostsInfoResponse().getPostsId(), traceId);
    }

    @Override
    public String getAnalyseContentType() {
        return "帖子详情";
    }

    @Override
    public ShareImage getImage(ForwardType forwardType) {
        ShareImage image;
        // Uses isNotEmpty, so a whitespace-only recommend cover still takes this branch, while the
        // shortcut cover below is tested with isNotBlank.
        if (StringUtils.isNotEmpty(postWaterfallResponse.getPostsInfoResponse().getRecommendCover())) {
            //有运营封面图
            image = new ShareImage(parent, StringUtils.https2http(postWaterfallResponse.getPostsInfoResponse().getRecommendCover()) + "?imageView2/1/w/800/h/480/q/100", true);
        } else {
            // Order of preference: the recommend cover with the larger processing suffix, then a
            // shortcut cover with the smaller suffix, then the bundled default drawable; both URLs
            // pass through https2http first.
            String postShareCover = getPostShareCover();
            if (StringUtils.isNotBlank(postShareCover)) {
                image = new ShareImage(parent, StringUtils.https2http(postShareCover) + "?imageView2/1/w/120/q/100", true);
            } else {
                image = new ShareImage(context, R.drawable.forward_default_cover);
            }
        }
        return image;
    }

    @Override
    public String getShareTitle(ForwardType forwardType) {
        String title = postWaterfallResponse.getPostsInfoResponse().getPostsTitle();
        if (StringUtils.isBlank(title)) {
            title = "来自Finger的分享";
        }
        return title;
    }

    @Override
    public String getTargetUrl(ForwardType forwardType) {
        // The link depends on the post id and on the channel of the chosen forward type.
        return ResStringUtil.getPostForwardStr(parent, postWaterfallResponse.getPostsInfoResponse().getPostsId(), forwardType.getChannel());
    }

    /**
     * Returns the cover of the first shortcut entry whose type is set, is not 3 and has a non-null
     * cover. It returns an empty string when there is none, which getImage treats as absent.
     */
    private String getPostShareCover() {
        List<PostsContentResponse> postsShotcut = postWaterfallResponse.getPostsShotcut();
        if (ListUtils.isNotEmpty(postsShotcut)) {
            for (PostsContentResponse postsContentResponse : postsShotcut) {
                if (postsContentResponse.getContentType() != null && !postsContentResponse.getContentType().equals(3)
                        && postsContentResponse.getContentCover() != null) {
                    return postsContentResponse.getContentCover();
                }
            }
        }
        return "";
    }

    @Override
    public String getWeiboDesc(ForwardType forwardType) {
        // Wraps the title in 【】 and appends the description. For WeChat timeline getShareDesc also
        // returns the title, so it then appears twice.
        StringBuilder content = new StringBuilder();
        if (postWaterfallResponse.getPostsInfoResponse() != null
                && StringUtils.isNotEmpty(postWaterfallResponse.getPostsInfoResponse().getPostsTitle())) {
            content.append("【");
            content.append(postWaterfallResponse.getPostsInfoResponse().getPostsTitle());
            content.append("】");
        }
        content.append(getShareDesc(forwardType));
        // Text of 133 chars or more is cut to its first 132. For example, a 12-char bracketed
        // title plus a 200-char description gives 212 chars, which becomes 132. The URL and tail
        // are appended after the cut, so they are never shortened.
        if (content.length() >= 133) {
            content = new StringBuilder(content.substring(0, 132));
        }
        content.append(getTargetUrl(forwardType));
        content.append(ResStringUtil.getShareWeiboTail());
        return content.toString();
    }

    @Override
    public void afterForwardClick(Platform platform) {
        // Platforms not listed here send no analytics.
        switch (platform) {
            case WeixinChat:
                sendAnalyseValue("微信好友");
                break;
            case WeixinCircle:
                sendAnalyseValue("朋友圈");
                break;
            case QQZone:
                sendAnalyseValue("QQ空间");
                break;
            case QQ:
                sendAnalyseValue("QQ");
                break;
            case Weibo:
                sendAnalyseValue("新浪微博");
                break;
        }
    }

    private void sendAnalyseValue(String shareWay) {
        // Compares class names to check that the post detail screen is on top; from any other
        // screen nothing is logged.
        if (PostDetailActivity.class.getName().equals(AppHolder.getTopActivityClass().getName())) {
            if (postWaterfallResponse != null) {
                AnalyzeUtil.sendEvent(context, EventDesc.e_other_001, "操作页面", "交流_帖子详情", "对象", "帖子", "标题", postWaterfallResponse.getPostsInfoResponse().getPostsTitle(), "分享渠道", shareWay);
                // Flattens the author's role infos to their names; this needs getUser to be
                // non-null.
                List<String> roleInfos = UtilFlat.flatObjectList(postWaterfallResponse.getUser().getUserRoleInfos(), new UtilFlat.IFlatConvert<UserRoleInfos>() {
                    @Override
                    public Object flatConvert(UserRoleInfos object) {
                        return object.getName();
                    }
                });
                List<String> forums = UtilFlat.flatObjectList(postWaterfallResponse.getPostsInfoResponse().getForumResponses(), new UtilFlat.IFlatConvert<ForumInfoResponse>() {
                    @Override
                    public Object flatConvert(ForumInfoResponse object) {
                        return object.getForumName();
                    }
                });
                // Second event carrying the title, post type, author nick, comma-joined roles and
                // forums, and the channel; getPostsType must be non-null for the toString call.
                AnalyzeUtil.sendEvent(context, EventDesc.e_share_social_post, "POST_TITLE", postWaterfallResponse.getPostsInfoResponse().getPostsTitle(), "GLOBAL_OPUS_TYPE", postWaterfallResponse.getPostsInfoResponse()
                        .getPostsType()
                        .toString(), "POSTS_USER_NICK", postWaterfallResponse.getUser().getUserNick(), "POSTS_USER_ROLES", buildAnalyzeText(roleInfos), "POSTS_SUB_FORUMS", buildAnalyzeText(forums), "SHARE_CHANNEL", shareWay);
            }
        }
    }

    /**
     * Joins with commas and no trailing separator; for example ["A","B","C"] gives "A,B,C", and a
     * null or empty list gives an empty string.
     */
    public String buildAnalyzeText(List<String> stringList) {
        int size = 0;
        if (stringList != null) {
            size = stringList.size();
        }
        StringBuffer stringBuffer = new StringBuffer(size > 0 ? stringList.get(0) : "");
        for (int i = 1; i < size; i++) {
            stringBuffer.append(String.format(",%s", stringList.get(i)));
        }
        return stringBuffer.toString();
    }
}
