/*
 * Shows an organization's name and review-count text in a 55dp row and opens the cooperation
 * center route for that organization when tapped. Data arrives through the nested IDataProvider,
 * typically UserDetailOrgVHImpl. bindData stores the organization user id, which the click handler
 * later reads.
 */
package com.beltetor.solo.view.userdetail.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.item_user_detail_org)
public class UserDetailOrgVH extends WaterfallRecyclerViewHolder implements View.OnClickListener {
    @BindView(R.id.tv_org_name)
    TextView tvOrgName;
    @BindView(R.id.tv_evaluation_desc)
    TextView tvEvaluationDesc;
    /**
     * Saved on each bind so a click uses the id of the row's current data. 0 means there is no
     * organization to open.
     */
    private long orgUserId;

    public interface IDataProvider {
        String getOrgName();

        String getEvaluationDesc();

        long getOrgUserId();
    }

    public UserDetailOrgVH(View itemView) {
        super(itemView);
        itemView.getLayoutParams().height = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_55);
        // The holder itself is the listener and is registered once here, so no per-bind listener
        // is needed.
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Null or non-provider data is ignored, and orgUserId then keeps its earlier value.
        if (data != null && data instanceof IDataProvider) {
            IDataProvider provider = (IDataProvider) data;
            tvOrgName.setText(provider.getOrgName());
            tvEvaluationDesc.setText(provider.getEvaluationDesc());
            orgUserId = provider.getOrgUserId();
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
        // A zero id skips navigation. Any other id is passed to the route as the long extra
        // "organizationUserId".
        if (0 != orgUserId) {
            FRouter.build("/citystation/cooperation_center")
                    .withLong("organizationUserId", orgUserId)
                    .navigation();
        }
    }
}
