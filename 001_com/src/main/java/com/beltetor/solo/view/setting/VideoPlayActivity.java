/*
 * Plays a video from a URL passed in through the intent. start packs the URL and a player type,
 * onCreate reads them back, and initView sets up the TuoVideoView: for type 0 it installs an
 * ExoPlayer proxy and a media source that wraps the URL. Gestures start off and are turned on only
 * while the player reports mode 1. Attaching to and detaching from the window reset the view's
 * mode, and onDestroy releases the player.
 */
package com.beltetor.solo.view.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.beltetor.media.PlayerFactory;
import com.beltetor.media.TuoMediaSource;
import com.beltetor.media.mode.OnPlayerModeChangedListener;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;

public class VideoPlayActivity extends CommonActionBar implements OnPlayerModeChangedListener {

    private TuoVideoView playerView;

    private static final String URL = "url";
    private static final String TYPE = "type";
    private String url;
    private int type;

    /**
     * Static launcher; the URL and TYPE keys must match the ones onCreate reads.
     */
    public static void start(Context context, String url, int type) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportReturn();
        setCenterText("视频地址测试");
        setContentView(R.layout.activity_video_play);
        url = getIntent().getStringExtra(URL);
        // A missing type defaults to 0, the ExoPlayer path.
        type = getIntent().getIntExtra(TYPE, 0);
        initView();
    }

    private void initView() {
        playerView = (TuoVideoView) findViewById(R.id.video_player);
        // The player is configured only while the view has no media source.
        if (playerView.getMediaSource() == null) {
            if (type == 0) {
                //exoplayer
                playerView.setPlayer(PlayerFactory.getExoPlayerProxyInstance(this));
                playerView.setMediaSource(new TuoMediaSource(
                        PlayerFactory.getExoDefaultMediaSource(this, url), url));
            } else if (type == 1) {
                //aliyun
            }
            // Applies to every type, so gestures stay off until playerModeChanged turns them on.
            playerView.setGestureEnable(false);
            playerView.setOnPlayerModeChangedListener(this);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playerView != null) {
            //这里如果需要还原到非全屏状态
            playerView.setNormalMode();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (playerView != null) {
            //这里如果需要还原window状态
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(0, 0);
            playerView.setWindowMode(lp);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playerView != null) {
            // Release runs after super.onDestroy and only if initView found the view.
            playerView.release();
        }
    }

    @Override
    public void playerModeChanged(int mode) {
        // Any mode other than 1 turns gestures off.
        if (mode == 1) {
            //开启手势
            playerView.setGestureEnable(true);
        } else {
            //其他状态 关闭手势
            playerView.setGestureEnable(false);
        }
    }
}
