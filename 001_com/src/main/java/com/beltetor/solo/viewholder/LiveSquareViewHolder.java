/*
 * Binds a live-stream entry (EntertainmentCourseResponse) into a list cell and wires its touch
 * handling. The cell shows cover, anchor avatar and name, creation time, title, a status image and
 * the watch count. A tap first requires login, then depends on the entry's status: 2 opens the
 * replay screen, -2 only shows a toast, and any other status asks LiveManager for enter-live info
 * and routes to the entertainment live page on success. When the anchor is the signed-in user, a
 * long press confirms and deletes the entry, and the callBack field posts an EnterliveDeleteEvent
 * when the server answers true.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ClickUtils;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.event.EnterliveDeleteEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.manager.LiveManager;
import com.beltetor.solo.live.models.http.CourseItemContentSkuScheduleResponse;
import com.beltetor.solo.live.models.http.EntertainmentCourseResponse;
import com.beltetor.solo.live.models.http.LiveBaseResponse;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

@TuoViewHolder(layoutId = 2131690121)
public class LiveSquareViewHolder extends WaterfallRecyclerViewHolder {

    private LinearLayout rl_enter_live_square;
    private UserIconWidget iv_anchor_icon;
    private EmojiconTextView tv_anchor_name;
    private SimpleDraweeView iv_live_cover;
    private TextView tv_users_count;
    private EmojiconTextView tv_live_title;
    private TextView tvAnchorTime;
    private SimpleDraweeView sdvLiveStatus;
    /**
     * Context from the constructor; click handlers use it to start activities and for the
     * enter-live request, while the login and delete dialogs use the context passed to bindData.
     */
    private Context mContext;
    /**
     * Delete-result callback, rebuilt on every bindData and used only by the long-press confirm
     * path.
     */
    private OkHttpRequestCallBack<Boolean> callBack;

    public LiveSquareViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        rl_enter_live_square = (LinearLayout) itemView.findViewById(R.id.rl_enter_live_square);
        iv_live_cover = (SimpleDraweeView) itemView.findViewById(R.id.iv_live_cover);
        iv_anchor_icon = (UserIconWidget) itemView.findViewById(R.id.iv_anchor_icon);
        tv_anchor_name = (EmojiconTextView) itemView.findViewById(R.id.tv_anchor_name);
        tvAnchorTime = (TextView) itemView.findViewById(R.id.tv_anchor_time);
        tv_live_title = (EmojiconTextView) itemView.findViewById(R.id.tv_live_title);
        sdvLiveStatus = (SimpleDraweeView) itemView.findViewById(R.id.sdv_live_status);
        tv_users_count = (TextView) itemView.findViewById(R.id.tv_users_count);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Any other data type, or null, leaves the cell as the previous bind left it.
        if (data != null && data instanceof EntertainmentCourseResponse) {
            final EntertainmentCourseResponse response = (EntertainmentCourseResponse) data;
            tvAnchorTime.setText(DateParseUtil.parse2mean(response.getGmtCreate()));
            // Status is captured per bind into a final local, so the listener below decides with
            // this bind's value; each bind also replaces the previous listener.
            final int status = response.getStatus();
            rl_enter_live_square.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     // Signed-out users get only the login dialog; none of the status branches
                     // run.
                     if (!AccountManager.getInstance().isUserAuthLogined()) {
                         DialogUtil.logInDialog(context).show();
                     } else {
                         // Status 2 makes no request: a CourseItemContentSkuScheduleResponse is
                         // built locally with only the cover and the course id as schedule id,
                         // then passed with the anchor info and screen direction to the replay
                         // activity.
                         if (status == 2) {
                             CourseItemContentSkuScheduleResponse skuScheduleResponse = new CourseItemContentSkuScheduleResponse();
                             skuScheduleResponse.setCover(response.getCoverPath());
                             skuScheduleResponse.setScheduleId(response.getCourseId());
                             mContext.startActivity(IntentUtils.redirectToReplayLiveActivity(mContext, skuScheduleResponse, response.getAnchorInfo(), response.getScreenDirection(), false));
                         } else if (status == -2) {
                             // Status -2 stops at a toast, with no request or navigation.
                             ToastUtil.showBigToast("该直播已被禁播");
                         } else if (!ClickUtils.isFastClick(2000)) {
                             LiveManager.getInstance().getEnterLiveInfo(mContext, response.getCourseId(), new OkHttpRequestCallBack<LiveBaseResponse>() {
                                 @Override
                                 public void onBizSuccess(LiveBaseResponse data) {
                                     // On success the whole LiveBaseResponse goes as a
                                     // Serializable extra under the key liveBaseResponse.
                                     FRouter.build("/live/entertainment").withSerializable("liveBaseResponse", data).navigation();
                                 }

                                 @Override
                                 public void onBizFailure(TuoResult tuoResult) {
                                     // Keeps the base failure handling, then posts a DefaultEvent
                                     // of type enterLivingMiss on the event bus.
                                     super.onBizFailure(tuoResult);
                                     EventBusUtil.post(new DefaultEvent(DefaultEvent.EventType.enterLivingMiss));
                                 }
                             } ,mContext);
                         }

                     }
                 }
            });
            FrescoUtil.displayImage(iv_live_cover, response.getCoverPath(), "?imageView2/2/w/640/q/100");
            // Anchor info is read here and below without a null check, so each entry needs a
            // non-null getAnchorInfo().
            iv_anchor_icon.showIcon(response.getAnchorInfo().parseToUserIconWidgetVO());
            iv_anchor_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(IntentUtils.redirectToUserDetail(response.getAnchorInfo(), mContext));
                }
            });
            tv_anchor_name.setText(response.getAnchorInfo().getUserNick());
            FrescoUtil.displayImage(sdvLiveStatus, response.getStatusPath());
            tv_live_title.setText(response.getTitle());
            // Appending an empty string turns the count into text; setText with a bare int would
            // be read as a string resource id.
            tv_users_count.setText(response.getWatchCount() + "");
            // Posts EnterliveDeleteEvent only when the delete call reports true; false does
            // nothing.
            callBack = new OkHttpRequestCallBack<Boolean>() {
                @Override
                public void onBizSuccess(Boolean data) {
                    if(data){
                        EventBusUtil.post(new EnterliveDeleteEvent());
                    }
                }
            };
            // The delete long-press is offered only when the anchor's user id equals the signed-in
            // user's id.
            if(response.getAnchorInfo().getUserId() == AccountManager.getInstance().getUserId()){
                rl_enter_live_square.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Confirm sends the delete with the course id and callBack and closes the
                        // dialog without waiting for the result; cancel only closes it.
                        DialogUtil.createAlertDialog(context, "提示", "是否确认删除", new CustomAlertDialog.OnBtnClickListener() {
                            @Override
                            public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                                LiveManager.getInstance().deleteMyEnterLives(context, response.getCourseId(), callBack,context);
                                customAlertDialog.dismiss();
                            }

                            @Override
                            public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                                customAlertDialog.dismiss();
                            }
                        }).show();
                        // Returning true consumes the long press, so the row's click handler does
                        // not also fire.
                        return true;
                    }
                });
            }else {
                // The holder is rebound to other entries, so clearing here stops a delete prompt
                // from an earlier own entry staying on someone else's entry.
                rl_enter_live_square.setOnLongClickListener(null);
            }
        }
    }

}
