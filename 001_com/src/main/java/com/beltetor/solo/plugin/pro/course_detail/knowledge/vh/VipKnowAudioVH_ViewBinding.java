/*
 * ButterKnife binding for VipKnowAudioVH. The constructor looks up the v_audio view in the source
 * and stores it in the holder's field, and unbind clears that field again.
 */
package com.beltetor.solo.plugin.pro.course_detail.knowledge.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.homework.view.VipHomeworkAudioView;

public class VipKnowAudioVH_ViewBinding implements Unbinder {
    private VipKnowAudioVH target;

    @UiThread
    public VipKnowAudioVH_ViewBinding(VipKnowAudioVH target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the layout has no v_audio view of that type.
        target.vAudio = Utils.findRequiredViewAsType(source, R.id.v_audio, "field 'vAudio'", VipHomeworkAudioView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipKnowAudioVH target = this.target;
        // A second unbind throws, since target is set to null on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vAudio = null;
    }
}
