package com.beltetor.solo.plugin.score.score.pic;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.common.needlogin.NeedLoginAction;
import com.beltetor.solo.dto.MusicInfoResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.manager.MusicTrackManager;
import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.plugin.score.score.course.RecommendCourseHintView;
import com.beltetor.solo.plugin.score.score.course.dto.RecommendCourseRequest;
import com.beltetor.solo.query.MusicTrackQuery;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.learn_music.dto.event.HandleMusicScoreEvent;

import java.util.Map;

/**
 * 图片曲谱页：显示子类给出的PicScoreFragment（musicId的曲谱图片），可自动滚动播放、收藏，
 * 以及（requestCourse时）推荐相关课程。子类在super.onCreate之前设置musicId、requestCourse、needReportTime。
 */
public abstract class PicScoreActivity extends TuoActivity {

    /**
     * Frames between two one-pixel scroll steps of the auto scroll; larger is slower.
     */
    private static final int AUTO_SCROLL_SPEED = 50;

    protected long musicId;
    /**
     * Whether the recommended-course hint is requested and shown.
     */
    protected boolean requestCourse = true;
    /**
     * Whether the stay time on this score is reported when the screen closes.
     */
    protected boolean needReportTime = true;
    protected ImageView iv_postCollect;

    private ImageView ivPlay;
    private RecommendCourseHintView recommendCourseHintView;
    private PicScoreFragment picScoreFragment;
    private boolean musicFavorite;
    private boolean isPlaying;
    private MusicTrackResponse mData;

    private final MusicTrackManager musicTrackManager = new MusicTrackManager();
    private final MusicTrackQuery musicTrackQuery = new MusicTrackQuery();

    protected abstract PicScoreFragment getPicScoreFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the subclasses' @Autowired fields.
        FRouter.inject(this);
        setContentView(R.layout.activity_pic_score);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        //保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        musicTrackQuery.musicId = musicId;

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        iv_postCollect = (ImageView) findViewById(R.id.iv_postCollect);
        iv_postCollect.setOnClickListener(new NeedLoginAction.NeedLoginActionListener() {
            @Override
            public void loginedAction(View v) {
                if (musicFavorite) {
                    musicTrackManager.cancelFavouriteMusicTrack(PicScoreActivity.this, musicTrackQuery, favoriteCallback(false), PicScoreActivity.this);
                } else {
                    musicTrackManager.doFavouriteMusicTrack(PicScoreActivity.this, musicTrackQuery, favoriteCallback(true), PicScoreActivity.this);
                }
            }
        });
        ivPlay = (ImageView) findViewById(R.id.iv_play);
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying) {
                    stopAutoScroll();
                } else {
                    startAutoScroll();
                }
            }
        });
        recommendCourseHintView = (RecommendCourseHintView) findViewById(R.id.recommend_course_view);
        recommendCourseHintView.setVisibility(View.GONE);

        picScoreFragment = getPicScoreFragment();
        picScoreFragment.setPicScoreId(musicId);
        picScoreFragment.setPicScoreInfoListener(new PicScoreFragment.PicScoreInfoListener() {
            @Override
            public void onPicInfo(MusicTrackResponse musicTrackResponse) {
                if (musicTrackResponse != null) {
                    mData = musicTrackResponse;
                    musicFavorite = musicTrackResponse.isFavorite();
                    iv_postCollect.setSelected(musicFavorite);
                }
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, picScoreFragment).commit();

        if (requestCourse) {
            musicTrackManager.querySimpleMusicTrackById(this, musicTrackQuery, recommendCourseCallback, this);
        }
    }

    private void startAutoScroll() {
        isPlaying = true;
        ivPlay.setSelected(true);
        picScoreFragment.start(AUTO_SCROLL_SPEED, new PicScoreFragment.OnPlayListener() {
            @Override
            public void finish() {
                // The list reached its end.
                isPlaying = false;
                ivPlay.setSelected(false);
            }
        });
    }

    private void stopAutoScroll() {
        isPlaying = false;
        ivPlay.setSelected(false);
        picScoreFragment.stop();
    }

    /**
     * add: true for adding the favourite, false for cancelling it. The flag changes only on
     * success.
     */
    private OkHttpRequestCallBack<Void> favoriteCallback(final boolean add) {
        return new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void data) {
                musicFavorite = add;
                iv_postCollect.setSelected(musicFavorite);
                Toast.makeText(PicScoreActivity.this, add ? "添加成功" : "取消成功", Toast.LENGTH_SHORT).show();
                // 2 marks an added favourite, 3 a cancelled one.
                EventBusUtil.post(new HandleMusicScoreEvent(mData != null ? mData.getMusicInfoResponse() : null, add ? 2 : 3));
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                iv_postCollect.setSelected(musicFavorite);
                Toast.makeText(PicScoreActivity.this, add ? "添加失败" : "取消失败", Toast.LENGTH_SHORT).show();
            }
        };
    }

    private final OkHttpRequestCallBack<MusicInfoResponse> recommendCourseCallback = new OkHttpRequestCallBack<MusicInfoResponse>() {
        @Override
        public void onBizSuccess(MusicInfoResponse data) {
            if (data == null || isFinishing()) {
                return;
            }
            // bizType 1 is a graded score, which shows no course hint.
            if (data.getBizType() != null && data.getBizType().intValue() == 1) {
                recommendCourseHintView.setVisibility(View.GONE);
                return;
            }
            recommendCourseHintView.setVisibility(View.VISIBLE);
            final RecommendCourseRequest recommendCourseRequest = new RecommendCourseRequest();
            recommendCourseRequest.setInstrumentTags(data.getInstrumentTags());
            recommendCourseRequest.setTitle(data.getTitle());
            recommendCourseRequest.setTypeTags(data.getTypeTags());
            recommendCourseHintView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FRouter.build("/tools/score_recommend_course")
                            .withSerializable("recommendCourseRequest", recommendCourseRequest)
                            .navigation();
                }
            });
            Map<String, String> extendMap = data.getExtMap();
            if (extendMap != null && extendMap.get("teacherIcon") != null && extendMap.get("teacherTalk") != null) {
                recommendCourseHintView.setRecommendData(extendMap.get("teacherIcon"), extendMap.get("teacherTalk"));
                recommendCourseHintView.showAnimationOut();
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        if (isPlaying) {
            stopAutoScroll();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stay time is reported only for a real musicId while needReportTime is true.
        if (0 != musicId && needReportTime) {
            mPageAnalyzer.uploadPageStayTime(musicId, 6L, 10000L, 3600000L);
        }
    }
}
