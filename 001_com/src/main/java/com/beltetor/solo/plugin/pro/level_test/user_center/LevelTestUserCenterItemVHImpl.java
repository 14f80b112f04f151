/*
 * Supplies the user-center card from the current account profile held by AccountManager. Each
 * getter reads the profile again on every call, so results follow later profile changes. Missing
 * data gives null history or an empty marketing text.
 */
package com.beltetor.solo.plugin.pro.level_test.user_center;

import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.vip.dto.VipUserCategoryLevelResponse;

import java.util.List;
import java.util.Map;

public class LevelTestUserCenterItemVHImpl implements LevelTestUserCenterItemVH.IDataProvider
{

	public LevelTestUserCenterItemVHImpl()
	{

	}

	@Override
	public List<VipUserCategoryLevelResponse> getHistoryList()
	{
		// Returns null both when there is no profile and when its list is empty, so callers test
		// with ListUtils rather than size().
		UserProfile userProfile = AccountManager.getInstance().getUserProfile();
		if ( userProfile!= null && ListUtils.isNotEmpty(userProfile.getVipUserCategoryLevelResponseList()))
		{
			return userProfile.
					getVipUserCategoryLevelResponseList();
		}
		return null;
	}

	@Override
	public String getVipMarketingDes()
	{
		// An empty string is the default, so the card always gets non-null text.
		String result = "";
		UserProfile userProfile = AccountManager.getInstance().getUserProfile();
		if ( userProfile!= null && userProfile.getExtendInfo() != null )
		{
			Map<String, String> extendInfo = userProfile.getExtendInfo();
			// Looks up the "vipMarketingDes" key in the profile's extend-info map.
			if ( extendInfo.get("vipMarketingDes") != null )
			{
				result = extendInfo.get("vipMarketingDes");
			}
		}
		return result;
	}
}
