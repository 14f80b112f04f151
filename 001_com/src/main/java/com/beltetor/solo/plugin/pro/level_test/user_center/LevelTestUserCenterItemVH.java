/*
 * User-center card for the level test. It has a tappable level-test row, a "buy VIP" setting item
 * and a horizontal list of past results. bindData stores the IDataProvider, shows its marketing
 * text and refills the history list with one LevelTestUserCenterItemHisVH chip per result. The two
 * click handlers choose a destination from the stored history and from SelectCategoryHunter's
 * current category. The level-test click relies on a provider having been bound first.
 */
package com.beltetor.solo.plugin.pro.level_test.user_center;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.level_test.greet.VipLevelTestGreetActivity;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.selfwidget.SettingItemView;
import com.beltetor.solo.selfwidget.recyclerview.divider.DividerItemDecoration;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.vip.SelectCategoryHunter;
import com.beltetor.solo.vip.dto.VipUserCategoryLevelResponse;

import java.util.List;
import java.util.Locale;

@TuoViewHolder(layoutId = R.layout.level_test_user_center_item)
public class LevelTestUserCenterItemVH extends WaterfallRecyclerViewHolder
{

	@BindView(R.id.iv_arrow) ImageView       ivArrow;
	@BindView(R.id.rl_level_test) RelativeLayout rlLevelTest;
	@BindView(R.id.v_buy_vip) SettingItemView  vBuyVip;
	@BindView(R.id.rv_level_test_history) RecyclerView  rvLevelTestHistory;

	/**
	 * Wired by the generated binding class. The route depends on the history: with none, a VIP
	 * category opens the greet screen for that category and other categories open the evaluation
	 * route; otherwise the history route opens.
	 */
	@OnClick(R.id.rl_level_test)
	void levelTestClick()
	{
		// Before the first bindData, mProvider is null and a tap does nothing.
		if (mProvider != null)
		{
			// The provider is queried again at tap time, not cached, so the route follows the
			// current history.
			if ( ListUtils.isEmpty(mProvider.getHistoryList()))
			{
				if ( SelectCategoryHunter.isVipCategory() )
				{
					VipLevelTestGreetActivity.start(SelectCategoryHunter.getCategoryId());
				}
				else
				{
					FRouter.build("/member/main_evaluation")
							.navigation();
				}
			}
			else
			{
				FRouter.build("/member/evaluation_history")
						.navigation();
			}
		}
	}

	/**
	 * Set only in bindData and read by the click handler.
	 */
	private IDataProvider mProvider;

	public LevelTestUserCenterItemVH(View itemView)
	{
		super(itemView);
		// The views must already be bound when super returns, or these calls fail on null fields.
		vBuyVip.setLabel("Finger Pro 私教中心");

		vBuyVip.setIsShowNotificationNum(false);
		vBuyVip.setIsShowNotificationDot(false);
		vBuyVip.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if( SelectCategoryHunter.isVipCategory() )
				{
					// Builds the server base URL plus the VIP exam page for the current category.
					// Category 12 gives
					// ".../activity/vip-exam/item.html?categoryId=12&tt_style=1". Locale.US keeps
					// the digits ASCII.
					Html5Activity.startH5(
							ResStringUtil.getServerBuilder().
							append(String.format(Locale.US, "/activity/vip-exam/item.html?categoryId=%d",SelectCategoryHunter
									.getCategoryId())).
							append("&tt_style=1").
							toString()
							                     );
				}
				else
				{
					FRouter.build("/member/package_choose_category").navigation();
				}
			}
		});

		// One adapter is created per holder and reused by every bindData.
		LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(),LinearLayoutManager.HORIZONTAL,false);
		rvLevelTestHistory.setLayoutManager(layoutManager);
		WaterfallListFragmentAdapter adapter = new WaterfallListFragmentAdapter(itemView.getContext());
		rvLevelTestHistory.setAdapter(adapter);

		rvLevelTestHistory.addItemDecoration(new DividerItemDecoration.Builder(itemView.getContext()).
				setOrientation(LinearLayoutManager.HORIZONTAL).
				sizeResId(R.dimen.dp_15).
				colorResId(R.color.color_10).
				build());
	}

	@Override
	public void bindData(int position, Object o, Context context)
	{
		// Objects that are not IDataProvider are ignored and leave the previous provider in place.
		if (o != null && o instanceof LevelTestUserCenterItemVH.IDataProvider)
		{
			mProvider = (LevelTestUserCenterItemVH.IDataProvider) o;

			vBuyVip.setIsShowNotificationStringWithColor(true, mProvider.getVipMarketingDes(), R.color.color_4);

			// Takes back the adapter set in the constructor, so the cast always holds.
			WaterfallListFragmentAdapter adapter = (WaterfallListFragmentAdapter) rvLevelTestHistory.getAdapter();
			if ( ListUtils.isNotEmpty(mProvider.getHistoryList()))
			{
				rvLevelTestHistory.setVisibility(View.VISIBLE);
				// Called before refilling so that rebinding the same holder does not stack old
				// chips under the new ones.
				adapter.clearData(0);
				for (VipUserCategoryLevelResponse vipUserCategoryLevelResponse : mProvider.getHistoryList())
				{
					// Each result is wrapped with the chip holder class and its data adapter, and
					// the constructor rejects a null result.
					adapter.addData(
							new WaterfallViewDataObject(
									LevelTestUserCenterItemHisVH.class,
									new LevelTestUserCenterItemHisVHImpl(vipUserCategoryLevelResponse)
							));
				}
				// Refreshes once after all entries are added, instead of once per entry.
				adapter.notifyDataSetChanged();
			}
			else
			{
				// Only hidden; the adapter keeps whatever entries it held from the last bind.
				rvLevelTestHistory.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
	}

	public interface IDataProvider
	{
		List<VipUserCategoryLevelResponse> getHistoryList();

		String getVipMarketingDes();
	}

}
