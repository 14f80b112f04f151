/*
 * Connects VipVideoFragment's video, skin and watermark fields to the inflated view and clears
 * them on unbind. Each lookup throws if the id is missing or the view has another type.
 */
package com.beltetor.solo.plugin.pro.course_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.course_detail.view.VipVideoSkinView;
import com.beltetor.solo.plugin.pro.view.VipUserInfoWaterMark;

public class VipVideoFragment_ViewBinding implements Unbinder {
    private VipVideoFragment target;

    @UiThread
    public VipVideoFragment_ViewBinding(VipVideoFragment target, View source) {
        this.target = target;

        // The quoted field name only feeds the error message when the lookup fails.
        target.vVideo = Utils.findRequiredViewAsType(source, R.id.v_video, "field 'vVideo'", TuoVideoView.class);
        target.vVideoSkin = Utils.findRequiredViewAsType(source, R.id.v_video_skin, "field 'vVideoSkin'", VipVideoSkinView.class);
        target.vWatermark = Utils.findRequiredViewAsType(source, R.id.v_watermark, "field 'vWatermark'", VipUserInfoWaterMark.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipVideoFragment target = this.target;
        if (target == null) {
            // A second unbind throws; dropping the target first makes every later call reach this
            // check.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vVideo = null;
        target.vVideoSkin = null;
        target.vWatermark = null;
    }
}
