package com.beltetor.solo.utils.helper;

import android.content.Context;

import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.TrainingChapterInfo;
import com.beltetor.solo.dto.UserRelationship;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.event.PostCounterEvent;
import com.beltetor.solo.event.TrainingCollectEvent;
import com.beltetor.solo.event.UserFocusChangeEvent;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.manager.TrainingManager;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.utils.Callback;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.RelationshipUtils;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.AccountManager;

/**
 * 用户行为计数：帖子点赞、帖子收藏、关注用户、参与章训练。
 * 请求成功后通过 EventBus 广播对应的事件（PostCounterEvent、UserFocusChangeEvent、
 * TrainingCollectEvent），各页面据此刷新自己的计数和状态。
 */
public class BehaviourCounterHelper {

    private Context context;

    /**
     * context 可为 null（如在字段初始化时创建），此时用 Application
     */
    public BehaviourCounterHelper(Context context) {
        this.context = context;
    }

    private Context getContext() {
        return context != null ? context : AppHolder.getApplication();
    }

    /**
     * 点赞 / 取消点赞帖子
     *
     * @param isPraise 点击前的点赞状态：true 时取消点赞，false 时点赞
     */
    public void postPraise(boolean isPraise, long postId, String traceId) {
        postPraise(isPraise, postId, traceId, null);
    }

    /**
     * 点赞 / 取消点赞帖子，成功后 callback 收到新的点赞状态
     */
    public void postPraise(final boolean isPraise, final long postId, String traceId, final Callback<Boolean> callback) {
        OkHttpRequestCallBack<Void> praiseCallback = new OkHttpRequestCallBack<Void>(context) {
            @Override
            public void onBizSuccess(Void data) {
                EventBusUtil.post(new PostCounterEvent(postId, isPraise ? PostCounterEvent.TYPE_DES_PRAISE : PostCounterEvent.TYPE_ADD_PRAISE));
                if (callback != null) {
                    callback.onCallback(!isPraise);
                }
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                super.onSystemFailure(requestUrl, errorMsg);
                if (callback != null) {
                    callback.onFailure();
                }
            }
        };
        String trace = StringUtils.nullToEmpty(traceId);
        if (isPraise) {
            PostManager.getInstance().cancelPraiseToPost(getContext(), praiseCallback, postId, null, trace);
        } else {
            PostManager.getInstance().sendPraiseToPost(getContext(), praiseCallback, postId, null, trace);
        }
    }

    /**
     * 收藏 / 取消收藏帖子
     *
     * @param isFavorite 点击前的收藏状态：true 时取消收藏，false 时收藏
     */
    public void postFavorite(final boolean isFavorite, Context context, final long postId) {
        OkHttpRequestCallBack<Void> favoriteCallback = new OkHttpRequestCallBack<Void>(context) {
            @Override
            public void onBizSuccess(Void data) {
                if (isFavorite) {
                    ToastUtil.showNormalToast(null, "已取消收藏");
                    EventBusUtil.post(new PostCounterEvent(postId, PostCounterEvent.TYPE_DEL_FAVORITE));
                } else {
                    ToastUtil.showSuccessToast("收藏成功");
                    EventBusUtil.post(new PostCounterEvent(postId, PostCounterEvent.TYPE_ADD_FAVORITE));
                }
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                ToastUtil.showErrorToast(isFavorite ? "取消收藏失败" : "收藏失败");
            }
        };
        if (isFavorite) {
            PostManager.getInstance().cancelCollectPost(context, favoriteCallback, postId);
        } else {
            PostManager.getInstance().collectPost(context, favoriteCallback, postId);
        }
    }

    /**
     * 关注 / 取消关注用户。已关注（FOLLOWING、BOTH）时取消关注，否则关注。
     *
     * @param relationship      当前关系
     * @param relationAccountNo 通讯录等第三方账号，可为空
     * @param userId            目标用户
     * @param operatePage       操作页面（统计用）
     */
    public void userFocus(UserRelationship relationship, String relationAccountNo, Long userId, String operatePage) {
        if (userId == null) {
            return;
        }
        final long targetUserId = userId;
        long currentUserId = AccountManager.getInstance().getUserId();
        if (relationship == UserRelationship.FOLLOWING || relationship == UserRelationship.BOTH) {
            OkHttpRequestCallBack<Void> cancelCallback = new OkHttpRequestCallBack<Void>(context) {
                @Override
                public void onBizSuccess(Void data) {
                    EventBusUtil.post(new UserFocusChangeEvent(targetUserId, RelationshipUtils.CANCEL_FOCUS));
                }
            };
            UserInfoManager.getInstance().cancelFocusUser(getContext(), currentUserId, targetUserId, cancelCallback, null, operatePage);
        } else {
            OkHttpRequestCallBack<Void> focusCallback = new OkHttpRequestCallBack<Void>(context) {
                @Override
                public void onBizSuccess(Void data) {
                    EventBusUtil.post(new UserFocusChangeEvent(targetUserId, RelationshipUtils.FOCUS));
                }
            };
            UserInfoManager.getInstance().focusUserBehaviour(getContext(), currentUserId, targetUserId, relationAccountNo, focusCallback, null, operatePage);
        }
    }

    /**
     * 参与章训练：还未参与（participateStatus 不是 1）时把该章加入用户的训练，成功后广播 TrainingCollectEvent。
     */
    public void participateChapterTrain(final TrainingChapterInfo chapterInfo) {
        if (chapterInfo == null || chapterInfo.getId() == null || chapterInfo.getCategoryId() == null) {
            return;
        }
        if (chapterInfo.getParticipateStatus() != null && chapterInfo.getParticipateStatus().intValue() == 1) {
            return;
        }
        TrainingManager.getInstance().addUserTrainingParticipate(getContext(), chapterInfo.getCategoryId(), 2, chapterInfo.getId(),
                new OkHttpRequestCallBack<Long>(context) {
                    @Override
                    public void onBizSuccess(Long data) {
                        chapterInfo.setParticipateStatus(1);
                        TrainingCollectEvent trainingCollectEvent = new TrainingCollectEvent();
                        trainingCollectEvent.type = 2;
                        trainingCollectEvent.bizId = chapterInfo.getId();
                        trainingCollectEvent.isCollect = true;
                        EventBusUtil.post(trainingCollectEvent);
                        AnalyzeUtil.sendEvent(getContext(), EventDesc.e_train_005, "乐器名称", StringUtils.nullToEmpty(chapterInfo.getCategoryName()));
                    }
                });
    }
}
