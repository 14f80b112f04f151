/*
 * Attaches the dialog's video view to its vVideo field and detaches it again. The constructor
 * looks the view up in the source view and fails if it is missing. unbind clears the field and may
 * be called only once.
 */
package com.beltetor.solo.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.host.R;

public class VipFullScreenVideoDialog_ViewBinding implements Unbinder {
    private VipFullScreenVideoDialog target;

    @UiThread
    public VipFullScreenVideoDialog_ViewBinding(VipFullScreenVideoDialog target, View source) {
        this.target = target;

        target.vVideo = Utils.findRequiredViewAsType(source, R.id.v_video, "field 'vVideo'", TuoVideoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipFullScreenVideoDialog target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vVideo = null;
    }
}
