/*
 * Supplies the share content for a web page to the BaseForwardPopup sharing flow: title,
 * description, image, target link, Weibo text and two analytics labels. One constructor reads a
 * key/value map from the page and accepts either of two key names for the picture and the title.
 * The other constructor reads a ShareForward object. Each getter falls back to a default when its
 * field is empty, and links get a channel parameter for the chosen ForwardType.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.text.TextUtils;

import com.beltetor.library.utils.StringUtils;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.modle.ShareImage;
import com.beltetor.solo.dto.ForwardType;
import com.beltetor.solo.dto.ShareForward;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.ResStringUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Html5的分享
 */
public class Html5ForwardPopup extends BaseForwardPopup {

    /**
     * Last fallback for both the share title and the share description.
     */
    final String defaultText = "来自Finger的分享";
    private String url;
    private String picUrl;    //分享的图片
    private String text;
    private String title;
    /**
     * Set only by the map constructor; it stays null for the ShareForward constructor, in which
     * case removeUnUseParams emits just the base URL and the channel.
     */
    private HashMap<String,String> params;

    private static final String TEXT_KEY = "text";
    /**
     * The first key of each pair (pic, title) wins when present; its alternative (sharePic,
     * shareTitle) is read only when the first key is absent.
     */
    private static final String PIC_KEY = "pic";//分享的图片
    private static final String TITLE_KEY = "title";
    private static final String PIC_KEY_IOS = "sharePic";
    private static final String TITLE_KEY_IOS = "shareTitle";

    public static final String KEY_NOTIFYCONTENT = "notifyContent";//自定义通知文案字段
    public static final String KEY_CONTENT_TYPE = "contentType";//自定义数分内容类型字段。

    public static final String FORWARD_KEY = "forward";//需要过滤掉url中的forward参数

    private String contentType;
    private String notifyContent;

    /**
     * params must be non-null. A key that is present with a null value still wins over its
     * alternative and leaves the field null.
     */
    public Html5ForwardPopup(Activity parentActivity,String url,HashMap<String,String> params) {
        super(parentActivity);
        this.parent = parentActivity;
        this.url = url;
        if(params.containsKey(PIC_KEY)){
            this.picUrl = params.get(PIC_KEY);
        }else{
            this.picUrl = params.get(PIC_KEY_IOS);
        }
        this.text = params.get(TEXT_KEY);
        if (params.containsKey(TITLE_KEY)) {
            this.title = params.get(TITLE_KEY);
        } else {
            title = params.get(TITLE_KEY_IOS);
        }
        if(params.containsKey(KEY_NOTIFYCONTENT)){
            notifyContent = params.get(KEY_NOTIFYCONTENT);
        }
        if(params.containsKey(KEY_CONTENT_TYPE)){
            contentType = params.get(KEY_CONTENT_TYPE);
        }
        this.params = params;
    }

    public Html5ForwardPopup(Activity parentActivity, ShareForward shareForward,String url){
        super(parentActivity);
        this.parent = parentActivity;
        // All content, the link included, is taken from shareForward.
        this.url = shareForward.getShareLink();
        this.picUrl = shareForward.getSharePic();
        this.text = shareForward.getShareText();
        this.title = shareForward.getShareTitle();
        this.contentType = shareForward.getContentType();
        this.notifyContent = shareForward.getNotifyContent();
    }

    @Override
    public void onForwardComplete(Platform platform) {

    }

    @Override
    public String getAnalyseContentType() {
        // Without a page-supplied content type, the fixed H5 page label is reported.
        if(contentType != null) {
            return contentType;
        }
        return "H5页面";
    }

    @Override
    public String getAnalyseNotifyContent() {
        // Without a page-supplied notify text, the share title is used; getShareTitle ignores its
        // argument, so null is fine here.
        if(notifyContent != null) {
            return notifyContent;
        }
        return this.getShareTitle(null);
    }

    @Override
    public ShareImage getImage(ForwardType forwardType) {
        if(StringUtils.isNotEmpty(picUrl)){
            // A non-empty picture URL is run through StringUtils.https2http before it is shared;
            // otherwise the bundled default cover is used.
            return new ShareImage(parent, StringUtils.https2http(picUrl),true);
        } else {
            return new ShareImage(parent, R.drawable.forward_default_cover);
        }
    }

    @Override
    public String getShareTitle(ForwardType forwardType) {
        // Falls back from title to text and then to defaultText; an empty string counts as
        // missing.
        if(StringUtils.isEmpty(title)){
            if(StringUtils.isNotEmpty(text)){
                return text;
            }else{
                return defaultText;
            }
        }else{
            return title;
        }
    }

    @Override
    public String getShareDesc(ForwardType forwardType) {
        if (StringUtils.isEmpty(text)) {
            // An empty text falls back to the resource share title, and then to defaultText when
            // that is empty too.
            if (StringUtils.isNotEmpty(ResStringUtil.getShareTitle())) {
                return ResStringUtil.getShareTitle();
            }else{
                return defaultText;
            }
        } else {
            return text;
        }
    }

    @Override
    public String getWeiboDesc(ForwardType forwardType) {
        // forwardType must be non-null; the Weibo text is the share text, or nothing, followed
        // directly by the rebuilt link.
        return StringUtils.nullToEmpty(text) + removeUnUseParams(forwardType.getChannel());
    }


    public String removeUnUseParams(String channelValue) {
        // The split is by regex, so the question mark is escaped; with no '?' the whole URL is
        // kept. The original query is dropped, and only params entries come back.
        String mainUrl = url.split("\\?")[0];
        StringBuilder stringBuilder = new StringBuilder(mainUrl);
        stringBuilder.append("?");
        if(params!=null){
            Set<String> keySet = params.keySet();
            Iterator<String> iterator = keySet.iterator();
            while (iterator.hasNext()){
                String key = iterator.next();
                // Share-content keys of both naming styles and the forward key are left out of the
                // link; every other map entry is appended as key=value&.
                if(PIC_KEY.equals(key)||TEXT_KEY.equals(key)||TITLE_KEY.equals(key)||FORWARD_KEY.equals(key)){
                    continue;
                }else if (TITLE_KEY_IOS.equals(key)||PIC_KEY_IOS.equals(key)){
                    continue;
                }
                stringBuilder.append(key).append("=").append(params.get(key)).append("&");
            }
        }
        // The channel always comes last and closes the trailing '&'. Example: url "p?x=1", params
        // {x=1, title=T} gives "p?x=1&channel=c"; other pairs appear in HashMap order.
        stringBuilder.append("channel=").append(channelValue);
        return stringBuilder.toString();
    }

    @Override
    public String getTargetUrl(ForwardType forwardType) {
        String result = "";
        // A null or empty URL yields "" and no channel.
        if (TextUtils.isEmpty(url)) {
            return result;
        } else {
            // The existing query is kept whole. Example: "p?x=1" becomes "p?x=1&channel=c", and
            // "p" becomes "p?channel=c".
            if (url.contains("?")) {
                result = url + "&channel=";
            } else {
                result = url + "?channel=";
            }

            result += forwardType.getChannel();
            return result;
        }
    }
}
