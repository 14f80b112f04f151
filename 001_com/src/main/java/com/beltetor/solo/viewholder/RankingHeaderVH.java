/*
 * Shows the top entry of a ranking list by reusing RankingListItemVH's binding for the first user
 * in a TopUserListResp. bindData records the list's type as the rankType parameter before
 * delegating to the parent. Clicks are debounced: the container opens the user description dialog,
 * while the crown image or the avatar opens that user's detail screen.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.utils.ClickUtils;
import com.beltetor.solo.dto.TopUserListResp;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;

import java.util.List;

@TuoViewHolder(layoutId = R.layout.vh_ranking_header)
public class RankingHeaderVH extends RankingListItemVH implements View.OnClickListener {
	
	private ImageView sdv_king;
	private TopUserListResp topUserListResp;
	private RelativeLayout ll_container;
	
	public RankingHeaderVH(View itemView) {
		super(itemView);
		// Replaces the parent's fixed 70dp height with wrap_content.
		itemView.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		sdv_king = (ImageView) itemView.findViewById(R.id.sdv_king);
		tv_rank = (TextView) itemView.findViewById(R.id.tv_rank);
		ll_container = (RelativeLayout) itemView.findViewById(R.id.ll_container);

		sdv_king.setOnClickListener(this);
		ll_container.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if(!ClickUtils.isFastClick()){
			if (v == ll_container) {
				showUserInfoDialog();
			} else if (v == sdv_king) {
				if (userId != null) {
					AnalyzeUtil.setAnalyseEntryData("个人主页_" + path);
					context.startActivity(IntentUtils.redirectToUserDetail(userId, context));
				}
			}else if(v == user_icon){
				if (userId != null) {
					AnalyzeUtil.setAnalyseEntryData("个人主页_" + path);
					context.startActivity(IntentUtils.redirectToUserDetail(userId,context));
				}
			}
		}
	}

	@Override
	public void bindData(int position, Object data, Context context) {
		topUserListResp = (TopUserListResp) data;
		// Must run before super.bindData, which reads rankType to set type, unit, path and the
		// query.
		this.addParam("rankType",topUserListResp.getType());
		// The page list needs at least one entry; only its first entry is bound.
		super.bindData(position, ((List) topUserListResp.getTopUserResponseList().getPageData()).get(0), context);
	}
}
