/*
 * Draws one confirm-dialog row with the slot's date and weekday, its start time and a lesson-type
 * label, plus a tick icon. Each bind starts the row ticked. Tapping the icon flips a local flag,
 * swaps the icon and posts an EventBookConfirmChanged carrying the row position as a string and
 * the new state, which the dialog uses to track unticked rows.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.library.utils.DimenUtils;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.timetable.student.book.dto.SelectTime;
import com.beltetor.solo.plugin.partner.timetable.student.book.payload.EventBookConfirmChanged;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 预约学生-确认框列表Item
 */
@TuoViewHolder(layoutId = R.layout.dialog_book_confirm_item)
public class VHBookConfirmDialogItem extends WaterfallRecyclerViewHolder {

    @BindView(R.id.iv_check)
    ImageView ivCheck;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_lesson_type)
    TextView tvLessonType;

    /**
     * Tick state for the slot currently bound; it is reset to true on every bind.
     */
    private boolean isChecked = true;

    public VHBookConfirmDialogItem(View itemView) {
        super(itemView);
        // Fixes each row at 64 dp high, the per-row height the dialog uses when sizing its window.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp(64.0F));
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void bindData(final int position, Object data, Context context) {
        if (data == null) {
            // A null item leaves the row's views and click listener as they were.
            return;
        }
        final SelectTime provider = (SelectTime) data;
        isChecked = true;
        ivCheck.setImageResource(R.drawable.checked_icon);
        ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChecked = !isChecked;
                ivCheck.setImageResource(isChecked ? R.drawable.checked_icon : R.drawable.unchecked_icon);
                // The position is the one captured at bind time, sent as text because the dialog
                // stores indexes as strings.
                EventBusUtils.post(new EventBookConfirmChanged(String.valueOf(position), isChecked));
            }
        });

        tvDate.setText(getDate(provider));
        tvTime.setText(StringUtils.isNotEmpty(provider.getStartTime()) ? provider.getStartTime() : "");
        // Type 2 shows the trial-lesson label; any other value shows the regular one.
        tvLessonType.setText(provider.getType() == 2 ? "体验课" : "正课");

    }

    public String getDate(SelectTime provider) {
        // Gives an empty string when the date is missing; otherwise the formatted date followed by
        // the weekday in brackets.
        return provider.getLessonDate() != null ?
                String.format("%s(%s)",
                        DateUtils.formatDate(provider.getLessonDate()),
                        DateUtils.getWeekday(provider.getLessonDate())) : "";

    }
}
