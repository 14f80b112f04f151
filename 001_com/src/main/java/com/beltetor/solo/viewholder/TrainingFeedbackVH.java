/*
 * Shows one training-feedback entry in a waterfall list. bindData fills the user icon, level
 * badge, nickname, relative finish time, a fixed finish label and the praise counter from a
 * TrainingFeedBackResponse. The response kept in a field is the shared state that later clicks and
 * network callbacks read and update. A tap on the praise counter goes through
 * NeedLoginActionListener, then sends or cancels a praise depending on the counter's selected
 * state; on success a callback updates the response and redraws the counter from it. Taps on the
 * nickname or avatar open that user's detail page.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.ClickUtils;
import com.beltetor.solo.common.needlogin.NeedLoginAction;
import com.beltetor.solo.dto.TrainingFeedBackResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.TrainingManager;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.counter.VerticalPraiseCounter;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

@TuoViewHolder(layoutId = R.layout.vh_train_feedback)
public class TrainingFeedbackVH extends WaterfallRecyclerViewHolder implements View.OnClickListener {

    /**
     * Fixed label written into tv_moment_finish on every bind, whatever the response holds.
     */
    private final String strFinish = "完成练习";

    public EmojiconTextView etv_user_nick;
    public UserIconWidget sdv_user_icon;
    public TextView tv_time;
    private SimpleDraweeView sdv_levelIcon;
    protected TextView tv_moment_finish;
    protected boolean isHideContent = false;

    /**
     * Set by bindData; onClick, sendPraise and the praise callbacks all read it, so none of them
     * should run before the first bind.
     */
    protected TrainingFeedBackResponse response;
    private Context ctx;

    /**
     * Created lazily by initCallBack on the first praise request, together with
     * deletePraiseCallBack.
     */
    private OkHttpRequestCallBack<Long> sendPraiseCallBack;
    private OkHttpRequestCallBack<Long> deletePraiseCallBack;

    private VerticalPraiseCounter ver_praise;

    public TrainingFeedbackVH(View itemView, Context context) {
        super(itemView);
        ctx = context;

        etv_user_nick = (EmojiconTextView) itemView.findViewById(R.id.etv_title);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        sdv_user_icon = (UserIconWidget) itemView.findViewById(R.id.sdv_user_icon);
        tv_moment_finish = (TextView) itemView.findViewById(R.id.tv_moment_finish);
        sdv_levelIcon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_levelIcon);

        tv_moment_finish.setVisibility(View.VISIBLE);
        etv_user_nick.setOnClickListener(this);

        ver_praise = (VerticalPraiseCounter) itemView.findViewById(R.id.ver_praise);
        // superClick runs first so the selected state read next is the one after the counter has
        // handled this tap, and that state picks sending versus cancelling.
        ver_praise.setOnClickListener(new NeedLoginAction.NeedLoginActionListener() {
            @Override
            public void loginedAction(View view) {
                ver_praise.superClick();
                sendPraise(ver_praise.isSelected());
            }
        });

        sdv_user_icon.setOnClickListener(this);

        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        response = (TrainingFeedBackResponse) data;

        if (response.getUser()!=null){
            sdv_user_icon.showIcon(response.getUser().parseToUserIconWidgetVO());

            // The level badge is loaded only when the user has level data; otherwise nothing is
            // written to sdv_levelIcon on this bind.
            if (response.getUser().getLevelResponse()!=null){
                FrescoUtil.displayImage(sdv_levelIcon,response.getUser().getLevelResponse().getIconPath());
            }
        }

        etv_user_nick.setText(response.getUserNick());
        tv_time.setText(DateParseUtil.parse2mean(response.getFinishTime()));

        freshPraiseView();

        String finishStr = strFinish;
        tv_moment_finish.setText(finishStr);
    }

    /**
     * Copies the praise state from the response into the counter; the Integer count is converted
     * through intValue to long, so 12 becomes 12L, and a null count is passed on as null.
     */
    private void freshPraiseView() {
        ver_praise.setSelected(response.getIsPraise());
        if (response.getPraiseCount() != null) {
            ver_praise.setCount((long) response.getPraiseCount().intValue());
        } else {
            ver_praise.setCount(null);
        }
    }

    @Override
    public void onClick(View v) {

        // Drops the tap when ClickUtils.isNotFastClick returns false, before any view is compared.
        if (!ClickUtils.isNotFastClick()) {
            return;
        }

        if (v == etv_user_nick) {
            ctx.startActivity(IntentUtils.redirectToUserDetail(response.getUserId(), ctx));
        } else if (v == sdv_user_icon) {
            ctx.startActivity(IntentUtils.redirectToUserDetail(response.getUserId(), ctx));
        }

    }


    /**
     * Both callbacks write the new praise state back into the current response with isSupport and
     * redraw the counter, so the counter ends up showing the state the request confirmed.
     */
    private void initCallBack() {
        sendPraiseCallBack = new OkHttpRequestCallBack<Long>(ctx) {
            @Override
            public void onBizSuccess(Long data) {
                response.isSupport(true);
                freshPraiseView();
            }
        };

        deletePraiseCallBack = new OkHttpRequestCallBack<Long>(ctx) {
            @Override
            public void onBizSuccess(Long data) {
                response.isSupport(false);
                freshPraiseView();
            }
        };
    }

    /**
     * Checks login again before any request; when the user is not logged in it only shows the
     * login dialog.
     */
    private void sendPraise(boolean isSupport) {
        // 判断是否已经登录
        if (!AccountManager.getInstance().isUserAuthLogined()) {
            DialogUtil.logInDialog(ctx).show();
        } else {
            // Only sendPraiseCallBack is tested because initCallBack always creates both callbacks
            // together.
            if (sendPraiseCallBack == null) {
                initCallBack();
            }

            // true sends a praise for the feedback id and false cancels it; each request gets its
            // matching callback.
            if (isSupport) {
                TrainingManager.getInstance().sendPraiseToFeedBack(ctx, sendPraiseCallBack, response.getId());
            } else {
                TrainingManager.getInstance().cancelPraiseToFeedBack(ctx, deletePraiseCallBack, response.getId());
            }
        }
    }

}
