/*
 * Decides whether the user may start a live broadcast, and offers to return to a live that is
 * still saved as running. checkEnterCreate asks LiveManager for a status, then shows an
 * explanatory dialog, fetches the running live's info and offers re-entry, or routes to the start
 * page. checkLive reads live info saved in PrefUtils and shows one re-enter-or-cancel dialog for
 * each kind it finds; either button clears that saved entry. showCheckMessage is the shared
 * confirm/cancel dialog, and it starts a caller-built Intent only on confirm.
 */
package com.beltetor.solo.view.forum.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.MLog;
import com.beltetor.solo.live.manager.LiveManager;
import com.beltetor.solo.live.models.http.EntertainmentCheckResponse;
import com.beltetor.solo.live.models.http.LiveBaseResponse;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.utils.RouterName;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.PlainCustomAlertDialog;

public class LiveCheckUtil {
    public static final void checkEnterCreate(final Activity activity) {
        LiveManager.getInstance().checkEnterCreate(activity, new OkHttpRequestCallBack<EntertainmentCheckResponse>() {
            @Override
            public void onBizSuccess(EntertainmentCheckResponse data) {
                // Every listed case ends the handling on its own, and any status not listed is
                // taken as permission to go live and falls through to the start page route.
                switch (data.getStatus()) {
                    // not real-name authenticated
                    case 7543:
                        // The target Intent is built here, before the user answers, and is used
                        // only if they press confirm.
                        showCheckMessage(activity, "为了保证您在直播中收益及财产安全，需要实名认证后才能开播哦~", "去认证", IntentUtils.redirectToEnterLiveAuth(activity, RouterName.getRoutePrefix() + "/user/zhima_identify"));
                        return;
                    // user level too low
                    case 7544:
                        showCheckMessage(activity, "2级以上用户才能开播哟~", "查看等级", IntentUtils.redirectToLevelSystemActivity(activity));
                        return;
                    // a live is already running
                    case 7545:
                        // A running live needs a second request keyed by the reply's biz id, so
                        // the re-entry dialog appears only after that request succeeds; if it
                        // fails, the user sees just a toast.
                        LiveManager.getInstance().getEnterLiveInfo(activity, data.getBizId(), new OkHttpRequestCallBack<LiveBaseResponse>() {
                            @Override
                            public void onBizSuccess(LiveBaseResponse data) {
                                showCheckMessage(activity, "您的直播正在进行中！", "进入直播间", IntentUtils.redirectToEntertainLiveActivity(activity, data));
                            }

                            @Override
                            public void onSystemFailure(String requestUrl, String errorMsg) {
                                super.onSystemFailure(requestUrl, errorMsg);
                                ToastUtil.showBigToast("网络错误");
                            }
                        }, activity);
                        break;
                    // banned from going live
                    case 7546:
                        // The dialog has no cancel button and ignores touches outside it, so the
                        // user can only acknowledge it, and nothing is navigated to afterwards.
                        new PlainCustomAlertDialog.Builder(activity)
                                .setMessage("由于你在直播中存在违规问题，已被管理员禁播，有疑问请联系拇指君。")
                                .setCanceledOnTouchOutside(false)
                                .setShowCancelBtn(false)
                                .setConfirmText("好的")
                                .setBtnClickListener(new PlainCustomAlertDialog.DefaultOnBtnClickListener())
                                .build()
                                .show();
                        return;
                    default:
                        FRouter.navigation("/live/entertainment_start");
                        return;
                }
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                // If the first check fails, a toast is shown and the error is logged, and the user
                // stays on the current screen.
                super.onSystemFailure(requestUrl, errorMsg);
                ToastUtil.showBigToast("网络错误");
                MLog.e("LiveCheckUtil -> ", "errorMsg: " + errorMsg);
            }
        }, activity);
    }

    /**
     * Builds a modal dialog that ignores touches outside it, so the user must choose; both buttons
     * dismiss it, and only confirm starts the given Intent.
     */
    private static final void showCheckMessage(final Activity activity, final String message, final String confrimMsg, final Intent intent) {
        new PlainCustomAlertDialog.Builder(activity)
                .setMessage(message)
                .setConfirmText(confrimMsg)
                .setCancelText("取消")
                .setCanceledOnTouchOutside(false)
                .setBtnClickListener(new PlainCustomAlertDialog.OnBtnClickListener() {
                    @Override
                    public void onConfirmClicked(PlainCustomAlertDialog dialog) {
                        dialog.dismiss();
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onCancelClicked(PlainCustomAlertDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * 检查有没有未结束的直播
     */
    public static final void checkLive(final Context activity) {
        CustomAlertDialog dialog;
        // The saved classroom live is checked first; the method takes a plain Context, so it can
        // be called from anything that has one.
        if (PrefUtils.getLivingInfo(activity) != null) {
            String message = "直播课还在直播中..";
            dialog = DialogUtil.createAlertDialogWithConfirmAndCancel(activity, message, "进入直播", new CustomAlertDialog.OnBtnClickListener() {
                @Override
                public void onConfirmClicked(CustomAlertDialog dialog) {
                    // The saved info is read again to build the Intent before clearLivingInfo is
                    // called on the next line, so these two calls must stay in this order.
                    activity.startActivity(IntentUtils.redirectToTeacherLiveEntryActivity(activity, PrefUtils.getLivingInfo(AppHolder.getApplication())));
                    PrefUtils.clearLivingInfo();
                    dialog.dismiss();
                }

                @Override
                public void onCancelClicked(CustomAlertDialog dialog) {
                    PrefUtils.clearLivingInfo();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        // This check runs whatever the one above found, so if both kinds of saved info exist, two
        // dialogs are shown, one over the other.
        if (PrefUtils.getEntertainLivingInfo(activity) != null) {
            String message = "Live还在进行中..";
            dialog = DialogUtil.createAlertDialogWithConfirmAndCancel(activity, message, "进入直播", new CustomAlertDialog.OnBtnClickListener() {
                @Override
                public void onConfirmClicked(CustomAlertDialog dialog) {
                    // The id is read from prefs before the clear below. Because the request is
                    // asynchronous, the saved entry is cleared and the dialog dismissed at once,
                    // and the live screen opens only if the request later succeeds.
                    LiveManager.getInstance().getEnterLiveInfo(activity, PrefUtils.getEntertainLivingInfo(AppHolder.getApplication()), new OkHttpRequestCallBack<LiveBaseResponse>() {
                        @Override
                        public void onBizSuccess(LiveBaseResponse data) {
                            activity.startActivity(IntentUtils.redirectToEntertainLiveActivity(activity, data));
                        }
                    }, this);
                    PrefUtils.clearEntertainLivingInfo();
                    dialog.dismiss();
                }

                @Override
                public void onCancelClicked(CustomAlertDialog dialog) {
                    PrefUtils.clearEntertainLivingInfo();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}
