/*
 * Shows a user's level, learning time and learning days in three text views. The text comes from
 * any object implementing the nested IDataProvider, such as UserDetailLearningVHImpl, so this
 * holder never handles response types itself.
 */
package com.beltetor.solo.view.userdetail.vh;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.item_user_detail_learning)
public class UserDetailLearningVH extends WaterfallRecyclerViewHolder {
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_learning_time)
    TextView tvLearningTime;
    @BindView(R.id.tv_learning_day)
    TextView tvLearningDay;

    /**
     * Supplies display-ready values. The time and day strings come back as SpannableString so
     * their size styling reaches the TextView intact.
     */
    public interface IDataProvider {
        String getLevel();

        SpannableString getLearningTime();

        SpannableString getLearningDay();
    }

    public UserDetailLearningVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Data that is null or not an IDataProvider makes the call do nothing.
        if (data != null && data instanceof IDataProvider) {
            IDataProvider provider = (IDataProvider) data;
            tvLevel.setText(provider.getLevel());
            tvLearningTime.setText(provider.getLearningTime());
            tvLearningDay.setText(provider.getLearningDay());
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
}
