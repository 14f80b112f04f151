package com.beltetor.solo.plugin.pro.course_detail.training.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.beltetor.media.view.TuoAudioView;
import com.beltetor.solo.plugin.pro.R;

/**
 * VIP音频陪练的播放器：封面、描述、进度条和播放按钮，播放逻辑沿用TuoAudioView，只换成VIP的布局。
 */
public class VipTrainingAudioView extends TuoAudioView {

    public VipTrainingAudioView(Context context) {
        super(context);
    }

    public VipTrainingAudioView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VipTrainingAudioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip_v_training_audio;
    }
}
