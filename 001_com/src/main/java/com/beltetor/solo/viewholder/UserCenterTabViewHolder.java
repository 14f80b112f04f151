/*
 * Shows a row of five tab containers, each opening its own screen or, for one of them, an
 * exchange-code web page. The row also has a badge counting pending post uploads. bindData
 * registers the holder for sticky events and sets the badge from stored post info. A refresh event
 * re-reads that store, while an upload event sets the badge straight from the size it carries.
 * Detaching clears sticky events and unregisters the holder.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.event.PostUploadPointRefreshEvent;
import com.beltetor.solo.event.UserCenterUploadPostEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.NotificationNumView;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.PostPrefUtils;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.discover.Html5Activity;

@TuoViewHolder(layoutId = 2131690246)
public class UserCenterTabViewHolder extends WaterfallRecyclerViewHolder implements View.OnClickListener {

    private View musicContainer, postContainer, liveContainer, priceContainer, codeContainer;

    private NotificationNumView tvPostPoint;

    public UserCenterTabViewHolder(View itemView) {
        super(itemView);
        musicContainer = itemView.findViewById(R.id.rl_music_container);
        postContainer = itemView.findViewById(R.id.rl_post_container);
        liveContainer = itemView.findViewById(R.id.rl_live_container);
        priceContainer = itemView.findViewById(R.id.rl_price_container);
        codeContainer = itemView.findViewById(R.id.rl_exchange_code);

        musicContainer.setOnClickListener(this);
        postContainer.setOnClickListener(this);
        liveContainer.setOnClickListener(this);
        priceContainer.setOnClickListener(this);
        codeContainer.setOnClickListener(this);
        tvPostPoint = (NotificationNumView) itemView.findViewById(R.id.tv_post_point);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        EventBusUtil.registerSticky(this);
        setPostUploadPoint();
    }

    private void setPostUploadPoint() {
        // The badge view is optional; without it the store is not read.
        if (tvPostPoint != null) {
            // An empty or missing list counts as 0, which hides the badge.
            setPoint(ListUtils.isNotEmpty(PostPrefUtils.getPostInfoDataList()) ? PostPrefUtils.getPostInfoDataList().size() : 0, tvPostPoint);
        }
    }

    @Override
    public void onClick(View v) {
        if (musicContainer == v) {
            context.startActivity(IntentUtils.redirectToMyMusicTrackActivity(context));
        } else if (postContainer == v) {
            context.startActivity(IntentUtils.redirectToUserCenterPost(context));
        } else if (liveContainer == v) {
            context.startActivity(IntentUtils.redirectToUserCenterLiving(context));
        } else if (priceContainer == v) {
            context.startActivity(IntentUtils.redirectToUserCenterProper(context));
        } else if (codeContainer == v) {
            // The page address is built from the current server base URL plus a fixed path.
            Html5Activity.startH5(EnvironmentUtils.getServerUrl() + "/activity/vip-exam/excode.html");
        }
    }

    public void onEventMainThread(PostUploadPointRefreshEvent event) {
        setPostUploadPoint();
    }

    /**
     * A positive count, e.g. 5, is shown as the number; 0 or less hides the view.
     */
    private void setPoint(long postDraftNum, NotificationNumView tvPoint) {
        if (postDraftNum > 0) {
            tvPoint.setNumber(postDraftNum);
            tvPoint.setVisibility(View.VISIBLE);
        } else {
            tvPoint.setVisibility(View.GONE);
        }
    }

    public void onEvent(UserCenterUploadPostEvent event) {
        // Trusts the size carried by the event instead of re-reading storage.
        setPoint(event.getSize(), tvPostPoint);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Sticky events are cleared before unregistering, both here and when the RecyclerView
        // detaches.
        EventBusUtil.removeAllStickyEvent(this);
        EventBusUtil.unregister(this);
    }

    @Override
    public void onRecyclerViewDetachedFromWindow() {
        super.onRecyclerViewDetachedFromWindow();
        EventBusUtil.removeAllStickyEvent(this);
        EventBusUtil.unregister(this);
    }
}
