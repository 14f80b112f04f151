/*
 * Shows a single row of label text with an optional right arrow and a click handler supplied by
 * the caller. Callers pass a Config as the bound object. bindData copies its text, listener and
 * arrow flag onto the views on every bind, so a recycled row does not keep the previous item's
 * settings.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = 2131690198)
public class RowTextViewHolder extends WaterfallRecyclerViewHolder {
    /**
     * Per-row settings; the arrow is shown unless a constructor or setter turns it off, and the
     * listener stays null unless one is supplied.
     */
    public static class Config {
        private View.OnClickListener onClickListener;
        private String typeText;
        private boolean isShowArrow = true;

        public Config(String tT) {
            typeText = tT;
        }

        public Config(String tT, View.OnClickListener oC) {
            typeText = tT;
            onClickListener = oC;
        }

        public Config(String typeText, boolean isShowArrow) {
            this.typeText = typeText;
            this.isShowArrow = isShowArrow;
        }

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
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
    }

    private TextView tvDiscoverColumnTypeText;
    private RelativeLayout rlDiscoverColumnType;
    private ImageView ivDiscoverColumnRightArrow;

    public RowTextViewHolder(View itemView) {
        super(itemView);
        tvDiscoverColumnTypeText = (TextView) itemView.findViewById(R.id.tv_discover_column_type_text);
        ivDiscoverColumnRightArrow = (ImageView) itemView.findViewById(R.id.iv_discover_column_right_arrow);
    }

    @Override
    public void bindData(int position, Object o, Context context) {
        Config discoveryColumnType = (Config) o;
        tvDiscoverColumnTypeText.setText(discoveryColumnType.getTypeText());
        // The container is looked up on each bind rather than once in the constructor; a Config
        // without a listener leaves the row with no click action.
        rlDiscoverColumnType = (RelativeLayout) itemView.findViewById(R.id.rl_discover_column_type);
        rlDiscoverColumnType.setOnClickListener(discoveryColumnType.getOnClickListener());
        // GONE rather than INVISIBLE, so a hidden arrow takes no space in the row.
        ivDiscoverColumnRightArrow.setVisibility(discoveryColumnType.isShowArrow() ? View.VISIBLE : View.GONE);

    }
}
