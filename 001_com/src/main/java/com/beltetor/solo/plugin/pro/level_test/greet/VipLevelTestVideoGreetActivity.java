package com.beltetor.solo.plugin.pro.level_test.greet;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.media.PlayerFactory;
import com.beltetor.media.TuoMediaSource;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.plugin.pro.level_test.choose_category.LevelTestTipsHelper;
import com.beltetor.solo.plugin.pro.level_test.dto.VipCategoryInfoResponse;
import com.beltetor.solo.plugin.pro.level_test.dto.VipUserSelectCategoryResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CommonActionBar;

import java.util.List;
import java.util.Locale;

/**
 * Vip等级评测视频引导页：VipRouterInterceptor在引导视频尚未看过时用它代替评测引导页。
 * 播放所选测评项目的介绍视频，显示剩余免费测试次数；“开始测试”走与引导页相同的测试机会检查。
 */
@Description(name = "【VIP】等级测评视频引导")
@Route(path = "/member/evaluation_video_guide")
public class VipLevelTestVideoGreetActivity extends CommonActionBar {

    /**
     * bizType=0 is the level-test list, the same one LevelTestChooseCategoryFragment shows.
     */
    private static final String URL_CATEGORY = "/api/v1.0/users/%d/vip/grading/select/category?bizType=0";

    @BindView(R2.id.tv_close)
    TextView tvClose;
    @BindView(R2.id.v_video)
    TuoVideoView vVideo;
    @BindView(R2.id.tv_num)
    TextView tvNum;
    @BindView(R2.id.ll_begin)
    LinearLayout llBegin;

    private long mCategoryId;
    private Long mPlanId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_level_test_video_greet);
        hideActionBar();
        ButterKnife.bind(this);

        mCategoryId = getIntent().getLongExtra("categoryId", 0);
        // The interceptor always copies planId, with 0 for none.
        long planId = getIntent().getLongExtra("planId", 0);
        mPlanId = planId != 0 ? Long.valueOf(planId) : null;

        // Counts as shown once opened, so the interceptor lets later visits reach the plain guide.
        PrefUtils.setHasShowedVipLevelTestVideoGuide();

        vVideo.setAutoPlay(true);
        vVideo.setPlayer(PlayerFactory.getExoPlayerProxyInstance(this));
        tvNum.setVisibility(View.INVISIBLE);
        llBegin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vVideo.pause();
                new LevelTestTipsHelper(VipLevelTestVideoGreetActivity.this, mCategoryId, mPlanId).showTips();
            }
        });
        loadCategory();
    }

    @OnClick(R2.id.tv_close)
    public void onViewClicked(View view) {
        finish();
    }

    /**
     * Finds this category in the level-test list for its intro video and free test count.
     */
    private void loadCategory() {
        String url = ResStringUtil.getServerBuilder().append(String.format(Locale.US, URL_CATEGORY, AccountManager.getInstance().getUserId())).toString();
        OkHttpUtils.getInstance().sendAsync("GET", url, null, new OkHttpRequestCallBack<VipUserSelectCategoryResponse>() {
            @Override
            public void onBizSuccess(VipUserSelectCategoryResponse data) {
                if (data == null || isFinishing()) {
                    return;
                }
                List<VipCategoryInfoResponse> list = data.getVipCategoryInfoResponseList();
                if (ListUtils.isEmpty(list)) {
                    return;
                }
                for (VipCategoryInfoResponse category : list) {
                    if (category != null && category.getCategoryId() != null && category.getCategoryId() == mCategoryId) {
                        showCategory(category);
                        break;
                    }
                }
            }
        }, this, new TypeReference<TuoResult<VipUserSelectCategoryResponse>>() {
        });
    }

    private void showCategory(VipCategoryInfoResponse category) {
        String video = category.getVideo();
        if (video != null && video.length() > 0) {
            vVideo.setMediaSource(new TuoMediaSource(PlayerFactory.getExoDefaultMediaSource(this, video), video));
        }
        if (category.getVipUserSelectCategoryTipsResponse() != null
                && category.getVipUserSelectCategoryTipsResponse().getCanTestTimes() != null) {
            tvNum.setText(String.format("你还有%d次免费测试机会", category.getVipUserSelectCategoryTipsResponse().getCanTestTimes()));
            tvNum.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        vVideo.pause();
    }

    @Override
    protected void onDestroy() {
        vVideo.release();
        super.onDestroy();
    }
}
