/*
 * Shows a refresh row whose icon spins while Config.isTurn is true. The adapter passes a Config as
 * the bound data, which supplies both the spin flag and the click listener. To toggle the spin,
 * the row must be rebound.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_discovery_refresh_column)
public class DiscoveryRefreshColumnVH extends WaterfallRecyclerViewHolder {

    private ImageView ivDiscoverColumnRef;

    private RelativeLayout rlDiscoveryRefresh;

    public DiscoveryRefreshColumnVH(View itemView) {
        super(itemView);
        ivDiscoverColumnRef = (ImageView) itemView.findViewById(R.id.iv_discover_column_ref);
        rlDiscoveryRefresh = (RelativeLayout) itemView.findViewById(R.id.rl_discovery_refresh);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        Config config = (Config) data;
        // Every bind either starts or clears the animation, so the flag alone decides the icon
        // state.
        if (config.isTurn){
            startCirle();
        }else{
            stopCircle();
        }
        rlDiscoveryRefresh.setOnClickListener(config.onClickListener);
    }

    public void startCirle() {
        // Loads circle_360 and replaces its interpolator with a linear one, so the rotation keeps
        // a steady speed. It uses the inherited context field.
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.circle_360);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            ivDiscoverColumnRef.startAnimation(operatingAnim);
        }
    }

    public void stopCircle() {
        ivDiscoverColumnRef.clearAnimation();
    }

    /**
     * Bound data for this row. The one-argument constructor leaves isTurn false, so the icon does
     * not spin.
     */
    public static class Config{
        private View.OnClickListener onClickListener;
        private boolean isTurn;

        public Config(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        public Config(View.OnClickListener onClickListener, boolean isTurn) {
            this.onClickListener = onClickListener;
            this.isTurn = isTurn;
        }
    }
}
