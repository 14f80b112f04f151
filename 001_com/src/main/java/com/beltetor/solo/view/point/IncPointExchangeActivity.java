/*
 * Converts the user's points into balance. It first fetches the point balance and rate, then lets
 * a seek bar pick a percentage of the points, showing the converted amount to two decimals. The
 * exchange happens in two requests. `pointExchangeOrder` returns an order id and a confirm dialog
 * appears. Confirming sends `pointExchange` with that id, and success posts a negative
 * `IncPointEvent`, opens the purse screen and logs analytics. `orderLock` blocks repeat taps while
 * a flow is pending, and dialog dismiss listeners either release it or continue the flow.
 */
package com.beltetor.solo.view.point;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.PointExchangeOrderRequest;
import com.beltetor.solo.dto.PointExchangeRequest;
import com.beltetor.solo.dto.PointRateResponse;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.event.IncPointEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.selfwidget.SelfAdaptTextView;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.SpanConfig;
import com.beltetor.solo.utils.SpanUtil;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.CustomAlertDialog;

import java.text.DecimalFormat;

@Description(name = "【我的】积分-积分兑换")
public class IncPointExchangeActivity extends CommonActionBar implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

	private UserInfoManager manager;
	/**
	 * Balance from the last rate response; it is 0 until then, which keeps the seek bar and button
	 * disabled.
	 */
	private long pointAmount = 0;
	/**
	 * Balance units per point; the displayed amount is `points * pointRate`.
	 */
	private float pointRate = 0.0f;
	/**
	 * Points currently selected, sent in both the order and the exchange request.
	 */
	private long pointToExchange;
	/**
	 * -1 means no order has been created yet, and the exchange step is skipped while it is -1.
	 */
	private long orderId = -1;
	/**
	 * True from a button tap until a failure or a dismissed dialog unlocks it; the confirm path
	 * keeps it set.
	 */
	private boolean orderLock = false;

	private SeekBar sk_exchangeSeekBar;
	private SelfAdaptTextView pointRemain;
	private SelfAdaptTextView purchaseNum;
	private Button btn_exchange;
	private TextView tv_AfterHint;
	private SwipeRefreshLayout ptrContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_point_exchange);
		manager = UserInfoManager.getInstance();
		// `initStatus` runs before the rate arrives, so it first shows "0.00" with the controls
		// disabled; the callback calls it again with real values.
		initData();
		initView();
		initStatus();
	}

	private void initView() {
		setCenterText("积分兑换");
		sk_exchangeSeekBar = (SeekBar) this.findViewById(R.id.exchange_seek_bar);
		purchaseNum = (SelfAdaptTextView) this.findViewById(R.id.purchase_num);
		pointRemain = (SelfAdaptTextView) this.findViewById(R.id.point_remain);
		btn_exchange = (Button) this.findViewById(R.id.btn_exchange);
		tv_AfterHint = (TextView) this.findViewById(R.id.tv_after_hint);
		ptrContainer = (SwipeRefreshLayout) this.findViewById(R.id.ptr_container);
		
		sk_exchangeSeekBar.setOnSeekBarChangeListener(this);
		btn_exchange.setOnClickListener(this);
		tv_AfterHint.setOnClickListener(this);
		// Colours characters 10 to 13 of the hint, which also opens the purse screen when tapped.
		SpanConfig config = new SpanConfig(this, 10, 13, R.color.redBtnColor);
		SpanUtil.setSpan(tv_AfterHint, getResources().getString(R.string.pointExchangeAfterHint), config);
		ptrContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {

			}
		});
		// This listener replaces the one set just above; pulling down re-requests the balance and
		// rate.
		ptrContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override

			public void onRefresh() {

				initData();
			}
		});
		// Stops the refresh spinner after each rate response, whether from the first load or a
		// pull.
		rateCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
			@Override
			public void execute(TuoResult result) {
				ptrContainer.setRefreshing(false);
			}
		});
	}

	private void initData() {
		manager.pointRate(IncPointExchangeActivity.this, rateCallback, IncPointExchangeActivity.this);
	}

	/**
	 * With a positive balance, the default selection is the whole balance, for example 500 points
	 * at rate 0.01 shows "5.00".
	 */
	private void initStatus() {
		purchaseNum.setText(getChangeNumStr(pointAmount));
		if (pointAmount > 0) {
			sk_exchangeSeekBar.setProgress(sk_exchangeSeekBar.getMax());
			sk_exchangeSeekBar.setEnabled(true);
			// Set directly, because `setProgress` only notifies the listener when the progress
			// value actually changes.
			pointToExchange = pointAmount;
		} else {
			sk_exchangeSeekBar.setProgress(0);
			sk_exchangeSeekBar.setEnabled(false);
			disableBtn();
		}
	}

	private void enableBtn() {
		btn_exchange.setEnabled(true);
		// Unlike `disableBtn`, this leaves the text colour as it is.
		btn_exchange.setBackground(getResources().getDrawable(R.drawable.cor_rec_5_orange));
	}

	private void disableBtn() {
		btn_exchange.setEnabled(false);
		btn_exchange.setBackground(getResources().getDrawable(R.drawable.cor_rec_5_gray));
		btn_exchange.setTextColor(getResources().getColor(R.color.white));
	}

	private OkHttpRequestCallBack<PointRateResponse> rateCallback = new OkHttpRequestCallBack<PointRateResponse>(IncPointExchangeActivity.this) {
		@Override
		public void onBizSuccess(PointRateResponse data) {
			pointAmount = data.getPointAmount();
			pointRate = data.getPointRate();
			initStatus();
		}

	};
	
	

	/**
	 * Treats progress as a percentage and truncates, for example 333 points at progress 50 gives
	 * 166.
	 */
	private int getPointToExchange(int progress) {
		return (int) (pointAmount * (progress / 100f));
	}

	private String getChangeNumStr(long point) {
		// Always formats two decimals with at least one integer digit, so 0.5 becomes "0.50".
		return new DecimalFormat("#0.00").format(getChangeNum(point));
	}

	private float getChangeNum(long point) {
		return point * pointRate;
	}

	// 拖动事件！
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// The remaining points are the balance minus the selected points at this position.
		pointRemain.setText((pointAmount - getPointToExchange(progress)) + "");
		purchaseNum.setText(getChangeNumStr(getPointToExchange(progress)));
		pointToExchange = getPointToExchange(seekBar.getProgress());
		// Disables the button at zero progress, or whenever the selection converts to nothing. For
		// example, 10 points at progress 5 selects 0 points, so the button is off even though
		// progress is not zero.
		if ((progress == 0 && btn_exchange.isEnabled()) || (getChangeNum(getPointToExchange(progress)) == 0)) {// 开始时按钮置灰
			disableBtn();
		} else if (progress != 0 && (!btn_exchange.isEnabled())) {// 有可兑换的积分，兑换按钮可用
			enableBtn();
		}
	}

	/**
	 * Order step. On success it keeps the id and asks for confirmation. On a business failure it
	 * unlocks so the user can tap again. On a system failure it offers a dialog that can resend
	 * the order.
	 */
	private OkHttpRequestCallBack<Long> orderCallback = new OkHttpRequestCallBack<Long>(IncPointExchangeActivity.this) {
		@Override
		public void onBizSuccess(Long data) {
			orderId = data;
			hideProgress();
			createConfirmDialog().show();
		}

		@Override
		public void onBizFailure(TuoResult tuoResult) {
			hideProgress();
			ToastUtil.showExchangePointFailure(IncPointExchangeActivity.this, tuoResult.getMsg());
			unlock();
		}

		@Override
		public void onSystemFailure(String requestUrl, String errorMsg) {
			hideProgress();
			createRetryOrderDialog().show();
		}
	};

	/**
	 * Exchange step. On success it notifies listeners, opens the purse and logs analytics. On a
	 * business failure it closes the screen. On a system failure it offers a retry that reuses the
	 * same `orderId`.
	 */
	private OkHttpRequestCallBack<Void> exchangeCallback = new OkHttpRequestCallBack<Void>(IncPointExchangeActivity.this) {
		@Override
		public void onBizSuccess(Void data) {
			hideProgress();
			ToastUtil.showExchangePointSuccess(IncPointExchangeActivity.this, "");
			postEvent();
			startActivity(IntentUtils.redirectToPurse(IncPointExchangeActivity.this));
			umengAnalyse();
		}

		@Override
		public void onBizFailure(TuoResult tuoResult) {
			hideProgress();
			ToastUtil.showExchangePointFailure(IncPointExchangeActivity.this, tuoResult.getMsg());
			finish();
		}

		@Override
		public void onSystemFailure(String requestUrl, String errorMsg) {
			hideProgress();
			createRetryDialog().show();
		}
	};

	/**
	 * Shared by the confirm and retry dialogs. Confirm swaps the dismiss listener so that
	 * dismissing sends the exchange instead of unlocking; cancel leaves the unlocking listener in
	 * place.
	 */
	private CustomAlertDialog.OnBtnClickListener confirmOnClickListener = new CustomAlertDialog.OnBtnClickListener() {
		@Override
		public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
			customAlertDialog.setOnDismissListener(retryDismissListener);
			customAlertDialog.dismiss();
		}

		@Override
		public void onCancelClicked(CustomAlertDialog customAlertDialog) {
			customAlertDialog.dismiss();
		}
	};

	private DialogInterface.OnDismissListener retryDismissListener = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			if (orderId != -1) {
				// Re-locks before sending, so taps during the exchange are ignored.
				orderLock = true;
				showProgress();
				manager.pointExchange(IncPointExchangeActivity.this, exchangeCallback, buildRequest(orderId), IncPointExchangeActivity.this);
			}
		}
	};

	private CustomAlertDialog.OnBtnClickListener retryOrderOnClickListener = new CustomAlertDialog.OnBtnClickListener() {
		@Override
		public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
			// Swaps in a dismiss listener that resends the order; the lock stays set because
			// unlock is no longer called.
			customAlertDialog.setOnDismissListener(retryOrderDismissListener);
			customAlertDialog.dismiss();
		}

		@Override
		public void onCancelClicked(CustomAlertDialog customAlertDialog) {
			customAlertDialog.dismiss();
		}
	};

	private DialogInterface.OnDismissListener retryOrderDismissListener = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			showProgress();
			manager.pointExchangeOrder(IncPointExchangeActivity.this, orderCallback, buildRequest(), IncPointExchangeActivity.this);
		}
	};

	private DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			// Default for all three dialogs: closing without confirming releases the lock.
			unlock();
		}
	};

	private CustomAlertDialog createConfirmDialog() {
		String confirm = getResources().getString(R.string.pointExchangeMessage, pointToExchange, getChangeNumStr(pointToExchange));
		int pointLength = (pointToExchange + "").length();
		int changeLength = (getChangeNumStr(pointToExchange)).length();
		// The spans depend on digit counts: for 500 points and "5.00", `pointLength` is 3 and
		// `changeLength` is 4, so the spans are 4 to 9 and 14 to 20.
		SpanConfig pointSpanConfig = new SpanConfig(this, 4, 6 + pointLength, R.color.redBtnColor);
		SpanConfig changeSpanConfig = new SpanConfig(this, 11 + pointLength, 13 + pointLength + changeLength, R.color.redBtnColor);
		CustomAlertDialog dialog = DialogUtil.createAlertDialog(this, null, "温馨提示", SpanUtil.getSpannableString(confirm, ListUtils.asList(pointSpanConfig, changeSpanConfig)), null,
				getResources().getString(R.string.pointExchangeConfirm), confirmOnClickListener, null);
		dialog.setOnDismissListener(onDismissListener);
		return dialog;
	}

	private CustomAlertDialog createRetryDialog() {
		CustomAlertDialog dialog = DialogUtil.createCloseAbleDialog(this, R.drawable.training_pay_failure, R.drawable.icon_close, getString(R.string.pointRetryTitle),
				getString(R.string.pointRetryMessage), "重试", confirmOnClickListener);
		dialog.setOnDismissListener(onDismissListener);
		return dialog;
	}

	private CustomAlertDialog createRetryOrderDialog() {
		CustomAlertDialog dialog = DialogUtil.createCloseAbleDialog(this, R.drawable.training_pay_failure, R.drawable.icon_close, getString(R.string.pointRetryTitle),
				getString(R.string.pointRetryMessage), "重试", retryOrderOnClickListener);
		dialog.setOnDismissListener(onDismissListener);
		return dialog;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onClick(View v) {
		if (v == btn_exchange) {
			// Ignores taps while an order or exchange is pending; lock is set before the request
			// is sent.
			if (!orderLock) {
				showProgress();
				lock();
				manager.pointExchangeOrder(IncPointExchangeActivity.this, orderCallback, buildRequest(), IncPointExchangeActivity.this);
			}
		} else if (v == tv_AfterHint) {
			startActivity(IntentUtils.redirectToPurse(this));
		}
	}

	/**
	 * The exchange request carries the order id, while the no-argument overload below builds the
	 * order request without one.
	 */
	private PointExchangeRequest buildRequest(long orderId) {
		PointExchangeRequest request = new PointExchangeRequest();
		request.setPointAmount(pointToExchange);
		request.setUserId(AccountManager.getInstance().getUserId());
		request.setOrderId(orderId);
		return request;
	}

	private PointExchangeOrderRequest buildRequest() {
		PointExchangeOrderRequest request = new PointExchangeOrderRequest();
		request.setPointAmount(pointToExchange);
		request.setUserId(AccountManager.getInstance().getUserId());
		return request;
	}

	private void unlock() {
		orderLock = false;
	}

	private void lock() {
		orderLock = true;
	}

	private void postEvent() {
		IncPointEvent event = new IncPointEvent();
		// Posts the spent points as a negative amount, narrowed to int.
		event.setPointAmount((int) -pointToExchange);
		EventBusUtil.post(event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	 	// Cancels requests tied to this activity, the object passed as the last argument to the
	 	// manager calls.
	 	OkHttpUtils.getInstance().cancel(this);
	}

	private void umengAnalyse() {
		// `pointAmount` still holds the balance from before the exchange, so the remaining value
		// is computed here rather than refetched.
		AnalyzeUtil.sendEvent(this, EventDesc.e_user_012, "积分余额", pointAmount, "是否全额兑换?", pointAmount == pointToExchange ? "是" : "否",
				"单次消耗的积分", pointToExchange + "", "单次剩余的积分", (pointAmount - pointToExchange) + "", "单次兑换的零钱", getChangeNum(pointToExchange) + "",
				"兑换率", pointRate + "");
	}

}
