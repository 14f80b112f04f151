/*
 * Shows a dialog before a level test, filled from a VipUserSelectCategoryTipsResponse. The caller
 * must pass that response through setData before the view is built, because onCreateView reads it
 * at once to choose one of three states. The states are: tests left with a start button, no tests
 * left and not VIP with a course button, and no tests left with a disabled button. Tapping the
 * audio row toggles a short raw-resource voice clip and its frame animation through one lazily
 * built ExoPlayer. Dismissing or destroying the dialog releases that player.
 */
package com.beltetor.solo.plugin.pro.level_test.choose_category;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.plugin.pro.VipH5Address;
import com.beltetor.solo.plugin.pro.level_test.dto.VipUserSelectCategoryTipsResponse;
import com.beltetor.solo.router.FRouter;

/**
 * @describe 重新测评的dialog
 */

public class LevelTestTipsDialog extends DialogFragment {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_desc)
    TextView tvDesc;
    @BindView(R2.id.bt_confirm)
    Button btConfirm;
    @BindView(R2.id.tv_history)
    TextView tvHistory;
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.ll_audio)
    LinearLayout llAudio;
    @BindView(R2.id.iv_audio)
    ImageView ivAudio;
    /**
     * Set from getActivity() in onCreate; onCreateDialog casts it to Activity to read the display
     * size.
     */
    private Context mContext;
    private Long mPlanId;
    /**
     * Tracks whether the clip is meant to be playing; audioClick reads it to decide play versus
     * pause.
     */
    private boolean isPlayerPlaying = false;
    private AnimationDrawable mAudioAnim;

    private final String TITLE_NO_TEST_TIME = "你的测试机会已经耗尽";
    /**
     * Filled with the remaining count; showData colours from index 3 up to and including "次".
     */
    private final String TITLE_TEST_TIME = "你还有%d次免费测试机会";

    /**
     * The %s at the very start takes the server's wait-time text, which the span code depends on.
     */
    private final String DESC_NO_TEST_TIME = "%s后可以重新获得测试的机会，快去提高你的技艺吧！";
    private final String DESC_TEST_TIME = "请认真测试、勿中断，否则将影响测试结果哦！";

    private final int TYPE_TEST = 0;//还有免费测试机会
    private final int TYPE_SUBSCRIBE_COURSE = 1;//还要等多少天才有免费测试机会
    private final int TYPE_BLACK = 2;//测试次数用尽
    /**
     * -1 matches no case, so with no data showData leaves the layout's default texts.
     */
    private int mDialogType = -1;

    private SimpleExoPlayer mAudioPlayer;
    private VipUserSelectCategoryTipsResponse mData;

    @OnClick(R2.id.tv_history)
    void historyClick() {
        dismiss();
        // NEW_TASK with CLEAR_TOP opens the history page on top of any existing instance of it.
        FRouter.build("/member/evaluation_history").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
    }

    @OnClick(R2.id.ll_audio)
    void audioClick() {
        // Passes the opposite of the current state, so each tap switches between play and pause.
        if (isPlayerPlaying) {
            handleAudio(false);
        } else {
            handleAudio(true);
        }
    }

    /**
     * Both the close icon and the outer container dismiss the dialog.
     */
    @OnClick({R2.id.iv_close, R2.id.ll_container})
    void closeClick() {
        dismiss();
    }

    @OnClick(R2.id.rl_info)
    void dialogInfoClick() {
        //dialog详情点击
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // mContext must already be set by onCreate, which the fragment lifecycle runs before
        // onCreateDialog.
        Dialog dialog = new Dialog(mContext, R.style.customDialogTheme);
        dialog.setCanceledOnTouchOutside(true);

        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
        WindowManager.LayoutParams lay = dialog.getWindow().getAttributes();//获得这个窗体的参数
        DisplayMetrics dm = new DisplayMetrics();
        (((Activity) mContext).getWindowManager().getDefaultDisplay()).getMetrics(dm);//获得手机的宽带和高带参数
        Rect rect = new Rect();
        View view = dialog.getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);


        // Height is the screen height minus the top of the visible frame, so the dialog fills the
        // space below that top edge. For example, 1920 px minus a top of 60 gives 1860.
        lay.height = dm.heightPixels - rect.top;
        lay.width = dm.widthPixels;

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vip_dialog_level_test_time, container, false);
        ButterKnife.bind(this, view);

        // Views are bound on the line above, so showData can write to them here.
        showData();

        return view;
    }

    /**
     * Chooses the state: a null or 0 test count gives TYPE_SUBSCRIBE_COURSE when isVip is 0 and
     * TYPE_BLACK otherwise (null isVip included); any other count gives TYPE_TEST. For example,
     * count 2 gives TYPE_TEST, and count 0 with isVip 1 gives TYPE_BLACK.
     */
    private void showData() {
        if (mData != null) {
            if (mData.getCanTestTimes() == null || mData.getCanTestTimes() == 0) {
                if (mData.getIsVip() != null && mData.getIsVip() == 0) {//有付费动作去付费
                    mDialogType = TYPE_SUBSCRIBE_COURSE;
                } else {
                    mDialogType = TYPE_BLACK;
                }
            } else {
                mDialogType = TYPE_TEST;
            }
        }
        switch (mDialogType) {
            case TYPE_TEST://可以进行测试
                if (mData.getCanTestTimes() != null) {
                    String title = String.format(TITLE_TEST_TIME, mData.getCanTestTimes());
                    SpannableString titleSs = new SpannableString(title);
                    // Index 3 is the first character after the fixed three-character prefix. For a
                    // count of 2 the title is "你还有2次免费测试机会", "次" is at index 4, end is 5, and "2次"
                    // is coloured; a count of 12 colours indices 3 to 5.
                    int start = 3;
                    int end = title.indexOf("次") + 1;
                    titleSs.setSpan(new ForegroundColorSpan(DisplayUtil.getColor(mContext, R.color.color_4)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvTitle.setText(titleSs);
                }
                tvDesc.setText(DESC_TEST_TIME);
                btConfirm.setText("开始测试");
                btConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // mPlanId comes from setData and may be null if the caller passed none.
                        VipH5Address.startTestPage(mData.getCategoryId(), mPlanId);
                    }
                });
                break;
            case TYPE_SUBSCRIBE_COURSE://测试时间还没到
                tvTitle.setText(TITLE_NO_TEST_TIME);
                if (mData.getRestNeedTimeDes() != null) {
                    String desc = String.format(DESC_NO_TEST_TIME, mData.getRestNeedTimeDes());
                    SpannableString ss = new SpannableString(desc);
                    // If the text has no full-width colon, indexOf gives -1 and start becomes 0.
                    // The span then runs up to, but not including, the first "天".
                    int start = desc.indexOf("：") + 1;
                    int end = desc.indexOf("天");
                    // When there is no "天", end is -1 and smaller than start, so the text is shown
                    // without colour.
                    if (end >= start) {
                        ss.setSpan(new ForegroundColorSpan(DisplayUtil.getColor(mContext, R.color.color_4)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvDesc.setText(ss);
                }
                llAudio.setVisibility(View.GONE);
                btConfirm.setBackgroundResource(R.drawable.vip_dw_level_test_time_bt_bg);
                btConfirm.setText("定制我的课程");
                btConfirm.setEnabled(true);
                btConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // The package page is always opened with the fixed second argument 1L.
                        VipH5Address.startPackagePage(mData.getCategoryId(), 1L);
                    }
                });
                break;
            case TYPE_BLACK://次数用尽
                tvTitle.setText(TITLE_NO_TEST_TIME);
                String restNeedTimeDes = mData.getRestNeedTimeDes();
                if (restNeedTimeDes != null) {
                    String desc = String.format(DESC_NO_TEST_TIME, restNeedTimeDes);
                    SpannableString ss = new SpannableString(desc);
                    // The format puts restNeedTimeDes at index 0, so its first character is
                    // normally found at 0.
                    int start = desc.indexOf(restNeedTimeDes.charAt(0));
                    // Ends just after the first match of the text's last character. For example,
                    // "3天" gives start 0 and end 2, so "3天" is coloured.
                    int end = desc.indexOf(restNeedTimeDes.charAt(restNeedTimeDes.length() - 1)) + 1;
                    ss.setSpan(new ForegroundColorSpan(DisplayUtil.getColor(mContext, R.color.color_4)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvDesc.setText(ss);
                }
                llAudio.setVisibility(View.GONE);
                btConfirm.setBackgroundResource(R.drawable.vip_dw_level_test_time_bt_bg_disenable);
                btConfirm.setText("开始测试");
                btConfirm.setEnabled(false);
                break;
        }
    }

    /**
     * Must run before the dialog is shown; showData reads these fields only once, in onCreateView.
     */
    public void setData(VipUserSelectCategoryTipsResponse data, Long planId) {
        mData = data;
        mPlanId = planId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAudioPlayer != null) {
            mAudioPlayer.release();
        }
        if (mAudioAnim != null && mAudioAnim.isRunning()) {
            mAudioAnim.stop();
        }
    }

    /**
     * Builds and prepares the player on the first call only and reuses it afterwards. Each call
     * flips isPlayerPlaying, restarts or stops the animation, and then seeks to 0 and plays, or
     * pauses. If the raw source fails to open, the error is printed and the player is left
     * unprepared.
     */
    private void handleAudio(Boolean isToPlay) {
        if (mAudioPlayer == null) {

            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            TrackSelection.Factory selectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            TrackSelector trackSelector = new DefaultTrackSelector(selectionFactory);

            mAudioPlayer = ExoPlayerFactory.newSimpleInstance(mContext, trackSelector);

            try {
                DataSpec dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.vip_level_test_voice));
                final RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(mContext);
                rawResourceDataSource.open(dataSpec);
                // It is opened above only to read its uri and closed again; the factory returns
                // this one data source each time it is asked, and the player opens it itself.
                DataSource.Factory factory = new DataSource.Factory() {
                    @Override
                    public DataSource createDataSource() {
                        return rawResourceDataSource;
                    }
                };
                // The two nulls are the event handler and its listener, so no load events are
                // reported through this source.
                ExtractorMediaSource mediaSource = new ExtractorMediaSource(rawResourceDataSource.getUri(), factory, new DefaultExtractorsFactory(), null, null);
                rawResourceDataSource.close();
                mAudioPlayer.prepare(mediaSource);
                mAudioPlayer.addListener(new ExoPlayer.EventListener() {
                    @Override
                    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                    }

                    @Override
                    public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {

                    }

                    @Override
                    public void onLoadingChanged(boolean isLoading) {

                    }

                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        // When the clip reaches its end, the animation stops and the flag is
                        // cleared, so the next tap plays again.
                        if (ExoPlayer.STATE_ENDED == playbackState) {
                            if (mAudioAnim != null && mAudioAnim.isRunning()) {
                                mAudioAnim.stop();
                                isPlayerPlaying = false;
                            }
                        }
                    }

                    @Override
                    public void onRepeatModeChanged(int repeatMode) {

                    }

                    @Override
                    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                    }

                    @Override
                    public void onPlayerError(ExoPlaybackException e) {

                    }

                    @Override
                    public void onPositionDiscontinuity(int reason) {

                    }

                    @Override
                    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                    }

                    @Override
                    public void onSeekProcessed() {

                    }
                });
            } catch (RawResourceDataSource.RawResourceDataSourceException e) {
                e.printStackTrace();
            }
        }
        // Flips the flag no matter which way isToPlay points; audioClick always passes its
        // negation, which keeps the two in step.
        isPlayerPlaying = !isPlayerPlaying;
        if (mAudioAnim == null) {
            // The cast needs ivAudio's background to be an AnimationDrawable.
            mAudioAnim = (AnimationDrawable) ivAudio.getBackground();
        }
        // Stopping first means a start always begins from the animation's first frame.
        if (mAudioAnim.isRunning()) {
            mAudioAnim.stop();
        }
        if (isToPlay) {
            mAudioAnim.start();
        }
        if (isToPlay) {
            // Every play restarts the clip from the beginning rather than resuming.
            mAudioPlayer.seekTo(0);
            mAudioPlayer.setPlayWhenReady(true);
        } else {
            mAudioPlayer.setPlayWhenReady(false);
        }
    }

    /**
     * Stops and releases the player on every dismiss, including those from the button and link
     * handlers.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
            mAudioPlayer.release();
        }
    }
}
