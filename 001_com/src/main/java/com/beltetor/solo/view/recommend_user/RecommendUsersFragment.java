/*
 * Shows recommended users as a paged waterfall list. getFirstPageNetwork describes a GET request
 * whose JSON is parsed as pages of RecommendUserOutlineResponse, and assembly turns each user into
 * display rows. recommendType comes from the arguments set in newInstance. Between onCreateView
 * and onDestroyView the fragment listens on EventBus, reloading after a login and redrawing a
 * user's row when its follow state changes.
 */
package com.beltetor.solo.view.recommend_user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.RecommendUserOutlineResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.event.UserFocusChangeEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.RelationshipUtils;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.recommend_user.viewholder.RecommendUserRankVH;
import com.beltetor.solo.viewholder.PostsSnapshotViewHolder;
import com.beltetor.solo.viewholder.RecommendUserInfoViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecommendUsersFragment extends SimpleFragment {

	public static final String RECOMMEND_TYPE = "recommendType";

	private int recommendType = RecommendUsersActivity.NEED_POST;

	/**
	 * Stores recommendType in the arguments, where it survives fragment re-creation; onViewCreated
	 * reads it back.
	 */
	public static RecommendUsersFragment newInstance(int recommendType) {
		RecommendUsersFragment fragment = new RecommendUsersFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(RECOMMEND_TYPE, recommendType);
		fragment.setArguments(bundle);
		return fragment;
	}

	public RecommendUsersFragment() {
		super();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Paired with unRegister in onDestroyView, so events arrive only while the view exists.
		EventBusUtil.register(this);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// Read before super.onViewCreated, so the field is already set in case the base class's
		// view setup triggers the request that getUrl builds.
		recommendType = getArguments().getInt(RECOMMEND_TYPE, RecommendUsersActivity.NEED_POST);
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBusUtil.unRegister(this);
	}

	@Override
	protected void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst, String pageDescription) {
		super.assembly(input, outputs, isLast, isFirst, pageDescription);
		// Only the first item gets a header pair: a rank row plus a 10dp split line coloured
		// color_9. Each user then adds an info row, a posts row if they have posts, and a plain
		// 10dp separator unless it is the last item. Example: a first, non-last user with posts
		// yields five rows; a later, last user without posts yields one.
		if (input instanceof RecommendUserOutlineResponse) {
			if (isFirst){
				outputs.add(new WaterfallViewDataObject(RecommendUserRankVH.class, null));
				outputs.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config
						(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10), R.color.color_9)));
			}

			RecommendUserOutlineResponse userInfo = (RecommendUserOutlineResponse) input;
			outputs.add(new WaterfallViewDataObject(RecommendUserInfoViewHolder.class, input));
			if (ListUtils.isNotEmpty(userInfo.getPostsInfos())) {
				outputs.add(new WaterfallViewDataObject(PostsSnapshotViewHolder.class, userInfo.getPostsInfos()));
			}
			if (!isLast) {
				outputs.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config
						(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10))));
			}
		}
	}

	@Override
	protected INetwork getFirstPageNetwork() {
		return new INetwork() {
			@Override
			public String getHttpMethod() {
				return "GET";
			}

			@Override
			public String getUrl() {
				// A positive user id is inserted, otherwise an empty string, so a logged-out
				// request still carries userId=. needPosts is always 1. Example: user 42 with
				// recommendType 0 gives
				// /api/v1.3/recommendUsers?userId=42&needPosts=1&recommendType=0.
				return String.format(Locale.US, "/api/v1.3/recommendUsers?userId=%s&needPosts=%s&recommendType=%d", AccountManager.getInstance().getUserId() > 0 ? AccountManager.getInstance().getUserId() : "", 1, recommendType);
			}

			@Override
			public Object getRequestBody() {
				return null;
			}

			@Override
			public OkHttpRequestCallBack getCallBack() {
				return null;
			}

			@Override
			public TypeReference getTypeReference() {
				// The reply is parsed as a paginated list of RecommendUserOutlineResponse, which
				// is the type assembly checks for.
				return new TypeReference<TuoResult<PaginationResult<List<RecommendUserOutlineResponse>>>>() {
				};
			}

			@Override
			public boolean pagenation() {
				return true;
			}
		};
	}

	@Override
	protected INetwork getMorePageNetwork() {
		// Returns null; getFirstPageNetwork is the only request this fragment defines.
		return null;
	}

	public void onEvent(CommonStateEvent commonStateEvent) {
		// Reloading after this login state lets getUrl pick up the now-positive user id.
		if (commonStateEvent.getCommonState() == CommonStateEvent.CommonState.LoginFromNeedLogin) {
			initData();
		}
	}

	public void onEvent(final UserFocusChangeEvent event) {
		// Only RecommendUserInfoViewHolder rows are checked. On a match, the filter updates that
		// user's relationship through RelationshipUtils.getNextStatus with the event's operation
		// before returning true, so the data is already changed when the row is redrawn.
		int position = getInnerFragment().getAdapter().getPositionByFilter(new ListUtils.FilterFunction<WaterfallViewDataObject>() {
			@Override
			public boolean isMatch(WaterfallViewDataObject waterfallViewDataObject) {
				if (waterfallViewDataObject.classType == RecommendUserInfoViewHolder.class) {
					UserOutlineResponse userInfo = (UserOutlineResponse) waterfallViewDataObject.data;
					if (userInfo.getUserId().equals(event.userId)) {
						userInfo.setRelationship(RelationshipUtils.getNextStatus(userInfo.getRelationship(), event.operate));
						return true;
					}
				}
				return false;
			}
		});
		// -1 means no row for that user is in the adapter's list, so nothing is redrawn.
		if (position != -1) {
			getInnerFragment().getAdapter().notifyItemChanged(position);
		}
	}

}
