/*
 * Dialog that shows an order's creation time, payment time and id, with a copy button and two
 * contact entries. Views are looked up and click handlers attached in the constructor, so text can
 * be filled before the dialog is shown. The nested Builder creates one dialog and forwards each
 * setter to its private counterpart, and build returns that same instance. Clicks go to an
 * optional listener. The contact entries close the dialog after notifying the listener; the copy
 * button leaves it open.
 */
package com.beltetor.solo.view.order.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.beltetor.solo.host.R;

/**
 * 订单更多信息弹框
 */
public class OrderMoreInfoDialog extends Dialog {

    private TextView orderCreateTime;

    private TextView orderPayTime;

    private TextView orderId;

    private Button copyOrderInfo;

    /**
     * 联系老师
     */
    private TextView contactTeacher;

    /**
     * 向指缘君查询
     */
    private TextView contactFinger;

    private OnOrderClickListener orderClickListener;

    public OrderMoreInfoDialog(Context context) {
        // Uses the app's custom dialog theme by default.
        this(context, R.style.customDialogTheme);
    }

    public OrderMoreInfoDialog(Context context, int style) {
        super(context, style);
        // A touch outside the dialog closes it.
        this.setCanceledOnTouchOutside(true);
        initView();
    }

    /**
     * Runs when the dialog is first shown, so centering happens then rather than at construction.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Called from the constructor; the content view must be set before findViewById can return
     * these views.
     */
    private void initView() {
        setContentView(R.layout.dlg_order_more_info);
        orderCreateTime = findViewById(R.id.tv_order_create_time);
        orderPayTime = findViewById(R.id.tv_order_pay_time);
        orderId = findViewById(R.id.tv_order_id);
        copyOrderInfo = findViewById(R.id.btn_copy_order_info);
        contactTeacher = findViewById(R.id.tv_contact_teacher);
        contactFinger = findViewById(R.id.tv_contact_finger);
        // Copy notifies the listener but keeps the dialog open.
        copyOrderInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderClickListener != null) {
                    orderClickListener.onCopyButtonClick();
                }
            }
        });
        // With no listener set, tapping a contact entry does nothing and the dialog stays open;
        // otherwise it closes after the callback.
        contactTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(orderClickListener!=null){
                    orderClickListener.onContactTeacherClick();
                    if(isShowing()){
                        dismiss();
                    }
                }
            }
        });
        contactFinger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(orderClickListener!=null){
                    orderClickListener.onContactFingerClick();
                    if(isShowing()){
                        dismiss();
                    }
                }
            }
        });
    }

    /**
     * The setters are private, so text can only be filled through the Builder.
     */
    private void setOrderCreateTime(String createTime) {
        this.orderCreateTime.setText(createTime);
    }

    private void setOrderPayTime(String payTime) {
        this.orderPayTime.setText(payTime);
    }

    private void setOrderId(String id) {
        this.orderId.setText(id);
    }

    private void setOnOrderClickListener(OnOrderClickListener listener) {
        this.orderClickListener = listener;
    }

    /**
     * Callbacks for the three tappable controls in the dialog.
     */
    public interface OnOrderClickListener {
        /**
         * 联系老师回调
         */
        void onContactTeacherClick();

        /**
         * 联系向指缘君回调
         */
        void onContactFingerClick();

        /**
         * 复制按钮回调
         */
        void onCopyButtonClick();
    }

    public static class Builder {

        private OrderMoreInfoDialog dialog;

        /**
         * Each Builder creates its own dialog at once, so the setters always have a target.
         */
        public Builder(Context context) {
            if (dialog == null) {
                dialog = new OrderMoreInfoDialog(context);
            }
        }

        public Builder setOrderCreateTime(String createTime) {
            dialog.setOrderCreateTime(createTime);
            return this;
        }

        public Builder setOrderPayTime(String payTime) {
            dialog.setOrderPayTime(payTime);
            return this;
        }

        public Builder setOrderId(String id) {
            dialog.setOrderId(id);
            return this;
        }

        public Builder setOnOrderClickListener(OnOrderClickListener listener) {
            dialog.setOnOrderClickListener(listener);
            return this;
        }

        /**
         * Returns the same dialog on every call and does not show it; the caller must call show.
         */
        public OrderMoreInfoDialog build() {
            return dialog;
        }
    }


}
