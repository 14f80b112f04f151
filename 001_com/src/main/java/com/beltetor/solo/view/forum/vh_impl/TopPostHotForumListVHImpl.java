/*
 * Supplies a list of hot forums plus one trailing "more" item as waterfall rows. Each forum is
 * wrapped for TopPostHotForumVH, and the extra slot is given to TopPostHotForumMoreVH with no
 * data.
 */
package com.beltetor.solo.view.forum.vh_impl;

import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.forum.viewholder.TopPostHotForumListVH;
import com.beltetor.solo.view.forum.viewholder.TopPostHotForumMoreVH;
import com.beltetor.solo.view.forum.viewholder.TopPostHotForumVH;

import java.util.List;

public class TopPostHotForumListVHImpl implements TopPostHotForumListVH.IProvider {
	private List<ForumInfoResponse> mDataList;


	public TopPostHotForumListVHImpl(List<ForumInfoResponse> dataList) {
		// A list that ListUtils reports as empty is rejected, so the "more" item never appears
		// alone.
		if (ListUtils.isEmpty(dataList)) {throw new RuntimeException("TopPostHotForumListVHImpl : List<ForumInfoResponse> can not be null");}
		this.mDataList = dataList;
	}


	@Override
	public int getDataSize() {
		// The extra count is the "more" slot: with 4 forums the size is 5.
		return mDataList.size() + 1;
	}

	@Override
	public WaterfallViewDataObject getItemData(int position) {
		// The position equal to the list size is the "more" slot. With 4 forums, positions 0–3 map
		// to the forums and position 4 is "more".
		return position == mDataList.size() ? new WaterfallViewDataObject(TopPostHotForumMoreVH.class, null) :
				new WaterfallViewDataObject(TopPostHotForumVH.class, new TopPostHotForumNoticeDOImpl(mDataList.get(position)));
	}
}
