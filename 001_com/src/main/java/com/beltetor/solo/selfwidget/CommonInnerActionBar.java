/*
 * Wraps the views of an activity's inner action bar layout and offers chained setters for the
 * left, right and center image and text slots. setActionBarView must run first, because every
 * lookup goes through initView. initView searches actionBar only while the cached field is still
 * null and otherwise reuses that field. A shared default listener finishes the activity when the
 * left image or left text is clicked. Each setter decides whether that default, a caller's
 * listener or no listener is attached.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.AppHolder;
import com.beltetor.solo.host.R;

public class CommonInnerActionBar {
	private Activity aty;

	public ImageView leftImage;
	public TextView leftText;
	public ImageView rightImage;
	public TextView rightText2;
	public TextView rightText;
	public TextView centerText;
	public ImageView centerImage;
	public RelativeLayout actionBar;

	public View.OnClickListener onClickListener;

	public CommonInnerActionBar(Activity activity) {
		this.aty = activity;
		// Only the two left slots are checked; if this listener is attached to any other view, it
		// does nothing.
		onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v == leftImage) {
					aty.finish();
				} else if (v == leftText) {
					aty.finish();
				}

			}
		};
	}

	public void setActionBarView(int resID) {
		actionBar = (RelativeLayout) aty.findViewById(resID);
	}

	/**
	 * Sets only the drawable. No click listener is attached here, unlike the int overloads.
	 */
	public CommonInnerActionBar setLeftImage(Drawable drawable) {
		leftImage = (ImageView) initView(R.id.iv_left_image, leftImage);
		leftImage.setImageDrawable(drawable);
		return this;
	}

	/**
	 * A null listener falls back to the default one, so the left image then closes the activity.
	 */
	public CommonInnerActionBar setLeftImage(int res, View.OnClickListener listener) {
		leftImage = (ImageView) initView(R.id.iv_left_image, leftImage);
		leftImage.setImageResource(res);
		if (listener != null) {
			leftImage.setOnClickListener(listener);
		} else {
			leftImage.setOnClickListener(onClickListener);
		}
		return this;
	}

	public CommonInnerActionBar setLeftImage(int res) {
		leftImage = (ImageView) initView(R.id.iv_left_image, leftImage);
		leftImage.setOnClickListener(onClickListener);
		leftImage.setImageResource(res);
		return this;
	}

	public CommonInnerActionBar setRightImage(int res) {
		rightImage = (ImageView) initView(R.id.iv_rigth_image, rightImage);
		rightImage.setImageResource(res);
		return this;
	}

	public CommonInnerActionBar setLeftText(String text, View.OnClickListener listener) {
		leftText = (TextView) initView(R.id.tv_cancel, leftText);
		leftText.setText(text);
		if (listener != null) {
			leftText.setOnClickListener(listener);
		} else {
			leftText.setOnClickListener(onClickListener);
		}
		return this;
	}

	/**
	 * Changes only the text. Any listener already set on leftText stays in place, and none is
	 * added.
	 */
	public CommonInnerActionBar setLeftText(String text) {
		leftText = (TextView) initView(R.id.tv_cancel, leftText);
		leftText.setText(text);
		return this;
	}

	public CommonInnerActionBar setRightImage(Drawable drawable) {
		rightImage = (ImageView) initView(R.id.iv_rigth_image, rightImage);
		rightImage.setImageDrawable(drawable);
		return this;
	}

	/**
	 * The listener is passed through as given, so null removes a previously set click listener.
	 */
	public CommonInnerActionBar setRightImage(int res, View.OnClickListener listener) {
		rightImage = (ImageView) initView(R.id.iv_rigth_image, rightImage);
		rightImage.setImageResource(res);
		rightImage.setOnClickListener(listener);
		return this;
	}

	/**
	 * Makes the second right text visible and puts the listener on its container
	 * fl_rightTextContainer rather than on the text itself. A null listener leaves the container's
	 * listener unchanged.
	 */
	public CommonInnerActionBar setRightSVGText(String text, View.OnClickListener listener) {
		rightText2 = (TextView) initView(R.id.iv_right_text_2, rightText2);
		rightText2.setText(text);
		rightText2.setVisibility(View.VISIBLE);
		if (listener != null) {
			actionBar.findViewById(R.id.fl_rightTextContainer).setOnClickListener(listener);
		}
		return this;
	}

	public ImageView getRightImage() {
		rightImage = (ImageView) initView(R.id.iv_rigth_image, rightImage);
		return rightImage;
	}

	public CommonInnerActionBar setRightText(String text, View.OnClickListener listener) {
		rightText = (TextView) initView(R.id.iv_rigth_text, rightText);
		rightText.setText(text);
		if (listener != null) {
			rightText.setOnClickListener(listener);
		}
		return this;
	}

	/**
	 * colorId is a color resource id, resolved through the application's resources rather than the
	 * activity's.
	 */
	public CommonInnerActionBar setRightTextColor(int colorId) {
		rightText = (TextView) initView(R.id.iv_rigth_text, rightText);
		rightText.setTextColor(AppHolder.getApplication().getResources().getColor(colorId));
		return this;
	}

	/**
	 * Clears any center image by setting resource 0, so center text and center image are not shown
	 * together. setCenterImage does the reverse.
	 */
	public CommonInnerActionBar setCenterText(String text) {
		centerText = (TextView) initView(R.id.tv_center_text, centerText);
		if (centerImage != null) {
			centerImage.setImageResource(0);
		}
		centerText.setText(text);
		return this;
	}

	public CommonInnerActionBar setRightText(String text) {
		rightText = (TextView) initView(R.id.iv_rigth_text, rightText);
		rightText.setText(text);
		return this;
	}

	/**
	 * Returns the cached field without a lookup, so it stays null until one of the right-text
	 * setters has run.
	 */
	public TextView getRightText() {
		return rightText;
	}

	public CommonInnerActionBar setLeftTextOnClickListener(View.OnClickListener listener) {
		leftText = (TextView) initView(R.id.tv_cancel, leftText);
		leftText.setOnClickListener(listener);
		return this;
	}

	public CommonInnerActionBar setCenterImage(int res) {
		if (centerText != null) {
			centerText.setText("");
		}
		centerImage = (ImageView) initView(R.id.iv_center_image, centerImage);
		centerImage.setImageResource(res);
		return this;
	}

	/**
	 * Lazy lookup shared by every setter: returns the cached view when non-null, otherwise finds
	 * res inside actionBar. It throws a NullPointerException if setActionBarView was not called
	 * first.
	 */
	private View initView(int res, View view) {
		return view == null ? actionBar.findViewById(res) : view;
	}
}
