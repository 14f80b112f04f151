/*
 * Hosts a three-tab discovery screen (recommended users, nearby users, contact friends), with
 * createTabFragment building each tab's fragment from its page index. A toolbar filter icon is
 * shown only on the nearby tab and opens a context menu. The menu choice is passed to the nearby
 * fragment, saved through PrefUtils and reflected in the icon. Selecting the contacts tab starts
 * UserRelationUploadService. The recommendType extra given to start() is read in onCreate and
 * handed to the first tab's fragment.
 */
package com.beltetor.solo.view.recommend_user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.host.R;
import com.beltetor.solo.service.UserRelationUploadService;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.view.base.BaseTabActivity;
import com.beltetor.solo.view.userdetail.UserAddFriendContactFragment;

import java.util.ArrayList;
import java.util.List;

@Description(name = "推荐用户")
@Route(path = "/discover/friend_recommendation")
public class RecommendUsersActivity extends BaseTabActivity {

	/**
	 * Context menu item ids are not the same numbers as RecommendUsersNearbyFragment's FILTER_TYPE
	 * values, so onContextItemSelected maps them case by case (male is menu id 3 but filter type
	 * 1).
	 */
	private static final int FILTER_ID_ALL = 1;
	private static final int FILTER_ID_FEMALE = 2;
	private static final int FILTER_ID_MALE = 3;
	private static final int FILTER_ID_HAS_POST = 4;
	private static final int FILTER_ID_CANCLE = 5;

	public static final String RECOMMEND_TYPE = "recommendType";

	public static final int NOT_NEED_POST = 0;//不需要带作品
	public static final int NEED_POST = 1;//需要带作品

	/**
	 * Tab indices match the order of titles added in onCreate and the branches of
	 * createTabFragment.
	 */
	private final int PAGE_RECOMMEND_USER = 0;
	private final int PAGE_NEARBY = 1;
	private final int PAGE_USE_ADD_FRIEND = 2;
	int recommendType = NEED_POST;//1需要带作品，0不需要带作品


	/**
	 * Launches the screen with recommendType as an extra; a missing extra is read back as
	 * NEED_POST.
	 */
	public static void start(Context context, int recommendType) {
		Intent intent = new Intent();
		intent.putExtra(RECOMMEND_TYPE, recommendType);
		intent.setClass(context, RecommendUsersActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extra and the tab titles are set before super.onCreate, so both are in place while
		// the base class runs its own setup and whenever createTabFragment builds page 0.
		recommendType = getIntent().getIntExtra(RECOMMEND_TYPE, NEED_POST);
		List<String> titleList = new ArrayList<>();
		titleList.add("推荐达人");
		titleList.add("附近琴友");
		titleList.add("通讯录好友");
		setmTabTitles(titleList);

		super.onCreate(savedInstanceState);
		setCenterText("发现琴友");

		// The icon reflects the saved nearby filter: FILTER_TYPE_ALL gives the plain icon and any
		// other saved type gives the filter icon. A click opens the context menu registered on
		// rightImage just below.
		setRightImage(PrefUtils.getRecommendUsersNearbyFilterType() == RecommendUsersNearbyFragment.FILTER_TYPE_ALL ?
				R.drawable.ic_nearby_nomal : R.drawable.ic_nearby_filter, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RecommendUsersActivity.this.openContextMenu(v);
			}
		});
		registerForContextMenu(rightImage);
		// Hidden at start because page 0 is not the nearby tab; onPageSelected shows it only while
		// position equals PAGE_NEARBY.
		rightImage.setVisibility(View.INVISIBLE);

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				rightImage.setVisibility(PAGE_NEARBY == position ? View.VISIBLE : View.INVISIBLE);
				// Runs on every selection of the contacts tab, so the service can be started more
				// than once during one visit to this screen.
				if (position == PAGE_USE_ADD_FRIEND) {
					startService(new Intent(RecommendUsersActivity.this, UserRelationUploadService.class));
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	public Fragment createTabFragment(int position) {
		// Position 0 gets recommendType, 1 the nearby list and 2 the contacts list; any other
		// index yields null.
		return position == PAGE_RECOMMEND_USER ?
				RecommendUsersFragment.newInstance(recommendType) :
				1 == position ?
						RecommendUsersNearbyFragment.newInstance() :
						2 == position ? new UserAddFriendContactFragment() :
								null;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// The cancel entry has no case in onContextItemSelected, so choosing it changes no filter,
		// icon or saved value.
		menu.add(0, FILTER_ID_ALL, 1, "所有用户");
		menu.add(0, FILTER_ID_FEMALE, 2, "只看女生");
		menu.add(0, FILTER_ID_MALE, 3, "只看男生");
		menu.add(0, FILTER_ID_HAS_POST, 4, "只看有作品的用户");
		menu.add(0, FILTER_ID_CANCLE, 5, "取消");
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean consume;
		// The filter is applied only when the nearby page's fragment is present in mFragList;
		// otherwise the selection goes straight to super. Each case filters the list, swaps the
		// icon and persists the type, so the next visit restores the choice through both the icon
		// and the fragment's initData.
		if (mFragList.get(PAGE_NEARBY) != null &&
				mFragList.get(PAGE_NEARBY) instanceof RecommendUsersNearbyFragment) {

			RecommendUsersNearbyFragment recommendUsersNearbyFragment =
					(RecommendUsersNearbyFragment) mFragList.get(PAGE_NEARBY);

			switch (item.getItemId()) {
				case FILTER_ID_ALL:
					recommendUsersNearbyFragment.filter(RecommendUsersNearbyFragment.FILTER_TYPE_ALL);
					rightImage.setImageResource(R.drawable.ic_nearby_nomal);
					PrefUtils.setRecommendUsersNearbyFilterType(RecommendUsersNearbyFragment.FILTER_TYPE_ALL);
					break;
				case FILTER_ID_FEMALE:
					recommendUsersNearbyFragment.filter(RecommendUsersNearbyFragment.FILTER_TYPE_FEMALE);
					rightImage.setImageResource(R.drawable.ic_nearby_filter);
					PrefUtils.setRecommendUsersNearbyFilterType(RecommendUsersNearbyFragment.FILTER_TYPE_FEMALE);
					break;
				case FILTER_ID_MALE:
					recommendUsersNearbyFragment.filter(RecommendUsersNearbyFragment.FILTER_TYPE_MALE);
					rightImage.setImageResource(R.drawable.ic_nearby_filter);
					PrefUtils.setRecommendUsersNearbyFilterType(RecommendUsersNearbyFragment.FILTER_TYPE_MALE);
					break;
				case FILTER_ID_HAS_POST:
					recommendUsersNearbyFragment.filter(RecommendUsersNearbyFragment.FILTER_TYPE_HAS_POST);
					rightImage.setImageResource(R.drawable.ic_nearby_filter);
					PrefUtils.setRecommendUsersNearbyFilterType(RecommendUsersNearbyFragment.FILTER_TYPE_HAS_POST);
					break;
				default:
					break;

			}

			consume = super.onContextItemSelected(item);
		} else {
			consume = super.onContextItemSelected(item);
		}

		return consume;

	}

}
