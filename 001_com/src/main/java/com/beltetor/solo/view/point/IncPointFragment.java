/*
 * Shows the user's point balance, today's sign-in state, a calendar of signed days and a list of
 * point-earning tasks. When the view is created, initCallBack builds three request callbacks and
 * starts two loads: the task list, which carries the balance and the cycle and one-time tasks
 * drawn as rows, and the sign-in info that drives the sign button and counters. Tapping sign posts
 * a daily sign, and its success requests the sign-in info again through the same rateCallback so
 * the screen refreshes. An IncPointEvent reloads the task list and adds its amount to the balance
 * held in myPointCount.
 */
package com.beltetor.solo.view.point;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.utils.ClickUtils;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.IncPointMissionDes;
import com.beltetor.solo.dto.IncPointMissionDesResponse;
import com.beltetor.solo.dto.PointRateResponse;
import com.beltetor.solo.dto.RegisterResponse;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.event.IncPointEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.selfwidget.CalendarPointView;
import com.beltetor.solo.selfwidget.risenumview.RiseNumberTextView;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.TuoFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class IncPointFragment extends TuoFragment implements View.OnClickListener {
    private TextView tv_sign;
    private TextView tv_total_sign;
    private TextView tv_continue_sign;
    private TextView tv_point_pre; //今日/明日可得积分
    private View tv_toPointRuleText; //积分规则
    private View tv_to_exchange; //积分兑换
    private TextView tv_my_point; //我的积分  %d
    private LinearLayout ll_pointMissionContainer;
    private ImageView iv_calendar;
    private CalendarPointView calendarPointView;
    /**
     * Set in onViewCreated and never cleared here, so a visible hint that arrives before the view
     * exists sends no page-path report.
     */
    private boolean isCreate;

    /**
     * Format templates filled with Long or int values through %d; with a balance of 120,
     * strMyPoint renders its label followed by 120.
     */
    private final String strMyPoint="我的积分  %d";
    private final String strContinueSign="%d\n连续签到";
    private final String strTotalSign="%d\n累计签到";

    private RiseNumberTextView riseNumberTextView;
    /**
     * Null until the first task-list success or the first IncPointEvent; the event handler treats
     * null as 0.
     */
    private Long myPointCount;

    /**
     * Raw type because it is assigned a callback typed on IncPointMissionDesResponse, whose
     * after-success listener receives a plain Object.
     */
    private OkHttpRequestCallBack okCallBack;
    private OkHttpRequestCallBack<PointRateResponse> rateCallback; //积分界面返回信息
    private OkHttpRequestCallBack<Void> signCallBack; //签到返回信息

    public static IncPointFragment create() {
        return new IncPointFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both conditions are required because the visibility hint can come before onViewCreated
        // has run.
        if (isVisibleToUser && isCreate) {
            AnalyzeUtil.sendPagePath("【我的资产】积分", getActivity(), true);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.isCreate = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.incpoint_main_aty, container, false);
        initView(view);
        // Runs after initView because the callbacks write to the views it looks up, and it also
        // starts the first requests.
        initCallBack();
        // A sticky registration delivers any pending sticky IncPointEvent at once, so okCallBack
        // must already exist, which is why this comes after initCallBack.
        EventBus.getDefault().registerSticky(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so a recreated view registers again and no
        // events reach views that are gone.
        EventBus.getDefault().unregister(this);
    }

    private void initView(View view) {
        ll_pointMissionContainer = (LinearLayout) view.findViewById(R.id.ll_pointMissionContainer);
        riseNumberTextView = (RiseNumberTextView) view.findViewById(R.id.tv_myIncPoint);
        calendarPointView = (CalendarPointView) view.findViewById(R.id.self_calendar);
        tv_continue_sign = (TextView) view.findViewById(R.id.tv_continue_sign);
        tv_total_sign = (TextView) view.findViewById(R.id.tv_total_sign);
        tv_point_pre = (TextView) view.findViewById(R.id.tv_point_pre);
        tv_my_point = (TextView) view.findViewById(R.id.tv_my_point);
        iv_calendar = (ImageView) view.findViewById(R.id.iv_calendar);
        iv_calendar.setOnClickListener(this);
        tv_sign = (TextView) view.findViewById(R.id.tv_sign);
        tv_sign.setOnClickListener(this);
        // Stays disabled until rateCallback reports that today is not yet signed.
        tv_sign.setClickable(false);
        tv_toPointRuleText = view.findViewById(R.id.tv_toPointRuleText);
        tv_toPointRuleText.setOnClickListener(this);
        tv_to_exchange = view.findViewById(R.id.tv_to_exchange);
        tv_to_exchange.setOnClickListener(this);
    }

    private void initCallBack() {
        //获取积分任务列表
        okCallBack = new OkHttpRequestCallBack<IncPointMissionDesResponse>(getActivity()) {

            @Override
            public void onBizSuccess(IncPointMissionDesResponse data) {
                // A null point from the server shows as 0 rather than failing the unboxing.
                myPointCount = data.getPoint() != null ? data.getPoint().longValue() : 0L;
                riseNumberTextView.withNumber(myPointCount);
                riseNumberTextView.start();
                tv_my_point.setText(String.format(strMyPoint, myPointCount));

                // Rows are rebuilt on every success, including reloads triggered by IncPointEvent,
                // so old rows are removed first to avoid duplicates.
                if (ll_pointMissionContainer.getChildCount() > 0) {
                    ll_pointMissionContainer.removeAllViews();
                }

                ArrayList<IncPointMissionDes> tasks = data.getCycleTask();
                int len = tasks.size();
                for (int i = 0; i < len; i++) {
                    // The index restarts at 0 for each list, so each group's own last row hides
                    // its divider, and each group's first row can get the top margin.
                    assemPointMissionRule(tasks.get(i), i, i == len - 1);
                }
                tasks = data.getOneTimeTask();
                len = tasks.size();
                for (int i = 0; i < len; i++) {
                    assemPointMissionRule(tasks.get(i), i, i == len - 1);
                }

                AnalyzeUtil.sendEvent(getActivity(), EventDesc.e_user_009, "积分余额", data.getPoint());
            }
        };

        // The progress indicator is hidden only after the task list succeeds, not after the
        // sign-in info.
        okCallBack.addAfterSuccessListener(new OkHttpRequestCallBackBase.AfterSuccessListener() {
            @Override
            public void execute(Object data) {
                hideProgress();
            }
        });
        okCallBack.setCacheResult(true);


        signCallBack = new OkHttpRequestCallBack<Void>(getActivity()) {
            @Override
            public void onBizSuccess(Void data) {
                //签到完成后再次获取签到信息，做反馈显示
                UserInfoManager.getInstance().pointRate(getActivity(), rateCallback, this);
            }

        };

        //获取签到积分信息
        rateCallback = new OkHttpRequestCallBack<PointRateResponse>(getActivity()) {

            final String strToday="今日可得%d积分";
            final String strTomorrow="明日可得%d积分";

            @Override
            public void onBizSuccess(PointRateResponse data) {
                if (data != null) {
                    RegisterResponse response = data.getRegisterResponse();

                    if (response != null) {
                        // Any value other than 1, such as 0, counts as not signed: the button is
                        // enabled and today's points are shown; 1 disables it and shows tomorrow's
                        // points.
                        if (response.getIsRegistered() != 1) {
                            tv_sign.setClickable(true);
                            tv_sign.setText("签到");
                            tv_point_pre.setText(String.format(strToday,
                                    response.getPointToday()));
                        } else {
                            tv_sign.setClickable(false);
                            tv_sign.setText("已签到");
                            tv_point_pre.setText(String.format(strTomorrow,
                                    response.getPointNext()));
                        }
                        // An empty or missing list leaves whatever days the calendar already
                        // shows.
                        if (ListUtils.isNotEmpty(response.getRegisterDayList())) {
                            calendarPointView.setHasSignDays(response.getRegisterDayList());//日历显示已签天数
                        }

                        tv_continue_sign.setText(String.format(strContinueSign,response.getRegisterDays()));//连续签到
                        tv_total_sign.setText(String.format(strTotalSign, response.getRegisterDayTotal()));//累计签到
                        tv_sign.setVisibility(View.VISIBLE);
                        tv_to_exchange.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        rateCallback.setCacheResult(true);//设置缓存

        // Shown once for both loads below and hidden by okCallBack's after-success listener.
        showProgress();
        NewCommonServerManager.getInstance().loadPointMissionRule(getActivity(), okCallBack); //获取积分规则
        UserInfoManager.getInstance().pointRate(getActivity(), rateCallback, this);//获取签到信息
    }

    /**
     * Builds one task row and appends it to the container; i is the index within the task's own
     * list and hideDivider marks that list's last entry.
     */
    private void assemPointMissionRule(final IncPointMissionDes data, int i, boolean hideDivider) {
        if (data != null) {
            // Inflating against the container without attaching it gives the row
            // LinearLayout-compatible layout params, which the margin step copies.
            RelativeLayout pointItem_re = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.incpoint_mainitem_rl, ll_pointMissionContainer, false);
            //最后一项去除分割线
            if (hideDivider) {
                pointItem_re.findViewById(R.id.v_point_divider).setVisibility(View.GONE);
            }

            //首个每日任务
            if (data.getCycleType() == 2 && i == 0) {
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(pointItem_re.getLayoutParams());
                lparams.setMargins(0, DisplayUtil.dp2px(5), 0, 0);
                pointItem_re.setLayoutParams(lparams);
            }

            FrescoUtil.displayImage((SimpleDraweeView) pointItem_re.findViewById(R.id.iv_pointMissionIcon), data.getCoverPath(), DisplayUtil.dp2px(24), DisplayUtil.dp2px(24));
            ((TextView) pointItem_re.findViewById(R.id.tv_pointMissionName)).setText(data.getName());
            ((TextView) pointItem_re.findViewById(R.id.tv_pointMissionData)).setText(String.format(AppHolder.getApplication().getString(R.string.rulePointCount), data.getAmount()));
            TextView ruleTV = (TextView) pointItem_re.findViewById(R.id.tv_pointMissionRule);
            ruleTV.setText(data.getCountEnd());

            // Only conf types 2, 3 and 8 get the arrow and a click handler; rows of any other type
            // stay non-clickable without an arrow.
            switch (data.getConfType()) {
                case 2: //绑定手机号
                    pointItem_re.findViewById(R.id.forward_arrow).setVisibility(View.VISIBLE);
                    pointItem_re.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(IntentUtils.redirectToAccount(getActivity()));

                            // The amount is concatenated with an empty string so the analytics
                            // call receives it as text.
                            AnalyzeUtil.sendEvent(v.getContext(), EventDesc.e_user_010, "任务名称", "绑定手机号", "对应的赠送积分量", "" + data.getAmount());
                        }
                    });
                    break;
                case 3: //完善资料
                    pointItem_re.findViewById(R.id.forward_arrow).setVisibility(View.VISIBLE);
                    pointItem_re.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(IntentUtils.redirectToUserProfileEdit(getActivity()));

                            AnalyzeUtil.sendEvent(v.getContext(), EventDesc.e_user_010, "任务名称", "完善资料", "对应的赠送积分量", "" + data.getAmount());
                        }
                    });
                    break;
                case 8: //发帖
                    pointItem_re.findViewById(R.id.forward_arrow).setVisibility(View.VISIBLE);
                    pointItem_re.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(IntentUtils.redirectToPostPublish(getActivity()));

                            AnalyzeUtil.sendEvent(v.getContext(), EventDesc.e_user_010, "任务名称", "发布帖子", "对应的赠送积分量", "" + data.getAmount());

                        }
                    });
                    break;
            }

            ll_pointMissionContainer.addView(pointItem_re);

        }
    }

    /**
     * true restores the balance, sign button and prompt and hides the calendar; false hides those
     * three and shows the calendar.
     */
    private void hideLastPage(boolean isFirstPage) {
        if (isFirstPage) {
            riseNumberTextView.setVisibility(View.VISIBLE);
            tv_sign.setVisibility(View.VISIBLE);
            tv_point_pre.setVisibility(View.VISIBLE);
            calendarPointView.setVisibility(View.GONE);
        } else {
            riseNumberTextView.setVisibility(View.GONE);
            tv_sign.setVisibility(View.GONE);
            tv_point_pre.setVisibility(View.GONE);
            calendarPointView.setVisibility(View.VISIBLE);
        }

    }

    public void onEventMainThread(IncPointEvent pointEvent) {
        // The reload eventually replaces the balance with the server value; the local sum below
        // updates the number immediately.
        NewCommonServerManager.getInstance().loadPointMissionRule(getActivity(), okCallBack);//重新获取积分任务信息
        // With a stored balance of 100 and an event amount of 20, the number becomes 120; a null
        // balance counts as 0, giving 20.
        myPointCount = (myPointCount != null ? myPointCount : 0L) + pointEvent.getPointAmount();
        // Sets the text directly, unlike onBizSuccess, which calls withNumber and start.
        riseNumberTextView.setText(String.valueOf(myPointCount));
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps on any of the four views are ignored.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v == tv_toPointRuleText) {
            startActivity(IntentUtils.redirectToWhatsIncPoint(getActivity()));
            AnalyzeUtil.sendEvent(v.getContext(), EventDesc.e_user_011, "类型", "积分规则");
        } else if (v == tv_to_exchange) {
            startActivity(IntentUtils.redirectToPointExchange(getActivity()));
        } else if (v == iv_calendar) {
            // The state before toggling is passed: unselected at first, so the first tap passes
            // false and shows the calendar, then marks the icon selected; the next tap passes true
            // and returns to the sign view.
            hideLastPage(iv_calendar.isSelected());
            iv_calendar.setSelected(!iv_calendar.isSelected());
        } else if (v == tv_sign) {
            showProgress();//显示Progressbar
            // On success signCallBack triggers a fresh sign-in info request, which turns the
            // button into its signed state.
            UserInfoManager.getInstance().postDailySign(getActivity(), signCallBack);
        }
    }
}
