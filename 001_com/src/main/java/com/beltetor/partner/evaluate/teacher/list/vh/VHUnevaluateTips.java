package com.beltetor.partner.evaluate.teacher.list.vh;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.partner.R;
import com.beltetor.partner.evaluate.teacher.list.FragmentEvaluateTeacherUnevaluate;
import com.beltetor.partner.evaluate.teacher.list.event.EventRefreshEvaluateList;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_evaluate_tips)
public class VHUnevaluateTips extends WaterfallRecyclerViewHolder {
    @BindView(R.id.iv_unsent_tips_close)
    ImageView ivTipsClose;

    public VHUnevaluateTips(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object entry, Context context) {
        ivTipsClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefUtils.setBoolean(FragmentEvaluateTeacherUnevaluate.KEY_PREF_UNEVALUATE_TIPS_NEED_SHOW, false);
                EventBusUtil.post(new EventRefreshEvaluateList());
            }
        });

    }
}
