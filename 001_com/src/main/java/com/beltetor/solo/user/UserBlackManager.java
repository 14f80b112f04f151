/*
 * Blocks and unblocks a user in two steps: first the IM library's block list, then the server's
 * shield list through UserInfoManager. The server call starts only after the IM step succeeds. The
 * caller's OnListener, which may be null, hears onSuccess only when both steps succeed and
 * onFailure when either one fails. Adding asks for confirmation in a dialog first; removing does
 * not.
 */
package com.beltetor.solo.user;

import android.content.Context;

import com.beltetor.imlibrary.user.UserManager;
import com.beltetor.imlibrary.user.friend.OnBlackListListener;
import com.beltetor.imlibrary.user.friend.OnGetBlackListListener;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CustomAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class UserBlackManager {

    /**
     * Queries the IM block list; the result, and any check of a particular user against it, is
     * left to the listener.
     */
    public static void isBlack(OnGetBlackListListener listener) {
        new UserManager();
        UserManager.getBlackList(listener);
    }

    public static void addBlack(final Context context, final long userId, final OnListener listener) {

        // Nothing is sent until the user confirms; cancelling only closes the dialog and never
        // calls the listener.
        DialogUtil.createAlertDialog(context, context.getString(R.string.p2pAddBlackMessage), new CustomAlertDialog.OnBtnClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                // The IM API takes a list of string ids, so the single long id is wrapped, e.g.
                // 10086 becomes ["10086"].
                List<String> ids = new ArrayList<>();
                ids.add(String.valueOf(userId));
                new UserManager();
                UserManager.addBlackList(ids, new OnBlackListListener() {
                    @Override
                    public void onSuccess() {

                        UserInfoManager.getInstance().addShieldUser(context, userId, new OkHttpRequestCallBack<Void>(context) {
                            @Override
                            public void onBizSuccess(Void data) {
                                if (listener != null) {
                                    listener.onSuccess();
                                }
                            }

                            // Server failures go to the base callback and to listener.onFailure;
                            // the IM entry added above is left as it is.
                            @Override
                            public void onBizFailure(TuoResult tuoResult) {
                                super.onBizFailure(tuoResult);
                                if (listener != null) {
                                    listener.onFailure();
                                }
                            }

                            @Override
                            public void onSystemFailure(String requestUrl, String errorMsg) {
                                super.onSystemFailure(requestUrl, errorMsg);
                                if (listener != null) {
                                    listener.onFailure();
                                }
                            }
                        });

                    }

                    // An IM failure stops here: the server shield request is never sent.
                    @Override
                    public void onError(int code, String message) {
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }
                });
                // The dialog is dismissed right after the IM request starts, without waiting for
                // its result, so the outcome reaches the caller only through the listener.
                customAlertDialog.dismiss();
            }

            @Override
            public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();
            }
        }).show();
    }

    /**
     * Same two steps as addBlack in the same order, IM list then server, but with no confirmation
     * dialog.
     */
    public static void removeBlack(final Context context, final long userId, final OnListener listener) {
        List<String> ids = new ArrayList<>();
        ids.add(String.valueOf(userId));
        new UserManager();
        UserManager.removeBlackList(ids, new OnBlackListListener() {
            @Override
            public void onSuccess() {
                UserInfoManager.getInstance().deleteShieldUser(context, userId, new OkHttpRequestCallBack<Void>(context) {
                    @Override
                    public void onBizSuccess(Void data) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onBizFailure(TuoResult tuoResult) {
                        // super runs first so the base callback's own failure handling happens
                        // before the listener is told; the IM removal done earlier is not undone.
                        super.onBizFailure(tuoResult);
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }

                    @Override
                    public void onSystemFailure(String requestUrl, String errorMsg) {
                        super.onSystemFailure(requestUrl, errorMsg);
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }
                });
            }

            // The IM removal failed, so the server entry is left alone.
            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * Outcome of a block or unblock: onSuccess after both the IM and server steps succeed,
     * onFailure after the first one that fails.
     */
    public interface OnListener {
        void onSuccess();

        void onFailure();
    }
}
