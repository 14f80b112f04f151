/*
 * ButterKnife binding for VipKnowVideoVH. The constructor finds the v_video view and assigns it to
 * the holder, and unbind clears it. A second unbind throws, because the target is set to null on
 * the first call.
 */
package com.beltetor.solo.plugin.pro.course_detail.knowledge.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.plugin.pro.R;

public class VipKnowVideoVH_ViewBinding implements Unbinder {
    private VipKnowVideoVH target;

    @UiThread
    public VipKnowVideoVH_ViewBinding(VipKnowVideoVH target, View source) {
        this.target = target;

        target.vVideo = Utils.findRequiredViewAsType(source, R.id.v_video, "field 'vVideo'", TuoVideoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipKnowVideoVH target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vVideo = null;
    }
}
