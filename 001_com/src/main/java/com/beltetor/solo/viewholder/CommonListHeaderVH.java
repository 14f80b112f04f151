package com.beltetor.solo.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

/**
 * 列表分组标题: 左侧标题(可带黑色竖条), 右侧描述(如"全部(12)"); 设置了点击时整行可点
 */
@TuoViewHolder(layoutId = R.layout.vh_common_list_header)
public class CommonListHeaderVH extends WaterfallRecyclerViewHolder {

    private View vBlackFlag;
    private TextView tvTitle;
    private TextView tvDesc;

    public CommonListHeaderVH(View itemView) {
        super(itemView);
        vBlackFlag = itemView.findViewById(R.id.v_common_list_header_flag);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_common_list_header_title);
        tvDesc = (TextView) itemView.findViewById(R.id.tv_common_list_header_desc);
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (!(data instanceof Builder)) {
            return;
        }
        Builder builder = (Builder) data;
        tvTitle.setText(builder.title);
        vBlackFlag.setVisibility(builder.showBlackFlag ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(builder.desc)) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(builder.desc);
        }
        itemView.setOnClickListener(builder.onItemClick);
        itemView.setClickable(builder.onItemClick != null);
    }

    /**
     * 标题配置, 作为WaterfallViewDataObject的data传入
     */
    public static class Builder {
        private String title;
        private String desc;
        private boolean showBlackFlag;
        private View.OnClickListener onItemClick;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setShowBlackFlag(boolean showBlackFlag) {
            this.showBlackFlag = showBlackFlag;
            return this;
        }

        public Builder setOnItemClick(View.OnClickListener onItemClick) {
            this.onItemClick = onItemClick;
            return this;
        }
    }
}
