/*
 * Shows a teacher's category and a row of level icons in a 55dp item and opens the teacher's
 * lecturer shop route when tapped. Data comes through the nested IDataProvider, typically
 * UserDetailTeacherVHImpl. bindData saves the teacher's user id and rebuilds the icon row, and the
 * click handler reads that id.
 */
package com.beltetor.solo.view.userdetail.vh;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.item_user_detail_teacher)
public class UserDetailTeacherVH extends WaterfallRecyclerViewHolder implements View.OnClickListener {
    @BindView(R.id.tv_org)
    TextView tvOrg;
    @BindView(R.id.ll_appraise)
    LinearLayout llAppraise;
    @BindView(R.id.tv_category)
    TextView tvCategory;

    /**
     * Set on each bind. 0 means no teacher to open.
     */
    private long mUserId;

    public UserDetailTeacherVH(View itemView) {
        super(itemView);
        itemView.getLayoutParams().height = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_55);
        itemView.setOnClickListener(this);
    }

    /**
     * getAppraiseNum is the number of icons to draw, and getAppraiseUrl is the one image shown in
     * each of them.
     */
    public interface IDataProvider {
        String getCategory();

        String getAppraiseUrl();

        Integer getAppraiseNum();

        long getTeacherUserId();

    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data != null && data instanceof IDataProvider) {
            IDataProvider provider = (IDataProvider) data;
            mUserId = provider.getTeacherUserId();
            tvCategory.setText(provider.getCategory());
            Integer appraiseNum = provider.getAppraiseNum();
            // Clearing first keeps a rebound recycled row from keeping or appending to its old
            // icons; they are rebuilt only for a positive count.
            llAppraise.removeAllViews();
            // Each icon is a new 12dp-square SimpleDraweeView loaded with the same URL. Every icon
            // after the first gets a 4dp left margin. With 3 icons the row is 12 + 4 + 12 + 4 + 12
            // = 44dp wide.
            if (appraiseNum > 0) {
                int dp_12 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_12);
                int dp_4 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_4);
                for (int i = 0; i < appraiseNum; i++) {
                    SimpleDraweeView cover = new SimpleDraweeView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp_12, dp_12);
                    if (i != 0) {
                        layoutParams.leftMargin = dp_4;
                    }
                    cover.setLayoutParams(layoutParams);
                    FrescoUtil.displayImage(cover, provider.getAppraiseUrl());
                    llAppraise.addView(cover);
                }
            }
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

    @Override
    public void onClick(View v) {
        // Reacts only to clicks on the item view itself, and only when a non-zero user id is
        // bound. The id goes to the route as the long extra "userId".
        if (itemView == v && 0 != mUserId) {
            FRouter.build("/live/teach_lecturer_shop")
                    .withLong("userId", mUserId)
                    .navigation();
        }
    }
}
