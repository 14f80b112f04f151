/*
 * Renders a recommendation block: a title, a corner icon and a horizontal list of recommended
 * users backed by a RecommendUsersAdapter, or an empty view when there are none. The constructor
 * wires the list, the empty-list callback and the click handlers once. bindData updates the title
 * and icon on every call but reloads the adapter only when the sequence of user ids changes.
 * response holds the last accepted data and drives both the change check and the click handlers.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.RecommendUserData;
import com.beltetor.solo.dto.RecommendUserOutlineResponse;
import com.beltetor.solo.event.RecommendViewCloseEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.recyclerview.TuoLinearLayoutManager;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.chatview.view.chatroom.view.customview.HorizontalSpaceItemDecoration;
import com.beltetor.solo.view.recommend_user.RecommendUsersActivity;

import java.util.List;

@TuoViewHolder(layoutId = R.layout.vh_top_page_recommend_users_container)
public class RecommendUsersContainerViewHolder extends WaterfallRecyclerViewHolder {

	private RecyclerView rv_user_container;
	/**
	 * The last accepted data; it stays null until the first bind, which both click handlers check.
	 */
	private RecommendUserData response;
	private ImageView mIvIconRightCorner;
	private RecommendUsersAdapter adpater;
	private LinearLayout rvItemRecommendUserNull;
	private Context context;
	private TextView mTvTitle;
	public RecommendUsersContainerViewHolder(View itemView, final Context context) {
		super(itemView);
		this.context = context;
		rv_user_container = (RecyclerView) itemView.findViewById(R.id.rv_item_recommend_list);
		mIvIconRightCorner = (ImageView) itemView.findViewById(R.id.iv_item_recommend_arrow);
		rvItemRecommendUserNull = (LinearLayout) itemView.findViewById(R.id.rv_item_recommend_user_null);
		mTvTitle = (TextView) itemView.findViewById(R.id.tv_item_recommend_title);

		mTvTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The full list opens only when the data allows seeing more.
				if(response != null && response.isCanSeeMore()) {
					RecommendUsersActivity.start(context,response.getRecommendType());
				}
			}
		});
		mIvIconRightCorner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When more can't be seen, the icon shows the close drawable and the tap posts a
				// RecommendViewCloseEvent instead.
				if(response != null && response.isCanSeeMore()) {
					RecommendUsersActivity.start(context,response.getRecommendType());
				} else {
					RecommendViewCloseEvent event = new RecommendViewCloseEvent();
					EventBusUtil.post(event);
				}
			}
		});
		LinearLayoutManager linearLayoutManager = new TuoLinearLayoutManager(context);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rv_user_container.setLayoutManager(linearLayoutManager);
		adpater = new RecommendUsersAdapter(context);
		// Called by the adapter when deletes empty its list; it hides the list and shows the empty
		// view, the same state bindData sets for empty data.
		adpater. setOnDataEmptyListener(new RecommendUsersAdapter.OnDataEmptyListener() {
			@Override
			public void onDataEmpty() {
				rvItemRecommendUserNull.setVisibility(View.VISIBLE);
				rv_user_container.setVisibility(View.INVISIBLE);
			}
		});
		// Spacing between cards comes from the dp_10 dimension.
		int spacingInPixels = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
		rv_user_container.addItemDecoration(new HorizontalSpaceItemDecoration(spacingInPixels));
		rv_user_container.setAdapter(adpater);

	}

	@Override
	public void bindData(int position, Object data, Context context) {
		RecommendUserData newData = (RecommendUserData) data;
		mTvTitle.setText(newData.getRecommendTitle());
		// The icon follows the new data even when the list is unchanged: an arrow if more can be
		// seen, otherwise the close drawable.
		mIvIconRightCorner.setImageDrawable(AppHolder.getApplication().getResources().getDrawable(newData.isCanSeeMore()?R.drawable.arrow_to_right:R.drawable.close_recommend_view));
		// Only a changed id sequence replaces response and reloads the adapter.
		if (isDataChange(newData.getRecommendUserOutlineResponseList())) {
			this.response = newData;
			if(ListUtils.isEmpty(response.getRecommendUserOutlineResponseList())) {
				rv_user_container.setVisibility(View.INVISIBLE);
				rvItemRecommendUserNull.setVisibility(View.VISIBLE);
			} else {
				rv_user_container.setVisibility(View.VISIBLE);
				rvItemRecommendUserNull.setVisibility(View.INVISIBLE);
				// Clears and refills the adapter's own list in place, setting source first so
				// later delete requests carry it; 1 is passed as the default source.
				adpater.getDataList().clear();
				adpater.setSource(getParam("source", 1));
				adpater.setEventValue(getEventValue());
				adpater.getDataList().addAll(response.getRecommendUserOutlineResponseList());
				adpater.notifyDataSetChanged();
			}
			
		}

	}

	/**
	 * Compares user ids in order: [a,b] against [a,b] is unchanged, while [b,a] or [a] counts as
	 * changed; newData must be non-null.
	 */
	private boolean isDataChange(List<RecommendUserOutlineResponse> newData) {
		if(response == null) {
			return true;
		}
		if(newData.size() != this.response.getRecommendUserOutlineResponseList().size()) {
			return true;
		}
		for(int i=0;i<response.getRecommendUserOutlineResponseList().size(); i++) {
			if(!this.response.getRecommendUserOutlineResponseList().get(i).getUserId().equals(newData.get(i).getUserId())) {
				return true;
			}
		}
		return false;

	}

	/**
	 * Falls back to the fixed label only before any data is accepted; after that it returns the
	 * data's fromSource as is, even if that is null.
	 */
	private String getEventValue() {
		String value = "热门页推荐用户";
		if(response != null) {
			value = response.getFromSource();
		}
		return value;
	}
}
