/*
 * Binds one trade order to a row of a waterfall recycler list. The row shows the seller's avatar
 * and nickname, the first order item's picture, name, spec and price, any refund, and a status
 * label with up to two action buttons chosen by the order status. All click handlers are anonymous
 * listeners created on each bind, and each captures the bound response and context. Actions
 * navigate through FRouter routes or Android intents, or post EventBus events (cancel, refresh,
 * page switch) for subscribers elsewhere. Deleting an order goes through TradeOrderManager while a
 * progress indicator shows. Because row views are reused, each bind re-sets the listeners and
 * visibilities it may have changed on an earlier order.
 */
package com.beltetor.solo.view.order.viewholder;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.constants.Constants;
import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.dto.TradeOrderItemResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.analyze.PrivateChatAnalyze;
import com.beltetor.solo.event.OrderCancelEvent;
import com.beltetor.solo.event.OrderRefreshEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.TradeOrderManager;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.PlainCustomAlertDialog;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.view.order.view.OrderMoreInfoDialog;
import com.beltetor.solo.view.welcome.SwitchPageEvent;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

import java.util.Locale;
import java.util.Map;

@TuoViewHolder(layoutId = 2131690034)
public class AllOrderViewHolder extends WaterfallRecyclerViewHolder {
    private UserIconWidget userIcon;
    private EmojiconTextView userNick;
    private TextView orderStatus;
    private SimpleDraweeView orderCourseIcon;
    private TextView orderCourseName;
    private TextView orderCourseDesc;
    private TextView orderCoursePrice;
    private TextView refundPrice;
    private TextView orderMore;
    /**
     * Primary action button. Its text, colors, background and listener are set per status through
     * setButtonTextAndClicker.
     */
    private Button orderOperate1;
    /**
     * Secondary action button. Some statuses hide it, so setButtonTextAndClicker makes it visible
     * again when a later bind uses it.
     */
    private Button orderOperate2;
    /**
     * Badge image shown in place of the status text for status 3. The other handled statuses hide
     * it and show orderStatus instead.
     */
    private ImageView orderSuccess;
    /**
     * Clickable block around the item picture and text. It is given a listener only when the first
     * item has an id.
     */
    private RelativeLayout orderInfo;

    /**
     * Looks up every child view once, so bindData only updates them when the holder is reused for
     * another order.
     */
    public AllOrderViewHolder(View itemView) {
        super(itemView);
        userIcon = (UserIconWidget) itemView.findViewById(R.id.sdv_user_icon);
        userNick = (EmojiconTextView) itemView.findViewById(R.id.etv_user_nick);
        orderStatus = (TextView) itemView.findViewById(R.id.tv_order_status);
        orderCourseIcon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_order_course_icon);
        orderCourseName = (TextView) itemView.findViewById(R.id.tv_order_course_name);
        orderCourseDesc = (TextView) itemView.findViewById(R.id.tv_order_course_desc);
        orderCoursePrice = (TextView) itemView.findViewById(R.id.tv_order_course_price);
        refundPrice = (TextView) itemView.findViewById(R.id.tv_order_refund_price);
        orderMore = (TextView) itemView.findViewById(R.id.btn_order_more);
        orderOperate1 = (Button) itemView.findViewById(R.id.btn_operate_1);
        orderOperate2 = (Button) itemView.findViewById(R.id.btn_operate_2);
        orderSuccess = (ImageView) itemView.findViewById(R.id.iv_order_success);
        orderInfo = (RelativeLayout) itemView.findViewById(R.id.rl_order_info);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        // The list must hand this holder a TradeOrderDetailResponse. Any other type throws
        // ClassCastException here.
        final TradeOrderDetailResponse response = (TradeOrderDetailResponse) data;
        // The avatar and nickname are set only when seller info exists. Otherwise the avatar is
        // hidden and the nickname cleared.
        if (response.getSellerInfo() != null) {
            userIcon.setVisibility(View.VISIBLE);
            userIcon.showIcon(response.getSellerInfo().parseToUserIconWidgetVO());
            userNick.setText(response.getSellerInfo().getUserNick());
        } else {
            userIcon.setVisibility(View.INVISIBLE);
            userNick.setText("");
        }
        // Clears the listener left by a previous binding, so a recycled row whose order has no
        // items or no item id does nothing when tapped.
        orderInfo.setOnClickListener(null);
        if (ListUtils.isNotEmpty(response.getTradeOrderItemResponseList())) {
            // Only the first item is shown, even if the order holds several.
            final TradeOrderItemResponse orderItemResponse = response.getTradeOrderItemResponseList().get(0);
            // The picture URL goes to FrescoUtil together with a fixed query suffix for the image
            // request.
            FrescoUtil.displayImage(orderCourseIcon, orderItemResponse.getItemPic(), "?imageView2/2/w/320/q/100");
            orderCourseName.setText(orderItemResponse.getItemName());
            orderCourseDesc.setText(orderItemResponse.getItemDesc());
            // The after-promotion price wins when present; otherwise the item's base price is
            // shown, both prefixed with the yuan sign.
            if (orderItemResponse.getAfterPromotionPrice() != null) {
                orderCoursePrice.setText("¥" + orderItemResponse.getAfterPromotionPrice().getPrice());
            } else {
                orderCoursePrice.setText("¥" + orderItemResponse.getPrice().getPrice());
            }
            if (orderItemResponse.getItemId() != null) {
                orderInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // bizType 2 opens an H5 page instead of the native course detail. For
                        // example, categoryId 5 gives the server URL followed by
                        // /activity/vip-exam/item.html?categoryId=5&tt_style=1. Locale.US keeps
                        // the number in ASCII digits.
                        if (response.getBizType() == 2) {
                            StringBuffer sb = new StringBuffer(EnvironmentUtils.getServerUrl());
                            sb.append(String.format(Locale.US, "/activity/vip-exam/item.html?categoryId=%d", response.getCategoryId()));
                            sb.append("&tt_style=1");
                            Html5Activity.startH5(sb.toString());
                        } else {
                            // Other business types open the course detail route with the item id
                            // as courseId and a courseStatus of 1.
                            FRouter.build("/live/teach_shop_detail")
                                    .withLong("courseId", orderItemResponse.getItemId())
                                    .withLong("courseStatus", 1L)
                                    .navigation();
                        }
                    }
                });
            }
        }

        // A refund amount makes the refund label visible with the amount after a fixed prefix. No
        // refund hides the label with GONE, which removes it from the layout.
        if (response.getRefundAmount() != null) {
            refundPrice.setVisibility(View.VISIBLE);
            refundPrice.setText("有退款 ¥" + response.getRefundAmount().getPrice());
        } else {
            refundPrice.setVisibility(View.GONE);
        }

        // Built once per bind and shared by the -99 and 101 branches. Nothing is deleted until the
        // user confirms in the dialog.
        final View.OnClickListener orderDeleteListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's cancel-side button carries the confirming label and runs the
                // delete. Its confirm-side button only dismisses. Touches outside do not close it.
                PlainCustomAlertDialog deleteDialog = new PlainCustomAlertDialog.Builder(context)
                        .setCanceledOnTouchOutside(false)
                        .setMessage("确定删除订单？\n删除订单后，将无法恢复订单")
                        .setCancelText("确定")
                        .setCancelTextColor(R.color.color_13)
                        .setConfirmText("取消")
                        .setConfirmTextColor(R.color.color_1)
                        .setBtnClickListener(new PlainCustomAlertDialog.OnBtnClickListener() {
                            @Override
                            public void onConfirmClicked(PlainCustomAlertDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancelClicked(PlainCustomAlertDialog dialog) {
                                dialog.dismiss();
                                // The progress indicator shows before the request and is hidden on
                                // success, after the refresh event is posted, or on failure.
                                showProgress();
                                // The order is deleted by order code through the shared
                                // TradeOrderManager. Each of the three callbacks hides the
                                // progress indicator, so it does not stay on screen after either
                                // kind of failure.
                                TradeOrderManager.getInstance().deleteOrder(context, response.getOrderCode(), new OkHttpRequestCallBack<Void>() {
                                    @Override
                                    public void onBizSuccess(Void data) {
                                        // Success posts an OrderRefreshEvent for subscribers to
                                        // reload the list. The row itself is not removed here.
                                        EventBusUtil.post(new OrderRefreshEvent(2));
                                        hideProgress();
                                    }

                                    @Override
                                    public void onBizFailure(TuoResult tuoResult) {
                                        // The super calls keep the base callback's failure
                                        // handling before the progress indicator is hidden.
                                        super.onBizFailure(tuoResult);
                                        hideProgress();
                                    }

                                    @Override
                                    public void onSystemFailure(String requestUrl, String errorMsg) {
                                        super.onSystemFailure(requestUrl, errorMsg);
                                        hideProgress();
                                    }
                                });
                            }
                        }).build();
                deleteDialog.show();
            }
        };
        // Cancelling makes no request here. It only asks the user to confirm and then posts the
        // order code in an OrderCancelEvent, leaving the choice of reason and the cancel itself to
        // the subscriber.
        final View.OnClickListener orderCancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlainCustomAlertDialog cancelDialog = new PlainCustomAlertDialog.Builder(context)
                        .setCanceledOnTouchOutside(false)
                        .setMessage("\n订单取消后将无法恢复，\n确定取消？")
                        .setCancelText("选择取消原因")
                        .setCancelTextColor(R.color.color_13)
                        .setConfirmText("不取消")
                        .setConfirmTextColor(R.color.color_1)
                        .setBtnClickListener(new PlainCustomAlertDialog.OnBtnClickListener() {
                            @Override
                            public void onConfirmClicked(PlainCustomAlertDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancelClicked(PlainCustomAlertDialog dialog) {
                                dialog.dismiss();
                                // The event is posted only from the cancel-side button, which is
                                // labelled to choose a cancel reason. The confirm-side button
                                // keeps the order.
                                EventBusUtil.post(new OrderCancelEvent(response.getOrderCode()));
                            }
                        }).build();
                cancelDialog.show();
            }
        };
        // Four status values are handled. Each sets the status label or success badge and then
        // fills the two buttons for that state.
        switch (response.getStatus()) {
            case -99:
                orderSuccess.setVisibility(View.GONE);
                orderStatus.setVisibility(View.VISIBLE);
                orderStatus.setText("订单失效");
                orderStatus.setTextColor(context.getResources().getColor(R.color.color_1));
                // For status -99 the first button reopens the course detail of the first item,
                // using the same route and courseStatus as the order info block. It does nothing
                // when the order has no items or no item id.
                setButtonTextAndClicker(orderOperate1, "选择其他时段", R.color.color_4, R.drawable.rectange_white_r3_stroke_red, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ListUtils.isNotEmpty(response.getTradeOrderItemResponseList())) {
                            TradeOrderItemResponse itemResponse = response.getTradeOrderItemResponseList().get(0);
                            if (itemResponse.getItemId() != null) {
                                FRouter.build("/live/teach_shop_detail")
                                        .withLong("courseId", itemResponse.getItemId())
                                        .withLong("courseStatus", 1L)
                                        .navigation();
                            }
                        }
                    }
                });
                // The second button in this state deletes the order through the shared delete
                // listener.
                setButtonTextAndClicker(orderOperate2, "删除订单", R.color.color_12, R.drawable.rectange_white_r3_stroke_gray, orderDeleteListener);
                break;
            case 0:
                orderSuccess.setVisibility(View.GONE);
                orderStatus.setVisibility(View.VISIBLE);
                orderStatus.setText("等待付款");
                orderStatus.setTextColor(Color.parseColor("#ff9e55"));
                // For status 0 the first button leads to payment. Orders with bizType 2 go to the
                // member order confirm route with the item's id and sku id; other orders start the
                // sign-up activity, but only when the item id is present.
                setButtonTextAndClicker(orderOperate1, "去付款", R.color.color_10, R.drawable.rectange_red_r3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ListUtils.isNotEmpty(response.getTradeOrderItemResponseList())) {
                            TradeOrderItemResponse itemResponse = response.getTradeOrderItemResponseList().get(0);
                            if (response.getBizType() == 2) {
                                FRouter.build("/member/order_confirm")
                                        .withLong("goodsId", itemResponse.getItemId())
                                        .withLong("skuId", itemResponse.getItemSkuId())
                                        .navigation();
                            } else if (itemResponse.getItemId() != null) {
                                context.startActivity(IntentUtils.redirectToSignUpActivity(context, itemResponse.getItemId(), itemResponse.getItemSkuId()));
                            }
                        }
                    }
                });
                // The second button in this state cancels the order through the shared cancel
                // listener.
                setButtonTextAndClicker(orderOperate2, "取消订单", R.color.color_12, R.drawable.rectange_white_r3_stroke_gray, orderCancelListener);
                break;
            case 3:
                orderStatus.setVisibility(View.GONE);
                orderSuccess.setVisibility(View.VISIBLE);
                // For status 3 the first button enters the course. For bizType 2 it posts
                // SwitchPageEvent(0), opens the main route and finishes the hosting activity when
                // the context is an Activity.
                setButtonTextAndClicker(orderOperate1, "去上课", R.color.color_10, R.drawable.rectangle_black_r3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (response.getTradeOrderItemResponseList() != null) {
                            if (response.getBizType() == 2) {
                                EventBusUtil.post(new SwitchPageEvent(0));
                                FRouter.build("/app/main").navigation();
                                if (context != null && context instanceof Activity) {
                                    ((Activity) context).finish();
                                }
                            } else if (ListUtils.isNotEmpty(response.getTradeOrderItemResponseList())) {
                                TradeOrderItemResponse itemResponse = response.getTradeOrderItemResponseList().get(0);
                                Map<String, String> extendInfo = itemResponse.getExtendInfo();
                                if (extendInfo != null) {
                                    String firstCourseSkuScheduleId = extendInfo.get("firstCourseSkuScheduleId");
                                    String courseItemLevel = extendInfo.get("courseItemLevel");
                                    if (courseItemLevel != null && Integer.valueOf(courseItemLevel) == Constants.CourseItemLevel.COURSE_ITEM_SKU) {
                                        String courseSkuType = extendInfo.get("courseSkuType");
                                        context.startActivity(IntentUtils.redirectToStudentLiveEntryActivity(context, Long.valueOf(firstCourseSkuScheduleId), Integer.valueOf(courseSkuType)));
                                    } else if (courseItemLevel != null && Integer.valueOf(courseItemLevel) == Constants.CourseItemLevel.COURSE_ITEM) {
                                        String courseItemId = extendInfo.get("courseItemId");
                                        context.startActivity(IntentUtils.redirectToSingleLiveEntryActivity(context, Long.valueOf(courseItemId), Long.valueOf(firstCourseSkuScheduleId)));
                                    }
                                }
                            }
                        }
                    }
                });
                // The evaluation button shows only when the count is present and positive. For
                // example, a count of 2 gives the label 待评价(2). A null or zero count hides the
                // second button.
                if (response.getLeftEvaluateCount() != null && response.getLeftEvaluateCount() > 0) {
                    setButtonTextAndClicker(orderOperate2, String.format("待评价(%d)", response.getLeftEvaluateCount()), R.color.color_4, R.drawable.rectange_white_r3_stroke_red, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ListUtils.isNotEmpty(response.getTradeOrderItemResponseList())) {
                                TradeOrderItemResponse itemResponse = response.getTradeOrderItemResponseList().get(0);
                                Map<String, String> extendInfo = itemResponse.getExtendInfo();
                                if (extendInfo != null) {
                                    String firstCourseSkuScheduleId = extendInfo.get("firstCourseSkuScheduleId");
                                    String firstUnEvaluateCourseSkuScheduleId = extendInfo.get("firstUnEvaluateCourseSkuScheduleId");
                                    String courseItemId = extendInfo.get("courseItemId");
                                    String courseSkuType = extendInfo.get("courseSkuType");
                                    String courseItemLevel = extendInfo.get("courseItemLevel");
                                    String waitEvaluateCount = extendInfo.get("waitEvaluateCount");

                                    // A missing unevaluated schedule id becomes "0", so the
                                    // Long.valueOf calls below receive 0 instead of null.
                                    if (firstUnEvaluateCourseSkuScheduleId == null) {
                                        firstUnEvaluateCourseSkuScheduleId = "0";
                                    }
                                    // A missing level takes the same path as level 2. A missing
                                    // courseSkuType counts as type 1.
                                    if (courseItemLevel == null || 2L == Long.valueOf(courseItemLevel)) {
                                        // Sku types 2 and 3 pass through unchanged, and every
                                        // other value maps to type 1. For example, "5" opens the
                                        // student live entry with type 1, just as a null type
                                        // does.
                                        switch (courseSkuType == null ? 1 : Integer.valueOf(courseSkuType)) {
                                            case 2:
                                                context.startActivity(IntentUtils.redirectToStudentLiveEntryActivity(context, Long.valueOf(firstUnEvaluateCourseSkuScheduleId), Integer.valueOf(2)));
                                                break;
                                            case 3:
                                                context.startActivity(IntentUtils.redirectToStudentLiveEntryActivity(context, Long.valueOf(firstUnEvaluateCourseSkuScheduleId), Integer.valueOf(3)));
                                                break;
                                            default:
                                                context.startActivity(IntentUtils.redirectToStudentLiveEntryActivity(context, Long.valueOf(firstUnEvaluateCourseSkuScheduleId), Integer.valueOf(1)));
                                        }
                                    } else if (courseItemId != null) {
                                        context.startActivity(IntentUtils.redirectToSingleLiveEntryActivity(context, Long.valueOf(courseItemId), Long.valueOf(firstUnEvaluateCourseSkuScheduleId)));

                                    }
                                }
                            }
                        }
                    });
                } else {
                    // Hidden with GONE so that no button left from an earlier binding of this
                    // reused row stays visible.
                    orderOperate2.setVisibility(View.GONE);
                }
                break;
            case 101:
                orderSuccess.setVisibility(View.GONE);
                orderStatus.setVisibility(View.VISIBLE);
                orderStatus.setText("订单已取消");
                orderStatus.setTextColor(context.getResources().getColor(R.color.color_1));
                // For status 101 the only action is deleting the order, placed on the first
                // button.
                setButtonTextAndClicker(orderOperate1, "删除订单", R.color.color_12, R.drawable.rectange_white_r3_stroke_gray, orderDeleteListener);
                orderOperate2.setVisibility(View.GONE);
                break;
        }

        // The listener is replaced on each bind, so the more-info dialog always reads the order
        // currently bound to the row.
        orderMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Create time and pay time are formatted by DateParseUtil. A null pay time shows
                // the awaiting-payment text instead.
                OrderMoreInfoDialog orderMoreInfoDialog = new OrderMoreInfoDialog.Builder(context)
                        .setOrderCreateTime(DateParseUtil.dateFormateYmdHm(response.getBuyTime()))
                        .setOrderPayTime(response.getPayTime() == null ? "等待付款" : DateParseUtil.dateFormateYmdHm(response.getPayTime()))
                        .setOrderId(response.getOrderCode())
                        .setOnOrderClickListener(new OrderMoreInfoDialog.OnOrderClickListener() {
                            @Override
                            public void onCopyButtonClick() {
                                // The copied text holds course name and spec when the order has an
                                // item, then create time, pay time and order code, one per line.
                                StringBuilder builder = new StringBuilder();
                                if (ListUtils.isNotEmpty(response.getTradeOrderItemResponseList())) {
                                    builder.append("课程名称：" + response.getTradeOrderItemResponseList().get(0).getItemName() + "\n");
                                    builder.append("选择规格：" + response.getTradeOrderItemResponseList().get(0).getItemDesc() + "\n\n");
                                }
                                builder.append("创建时间：" + DateParseUtil.dateFormateYmdHm(response.getBuyTime()) + "\n");
                                builder.append("支付时间：" + (response.getPayTime() == null ? "等待付款" : DateParseUtil.dateFormateYmdHm(response.getPayTime())) + "\n");
                                builder.append("订单编号：" + response.getOrderCode());
                                // The text goes to the system clipboard through the
                                // android.content ClipboardManager, and a toast confirms the copy.
                                ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboard.setText(builder.toString());
                                ToastUtil.showNormalToast(context, "复制成功");
                            }

                            @Override
                            public void onContactTeacherClick() {
                                // Opens a private message with the seller, passing the seller's id
                                // and a PrivateChatAnalyze built from the seller's priority
                                // identity and nickname. It does nothing when the order has no
                                // seller info.
                                UserOutlineResponse outlineResponse = response.getSellerInfo();
                                if (outlineResponse != null) {
                                    context.startActivity(IntentUtils.getImPrivateMessage(context, outlineResponse.getUserId(), new PrivateChatAnalyze(outlineResponse.getPriorityIdentity(), outlineResponse.getUserNick())));
                                }
                            }

                            @Override
                            public void onContactFingerClick() {
                                if (response.getTradeOrderItemResponseList() != null && ListUtils.isNotEmpty(response.getTradeOrderItemResponseList())
                                        && response.getTradeOrderItemResponseList().get(0) != null) {
                                    TradeOrderItemResponse tradeOrderItemResponse = response.getTradeOrderItemResponseList().get(0);
                                    // bizType 2 opens the FAQ route with a fragment keyed by the
                                    // item's sku id. For example, sku id 42 gives
                                    // #/feedback/7?itemSkuId=42. The route opens only when the sku
                                    // id is present.
                                    if (response.getBizType() == 2) {
                                        if (tradeOrderItemResponse.getItemSkuId() != null) {
                                            String urlExtra = String.format(Locale.US, "#/feedback/7?itemSkuId=%d", tradeOrderItemResponse.getItemSkuId());
                                            FRouter.build("/user/mine_setting_faq")
                                                    .withString("urlExtra", urlExtra)
                                                    .navigation();
                                        }
                                    } else {
                                        // Other business types pass a query and fragment keyed by
                                        // the course item id, and only when that id is present.
                                        if (tradeOrderItemResponse.getItemId() != null) {
                                            FRouter.build("/user/mine_setting_faq")
                                                    .withString("urlExtra", "?isFeedbackCommit=1#/live?courseItemId=" + tradeOrderItemResponse.getItemId())
                                                    .navigation();
                                        }
                                    }
                                }
                            }
                        })
                        .build();
                orderMoreInfoDialog.show();
            }
        });

        // One listener serves both the avatar and the nickname. It does nothing without seller
        // info or a seller user id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (response.getSellerInfo() == null) {
                    return;
                }
                Long userId = response.getSellerInfo().getUserId();
                if (userId != null) {
                    // bizType 2 opens the user center route for the seller. Other types open the
                    // lecturer shop route, both keyed by userId.
                    if (response.getBizType() == 2) {
                        FRouter.build("/user/user_center_show")
                                .withLong("userId", userId)
                                .navigation();
                    } else {
                        FRouter.build("/live/teach_lecturer_shop")
                                .withLong("userId", userId)
                                .navigation();
                    }
                }
            }
        };
        userIcon.setOnClickListener(listener);
        userNick.setOnClickListener(listener);
    }

    /**
     * Shared setup for both action buttons. It always makes the button visible first, because
     * other branches hide buttons on rows that may be recycled. The color argument is a color
     * resource id, resolved through the holder's inherited context field rather than the bind
     * parameter, and res is a drawable resource id used as the background.
     */
    private void setButtonTextAndClicker(Button button, String text, int color, int res, View.OnClickListener listener) {
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setTextColor(context.getResources().getColor(color));
        button.setBackgroundResource(res);
        button.setOnClickListener(listener);
    }
}
