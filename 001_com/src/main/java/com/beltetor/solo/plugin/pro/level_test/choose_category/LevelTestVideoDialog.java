package com.beltetor.solo.plugin.pro.level_test.choose_category;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltetor.media.PlayerFactory;
import com.beltetor.media.TuoMediaSource;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;

/**
 * @Description Vip等级评测---视频播放Dialog <br/>
 * 打开即播放setVideoPath给出的视频；点击视频外区域或关闭按钮关闭
 */
public class LevelTestVideoDialog extends DialogFragment {

    @BindView(R2.id.v_player)
    TuoVideoView vPlayer;

    private String mVideoPath;
    private Unbinder unbinder;

    /**
     * Must be called before show(); the player is set up when the view is created.
     */
    public void setVideoPath(String videoPath) {
        mVideoPath = videoPath;
    }

    @OnClick({R2.id.rl_container, R2.id.iv_close})
    void containerClick() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.vip_dialog_level_test_video, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vPlayer.setAutoPlay(true);
        vPlayer.setPlayer(PlayerFactory.getExoPlayerProxyInstance(getActivity()));
        if (mVideoPath != null) {
            vPlayer.setMediaSource(new TuoMediaSource(PlayerFactory.getExoDefaultMediaSource(getActivity(), mVideoPath), mVideoPath));
        }
    }

    @Override
    public void onDestroyView() {
        // The player stops with the dialog, so no sound goes on after it is closed.
        if (vPlayer != null) {
            vPlayer.release();
        }
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
