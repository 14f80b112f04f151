/*
 * Returns piano_vh_evaluate_audio_header as the layout name required by BaseViewHolderLayoutInfo.
 */
package com.beltetor.partner.evaluate.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class EvaluateAudioHeaderVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "piano_vh_evaluate_audio_header";
    }
}
