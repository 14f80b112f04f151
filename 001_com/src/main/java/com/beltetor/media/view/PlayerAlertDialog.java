/*
 * Shows a title-less message dialog with confirm and cancel buttons, inflated from dialog_alert,
 * and reports which button was tapped to one OnBtnClickListener. Texts are kept in fields and
 * pushed to the views whenever the views exist. The nested Builder creates the dialog in its
 * constructor and forwards each setter to it, so build() returns that same configured instance.
 */
package com.beltetor.media.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.beltetor.media.R;

/**
 * *****************************************************************************
 * @类描述:自定义消息提示框
 */
public class PlayerAlertDialog extends Dialog implements View.OnClickListener {

	private TextView tvCancel;
	private TextView tvConfirm;
	private TextView tvMsg;

	private String mMsg;
	private String mConfirmText;
	private String mCancelText;

	private OnBtnClickListener onBtnClickListener;

	/**
	 * Routes a click by comparing view identity with the two button views. With no listener set,
	 * clicks do nothing, and the dialog does not dismiss itself here, so the listener has to.
	 */
	@Override
	public void onClick(View v) {
		if (onBtnClickListener != null) {
			if (tvConfirm == v) {
				onBtnClickListener.onConfirmClicked();
			} else if (tvCancel == v) {
				onBtnClickListener.onCancelClicked();
			}
		}
	}

	public interface OnBtnClickListener {

		/**
		 * 点击确认
		 */
		void onConfirmClicked();

		/**
		 * 点击取消
		 */
		void onCancelClicked();
	}

	public PlayerAlertDialog(@NonNull Context context) {
		super(context);
		initView();
	}

	/**
	 * Runs from the constructor, so requestWindowFeature comes before setContentView, as the
	 * window requires. Stored texts are applied only when non-empty; otherwise the layout's own
	 * defaults stay.
	 */
	private void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_alert);

		tvCancel = (TextView) findViewById(R.id.tv_cancel);
		tvConfirm = (TextView) findViewById(R.id.tv_confirm);
		tvMsg = (TextView) findViewById(R.id.tv_msg);

		tvConfirm.setOnClickListener(this);
		tvCancel.setOnClickListener(this);

		if (!TextUtils.isEmpty(mMsg)) {
			tvMsg.setText(mMsg);
		}
		if (!TextUtils.isEmpty(mCancelText)) {
			tvCancel.setText(mCancelText);
		}
		if (!TextUtils.isEmpty(mConfirmText)) {
			tvConfirm.setText(mConfirmText);
		}
	}

	/**
	 * Stores the text and updates the view if it is already bound, so it works both before and
	 * after initView.
	 */
	public void setMsg(String msg) {
		this.mMsg = msg;
		if (tvMsg != null)
			tvMsg.setText(msg);
	}

	public void setCancelText(String text) {
		this.mCancelText = text;
		if (tvCancel != null)
			tvCancel.setText(text);

	}

	public void setConfirmText(String text) {
		this.mConfirmText = text;
		if (tvConfirm != null)
			tvConfirm.setText(text);
	}

	private void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
		this.onBtnClickListener = onBtnClickListener;
	}

	/**
	 * Each Builder wraps exactly one dialog, created in its constructor. Its setters change that
	 * dialog immediately and return this for chaining.
	 */
	public static class Builder {

		private PlayerAlertDialog mDialog;

		public Builder(Context context) {
			if (mDialog == null)
				mDialog = new PlayerAlertDialog(context);
		}

		public PlayerAlertDialog build() {
			return mDialog;
		}

		public Builder setMsg(String msg) {
			mDialog.setMsg(msg);
			return this;
		}

		public Builder setCancelText(String cancelText) {
			mDialog.setCancelText(cancelText);
			return this;
		}

		public Builder setConfirmText(String confirmText) {
			mDialog.setConfirmText(confirmText);
			return this;
		}

		public Builder setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
			mDialog.setOnBtnClickListener(onBtnClickListener);
			return this;
		}
	}
}
