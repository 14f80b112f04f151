/*
 * View holder for one chip in the horizontal row of past level-test results. It shows a category
 * name and a "Level" label, both taken from an IDataProvider.
 */
package com.beltetor.solo.plugin.pro.level_test.user_center;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.level_test_user_center_item_item_his)
public class LevelTestUserCenterItemHisVH extends WaterfallRecyclerViewHolder {

    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_level)
    TextView tvLevel;

    public LevelTestUserCenterItemHisVH(View itemView) {
        super(itemView);
        // The chip takes its width from its content instead of the width the layout gives it, so
        // chips of different lengths sit side by side.
        itemView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void bindData(int position, Object o, Context context) {
        // Objects of any other type are ignored, and the views keep whatever text they had before.
        if (o != null && o instanceof IDataProvider) {
            IDataProvider iDataProvider = (IDataProvider) o;

            tvCategory.setText(iDataProvider.getCategory());
            // No space is inserted, so level 3 displays as "Level3".
            tvLevel.setText("Level" + iDataProvider.getLevel());
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Supplies the two values one chip displays.
     */
    public interface IDataProvider {

        int getLevel();

        String getCategory();

    }

}
