/*
 * Shows one lesson row in the student timetable and sends taps to the row's provider. bindData
 * copies the date, time, trial flag, teacher and score state from the ItemProvider into the views,
 * and it keeps that provider for later taps. Taps on the score text and the action button arrive
 * through onBtnClick, and a tap anywhere else on the row calls onItemClick.
 */
package com.beltetor.partner.timetable.student.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.ImageLoader;
import com.beltetor.library.util.ResourceUtils;
import com.beltetor.partner.R;
import com.beltetor.partner.user.dto.UserResponse;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 学生课程表条目
 *
 */
@TuoViewHolder(layoutId = R.layout.time_table_item_student_viewholder)
public class TimeTableItemStudentViewHolder extends BaseWaterfallViewHolder {

    /**
     * bindData reads the getters; onBtnClick and the row listener call the on* methods.
     */
    public interface ItemProvider {
        String getDateText();

        String getTimeText();

        boolean isScoreAdded();

        boolean isTrial();

        UserResponse getTeacher();

        void onScoreClick();

        void onItemClick();

        void onActionClick();
    }

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_trial)
    ImageView tvTrial;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Only tv_score and btn_action come through here; row taps have their own listener.
     */
    @OnClick({R.id.tv_score, R.id.btn_action})
    void onBtnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_score:
                if (mProvider != null) {
                    mProvider.onScoreClick();
                }
                break;
            case R.id.btn_action:
                if (mProvider != null) {
                    mProvider.onActionClick();
                }
                break;
        }
    }

    /**
     * Holds the provider from the last bindData that had non-null data, and is null until then.
     */
    private ItemProvider mProvider;

    public TimeTableItemStudentViewHolder(View itemView) {
        super(itemView);

    }

    /**
     * Null data leaves every view and mProvider as before, but the row listener is still set.
     */
    @Override
    public void bindData(int position, Object data, Context context) {
        if (data != null) {
            mProvider = (ItemProvider) data;
            tvDate.setText(mProvider.getDateText());
            tvTime.setText(mProvider.getTimeText());
            refreshScoreStatus(mProvider);

            // The trial marker is removed from the layout entirely, not just hidden, when the
            // lesson is not a trial.
            tvTrial.setVisibility(mProvider.isTrial() ? View.VISIBLE : View.GONE);
            if (mProvider.getTeacher() != null) {
                tvName.setText(mProvider.getTeacher().getUserNick());
                ImageLoader.load(ivAvatar, mProvider.getTeacher().getIconPath());
            } else {
                tvName.setText("");
                // The cast selects the Uri overload, because a bare null would match more than one
                // setImageURI overload.
                ivAvatar.setImageURI((Uri) null);
            }
        }
        // Each bind replaces the previous listener. It reads mProvider only when tapped, so it
        // always calls the latest provider.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProvider != null) {
                    mProvider.onItemClick();
                }
            }
        });
    }

    /**
     * Works like the header's score toggle, but the added state uses a different white background
     * drawable.
     */
    private void refreshScoreStatus(ItemProvider provider) {
        if (provider.isScoreAdded()) {
            tvScore.setText("已添加乐谱");
            tvScore.setBackgroundResource(R.drawable.cor_rect_4_white_two_bg);
            tvScore.setTextColor(ResourceUtils.getColor(context, R.color.greyish));
        } else {
            tvScore.setText("添加乐谱");
            tvScore.setBackgroundResource(R.drawable.cor_rect_4_very_light_blue_bg);
            tvScore.setTextColor(ResourceUtils.getColor(context, R.color.bright_light_blue));
        }
    }
}
