/*
 * Renders one homework task as a recycled list row. Each bind sets the title, description and
 * optional background image, removes views appended by the previous bind, and then appends
 * optional sections. The sections are a video player, an audio widget and a score widget, in that
 * order, each preceded by a 20dp spacer. Data comes from an IDataProvider, which
 * VipHomeworkQuestionVHImpl builds from a VipHomeworkInfoResponse.
 */
package com.beltetor.solo.plugin.pro.homework.vh;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.media.PlayerFactory;
import com.beltetor.media.TuoMediaSource;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.course_detail.training.dto.MusicSimpleResponse;
import com.beltetor.solo.plugin.pro.homework.view.VipHomeworkAudioView;
import com.beltetor.solo.plugin.pro.homework.view.VipHomeworkScoreView;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

@TuoViewHolder(layoutId = R.layout.widget_vip_homework_question_item_layout)
public class VipHomeworkQuestionVH extends WaterfallRecyclerViewHolder {


    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;//背景图

    private int originalCount = llContainer.getChildCount();

    public VipHomeworkQuestionVH(View itemView) {
        super(itemView);

    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Data that is not an IDataProvider changes nothing on the row.
        if (data != null && data instanceof IDataProvider) {
            IDataProvider provider = (IDataProvider) data;

            //先移除
            int childCount = llContainer.getChildCount();
            // Keeps the layout's own children and removes the ones appended by the last bind,
            // walking from the end. For example, 6 children with originalCount 3 removes indexes
            // 5, 4 and 3.
            for (int i = childCount - 1; i > originalCount - 1; i--) {
                llContainer.removeViewAt(i);
            }

            //设置title des
            tvTitle.setText(provider.getTitle());
            tvDes.setText(provider.getDes());

            //背景图
            if (!TextUtils.isEmpty(provider.getBackgroundPic())) {
                FrescoUtil.displayImage(sdvCover, provider.getBackgroundPic());
            }


            // Each present section gets its own spacer first. For example, with a video and a
            // score but no audio, the row appends spacer, video, spacer, score.
            if (provider.getVideoUrl() != null) {
                addSplitView();
                addVideoView(provider.getVideoUrl(), provider.getCover());
            }

            if (provider.getAudioUrl() != null) {
                addSplitView();
                addAudioView(provider.getAudioUrl(), provider.getAudioDes());
            }

            if (provider.getScoreData() != null) {
                addSplitView();
                addScoreView(provider.getScoreData());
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
     * Binds the score data before sizing the widget to full width and 97dp height.
     */
    private void addScoreView(MusicSimpleResponse scoreData) {
        VipHomeworkScoreView scoreWidget = new VipHomeworkScoreView(context);
        scoreWidget.bindData(scoreData);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_97));
        scoreWidget.setLayoutParams(lp);
        llContainer.addView(scoreWidget);
    }

    /**
     * Both the URL and the title go to the widget. The 20dp top margin adds to the spacer placed
     * before it.
     */
    private void addAudioView(String url, String title) {
        VipHomeworkAudioView audioWidget = new VipHomeworkAudioView(context);
        audioWidget.bindData(url, title);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_20);
        audioWidget.setLayoutParams(lp);
        llContainer.addView(audioWidget);
    }

    /**
     * Full width and 170dp tall, with no side margins, and the same PlayerFactory wiring as the
     * answer row.
     */
    private void addVideoView(String videoUrl, String videoCover) {
        TuoVideoView videoView = new TuoVideoView(context);
        videoView.setPlayer(PlayerFactory.getExoPlayerProxyInstance(context));
        videoView.setMediaSource(new TuoMediaSource(PlayerFactory.getExoDefaultMediaSource(context, videoUrl), videoUrl));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_170));
        videoView.setLayoutParams(lp);
        videoView.setCover(Uri.parse(videoCover));
        llContainer.addView(videoView);
    }

    /**
     * A blank 20dp-high full-width View used only to separate sections.
     */
    private void addSplitView() {
        View splitView = new View(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_20));
        splitView.setLayoutParams(lp);
        llContainer.addView(splitView);
    }


    /*
     * 如果有视频地址则showVideo
     * 如果有音频地址则showAudio
     * 如果有乐谱的信息则showScore
     */
    public interface IDataProvider {
        //背景图
        String getBackgroundPic();

        //作业标题
        String getTitle();

        //作业描述
        String getDes();

        //作业视频
        String getVideoUrl();

        //作业视频cover
        String getCover();

        //作业音频
        String getAudioUrl();

        //作业音频描述
        String getAudioDes();

        //作业乐谱信息
        MusicSimpleResponse getScoreData();
    }
}
