/*
 * Holds one reward runway entry: the sender, the gift, a count range and an effect type that
 * decides its queue and rank. The count range starts as [totalCount, null] and is widened in place
 * by LiveRewardQueueHunter. sortAsc orders it once both ends are set. Entries with the same userId
 * and giftId are equal, whatever their counts or effect type.
 */
package com.beltetor.solo.view.prop.reward_runway;

/**
 * 队列显示的内容
 */
public class RewardRunwayInfo {
	/**
	 * 用户id(分组用标记)
	 */
	private Long userId;

	/**
	 * 用户名
	 */
	private String userName;

	/**
	 * 用户头像
	 */
	private String userPic;

	/**
	 * 礼品id(分组用标记)
	 */
	private Long giftId;

	/**
	 * 礼品名称
	 */
	private String giftName;

	/**
	 * 礼品图片
	 */
	private String giftPic;

	/**
	 * 数量区间
	 */
	private Long[] totalCountSection = new Long[2];

	/**
	 * Latest count; the constructor and setTotalCount also copy it into the low slot of
	 * totalCountSection.
	 */
	private Long totalCount;

	public static final int EFFECT_TYPE_ME = -1;

	public static final int EFFECT_TYPE_NONE = 0;

	public static final int EFFECT_TYPE_DOUBLE = 1;

	public static final int EFFECT_TYPE_SPECIAL = 2;
	/**
	 * 打赏效果类型
	 */
	private int effectType;

	private String id;

	public RewardRunwayInfo(Long userId, String userName, String userPic, Long giftId, String giftName, String giftPic,
			Long totalCount, int effectType) {
		this.userId = userId;
		this.giftId = giftId;
		this.giftPic = giftPic;
		this.totalCount = totalCount;
		this.userName = userName;
		this.userPic = userPic;
		this.giftName = giftName;
		totalCountSection[0] = this.totalCount;
		this.effectType = effectType;

		// Plain concatenation without a separator: userId 12 and giftId 7 give "127". equals does
		// not use this id.
		id = userId + "" + giftId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getGiftId() {
		return giftId;
	}

	public void setGiftId(Long giftId) {
		this.giftId = giftId;
	}

	public String getGiftPic() {
		return giftPic;
	}

	public void setGiftPic(String giftPic) {
		this.giftPic = giftPic;
	}

	public Long[] getTotalCountSection() {
		return totalCountSection;
	}

	public void setTotalCountSection(Long[] totalCountSection) {
		this.totalCountSection = totalCountSection;
	}

	public int getEffectType() {
		return effectType;
	}

	public void setEffectType(int effectType) {
		this.effectType = effectType;
	}

	public Long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Long totalCount) {
		this.totalCount = totalCount;
		// Overwrites only the low end; a high end set earlier is kept.
		totalCountSection[0] = totalCount;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getGiftName() {
		return giftName;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public String getUserPic() {
		return userPic;
	}

	public void setUserPic(String userPic) {
		this.userPic = userPic;
	}

	/**
	 * 升序
	 */
	public void sortAsc() {
		// Swaps when low exceeds high, so [8,5] becomes [5,8]. Both slots must be set, because the
		// Longs are unboxed for the comparison.
		if (totalCountSection[0] > totalCountSection[1]) {
			long temp = totalCountSection[1];
			totalCountSection[1] = totalCountSection[0];
			totalCountSection[0] = temp;
		}
	}

	/**
	 * 用户id和礼品id都相同即视为同一条(分组用标记)
	 */
	@Override
	public boolean equals(Object obj) {
		RewardRunwayInfo info = (RewardRunwayInfo) obj;
		// Compares only user and gift ids.
		return userId.equals(info.getUserId()) && giftId.equals(info.getGiftId());
	}

	public int getRank() {
		int value = 0;
		// Any effect type outside the four constants gets 0, the same value as ME.
		switch (effectType) {
			case EFFECT_TYPE_ME:
				value = RewardRunwayRank.ME.getValue();
				break;
			case EFFECT_TYPE_DOUBLE:
			case EFFECT_TYPE_NONE:
				value = RewardRunwayRank.NORMAL.getValue();
				break;
			case EFFECT_TYPE_SPECIAL:
				value = RewardRunwayRank.SPECAIL.getValue();
				break;
		}
		return value;
	}

	public enum RewardRunwayRank {
		/**
		 * Lower values rank first; this order matches the order in which hunt drains its lists.
		 */
		ME(0), SPECAIL(1), NORMAL(2);

		private int value;

		private RewardRunwayRank(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}
}
