/*
 * Lays out up to three hot music entries as a single fixed row inside the waterfall. Each entry is
 * a TopPostHotMusicVH backed by a TopPostHotMusicVHImpl, placed in a three-column grid with 20dp
 * side padding.
 */
package com.beltetor.solo.view.forum.vh_impl;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.MusicMiniInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;

import java.util.List;

public class TopPostHotMusicListVHImpl implements RecycleViewWaterfallVH.IProvider {
	private List<MusicMiniInfoResponse> mData;


	public TopPostHotMusicListVHImpl(List<MusicMiniInfoResponse> mData) {
		this.mData = mData;
	}


	@Override
	public int getDataSize() {
		// Caps the row at three items: 5 entries show 3, and 2 entries show 2.
		return Math.min(mData.size(), 3);
	}

	@Override
	public WaterfallViewDataObject getItemData(int position) {
		return new WaterfallViewDataObject(TopPostHotMusicVH.class, new TopPostHotMusicVHImpl(mData.get(position)));
	}

	@Override
	public RecyclerView.LayoutManager getLayoutManager() {
		// The span of 3 matches the item cap, so at most one row is shown.
		return new GridLayoutManager(AppHolder.getApplication(), 3, GridLayoutManager.VERTICAL, false) {
			@Override
			public boolean canScrollVertically() {
				// Vertical scrolling is disabled so this inner list does not take scroll gestures
				// from the outer waterfall.
				return false;
			}
		};
	}

	@Override
	public RecycleViewWaterfallVH.Builder getBuilder() {
		// The 20dp is converted to pixels once and used for both the left and right padding.
		int margin = DisplayUtil.dp2px(20);
		return RecycleViewWaterfallVH.build()
				.setSizeResId(R.dimen.dp_14)
				.setPaddingLeft(margin)
				.setPaddingRight(margin);
	}
}
