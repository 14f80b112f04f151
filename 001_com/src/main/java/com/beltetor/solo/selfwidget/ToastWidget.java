/*
 * Shows custom toasts built from one inflated layout holding an icon and a text. The
 * point-increase variant uses a fixed icon and shifts the toast a sixth of the screen height from
 * centre; the other takes any icon and stays centred. Each call creates a new Toast and applies
 * ToastUtil's animation before showing it.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.ToastUtil;

public class ToastWidget {

	public static void showIncPointToast(Context context, String toastStr) {
		makeToast(context, toastStr);
	}

	public static void showSkuPopToast(Context context, int imgRes, String text) {
		makeToast(context, imgRes, text, 0);
	}

	private static void makeToast(Context context, String text) {
		// Offset is minus one sixth of the screen height, for example -320 on a 1920 px screen.
		makeToast(context, R.drawable.toastcustom_incpoint, text, -DisplayUtil.getScreenHeight() / 6);
	}

	private static void makeToast(Context context, int imgResId, String text, int offsetY) {
		Toast mToast = new Toast(context);
		// Inflated with no parent, so root layout params from the XML are not applied.
		View view = LayoutInflater.from(context).inflate(R.layout.toastcustom_incpoint, null);

		ImageView icon = (ImageView) view.findViewById(R.id.toastIcon);
		icon.setImageResource(imgResId);

		TextView point = (TextView) view.findViewById(R.id.toastPoint);
		point.setText(text);

		mToast.setView(view);
		mToast.setGravity(Gravity.CENTER, 0, offsetY);
		ToastUtil.updateToastAnim(mToast);
		mToast.show();
	}
}
