package com.beltetor.solo.vip;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beltetor.media.PlayerFactory;
import com.beltetor.media.TuoMediaSource;
import com.beltetor.media.state.OnPlayerStateChangedListener;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.host.R;

/**
 * 全屏播放一个视频(H5请求的本地视频), 打开即自动播放; 播放状态通过setOnPlayerStateChangedListener回调给调用方
 */
public class VipFullScreenVideoDialog extends DialogFragment {

    TuoVideoView vVideo;

    private String url;
    private OnPlayerStateChangedListener onPlayerStateChangedListener;
    private Unbinder unbinder;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setOnPlayerStateChangedListener(OnPlayerStateChangedListener onPlayerStateChangedListener) {
        this.onPlayerStateChangedListener = onPlayerStateChangedListener;
        if (vVideo != null) {
            vVideo.setOnPlayerStateChangedListener(onPlayerStateChangedListener);
        }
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
        View view = inflater.inflate(R.layout.dlg_vip_full_screen_video, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vVideo.setSupportZoom(false);
        vVideo.setAutoPlay(true);
        vVideo.setPlayer(PlayerFactory.getExoPlayerProxyInstance(getActivity(), true));
        if (onPlayerStateChangedListener != null) {
            vVideo.setOnPlayerStateChangedListener(onPlayerStateChangedListener);
        }
        if (url != null) {
            vVideo.setMediaSource(new TuoMediaSource(PlayerFactory.getExoDefaultMediaSource(getActivity(), url), url));
        }
    }

    @Override
    public void onDestroyView() {
        if (vVideo != null) {
            vVideo.release();
        }
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
