/*
 * Bottom-anchored recharge dialog that loads purse templates into a single-select option grid and
 * starts a payment for the chosen price. The constructor binds the views, creates the
 * RechargeHelper with its callback and requests a token. It then fetches the balance list through
 * purseAmountCallBack. On success that callback adds one option per template. On failure the
 * loading view switches to a reload state that repeats the same request. Payment results hide the
 * host progress and refresh the shown balance on success. Closing the dialog and each payment
 * outcome log an analytics event with the selected price, or -1 when nothing is selected.
 */
package com.beltetor.solo.view.prop;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.InAppBuyPurseTemplateResponse;
import com.beltetor.solo.dto.PurseAmountResponse;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.dto.ThirdPayOrRechargeSuccessResponse;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.LivePromotionResponse;
import com.beltetor.solo.manager.PurseManager;
import com.beltetor.solo.recharge.RechargeCallback;
import com.beltetor.solo.recharge.RechargeHelper;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.selfwidget.BasePicker;
import com.beltetor.solo.selfwidget.BaseSelector;
import com.beltetor.solo.utils.NumberUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.prop.widget.DialogLoadingView;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.util.ListUtils;

public class RechargeDialogRemake extends BasePicker implements View.OnClickListener {

	private Button bt_recharge;
	private TextView tv_remaining;
	private BaseSelector selectorRecharge;
	private RechargeCallback mRechargeCallback;
	private RechargeHelper mRechargeHelper;
	private ImageView iv_close;
	private DialogLoadingView loadingView;
	private OkHttpRequestCallBack<PurseAmountResponse> purseAmountCallBack;
	private String mRemainder;

	/**
	 * Field initializers run after super(context) returns, so getContext() already holds the
	 * dialog's context here; these pixel sizes feed calculateSpan.
	 */
	private int dp10 = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_10);
	private int dp15 = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_15);
	private int dp93 = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_93);
	private int dp98 = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_98);
	private int sw = DisplayUtilDoNotUseEverAgin.getScreenWidth(getContext());

	/**
	 * Horizontal gap between options, computed once by calculateSpan in the constructor.
	 */
	private int marginDistance;
	private View livePromotionView;

	public RechargeDialogRemake(Context context, String mRemainder) {
		super(context);
		this.mRemainder = mRemainder;
		setContentView(R.layout.dialog_recharge_remake);
		selectorRecharge = (BaseSelector) findViewById(R.id.selector_recharge);
		bt_recharge = (Button) findViewById(R.id.bt_recharge);
		bt_recharge.setOnClickListener(this);
		tv_remaining = (TextView) findViewById(R.id.tv_remaining);
		// A null remainder shows as empty text; the success callback later parses this text back
		// into a number.
		tv_remaining.setText(mRemainder == null ? "" : mRemainder);
		iv_close = (ImageView) findViewById(R.id.iv_close);
		iv_close.setOnClickListener(this);
		loadingView = (DialogLoadingView) findViewById(R.id.flv_loading);
		loadingView.register(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The callback is null until initData runs, so a tap before then does nothing;
				// afterwards a tap repeats the balance request.
				if (purseAmountCallBack != null) {
					PurseManager.getInstance().getCountBalance(getContext(), AccountManager.getInstance().getUserId(),
							purseAmountCallBack, this);
				}
			}
		});
		// Creates the payment helper and starts the first balance request; options arrive
		// asynchronously through purseAmountCallBack.
		initData();

		// 初始化selector左右的间距，上下的间距
		marginDistance = calculateSpan();
		selectorRecharge.initSelectionContainer(marginDistance, dp10, dp15, 0, dp15, 0);
		selectorRecharge.getHeader().setVisibility(View.GONE);
		// Single selection makes getSelectedData return the one chosen template, which onClick and
		// getChargeMoney cast to InAppBuyPurseTemplateResponse.
		selectorRecharge.isSingleSelect(true);

		// 活动相关
		livePromotionView = findViewById(R.id.rl_live_promotion);
		final LivePromotionResponse charge_promotion = ServiceConfig.getInstance().getCharge_promotion();
		// The promotion row appears only when the service config carries a charge promotion; its
		// title color is applied only when a non-empty color string is given.
		if (charge_promotion != null) {
			livePromotionView.setVisibility(View.VISIBLE);
			SimpleDraweeView icon = (SimpleDraweeView) livePromotionView.findViewById(R.id.iv_live_promotion_icon);
			FrescoUtil.displayImage(icon, charge_promotion.getPromotionIconPath());
			TextView title = (TextView) livePromotionView.findViewById(R.id.tv_live_promotion_title);
			title.setText(charge_promotion.getTitle());
			String color = charge_promotion.getColor();
			if (!TextUtils.isEmpty(color)) {
				title.setTextColor(DisplayUtil.getColor(color));
			}
			livePromotionView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Routes to the promotion's target using the context passed to the
					// constructor.
					FRouter.startRouter(charge_promotion.getBizValue(), context);
				}
			});
		} else {
			livePromotionView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stretch the window to full width, size it to its content and pin it to the bottom of the
		// screen.
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.BOTTOM;
		window.setAttributes(lp);
	}

	public void setmRemainder(String mRemainder) {
		// Only stores the value; tv_remaining keeps the text set in the constructor.
		this.mRemainder = mRemainder;
	}

	private void initData() {
		// The helper and its callback are created once per dialog, and the token request starts
		// before the balance request.
		if (mRechargeHelper == null) {
			if (mRechargeCallback == null) {
				initRechargeCallback();
			}
			mRechargeHelper = new RechargeHelper(getContext(), mRechargeCallback);
			mRechargeHelper.requestToken();
		}
		initPurseAmountCallback();
		loadingView.startLoading();
		PurseManager.getInstance().getCountBalance(getContext(), AccountManager.getInstance().getUserId(),
				purseAmountCallBack, this);
	}

	private void initPurseAmountCallback() {
		purseAmountCallBack = new OkHttpRequestCallBack<PurseAmountResponse>() {
			@Override
			public void onBizSuccess(PurseAmountResponse data) {
				loadingView.stopLoading();
				// An empty template list leaves the selector without options, with loading already
				// stopped.
				if (ListUtils.isNotEmpty(data.getInAppBuyPurseTemplateResponseList())) {
					for (InAppBuyPurseTemplateResponse response : data.getInAppBuyPurseTemplateResponseList()) {
						ISelectorRechargeImpl selectorCharge = new ISelectorRechargeImpl(
								RechargeDialogRemake.this.getContext(), response);
						selectorRecharge.addSelection(selectorCharge);
					}
				}

			}

			@Override
			public void onSystemFailure(String requestUrl, String errorMsg) {
				super.onSystemFailure(requestUrl, errorMsg);
				// Switch to the reload state so the listener registered in the constructor can
				// retry the request.
				loadingView.waitingReload();
			}

			@Override
			public void onBizFailure(TuoResult tuoResult) {
				super.onBizFailure(tuoResult);
				loadingView.waitingReload();
			}
		};
		// 设置缓存
		purseAmountCallBack.setCacheResult(true);
	}

	/**
	 * 计算选项之间的间距（像素），左右边距相同
	 */
	private int calculateSpan() {
		// Fits one option of dp93, then one more for each extra dp98, across the width minus the
		// two dp15 edges. The leftover is split evenly between the gaps. At 3x density with sw
		// 1080: (1080-90-279)/294+1 = 2+1 = 3 options, and (1080-90-837)/2 = 76 px gaps.
		int spanCount = (sw - dp15 * 2 - dp93) / (dp98) + 1;
		int marginDistance = (sw - dp15 * 2 - dp93 * spanCount) / (spanCount - 1);
		return marginDistance;
	}

	@Override
	public void onClick(View v) {
		if (bt_recharge == v) {
			// With nothing chosen only a toast appears; otherwise the host progress is shown here
			// and hidden later by the recharge callback.
			if (selectorRecharge.getSelectedData() == null) {
				ToastUtil.showBigToast("请选择充值的金额");
			} else {
				if (getContext() instanceof TuoActivity) {
					((TuoActivity) getContext()).showProgress();
				}
				// Starts payment for the selected template's price; the result comes back through
				// mRechargeCallback.
				mRechargeHelper.doRecharge(((InAppBuyPurseTemplateResponse) selectorRecharge.getSelectedData())
						.getAmount().getPrice());
			}
		} else if (iv_close == v) {
			dismiss();
			// Logged after dismiss; the selection is still readable and gives its price or -1.
			sendChargeEvent(getChargeMoney(), "关闭浮层");
		}
	}

	private void sendChargeEvent(double moneyCharge, String way) {
		AnalyzeUtil.sendEvent(getContext(), EventDesc.e_pay_dialog, "MONEY_CHARGE_NUM", moneyCharge,
				"WAY_CLOSE", way);
	}

	private double getChargeMoney() {
		Object selectedData = selectorRecharge.getSelectedData();
		// -1 marks that no option is selected; otherwise the template price is returned as a
		// double.
		return selectedData == null ? -1 : Double.valueOf(((InAppBuyPurseTemplateResponse) selectedData).getAmount()
				.getPrice());
	}

	private void initRechargeCallback() {
		mRechargeCallback = new RechargeCallback() {
			@Override
			public void onSuccess(ThirdPayOrRechargeSuccessResponse successResponse) {
				if (getContext() instanceof TuoActivity) {
					((TuoActivity) getContext()).hideProgress();
					// Rebuilds the balance from the label. For text "零钱 12.5" and an actual amount
					// of 10, stripping the label and spaces gives 12.5, so the label shows 22.5
					// formatted by NumberUtil. This runs only when the host is a TuoActivity.
					Double newRemaining = Double.valueOf(tv_remaining.getText().toString().replace("零钱", "")
							.replace(" ", "").trim())
							+ Double.valueOf(successResponse.getActualAmount().getPrice());
					tv_remaining.setText("零钱" + NumberUtil.bigDecimal(newRemaining));
				}
				// Logs before dismiss, using the still-selected price.
				sendChargeEvent(getChargeMoney(), "支付成功");
				dismiss();
			}

			@Override
			public void onFailure(String erro) {
				// On failure the dialog stays open; only the progress is hidden and the failure
				// logged.
				if (getContext() instanceof TuoActivity) {
					((TuoActivity) getContext()).hideProgress();
				}
				sendChargeEvent(getChargeMoney(), "支付失败");
			}

			@Override
			public void onTokenFailure() {
				// A token failure is logged with the same way value as a payment failure.
				if (getContext() instanceof TuoActivity) {
					((TuoActivity) getContext()).hideProgress();
				}
				sendChargeEvent(getChargeMoney(), "支付失败");
			}
		};
	}

	@Override
	public void onBackPressed() {
		// Back closes the dialog through the superclass and is logged the same way as the close
		// icon.
		super.onBackPressed();
		sendChargeEvent(getChargeMoney(), "关闭浮层");
	}
}
