/*
 * Adapts one forum response to the hot-forum row. It supplies fallbacks for missing text and
 * colour, and on click it routes by forum type.
 */
package com.beltetor.solo.view.forum.vh_impl;

import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.view.forum.viewholder.TopPostHotForumVH;

public class TopPostHotForumNoticeDOImpl implements TopPostHotForumVH.IDataProvider {
	private ForumInfoResponse mData;


	public TopPostHotForumNoticeDOImpl(ForumInfoResponse data) {
		// A null forum fails at construction rather than at bind time.
		if (data == null) {throw new RuntimeException("TopPostHotForumNoticeDOImpl : NoticeDO can not be null");}
		this.mData = data;
	}


	@Override
	public String getTips() {
		return mData.getTips() != null ? mData.getTips() : "";
	}

	@Override
	public String getTipsColor() {
		// A missing tip background falls back to black.
		return mData.getTipsBackgroundColor() != null ? mData.getTipsBackgroundColor() : "#000000";
	}

	@Override
	public String getDesc() {
		return mData.getForumName() != null ? mData.getForumName() : "";
	}

	@Override
	public String getPic() {
		// The cover is passed through as is, with no fallback.
		return mData.getForumCover();
	}

	@Override
	public void click() {
		// Type 0 opens the forum's post list, using the forum name as the title, and type 1 opens
		// its detail page in a web view; any other type makes the click do nothing.
		if (mData.getForumType()==0) {
			FRouter.build("/forum/post_categoryPostList")
					.withLong("forumId",mData.getForumId())
					.withString("actionBarTitle",mData.getForumName())
					.navigation();
		} else if (mData.getForumType()==1){
			FRouter.build("/forum/topic_detail_web")
					.withString("url",mData.getForumDetailAddress())
					.navigation();
		}
	}
}
