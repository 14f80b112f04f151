/*
 * Supplies the share content for a topic (TagInfo) to BaseForwardPopup and reports completed
 * forwards to the server through TopicManager. The title is the tag name. The description is the
 * tag's own text, or a formatted sentence containing the tag name when that text is blank. The
 * image is the tag cover, with a fixed query suffix and scheme conversion, or a bundled default
 * drawable when there is no cover. Link text for every platform comes from ResStringUtil using the
 * tag name.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.view.View;

import com.beltetor.library.utils.StringUtils;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.modle.ShareImage;
import com.beltetor.solo.dto.ForwardType;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.TopicManager;
import com.beltetor.solo.utils.ResStringUtil;

public class TopicForwardPopup extends BaseForwardPopup implements View.OnClickListener {

	private TagInfo tagInfo;

	public TopicForwardPopup(Activity activity,TagInfo tagInfo) {
		super(activity);
		this.parent = activity;
		this.tagInfo = tagInfo;
	}

	@Override
	public void onForwardComplete(Platform platform) {
		// Runs after any platform reports success and passes the tag id with the inherited point
		// callback.
		TopicManager.getInstance().forwardTopicTellServer(parent.getBaseContext(),tagInfo.getTagId(),pointIncCallback,null);
	}

	@Override
	public String getAnalyseContentType() {
		return "话题信息";
	}

	@Override
	public ShareImage getImage(ForwardType forwardType) {
		if(StringUtils.isNotEmpty(tagInfo.getCoverPath())){
			// https2http is applied after the suffix is appended to the cover path.
			return new ShareImage(parent, StringUtils.https2http(tagInfo.getCoverPath() + "?imageView2/1/w/160/q/100/format/jpg"),true);
		}
		return new ShareImage(parent, R.drawable.forward_default_cover);
	}

	@Override
	public String getShareTitle(ForwardType forwardType) {
		return tagInfo.getTagName();
	}

	@Override
	public String getShareDesc(ForwardType forwardType) {
		return StringUtils.isBlank(tagInfo.getTagDesc())? String.format("Hi，我在\"Finger\"发现了一个超有意思的话题: #%s# , 一起来玩吧",tagInfo.getTagName()):tagInfo.getTagDesc();
	}

	@Override
	public String getWeiboDesc(ForwardType forwardType) {
		// The Weibo text always uses the tag description plus the target link, without the
		// blank-description fallback used elsewhere.
		return tagInfo.getTagDesc() + "(来自@Finger应用),戳刺查看:" + getTargetUrl(forwardType);
	}
	@Override
	public String getTargetUrl(ForwardType forwardType) {
		return ResStringUtil.getShareTagServerStr(parent,tagInfo.getTagName());
	}
}
