/*
 * Shows a list row with a title and, when a description is given, a description with an arrow
 * beside it. The row's data is a Builder, which bindData reads for the title, the description and
 * one click listener. The description and the arrow both use that listener. Both are hidden when
 * the description is null or empty.
 */
package com.beltetor.solo.viewholder.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = 2131690214)
public class VHTitleIOS12Style extends WaterfallRecyclerViewHolder {

    @BindView(R.id.tv_title_title)
    TextView tvTitle;

    @BindView(R.id.tv_title_desc)
    TextView tvDesc;

    @BindView(R.id.iv_title_arrow)
    ImageView ivArrow;

    public VHTitleIOS12Style(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data == null) {
            return;
        }
        // Any non-null data that is not a Builder fails here with a ClassCastException.
        Builder builder = (Builder) data;
        tvTitle.setText(builder.getTitle());

        String desc = builder.getDesc();
        // TextUtils.isEmpty treats null and "" alike, so either one takes the hidden branch.
        if (!TextUtils.isEmpty(desc)) {
            tvDesc.setVisibility(View.VISIBLE);
            ivArrow.setVisibility(View.VISIBLE);
            tvDesc.setText(builder.getDesc());
            ivArrow.setOnClickListener(builder.getOnClickListener());
            tvDesc.setOnClickListener(builder.getOnClickListener());
        } else {
            tvDesc.setVisibility(View.GONE);
            ivArrow.setVisibility(View.GONE);
        }
    }

    /**
     * A mutable holder for the row's values. Because build returns this same instance, later
     * setter calls still change what bindData reads on the next bind.
     */
    public static class Builder {

        String title;

        String desc;

        View.OnClickListener onClickListener;

        /**
         * Private, so create is the only way to get an instance from outside this class.
         */
        private Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        public String getTitle() {
            return title;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getDesc() {
            return desc;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }

        public Builder setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder build() {
            return this;
        }
    }
}
