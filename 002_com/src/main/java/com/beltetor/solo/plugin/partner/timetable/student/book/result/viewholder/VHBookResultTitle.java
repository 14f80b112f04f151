/*
 * Shows the booking result title from an int status bound as data. Status 1 shows the success
 * message and hides the continue button. Any other value shows a message that some lesson bookings
 * failed and reveals a button. That button opens the lesson booking route and then finishes the
 * current activity.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.result.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_book_result_title)
public class VHBookResultTitle extends WaterfallRecyclerViewHolder {
    @BindView(R.id.tv_book_status)
    TextView tvBookStatus;
    @BindView(R.id.tv_continue_book)
    TextView tvContinueBook;

    /**
     * Only BOOK_SUCCESS is compared. BOOK_FAILED is never checked, so any status other than 1, for
     * example 0 or 3, takes the failure branch.
     */
    public static final int BOOK_SUCCESS = 1;
    public static final int BOOK_FAILED = 2;

    public VHBookResultTitle(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data,Context context) {
        if (data != null) {
            // The unboxing cast needs an Integer and throws for any other type.
            int status = (int) data;
            if (status == BOOK_SUCCESS) {
                tvBookStatus.setText("预约成功");
                // The button is hidden explicitly because a reused holder may still show it from
                // an earlier failure bind.
                tvContinueBook.setVisibility(View.GONE);
            }else {
                tvBookStatus.setText("有课程预约失败了");
                tvContinueBook.setVisibility(View.VISIBLE);
                // A fresh listener is set on each failure bind. It captures the context passed to
                // that bind.
                tvContinueBook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.build("/lesson/book").navigation();
                        // On click the context must be a TuoActivity, or this cast throws.
                        // Navigation is issued first, and only then is the current activity
                        // finished.
                        TuoActivity activity = (TuoActivity) context;
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                });
            }

        }
    }
}
