/*
 * Shows a post's reward row and opens a prop dialog when the reward button is tapped. bindData
 * stores the post id, reward type and author id from a BaseRewardInfo. For reward type 0 it greys
 * out and disables the button when the logged-in user's id matches that author id. The holder
 * listens on the event bus: a LoginFromNeedLogin state event reruns the same author check, and a
 * RewardEvent shows a success toast and dismisses the open dialog. Registration happens on each
 * bind and is undone when the holder or its RecyclerView detaches.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.utils.ClickUtils;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.dto.BaseRewardInfo;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.event.RewardEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.PurseManager;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallEventBusRecyclerViewHolder;
import com.beltetor.solo.view.prop.PropDialog;

/**
 * Description: 打赏
 */

@TuoViewHolder(layoutId = 2131690172)
public class RewardViewHolder extends WaterfallEventBusRecyclerViewHolder implements View.OnClickListener {

    private Context context;
    private TextView tv_reward_hint, tv_rewardTotalAmount;

    private ImageView btn_reward;
    private PurseManager manager;
    private Integer rewardType;
    private Long biz_userId;

    private CustomAlertDialog dialog;
    private PropDialog mPropDialog;

    private Double totalAmount;
    private long mBizId;
    private Long totalPerson = 0l;
    private String postTitle;


    public RewardViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        tv_reward_hint = (TextView) itemView.findViewById(R.id.tv_reward_hint);
        btn_reward = (ImageView) itemView.findViewById(R.id.btn_reward);
        tv_rewardTotalAmount = (TextView) itemView.findViewById(R.id.tv_rewardTotalAmount);
        manager = PurseManager.getInstance();
        btn_reward.setOnClickListener(this);
        // postTitle falls back to an empty string when getParam returns null, so the field is
        // never null.
        postTitle = getParam("postTitle") != null ? (String) getParam("postTitle") : "";
    }

    @Override
    public void bindData(int position, Object object, Context context) {
        EventBusUtil.register(this);
        if (object != null) {
            BaseRewardInfo rewardInfo = (BaseRewardInfo) object;
            mBizId = rewardInfo.getBizId();
            rewardType = rewardInfo.getRewardType();
            biz_userId = rewardInfo.getUserId();
            // Only reward type 0 runs the author check; for other types the button keeps whatever
            // image and clickability it already had from an earlier bind.
            if (rewardInfo.getRewardType() == 0) {
                changeBtnStatus();
            }
            tv_rewardTotalAmount.setText("赏一赏，神清气爽~");
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils reports as too fast after the previous one are dropped before any
        // dialog work.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v == btn_reward) {
            // Rebuilt on each tap that finds no dialog showing, so it carries the mBizId of the
            // current bind.
            if (mPropDialog == null || !mPropDialog.isShowing()) {
                mPropDialog = DialogUtil.createPropDialog(context, mBizId, 0);
                mPropDialog.show();
            }
        }
    }

    /**
     * Delivered through the event bus; after a required login it rechecks whether the new account
     * owns the post, so the button state matches that account.
     */
    public void onEvent(CommonStateEvent commonStateEvent) {
        if (commonStateEvent.getCommonState() == CommonStateEvent.CommonState.LoginFromNeedLogin) {
            changeBtnStatus();
        }
    }

    private void changeBtnStatus() {
        // The button is disabled only when an author id is known, the user is authenticated and
        // the ids match; e.g. author 42 viewing their own post gets the gray icon and no clicks,
        // while a guest or user 7 gets the normal icon.
        if (biz_userId != null && AccountManager.getInstance().isUserAuthLogined() && AccountManager.getInstance().getUserId() == biz_userId) {
            btn_reward.setImageResource(R.drawable.post_reward_icon_gray);
            btn_reward.setClickable(false);
        } else {
            btn_reward.setImageResource(R.drawable.post_reward_icon);
            btn_reward.setClickable(true);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both detach paths unregister, so the bus stops delivering events to a holder that has
        // left the window.
        EventBusUtil.unRegister(this);
    }

    @Override
    public void onRecyclerViewDetachedFromWindow() {
        super.onRecyclerViewDetachedFromWindow();
        EventBusUtil.unRegister(this);
    }

    /**
     * Any RewardEvent shows the toast and dismisses this holder's dialog, if one was created,
     * without checking which post the event concerns.
     */
    public void onEvent(RewardEvent rewardEvent) {
        ToastUtil.showRewardSuccess(null);
        if (mPropDialog != null) {
            mPropDialog.dismiss();
        }
    }
}
