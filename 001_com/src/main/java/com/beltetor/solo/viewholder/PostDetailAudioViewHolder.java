/*
 * Hosts an embedded audio player for one post content item and forwards AudioPlayEvent events to
 * it through onEvent. Each bindData registers the holder for events, resets the player and loads
 * the new content. Detaching from the window unregisters the holder from the default EventBus and
 * drops pending player messages. When the context is the index activity, tapping the player opens
 * the post detail screen.
 */
package com.beltetor.solo.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.event.AudioPlayEvent;
import com.beltetor.solo.host.config.HostConfig;
import com.beltetor.solo.selfwidget.PostNestedAudioMediaPlayer;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

import de.greenrobot.event.EventBus;

/**
 * 音乐的Holder
 */
@TuoViewHolderWithView(view = PostNestedAudioMediaPlayer.class)
public class PostDetailAudioViewHolder extends WaterfallRecyclerViewHolder {
    public PostNestedAudioMediaPlayer mediaPlayer;
    public PostsContentResponse postsContentResponse;


    public PostDetailAudioViewHolder(View itemView) {
        super(itemView);
        mediaPlayer = (PostNestedAudioMediaPlayer) itemView;
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        postsContentResponse = (PostsContentResponse) data;
        // Registration is repeated on every bind and is undone only in
        // onRecyclerViewDetachedFromWindow.
        EventBusUtil.register(this);
        // When the isDetail parameter is true, the bottom padding is set to 15 dp and the other
        // sides keep their current padding.
        if(StringUtils.parseBoolean(getParam("isDetail"))){
            mediaPlayer.setPadding(mediaPlayer.getPaddingLeft(),mediaPlayer.getPaddingTop(),mediaPlayer.getPaddingRight(), DisplayUtil.dp2px(15f));
        }
        // The reset comes before setData, so state from a previously bound item doesn't carry over
        // to the new one.
        mediaPlayer.reset();
        mediaPlayer.setData(postsContentResponse, context);
        mediaPlayer.showCover();

        if(context instanceof Activity && HostConfig.getInstance().isIndexActivity((Activity)context)){
            mediaPlayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(IntentUtils.redirectToPostDetail(context, postsContentResponse.getPostsId()));
                }
            });
        }
    }
    @Override
    public void onRecyclerViewDetachedFromWindow() {
        super.onRecyclerViewDetachedFromWindow();
        unRegisterEventBus();
        removeHandlerMessage();
    }

    private void unRegisterEventBus() {
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    // 移除播放器的进度刷新消息
    private void removeHandlerMessage() {
        if(mediaPlayer.getHandler() != null){
            mediaPlayer.getHandler().removeMessages(2);
        }
    }

    /**
     * Event-bus callback that hands the event to the player, and does nothing if there is no
     * player.
     */
    public void onEvent(AudioPlayEvent audioPlayEvent) {
        if (mediaPlayer != null) {
            mediaPlayer.handleAudioPlayEvent(audioPlayEvent);
        }
    }
}
