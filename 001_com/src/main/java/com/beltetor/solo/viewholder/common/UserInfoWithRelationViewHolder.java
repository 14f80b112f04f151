/*
 * Shows a user summary with a follow button and keeps that button in step with follow changes made
 * anywhere in the app. bindData stores the UserOutlineResponse that both click listeners read.
 * Tapping the summary opens the user's page and reports a search-result click, while tapping the
 * button follows or unfollows through UserInfoManager. A successful request posts a
 * UserFocusChangeEvent. Each holder is registered on the event bus only while attached to the
 * window, so every visible row for that user updates its relationship and button in onEvent.
 */
package com.beltetor.solo.viewholder.common;

import android.content.Context;
import android.view.View;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.common.needlogin.NeedLoginAction;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserRelationship;
import com.beltetor.solo.event.UserFocusChangeEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.GeneralSearchManager;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.RelationshipUtils;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.post.PostDetailActivity;
import com.beltetor.solo.view.recommend_user.RecommendUsersActivity;
import com.beltetor.solo.view.search.general.GeneralSearchActivity;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.relationbutton.RelationButtonWidget;
import com.beltetor.solo.widgetlibrary.userinfo.UserInfoDetailWidget;

@TuoViewHolder(layoutId = 2131690258)
public class UserInfoWithRelationViewHolder extends WaterfallRecyclerViewHolder {
    /**
     * Set by bindData and read by both click listeners and by onEvent at the time they run.
     */
    protected UserOutlineResponse data;

    /**
     * Created by initFocusCallback on the first button click and reused afterwards.
     */
    private OkHttpRequestCallBack<Void> focusCallback;
    private OkHttpRequestCallBack<Void> cancelFocusCallback;

    protected UserInfoDetailWidget userInfoDetailWidget;
    protected RelationButtonWidget relationButton;

    public UserInfoWithRelationViewHolder(View itemView) {
        super(itemView);
        userInfoDetailWidget = (UserInfoDetailWidget) itemView.findViewById(R.id.userInfo_widget);
        relationButton = (RelationButtonWidget) itemView.findViewById(R.id.btn_relation);
        userInfoDetailWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(IntentUtils.redirectToUserDetail(data.getUserId(), context));
                GeneralSearchManager.getInstance().sendSearchResultClickEvent(context, data);
            }
        });
        relationButton.setOnClickListener(new NeedLoginAction.NeedLoginActionListener("关注") {
            @Override
            public void loginedAction(View view) {
                // Checked again inside the login-guarded listener; without an authenticated login
                // the user is sent to the welcome page and no request is made.
                if (!AccountManager.getInstance().isUserAuthLogined()) {
                    context.startActivity(IntentUtils.redirectFromNeedLoginToWelcomePage(context));
                } else {
                    if (cancelFocusCallback == null || focusCallback == null) {
                        initFocusCallback();
                    }
                    UserRelationship userRelationship = data.getRelationship();
                    // Following or mutual means the tap unfollows, and none or follower-only means
                    // it follows; any other relationship value does nothing.
                    if (userRelationship == UserRelationship.BOTH || userRelationship == UserRelationship.FOLLOWING) {
                        UserInfoManager.getInstance().cancelFocusUser(context, AccountManager.getInstance().getUserId(),
                                data, cancelFocusCallback, context);
                    } else if (userRelationship == UserRelationship.NONE || userRelationship == UserRelationship.FOLLOWER) {
                        // Labels the page the follow came from, chosen by the type of the hosting
                        // activity. For RecommendUsersActivity, a visible right image picks the
                        // first of its two labels. Other screens send null.
                        String operatePage = null;
                        if (context instanceof PostDetailActivity) {
                            operatePage = "帖子详情页";
                        } else if (context instanceof RecommendUsersActivity) {
                            if (((RecommendUsersActivity) context).getRightImage().getVisibility() == View.VISIBLE) {
                                operatePage = "关注-发现好友-附近琴友";
                            } else {
                                operatePage = "关注-发现好友-推荐达人";
                            }
                        } else if(context instanceof GeneralSearchActivity){
                            operatePage = "搜索结果页面-用户";
                        }
                        UserInfoManager.getInstance().focusUser(context, AccountManager.getInstance().getUserId(),
                                data.getUserId(), operatePage, focusCallback, context);
                    }
                }
            }
        });


    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // A null item leaves the previous user's data and views in place.
        if (data != null) {
            this.data = (UserOutlineResponse) data;
            relationButton.receiveData(this.data.parseToRelationButtonWidgetVO());
            userInfoDetailWidget.receiveData(this.data.parseToUserInfoWidgetTagVO());
            // Reads the teacher flag from the same cast object whose view models were just passed
            // to the widgets.
            userInfoDetailWidget.setTeacherTagVisible(((UserOutlineResponse) data).isTeacher());
        }
    }

    /**
     * Both callbacks switch on their disable flags for error info; only onBizSuccess posts an
     * event.
     */
    private void initFocusCallback() {
        focusCallback = new OkHttpRequestCallBack<Void>(context) {
            @Override
            public void onBizSuccess(Void data) {
                // The input param is read as the target user's Long id; operate 0 marks a follow
                // and 1 an unfollow.
                Long userId = (Long) getInputParam();
                EventBusUtil.post(new UserFocusChangeEvent(userId, 0));
            }
        };
        focusCallback.setDisableSystemErrorInfo(true);
        focusCallback.setDisableErrorInfo(true);

        cancelFocusCallback = new OkHttpRequestCallBack<Void>(context) {
            @Override
            public void onBizSuccess(Void data) {
                Long userId = (Long) getInputParam();
                EventBusUtil.post(new UserFocusChangeEvent(userId, 1));
            }
        };
        cancelFocusCallback.setDisableSystemErrorInfo(true);
        cancelFocusCallback.setDisableErrorInfo(true);
    }

    /**
     * Matches on user id with Long.equals, so every attached row showing that user updates. The
     * new relationship comes from RelationshipUtils.getNextStatus, applied to the current
     * relationship and the operate code.
     */
    public void onEvent(UserFocusChangeEvent focusChangeEvent) {
        if (data != null && focusChangeEvent != null && data.getUserId() != null && data.getUserId().equals(focusChangeEvent.userId)) {
            data.setRelationship(RelationshipUtils.getNextStatus(data.getRelationship(), focusChangeEvent.operate));
            relationButton.receiveData(data.parseToRelationButtonWidgetVO());
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach limit events to rows currently on
        // screen and keep detached holders off the bus.
        EventBusUtil.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtil.unRegister(this);
    }
}
