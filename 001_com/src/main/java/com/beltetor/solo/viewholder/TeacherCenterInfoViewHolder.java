/*
 * Fills the teacher centre summary from a LiveTeacherCenterResponse: the balance text, a course
 * count, and entries to the course table and balance management screens. When the response has no
 * balance, a fixed zero string is shown instead. The first character and the last two characters
 * of the balance text are drawn at 15sp.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.LiveTeacherCenterResponse;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId=R.layout.vh_teacher_center_info)
public class TeacherCenterInfoViewHolder extends WaterfallRecyclerViewHolder {
    private TextView tvTeacherWaitBalanceCount;
    private TextView tvTeacherWaitCourseCount;
    private RelativeLayout rlTeacherBalanceManageEntry;
    private RelativeLayout rlCourseTableEntry;
    /**
     * Rebuilt on every bind; it is kept as a field but used only within bindData.
     */
    private SpannableString sString;

    public TeacherCenterInfoViewHolder(View itemView) {
        super(itemView);

        tvTeacherWaitCourseCount = (TextView) itemView.findViewById(R.id.tv_teacher_wait_course_count);
        tvTeacherWaitBalanceCount = (TextView) itemView.findViewById(R.id.tv_teacher_wait_balance_count);
        rlCourseTableEntry = (RelativeLayout) itemView.findViewById(R.id.rl_course_table_entry);
        rlTeacherBalanceManageEntry = (RelativeLayout) itemView.findViewById(R.id.rl_teacher_balance_manage_entry);
    }

    @Override
    public void bindData(int dataPosition, Object data, final Context context) {
        final LiveTeacherCenterResponse infoData = (LiveTeacherCenterResponse) data;

        if(infoData.getBalance()!=null) {
            sString = new SpannableString(infoData.getBalance().getPriceDescD2());
        }else {
            sString = new SpannableString("¥ 0.00");
        }

        // Spans cover index 0 and the last two characters; for "¥ 0.00" that is the currency sign
        // and "00", so the text needs at least two characters.
        sString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(15)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(15)), sString.length()-2, sString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTeacherWaitBalanceCount.setText(sString, TextView.BufferType.SPANNABLE);
        // The concatenation matters: setText given a bare int would treat it as a string resource
        // id.
        tvTeacherWaitCourseCount.setText(""+infoData.getShouldLiveCourseCount());

        // Both listeners are set anew on each bind and depend only on the context, not on the
        // bound data.
        rlCourseTableEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(IntentUtils.redirectToCourseTableActivity(context, true));
            }
        });
        rlTeacherBalanceManageEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(IntentUtils.redirectToBalanceManageActivity(context, true));
            }
        });
    }
}
