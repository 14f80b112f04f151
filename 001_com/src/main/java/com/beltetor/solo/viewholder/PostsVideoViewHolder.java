/*
 * Uses a TuoVideoMediaPlayer as the list item, feeds it a VideoDataSource for each bound post, and
 * sizes its height to the post's aspect ratio. The full-screen listener switches the player
 * between an inline, padded, white layout and a black, unpadded landscape layout, changing the
 * activity orientation and fullscreen flag and posting EventBus events. bindData stores the ratio
 * as a view tag, and closeFullScreen reads it back to restore the inline height, so a bind must
 * happen before full screen closes. The holder registers on EventBus in bindData, and both detach
 * callbacks unregister it. While registered, a back-press close event makes the player leave full
 * screen.
 */
package com.beltetor.solo.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.event.FullScreenEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.media.TuoVideoMediaPlayer;
import com.beltetor.solo.selfwidget.media.VideoDataSource;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

import de.greenrobot.event.EventBus;

@TuoViewHolderWithView(view = TuoVideoMediaPlayer.class)
public class PostsVideoViewHolder extends WaterfallRecyclerViewHolder {
    /**
     * The item view itself, cast once; the background-play subclass configures it too.
     */
    protected TuoVideoMediaPlayer mediaPlayer;
    private int position;
    private PostsContentResponse postsContentResponse;

    public PostsVideoViewHolder(View itemView, final Context ctx) {
        super(itemView);

        mediaPlayer = (TuoVideoMediaPlayer) itemView;

        // The first height equals the screen width, a square, until bindData sets the real height.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtil.getScreenWidth());
        final int dp16 = DisplayUtil.dp2px(16);
        mediaPlayer.setPadding(dp16, 0, dp16, 0);
        mediaPlayer.setBackgroundResource(R.color.white);

        mediaPlayer.setLayoutParams(params);
        // ctx must be an Activity; it is cast here and again for orientation and window flags.
        mediaPlayer.setParent((Activity) ctx);

        fullScreenSwitchListener = new TuoVideoMediaPlayer.FullScreenSwitchListener() {
            @Override
            public void fullScreen() {
                int[] ints = new int[2];
                mediaPlayer.getLocationInWindow(ints);
                // A negative window y is moved one pixel further: -120 becomes -121.
                int top = ints[1] < 0 ? ints[1] - 1 : ints[1];

                mediaPlayer.setBackgroundResource(R.color.black);
                mediaPlayer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                mediaPlayer.getLayoutParams().height = DisplayUtil.getScreenWidth();
                mediaPlayer.setPadding(0, 0, 0, 0);

                ((Activity) ctx).setRequestedOrientation(ActivityInfo
                        .SCREEN_ORIENTATION_LANDSCAPE);
                ((Activity) ctx).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                // Sends the player's top offset and its bound position.
                EventBus.getDefault().post(new FullScreenEvent(top, position));
            }

            @Override
            public void closeFullScreen() {
                EventBus.getDefault().post(new CommonStateEvent(CommonStateEvent.CommonState.CloseFullScreen));

                // Opaque white restores the portrait background set in the constructor.
                mediaPlayer.setBackgroundColor(Color.WHITE);
                mediaPlayer.setPadding(dp16, 0, dp16, 0);
                // Restores the inline height from the stored ratio: with 1080 px width and a 48 px
                // dp16, 984 / 1.78 gives 553 px.
                mediaPlayer.getLayoutParams().height = (int) ((DisplayUtil.getScreenWidth() - dp16 * 2) * 1.0f / (float) mediaPlayer.getTag(R.id.proportion));
                ((Activity) ctx).setRequestedOrientation(ActivityInfo
                        .SCREEN_ORIENTATION_PORTRAIT);
                ((Activity) ctx).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        };
        mediaPlayer.setFullScreenSwitchListener(fullScreenSwitchListener);
    }

    private final TuoVideoMediaPlayer.FullScreenSwitchListener fullScreenSwitchListener;

    @Override
    public void bindData(int position, Object object, Context context) {
        // Registration lets onEvent receive back-press close events until a detach unregisters it.
        EventBusUtil.register(this);

        // Detail screens drop only the bottom padding and keep the other sides.
        if (StringUtils.parseBoolean(getParam("isDetail"))) {
            mediaPlayer.setPadding(mediaPlayer.getPaddingLeft(), mediaPlayer.getPaddingTop(),
                    mediaPlayer.getPaddingRight(), 0);
        }

        postsContentResponse = (PostsContentResponse) object;
        this.position = position;

        //设置视频资源---start
        VideoDataSource videoDataSource = new VideoDataSource();
        videoDataSource.setKeyId("POST_CONTENT_" + postsContentResponse.getId());
        // Both the main and backup paths use the plain content path here, not an HLS path.
        videoDataSource.setVideoPath(postsContentResponse.getContentPath());
        videoDataSource.setBackupVideoPath(postsContentResponse.getContentPath());

        videoDataSource.setCoverPath(postsContentResponse.getContentCover());
        videoDataSource.setIsFromLocal(postsContentResponse.getIsFromLocal());
        mediaPlayer.setData(videoDataSource);
        //设置视频资源---end

        float newRate = Math.max(1, 1.0f * postsContentResponse.getProportionArray()[0] / postsContentResponse.getProportionArray()[1]);
        Object tag = mediaPlayer.getTag(R.id.proportion);
        // An identical stored ratio means the height is already right, so resizing is skipped; the
        // data source above is still replaced.
        if (tag != null && newRate == ((Float) tag)) {
            return;
        }

        //设置视频尺寸
        mediaPlayer.setTag(R.id.proportion, newRate);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mediaPlayer.getLayoutParams();
        layoutParams.height = (int) ((DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(16) * 2) * 1.0f / newRate);
    }


    /**
     * greenrobot EventBus calls onEvent for each posted CommonStateEvent while this holder is
     * registered.
     */
    public void onEvent(CommonStateEvent event) {
        if (event.getCommonState() == CommonStateEvent.CommonState.CloseFullScreenByBackPressed) {
            mediaPlayer.closeFullScreen();
        }
    }

    @Override
    public void onRecyclerViewDetachedFromWindow() {
        stopAndReleaseEventBus();
    }

    @Override
    public void onDetachedFromWindow() {
        stopAndReleaseEventBus();
    }

    private void stopAndReleaseEventBus() {
        // Unregisters only when registered, since both detach paths may call this.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
