package com.beltetor.partner.base.actionbar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.finger.util.PhoneUtil;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.partner.R;
import com.beltetor.partner.user.AccountManagerPartner;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.selfwidget.NotificationNumView;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.CustomAlertDialog;
import java.util.Locale;

/**
 * Binds the shared bar: a message icon on the left and a service icon on the right. Each click
 * uses the listener set here, or a default action if none is set. initActionbar must run before
 * setContent or hide.
 */
public class CommonActionBarHelper implements IActionBar {
    private ViewGroup rlContainer;//上层容器
    private TextView tvContent;
    private ImageView ivSystemMessage;
    private ImageView mServiceBtn;
    private NotificationNumView nnvMessageNum;
    private View.OnClickListener leftImageOnClickListener;
    private View.OnClickListener rightImageOnClickListener;

    @Override
    public void initActionbar(final Activity activity, View parentView) {
        rlContainer = (ViewGroup) parentView.findViewById(R.id.rl_actionbar_container);
        tvContent = (TextView) parentView.findViewById(com.beltetor.solo.plugin.R.id.tv_content);
        ivSystemMessage= (ImageView) parentView.findViewById(R.id.iv_system_message);
        // The service icon is hidden for teachers and shown for everyone else. The check runs only
        // once, at init.
        mServiceBtn = (ImageView) parentView .findViewById(R.id.service_layout);
        if (AccountManagerPartner.getInstance().isTeacher()) {
            mServiceBtn.setVisibility(View.GONE);
        } else{
            mServiceBtn.setVisibility(View.VISIBLE);

        }
        nnvMessageNum = (NotificationNumView) parentView.findViewById(R.id.nnv_message_num);
        ivSystemMessage.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so it may be set before or after
                    // initActionbar.
                    if (leftImageOnClickListener != null) {
                        leftImageOnClickListener.onClick(v);
                    } else {
                        // With no listener set, a click opens the message center route.
                        FRouter.build("/message/center").navigation();
                    }
                }
          }
        );

        mServiceBtn.setOnClickListener(
               new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       if (rightImageOnClickListener != null) {
                           rightImageOnClickListener.onClick(v);
                       } else {
                           // With no listener set, a dialog shows the service number. Confirming
                           // dials that number, and both buttons dismiss the dialog.
                           DialogUtil.createAlertDialog(activity, "拨打客服电话", activity.getString(R.string.service_phone), new CustomAlertDialog.OnBtnClickListener() {
                               @Override
                               public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                                    PhoneUtil.callDial(activity, activity.getString(R.string.service_phone));
                                    customAlertDialog.dismiss();
                               }
  

                               @Override
                               public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                                    customAlertDialog.dismiss();
                               }
                           }).show();
                       }

                   }
                }
        );
    }

    public void setContent(String content) {
        // tvContent stays null until initActionbar runs.
        tvContent.setText(content);
    }

    public void setLeftImageOnClickListener(View.OnClickListener onClickListener) {
        leftImageOnClickListener = onClickListener;
    }

    public void setRightImageOnClickListener(View.OnClickListener onClickListener) {
        rightImageOnClickListener = onClickListener;
    }

    /**
     * 影藏ActionBar
     */
    public void hide() { 
         rlContainer.setVisibility(View.GONE);

    }

       /**
         * 刷新未读消息
       */
       public void refreshUnReadMessage() {

          // %d needs an integral user id. For example, id 42 gives the server URL plus
          // /api/v1.0/users/42/message/getUnReadMessageCount.
          StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getHttpServerUrl());
          String url = urlBuilder.append(String.format(Locale.US, "/api/v1.0/users/%d/message/getUnReadMessageCount",
                    AccountManagerPartner.getInstance().getUserId())).toString();
          OkHttpUtils.getInstance().sendAsync("GET", url, null, new OkHttpRequestCallBack<Integer>() {

             @Override
             public void onBizSuccess(Integer integer) {
                // The check covers a response that arrives before initActionbar. A count above
                // zero shows the badge with that number, and zero or less hides it.
                if (nnvMessageNum != null) {
                    if (integer >  0) {
                        nnvMessageNum.setNumber(integer);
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
