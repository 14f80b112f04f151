/*
 * Renders one submitted homework answer as a recycled list row. Each bind first removes the views
 * a previous bind appended, then adds a video and/or audio player for the submission. It then adds
 * one widget chosen by the review status, and shows the commented tag image only for reviewed
 * answers. Data arrives as an IDataProvider, which VipHomeworkAnswerVHImpl builds from a
 * VipUserHomeworkInfoResponse. Each player gets its player instance from PlayerFactory and a media
 * source wrapping the URL.
 */
package com.beltetor.solo.plugin.pro.homework.vh;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.beltetor.media.PlayerFactory;
import com.beltetor.media.TuoMediaSource;
import com.beltetor.media.view.TuoAudioView;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.homework.dto.VipUserHomeworkInfoResponse;
import com.beltetor.solo.plugin.pro.homework.view.VipHomeworkCommentedView;
import com.beltetor.solo.plugin.pro.homework.view.VipHomeworkCommentingView;
import com.beltetor.solo.plugin.pro.homework.view.VipHomeworkNotCommentedView;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

/**
 * 展示用户提交的作业及其点评状态
 */
@TuoViewHolder(layoutId = R.layout.widget_vip_homework_comment_item_layout)
public class VipHomeworkAnswerVH extends WaterfallRecyclerViewHolder {

    /**
     * Holds the children inflated from the layout, followed by the views that bindData appends.
     */
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    /**
     * Hidden at the start of every bind and made visible only in the commented branch.
     */
    @BindView(R.id.tv_commented_tag)
    ImageView tvCommentedTag;

    private int originalCount = llContainer.getChildCount();

    public VipHomeworkAnswerVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Data that is not an IDataProvider is ignored, leaving whatever the last bind added on
        // screen.
        if (data != null && data instanceof IDataProvider) {
            IDataProvider provider = (IDataProvider) data;

            //先移除
            int childCount = llContainer.getChildCount();
            // Keeps the first originalCount children and removes every later one, walking from the
            // end so the indexes stay valid. For example, with 5 children and originalCount 2, it
            // removes indexes 4, 3 and 2. Without this, a recycled row would stack the players of
            // every answer it ever showed.
            for (int i = childCount - 1; i > originalCount - 1; i--) {
                llContainer.removeViewAt(i);
            }

            //视频
            if (provider.getVideoUrl() != null) {
                // A provider may return both URLs; in that case the video player is added before
                // the audio player.
                addVideoView(provider.getVideoUrl(), provider.getCover());
            }
            //音频
            if (provider.getAudioUrl() != null) {
                addAudioView(provider.getAudioUrl(), provider.getCover(), provider.getAudioDes());
            }
            //添加作业点评widget by 作业状态
            tvCommentedTag.setVisibility(View.GONE);
            // The value switched on is the review status code, not the media type; the
            // implementation returns getEvaluationStatus, or -1 when it is null.
            switch (provider.getHomeworkType()) {
                case VipUserHomeworkInfoResponse.evaluationStatus.TYPE_NOT_COMMENTED: {//未点评
                    addNotCommentedView();
                }
                break;
                case VipUserHomeworkInfoResponse.evaluationStatus.TYPE_COMMENTING: {//点评中
                    addCommentingView();
                }
                break;
                case VipUserHomeworkInfoResponse.evaluationStatus.TYPE_COMMENTED: {//已点评
                    tvCommentedTag.setVisibility(View.VISIBLE);
                    addCommentedView(provider.getCommentData());
                }
                break;
                // Not-submitted and unknown codes add no status widget, so only the media players
                // appear.
                case VipUserHomeworkInfoResponse.evaluationStatus.TYPE_NOT_SUBMITTED:
                default: {
                }
                break;
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Builds a full-width video view 170dp tall with 23dp side margins. It is wired to a player
     * from PlayerFactory and a TuoMediaSource that keeps both the created source and the raw URL.
     */
    private void addVideoView(String videoUrl, String videoCover) {
        TuoVideoView videoView = new TuoVideoView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_170));
        lp.leftMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_23);
        lp.rightMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_23);
        videoView.setLayoutParams(lp);
        videoView.setPlayer(PlayerFactory.getExoPlayerProxyInstance(context));
        videoView.setMediaSource(new TuoMediaSource(PlayerFactory.getExoDefaultMediaSource(context, videoUrl), videoUrl));
        videoView.setCover(Uri.parse(videoCover));
        llContainer.addView(videoView);
    }

    /**
     * Same setup as the video view but 80dp tall, and it also shows the provider's description
     * text beside the cover.
     */
    private void addAudioView(String audioUrl, String audioCover, String des) {
        TuoAudioView audioView = new TuoAudioView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_80));
        lp.leftMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_23);
        lp.rightMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_23);
        audioView.setLayoutParams(lp);
        audioView.setPlayer(PlayerFactory.getExoPlayerProxyInstance(context));
        audioView.setMediaSource(new TuoMediaSource(PlayerFactory.getExoDefaultMediaSource(context, audioUrl), audioUrl));
        audioView.setCover(Uri.parse(audioCover));
        audioView.setDesc(des);
        llContainer.addView(audioView);
    }

    /**
     * Full-width, wrap-content widget for answers awaiting review; it takes no data.
     */
    private void addNotCommentedView() {
        VipHomeworkNotCommentedView view = new VipHomeworkNotCommentedView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        llContainer.addView(view);

    }

    /**
     * Full-width, wrap-content widget for answers under review; it takes no data.
     */
    private void addCommentingView() {
        VipHomeworkCommentingView view = new VipHomeworkCommentingView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        llContainer.addView(view);
    }

    /**
     * Receives the whole response so the widget can read the review fields itself. Data is bound
     * before the view is added to the container.
     */
    private void addCommentedView(VipUserHomeworkInfoResponse data) {
        VipHomeworkCommentedView view = new VipHomeworkCommentedView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        view.bindData(data);
        llContainer.addView(view);
    }

    /**
     * 如果有视频地址则showVideo
     * 如果有音频地址则showAudio
     * <p>
     * VipHomeworkNotCommentedView 尚未点评
     * VipHomeworkCommentingView 点评中
     * VipHomeworkCommentedView 已点评
     */
    public interface IDataProvider {
        String getVideoUrl();

        String getAudioUrl();

        String getAudioDes();

        String getCover();

        /**
         * Must return one of the evaluationStatus codes; any other value falls to the default
         * branch.
         */
        int getHomeworkType();

        /**
         * Read only in the commented branch.
         */
        VipUserHomeworkInfoResponse getCommentData();
    }
}
