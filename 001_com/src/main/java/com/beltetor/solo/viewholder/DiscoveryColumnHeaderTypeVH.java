/*
 * Binds the header row of a horizontal waterfall module from a Config object: leading icon, title
 * text, an 'all' text, sub-icon, header tag and description. The row is sized to full width and
 * 80dp in the constructor. A Config is filled by one of three constructors or by setters, and
 * bindData shows or hides each part depending on which fields are set, non-empty or non-zero. The
 * click listener goes on the inner rl_discover_column_type layout rather than on the whole item.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

/**
 * 横向滚动瀑布流顶部模块布局
 */
@TuoViewHolder(layoutId = 2131690055)
public class DiscoveryColumnHeaderTypeVH extends WaterfallRecyclerViewHolder {

	private RelativeLayout rlDiscoverColumnType;
	private SimpleDraweeView ivDiscoverColumnTypeIcon;
	private TextView tvDiscoverColumnTypeText;
	private TextView tvDiscoverColumnTypeAll;
	private SimpleDraweeView sdvDiscoverColumnTypeSubIcon;
	private TextView tvDescribe;
	private TextView tvHeaderTag;

	public DiscoveryColumnHeaderTypeVH(View itemView) {
		super(itemView);
		// The height is 80dp converted to pixels using the inherited context field.
		RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtilDoNotUseEverAgin.dp2px(context, 80));
		itemView.setLayoutParams(layoutParams);
		ivDiscoverColumnTypeIcon = (SimpleDraweeView) itemView.findViewById(R.id.iv_discover_column_type_icon);
		tvDiscoverColumnTypeText = (TextView) itemView.findViewById(R.id.tv_discover_column_type_text);
		tvDiscoverColumnTypeAll = (TextView) itemView.findViewById(R.id.tv_discover_column_type_all);
		sdvDiscoverColumnTypeSubIcon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_discover_column_type_sub_icon);
		tvDescribe = (TextView) itemView.findViewById(R.id.tv_describe);
		tvHeaderTag = (TextView) itemView.findViewById(R.id.tv_header_tag);
	}

	/**
	 * Loads a drawable resource id into the sub-icon view; bindData calls it only for a non-zero
	 * id.
	 */
	public void setSubIcon(int drawableId) {
		FrescoUtil.displayImage(sdvDiscoverColumnTypeSubIcon, drawableId);
	}

	@Override
	public void bindData(int position, Object objConfig, Context context) {
		// The data must be a Config; anything else throws ClassCastException.
		Config discoveryColumnHeaderType = (Config) objConfig;
		// The icon URL wins over the drawable id. With neither, the icon is hidden.
		if (!TextUtils.isEmpty(discoveryColumnHeaderType.getIconUrl())) {
			ivDiscoverColumnTypeIcon.setVisibility(View.VISIBLE);
			FrescoUtil.displayImage(ivDiscoverColumnTypeIcon, discoveryColumnHeaderType.getIconUrl());
		} else if (discoveryColumnHeaderType.getDrawableId() != 0) {
			ivDiscoverColumnTypeIcon.setVisibility(View.VISIBLE);
			FrescoUtil.displayImage(ivDiscoverColumnTypeIcon, discoveryColumnHeaderType.getDrawableId());
		} else {
			ivDiscoverColumnTypeIcon.setVisibility(View.GONE);
		}
		tvDiscoverColumnTypeText.setText(discoveryColumnHeaderType.getTypeText());
		// The layout is looked up again on every bind, and the Config's listener, null included,
		// replaces any earlier one.
		rlDiscoverColumnType = (RelativeLayout) itemView.findViewById(R.id.rl_discover_column_type);
		rlDiscoverColumnType.setOnClickListener(discoveryColumnHeaderType.getOnClickListener());
		// Visibility of the 'all' text follows isShowArrow. Its text is replaced only when textAll
		// is non-empty; otherwise it keeps the layout's text or an earlier bind's text.
		tvDiscoverColumnTypeAll.setVisibility(discoveryColumnHeaderType.isShowArrow() ? View.VISIBLE : View.GONE);
		String textAll = discoveryColumnHeaderType.getTextAll();
		if (!TextUtils.isEmpty(textAll)) {
			tvDiscoverColumnTypeAll.setText(textAll);
		}
		//设置子icon宽
		if(discoveryColumnHeaderType.getSubIconWidth() != 0) {
			// The width is written straight into the existing layout params, in pixels; zero
			// leaves the current width, which on a recycled row may be an earlier bind's value.
			sdvDiscoverColumnTypeSubIcon.getLayoutParams().width = discoveryColumnHeaderType.getSubIconWidth();
		}
		//设置子icon
		if(discoveryColumnHeaderType.getSubIcon() != 0) {
			setSubIcon(discoveryColumnHeaderType.getSubIcon());
			sdvDiscoverColumnTypeSubIcon.setVisibility(View.VISIBLE);
		} else {
			sdvDiscoverColumnTypeSubIcon.setVisibility(View.GONE);
		}
		//设置item的头部标签
		if (!TextUtils.isEmpty(discoveryColumnHeaderType.headerTag)) {
            tvHeaderTag.setText(discoveryColumnHeaderType.getHeaderTag());
			tvHeaderTag.setVisibility(View.VISIBLE);
		} else {
			tvHeaderTag.setVisibility(View.GONE);
		}
		// Only non-empty description text is written; otherwise the view keeps its current text.
		if (!TextUtils.isEmpty(discoveryColumnHeaderType.getTvDescribe())) {
			tvDescribe.setText(discoveryColumnHeaderType.getTvDescribe());
		}
	}

	/**
	 * Display settings for one header row. iconUrl has no constructor parameter and is set only
	 * through setIconUrl; a drawableId of 0 means no resource icon.
	 */
	public static class Config {
		private int drawableId;
		private String typeText;
		/**
		 * Defaults to true, though each constructor sets it from its argument.
		 */
		private boolean isShowArrow = true;
		private String textAll;
		private String iconUrl;
		private int subIcon;
		private int subIconWidth;
		private String tvDescribe;
		private View.OnClickListener onClickListener;
		private String headerTag;

		//有图标
		public Config(int drawableId, String typeText, String tvDescribe, String headerTag, boolean isShowArrow, String textAll, View.OnClickListener onClickListener) {
			this.drawableId = drawableId;
			this.typeText = typeText;
			this.tvDescribe = tvDescribe;
			this.headerTag = headerTag;
			this.isShowArrow = isShowArrow;
			this.onClickListener = onClickListener;
			this.textAll = textAll;
		}

		//有图标
		public Config(int drawableId, String typeText, int subIcon, int subIconWidth, boolean isShowArrow, String tvDescribe, String textAll, View.OnClickListener onClickListener) {
			this.drawableId = drawableId;
			this.typeText = typeText;
			this.isShowArrow = isShowArrow;
			this.textAll = textAll;
			this.subIcon = subIcon;
			this.subIconWidth = subIconWidth;
			this.onClickListener = onClickListener;
			this.tvDescribe = tvDescribe;
		}

		//有描述
		public Config(int drawableId, String typeText, String tvDescribe, boolean isShowArrow, String textAll, View.OnClickListener onClickListener) {
			this.drawableId = drawableId;
			this.typeText = typeText;
			this.tvDescribe = tvDescribe;
			this.isShowArrow = isShowArrow;
			this.onClickListener = onClickListener;
			this.textAll = textAll;
		}

        public String getHeaderTag() {
            return headerTag;
        }

        public void setHeaderTag(String headerTag) {
            this.headerTag = headerTag;
        }

        public int getSubIconWidth() {
			return subIconWidth;
		}

		public void setSubIconWidth(int subIconWidth) {
			this.subIconWidth = subIconWidth;
		}

		public View.OnClickListener getOnClickListener() {
			return onClickListener;
		}

		public void setOnClickListener(View.OnClickListener onClickListener) {
			this.onClickListener = onClickListener;
		}

		public int getDrawableId() {
			return drawableId;
		}

		public void setDrawableId(int drawableId) {
			this.drawableId = drawableId;
		}

		public String getTypeText() {
			return typeText;
		}

		public void setTypeText(String typeText) {
			this.typeText = typeText;
		}

		public boolean isShowArrow() {
			return isShowArrow;
		}

		public void setShowArrow(boolean showArrow) {
			isShowArrow = showArrow;
		}

		public String getTextAll() {
			return textAll;
		}

		public void setTextAll(String textAll) {
			this.textAll = textAll;
		}

		public String getIconUrl() {
			return iconUrl;
		}

		public void setIconUrl(String iconUrl) {
			this.iconUrl = iconUrl;
		}

		public int getSubIcon() {
			return subIcon;
		}

		public void setSubIcon(int subIcon) {
			this.subIcon = subIcon;
		}

		public String getTvDescribe() {
			return tvDescribe;
		}

		public void setTvDescribe(String tvDescribe) {
			this.tvDescribe = tvDescribe;
		}
	}
}
