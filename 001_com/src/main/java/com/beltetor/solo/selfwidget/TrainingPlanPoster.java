/*
 * Inflates a training-set poster card and fills it from either a plain mini set response or a
 * detail response that wraps one. The detail version of setData hides the participate badge,
 * stores the detail response and hands its inner mini response to the mini version, then sets the
 * collect toggle from the participate status. Clicking the collect text asks TrainingManager to
 * add or cancel participation. The lazily built callbacks then update the toggle, write the new
 * status back, post a TrainingCollectEvent and show a toast. participateEvent lets other code copy
 * a collect change onto the mini response and refresh the badge.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.TrainingMiniSetResponse;
import com.beltetor.solo.dto.TrainingSetDetailMiniResponse;
import com.beltetor.solo.event.TrainingCollectEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.TrainingManager;
import com.beltetor.solo.utils.NumberParseUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;

public class TrainingPlanPoster extends RelativeLayout {
    private TextView tv_part_name;
    private RatingBar rb_hard_level;
    private TextView tv_train_cycle;
    private TextView tv_lesson_desc;
    private SimpleDraweeView sdv_training_set_bg;
    private TextView tv_trainingDetailCollect;
    private ImageView iv_trainParticipate;

    /**
     * Set by every setData call. switchParticipate reads it without a null check, so it must be
     * set before that method runs.
     */
    private TrainingMiniSetResponse miniSetResponse;
    /**
     * Only the detail version of setData sets this. It stays null for a poster filled from a bare
     * mini response, and the collect click then does nothing.
     */
    private TrainingSetDetailMiniResponse setDetailMiniResponse;

    /**
     * Cleared by the detail version of setData and never set back to true in this class, so once a
     * detail response is shown the participate badge stays hidden.
     */
    private boolean enableParticipate = true;
    /**
     * Text shown after the rating stars. The first %s takes the total chapter count and the second
     * takes the participant count text.
     */
    private String strAfterStar = "/ %s门练习课程 / %s人训练过";
    private Context ctx;

    public TrainingPlanPoster(Context context) {
        this(context, null);
    }

    public TrainingPlanPoster(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;
        LayoutInflater.from(ctx).inflate(R.layout.train_plan_poster, this);
        // The height is half the screen width, giving a 2:1 card; a 1080 px wide screen gives a
        // 540 px tall poster.
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DisplayUtil.getScreenWidth() / 2));
        tv_part_name = (TextView) findViewById(R.id.tv_part_name);
        rb_hard_level = (RatingBar) findViewById(R.id.rb_hard_level);
        tv_train_cycle = (TextView) findViewById(R.id.tv_train_cycle);
        tv_lesson_desc = (TextView) findViewById(R.id.tv_lesson_desc);
        sdv_training_set_bg = (SimpleDraweeView) findViewById(R.id.sdv_training_set_bg);
        tv_trainingDetailCollect = (TextView) findViewById(R.id.tv_trainingDetailCollect);
        iv_trainParticipate = (ImageView) findViewById(R.id.iv_trainParticipate);

        tv_trainingDetailCollect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setDetailMiniResponse != null) {
                    Long setId = setDetailMiniResponse.getTrainingMiniSetResponse().getId();
                    Long categoryId = setDetailMiniResponse.getTrainingCategoryMiniResponse().getId();
                    // A status of exactly 1 means already collected, so the click cancels. Null or
                    // any other value adds instead. Both branches pass the literal 1 as the third
                    // argument.
                    if (setDetailMiniResponse.getParticipateStatus() != null
                            && setDetailMiniResponse.getParticipateStatus().intValue() == 1) {
                        TrainingManager.getInstance().cancelUserTrainingParticipate(getContext(), categoryId, 1, setId, getCancelCollectCallBack());
                    } else {
                        TrainingManager.getInstance().addUserTrainingParticipate(getContext(), categoryId, 1, setId, getAddCollectCallBack());
                    }
                }
            }
        });
    }

    public void setData(TrainingMiniSetResponse response) {
        miniSetResponse = response;
        tv_part_name.setText(StringUtils.nullToEmpty(response.getName()));
        tv_lesson_desc.setText(StringUtils.nullToEmpty(response.getSubTitle()));
        // A null difficulty becomes 0. The same number is used for both the star count and the
        // rating, so a level of 3 shows exactly three filled stars and no empty ones.
        int hardLevel = (response.getDifficultLevel() == null ? 0 : response.getDifficultLevel());
        rb_hard_level.setNumStars(hardLevel);
        rb_hard_level.setRating(hardLevel);
        // The chapter count is turned from null into empty text. The participant count goes
        // through NumberParseUtil.parse2mean before it is placed in the second slot.
        tv_train_cycle.setText(String.format(strAfterStar, StringUtils.nullToEmpty(response.getTotalChapter()),
                NumberParseUtil.parse2mean(response.getParticipateUsers())));
        // With an empty picture URL the image view is not touched, so a reused poster keeps
        // whatever image it showed before.
        if (StringUtils.isNotEmpty(response.getPic())) {
            if (response.isShowNewReminder()) {
                // Sets marked for a new reminder load through the thumbnail helper at 720 by 360,
                // with the reminder picture passed as the corner logo.
                FrescoUtil.showPicWithThumbnailAndNorthEastLogo(sdv_training_set_bg, response.getPic(), 720, 360, response.getReminderPic());
            } else {
                FrescoUtil.displayImage(sdv_training_set_bg, response.getPic());
            }
        }
        // Runs after miniSetResponse is assigned, so the badge reflects this response's
        // participate status.
        switchParticipate();
    }

    public void setData(TrainingSetDetailMiniResponse response) {
        // Must be cleared before delegating, so that switchParticipate inside the mini setData
        // already hides the badge.
        enableParticipate = false;
        setDetailMiniResponse = response;
        setData(response.getTrainingMiniSetResponse());
        // Uses the same status-equals-1 rule as the click handler, so the toggle label and the
        // next click action stay consistent.
        boolean collected = response.getParticipateStatus() != null
                && response.getParticipateStatus().intValue() == 1;
        tv_trainingDetailCollect.setSelected(collected);
        tv_trainingDetailCollect.setText(collected ? "已收藏" : "收藏");
    }

    /**
     * Each callback is created on first use and reused for every later click. They read
     * setDetailMiniResponse when the reply arrives, so they act on whichever detail response is
     * stored at that moment.
     */
    private OkHttpRequestCallBack<Long> addCollectCallback, cancelCollectCallback;

    private OkHttpRequestCallBack<Long> getAddCollectCallBack() {
        if (addCollectCallback == null) {
            addCollectCallback = new OkHttpRequestCallBack<Long>() {
                @Override
                public void onBizSuccess(Long data) {
                    tv_trainingDetailCollect.setSelected(true);
                    tv_trainingDetailCollect.setText("已收藏");
                    // Writing the status back makes the next click cancel rather than add again.
                    setDetailMiniResponse.setParticipateStatus(1);
                    // Tells other listeners about the change: type 1, the set id, collected true,
                    // and the mini response itself.
                    TrainingCollectEvent trainingCollectEvent = new TrainingCollectEvent();
                    trainingCollectEvent.type = 1;
                    trainingCollectEvent.bizId = setDetailMiniResponse.getTrainingMiniSetResponse().getId();
                    trainingCollectEvent.isCollect = true;
                    trainingCollectEvent.trainingMiniSetResponse = setDetailMiniResponse.getTrainingMiniSetResponse();
                    EventBusUtil.post(trainingCollectEvent);
                    ToastUtil.showPureTextToast("收藏成功！现在您可以在课程主页看到本课程");
                }

                // Failures only run the base callback behaviour; the toggle and the stored status
                // stay unchanged.
                @Override
                public void onBizFailure(TuoResult tuoResult) {
                    super.onBizFailure(tuoResult);
                }

                @Override
                public void onSystemFailure(String requestUrl, String errorMsg) {
                    super.onSystemFailure(requestUrl, errorMsg);
                }
            };
        }
        return addCollectCallback;
    }

    private OkHttpRequestCallBack<Long> getCancelCollectCallBack() {
        if (cancelCollectCallback == null) {
            cancelCollectCallback = new OkHttpRequestCallBack<Long>() {
                @Override
                public void onBizSuccess(Long data) {
                    tv_trainingDetailCollect.setSelected(false);
                    tv_trainingDetailCollect.setText("收藏");
                    // Resetting the status to 0 makes the next click add again.
                    setDetailMiniResponse.setParticipateStatus(0);
                    TrainingCollectEvent trainingCollectEvent = new TrainingCollectEvent();
                    trainingCollectEvent.type = 1;
                    trainingCollectEvent.bizId = setDetailMiniResponse.getTrainingMiniSetResponse().getId();
                    trainingCollectEvent.isCollect = false;
                    trainingCollectEvent.trainingMiniSetResponse = setDetailMiniResponse.getTrainingMiniSetResponse();
                    EventBusUtil.post(trainingCollectEvent);
                    ToastUtil.showSuccessToast("课程收藏已取消");
                }

                @Override
                public void onBizFailure(TuoResult tuoResult) {
                    super.onBizFailure(tuoResult);
                }

                @Override
                public void onSystemFailure(String requestUrl, String errorMsg) {
                    super.onSystemFailure(requestUrl, errorMsg);
                }
            };
        }
        return cancelCollectCallback;
    }

    /**
     * Only isCollect is read; the event's bizId is not compared here, so the caller decides which
     * poster receives the event. The method does nothing before the first setData.
     */
    public void participateEvent(TrainingCollectEvent collectEvent) {
        if (miniSetResponse != null) {
            if (collectEvent.isCollect) {
                miniSetResponse.setParticipateStatus(1);
            } else {
                miniSetResponse.setParticipateStatus(0);
            }
            switchParticipate();
        }
    }

    private void switchParticipate() {
        // The badge shows only while enableParticipate is true and the status, after
        // NumberParseUtil.parseNumber, equals 1. Every other case hides it with GONE.
        if (enableParticipate && NumberParseUtil.parseNumber(miniSetResponse.getParticipateStatus()).intValue() == 1) {
            iv_trainParticipate.setVisibility(VISIBLE);
        } else {
            iv_trainParticipate.setVisibility(GONE);
        }
    }

}
