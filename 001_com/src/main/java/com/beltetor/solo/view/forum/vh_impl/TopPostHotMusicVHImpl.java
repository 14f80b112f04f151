/*
 * Adapts a music response to TopPostHotMusicVH's DataProvider, passing each field through
 * NullCheckUtil.checkNotNull and using the singer as the description.
 */
package com.beltetor.solo.view.forum.vh_impl;

import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.MusicMiniInfoResponse;
import com.beltetor.solo.utils.NullCheckUtil;

public class TopPostHotMusicVHImpl implements TopPostHotMusicVH.DataProvider {
	private MusicMiniInfoResponse data;


	public TopPostHotMusicVHImpl(MusicMiniInfoResponse data) {
		this.data = data;
	}

	@Override
	public String getCover() {return NullCheckUtil.checkNotNull(data.getCoverPic());}

	@Override
	public String getTitle() {return NullCheckUtil.checkNotNull(data.getTitle());}

	@Override
	public String getDesc() {return NullCheckUtil.checkNotNull(data.getSinger());}

	@Override
	public String getCategory() {
		// Only the first instrument tag is shown; an empty tag list gives an empty category.
		return ListUtils.isNotEmpty(data.getInstrumentTags()) ? NullCheckUtil.checkNotNull(data.getInstrumentTags().get(0)) : "";
	}

	/**
	 * This value decides the click target in TopPostHotMusicVH; 11 opens the picture page.
	 */
	@Override
	public int getType() {return NullCheckUtil.checkNotNull(data.getFileType());}

	@Override
	public long getMusicId() {return NullCheckUtil.checkNotNull(data.getMusicId());}
}
