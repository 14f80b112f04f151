/*
 * Shows toasts through ToastBuilder, which needs an Activity. checkContextField resolves that
 * Activity from the given context when it is one, otherwise from the top activity supplied by the
 * IApplication registered through init. Without either, every show method returns silently. The
 * image toasts inflate view_toast with an icon and text and post their work to the main looper, so
 * they can be called from any thread. Deprecated overloads pass a null context and therefore
 * depend on init having been called. updateToastAnim uses reflection to set a window animation
 * style on a platform Toast.
 */
package com.beltetor.solo.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetor.solo.host.R;
import com.beltetor.solo.widget.toast.ToastBuilder;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class ToastUtil {
	/**
	 * Static and set only through init. It stays null until init runs, and checkContextField then
	 * finds no fallback Activity.
	 */
	private static IApplication mIApplication = null;

	public static void init(IApplication iApplication) {
		mIApplication = iApplication;
	}

	/**
	 * Uses LENGTH_LONG or LENGTH_SHORT as chosen. The toast sits at the bottom with a 100 offset
	 * from the edge.
	 */
	public static void showNormalToast(Context context, String msg, boolean showLong) {
		Activity activity = checkContextField(context);
		if (activity == null) {
			return;
		}

		int duration;
		if (showLong) {
			duration = Toast.LENGTH_LONG;
		} else {
			duration = Toast.LENGTH_SHORT;
		}

		// Called on the caller's thread, unlike showImgToast, which posts to the main looper.
		ToastBuilder.getInstance()
				.new Builder(activity)
				.setDuration(duration)
				.setText(msg)
				.setGravity(Gravity.BOTTOM, 0, 100)
				.show();
	}

	@Deprecated
	public static void showPureTextToast(String content) {
		// A null context means the Activity can only come from the registered IApplication.
		showNormalToast(null, content);
	}

	public static void showNormalToast(Context context, String msg) {
		showNormalToast(context, msg, false);
	}

	/**
	 * Declared as an instance method, so it needs a ToastUtil object, unlike the static helpers.
	 * The supplied view is shown centred for the short duration.
	 */
	public void showCustomToast(Context context, View view) {
		Activity activity = checkContextField(context);
		if (activity == null) {
			return;
		}
		ToastBuilder.getInstance()
				.new Builder(activity)
				.setDuration(Toast.LENGTH_SHORT)
				.setView(view)
				.setGravity(Gravity.CENTER, 0, 0)
				.show();
	}

	/**
	 * 错误提示
	 *
	 * @param msg
	 */
	public static void showErrorToast(final Context context, final String msg) {
		// Error and success toasts differ only in their drawable. Both go through showImgToast.
		showImgToast(context, R.drawable.toast_error_icon, msg);
	}

	/**
	 * 成功提示
	 *
	 * @param msg
	 */
	public static void showSuccessToast(final Context context, final String msg) {
		showImgToast(context, R.drawable.toast_success_icon, msg);
	}

	/**
	 * 错误提示
	 *
	 * @param msg
	 */
	@Deprecated
	public static void showErrorToast(String msg) {
		showToast(R.drawable.toast_error_icon, msg);
	}

	/**
	 * 成功提示
	 *
	 * @param msg
	 */
	@Deprecated
	public static void showSuccessToast(String msg) {
		showToast(R.drawable.toast_success_icon, msg);
	}

	/**
	 * 训练支付成功提示
	 *
	 * @param msg
	 */
	@Deprecated
	public static void showTrainingPaySuccess(String msg) {
		// Title and message are joined by showBigToast as "title\nmsg" and shown with the given
		// icon.
		showBigToast(R.drawable.pay_success_toast, "\u652f\u4ed8\u6210\u529f", msg);
	}

	/**
	 * 训练支付成功提示
	 *
	 * @param msg
	 */
	public static void showTrainingPaySuccess(Context context, String msg) {
		// A fixed prefix and a newline are put before msg, so the prefix is the first line and msg
		// the second.
		showImgToast(context, R.drawable.pay_success_toast, "\u652f\u4ed8\u6210\u529f\n" + msg);
	}

	/**
	 * 训练支付失败提示
	 *
	 * @param msg
	 */
	@Deprecated
	public static void showTrainingPayFailure(String msg) {
		showBigToast(R.drawable.pay_failure_toast, "\u652f\u4ed8\u5931\u8d25", msg);
	}

	/**
	 * 训练支付失败提示
	 *
	 * @param msg
	 */
	public static void showTrainingPayFailures(Context context, String msg) {
		showImgToast(context, R.drawable.pay_failure_toast, "\u652f\u4ed8\u5931\u8d25\n" + msg);
	}

	/**
	 * 兑换成功提示
	 *
	 * @param msg
	 */
	public static void showExchangePointSuccess(Context context, String msg) {
		// The prefix comes from a string resource, so a null context throws here before
		// showImgToast is reached.
		showImgToast(context, R.drawable.pay_success_toast, context.getResources().getString(R.string.pointExchangeSuccess) + "\n" + msg);
	}

	/**
	 * 兑换失败
	 *
	 * @param msg
	 */
	public static void showExchangePointFailure(Context context, String msg) {
		showImgToast(context, R.drawable.pay_failure_toast, context.getResources().getString(R.string.pointExchangeFailure) + "\n" + msg);
	}

	/**
	 * 提现成功
	 *
	 * @param msg
	 */
	public static void showWithdrawSuccess(Context context, String msg) {
		showImgToast(context, R.drawable.pay_success_toast, context.getResources().getString(R.string.withdrawSuccess) + "\n" + msg);
	}

	/**
	 * 提现失败
	 *
	 * @param msg
	 */
	public static void showWithdrawFailure(Context context, String msg) {
		showImgToast(context, R.drawable.pay_failure_toast, context.getResources().getString(R.string.withdrawFailure) + "\n" + msg);
	}

	/**
	 * 打赏成功提示
	 *
	 * @param msg
	 */
	@Deprecated
	public static void showRewardSuccess(String msg) {
		showBigToast(R.drawable.pay_success_toast, "\u6253\u8d4f\u6210\u529f", msg);
	}

	/**
	 * 打赏成功提示
	 *
	 * @param msg
	 */
	public static void showRewardSuccess(Context context, String msg) {
		showImgToast(context, R.drawable.pay_success_toast, "\u6253\u8d4f\u6210\u529f\n" + msg);
	}

	/**
	 * 打赏失败提示
	 *
	 * @param msg
	 */
	@Deprecated
	public static void showRewardFailure(String msg) {
		showBigToast(R.drawable.pay_failure_toast, "\u6253\u8d4f\u5931\u8d25", msg);
	}

	/**
	 * 打赏失败提示
	 *
	 * @param msg
	 */
	public static void showRewardFailure(Context context, String msg) {
		showImgToast(context, R.drawable.pay_failure_toast, "\u6253\u8d4f\u5931\u8d25\n" + msg);
	}

	/**
	 * 充值失败提示
	 *
	 * @param msg
	 */
	@Deprecated
	public static void showRechargeFailure(String msg) {
		showBigToast(R.drawable.pay_failure_toast, "\u5145\u503c\u5931\u8d25", msg);
	}

	/**
	 * 充值失败提示
	 *
	 * @param msg
	 */
	public static void showRechargeFailure(Context context, String msg) {
		showImgToast(context, R.drawable.pay_failure_toast, "\u5145\u503c\u5931\u8d25\n" + msg);
	}

	/**
	 * 充值成功提示
	 *
	 * @param msg
	 */
	@Deprecated
	public static void showRechargeSuccess(String msg) {
		showBigToast(R.drawable.pay_success_toast, "\u5145\u503c\u6210\u529f", msg);
	}

	/**
	 * 充值成功提示
	 *
	 * @param msg
	 */
	public static void showRechargeSuccess(Context context, String msg) {
		showImgToast(context, R.drawable.pay_success_toast, "\u5145\u503c\u6210\u529f\n" + msg);
	}

	/**
	 * 连线结束彩色提示
	 */
	@Deprecated
	public static void showLinkFinish() {
		// An empty message gives the text "title\n", with a blank second line.
		showBigToast("\u672c\u6b21\u8fde\u7ebf\u7ed3\u675f", "", false);
	}

	/**
	 * 连线结束彩色提示
	 */
	public static void showLinkFinish(Context context) {
		// Shown as a plain short text toast, with no icon.
		showNormalToast(context, "\u672c\u6b21\u8fde\u7ebf\u7ed3\u675f");
	}

	/**
	 * 公共方法-大彩色提示
	 *
	 * @param msg
	 */
	@Deprecated
	public static void showBigToast(String msg) {
		showBigToast(msg, "", false);
	}

	/**
	 * 公共方法-大彩色提示
	 *
	 * @param msg
	 */
	@Deprecated
	public static void showBigToast(String msg, boolean showLong) {
		showBigToast(msg, "", showLong);
	}

	/**
	 * Every image toast goes through here, with a short duration and centred on screen.
	 */
	private static void showImgToast(final Context context, @DrawableRes final int imgResId, final String msg) {
		// Posting to the main looper lets callers on background threads use this. The toast shows
		// on a later main-thread turn, not during the call.
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				// The Activity is resolved when the runnable runs, so the top activity is the one
				// current at that moment. If none is found, nothing is shown.
				Activity activity = checkContextField(context);
				if (activity == null) {
					return;
				}

				// Inflated with a null parent because the view becomes the toast's whole content.
				View toastView = LayoutInflater.from(activity).inflate(R.layout.view_toast, null);
				((ImageView) toastView.findViewById(R.id.iv_toast_icon)).setImageResource(imgResId);
				((TextView) toastView.findViewById(R.id.tv_message)).setText(msg);

				ToastBuilder.getInstance().new Builder(activity)
						.setDuration(Toast.LENGTH_SHORT)
						.setView(toastView)
						.setGravity(Gravity.CENTER, 0, 0)
						.show();
			}
		});
	}

	@Deprecated
	private static void showToast(@DrawableRes int imgResId, String msg) {
		showImgToast(null, imgResId, msg);
	}

	@Deprecated
	private static void showBigToast(String title, String msg, boolean showLong) {
		// Example: title "A" and msg "B" give "A\nB", shown as a bottom text toast.
		showNormalToast(null, String.format("%s\n%s", title, msg), showLong);
	}

	@Deprecated
	public static void showBigToast(int imgResId, String title, String msg) {
		// Combines title and message the same way, but shows them with an icon through
		// showImgToast.
		showToast(imgResId, String.format("%s\n%s", title, msg));
	}

	/**
	 * Sets the toast window's animation style to R.style.floatPoint by reaching into the Toast's
	 * private fields. A null toast is ignored.
	 */
	public static void updateToastAnim(Toast toast) {
		if (toast == null) {
			return;
		}
		try {
			// Reads the Toast's internal mTN object first, then that object's mParams layout
			// parameters.
			Object tn = getField(toast, "mTN");
			if (tn == null) {
				return;
			}
			Object params = getField(tn, "mParams");
			// Only changes windowAnimations if the field really holds WindowManager.LayoutParams.
			if (params != null && params instanceof WindowManager.LayoutParams) {
				WindowManager.LayoutParams lp = (WindowManager.LayoutParams) params;
				lp.windowAnimations = R.style.floatPoint;
			}
		} catch (Exception e) {
			// Any reflection failure, such as a missing field, is printed and swallowed, so the
			// toast keeps its default animation.
			e.printStackTrace();
		}
	}

	/**
	 * Returns null for a null object or an empty name. Otherwise it makes the named field
	 * accessible and returns its value.
	 */
	private static Object getField(Object obj, String name) throws SecurityException, NoSuchFieldException,
			IllegalArgumentException, IllegalAccessException {

		Object retObj = null;
		if (obj == null || TextUtils.isEmpty(name)) {
			return retObj;
		}
		// getDeclaredField looks only at fields declared by the object's own class, not inherited
		// ones. If the name is not found, it throws NoSuchFieldException.
		Field field = obj.getClass().getDeclaredField(name);
		if (field != null) {
			field.setAccessible(true);
			retObj = field.get(obj);
		}
		return retObj;
	}

	public static void showCancleShare(Context context) {
		showNormalToast(context, "\u53d6\u6d88\u5206\u4eab");
	}

	/**
	 * Prefers the given context when it is an Activity. Otherwise it falls back to the live top
	 * activity held by the IApplication weak reference, and returns null when neither is
	 * available.
	 */
	private static Activity checkContextField(Context context) {
		Activity activity;
		if (context instanceof Activity) {
			activity = (Activity) context;
		} else if (mIApplication != null && mIApplication.getTopActivity() != null && mIApplication.getTopActivity().get() != null) {
			activity = mIApplication.getTopActivity().get();
		} else {
			return null;
		}
		return activity;
	}

	/***
	 * Toast 只要抓取到activity实例，需要统一使用ToastBuilder
	 */
	public interface IApplication {
		/**
		 * May return null, or a reference whose Activity has been collected. checkContextField
		 * treats both as no Activity.
		 */
		WeakReference<Activity> getTopActivity();
	}
}
