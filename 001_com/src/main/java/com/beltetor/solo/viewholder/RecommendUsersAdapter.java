/*
 * Feeds a horizontal list of recommended users, where each card shows a nick, an icon, the
 * recommendation reason, a follow button and a delete button. dataList is the single backing
 * store: counting, binding and card taps all index into it, and the container refills it through
 * getDataList. A follow tap branches on the current relationship to follow or unfollow, then
 * stores the next relationship and redraws only that card. A delete removes the item, through the
 * server when the user is logged in, and calls the empty listener when the list runs out, so that
 * listener is expected to be set.
 */
package com.beltetor.solo.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.MLog;
import com.beltetor.solo.common.needlogin.NeedLoginAction;
import com.beltetor.solo.dto.RecommendDeleteRequest;
import com.beltetor.solo.dto.RecommendUserOutlineResponse;
import com.beltetor.solo.dto.UserRelationship;
import com.beltetor.solo.host.R;
import com.beltetor.solo.host.config.HostConfig;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.manager.WaterfallManager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.RelationshipUtils;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.userdetail.UserDetailActivity;

import java.util.ArrayList;

public class RecommendUsersAdapter extends RecyclerView.Adapter implements View.OnClickListener {

	private Context context;
	/**
	 * The recommendation source sent with delete requests; the container sets it before adding
	 * data.
	 */
	private int source;
	private String eventValue;
	public ArrayList<RecommendUserOutlineResponse> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<RecommendUserOutlineResponse> dataList) {
		this.dataList = dataList;
	}

	/**
	 * Starts empty, so getItemCount returns 0 before any data arrives; setDataList replaces the
	 * list reference itself.
	 */
	private ArrayList<RecommendUserOutlineResponse> dataList = new ArrayList<>();
    private OnDataEmptyListener onDataEmptyListener;

	public OnDataEmptyListener getOnDataEmptyListener() {
		return onDataEmptyListener;
	}

	public void setOnDataEmptyListener(OnDataEmptyListener onDataEmptyListener) {
		this.onDataEmptyListener = onDataEmptyListener;
	}

	public void setEventValue(String eventValue) {
		this.eventValue = eventValue;
	}

	public RecommendUsersAdapter(Context context) {
		this.context = context;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating without a parent means the root's layout_ attributes from the XML are not
		// applied.
		View itemView = LayoutInflater.from(context).inflate(R.layout.vh_top_page_recommend_user, null);
		// One adapter-wide listener handles card taps; it finds the item through the position tag
		// set in onBindViewHolder.
		itemView.setOnClickListener(this);
		TopPageRecommendUserViewHolder viewHolder = new TopPageRecommendUserViewHolder(itemView);
		viewHolder.tv_user_recommend_reason.setMaxLines(2);
		// The reason is shown on at most two lines, and the LengthFilter cuts any text longer than
		// 100 characters to its first 100 when it is set.
		viewHolder.tv_user_recommend_reason.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {
		// The handlers below capture this position and item as they are at bind time.
		final RecommendUserOutlineResponse recommendUser = dataList.get(position);
		TopPageRecommendUserViewHolder viewHolder = (TopPageRecommendUserViewHolder) holder;

		viewHolder.tv_user_nick.setText(recommendUser.getUserNick());
		viewHolder.v_user_icon.showIcon(recommendUser.parseToUserIconWidgetVO());
		viewHolder.tv_user_recommend_reason.setText(recommendUser.getRecommendReason());

		viewHolder.tvRelation.receiveData(recommendUser.parseToRelationButtonWidgetVO());

		// Taps go through NeedLoginActionListener into loginedAction; the check inside still sends
		// a logged-out user to the welcome page.
		viewHolder.tvRelation.setOnClickListener(new NeedLoginAction.NeedLoginActionListener("关注") {
			@Override
			public void loginedAction(View view) {

				MLog.d("TAG_FOCUS", "RecommendUsersAdapter->onClick ");
				if (!AccountManager.getInstance().isUserAuthLogined()) {
					if (context != null) {
						context.startActivity(IntentUtils.redirectFromNeedLoginToWelcomePage(context));
					}

				} else {
					// Reads the relationship from dataList by position rather than from
					// recommendUser, and treats null as NONE.
					UserRelationship relationship = dataList.get(position).getRelationship();
					if (relationship == null) {
						relationship = UserRelationship.NONE;
					}
					// BOTH or FOLLOWING means the current user already follows, so the tap
					// unfollows; NONE or FOLLOWER takes the follow branch; any other value does
					// nothing.
					if (relationship == UserRelationship.BOTH || relationship == UserRelationship.FOLLOWING) {
					// Copied into a final local so the anonymous callback can read it.
					final UserRelationship relationship1 = relationship;
						OkHttpRequestCallBack<Void> cancelFocusCallback = new OkHttpRequestCallBack<Void>(context) {
							@Override
							public void onBizSuccess(Void data) {
								MLog.d("TAG_FOCUS", "RecommendUsersAdapter->onBizSuccess ");
								// On success, the next state comes from getNextStatus with 1 here
								// and 0 in the follow branch, and only this card is redrawn.
								recommendUser.setRelationship(RelationshipUtils.getNextStatus(relationship1, 1));
								notifyItemChanged(position);
							}
						};
						// Both error-info switches are turned off on this callback before the
						// request is sent.
						cancelFocusCallback.setDisableSystemErrorInfo(true);
						cancelFocusCallback.setDisableErrorInfo(true);
						UserInfoManager.getInstance().cancelFocusUser(context, AccountManager.getInstance().getUserId(),
								recommendUser, cancelFocusCallback, context);

					} else if (relationship == UserRelationship.NONE || relationship == UserRelationship.FOLLOWER) {
						final UserRelationship relationship1 = relationship;
						OkHttpRequestCallBack<Void> focusCallback = new OkHttpRequestCallBack<Void>(context) {
							@Override
							public void onBizSuccess(Void data) {
								MLog.d("TAG_FOCUS", "RecommendUsersAdapter->onBizSuccess ");
								recommendUser.setRelationship(RelationshipUtils.getNextStatus(relationship1, 0));
								notifyItemChanged(position);
							}
						};
						focusCallback.setDisableSystemErrorInfo(true);
						focusCallback.setDisableErrorInfo(true);
						// operatePage stays null unless the host is a UserDetailActivity or the
						// index activity, and it is passed as the page label of the follow
						// request.
						String operatePage = null;
						if (context instanceof UserDetailActivity) {
							operatePage = "个人主页-推荐腰带";
						} else if (context instanceof Activity && HostConfig.getInstance().isIndexActivity((Activity) context)) {
							operatePage = "热门-推荐用户腰带";
						}
						UserInfoManager.getInstance().focusUser(context, AccountManager.getInstance().getUserId(), recommendUser.getUserId(), operatePage, focusCallback, context);
					}

				}
			}
		});
		// A logged-in delete removes the item only after the server confirms; a logged-out delete
		// removes it locally at once.
		viewHolder.iv_item_recommend_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AccountManager.getInstance().isUserAuthLogined()) {
					WaterfallManager.getInstance().postRecommendUserDelete(context, new OkHttpRequestCallBack<Integer>() {
						@Override
						public void onBizSuccess(Integer data) {
							// Removes by object rather than by position, since the list may change
							// while the request is in flight; if the item is already gone, nothing
							// more happens.
							if (!dataList.remove(recommendUser)) {
								return;
							}
							notifyDataSetChanged();
							// An empty list after removal is reported through onDataEmptyListener,
							// which must be non-null here.
							if(ListUtils.isEmpty(dataList)) {
								onDataEmptyListener.onDataEmpty();
							}
						}
					}, new RecommendDeleteRequest(recommendUser.getUserId(), source));
				} else {
					// Removes by the position captured at bind time.
					dataList.remove(position);
					notifyDataSetChanged();
					if(ListUtils.isEmpty(dataList)) {
						onDataEmptyListener.onDataEmpty();
					}
				}

			}
		});

		// The tag is read back in onClick to find the tapped item.
		viewHolder.itemView.setTag(R.id.position, position);
	}

	@Override
	public int getItemCount() {
		return dataList.size();
	}

	@Override
	public void onClick(View v) {
		// Every bound card gets this tag in onBindViewHolder, so the unboxing cast finds a value.
		int position = (int) v.getTag(R.id.position);
		context.startActivity(IntentUtils.redirectToUserDetail(dataList.get(position).getUserId() , context));
	}

	/**
	 * A package-private callback fired when a delete leaves dataList empty.
	 */
	interface OnDataEmptyListener {
		void onDataEmpty();
	}
}
