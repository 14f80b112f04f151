/*
 * Shows one recommended user in the shared user-with-relation row and hands the rendering to the
 * parent view holder. Before the parent binds, it overwrites the item's description with the
 * recommendation reason. Tapping the detail widget records an analytics entry label and then opens
 * that user's detail screen.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.solo.dto.RecommendUserOutlineResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.viewholder.common.UserInfoWithRelationViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_userinfo_with_relation)
public class RecommendUserInfoViewHolder extends UserInfoWithRelationViewHolder {
	private int position;

	public RecommendUserInfoViewHolder(View itemView) {
		super(itemView);

		// Reads the inherited data and context when the click happens, not at construction,
		// because no item is bound yet at that point.
		userInfoDetailWidget.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnalyzeUtil.setAnalyseEntryData("推荐用户");
				context.startActivity(IntentUtils.redirectToUserDetail(data.getUserId(), context));
			}
		});
	}

	@Override
	public void bindData(int position, Object data, Context context) {
		// The cast requires every item bound here to be a RecommendUserOutlineResponse, and the
		// next lines also treat it as a UserOutlineResponse; any other type throws
		// ClassCastException.
		RecommendUserOutlineResponse recommendUserOutlineResponse = (RecommendUserOutlineResponse) data;
		//处理推荐语
		String recommOwner = recommendUserOutlineResponse.getRecommendReason();
		((UserOutlineResponse) data).setUserDesc(recommOwner);

		this.position = position;
		// The order matters: the description is replaced before the parent binds the item.
		super.bindData(position, data, context);
	}


}
