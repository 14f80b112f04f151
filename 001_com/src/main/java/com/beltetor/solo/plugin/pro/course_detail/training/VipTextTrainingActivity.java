/*
 * Shows a VIP lesson's text practice screen. It reads the current chapter, lesson and biz type
 * from VipLearningTimeStorage and embeds a score fragment obtained through FRouter. It then
 * fetches the lesson from the server and fills the title, description and score once the reply
 * arrives. Time on screen is measured per visible span: onResume starts a VipTimeAnalyzer when
 * none exists, and onStop ends it, clears it and saves the measured value through LearningTimeDao,
 * using the plan id from the last reply.
 */
package com.beltetor.solo.plugin.pro.course_detail.training;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.media.PlayerFactory;
import com.beltetor.solo.dto.MusicInfoResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.plugin.pro.course_detail.analyze.VipTimeAnalyzer;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.VipLearningTimeStorage;
import com.beltetor.solo.plugin.pro.course_detail.training.dto.VipLessonInfoResponse;
import com.beltetor.solo.plugin.pro.db.LearningTimeDao;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import java.util.Locale;

@Description(name = "【VIP】上课界面_练习")
@Route(path = "/member/pratice_text")
public class VipTextTrainingActivity extends CommonActionBar {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_des)
    TextView tvDes;
    /**
     * Created once in onCreate and given the lesson's music contents later by renderScore, so it
     * must exist before the server reply arrives.
     */
    private WaterfallListFragment picScoreFragment;

    /**
     * Last lesson reply; it stays null until onBizSuccess runs, and openScore passes on whatever
     * it holds.
     */
    private VipLessonInfoResponse mData;
    private long mChapterId;
    private long mLessonId;
    private int mBizType;
    private VipTimeAnalyzer mTimeAnalyzer;
    /**
     * Plan id taken from the reply; it is 0 until then, and onStop saves with whatever value it
     * holds at that moment.
     */
    private long mPlanId;

    private Long mMusicId;

    /**
     * Opens this screen by route path with no extras, so the chapter and lesson ids come from
     * VipLearningTimeStorage and must be set there before calling.
     */
    public static void start() {
        FRouter.build("/member/pratice_text").navigation();
    }

    @OnClick(R2.id.iv_open_score)
    public void openScore(){
        VipScoreIntentHelper.gotoScore(mData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_text_training);
        ButterKnife.bind(this);
        setCenterText("练习");
        supportReturn();
        // The request URL below is built from these ids, so the storage must already describe the
        // chosen lesson when the activity is created.
        mChapterId = VipLearningTimeStorage.getInstance().getChapterId();
        mLessonId = VipLearningTimeStorage.getInstance().getBizId();
        mBizType = VipLearningTimeStorage.getInstance().getBizType();
        // The fragment is placed before getDataFromServer, because the callback's renderScore
        // writes into it.
        picScoreFragment = getScoreFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rl_container, picScoreFragment).commit();
        getDataFromServer();
    }

    private WaterfallListFragment getScoreFragment() {

        return (WaterfallListFragment) FRouter.build("/tools/vip_score_inner").navigation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new analyzer is made on the first resume after a stop, so each span up to stop is
        // timed on its own.
        if (mTimeAnalyzer == null) {
            mTimeAnalyzer = new VipTimeAnalyzer();
            mTimeAnalyzer.star();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The analyzer made in onResume is ended and dropped, so the next onResume starts a new
        // span; the returned value is stored under this chapter, lesson, biz type and plan.
        long l = mTimeAnalyzer.end();
        mTimeAnalyzer = null;
        LearningTimeDao.getInstance(this).saveTime(mChapterId, mLessonId, mBizType, mPlanId, l);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Players are released through PlayerFactory only when the screen is destroyed, not on
        // every stop.
        PlayerFactory.release();
    }

    private void getDataFromServer() {

        // For user 7, chapter 3 and lesson 12, the path appended to the server URL is
        // /api/v1.0/users/7/vip/chapter/3/lesson/12; Locale.US keeps the digits ASCII whatever the
        // device locale.
        StringBuilder url = new StringBuilder(EnvironmentUtils.getServerUrl());
        url.append(String.format(Locale.US, "/api/v1.0/users/%d/vip/chapter/%d/lesson/%d", AccountManager.getInstance().getUserId(), mChapterId, mLessonId));

        OkHttpRequestCallBack<VipLessonInfoResponse> callback = new OkHttpRequestCallBack<VipLessonInfoResponse>() {

            @Override
            public void onBizSuccess(VipLessonInfoResponse data) {
                // A null reply leaves the texts, score and plan id unchanged.
                if (null != data) {
                    mData = data;
                    mPlanId  = data.getPlanId();
                    renderText(data);
                    renderScore(data);
                }
            }
        };
        // The TypeReference tells fastjson to parse the body as a TuoResult wrapping a
        // VipLessonInfoResponse, which is what onBizSuccess receives.
        OkHttpUtils.getInstance().sendAsync("GET", url.toString(), null, callback, this, new TypeReference<TuoResult<VipLessonInfoResponse>>() {
        });
    }

    private void renderText(VipLessonInfoResponse data) {
        if (null != data) {
            // Each text view is hidden when its text is null or empty, so no blank gap is left
            // where it would be.
            if(!TextUtils.isEmpty(data.getTitle())){
                tvTitle.setText(data.getTitle());
                tvTitle.setVisibility(View.VISIBLE);
            }else{
                tvTitle.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(data.getDes())){
                tvDes.setText(data.getDes());
                tvDes.setVisibility(View.VISIBLE);
            }else{
                tvDes.setVisibility(View.GONE);
            }
        }
    }

    private void renderScore(VipLessonInfoResponse data) {
        // Without music info in the reply, the score fragment gets nothing; otherwise the music
        // contents are wrapped in a new MusicInfoResponse inside a MusicTrackResponse, the shape
        // receiveData takes.
        if(data.getMusicSimpleResponse() != null) {
            mMusicId = data.getMusicSimpleResponse().getMusicId();
            MusicTrackResponse musicTrackResponse = new MusicTrackResponse();
            MusicInfoResponse musicInfoResponse = new MusicInfoResponse();
            musicInfoResponse.setMusicContents(data.getMusicSimpleResponse().getMusicContents());
            musicTrackResponse.setMusicInfoResponse(musicInfoResponse);
            picScoreFragment.receiveData(musicTrackResponse, true, true);
        }
    }
}
