/*
 * Shows an alert asking the user to log in first. Confirm starts the activity from
 * IntentUtils.redirectFromNeedLoginToWelcomePage and dismisses it; cancel clears the stored
 * NeedLoginAction target and dismisses it. The static helper creates a fresh instance for each
 * call and passes it to the overridden show, which adds it through a fragment transaction.
 */
package com.beltetor.solo.view.base.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.beltetor.solo.common.needlogin.NeedLoginAction;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.CustomAlertDialog;

public class CommonNeedLoginDialogFrament extends DialogFragment {


    /**
     * The lock on the manager serializes callers, but each call still creates and adds a new
     * instance under the same tag.
     */
    public static final void showNeedLoginDialogFragment(FragmentManager fragmentManager) {
        synchronized (fragmentManager) {
            new CommonNeedLoginDialogFrament().show(fragmentManager, "Need Login Dialog");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return DialogUtil.createAlertDialog(getActivity(),
                "请先登录后操作哦",
                new CustomAlertDialog.OnBtnClickListener() {
                    @Override
                    public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                        startActivity(IntentUtils.redirectFromNeedLoginToWelcomePage(getActivity()));
                        customAlertDialog.dismiss();
                    }

                    @Override
                    public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                        // Dropping the target means nothing queued for after login runs once the
                        // user declines.
                        NeedLoginAction.clearTarget();
                        customAlertDialog.dismiss();
                    }

                });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // An already added instance is only made visible; otherwise any prior removal is committed
        // and it is added under the tag, and both commits run asynchronously.
        if (this.isAdded()) {
            manager.beginTransaction().show(this).commit();
        } else {
            manager.beginTransaction().remove(this).commit();
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        }
    }
}
