package com.beltetor.solo.plugin.partner.base;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.NetClient;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.solo.plugin.partner.user.mine.viewholder.VHMineItem;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.NotificationNumView;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.DialogUtils;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import java.util.Locale;

/**
 * 首页 tab 的列表页：顶部公共标题栏（左侧消息入口带未读数，中间标题，右侧客服电话，仅学生显示），
 * 下面是 SimpleFragment 的下拉刷新列表。子类的布局也要带上标题栏的这些 id。
 */
public abstract class FragmentMainCommonActionBar extends SimpleFragment {
    private TextView tvContent;
    private NotificationNumView nnvMessageNum;

    @Override
    public int getContentViewId() {
        return R.layout.partner_fragment_main_common_action_bar;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initActionbar(view);
    }

    private void initActionbar(View view) {
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        nnvMessageNum = (NotificationNumView) view.findViewById(R.id.nnv_message_num);
        ImageView ivSystemMessage = (ImageView) view.findViewById(R.id.iv_system_message);
        ImageView ivService = (ImageView) view.findViewById(R.id.service_layout);
        ivSystemMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("/message/center").navigation();
            }
        });
        // 客服电话只对学生显示
        ivService.setVisibility(UserSession.getInstance().isTeacher() ? View.GONE : View.VISIBLE);
        ivService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                DialogUtils.createConfirmDialog(activity, "拨打客服电话", activity.getString(R.string.service_phone),
                        new CustomAlertDialog.OnBtnClickListener() {
                            @Override
                            public void onConfirmClicked(CustomAlertDialog dialog) {
                                VHMineItem.callService(activity);
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancelClicked(CustomAlertDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
    }

    /**
     * 标题；需在 initView 之后调用
     */
    public void setContent(String content) {
        if (tvContent != null) {
            tvContent.setText(content);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 每次切到本 tab 时刷新未读消息数
        if (isVisibleToUser) {
            refreshUnReadMessage();
        }
    }

    /**
     * 刷新未读消息
     */
    private void refreshUnReadMessage() {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        String url = EnvironmentUtils.getBaseUrl() + String.format(Locale.US, "/api/v1.0/users/%d/message/getUnReadMessageCount",
                UserSession.getInstance().getUserId());
        NetClient.getInstance().request("GET", url, null, new BizCallback<Integer>() {
            @Override
            public void onBizSuccess(Integer count) {
                if (nnvMessageNum != null) {
                    if (count != null && count > 0) {
                        nnvMessageNum.setNumber(count);
                        nnvMessageNum.setVisibility(View.VISIBLE);
                    } else {
                        nnvMessageNum.setVisibility(View.GONE);
                    }
                }
            }
        }, this, new TypeReference<TuoResult<Integer>>() {
        });
    }
}
