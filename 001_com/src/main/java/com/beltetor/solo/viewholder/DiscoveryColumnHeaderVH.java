/*
 * Binds the header row at the top of a vertical waterfall list from a Config: title, description,
 * optional tag and arrow, and a click listener on the whole item. The row is fixed at full width
 * and at the dp_70 dimension. Text fields are written only when non-empty, while the arrow and tag
 * visibility are recomputed on every bind.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

/**
 * 竖向滚动瀑布流头部布局ViewHolder
 */
@TuoViewHolder(layoutId = 2131690061)
public class DiscoveryColumnHeaderVH extends WaterfallRecyclerViewHolder {
	private TextView tvHeaderTitle;
	private TextView tvHeaderDesc;
	private ImageView ivHeaderArrow;
    private TextView tvHeaderTag;

	public DiscoveryColumnHeaderVH(View itemView, Context context) {
		super(itemView, context);
		itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_70)));
		tvHeaderTitle = (TextView) itemView.findViewById(R.id.tv_header_title);
		tvHeaderDesc = (TextView) itemView.findViewById(R.id.tv_header_description);
		ivHeaderArrow = (ImageView) itemView.findViewById(R.id.iv_header_arrow);
        tvHeaderTag = (TextView) itemView.findViewById(R.id.tv_header_tag);
	}

	@Override
	public void bindData(int position, Object objConfig, Context context) {
		// Null data leaves the row exactly as the last bind left it, including its click listener.
		if (objConfig != null) {
		 Config headerConfig = (Config) objConfig;
			if (!TextUtils.isEmpty(headerConfig.getHeaderTitle())) {
				tvHeaderTitle.setText(headerConfig.getHeaderTitle());
			}
			if (!TextUtils.isEmpty(headerConfig.getHeaderDesc())) {
				tvHeaderDesc.setText(headerConfig.getHeaderDesc());
			}
            // Tag text and tag visibility use the same non-empty check, so the tag is either shown
            // with this Config's text or hidden.
            if (!TextUtils.isEmpty(headerConfig.getHeaderTag())) {
                tvHeaderTag.setText(headerConfig.getHeaderTag());
            }
			ivHeaderArrow.setVisibility(headerConfig.isShowArrow()? View.VISIBLE : View.GONE);
			tvHeaderTag.setVisibility(!TextUtils.isEmpty(headerConfig.getHeaderTag()) ? View.VISIBLE : View.GONE);
			// The listener is set even when null, replacing any earlier one.
			itemView.setOnClickListener(headerConfig.getOnClickListener());
		}
	}

	/**
	 * Each constructor fills only part of the row: one gives a tag and no arrow, the other an
	 * arrow flag and no tag.
	 */
	public static class Config {
		private String headerTitle;
		private String headerDesc;
		private boolean isShowArrow;
		private View.OnClickListener onClickListener;
        private String headerTag;

        /**
         * isShowArrow stays false here, so a header built this way shows no arrow unless
         * setShowArrow is called.
         */
        public Config(String headerTitle, String headerDesc, String headerTag, View.OnClickListener onClickListener) {
            this.headerTitle = headerTitle;
            this.headerDesc = headerDesc;
            this.headerTag = headerTag;
            this.onClickListener = onClickListener;
        }

		/**
		 * headerTag stays null here, so the tag view is hidden unless setHeaderTag is called.
		 */
		public Config(String headerTitle, String headerDesc, boolean isShowArrow, View.OnClickListener onClickListener) {
			this.headerTitle = headerTitle;
			this.headerDesc = headerDesc;
			this.isShowArrow = isShowArrow;
			this.onClickListener = onClickListener;
		}

        public String getHeaderTag() {
            return headerTag;
        }

        public void setHeaderTag(String headerTag) {
            this.headerTag = headerTag;
        }

        public String getHeaderTitle() {
			return headerTitle;
		}

		public void setHeaderTitle(String headerTitle) {
			this.headerTitle = headerTitle;
		}

		public String getHeaderDesc() {
			return headerDesc;
		}

		public void setHeaderDesc(String headerDesc) {
			this.headerDesc = headerDesc;
		}

		public boolean isShowArrow() {
			return isShowArrow;
		}

		public void setShowArrow(boolean showArrow) {
			isShowArrow = showArrow;
		}

		public View.OnClickListener getOnClickListener() {
			return onClickListener;
		}

		public void setOnClickListener(View.OnClickListener onClickListener) {
			this.onClickListener = onClickListener;
		}
	}
}
