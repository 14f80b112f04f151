/*
 * Reuses the older user-centre header for a teacher. After the parent binds the data, the
 * user-info area gets a new click listener, replacing any the parent set. A tap then opens the
 * current account's teacher store, using the AccountManager user id passed through Long.valueOf.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.AccountManager;

@TuoViewHolder(layoutId = R.layout.vh_teacher_center_head_old)
public class TeacherCenterHeadViewHolder extends UserCenterHeaderOldViewHolder {
    public TeacherCenterHeadViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        super.bindData(position, data, context);
        rlUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(IntentUtils.redirectToTeacherStore(context, Long.valueOf(AccountManager.getInstance().getUserId())));
            }
        });
    }
}
