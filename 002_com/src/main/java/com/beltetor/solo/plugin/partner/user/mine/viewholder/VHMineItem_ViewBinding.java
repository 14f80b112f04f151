/*
 * Links VHMineItem's five MineItemView fields to the views inside a given root view and clears
 * them on unbind, which can run only once.
 */
package com.beltetor.solo.plugin.partner.user.mine.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.user.mine.view.MineItemView;

public class VHMineItem_ViewBinding implements Unbinder {
    private VHMineItem target;

    @UiThread
    public VHMineItem_ViewBinding(VHMineItem target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing from source or is
        // not a MineItemView.
        target.mivNewbies = Utils.findRequiredViewAsType(source, R.id.miv_newbies, "field 'mivNewbies'", MineItemView.class);
        target.mivAboutUs = Utils.findRequiredViewAsType(source, R.id.miv_about_us, "field 'mivAboutUs'", MineItemView.class);
        target.mivFaq = Utils.findRequiredViewAsType(source, R.id.miv_faq, "field 'mivFaq'", MineItemView.class);
        target.mivService = Utils.findRequiredViewAsType(source, R.id.miv_service, "field 'mivService'", MineItemView.class);
        target.mivSetting = Utils.findRequiredViewAsType(source, R.id.miv_setting, "field 'mivSetting'", MineItemView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        VHMineItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mivNewbies = null;
        target.mivAboutUs = null;
        target.mivFaq = null;
        target.mivService = null;
        target.mivSetting = null;
    }
}
